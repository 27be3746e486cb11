/*
 * Static helpers for activities: hiding the keyboard by window token, requesting a permission with
 * fixed rationale and settings dialogs, and showing an interstitial ad through PremiumHelper on a
 * page change.
 */
package utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.telriro.permissions.PermissionRequester;
import com.telriro.premiumhelper.PremiumHelper;

import app.ui.PermissionRationaleDialog;
import app.ui.PermissionSettingsDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Small screen helpers: the soft keyboard, the notification permission and the ad shown on a page
 * change.
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // With nothing focused, the decor view still supplies a window token, so the hide call
        // always gets a view.
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Asks for the requester's permission, explaining first if the user refused once and offering
     * the app's notification settings if refused for good. callback (may be null) gets true when
     * the permission is granted, false when it is refused.
     */
    @SuppressWarnings("unchecked")
    public static void requestPermission(PermissionRequester requester, Function1<? super Boolean, Unit> callback) {
        // The same two dialog singletons are passed on every request, so every caller shows the
        // same rationale and settings prompts.
        requester.request(PermissionRationaleDialog.INSTANCE, PermissionSettingsDialog.INSTANCE, callback);
    }

    public static void onPageChanged(Activity activity) {
        PremiumHelper.getInstance().showInterstitialAd(activity);
    }
}
