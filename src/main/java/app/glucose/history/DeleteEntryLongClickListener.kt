/*
 * Answers a long press on a records row with a delete confirmation built on the fragment's
 * activity; yes goes to a DeleteConfirmListener holding the database, the reading and the
 * fragment.
 */
package app.glucose.history

import android.view.View
import android.widget.AdapterView

import androidx.appcompat.app.AlertDialog

import com.blood.sugar.tracker.glucometer.Diary.test.diabetes.checker.info.glucose.convert.logger.health.fitness.monitor.history.R

class DeleteEntryLongClickListener(
    val fragment: RecordsFragment,
    val databaseHandler: BloodPressureDatabase
) : AdapterView.OnItemLongClickListener {
    public override fun onItemLongClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long): Boolean {
        // The reading is fetched by list position before the dialog opens, so fragment.entries
        // must be in the same order as the adapter rows.
        val item = fragment.entries[position]
        AlertDialog.Builder(fragment.requireActivity())
            .setTitle(fragment.getString(R.string.delete_entry))
            .setMessage(fragment.getString(R.string.are_you_sure_you_want_to_delete_this_entry))
            .setPositiveButton(
                fragment.getString(R.string.yes),
                DeleteConfirmListener(databaseHandler, item, fragment)
            )
            .setNegativeButton(
                "Cancel",
                CancelDialogListener.instance
            )
            .setIcon(android.R.drawable.stat_sys_warning)
            .show()
        return true
    }
}
