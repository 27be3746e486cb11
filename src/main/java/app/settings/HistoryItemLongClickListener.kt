/*
 * Handles a long press on a history row by asking for confirmation before deleting that reading.
 * The reading is looked up from the fragment's entries and passed to DeleteBloodPressureListener,
 * which runs on the positive button. Cancel uses the shared CancelDialogListener.
 */
package app.settings

import android.view.View
import android.widget.AdapterView
import androidx.appcompat.app.AlertDialog
import app.glucose.history.BloodPressureDatabase
import app.glucose.history.CancelDialogListener
import app.glucose.history.RecordsFragment
import com.valsadex.sugardiary.R

class HistoryItemLongClickListener(
    private val databaseHandler: BloodPressureDatabase,
    private val fragment: RecordsFragment
) : AdapterView.OnItemLongClickListener {
    override fun onItemLongClick(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ): Boolean {
        // position indexes fragment.entries directly.
        val reading = fragment.entries[position]

        val alertDialog = AlertDialog.Builder(fragment.requireActivity())
        alertDialog.setTitle(fragment.getString(R.string.delete_sugar_records))
        alertDialog.setMessage(fragment.getString(R.string.are_you_sure_you_want_to_delete_this_records))

        // The reading is captured before the dialog opens, so the delete acts on the row that was
        // pressed.
        alertDialog.setPositiveButton(
            fragment.getString(R.string.delete),
            DeleteBloodPressureListener(databaseHandler, reading, fragment)
        )

        alertDialog.setNegativeButton("Cancel", CancelDialogListener.instance)
        alertDialog.setIcon(android.R.drawable.stat_sys_warning)
        alertDialog.show()

        // Returning true consumes the long press, so no ordinary item click follows it.
        return true
    }
}
