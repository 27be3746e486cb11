/*
 * Save handler that writes a typed whole number into the owner's heartRatePicker, hides the soft
 * keyboard and closes the dialog.
 */
package app.glucose.history;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class GlucoseSaveListener implements View.OnClickListener {
    public final GlucoseFragment owner;
    public final EditText editText;
    public final Dialog dialog;

    public GlucoseSaveListener(GlucoseFragment owner, EditText editText, Dialog dialog) {
        this.owner = owner;
        this.editText = editText;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Empty text does nothing, so the dialog and keyboard stay up until something is typed or
        // Cancel is pressed.
        if (!editText.getText().toString().isEmpty()) {
            // Only values below 201 move the pulse picker. Larger values are dropped, but the
            // keyboard is hidden and the dialog closes.
            if (Integer.parseInt(editText.getText().toString()) < 201) {
                owner.heartRatePicker.setValue(Integer.parseInt(editText.getText().toString()));
            }
            InputMethodManager imm = (InputMethodManager) owner.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // The window token comes from glucosePicker, not from the dialog's own field.
            imm.hideSoftInputFromWindow(owner.glucosePicker.getWindowToken(), 0);
            dialog.dismiss();
        }
    }
}
