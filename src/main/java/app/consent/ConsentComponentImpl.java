/*
 * Builds the root provider graph for consent handling from one Application. The constructor wires
 * factories in dependency order: preferences, form, info holder, updater, dispatcher, request
 * builder and info factory, then the host provider and finally the consent-state provider. Each
 * factory receives only providers assigned above it. getConsentState and getConsentInfoHolder are
 * the two entry points, and both read through providers that are wrapped in CachingProvider unless
 * they already are one.
 */
package app.consent;

import android.app.Application;

import app.runtime.cg0;
import app.runtime.d62;
import app.runtime.yy;

import java.util.Objects;

public final class ConsentComponentImpl extends ConsentComponentBase {
  public final ConsentComponentImpl self = this;

  public final InstanceProvider<Application> applicationProvider;

  public final InstanceProvider<PrefsHolder> settingsProvider;

  public final InstanceProvider<ConsentForm> formProvider;

  public final InstanceProvider<ConsentInfoHolder> consentInfoProvider;

  public final InstanceProvider<ConsentUpdater> updaterProvider;

  public final InstanceProvider<ConsentDispatcher> dispatcherProvider;

  public final InstanceProvider<ConsentInformationImpl> consentStateProvider;

  public ConsentComponentImpl(Application application, f7.c_2 callback) {
    // application must be non-null; a null fails here with NullPointerException before any
    // provider exists.
    Objects.requireNonNull(application, "instance cannot be null");
    applicationProvider = new ConstantProvider<>(application);
    InstanceProvider prefsFactory = new PrefsFactory(applicationProvider);
    Object uninitialized = CachingProvider.UNINITIALIZED;
    // The request builder, dispatcher, info factory, host and state providers all share this one
    // settingsProvider object.
    settingsProvider = !(prefsFactory instanceof CachingProvider) ? new CachingProvider<>(prefsFactory) : prefsFactory;
    a0.a_2 formFactory = d62.e;
    this.formProvider = (Object) formFactory instanceof CachingProvider ? formFactory : new CachingProvider<>(formFactory);
    f7.c_2 infoCallback = new f7.c_2(this, 6);
    yy infoFactory = new yy(infoCallback, 8);
    consentInfoProvider = (Object) infoFactory instanceof CachingProvider ? infoFactory : new CachingProvider<>(infoFactory);
    // Left unwrapped on purpose: ConsentRequestBuilderFactory casts its settings provider to
    // SettingsHolderFactory, so wrapping it in CachingProvider would make that cast throw
    // ClassCastException.
    SettingsHolderFactory settingsHolderProvider = new SettingsHolderFactory(applicationProvider);
    ConsentRequestBuilderFactory create =
            new ConsentRequestBuilderFactory(applicationProvider, settingsHolderProvider, settingsProvider);
    BackgroundExecutorFactory backgroundExecutorProvider = a9.a_2.g;
    ConsentUpdaterFactory updaterFactory = new ConsentUpdaterFactory(backgroundExecutorProvider);
    updaterProvider = (Object) updaterFactory instanceof CachingProvider ? updaterFactory : new CachingProvider<>(updaterFactory);
    // Stored without a CachingProvider wrapper. ConsentHostFactory and ConsentInfoFactory both
    // cast dispatcherProvider to ConsentDispatcherFactory, and ConsentComponent passes this same
    // field on to ConsentHostFactory. Wrapping it would break those casts with ClassCastException.
    this.dispatcherProvider =
            new ConsentDispatcherFactory(applicationProvider, settingsProvider, backgroundExecutorProvider);
    // Takes the already-cached updaterProvider and the unwrapped dispatcherProvider; it is handed
    // to the host provider below.
    ConsentInfoFactory consentInfoProviders = new ConsentInfoFactory(updaterProvider, this.dispatcherProvider, settingsProvider);
    b8.a_2 createProvider = ga.l_2.h;
    ConsentHostProvider hostProvider =
            new ConsentHostProvider(
                    applicationProvider,
                    this.formProvider,
                    createProvider,
                    backgroundExecutorProvider,
                    settingsProvider,
                    consentInfoProvider,
                    create,
                    consentInfoProviders,
                    updaterProvider);
    InstanceProvider informationFactory = new cg0(settingsProvider, hostProvider, consentInfoProvider);
    // Wrapped last because it depends on the host provider, which in turn depends on every
    // provider above.
    consentStateProvider =
            !(informationFactory instanceof CachingProvider) ? new CachingProvider<>(informationFactory) : informationFactory;
  }

  @Override
  public final ConsentInformationImpl getConsentState() {
    return consentStateProvider.provide();
  }

  @Override
  public final ConsentInfoHolder getConsentInfoHolder() {
    return consentInfoProvider.provide();
  }
}
