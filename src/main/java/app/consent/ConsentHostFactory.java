/*
 * Assembles a new ConsentFormHost on each provide() call. It draws on six providers (application,
 * config, updater, dispatcher, store and preferences) plus the static main handler and background
 * executor in ProvidersModule. The storeProvider passed in by ConsentComponent is a
 * DelegatingProvider whose delegate is set only after this factory is constructed. provide()
 * therefore belongs after that binding.
 */
package app.consent;

import android.app.Application;
import android.os.Handler;

import java.util.Objects;
import java.util.concurrent.Executor;

public final class ConsentHostFactory implements InstanceProvider {
  public final InstanceProvider<Application> applicationProvider;

  public final InstanceProvider<ConsentConfig> configProvider;

  public final InstanceProvider<ConsentUpdater> updaterProvider;

  public final InstanceProvider<ConsentDispatcher> dispatcherProvider;

  public final InstanceProvider<ConsentStore> storeProvider;

  public final InstanceProvider<PrefsHolder> prefsProvider;

  // The handler and executor providers are accepted but not kept; the shared instances are used instead.
  public ConsentHostFactory(InstanceProvider<Application> applicationProvider,
      InstanceProvider<ConsentConfig> configProvider, InstanceProvider<Handler> schedulerProvider,
      InstanceProvider<Executor> backgroundExecutorProvider, InstanceProvider<ConsentUpdater> updaterProvider,
      InstanceProvider<ConsentDispatcher> dispatcherProvider, InstanceProvider<ConsentStore> storeProvider,
      InstanceProvider<PrefsHolder> prefsProvider) {
    this.applicationProvider = applicationProvider;
    this.configProvider = configProvider;
    this.updaterProvider = updaterProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.storeProvider = storeProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public final ConsentFormHost provide() {
    Application application = applicationProvider.provide();
    ConsentConfig config = configProvider.provide();
    Handler scheduler = ProvidersModule.mainHandler;
    // ProvidersModule.mainHandler and backgroundExecutor must be set before provide() runs; a null
    // throws NullPointerException with this message.
    Objects.requireNonNull(scheduler, "Cannot return null from a non-@Nullable @Provides method");
    Executor backgroundExecutor = ProvidersModule.backgroundExecutor;
    Objects.requireNonNull(backgroundExecutor, "Cannot return null from a non-@Nullable @Provides method");
    ConsentUpdater consentUpdater = updaterProvider.provide();
    // dispatcherProvider must really be a ConsentDispatcherFactory; any wrapping provider makes
    // this cast throw ClassCastException.
    ConsentDispatcher dispatcher = ((ConsentDispatcherFactory) dispatcherProvider).provide();
    ConsentStore store = storeProvider.provide();
    PrefsHolder prefs = prefsProvider.provide();
    return new ConsentFormHost(application, config, scheduler, backgroundExecutor, consentUpdater, dispatcher, store, prefs);
  }
}
