/*
 * Closes the given dialog on click. The fragment passed to the constructor is not kept, and
 * nothing is saved.
 */
package app.glucose.history;

import android.app.Dialog;
import android.view.View;

public class DismissDialogListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissDialogListener(GlucoseFragment glucoseFragment, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
