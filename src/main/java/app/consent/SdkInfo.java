/*
 * Holds the SDK version string ConsentRequestBuilder sets on each request.
 */
package app.consent;

import androidx.annotation.Nullable;

public final class SdkInfo {
  @Nullable
  public String sdkVersionName;
}
