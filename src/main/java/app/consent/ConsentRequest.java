/*
 * Plain request object that ConsentRequestBuilder fills field by field. debugOptions and extras
 * start as empty collections rather than null, while every other field stays null until it is
 * assigned.
 */
package app.consent;

import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class ConsentRequest {
  @Nullable
  public String appId;

  @Nullable
  public String consentLanguage;

  @Nullable
  public String locale;

  public List<DebugOption> debugOptions = Collections.emptyList();

  @Nullable
  public Boolean forcedTesting;

  @Nullable
  public Boolean tagForUnderage;

  @Nullable
  public DisplayInfo displayInfo;

  @Nullable
  public DeviceInfo deviceInfo;

  @Nullable
  public AppInfo appInfo;

  @Nullable
  public SdkInfo sdkInfo;

  public Map<String, String> extras = Collections.emptyMap();
}
