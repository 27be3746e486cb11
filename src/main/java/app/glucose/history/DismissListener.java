/*
 * Tells a GlucoseFragment when a dialog it listens to is dismissed, by forwarding onDismiss to the
 * fragment's onDialogDismissed.
 */
package app.glucose.history;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnDismissListener {
    public final GlucoseFragment target;

    public DismissListener(GlucoseFragment target) {
        this.target = target;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        target.onDialogDismissed();
    }

}
