// Plain stand-in for the ads/billing/rating SDK's "interstitial after an action" coroutine block (not served by any registry).
package com.telriro.premiumhelper;

import android.app.Activity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * A block for kotlinx.coroutines' launch that asks for an interstitial ad. There are no ads, so it
 * returns at once instead of waiting before the ad.
 */
public final class DelayedLaunchBlock implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final PremiumHelper helper;
    private final Activity activity;

    public DelayedLaunchBlock(PremiumHelper helper, Activity activity) {
        this.helper = helper;
        this.activity = activity;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        helper.showInterstitialAd(activity);
        return Unit.INSTANCE;
    }
}
