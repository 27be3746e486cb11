/*
 * Cancels the dialog it is attached to when a button is clicked. It holds no state, so one shared
 * instance is enough.
 */
package app.glucose.history;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {

    public static final CancelDialogListener instance = new CancelDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        dialog.cancel();
    }

}
