// Plain stand-in for a list-selection dialog of other code (not served by any registry); the app only casts to it in a branch of SettingsClickListener it never selects.
package selection;

import androidx.appcompat.app.AlertDialog;

public class SelectionDialog {
    public AlertDialog dialog;
}
