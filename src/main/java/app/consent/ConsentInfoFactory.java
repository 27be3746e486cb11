/*
 * Builds a new wy from the updater, dispatcher and preferences providers on each provide() call;
 * ConsentComponentImpl hands it to ConsentHostProvider.
 */
package app.consent;

import app.runtime.wy;

public final class ConsentInfoFactory implements InstanceProvider {
  public final InstanceProvider<ConsentUpdater> updaterProvider;

  public final InstanceProvider<ConsentDispatcher> dispatcherProvider;

  public final InstanceProvider<PrefsHolder> prefsProvider;

  public ConsentInfoFactory(InstanceProvider<ConsentUpdater> updaterProvider,
      InstanceProvider<ConsentDispatcher> dispatcherProvider, InstanceProvider<PrefsHolder> prefsProvider) {
    this.updaterProvider = updaterProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public final wy provide() {
    ConsentUpdater consentUpdater = updaterProvider.provide();
    // Needs the raw ConsentDispatcherFactory; a wrapped provider throws ClassCastException here.
    ConsentDispatcher dispatcher = ((ConsentDispatcherFactory) dispatcherProvider).provide();
    PrefsHolder prefs = prefsProvider.provide();
    return new wy(consentUpdater, dispatcher, prefs);
  }
}
