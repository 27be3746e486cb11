package app.glucose.history;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class CancelKeyboardListener implements View.OnClickListener {
    public final GlucoseFragment owner;
    public final Dialog dialog;

    public CancelKeyboardListener(GlucoseFragment owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Hides the soft keyboard using the mg picker's window token, then closes the dialog. No
        // input is read or saved.
        InputMethodManager imm = (InputMethodManager) owner.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(owner.glucosePicker.getWindowToken(), 0);
        dialog.dismiss();
    }
}
