/*
 * Builds the provider chain that yields a ConsentStore for one ConsentInfo. It reuses the
 * application, updater, dispatcher, form and settings providers of a ConsentComponentImpl. Each
 * factory not already a CachingProvider is wrapped in one. storeProvider starts as an empty
 * DelegatingProvider because ConsentHostFactory must receive it before the ConsentStoreFactory
 * that backs it can be built. The delegate is set last, which closes the cycle between host and
 * store.
 */
package app.consent;

import android.app.Application;

import java.util.Objects;

public final class ConsentComponent {
    public final InstanceProvider<ConsentStore> storeProvider;

    public ConsentComponent(ConsentComponentImpl component, ConsentInfo consentInfo, f7.c_2 callback) {
        InstanceProvider<Application> appProvider = component.applicationProvider;
        ConsentConfigFactory configFactory = new ConsentConfigFactory(appProvider);
        Object uninitialized = CachingProvider.UNINITIALIZED;
        InstanceProvider configProvider;
        if ((Object) configFactory instanceof CachingProvider) {
            configProvider = configFactory;
        } else {
            configProvider = new CachingProvider<>(configFactory);
        }
        // consentInfo must be non-null; a null throws NullPointerException here, before any
        // provider is built.
        Objects.requireNonNull(consentInfo, "instance cannot be null");
        ConstantProvider consentInfoProvider = new ConstantProvider<>(consentInfo);
        storeProvider = new DelegatingProvider<>();
        InstanceProvider<Application> applicationProvider = component.applicationProvider;
        b8.a_2 schedulerProvider = ga.l_2.h;
        BackgroundExecutorFactory executorProvider = a9.a_2.g;
        InstanceProvider<ConsentUpdater> updaterProvider = component.updaterProvider;
        InstanceProvider<ConsentDispatcher> dispatcherProvider = component.dispatcherProvider;
        InstanceProvider<PrefsHolder> prefsProvider = component.settingsProvider;
        // hostFactory gets the still-unbound storeProvider; anything that calls its provide()
        // before the delegate is set below runs against an empty DelegatingProvider.
        ConsentHostFactory hostFactory = new ConsentHostFactory(applicationProvider, configProvider,
                schedulerProvider, executorProvider, updaterProvider, dispatcherProvider, storeProvider, prefsProvider);
        FormLoaderFactory loaderFactory = new FormLoaderFactory(configProvider, schedulerProvider, hostFactory);
        InstanceProvider<ConsentForm> formProvider = component.formProvider;
        InstanceProvider storeFactory = new ConsentStoreFactory(applicationProvider, formProvider, configProvider,
                prefsProvider, consentInfoProvider, loaderFactory);
        if (!(storeFactory instanceof CachingProvider)) {
            storeFactory = new CachingProvider<>(storeFactory);
        }
        // The store provider is created first and bound once the graph that depends on it exists.
        if (((DelegatingProvider) storeProvider).delegate != null) {
            // A delegate that is already present means the provider was bound before, and binding
            // it a second time is refused.
            throw new IllegalStateException();
        }
        ((DelegatingProvider) storeProvider).delegate = storeFactory;
    }
}
