/*
 * Sets up process-wide state when the app starts: a default font, a language store, and the
 * configuration for the PremiumHelper library. onCreate reads ad unit IDs from string resources
 * into an AdManagerConfiguration, copies them and other settings into the configuration builder
 * under PremiumKeys keys, then runs a chain of checks that throw IllegalArgumentException on the
 * first missing or inconsistent value. Once the checks pass it creates the shared PremiumHelper
 * instance, picks night mode from that instance's stored preferences, and in debug mode registers
 * a debug offer. The two static fields are filled here and read from elsewhere, for example by
 * BaseActivity.
 */
package com.valsadex.sugardiary;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;

import com.android.billingclient.api.SkuDetails;
import com.blood.sugar.tracker.glucometer.Diary.test.diabetes.checker.info.glucose.convert.logger.health.fitness.monitor.history.R;
import com.telriro.ads.config.AdManagerConfiguration;
import com.telriro.premiumhelper.configuration.appconfig.PremiumHelperConfiguration;
import com.telriro.premiumhelper.performance.StartupPerformanceTracker;

import org.json.JSONException;

import java.util.Collection;
import java.util.Map;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import com.telriro.premiumhelper.ui.rate.RateDialog;

import language.LanguageCallbacks;
import language.LanguageStore;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

import com.telriro.premiumhelper.AppPreferences;
import com.telriro.premiumhelper.Offer;
import com.telriro.premiumhelper.PremiumHelper;

import com.telriro.premiumhelper.configuration.PremiumKeys;

public final class App extends Application {



    /**
     * Static and null until onCreate runs; onConfigurationChanged checks for null before using it.
     */
    public static LanguageStore languageStore;
    /**
     * Application context kept for code without its own Context, such as BaseActivity when it
     * reads the default SharedPreferences.
     */
    public static Context appContext;

    /**
     * The order matters: the builder entries must all be written before the checks read them, and
     * PremiumHelper must exist before getInstance is called for night mode and the debug offer.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        // Sets the font that the font library applies by default to text views that name no other
        // font.
        CalligraphyConfig.initDefault(
                new CalligraphyConfig.Builder()
                        .setDefaultFontPath("fonts/catamaran_regular.ttf")
                        .setFontAttrId(R.attr.fontPath)
                        .build()
        );
        // attach(this) is called again from onConfigurationChanged, and the lifecycle callbacks
        // are registered right after so that they cover every activity created later.
        languageStore = new LanguageStore(this);
        languageStore.attach(this);
        registerActivityLifecycleCallbacks(new LanguageCallbacks());
        AdManagerConfiguration.Builder adsBuilder = new AdManagerConfiguration.Builder();
        String string = getString(R.string.admob_banner_id);
        // Each checkNotNullExpressionValue throws a NullPointerException naming the quoted
        // expression if getString returned null, so a missing resource fails here and not later
        // inside the builder.
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.admob_banner_id)");
        adsBuilder = adsBuilder.bannerAd(string);
        string = getString(R.string.admob_interstitial_id);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.admob_interstitial_id)");
        adsBuilder = adsBuilder.interstitialAd(string);
        string = getString(R.string.admob_rewarded_id);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.admob_rewarded_id)");
        adsBuilder = adsBuilder.rewardedAd(string);
        string = getString(R.string.admob_native_id);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.admob_native_id)");
        adsBuilder = adsBuilder.nativeAd(string);
        // The exit banner reuses the normal banner resource, and the exit native unit below reuses
        // the native resource.
        string = getString(R.string.admob_banner_id);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.admob_banner_id)");
        adsBuilder = adsBuilder.exitBannerAd(string);
        string = getString(R.string.admob_native_id);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.admob_native_id)");
        adsBuilder = adsBuilder.exitNativeAd(string);
        AdManagerConfiguration admobConfiguration = adsBuilder.build();

        PremiumHelperConfiguration.a_2 configBuilder = new PremiumHelperConfiguration.a_2(false);
        // The checks further down throw if i is still null, and unless layout checks are skipped,
        // if d, g or h is an empty array; each of them is set here.
        configBuilder.i = TabbedMain.class;
        configBuilder.j = AddUserActivity.class;

        configBuilder.d = new int[]{R.layout.activity_start_like_pro_x_to_close};
        configBuilder.g = new int[]{R.layout.activity_relaunch_premium};
        configBuilder.h = new int[]{R.layout.activity_relaunch_premium_one_time};

// Required: Default name for main offer sku
        String string2 = getString(R.string.default_main_sku_name);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.default_main_sku_name)");
        configBuilder.b.put(PremiumKeys.DEFAULT_MAIN_SKU_NAME.key, string2);

        RateDialog.Mode rateMode = RateDialog.Mode.VALIDATE_INTENT; // custom mode of app rate dialog
        Intrinsics.checkNotNullParameter(rateMode, "rateDialogMode");
        // The mode is stored by its enum name, so this entry holds the text VALIDATE_INTENT.
        configBuilder.b.put(PremiumKeys.RATE_US_MODE.key, rateMode.name());

        // Take ad configuration from AdManagerConfiguration instance
        Intrinsics.checkNotNullParameter(admobConfiguration, "admobConfiguration");
        Map<String, String> map10 = configBuilder.b;
        String key11 = PremiumKeys.BANNER.key;
        String banner = admobConfiguration.getBanner();
        // A null unit ID becomes an empty string, so these map entries are never null; the
        // interstitial ID on the next line is stored as returned, with no such fallback.
        if (banner == null) banner = "";
        map10.put(key11, banner);
        configBuilder.b.put(PremiumKeys.INTERSTITIAL.key, admobConfiguration.getInterstitial());
        Map<String, String> map11 = configBuilder.b;
        String key12 = PremiumKeys.NATIVE.key;
        String native2 = admobConfiguration.getNative();
        if (native2 == null) native2 = "";
        map11.put(key12, native2);
        Map<String, String> map12 = configBuilder.b;
        String key13 = PremiumKeys.REWARDED.key;
        String rewarded = admobConfiguration.getRewarded();
        if (rewarded == null) rewarded = "";
        map12.put(key13, rewarded);
        Map<String, String> map13 = configBuilder.b;
        String key14 = PremiumKeys.EXIT_BANNER.key;
        String exit_banner = admobConfiguration.getExit_banner();
        if (exit_banner == null) exit_banner = "";
        map13.put(key14, exit_banner);
        Map<String, String> map14 = configBuilder.b;
        String key15 = PremiumKeys.EXIT_NATIVE.key;
        String exit_native = admobConfiguration.getExit_native();
        if (exit_native == null) exit_native = "";
        map14.put(key15, exit_native);

        // Test ads configuration
        Collection<String> testAdvertisingIds = admobConfiguration.getTestAdvertisingIds();
        // Test IDs go into n only when the ad configuration has some, turned into a String array
        // under the key test_phone_hashes.
        if (testAdvertisingIds != null) {
            configBuilder.n.putStringArray(
                    "test_phone_hashes",
                    testAdvertisingIds.toArray(new String[0])
            );
        }
        // The test-ads flag is written as the text true whatever the other settings are.
        configBuilder.b.put(PremiumKeys.TEST_ADS.key, String.valueOf(true));

        configBuilder.l = false;

        PremiumKeys.Type type2 = PremiumKeys.Type.SESSION;
        Intrinsics.checkNotNullParameter(type2, "type");
        long sessionCount = 20L;
        // Both limits are stored with the same SESSION type: a count of 20 and a time limit of
        // 120.
        configBuilder.a(PremiumKeys.SESSION_COUNT, sessionCount);
        configBuilder.a(PremiumKeys.SESSION_TYPE, type2);

        configBuilder.a(PremiumKeys.TIME_LIMIT, 120L);
        configBuilder.a(PremiumKeys.TIME_LIMIT_TYPE, type2);

        // Links
        String string3 = getString(R.string.terms_link);
        Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.terms_link)");
        configBuilder.b.put(PremiumKeys.TERMS_LINK.key, string3);
        string3 = getString(R.string.privacy_link);
        Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.privacy_link)");
        configBuilder.b.put(PremiumKeys.PRIVACY_LINK.key, string3);

        // Read once into a local: when it is true, the three layout-array checks below are
        // skipped; the later one-time check reads configBuilder.m directly.
        boolean skipLayoutChecks = configBuilder.m;
        if (configBuilder.i == null) {
            throw new IllegalArgumentException("PremiumHelper: Please configure mainActivityClass.");
        }
        if (!skipLayoutChecks && configBuilder.d.length == 0) {
            throw new IllegalArgumentException("PremiumHelper: Please configure layout for StartLikePro activity.");
        }
        if (!skipLayoutChecks && configBuilder.g.length == 0) {
            throw new IllegalArgumentException("PremiumHelper: Please configure layout for RelaunchPremium activity.");
        }
        if (!skipLayoutChecks && configBuilder.h.length == 0) {
            throw new IllegalArgumentException("PremiumHelper: Please configure layout for RelaunchOneTime activity.");
        }
        // value is reused for each check that follows; an empty string counts as missing, exactly
        // like null.
        CharSequence value = configBuilder.b.get(PremiumKeys.DEFAULT_MAIN_SKU_NAME.key);
        if (value == null || value.length() == 0) {
            throw new IllegalArgumentException("PremiumHelper: Please configure default name for main offer SKU.");
        }
        // ONE_TIME and its strikethrough may be unset, but not set to an empty string
        CharSequence oneTime = configBuilder.b.get(PremiumKeys.ONE_TIME.key);
        if (oneTime == null || oneTime.length() != 0) {
            CharSequence oneTimeStrikethrough = configBuilder.b.get(PremiumKeys.ONE_TIME_STRIKETHROUGH.key);
            if (oneTimeStrikethrough == null || oneTimeStrikethrough.length() != 0) {
                // ONE_TIME and its strikethrough must be set together. For example, ONE_TIME set
                // to some ID with the strikethrough unset throws here, while both unset passes.
                value = configBuilder.b.get(PremiumKeys.ONE_TIME.key);
                if (value != null && value.length() > 0) {
                    value = configBuilder.b.get(PremiumKeys.ONE_TIME_STRIKETHROUGH.key);
                    if (value == null || value.length() == 0) {
                        throw new IllegalArgumentException("PremiumHelper: You must configure both ONE_TIME and ONETIME_OFFER_STRIKETHROUGH sku to show one-time relaunch view.");
                    }
                }
                if (!configBuilder.m) {
                    // When ONE_TIME is present and layout checks are not skipped, h must hold at
                    // least one layout.
                    if (configBuilder.b.get(PremiumKeys.ONE_TIME.key) != null) {
                        if (configBuilder.h.length == 0) {
                            throw new IllegalArgumentException("PremiumHelper: You must configure relaunchOneTimeActivityLayout to show one-time relaunch view.");
                        }
                    }
                }
                // Either ad ID is enough. A banner of "" with a non-empty interstitial passes, and
                // only both empty or null throws.
                value = configBuilder.b.get(PremiumKeys.BANNER.key);
                if (value == null || value.length() == 0) {
                    value = configBuilder.b.get(PremiumKeys.INTERSTITIAL.key);
                    if (value == null || value.length() == 0) {
                        throw new IllegalArgumentException("Please provide ads configuration.");
                    }
                }
                value = configBuilder.b.get(PremiumKeys.TERMS_LINK.key);
                if (value == null || value.length() == 0) {
                    throw new IllegalArgumentException("PremiumHelper: You must configure Terms and Conditions url");
                }
                value = configBuilder.b.get(PremiumKeys.PRIVACY_LINK.key);
                if (value == null || value.length() == 0) {
                    throw new IllegalArgumentException("PremiumHelper: You must configure Privacy url");
                }
                // The MREC unit ID is required only when the AD_PROVIDER entry equals the string
                // APPLOVIN; other providers skip this check.
                if (Intrinsics.areEqual(configBuilder.b.get(PremiumKeys.AD_PROVIDER.key), "APPLOVIN")) {
                    value = configBuilder.b.get(PremiumKeys.APPLOVIN_MREC.key);
                    if (value == null || value.length() == 0) {
                        throw new IllegalArgumentException("PremiumHelper: AppLovin MREC unit ID is not defined");
                    }
                }
                Class<?> mainActivityClass = configBuilder.i;
                Intrinsics.checkNotNull(mainActivityClass);
                // Built only after every check above has passed, so the configuration never
                // carries the values those checks reject.
                PremiumHelperConfiguration premiumHelperConfiguration = new PremiumHelperConfiguration(mainActivityClass, configBuilder.a, configBuilder.b);
                // Create the shared instance once, recording the start time for the startup tracker
                if (PremiumHelper.instance == null) {
                    synchronized (PremiumHelper.class) {
                        if (PremiumHelper.instance == null) {
                            // The tracker is created lazily as a shared static, and the start time
                            // is stamped before the PremiumHelper constructor runs, so the
                            // recorded time comes before its setup work.
                            StartupPerformanceTracker tracker = StartupPerformanceTracker.k;
                            if (tracker == null) {
                                tracker = new StartupPerformanceTracker();
                                StartupPerformanceTracker.k = tracker;
                            }
                            StartupPerformanceTracker.StartupData startupData = tracker.j;
                            if (startupData != null) {
                                startupData.setPhStartTimestamp(System.currentTimeMillis());
                            }
                            // Construction happens inside the lock, so it runs at most once per
                            // process.
                            PremiumHelper.instance = new PremiumHelper(this, premiumHelperConfiguration);
                        }
                    }
                }
                // Safe to call now because the block above guarantees an instance exists.
                PremiumHelper container = PremiumHelper.getInstance();
                AppPreferences appPrefs = container.preferences;
                Objects.requireNonNull(appPrefs);
                // isNightMode defaults to false, so a fresh install starts in light mode;
                // BaseActivity chooses its theme from a different key, IS_DARK_THEME, in the
                // default SharedPreferences.
                if (appPrefs.getValue("isNightMode", false)) {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                } else {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                }
                PremiumHelper appContainer = PremiumHelper.getInstance();
                String string4 = getString(R.string.default_main_sku_name);
                Intrinsics.checkNotNullExpressionValue(string4, "getString(R.string.default_main_sku_name)");
                String key = PremiumKeys.DEFAULT_MAIN_SKU_NAME.key;
                Intrinsics.checkNotNullParameter(key, "key");
                // Only in debug mode, the main SKU name is overridden with a debug_ prefix. For
                // example, a resource value of premium becomes debug_premium in the overrides map,
                // and an Offer with that same ID is added to debugOffers.
                if (appContainer.configuration.isDebugMode()) {
                    String concat = "debug_".concat(string4);
                    PremiumKeys premiumKeys = appContainer.configuration;
                    Objects.requireNonNull(premiumKeys);
                    Intrinsics.checkNotNullParameter(concat, "value");
                    Map<String, String> overrideStore = premiumKeys.overrides;
                    String obj = concat.toString();
                    Objects.requireNonNull(overrideStore);
                    Intrinsics.checkNotNullParameter(obj, "value");
                    overrideStore.put(key, obj);
                    Map<String, Offer> map4 = appContainer.debugOffers;
                    // The SkuDetails JSON is assembled from fixed fields, with the prefixed name
                    // as productId so the offer and its details share one ID.
                    String json = "{\n\"title\":\"Debug offer\",\n\"price\":\"" + "10USD" + "\",\n\"type\":\"" + "subs"
                            + "\",\n\"subscriptionPeriod\":\"P1Y\",\n\"freeTrialPeriod\":\"P1W\",\n\"description\":\"debug-offer\",\n\"price_amount_micros\":890000,\n\"price_currency_code\":\"USD\",\n\"productId\":\""
                            + concat + "\"\n}";
                    SkuDetails skuDetails;
                    try {
                        skuDetails = new SkuDetails(json);
                    } catch (JSONException e) {
                        // A JSONException is checked, so sneakyThrow rethrows it unchanged and the
                        // throw statement satisfies the compiler.
                        throw sneakyThrow(e);
                    }
                    map4.put(concat, new Offer(concat, "subs", skuDetails));

                } else {
                    // In a non-debug build nothing is overridden; the call only logs at ERROR
                    // level.
                    appContainer.logger().log(Log.ERROR, null, "You are using the debug-only method on the PRODUCTION build. Please make sure you remove all test code!");
                }
                // The only normal exit: every path through the checks either throws or ends here.
                return;
            }
        }
        // Reached only when ONE_TIME or its strikethrough is set to an empty string, because every
        // other path in the block above returns or throws first.
        throw new IllegalArgumentException("PremiumHelper: ONE_TIME and ONETIME_OFFER_STRIKETHROUGH cannot be empty");
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        // Throws a NullPointerException naming newConfig if the platform passes null, before the
        // superclass sees it.
        Intrinsics.checkNotNullParameter(configuration, "newConfig");
        super.onConfigurationChanged(configuration);
        // languageStore is static and is only set in onCreate, hence the null check. Attaching again
        // re-applies the stored language after the platform updates the configuration.
        if (languageStore != null)
            languageStore.attach(this);
    }

    // Rethrows a checked exception unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of erasure, the cast to T does nothing at run time, so the checked exception
        // leaves the method as it is. The RuntimeException return type lets callers write throw
        // sneakyThrow(e) to end a path.
        throw (T) thrown;
    }
}
