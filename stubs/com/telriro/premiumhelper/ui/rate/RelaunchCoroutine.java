// Plain stand-in for the ads/billing/rating SDK's coroutine block run on a positive rate answer (not served by any registry).
package com.telriro.premiumhelper.ui.rate;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Opens the app's store page: the store app if there is one, else the web page.
 */
public final class RelaunchCoroutine implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final boolean fromRelaunch;
    private final Activity activity;

    public RelaunchCoroutine(boolean fromRelaunch, Activity activity) {
        this.fromRelaunch = fromRelaunch;
        this.activity = activity;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        Log.i("RateDialog", "Opening the store page (from relaunch: " + fromRelaunch + ")");
        String packageName = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
        return Unit.INSTANCE;
    }
}
