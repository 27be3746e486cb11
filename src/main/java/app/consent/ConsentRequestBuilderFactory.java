/*
 * Builds a new ConsentRequestBuilder from the application, settings holder and preferences
 * providers on each provide() call.
 */
package app.consent;

import android.app.Application;

public final class ConsentRequestBuilderFactory implements InstanceProvider {
  public final InstanceProvider<Application> applicationProvider;

  public final InstanceProvider<SettingsHolder> settingsHolderProvider;

  public final InstanceProvider<PrefsHolder> prefsHolderProvider;

  public ConsentRequestBuilderFactory(InstanceProvider<Application> applicationProvider,
      InstanceProvider<SettingsHolder> settingsHolderProvider,
      InstanceProvider<PrefsHolder> prefsHolderProvider) {
    this.applicationProvider = applicationProvider;
    this.settingsHolderProvider = settingsHolderProvider;
    this.prefsHolderProvider = prefsHolderProvider;
  }

  @Override
  public final ConsentRequestBuilder provide() {
    Application application = applicationProvider.provide();
    // settingsHolderProvider must be the raw SettingsHolderFactory, since ConsentComponentImpl
    // passes it unwrapped; anything else throws ClassCastException here.
    SettingsHolder settingsHolder = ((SettingsHolderFactory) settingsHolderProvider).provideSettingsHolder();
    PrefsHolder prefsHolder = prefsHolderProvider.provide();
    return new ConsentRequestBuilder(application, settingsHolder, prefsHolder);
  }
}
