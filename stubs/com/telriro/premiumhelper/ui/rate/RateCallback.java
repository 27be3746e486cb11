// Plain stand-in for the ads/billing/rating SDK's rate-flow callback used on back press (not served by any registry).
package com.telriro.premiumhelper.ui.rate;

import android.app.Activity;

import com.telriro.premiumhelper.PremiumHelper;

/**
 * After the rate dialog offered on back press goes away, the back press goes on: the activity
 * finishes if the SDK lets it.
 */
public final class RateCallback {
    private final Activity activity;
    private final PremiumHelper helper;

    public RateCallback(Activity activity, PremiumHelper helper) {
        this.activity = activity;
        this.helper = helper;
    }

    public void onRateFlowComplete() {
        if (helper.onBackPressed(activity)) {
            activity.finish();
        }
    }
}
