package app.glucose.history;

import android.content.DialogInterface;

/**
 * Calls the fragment's refreshData (it closes the keyboard) whenever the mg/dL dialog closes,
 * however it was dismissed.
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
