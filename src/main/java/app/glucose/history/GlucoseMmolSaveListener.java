package app.glucose.history;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.blood.sugar.tracker.glucometer.Diary.test.diabetes.checker.info.glucose.convert.logger.health.fitness.monitor.history.R;

public class GlucoseMmolSaveListener implements View.OnClickListener {
    public final GlucoseFragment owner;
    public final EditText editText;
    public final Dialog dialog;

    public GlucoseMmolSaveListener(GlucoseFragment owner, EditText editText, Dialog dialog) {
        this.owner = owner;
        this.editText = editText;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Empty input, and text that is not a number such as a lone ".", leave the keyboard and
        // dialog as they are.
        try {
            Float.parseFloat(editText.getText().toString());
        } catch (NumberFormatException e) {
            return;
        }
        if (!editText.getText().toString().isEmpty()) {
            // Values of 16 and above skip the picker and stage update. The keyboard is still
            // hidden and the dialog closed.
            if (Float.parseFloat(editText.getText().toString()) < 16) {
                // Picker value n shows mmolValues[n - 1] = n / 10, so 7.9 selects value 79.
                owner.mmolPicker.setValue(Math.round(Float.parseFloat(editText.getText().toString()) * 10));
                // Each band starts just above the one before, so 10.55 is borderline like the 10.6
                // the picker shows. Doubles are parsed, as 4.3f widened is above 4.3.
                if (Double.parseDouble(editText.getText().toString()) <= 4.3d) {
                    owner.stageLabel.setText(owner.getString(R.string.low));
                    owner.stageLayout.setBackgroundResource(R.drawable.optimal_stage);
                } else if (Double.parseDouble(editText.getText().toString()) <= 10.5d) {
                    owner.stageLabel.setText(owner.getString(R.string.normal));
                    owner.stageLayout.setBackgroundResource(R.drawable.normal_stage);
                } else if (Double.parseDouble(editText.getText().toString()) <= 15) {
                    owner.stageLabel.setText(owner.getString(R.string.borderline));
                    owner.stageLayout.setBackgroundResource(R.drawable.stage2_stage);
                } else {
                    owner.stageLabel.setText(owner.getString(R.string.high));
                    owner.stageLayout.setBackgroundResource(R.drawable.stage3_stage);
                }
            }
            // Hides the keyboard using the mg picker's window token before dismissing, the same as
            // Cancel does.
            InputMethodManager imm = (InputMethodManager) owner.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(owner.glucosePicker.getWindowToken(), 0);
            dialog.dismiss();
        }
    }
}
