// Plain stand-in for the ads/billing/rating SDK's PremiumHelperConfiguration and its builder (not served by any registry).
package com.telriro.premiumhelper.configuration.appconfig;

import android.os.Bundle;

import com.telriro.premiumhelper.configuration.PremiumKeys;

import java.util.HashMap;
import java.util.Map;

/**
 * What the stand-in reads of App.onCreate's configuration. App.onCreate fills the builder and
 * checks it itself before making one.
 */
public final class PremiumHelperConfiguration {
    public final boolean isDebugMode;
    // config values by PremiumKeys key
    public final Map<String, String> configMap;

    public PremiumHelperConfiguration(Class<?> mainActivityClass, boolean isDebugMode, Map<String, String> configMap) {
        this.isDebugMode = isDebugMode;
        this.configMap = configMap;
    }

    // The builder, with the field names App.onCreate uses.
    public static final class a_2 {
        // debug mode
        public final boolean a;
        // config values by PremiumKeys key
        public final Map<String, String> b = new HashMap<>();
        // layouts of the StartLikePro, RelaunchPremium and RelaunchOneTime screens
        public int[] d = new int[0];
        public int[] g = new int[0];
        public int[] h = new int[0];
        // main and intro activity classes
        public Class<?> i;
        public Class<?> j;
        public boolean l;
        // skips the layout checks
        public boolean m;
        // debug data (test phone hashes)
        public final Bundle n = new Bundle();

        public a_2(boolean isDebugMode) {
            this.a = isDebugMode;
        }

        public <T> void a(PremiumKeys.Key<T> key, T value) {
            b.put(key.key, String.valueOf(value));
        }
    }
}
