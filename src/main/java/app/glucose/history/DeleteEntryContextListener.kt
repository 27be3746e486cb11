/*
 * Answers a long press on a records row with an alert asking whether to delete that reading; yes
 * goes to a ResetConfirmListener holding the database, the reading and the fragment, and cancel
 * goes to the shared CancelDialogListener.
 */
package app.glucose.history

import android.view.View
import android.widget.AdapterView

import androidx.appcompat.app.AlertDialog

import com.blood.sugar.tracker.glucometer.Diary.test.diabetes.checker.info.glucose.convert.logger.health.fitness.monitor.history.R

class DeleteEntryContextListener(
    val fragment: RecordsFragment,
    val databaseHandler: BloodPressureDatabase
) : AdapterView.OnItemLongClickListener {

    public override fun onItemLongClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long): Boolean {
        val item = fragment.entries[position]
        AlertDialog.Builder(fragment.requireContext())
            .setTitle(fragment.getString(R.string.delete_entry))
            .setMessage(fragment.getString(R.string.are_you_sure_you_want_to_delete_this_entry))
            .setPositiveButton(
                fragment.getString(R.string.yes),
                ResetConfirmListener(databaseHandler, item, fragment)
            )
            .setNegativeButton("Cancel", CancelDialogListener.instance)
            .setIcon(android.R.drawable.stat_sys_warning)
            .show()
        // Returning true consumes the long press, so the list does not also report a click.
        return true
    }
}
