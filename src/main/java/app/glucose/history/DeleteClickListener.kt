/*
 * Asks for confirmation before deleting. Only the "Yes" handler, ClearConfirmListener, receives
 * the database and fragment; "No" goes to the shared CancelDialogListener instance, so nothing
 * changes unless "Yes" is pressed.
 */
package app.glucose.history

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.blood.sugar.tracker.glucometer.Diary.test.diabetes.checker.info.glucose.convert.logger.health.fitness.monitor.history.R

class DeleteClickListener(
    private val fragment: RecordsFragment,
    private val databaseHandler: BloodPressureDatabase
) : View.OnClickListener {
    override fun onClick(v: View) {
        val alertDialog = AlertDialog.Builder(fragment.requireContext())

        alertDialog.apply {
            setTitle(fragment.getString(R.string.delete_entry))

            setMessage(fragment.getString(R.string.are_you_sure_you_want_to_delete_this_entry))

            setPositiveButton("Yes", ClearConfirmListener(databaseHandler, fragment))

            setNegativeButton("No", CancelDialogListener.instance)

            setIcon(android.R.drawable.stat_sys_warning)
            // show() is called inside apply, so the builder creates and displays the dialog in one
            // step.
            show()
        }
    }
}
