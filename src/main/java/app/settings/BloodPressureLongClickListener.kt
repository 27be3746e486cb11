package app.settings

import android.view.View
import android.widget.AdapterView
import androidx.appcompat.app.AlertDialog
import app.glucose.history.BloodPressureDatabase
import app.glucose.history.CancelDialogListener
import app.glucose.history.RecordsFragment
import com.valsadex.sugardiary.R

/**
 * Long-click listener for blood pressure entries in the main list.
 *
 * A long click on an entry asks for confirmation before the entry is deleted.
 *
 * @property databaseHandler The database handler instance used to interact with the database.
 * @property fragment A reference to the parent fragment holding the readings.
 *
 * @constructor Creates a blood pressure long click listener with the given database handler and fragment.
 *
 */
class BloodPressureLongClickListener(
    private val databaseHandler: BloodPressureDatabase,
    private val fragment: RecordsFragment
) : AdapterView.OnItemLongClickListener {

    /**
     * Handles the long-click event on a list item.
     *
     * Shows a confirmation dialog asking if the user wants to delete the selected blood pressure entry.
     * If the user confirms, deletes the entry from the database.
     *
     * @param parent The AdapterView where the long click occurred.
     * @param view The view within which the long click occurred.
     * @param position The position of the view in the adapter.
     * @param id The row id of the item that was long-clicked.
     * @return Always true, the long click is consumed.
     */
    override fun onItemLongClick(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ): Boolean {
        // The reading is looked up by adapter position, so fragment.entries must be in the same
        // order the list shows.
        val bloodPressure = fragment.entries[position]
        AlertDialog.Builder(fragment.requireContext()).apply {
            setTitle(fragment.getString(R.string.delete))
            setMessage(fragment.getString(R.string.deleteConfirm))
            // The reading is bound now. Only the positive button deletes, and it removes this
            // entry even if the list is reloaded before confirming.
            setPositiveButton(fragment.getString(R.string.yes), DeleteBloodPressureListener(
                databaseHandler,
                bloodPressure,
                fragment
            ))
            setNegativeButton("Cancel", CancelDialogListener.instance)
            setIcon(android.R.drawable.stat_sys_warning)
        }.show()
        // Returning true consumes the long click, so no ordinary item click is fired for it.
        return true
    }
}
