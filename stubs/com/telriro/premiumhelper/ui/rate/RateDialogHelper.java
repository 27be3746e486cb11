// Plain stand-in for the ads/billing/rating SDK's rate helper (not served by any registry).
package com.telriro.premiumhelper.ui.rate;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public final class RateDialogHelper {
    // The last rate dialog shown; null until one is shown.
    public RateDialog shownDialog;

    /**
     * theme is a style resource for the dialog, or -1 for the default; callback may be null.
     */
    public void show(FragmentManager fragmentManager, int theme, boolean fromRelaunch, RateCallback callback) {
        RateDialog dialog = new RateDialog();
        Bundle arguments = new Bundle();
        arguments.putBoolean("from_relaunch", fromRelaunch);
        dialog.setArguments(arguments);
        if (theme != -1) {
            dialog.setStyle(DialogFragment.STYLE_NORMAL, theme);
        }
        dialog.callback = callback;
        dialog.show(fragmentManager, "RATE_DIALOG");
        shownDialog = dialog;
    }
}
