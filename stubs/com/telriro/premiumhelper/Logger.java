// Plain stand-in for the ads/billing/rating SDK's logger (not served by any registry).
package com.telriro.premiumhelper;

import android.util.Log;

public final class Logger {
    private static final String TAG = "PremiumHelper";

    // priority is an android.util.Log level, e.g. Log.ERROR.
    public void log(int priority, Throwable throwable, String message) {
        if (throwable != null) {
            message = message + "\n" + Log.getStackTraceString(throwable);
        }
        Log.println(priority, TAG, message);
    }
}
