/*
 * Shows the stored glucose readings, newest first, in two ListViews fed by one list, and wires the
 * buttons for reminders, view switching, settings, clearing and rating. onAttach adds the fragment
 * to TabbedMain's refreshables and onDestroy removes it; TabbedMain calls refresh to reload from
 * the database. onCreateView must run before refresh or any listener, because it binds the views
 * and sets prefs, which getPrefs returns. The "detailview" preference picks which list is visible,
 * and the other is gone.
 */
package app.glucose.history

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import app.ui.binding.ListBinding
import com.blood.sugar.tracker.glucometer.Diary.test.diabetes.checker.info.glucose.convert.logger.health.fitness.monitor.history.R
import com.valsadex.sugardiary.TabbedMain
import java.util.Date

class RecordsFragment : Fragment(), TabbedMain.Refreshable {
    /**
     * Row adapters for list and list1. onCreateView and refresh always build new ones over the
     * current entries instead of updating the old ones.
     */
    lateinit var summaryAdapter: BloodPressureAdapter
    lateinit var detailAdapter: DetailAdapter
    var loaded: Boolean = false
    /**
     * The single list that both adapters read. refresh swaps in a new ArrayList, so a reference
     * kept from before a refresh no longer matches what the lists show.
     */
    @JvmField var entries: ArrayList<GlucoseReading> = arrayListOf()
    /**
     * Holds the inverse of the "detailview" preference: false while list1 shows, true while list
     * shows.
     */
    @JvmField var detailMode: Boolean = true
    @JvmField var emptyView: TextView? = null
    @JvmField var settingsContainer: LinearLayout? = null
    @JvmField var historyVisible: Boolean = true
    /**
     * Set in onCreateView; calling getPrefs before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var prefs: SharedPreferences
    var viewCache: MutableMap<Int, View> = mutableMapOf()
    @JvmField var binding: ListBinding? = null

    @SuppressLint("SetTextI18n")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent, so the root's XML layout params are not applied here; the
        // fragment manager attaches the returned root.
        val bindingRoot = inflater.inflate(R.layout.fragment_records, null, false)

        // Fails with the resource name of the first view the layout lacks
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + bindingRoot.resources.getResourceName(id))

        // Each lookup returns null when the id is absent. missingView returns Nothing, so the
        // elvis operator either yields the view or throws with that id's resource name.
        val change = ViewBindings.findChildViewById<ImageView>(bindingRoot, R.id.change)
            ?: missingView(R.id.change)
        val containerData = ViewBindings.findChildViewById<LinearLayout>(bindingRoot, R.id.containerData)
            ?: missingView(R.id.containerData)
        val containerSetting = ViewBindings.findChildViewById<LinearLayout>(bindingRoot, R.id.containerSetting)
            ?: missingView(R.id.containerSetting)
        val deleteInfo = ViewBindings.findChildViewById<TextView>(bindingRoot, R.id.deleteInfo)
            ?: missingView(R.id.deleteInfo)
        val erase = ViewBindings.findChildViewById<LinearLayout>(bindingRoot, R.id.erase)
            ?: missingView(R.id.erase)
        // The layout root must be a FrameLayout, or this cast throws ClassCastException.
        val frame = bindingRoot as FrameLayout
        val list = ViewBindings.findChildViewById<ListView>(bindingRoot, R.id.list)
            ?: missingView(R.id.list)
        val list1 = ViewBindings.findChildViewById<ListView>(bindingRoot, R.id.list1)
            ?: missingView(R.id.list1)
        val noDataData = ViewBindings.findChildViewById<TextView>(bindingRoot, R.id.noDataData)
            ?: missingView(R.id.noDataData)
        val rate = ViewBindings.findChildViewById<LinearLayout>(bindingRoot, R.id.rate)
            ?: missingView(R.id.rate)
        val reminder = ViewBindings.findChildViewById<LinearLayout>(bindingRoot, R.id.reminder)
            ?: missingView(R.id.reminder)
        val settings = ViewBindings.findChildViewById<ImageView>(bindingRoot, R.id.settings)
            ?: missingView(R.id.settings)
        val support = ViewBindings.findChildViewById<LinearLayout>(bindingRoot, R.id.support)
            ?: missingView(R.id.support)
        val terms = ViewBindings.findChildViewById<LinearLayout>(bindingRoot, R.id.terms)
            ?: missingView(R.id.terms)
        val tittle = ViewBindings.findChildViewById<TextView>(bindingRoot, R.id.tittle)
            ?: missingView(R.id.tittle)
        val tool = ViewBindings.findChildViewById<LinearLayout>(bindingRoot, R.id.tool)
            ?: missingView(R.id.tool)
        // frame fills both the root slot and the frame slot of ListBinding.
        binding = ListBinding(
            frame, change, containerData, containerSetting, deleteInfo, erase, frame, list, list1,
            noDataData, rate, reminder, settings, support, terms, tittle, tool
        )

        // The same "mypref" file holds the view mode and the reminder settings.
        prefs = requireContext().getSharedPreferences("mypref", Context.MODE_PRIVATE)
        settingsContainer = containerSetting
        // A new helper is made per call; onViewCreated and refresh each create their own.
        val dbHelper = BloodPressureDatabase(context)
        entries = ArrayList(dbHelper.getAllBpLogsNewest())
        summaryAdapter = BloodPressureAdapter(activity, entries)
        summaryAdapter.notifyDataSetChanged()
        detailAdapter = DetailAdapter(activity, entries)
        detailAdapter.notifyDataSetChanged()
        binding!!.list.adapter = summaryAdapter
        binding!!.list1.adapter = detailAdapter
        // With no saved choice the default true applies: list1 with detailAdapter shows, list is
        // gone and detailMode becomes false.
        if (getPrefs().getBoolean("detailview", true)) {
            binding!!.list1.isVisible = true
            binding!!.list.isGone = true
            detailMode = false
        } else {
            binding!!.list1.isGone = true
            binding!!.list.isVisible = true
            detailMode = true
        }
        emptyView = noDataData
        // Only ever made visible here, never hidden; refresh sets it both ways.
        if (entries.isEmpty()) {
            emptyView!!.visibility = View.VISIBLE
        }
        // Each list gets its own long-click and click handlers; only the long-click handlers
        // receive dbHelper.
        binding!!.list.onItemLongClickListener = DeleteEntryLongClickListener(this, dbHelper)
        binding!!.list.onItemClickListener = MetricLogClickListener(this)
        binding!!.list1.onItemLongClickListener = DeleteEntryContextListener(this, dbHelper)
        binding!!.list1.onItemClickListener = EnglishLogClickListener(this)
        binding!!.list.invalidate()
        binding!!.list1.invalidate()
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only viewCache is cleared. binding, emptyView and the adapters keep the old views until
        // the next onCreateView replaces them.
        viewCache.clear()
    }

    override fun onAttach(context: Context) {
        // The context must be a TabbedMain with refreshables set, or the cast or !! throws.
        // Registration happens before any view exists.
        super.onAttach(context)
        (context as TabbedMain).refreshables!!.add(this)
    }


    override fun onDestroy() {
        // The fragment must still have a TabbedMain activity here; a null activity makes the cast
        // throw.
        super.onDestroy()
        (getActivity() as TabbedMain).refreshables!!.remove(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val date = Date()
        val dbhelper = BloodPressureDatabase(context)
        // One Date is captured when the view is created. ReminderClickListener shows it when no
        // hour is saved, so the default time is the view-creation time, not the click time.
        binding!!.remide.setOnClickListener(ReminderClickListener(this, date))
        binding!!.change.setOnClickListener(DetailViewToggleListener(this))
        binding!!.settings.setOnClickListener(HistoryRateClickListener(this, 1))
        binding!!.erase.setOnClickListener(DeleteClickListener(this, dbhelper))
        binding!!.rate.setOnClickListener(MultiActionClickListener2(this, 0))
    }

    override fun refresh() {
        // Needs onCreateView to have run, since binding and emptyView are dereferenced with !!.
        // Rebuilds both adapters over a fresh query and toggles the empty-state text. For example,
        // after the last reading is removed, entries is empty and noDataData becomes visible.
        val dbHandler = BloodPressureDatabase(context)

        // Load all records from DB
        entries = ArrayList(dbHandler.getAllBpLogsNewest())

        summaryAdapter = BloodPressureAdapter(activity, entries)
        summaryAdapter.notifyDataSetChanged()
        binding!!.list.adapter = summaryAdapter

        detailAdapter = DetailAdapter(activity, entries)
        detailAdapter.notifyDataSetChanged()
        binding!!.list1.adapter = detailAdapter
        emptyView!!.isVisible = entries.isEmpty()
    }

    /**
     * AlarmSaveListener and ReminderClickListener read and write the "alarm", "hour" and "minutes"
     * keys through this; onCreateView reads "detailview".
     */
    fun getPrefs(): SharedPreferences = prefs
}
