/*
 * Builds and shows a new title-less dialog from the systolic layout on each click. Its save button
 * gets the fragment, the dialog's EditText and the dialog, and its cancel button gets the fragment
 * and the dialog. prepareValues runs on the fragment before the buttons are wired.
 */
package app.glucose.history;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.blood.sugar.tracker.glucometer.Diary.test.diabetes.checker.info.glucose.convert.logger.health.fitness.monitor.history.R;

import java.util.Objects;

public final class SystolicDialogClickListener implements View.OnClickListener {
    public final GlucoseFragment glucoseFragment;

    public SystolicDialogClickListener(GlucoseFragment glucoseFragment) {
        this.glucoseFragment = glucoseFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Objects.requireNonNull(glucoseFragment);
        Dialog dialog = new Dialog(glucoseFragment.getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialogsystolic);
        EditText editText = dialog.findViewById(R.id.weight);

        glucoseFragment.prepareValues();
        dialog.findViewById(R.id.btnSave).setOnClickListener(new GlucoseMgSaveListener(glucoseFragment, editText, dialog));
        dialog.findViewById(R.id.btncancel).setOnClickListener(new CancelDialogListener2(glucoseFragment, dialog));
        dialog.show();
        // Attached after show, the dismiss listener still fires on any later dismissal of this
        // dialog, however it is closed.
        dialog.setOnDismissListener(new PulseDialogDismissListener(glucoseFragment));
    }
}
