// Plain stand-in for a dialog base class of other code (not served by any registry); the app only casts to it in a branch of MultiActionClickListener2 it never selects.
package app.base;

import androidx.fragment.app.DialogFragment;

public class BaseDialogFragment extends DialogFragment {
    public static int ID;
}
