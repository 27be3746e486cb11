// Plain stand-in for the ads/billing/rating SDK's analytics (not served by any registry).
package com.telriro.premiumhelper;

import android.os.Bundle;
import android.util.Log;

/** Sends nothing anywhere: each event is written to the log. */
public final class Analytics {
    private static final String TAG = "Analytics";

    public void logEvent(String name) {
        logEvent(name, Bundle.EMPTY);
    }

    public void logEvent(String name, Bundle params) {
        Log.i(TAG, name + " " + params);
    }

    public void onPurchaseStarted(String source, String sku) {
        Bundle params = new Bundle();
        params.putString("source", source);
        params.putString("sku", sku);
        logEvent("Purchase_started", params);
    }
}
