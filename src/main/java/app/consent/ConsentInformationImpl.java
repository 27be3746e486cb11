/*
 * Reads consent state for callers, backed by the preferences holder, the consent host and the info
 * holder.
 */
package app.consent;

public final class ConsentInformationImpl implements k5.c_2 {
  public final PrefsHolder storage;

  public final ConsentHost loader;

  public final ConsentInfoHolder state;

  public ConsentInformationImpl(PrefsHolder storage, ConsentHost loader,
      ConsentInfoHolder state) {
    this.storage = storage;
    this.loader = loader;
    this.state = state;
  }

  // Returns the stored consent status.
  public final int a() {
    // Returns 0 until ConsentInfoUpdateTask has stored a consent_status.
    return storage.preferences.getInt("consent_status", 0);
  }
}
