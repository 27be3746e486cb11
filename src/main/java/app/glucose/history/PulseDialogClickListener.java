/*
 * Action 0 builds and shows the pulse-entry dialog for a GlucoseFragment and wires its save,
 * cancel and dismiss handling to that fragment; any other value closes a RelaunchPremiumActivity.
 * The target must match the action's cast.
 */
package app.glucose.history;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.blood.sugar.tracker.glucometer.Diary.test.diabetes.checker.info.glucose.convert.logger.health.fitness.monitor.history.R;
import com.telriro.premiumhelper.ui.relaunch.RelaunchPremiumActivity;

public final class PulseDialogClickListener implements View.OnClickListener {
    // Selects which click handler this instance runs.
    public final int action;
    public final Object target;

    public PulseDialogClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                {
                    GlucoseFragment fragment = (GlucoseFragment) this.target;
                    Dialog dialog = new Dialog(fragment.getContext());
                    // The title feature must be requested before setContentView, or Dialog throws.
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.dialogpulse);
                    EditText pulseInput = dialog.findViewById(R.id.weight);
                    // The fragment is prepared before the buttons are wired, so the save and
                    // cancel listeners act on prepared fragment state.
                    fragment.prepareDialog();
                    // The save listener gets the same EditText and dialog so it can read the
                    // entered pulse and close this dialog instance.
                    dialog.findViewById(R.id.btnSave).setOnClickListener(new GlucoseSaveListener(fragment, pulseInput, dialog));
                    dialog.findViewById(R.id.btncancel).setOnClickListener(new SwitchClickListener(fragment, dialog, 0));
                    dialog.show();
                    // Set after show, but it still fires on any later dismissal, whether from
                    // save, cancel or back.
                    dialog.setOnDismissListener(new DismissListener(fragment));
                    return;
                }
            default:
                {
                    RelaunchPremiumActivity activity = (RelaunchPremiumActivity) this.target;
                    activity.finish();
                    return;
                }
        }
    }
}
