// Plain stand-in for the ads/billing/rating SDK's PremiumHelper singleton (not served by any registry).
package com.telriro.premiumhelper;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.telriro.premiumhelper.configuration.PremiumKeys;
import com.telriro.premiumhelper.configuration.appconfig.PremiumHelperConfiguration;
import com.telriro.premiumhelper.ui.rate.RateDialogHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * One instance per process, made by App.onCreate. No ads are shown and nothing is bought: the user
 * stays unpaid.
 */
public final class PremiumHelper {
    private static final String TAG = "PremiumHelper";

    public static PremiumHelper instance;

    public final PremiumKeys configuration;
    public final AppPreferences preferences;
    public final Analytics analytics = new Analytics();
    public final RateDialogHelper rateHelper = new RateDialogHelper();
    // Offers registered by App.onCreate in debug builds, by sku.
    public final Map<String, Offer> debugOffers = new HashMap<>();
    // Source of the last premium offering asked for; null until one is asked for.
    public String lastPremiumOffering;
    private final Logger logger = new Logger();

    public PremiumHelper(Application application, PremiumHelperConfiguration configuration) {
        this.configuration = new PremiumKeys(configuration.configMap, configuration.isDebugMode);
        this.preferences = new AppPreferences(application);
    }

    public static PremiumHelper getInstance() {
        if (instance == null) {
            throw new IllegalStateException("PremiumHelper is created in App.onCreate");
        }
        return instance;
    }

    public Logger logger() {
        return logger;
    }

    public boolean isPremium() {
        return false;
    }

    public boolean needsAdConsent() {
        return false;
    }

    // Opens the ad-consent form; there is none here, so it only logs.
    public void launch(AppCompatActivity activity) {
        Log.i(TAG, "Ad consent form requested");
    }

    // Called on back press; there is no exit ad, so the activity may always finish.
    public boolean onBackPressed(Activity activity) {
        return true;
    }

    public void showPremiumOffering(Activity activity, String source) {
        lastPremiumOffering = source;
        Log.i(TAG, "Premium offering requested from: " + source);
    }

    public void showInterstitialAd(Activity activity) {
        Log.i(TAG, "Interstitial ad requested");
    }
}
