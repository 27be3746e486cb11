/*
 * Action 0 builds and shows the weight-entry dialog for a GlucoseFragment with save and cancel
 * listeners; any other value handles the negative button of the rate dialog. The target must match
 * the action's cast.
 */
package app.glucose.history;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.blood.sugar.tracker.glucometer.Diary.test.diabetes.checker.info.glucose.convert.logger.health.fitness.monitor.history.R;

import com.telriro.premiumhelper.AppPreferences;
import com.telriro.premiumhelper.PremiumHelper;
import com.telriro.premiumhelper.ui.rate.RateDialog;

public final class RateDialogClickListener implements View.OnClickListener {
    // Selects which click handler this instance runs.
    public final int action;
    public final Object target;

    public RateDialogClickListener(Fragment fragment, int action) {
        this.action = action;
        this.target = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                {
                    GlucoseFragment fragment = (GlucoseFragment) this.target;
                    Dialog dialog = new Dialog(fragment.getContext());
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    // The layout's EditText uses the same weight id as the pulse dialog, so the
                    // save listener reads its value through that reference.
                    dialog.setContentView(R.layout.weighcustomdialog);
                    EditText weightInput = dialog.findViewById(R.id.weight);
                    dialog.findViewById(R.id.btnSave).setOnClickListener(new WeightSaveListener(fragment, weightInput, dialog));
                    // No dismiss listener is added here, so closing this dialog through back or an
                    // outside tap skips the fragment callback that the pulse dialog triggers.
                    dialog.findViewById(R.id.btncancel).setOnClickListener(new CancelDialogListener2(fragment, dialog));
                    dialog.show();
                    return;
                }
            default:
                {
                    RateDialog rateDialog = (RateDialog) this.target;
                    AppPreferences ratePrefs = PremiumHelper.getInstance().preferences;
                    SharedPreferences.Editor editor = ratePrefs.sharedPreferences.edit();
                    // Stores the "negative" rate intent in the same preference key that the
                    // positive path fills with "positive", so the last choice overwrites the
                    // earlier one; unlike the positive path, no analytics event is logged.
                    editor.putString("rate_intent", "negative");
                    editor.apply();
                    // The flag is set before dismissal so that dismiss handling can see that the
                    // negative choice was made.
                    rateDialog.negativeSelected = true;
                    // Tolerates being called after the host has saved its state.
                    rateDialog.dismissAllowingStateLoss();
                    return;
                }
        }
    }
}
