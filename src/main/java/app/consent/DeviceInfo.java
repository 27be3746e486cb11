/*
 * Device fields for a request; ConsentRequestBuilder replaces the platform default 1 with 2.
 */
package app.consent;

import androidx.annotation.Nullable;

public final class DeviceInfo {
  public int platform = 1;

  @Nullable
  public Integer sdkVersion;

  @Nullable
  public String model;

}
