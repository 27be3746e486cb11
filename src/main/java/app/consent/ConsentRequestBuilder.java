/*
 * Gathers everything a consent request carries. That covers the app ID from manifest metadata, the
 * advertising ID when available, debug options and stored extras. It also covers locale, device
 * model and SDK level, screen size, density and display cutouts, and the package label and
 * version. buildRequest throws FormException when the manifest lacks the application ID. Package
 * and advertising lookup failures are swallowed and leave their fields unset.
 * AdvertisingIdClient.getAdvertisingIdInfo blocks and is not allowed on the main thread, so
 * buildRequest must run off it.
 */
package app.consent;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public final class ConsentRequestBuilder {
  public final Application application;
  public final SettingsHolder settingsHolder;
  public final PrefsHolder prefsHolder;

  public ConsentRequestBuilder(
      Application application,
      SettingsHolder settingsHolder,
      PrefsHolder prefsHolder) {
    this.application = application;
    this.settingsHolder = settingsHolder;
    this.prefsHolder = prefsHolder;
  }

  public final ConsentRequest buildRequest(Activity activity, k5.d_2 params)
      throws FormException {
    // params.b is used when set; otherwise a value built from the application by k5.a_2.a_3 is
    // used. Its a field gates the debug options and its b field picks the geography.
    k5.a_2 debugSettings =
        (params.b == null)
            ? new k5.a_2.a_3(application).a()
            : params.b;

    ConsentRequest reqBuilder = new ConsentRequest();

    // The app ID is read first, so missing metadata aborts the request before any other lookup.
    reqBuilder.appId = ConsentRequestBuilder.getUmpAppId(application);

    SettingsHolder holder = this.settingsHolder;
    Objects.requireNonNull(holder);
    AdvertisingInfo advertisingInfo = null;
    try {
      // A failure of the three caught types leaves advertisingInfo null and both request fields
      // unset; other exceptions propagate.
      AdvertisingIdClient.Info idInfo = AdvertisingIdClient.getAdvertisingIdInfo(holder.context);
      advertisingInfo = new AdvertisingInfo(idInfo.getId(), idInfo.isLimitAdTrackingEnabled());
    } catch (IOException | q2.d_2 | q2.e_2 e) {
      // The advertising ID is optional
    }

    if (advertisingInfo != null) {
      reqBuilder.consentLanguage = advertisingInfo.id;
      reqBuilder.tagForUnderage = advertisingInfo.limitAdTracking;
    }

    List<DebugOption> debugOptions;
    // When a is false the list is an empty immutable list. When it is true, b adds at most one
    // geography override (1 gives EEA, 2 gives non-EEA, anything else none) and
    // PREVIEWING_DEBUG_MESSAGES always follows. For example, b = 2 yields [GEO_OVERRIDE_NON_EEA,
    // PREVIEWING_DEBUG_MESSAGES].
    if (!debugSettings.a) {
      debugOptions = Collections.emptyList();
    } else {
      debugOptions = new ArrayList<>();
      switch (debugSettings.b) {
        case 1:
          debugOptions.add(DebugOption.GEO_OVERRIDE_EEA);
          break;
        case 2:
          debugOptions.add(DebugOption.GEO_OVERRIDE_NON_EEA);
          break;
        default:
      }
      debugOptions.add(DebugOption.PREVIEWING_DEBUG_MESSAGES);
    }
    reqBuilder.debugOptions = debugOptions;

    // Extras come from the shared PrefsHolder, so values stored there are sent with every request.
    reqBuilder.extras = prefsHolder.readExtras();

    reqBuilder.forcedTesting = params.a;

    int sdkVersion = Build.VERSION.SDK_INT;
    // toLanguageTag yields a BCP 47 tag such as "en-US".
    reqBuilder.locale = Locale.getDefault().toLanguageTag();

    DeviceInfo deviceInfo = new DeviceInfo();
    deviceInfo.sdkVersion = sdkVersion;
    deviceInfo.model = Build.MODEL;
    // Overrides DeviceInfo's default platform of 1.
    deviceInfo.platform = 2;
    reqBuilder.deviceInfo = deviceInfo;

    Configuration config = application.getResources().getConfiguration();
    application.getResources().getConfiguration();
    DisplayInfo displayInfo = new DisplayInfo();
    // Width and height are in dp from the Configuration; density is the DisplayMetrics scale
    // factor, for example 2.0 on a 320 dpi screen.
    displayInfo.screenWidth = config.screenWidthDp;
    displayInfo.screenHeight = config.screenHeightDp;
    displayInfo.density = (double) application.getResources().getDisplayMetrics().density;
    List<InsetRect> insets;
    // Cutouts need API 28 or higher and an activity whose decor view is attached.
    // getRootWindowInsets returns null when the view is detached, so a null activity, window, view
    // or insets all fall back to an empty list.
    if (sdkVersion >= 28) {
      Window window = activity == null ? null : activity.getWindow();
      View view = window == null ? null : window.getDecorView();
      WindowInsets windowInsets = view == null ? null : view.getRootWindowInsets();
      DisplayCutout cutout = windowInsets == null ? null : windowInsets.getDisplayCutout();
      if (cutout != null) {
        cutout.getSafeInsetBottom();
        List<InsetRect> cutoutRects = new ArrayList<>();
        for (Rect rect : cutout.getBoundingRects()) {
          // Null rects are skipped, and the coordinates are copied as-is in pixels.
          if (rect != null) {
            InsetRect insetRect = new InsetRect();
            insetRect.left = rect.left;
            insetRect.right = rect.right;
            insetRect.top = rect.top;
            insetRect.bottom = rect.bottom;
            cutoutRects.add(insetRect);
          }
        }
        insets = cutoutRects;
      } else {
        insets = Collections.emptyList();
      }
    } else {
      insets = Collections.emptyList();
    }
    displayInfo.insets = insets;
    reqBuilder.displayInfo = displayInfo;

    PackageInfo packageInfo = getPackageInfo(application);
    AppInfo appInfo = new AppInfo();
    appInfo.appId = application.getPackageName();
    CharSequence applicationLabel =
        application.getPackageManager().getApplicationLabel(application.getApplicationInfo());
    // A null label leaves appName null.
    appInfo.appName = applicationLabel != null ? applicationLabel.toString() : null;
    if (packageInfo != null) {
      // getLongVersionCode exists only from API 28; older devices use the int versionCode. For
      // example, versionCode 42 becomes "42". With no package info, appVersion stays null.
      appInfo.appVersion =
          Long.toString(Build.VERSION.SDK_INT >= 28 ? packageInfo.getLongVersionCode() : packageInfo.versionCode);
    }
    reqBuilder.appInfo = appInfo;

    SdkInfo sdkInfo = new SdkInfo();
    sdkInfo.sdkVersionName = "2.0.0";
    reqBuilder.sdkInfo = sdkInfo;

    return reqBuilder;
  }

  /**
   * Reads the application ID from the manifest meta-data. A missing package or missing metadata
   * leaves the ID empty, and an empty or absent value throws FormException with code 3 and setup
   * instructions.
   */
  private static String getUmpAppId(Context context) throws FormException {
    ApplicationInfo appInfo = null;
    String appId = null;
    if (!TextUtils.isEmpty(appId)) {
      return appId;
    }
    try {
      appInfo =
          context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
    } catch (PackageManager.NameNotFoundException e) {
      // Package name not found
    }
    Bundle meta = (appInfo != null) ? appInfo.metaData : null;
    if (meta != null) {
        appId = meta.getString("com.google.android.gms.ads.APPLICATION_ID");
    }
    boolean appIdNull = TextUtils.isEmpty(appId);
    if (appIdNull) {
      throw new FormException(
          3,
          "The UMP SDK requires a valid application ID in your AndroidManifest.xml through a com.google.android.gms.ads.APPLICATION_ID meta-data tag.\n"
              + "Example AndroidManifest:\n"
              + "    <meta-data\n"
              + "        android:name=\"com.google.android.gms.ads.APPLICATION_ID\"\n"
              + "        android:value=\"ca-app-pub-0000000000000000~0000000000\">");
    }
    return appId;
  }

  /**
   * Returns null when the package manager does not know this package name; callers must handle
   * null.
   */
  private static PackageInfo getPackageInfo(Context context) {
    PackageInfo info = null;
    try {
      info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
    } catch (PackageManager.NameNotFoundException e) {
      // Package name not found
    }
    return info;
  }
}
