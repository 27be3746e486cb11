/*
 * Runs one of two click actions on a target and an argument, picked by the int given at
 * construction. Type 0 takes a GlucoseFragment and a Dialog, hides the soft keyboard and dismisses
 * the dialog. Any other type takes a StartLikeProActivity and a PremiumHelper. When the activity
 * holds an Offer, it either closes the screen or logs a purchase start and launches a coroutine
 * built from that offer. Targets are cast to the types their case expects, so a mismatched pair
 * throws ClassCastException.
 */
package app.glucose.history;

import android.app.Dialog;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.lifecycle.LifecycleOwnerKt;

import com.telriro.premiumhelper.Offer;
import com.telriro.premiumhelper.PremiumHelper;
import com.telriro.premiumhelper.ui.startlikepro.StartLikeProActivity;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class SwitchClickListener implements View.OnClickListener {
    // selects which of the two actions in onClick runs
    public final int type;
    public final Object target;
    public final Object argument;

    public SwitchClickListener(Object target, Object argument, int type) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int type = this.type;
        int i = 0;
        switch (type) {
            case 0:
                GlucoseFragment fragment = (GlucoseFragment) this.target;
                // The keyboard is hidden through the glucose picker's window token, so that view
                // must be attached; flag 0 adds no extra hide condition.
                Dialog dialog = (Dialog) this.argument;
                ((InputMethodManager) fragment.getContext().getSystemService("input_method"))
                        .hideSoftInputFromWindow(fragment.glucosePicker.getWindowToken(), 0);
                dialog.dismiss();
                return;
            default:
                StartLikeProActivity activity = (StartLikeProActivity) this.target;
                PremiumHelper helper = (PremiumHelper) this.argument;

                int i3 = StartLikeProActivity.d;
                Offer offer = activity.c;
                if (offer != null) {
                    // In debug mode, an offer with an empty SKU sets i to 1 and only closes the
                    // screen. Otherwise the purchase start is logged under "onboarding" before the
                    // launch.
                    if (helper.configuration.isDebugMode() && offer.sku.length() == 0) {
                        i = 1;
                    }
                    if (i != 0) {
                        activity.closeScreen();
                        return;
                    }
                    helper.analytics.onPurchaseStarted("onboarding", offer.sku);
                    // The coroutine runs in the activity's lifecycle scope, so it is cancelled
                    // when the activity is destroyed.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StartLikeProActivity.a(offer));
                    return;
                }
                // With a null offer the click does nothing.
                return;
        }
    }
}
