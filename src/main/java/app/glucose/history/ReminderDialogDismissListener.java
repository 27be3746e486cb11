package app.glucose.history;

import android.content.DialogInterface;

/**
 * Calls the fragment's refreshData (it closes the keyboard) whenever the mmol/L dialog closes,
 * however it was dismissed.
 */
public final class ReminderDialogDismissListener implements DialogInterface.OnDismissListener {
    public final GlucoseFragment fragment;

    public ReminderDialogDismissListener(GlucoseFragment glucoseFragment) {
        this.fragment = glucoseFragment;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        this.fragment.refreshData();
    }
}
