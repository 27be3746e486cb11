package app.glucose.history;

import android.content.DialogInterface;

/**
 * Reloads the fragment's data whenever the reminder dialog closes, however it was dismissed.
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
