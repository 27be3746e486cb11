package app.settings

import android.content.DialogInterface
import android.view.View
import com.valsadex.sugardiary.BloodPressureFragment
import com.valsadex.sugardiary.TabbedMain

/**
 * Deletes one reading from the bplog table when the dialog's positive button is pressed, then
 * rebuilds both lists.
 */
class DeleteBloodPressureListener(
    private val databaseHandler: ReadingRepository,
    private val bloodPressure: Reading,
    private val fragment: BloodPressureFragment
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val where = "id = ?"
        val whereArgs = arrayOf("")
        whereArgs[0] = bloodPressure.id.toString()
        val db = databaseHandler.writableDatabase
        db.delete("bplog", where, whereArgs)
        db.close()
        fragment.adapter!!.notifyDataSetChanged()
        fragment.statsAdapter!!.notifyDataSetChanged()
        // New adapters are built over the reloaded list, because the old ones still hold the list
        // from before the delete.
        fragment.readings = ArrayList(databaseHandler.getAll())
        val adapter: ReadingAdapter = ReadingAdapter(
            fragment.activity,
            fragment.readings
        )
        fragment.adapter = adapter
        fragment.binding.list.adapter = adapter
        val statsAdapter: ReadingStatsAdapter = ReadingStatsAdapter(
            fragment.activity,
            fragment.readings
        )
        fragment.statsAdapter = statsAdapter
        fragment.binding.statsList.adapter = statsAdapter
        // This listener only ever shows the empty view and never hides it.
        if (fragment.readings.isEmpty()) {
            fragment.emptyView!!.visibility = View.VISIBLE
        }
        (fragment.activity as TabbedMain).refreshAll()
    }

}
