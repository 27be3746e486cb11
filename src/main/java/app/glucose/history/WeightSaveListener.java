/*
 * Save handler that records a weight as a whole number of kilograms. It updates the owner's weight
 * label, weight field and unit string, and stores the weight and unit code 1 in the owner's
 * preferences. Empty text leaves the dialog open.
 */
package app.glucose.history;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

public final class WeightSaveListener implements View.OnClickListener {
    public final GlucoseFragment owner;
    public final EditText editText;
    public final Dialog dialog;

    public WeightSaveListener(GlucoseFragment owner, EditText editText, Dialog dialog) {
        this.owner = owner;
        this.editText = editText;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (!editText.getText().toString().isEmpty()) {
            // Example: typing 72 shows "72 kg" and sets weight to 72.
            owner.weightText.setText(editText.getText().toString() + " kg");
            owner.weight = Integer.parseInt(editText.getText().toString());
            owner.weightUnit = "kg";

            // Each value gets its own editor and synchronous commit. The weight is written before
            // the unit code.
            owner.prefs.edit().putInt(owner.weightKey, Integer.valueOf(editText.getText().toString())).commit();
            owner.prefs.edit().putInt(owner.unitKey, 1).commit();

            dialog.dismiss();
        }
    }
}
