/*
 * Builds and shows a title-less dialog from the dialogdiastolic layout. Its Save button parses the
 * weight field as an mmol value and updates mmolPicker and the stage. Its Cancel button hides the
 * keyboard and closes the dialog. The owner's ReminderDialogDismissListener runs whenever the
 * dialog goes away.
 */
package app.glucose.history;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.blood.sugar.tracker.glucometer.Diary.test.diabetes.checker.info.glucose.convert.logger.health.fitness.monitor.history.R;

public final class WeightDialogOpener implements View.OnClickListener {
    public final GlucoseFragment owner;

    public WeightDialogOpener(GlucoseFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        final Dialog dialog = new Dialog(owner.getContext());
        // FEATURE_NO_TITLE has to be requested before setContentView, because Android rejects
        // window features once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialogdiastolic);

        final EditText input = dialog.findViewById(R.id.weight);
        owner.prepareDialog();

        Button btnSave = dialog.findViewById(R.id.btnSave);
        btnSave.setOnClickListener(new GlucoseMmolSaveListener(owner, input, dialog));

        Button btnCancel = dialog.findViewById(R.id.btncancel);
        btnCancel.setOnClickListener(new CancelKeyboardListener(owner, dialog));

        dialog.show();
        // The dismiss listener is attached after show, but it still runs when the Save or Cancel
        // button later dismisses the dialog.
        dialog.setOnDismissListener(new ReminderDialogDismissListener(owner));
    }
}
