/*
 * Dispatches three settings clicks by action number and casts the shared target to the type that
 * each action expects. Only action 0 touches the premium helper; the others work on a dialog
 * object that the caller supplies.
 */
package app.glucose.history;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.telriro.premiumhelper.PremiumHelper;
import selection.SelectionDialog;

/**
 * Action 0 expects a ProfileFragment or SettingsFragment and shows the premium offering. Action 1
 * expects a Dialog to dismiss. Any other value expects a SelectionDialog to reopen.
 */
public final class SettingsClickListener implements View.OnClickListener {
    // Selects which click handler this instance runs.
    public final int action;
    public final Object target;

    public SettingsClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                {
                    Fragment fragment = (Fragment) this.target;
                    FragmentActivity activity = fragment.requireActivity();
                    // The label is passed along with the activity so that this entry point can be
                    // told apart from others, such as the main-screen call-to-action.
                    PremiumHelper.getInstance().showPremiumOffering(activity, "Remove ads button in settings");
                    return;
                }
            case 1:
                {
                    Dialog dialog = (Dialog) this.target;
                    dialog.dismiss();
                    return;
                }
            default:
                {
                    SelectionDialog selectionDialog = (SelectionDialog) this.target;
                    // getListView can return null for a dialog built without a list, so the list
                    // is reset only when one exists.
                    ListView listView = selectionDialog.dialog.getListView();
                    if (listView != null) {
                        // Scrolls the list back to its first item before the dialog is shown
                        // again, so a reopened dialog does not keep its old scroll position.
                        listView.setSelectionAfterHeaderView();
                    }
                    // Reuses the same dialog instance rather than building a new one.
                    selectionDialog.dialog.show();
                    return;
                }
        }
    }
}
