// Plain stand-in for the ads/billing/rating SDK's configuration: its keys and the values App.onCreate sets (not served by any registry).
package com.telriro.premiumhelper.configuration;

import com.telriro.premiumhelper.ui.rate.RateDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * The keys are constants; an instance answers get(key) from the values App.onCreate configured,
 * with overrides first and the key's default when neither has it.
 */
public final class PremiumKeys {

    public static final class Key<T> {
        public final String key;
        public final T defaultValue;

        Key(String key, T defaultValue) {
            this.key = key;
            this.defaultValue = defaultValue;
        }
    }

    // How the session and time limits of interstitials are counted.
    public enum Type {
        SESSION
    }

    public static final Key<String> DEFAULT_MAIN_SKU_NAME = new Key<>("main_sku", "");
    public static final Key<String> ONE_TIME = new Key<>("onetime_offer", "");
    public static final Key<String> ONE_TIME_STRIKETHROUGH = new Key<>("onetime_offer_strikethrough", "");
    public static final Key<String> BANNER = new Key<>("banner", "");
    public static final Key<String> INTERSTITIAL = new Key<>("interstitial", "");
    public static final Key<String> NATIVE = new Key<>("native", "");
    public static final Key<String> REWARDED = new Key<>("rewarded", "");
    public static final Key<String> EXIT_BANNER = new Key<>("exit_banner", "");
    public static final Key<String> EXIT_NATIVE = new Key<>("exit_native", "");
    public static final Key<String> AD_PROVIDER = new Key<>("ad_provider", "ADMOB");
    public static final Key<String> APPLOVIN_MREC = new Key<>("applovin_mrec", "");
    public static final Key<Boolean> TEST_ADS = new Key<>("test_ads", false);
    public static final Key<Long> SESSION_COUNT = new Key<>("session_count", 0L);
    public static final Key<Type> SESSION_TYPE = new Key<>("session_type", Type.SESSION);
    public static final Key<Long> TIME_LIMIT = new Key<>("time_limit", 0L);
    public static final Key<Type> TIME_LIMIT_TYPE = new Key<>("time_limit_type", Type.SESSION);
    public static final Key<String> TERMS_LINK = new Key<>("terms_link", "");
    public static final Key<String> PRIVACY_LINK = new Key<>("privacy_link", "");
    public static final Key<Boolean> RATE_US_ENABLED = new Key<>("rate_us_enabled", true);
    public static final Key<RateDialog.Mode> RATE_US_MODE = new Key<>("rate_us_mode", RateDialog.Mode.VALIDATE_INTENT);

    private final Map<String, String> values;
    private final boolean debugMode;
    // Values that win over the configured ones (App.onCreate sets debug sku names here).
    public final Map<String, String> overrides = new HashMap<>();

    public PremiumKeys(Map<String, String> values, boolean debugMode) {
        this.values = values;
        this.debugMode = debugMode;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T> T get(Key<T> key) {
        String value = overrides.containsKey(key.key) ? overrides.get(key.key) : values.get(key.key);
        if (value == null) {
            return key.defaultValue;
        }
        Object defaultValue = key.defaultValue;
        if (defaultValue instanceof Boolean) {
            return (T) Boolean.valueOf(value);
        }
        if (defaultValue instanceof Long) {
            return (T) Long.valueOf(value);
        }
        if (defaultValue instanceof Enum) {
            return (T) Enum.valueOf(((Enum) defaultValue).getDeclaringClass(), value);
        }
        return (T) value;
    }
}
