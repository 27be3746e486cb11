package app.glucose.history;

import android.app.Dialog;
import android.view.View;

import com.telriro.premiumhelper.ui.startlikepro.StartLikeProActivity;

/**
 * kind selects the action and target must match it: 0 expects a Dialog to dismiss, any other kind
 * a StartLikeProActivity whose closeScreen() is called. A mismatch throws ClassCastException.
 */
public final class ActionClickListener
        implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;

    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                Dialog dialog = (Dialog) this.target;
                dialog.dismiss();
                return;
            default:
                StartLikeProActivity startLikeProActivity = (StartLikeProActivity) this.target;
                startLikeProActivity.closeScreen();
                return;
        }
    }
}
