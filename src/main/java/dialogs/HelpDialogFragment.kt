/*
 * Builds the help dialog in onCreateDialog, so DialogFragment rebuilds it after a configuration
 * change. The null OK listener only closes it.
 */
package dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.valsadex.sugardiary.R

/**
 * Shows the app's help text.
 */
class HelpDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.help)
            .setMessage(R.string.help_text)
            .setPositiveButton(R.string.ok, null)
            .create()
    }
}
