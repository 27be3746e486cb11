package app.glucose.history;

import android.content.DialogInterface;

/**
 * Reloads the fragment's data whenever the pulse dialog closes, however it was dismissed.
 */
public final class PulseDialogDismissListener implements DialogInterface.OnDismissListener {
    public final GlucoseFragment fragment;

    public PulseDialogDismissListener(GlucoseFragment glucoseFragment) {
        this.fragment = glucoseFragment;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        this.fragment.refreshData();
    }
}
