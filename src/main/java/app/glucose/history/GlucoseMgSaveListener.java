/*
 * Save handler for the mg entry dialog. It parses the text as a whole number, moves glucosePicker
 * to that value and sets the stage label and background by band: up to 75 low, 76 to 140 normal,
 * 141 to 200 borderline, 201 and up high. Empty text leaves the dialog open. Unlike the other save
 * listeners, this one does not hide the soft keyboard.
 */
package app.glucose.history;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.blood.sugar.tracker.glucometer.Diary.test.diabetes.checker.info.glucose.convert.logger.health.fitness.monitor.history.R;

public class GlucoseMgSaveListener implements View.OnClickListener {
    public final GlucoseFragment owner;
    public final EditText editText;
    public final Dialog dialog;

    public GlucoseMgSaveListener(GlucoseFragment owner, EditText editText, Dialog dialog) {
        this.owner = owner;
        this.editText = editText;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The text is parsed again for every comparison. It must stay a plain integer throughout,
        // because parseInt accepts no decimal point.
        if (!editText.getText().toString().isEmpty()) {
            // Values of 281 and above change neither the picker nor the stage. The dialog still
            // closes.
            if (Integer.parseInt(editText.getText().toString()) < 281) {
                owner.glucosePicker.setValue(Integer.parseInt(editText.getText().toString()));
                // Example: 150 fails the low test, fails the 76 to 140 test and matches 141 to
                // 200, so it is labelled borderline.
                if (Integer.parseInt(editText.getText().toString()) <= 75) {
                    owner.stageLabel.setText(owner.getString(R.string.low));
                    owner.stageLayout.setBackgroundResource(R.drawable.optimal_stage);
                } else if (Integer.parseInt(editText.getText().toString()) >= 76 && Integer.parseInt(editText.getText().toString()) <= 140) {
                    owner.stageLabel.setText(owner.getString(R.string.normal));
                    owner.stageLayout.setBackgroundResource(R.drawable.normal_stage);
                } else if (Integer.parseInt(editText.getText().toString()) >= 141 && Integer.parseInt(editText.getText().toString()) <= 200) {
                    owner.stageLabel.setText(owner.getString(R.string.borderline));
                    owner.stageLayout.setBackgroundResource(R.drawable.stage2_stage);
                } else if (Integer.parseInt(editText.getText().toString()) >= 201) {
                    owner.stageLabel.setText(owner.getString(R.string.high));
                    owner.stageLayout.setBackgroundResource(R.drawable.stage3_stage);
                }
            }
            dialog.dismiss();
        }
    }
}
