// Plain stand-in for the ads/billing/rating SDK's analytics (not served by any registry).
package com.telriro.premiumhelper;

import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends nothing anywhere: each event is written to the log and kept, newest last, in events (at
 * most MAX_EVENTS).
 */
public final class Analytics {
    private static final String TAG = "Analytics";
    private static final int MAX_EVENTS = 50;

    public final List<String> events = new ArrayList<>();

    public void logEvent(String name) {
        logEvent(name, Bundle.EMPTY);
    }

    public void logEvent(String name, Bundle params) {
        Log.i(TAG, name + " " + params);
        events.add(name);
        if (events.size() > MAX_EVENTS) {
            events.remove(0);
        }
    }

    public void onPurchaseStarted(String source, String sku) {
        Bundle params = new Bundle();
        params.putString("source", source);
        params.putString("sku", sku);
        logEvent("Purchase_started", params);
    }
}
