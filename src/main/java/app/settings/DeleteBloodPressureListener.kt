/*
 * Handles the confirm button of a delete dialog by removing one reading's row from the bplog
 * table. It then reloads all readings newest first into fragment.entries and builds new summary
 * and detail adapters on that list for both lists. The empty view is shown once no readings
 * remain, and the TabbedMain host is asked to refresh.
 */
package app.settings

import android.content.DialogInterface
import android.view.View
import app.glucose.history.BloodPressureAdapter
import app.glucose.history.BloodPressureDatabase
import app.glucose.history.DetailAdapter
import app.glucose.history.GlucoseReading
import app.glucose.history.RecordsFragment
import com.valsadex.sugardiary.TabbedMain

class DeleteBloodPressureListener(
    private val databaseHandler: BloodPressureDatabase,
    private val bloodPressure: GlucoseReading,
    private val fragment: RecordsFragment
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val where = "id = ?"
        // The reading's id is bound to the single placeholder in the where clause, so only the row
        // with that id is deleted.
        val whereArgs = arrayOf("")
        whereArgs[0] = bloodPressure.id.toString()
        val db = databaseHandler.writableDatabase
        db.delete("bplog", where, whereArgs)
        db.close()
        fragment.summaryAdapter.notifyDataSetChanged()
        fragment.detailAdapter.notifyDataSetChanged()
        // The reload happens after the delete, so the new list no longer holds the removed
        // reading.
        fragment.entries = ArrayList(databaseHandler.getAllBpLogsNewest())
        val adapter: BloodPressureAdapter = BloodPressureAdapter(
            fragment.activity,
            fragment.entries
        )
        fragment.summaryAdapter = adapter
        fragment.binding!!.list.adapter = adapter
        val statsAdapter: DetailAdapter = DetailAdapter(
            fragment.activity,
            fragment.entries
        )
        fragment.detailAdapter = statsAdapter
        fragment.binding!!.list1.adapter = statsAdapter
        if (fragment.entries.isEmpty()) {
            // The empty view is only made visible here and is never hidden.
            fragment.emptyView!!.visibility = View.VISIBLE
        }
        (fragment.activity as TabbedMain).refreshAll()
    }

}
