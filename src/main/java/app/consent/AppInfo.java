/*
 * Carries the package name, label and version code that ConsentRequestBuilder fills.
 */
package app.consent;

import androidx.annotation.Nullable;

public final class AppInfo {
  @Nullable
  public String appId;

  @Nullable
  public String appName;

  @Nullable
  public String appVersion;
}
