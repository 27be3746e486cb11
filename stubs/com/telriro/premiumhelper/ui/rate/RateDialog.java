// Plain stand-in for the ads/billing/rating SDK's rate dialog (not served by any registry).
package com.telriro.premiumhelper.ui.rate;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.glucose.history.HistoryRateClickListener;
import app.glucose.history.RateDialogClickListener;

/**
 * Asks whether the user likes the app. The app's own listeners handle the buttons: the positive one
 * opens the store page and stores rate_intent=positive, the negative one stores
 * rate_intent=negative.
 */
public final class RateDialog extends DialogFragment {

    public enum Mode {
        VALIDATE_INTENT,
        ALL,
        NONE
    }

    public boolean positiveSelected;
    public boolean negativeSelected;
    // Told when the user closes the dialog (not when it goes away with a configuration change); may
    // be null.
    RateCallback callback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        TextView message = new TextView(context);
        message.setText("Do you enjoy the app? Please rate it on the store.");
        layout.addView(message);
        Button positive = new Button(context);
        positive.setText("Rate");
        positive.setOnClickListener(new HistoryRateClickListener(this, 3));
        layout.addView(positive);
        Button negative = new Button(context);
        negative.setText("Not now");
        negative.setOnClickListener(new RateDialogClickListener(this, 1));
        layout.addView(negative);
        return layout;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (callback != null && !isStateSaved()) {
            callback.onRateFlowComplete();
        }
    }
}
