// Plain stand-in for the ads/billing/rating SDK's preferences store (not served by any registry).
package com.telriro.premiumhelper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's own key-value store (rate_intent, isNightMode, intro_complete), kept in one
 * SharedPreferences file.
 */
public final class AppPreferences {
    public final SharedPreferences sharedPreferences;

    public AppPreferences(Context context) {
        sharedPreferences = context.getSharedPreferences("premium_helper", Context.MODE_PRIVATE);
    }

    // Returns defaultValue when the key is missing or holds another type.
    @SuppressWarnings("unchecked")
    public <T> T getValue(String key, T defaultValue) {
        Object value = sharedPreferences.getAll().get(key);
        if (value == null || (defaultValue != null && !defaultValue.getClass().isInstance(value))) {
            return defaultValue;
        }
        return (T) value;
    }

    // Booleans are stored as booleans, anything else as its string form.
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }
}
