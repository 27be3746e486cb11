/*
 * Shows statistics and charts for the rows returned by BloodPressureDatabase.getAllBpLogsNewest,
 * in two tabs inside one layout. The statistics tab has a pie chart of band totals and text views
 * for the maximum, minimum, average and a "normal" reading. The charts tab has two line charts,
 * one for the systolic field and one for the diastolic field, filtered by an Int option (1 all, 2
 * today, 3 this week, 4 this month). onCreateView binds every view, creates the repository, wires
 * the tab, filter, pie-unit and toggle listeners, draws the line charts once and fills the summary
 * text once. Each redraw reads the whole log list from the repository again, so the charts follow
 * the current database contents. The fragment adds itself to the host TabbedMain's refreshables in
 * onAttach and removes itself in onDestroy, under a lock on the activity both times.
 */
package com.valsadex.sugardiary

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Handler
import android.text.format.DateFormat
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import base.BaseFragment
import app.settings.DateAxisFormatter
import app.glucose.history.BloodPressureDatabase
import app.glucose.history.GlucoseReading
import app.ui.ChartMarkerView
import app.ui.PieValueFormatter
import ui.ThemeUtils
import utils.ViewUtils

import com.github.mikephil.charting.animation.Easing
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.LegendEntry
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.utils.ColorTemplate

import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Implements TabbedMain.Refreshable so the host activity can keep it in its refreshables list and
 * call refresh on it.
 */
class StatisticsFragment : BaseFragment(), TabbedMain.Refreshable {
    /**
     * Created in onCreateView. Every chart and pie method reads from it, so none of them may run
     * before onCreateView has assigned it.
     */
    private lateinit var readingRepository: BloodPressureDatabase

    private lateinit var pieChart: PieChart

    /**
     * Shows the diastolic field of the minimum reading found in onCreateView.
     */
    private lateinit var lowestDateText: TextView

    /**
     * The four filter buttons act as a pill group: each click gives the tapped button the selected
     * background and the other three the unselected one.
     */
    private lateinit var allFilterButton: Button
    private lateinit var todayFilterButton: Button
    private lateinit var weekFilterButton: Button
    private lateinit var monthFilterButton: Button
    /**
     * Set by loadChartEntries to the date part of the first reading's dateTime string.
     */
    private lateinit var dailyDateText: TextView
    /**
     * Set by loadChartEntries to the time and marker parts of the first reading's dateTime string.
     */
    private lateinit var weeklyDateText: TextView

    /**
     * Receives the same time-and-marker text as weeklyDateText.
     */
    private lateinit var chartSubtitleText: TextView

    /**
     * Shows the diastolic field of the "normal" reading chosen in onCreateView.
     */
    private lateinit var normalDateText: TextView
    /**
     * Shows the diastolic field of the averaged reading.
     */
    private lateinit var averageDateText: TextView

    /**
     * Tap target handled by ToggleClickListener. Its tint is switched to Orange while the panel is
     * open and to Gray while it is closed.
     */
    private lateinit var toggleImage: ImageView
    /**
     * Panel that ToggleClickListener and ToggleResetRunnable show and hide.
     */
    private lateinit var collapsiblePanel: LinearLayout
    /**
     * Shared with ToggleClickListener and ToggleResetRunnable, which read and flip it.
     * onCreateView sets it to true, so the first tap on toggleImage opens the panel.
     */
    private var isControlsHidden: Boolean = false

    /**
     * Draws the systolic field on a fixed 0–320 y axis.
     */
    private lateinit var dailyLineChart: LineChart
    /**
     * Draws the diastolic field on a fixed 0–16 y axis.
     */
    private lateinit var weeklyLineChart: LineChart
    /**
     * Scratch list that loadChartEntries clears and refills for filter options 2 to 4 before
     * copying it into its own result list.
     */
    private lateinit var filteredReadings: ArrayList<GlucoseReading>

    /**
     * Header text, set to "Charts" or "Statistics" by the tab listeners.
     */
    private lateinit var titleText: TextView

    /**
     * Shown by the statistics tab and hidden by the charts tab.
     */
    private lateinit var statisticsContainer: ConstraintLayout
    private lateinit var chartsContainer: ConstraintLayout
    private lateinit var statisticsTabLayout: LinearLayout
    private lateinit var chartsTabLayout: LinearLayout
    /**
     * The charts tab shows this panel and the statistics tab hides it.
     */
    private lateinit var chartsPanel: LinearLayout
    /**
     * Hidden by both tab listeners.
     */
    private lateinit var detailPanel: LinearLayout

    /**
     * Chooses the pie unit. The pie_radio_button id selects unit 1 and any other checked id
     * selects unit 2.
     */
    private lateinit var pieGroup: RadioGroup
    /**
     * Hidden in onCreateView when the log list is empty.
     */
    private lateinit var emptyStateLayout: LinearLayout

    /**
     * Set by loadChartEntries to the date part of the first reading.
     */
    private lateinit var chartTitleText: TextView
    private lateinit var pieRadioButton: RadioButton
    /**
     * The three meal checkboxes are set to checked by every filter button. Their listeners have
     * empty bodies, so checking them changes nothing else.
     */
    private lateinit var dinnerCheckbox: CheckBox
    private lateinit var breakfastCheckbox: CheckBox
    private lateinit var lunchCheckbox: CheckBox

    /**
     * Called by the host through TabbedMain.Refreshable. It reads the log list from a new
     * BloodPressureDatabase but does not store the result or touch any view, so charts and texts
     * keep what they last drew until a tab or filter is tapped.
     */
    override fun refresh() {
        BloodPressureDatabase(context).allBpLogsNewest
    }

    /**
     * The cast requires the host activity to be a TabbedMain; any other host throws
     * ClassCastException here. The add runs under a lock on the activity, the same lock onDestroy
     * takes to remove this fragment, and it is skipped when refreshables is null.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val main = context as TabbedMain
        synchronized(main) {
            val refreshable = main.refreshables
            refreshable?.add(this)
        }
    }

    /**
     * Binds every view, creates the repository, wires all listeners, draws both line charts with
     * filter 1 and fills the summary texts once. The summary texts are not recomputed by any other
     * method.
     */
    @SuppressLint("RestrictedApi")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The view is inflated without attaching it to the container; the fragment framework
        // attaches the returned view.
        val view = inflater.inflate(R.layout.fragment_statistics, container, false)
        // The repository must exist before setupLineCharts and the listeners below run, because
        // they all read from it.
        readingRepository = BloodPressureDatabase(context)
        readingRepository.allBpLogsNewest

        val trendChart = view.findViewById<LineChart>(R.id.lineChart)
        toggleImage = view.findViewById(R.id.toggleImage)
        collapsiblePanel = view.findViewById(R.id.collapsiblePanel)
        // The panel starts out as closed in the flag, so ToggleClickListener's first tap takes the
        // opening branch.
        isControlsHidden = true
        titleText = view.findViewById(R.id.titleText)
        chartsTabLayout = view.findViewById(R.id.chartsTabLayout)
        statisticsTabLayout = view.findViewById(R.id.statisticsTabLayout)
        chartsPanel = view.findViewById(R.id.chartsPanel)
        detailPanel = view.findViewById(R.id.detailPanel)
        dailyLineChart = view.findViewById(R.id.dailyLineChart)
        weeklyLineChart = view.findViewById(R.id.weeklyLineChart)
        chartTitleText = view.findViewById(R.id.chartTitleText)
        chartSubtitleText = view.findViewById(R.id.chartSubtitleText)
        dailyDateText = view.findViewById(R.id.dailyDateText)
        weeklyDateText = view.findViewById(R.id.weeklyDateText)
        // Bound before any pie drawing, because setupPieChart shows this view when it has no
        // slices.
        emptyPieText = view.findViewById(R.id.emptyPieText)

        filteredReadings = ArrayList()
        pieChart = view.findViewById(R.id.pieChart)
        statisticsContainer = view.findViewById(R.id.statisticsContainer)
        chartsContainer = view.findViewById(R.id.chartsContainer)
        pieGroup = view.findViewById(R.id.pie_group)
        pieRadioButton = view.findViewById(R.id.pie_radio_button)

        // Switches to the charts tab. The tab layouts must have an ImageView at child 0 and a
        // TextView at child 1, or the casts throw. The line charts are redrawn with filter 1 (all
        // readings), but the filter pill backgrounds are left as they were.
        chartsTabLayout.setOnClickListener {
            chartsTabLayout.setBackgroundResource(R.drawable.ic_selected_radius_blue)
            (chartsTabLayout.getChildAt(1) as TextView).setTextColor(activity!!.resources.getColor(R.color.White))
            (chartsTabLayout.getChildAt(0) as ImageView).setColorFilter(ContextCompat.getColor(requireContext(),
                R.color.White), PorterDuff.Mode.SRC_IN)

            statisticsTabLayout.setBackgroundResource(R.drawable.ic_unselected_radius_blue)
            (statisticsTabLayout.getChildAt(0) as ImageView).setColorFilter(ContextCompat.getColor(requireContext(),
                R.color.RoundedLayouts), PorterDuff.Mode.SRC_IN)
            (statisticsTabLayout.getChildAt(1) as TextView).setTextColor(activity!!.resources.getColor(R.color.RoundedLayouts))

            // Shows the line-chart containers and hides everything that belongs to the statistics
            // tab, including the pie unit group.
            chartsPanel.visibility = View.VISIBLE
            detailPanel.visibility = View.GONE
            pieGroup.visibility = View.GONE
            statisticsContainer.visibility = View.GONE
            chartsContainer.visibility = View.VISIBLE

            titleText.text = "Charts"
            setupLineCharts(1)
            ViewUtils.hideKeyboard(requireActivity())
        }
        // Switches to the statistics tab with the same child-index layout rules as the charts tab.
        statisticsTabLayout.setOnClickListener {

            statisticsTabLayout.setBackgroundResource(R.drawable.ic_selected_radius_blue)
            (statisticsTabLayout.getChildAt(0) as ImageView).setColorFilter(ContextCompat.getColor(requireContext(),
                R.color.White), PorterDuff.Mode.SRC_IN)
            (statisticsTabLayout.getChildAt(1) as TextView).setTextColor(activity!!.resources.getColor(R.color.White))
            chartsTabLayout.setBackgroundResource(R.drawable.ic_unselected_radius_blue)
            (chartsTabLayout.getChildAt(1) as TextView).setTextColor(activity!!.resources.getColor(R.color.RoundedLayouts))
            (chartsTabLayout.getChildAt(0) as ImageView).setColorFilter(ContextCompat.getColor(requireContext(),
                R.color.RoundedLayouts),
                PorterDuff.Mode.SRC_IN)

            chartsPanel.visibility = View.GONE
            detailPanel.visibility = View.GONE
            statisticsContainer.visibility = View.VISIBLE
            pieGroup.visibility = View.VISIBLE
            titleText.text = "Statistics"
            // If this changes the checked state, the pieGroup listener fires and draws the pie
            // with unit 1. The direct setupPieChart(1) call below then draws it again, so the pie
            // is drawn whether or not the button was already checked.
            pieRadioButton.isChecked = true
            setupPieChart(1)

            ViewUtils.hideKeyboard(requireActivity())
        }

        // Redraws the pie whenever the checked radio button changes. setupPieChart uses unit 1 for
        // systolic bands and unit 2 for diastolic bands.
        pieGroup.setOnCheckedChangeListener { group, checkedId ->

            when (checkedId) {
                R.id.pie_radio_button -> setupPieChart(1)
                else -> setupPieChart(2)
            }

            ViewUtils.hideKeyboard(requireActivity())
        }

        // The listener keeps a reference to this fragment and reaches its panel, icon and flag
        // directly.
        toggleImage.setOnClickListener(ToggleClickListener(this))

        dinnerCheckbox = view.findViewById(R.id.dinnerCheckbox)
        breakfastCheckbox = view.findViewById(R.id.breakfastCheckbox)
        lunchCheckbox = view.findViewById(R.id.lunchCheckbox)

        dinnerCheckbox.setOnCheckedChangeListener { compoundButton, b ->
        }

        breakfastCheckbox.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(compoundButton: CompoundButton, b: Boolean) {
            }
        })
        lunchCheckbox.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(compoundButton: CompoundButton, b: Boolean) {
            }
        })
        allFilterButton = view.findViewById(R.id.allFilterButton)
        todayFilterButton = view.findViewById(R.id.todayFilterButton)
        weekFilterButton = view.findViewById(R.id.weekFilterButton)
        monthFilterButton = view.findViewById(R.id.monthFilterButton)

        readingRepository.getAllBpLogsNewest()
        // First draw of both line charts with every reading (option 1), so the charts tab has
        // content before any filter is tapped.
        setupLineCharts(1)

        // "All" filter. It restores the full list through option 1 in loadChartEntries and resets
        // the meal checkboxes to checked.
        allFilterButton.setOnClickListener {
            readingRepository.getAllBpLogsNewest()

            allFilterButton.setBackgroundResource(R.drawable.ic_pill_blue)
            monthFilterButton.setBackgroundResource(R.drawable.ic_unselected_pill_blue)
            weekFilterButton.setBackgroundResource(R.drawable.ic_unselected_pill_blue)
            todayFilterButton.setBackgroundResource(R.drawable.ic_unselected_pill_blue)
            breakfastCheckbox.isChecked = true
            lunchCheckbox.isChecked = true
            dinnerCheckbox.isChecked = true
            setupLineCharts(1)
            ViewUtils.hideKeyboard(requireActivity())
        }

        // "Month" filter. The chart itself comes from setupLineCharts(4), which applies its own
        // month test to every reading inside loadChartEntries.
        monthFilterButton.setOnClickListener {
            val dateoffset = Date()
            val dateFormat = SimpleDateFormat("dd/MM/yyyy hh:mm aa")
            val calendar = Calendar.getInstance()
            val readings = readingRepository.getAllBpLogsNewest()
            val filtered = ArrayList<GlucoseReading>()
            // walk back day by day from today to the first of the month
            calendar.time = dateoffset
            // DAY_OF_MONTH is also the number of days from the 1st up to today. On the 12th, the
            // loop runs 12 times and steps the calendar back from the 12th to the 1st.
            val numOfDays = calendar[Calendar.DAY_OF_MONTH]
            for (i in 0 until numOfDays) {
                val date = calendar.time
                val reading: GlucoseReading = readingRepository.getDailyAverage(readings, date)
                // getDailyAverage results whose systolic field is zero are skipped.
                if (reading.systolic.toDouble() != 0.0) {
                    filtered.add(reading)
                }
                calendar.add(Calendar.DATE, -1)
            }

            monthFilterButton.setBackgroundResource(R.drawable.ic_pill_blue)
            allFilterButton.setBackgroundResource(R.drawable.ic_unselected_pill_blue)
            weekFilterButton.setBackgroundResource(R.drawable.ic_unselected_pill_blue)
            todayFilterButton.setBackgroundResource(R.drawable.ic_unselected_pill_blue)
            breakfastCheckbox.isChecked = true
            lunchCheckbox.isChecked = true
            dinnerCheckbox.isChecked = true
            setupLineCharts(4)
            ViewUtils.hideKeyboard(requireActivity())
        }

        // "Today" filter. The chart comes from setupLineCharts(2), which repeats the today test in
        // loadChartEntries with its own date formatting.
        todayFilterButton.setOnClickListener {
            val today = Date()
            // No locale is given, so the default locale's AM/PM markers must match the stored
            // strings for parsing to succeed.
            val df = SimpleDateFormat("dd/MM/yyyy hh:mm aa")
            val readings = readingRepository.getAllBpLogsNewest()
            val filteredReadings = ArrayList<GlucoseReading>()
            for (reading in readings) {
                var readingDate: Date?
                try {
                    readingDate = df.parse(reading.dateTime)
                } catch (pe: ParseException) {
                    pe.printStackTrace()
                    readingDate = null
                }
                // Compares day of month, month and year with the Date getters, in the default time
                // zone, so the time of day is ignored.
                if (readingDate != null && readingDate.date == today.date && readingDate.month == today.month
                    && readingDate.year == today.year) {
                    filteredReadings.add(reading)
                }
            }
            todayFilterButton.setBackgroundResource(R.drawable.ic_pill_blue)
            allFilterButton.setBackgroundResource(R.drawable.ic_unselected_pill_blue)
            weekFilterButton.setBackgroundResource(R.drawable.ic_unselected_pill_blue)
            monthFilterButton.setBackgroundResource(R.drawable.ic_unselected_pill_blue)

            breakfastCheckbox.isChecked = true
            lunchCheckbox.isChecked = true
            dinnerCheckbox.isChecked = true
            setupLineCharts(2)
            ViewUtils.hideKeyboard(requireActivity())
        }

        // "Week" filter. The chart comes from setupLineCharts(3), whose week test uses
        // Calendar.WEEK_OF_YEAR.
        weekFilterButton.setOnClickListener {
            val dateoffset = Date()
            val dateFormat = SimpleDateFormat("dd/MM/yyyy hh:mm aa")
            val calendar = Calendar.getInstance()
            val readings = readingRepository.getAllBpLogsNewest()
            val filtered = ArrayList<GlucoseReading>()
            // walk back over the seven days of the current week
            calendar.time = dateoffset
            // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so adding 7 minus it lands on this
            // week's Saturday. On a Wednesday (4) it adds 3. The seven-step loop then walks back
            // from that Saturday to the Sunday.
            calendar.add(Calendar.DAY_OF_MONTH, 7 - calendar[Calendar.DAY_OF_WEEK])
            for (i in 0..6) {
                val date = calendar.time
                val reading: GlucoseReading = readingRepository.getDailyAverage(readings, date)
                if (reading.systolic.toDouble() != 0.0)

                    filtered.add(reading)

                calendar.add(Calendar.DATE, -1)
            }

            weekFilterButton.setBackgroundResource(R.drawable.ic_pill_blue)
            allFilterButton.setBackgroundResource(R.drawable.ic_unselected_pill_blue)
            todayFilterButton.setBackgroundResource(R.drawable.ic_unselected_pill_blue)
            monthFilterButton.setBackgroundResource(R.drawable.ic_unselected_pill_blue)
            breakfastCheckbox.isChecked = true
            lunchCheckbox.isChecked = true
            dinnerCheckbox.isChecked = true
            setupLineCharts(3)
            ViewUtils.hideKeyboard(requireActivity())
        }

        normalValueText = view.findViewById(R.id.normalValueText)
        normalDateText = view.findViewById(R.id.normalDateText)
        normalNoteText = view.findViewById(R.id.normalNoteText)
        topValueText = view.findViewById(R.id.topValueText)
        topDateText = view.findViewById(R.id.topDateText)
        topNoteText = view.findViewById(R.id.topNoteText)
        maxValueText = view.findViewById(R.id.maxValueText)
        maxDateText = view.findViewById(R.id.maxDateText)
        maxNoteText = view.findViewById(R.id.maxNoteText)
        averageNoteText = view.findViewById(R.id.averageNoteText)
        averageValueText = view.findViewById(R.id.averageValueText)
        averageDateText = view.findViewById(R.id.averageDateText)
        lowestValueText = view.findViewById(R.id.lowestValueText)
        lowestDateText = view.findViewById(R.id.lowestDateText)
        lowestNoteText = view.findViewById(R.id.lowestNoteText)
        totalCountText = view.findViewById(R.id.countValueText)
        emptyStateLayout = view.findViewById(R.id.emptyStateLayout)
        // With no logs, emptyStateLayout is hidden. Every other summary view is still filled below
        // from sentinel or averaged values.
        if (readingRepository.getAllBpLogsNewest().size == 0) {
            emptyStateLayout.visibility = View.GONE
        }
        totalCountText.text = readingRepository.getAllBpLogsNewest().size.toString()
        val list: List<GlucoseReading> = readingRepository.getAllBpLogsNewest()
        val data = list.toTypedArray()
        // Starts from a "0" sentinel and replaces it only on a strictly greater systolic value.
        // Ties therefore keep the earliest entry in list order, and with no readings every max and
        // top text shows "0". A non-numeric systolic string throws NumberFormatException.
        var max: GlucoseReading = GlucoseReading("0", "0", "0")
        for (i in list.indices) if (data[i].systolic.toDouble() > max.systolic.toDouble()) max = data[i]
        val readings_ = readingRepository.getAllBpLogsNewest()
        @SuppressLint("SimpleDateFormat") val df = SimpleDateFormat("dd/MM/yyyy hh:mm aa")
        var sumCount = 0.0
        var sumMg = 0.0
        var sumMMol = 0.0
        var counter = 0
        for (reading in readings_) {
            // Empty heart-rate strings are left out of the sum but still counted. Heart rates
            // "70", "" and "80" give 150 / 3 = 50.
            if (reading.heartRate != "") sumCount += reading.heartRate.toDouble()
            sumMg += reading.systolic.toDouble()
            sumMMol += reading.diastolic.toDouble()
            counter++
        }

        // With no readings, counter is 0 and each average is NaN. NaN.toInt() is 0 in Kotlin, so
        // the average texts show "0".
        val avrgCount = sumCount / counter.toDouble()
        val avrgMg = sumMg / counter.toDouble()
        val avrgMMol = sumMMol / counter.toDouble()
        // Each average is truncated toward zero before formatting, so 123.8 becomes "123". The
        // current time, formatted with df, is passed as the fourth argument.
        val avrgReading =
            GlucoseReading(avrgCount.toInt().toString(), avrgMg.toInt().toString(), avrgMMol.toInt().toString(),
                df.format(Date()))
        val list_: List<GlucoseReading> = readingRepository.getAllBpLogsNewest()
        val data_: Array<GlucoseReading> = list_.toTypedArray()
        // The "301" sentinel is replaced only by a strictly smaller systolic value. A reading of
        // 301 or more can never become the minimum, and with no readings the lowest texts show
        // 301.
        var min: GlucoseReading = GlucoseReading("301", "301", "301")
        for (i in list_.indices) if (data_[i].systolic.toDouble() < min.systolic.toDouble()) min = data_[i]
        val list1_: List<GlucoseReading> = readingRepository.getAllBpLogsNewest()
        val data1_: Array<GlucoseReading> = list1_.toTypedArray()
        // Keeps the last entry in list order whose systolic value is strictly between 76 and 126
        // and whose diastolic value is between 4.4 and 10.5 inclusive. If none matches, the
        // minimum found above is used.
        var normal: GlucoseReading? = null
        for (i in list1_.indices) {
            val mgdl: Double = data1_[i].systolic.toDouble()
            val mmol: Double = data1_[i].diastolic.toDouble()
            if (mgdl > 76 && mgdl < 126 && mmol >= 4.4 && mmol <= 10.5) normal =
                data1_[i]
        }
        if (normal == null) normal = min
        // The top and max text groups both receive the maximum reading. In every group, the value
        // view shows systolic, the date view shows diastolic and the note view shows heartRate.
        topValueText.setText(max.systolic)
        topDateText.setText(max.diastolic)
        topNoteText.setText(max.heartRate)
        maxValueText.setText(max.systolic)
        maxDateText.setText(max.diastolic)
        maxNoteText.setText(max.heartRate)
        lowestValueText.setText(min.systolic)
        lowestDateText.setText(min.diastolic)
        lowestNoteText.setText(min.heartRate)
        averageValueText.setText(avrgReading.systolic)
        averageDateText.setText(avrgReading.diastolic)
        averageNoteText.setText(avrgReading.heartRate)
        // normal is non-null here because of the fallback to min above.
        normalValueText.setText(normal!!.systolic)
        normalDateText.setText(normal.diastolic)
        normalNoteText.setText(normal.heartRate)

        return view
    }

    /**
     * The option 1–4 in value is passed unchanged to both charts. The daily chart plots systolic
     * values on a 0–320 axis and the weekly chart plots diastolic values on a 0–16 axis.
     */
    private fun setupLineCharts(value: Int) {
        styleLineChart(dailyLineChart, 320, getString(R.string.user_value_title), 1, value)
        styleLineChart(weeklyLineChart, 16, getString(R.string.avg_title), 2, value)
    }

    /**
     * Rereads every log, keeps the ones matching filterOption (1 all, 2 today, 3 this week, 4 this
     * month) and turns them into entries. valueType 1 uses systolic and 2 uses diastolic. The x
     * value is the position in the filtered list, not a time. With no logs it returns an empty
     * list and leaves the header texts unchanged.
     */
    private fun loadChartEntries(
        filterOption: Int,
        valueType: Int,
    ): ArrayList<Entry> {
        val readings = ArrayList<GlucoseReading>()
        val lineEntries = ArrayList<Entry>()
        val filteredlist = ArrayList<GlucoseReading>()

        readings.addAll(readingRepository.getAllBpLogsNewest())

        if (readings.size != 0) {
            // Splits the first reading's dateTime on spaces. A string shaped "dd/MM/yyyy hh:mm aa"
            // yields [date, time, marker]; fewer than three parts throws
            // ArrayIndexOutOfBoundsException. Both charts call this, so the header texts are
            // written twice with the same values.
            val lastAdded = readings[0]
            val time_only = lastAdded.dateTime.split(" ").toTypedArray()
            chartTitleText.text = time_only[0]
            dailyDateText.text = time_only[0]
            chartSubtitleText.text = time_only[1] + " " + time_only[2]
            weeklyDateText.text = time_only[1] + " " + time_only[2]

            when (filterOption) {
                1 -> filteredlist.addAll(readings)
                // Today: the current time and each parsed reading are formatted as "dd MMMM yyyy"
                // and the strings are compared, so only the calendar day counts. Readings that
                // fail to parse are logged and left out.
                2 -> {
                    filteredlist.clear()
                    val allreadings: ArrayList<GlucoseReading> = ArrayList<GlucoseReading>()
                    val today = DateFormat.format("dd MMMM yyyy",
                        System.currentTimeMillis().toString().toLong()).toString()
                    for (i in readings) {
                        val string_date = i.dateTime

                        val sdf = SimpleDateFormat("dd/MM/yyyy hh:mm a")
                        try {
                            val d = sdf.parse(string_date)
                            val date = DateFormat.format("dd MMMM yyyy", d.time.toString().toLong())
                                .toString()
                            if (date == today) allreadings.add(i)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    filteredReadings.clear()
                    filteredReadings.addAll(allreadings)

                    filteredlist.addAll(filteredReadings)
                }

                // This week: a reading matches when its YEAR and WEEK_OF_YEAR equal those of now.
                // Both Calendar instances use the default locale, which decides the first day of
                // the week.
                3 -> {
                    filteredlist.clear()
                    val c = Calendar.getInstance()

                    // start of the current week
                    c[Calendar.HOUR_OF_DAY] = 0
                    c.clear(Calendar.MINUTE)
                    c.clear(Calendar.SECOND)
                    c.clear(Calendar.MILLISECOND)
                    c[Calendar.DAY_OF_WEEK] = c.firstDayOfWeek

                    val weekTimestamp = c.timeInMillis
                    val allreadings = ArrayList<GlucoseReading>()
                    for (i in readings) {
                        val string_date = i.dateTime
                        val sdf = SimpleDateFormat("dd/MM/yyyy hh:mm a", Locale.getDefault())
                        try {
                            val date = sdf.parse(string_date).time
                            var sameWeek = false
                            val week = Calendar.getInstance()
                            val yearNow = week[Calendar.YEAR]
                            val weekNow = week[Calendar.WEEK_OF_YEAR]
                            val c_ = Calendar.getInstance()
                            c_.timeInMillis = date
                            val year_ = c_[Calendar.YEAR]
                            val week_ = c_[Calendar.WEEK_OF_YEAR]
                            if (yearNow == year_) if (weekNow == week_) sameWeek = true
                            if (sameWeek) allreadings.add(i)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    filteredReadings.clear()
                    filteredReadings.addAll(allreadings)
                    filteredlist.addAll(filteredReadings)
                }

                // This month: a reading matches when its "MMMM yyyy" string equals the current
                // one, in the default locale. Any filterOption other than 1 to 4 leaves
                // filteredlist empty.
                4 -> {
                    filteredlist.clear()
                    val allreadings: ArrayList<GlucoseReading> = ArrayList<GlucoseReading>()
                    val today_month = DateFormat.format("MMMM yyyy",
                        System.currentTimeMillis().toString().toLong()).toString()
                    for (i in readings) {
                        val string_date = i.dateTime

                        val sdf = SimpleDateFormat("dd/MM/yyyy hh:mm a", Locale.getDefault())
                        try {
                            val d = sdf.parse(string_date)
                            val date = DateFormat.format("MMMM yyyy", d.time.toString().toLong())
                                .toString()
                            val month = DateFormat.format("MMMM yyyy", d.time.toString().toLong())
                                .toString()

                            if (month == today_month) allreadings.add(i)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    filteredReadings.clear()
                    filteredReadings.addAll(allreadings)

                    filteredlist.addAll(filteredReadings)
                }
            }

            // Systolic strings go straight to toFloat, which throws on a non-numeric value. The
            // first reading in list order gets x = 0.
            if (valueType == 1) {
                lineEntries.clear()

                for (i in filteredlist.indices) {
                    lineEntries.add(Entry(i.toFloat(), filteredlist[i].systolic.toFloat()))
                }
            } else if (valueType == 2) {
                lineEntries.clear()
                for (i in 0 until filteredlist.size) {
                    try {
                        val bigDecimal = BigDecimal(filteredlist[i].diastolic)
                        val mmol = bigDecimal.toString()
                        lineEntries.add(Entry(i.toFloat(), mmol.toFloat()))
                    } catch (e: Exception) {
                    }
                }
            }
        }
        return lineEntries
    }

    /**
     * Sorts every reading into four bands and adds the reading's own value to its band, not a
     * count of 1. Unit 1 uses systolic bands and unit 2 uses diastolic bands. With no readings, or
     * any other unit, there are no slices and the empty text is shown instead of the pie.
     */
    private fun setupPieChart(unit: Int) {

        val pieEntryList = ArrayList<PieEntry>()
        val filtered: ArrayList<GlucoseReading> = ArrayList<GlucoseReading>()
        filtered.addAll(readingRepository.getAllBpLogsNewest())
        var low_mgdl = 0f
        var normal_mgdl = 0f
        var high_mgdl = 0f
        var veryHigh_mgdl = 0f
        var low_mmol = 0.0
        var normal_mmol = 0.0
        var high_mmol = 0.0
        var veryHigh_mmol = 0.0
        if (filtered.size != 0) {
            for (i in 0 until filtered.size) {
                // systolic.toInt() throws on a decimal string such as "100.5". The integer bands
                // ≤75, 76–140, 141–200 and ≥201 leave no gaps. Systolic values 70, 100 and 110
                // give low = 70 and normal = 210, so the low slice is 70 / 280 = 25%.
                if (filtered[i].systolic.toInt() <= (75)) low_mgdl += filtered[i].systolic.toInt()
                    .toFloat()
                if (filtered[i].systolic.toInt() >= 76 && filtered[i].systolic
                        .toInt() <= 140
                ) normal_mgdl += filtered[i].systolic.toInt().toFloat()
                if (filtered[i].systolic.toInt() >= 141 && filtered[i].systolic
                        .toInt() <= 200
                ) high_mgdl += filtered[i].systolic.toInt().toFloat()
                if (filtered[i].systolic.toInt() >= 201) veryHigh_mgdl += filtered[i].systolic
                    .toInt().toFloat()
                // The mmol bands are the ones the Add Data tab uses, so both pies class a reading
                // alike.
                if (filtered[i].diastolic
                        .toDouble() <= (4.3)
                ) low_mmol += filtered[i].diastolic.toDouble()
                // These decimal bands leave gaps. A diastolic value such as 10.55 or 15.05 matches
                // no band and is added to no slice.
                if ((filtered[i].diastolic.toDouble()
                        >= 4.4 && filtered[i].diastolic.toDouble()
                        <= 10.5)
                ) normal_mmol += filtered[i].diastolic.toDouble()
                if (filtered[i].diastolic.toDouble()
                        >= 10.6 && filtered[i].diastolic.toDouble()
                        <= 15
                ) high_mmol += filtered[i].diastolic.toDouble()
                if (filtered[i].diastolic.toDouble()
                        >= 15.1
                ) veryHigh_mmol += filtered[i].diastolic.toDouble()
            }
            // Slices are always added in the order low, normal, high, very high, which matches the
            // color list and the legend order below.
            when (unit) {
                1 -> {
                    pieEntryList.add(PieEntry(low_mgdl))
                    pieEntryList.add(PieEntry(normal_mgdl))
                    pieEntryList.add(PieEntry(high_mgdl))
                    pieEntryList.add(PieEntry(veryHigh_mgdl))
                }
                2 -> {
                    val low = low_mmol.toFloat()
                    val normal = normal_mmol.toFloat()
                    val high = high_mmol.toFloat()
                    val veryhigh = veryHigh_mmol.toFloat()
                    pieEntryList.add(PieEntry(low))
                    pieEntryList.add(PieEntry(normal))
                    pieEntryList.add(PieEntry(high))
                    pieEntryList.add(PieEntry(veryhigh))
                }
                else -> {}
            }
        }
        // With no slices, the unit group and pie are hidden and emptyPieText is shown.
        if (pieEntryList.size == 0) {
            pieGroup.visibility = View.GONE
            pieChart.visibility = View.GONE
            emptyPieText.visibility = View.VISIBLE
        } else {
            val pieDataSet = PieDataSet(pieEntryList, "User Values")

            // Four fixed colors, one per slice in band order. The same four values are repeated
            // for the legend so each label matches its slice.
            val mBeautifulColors = intArrayOf(Color.parseColor("#FF1A37D3"),
                Color.parseColor("#FF1BAC21"), Color.parseColor("#FFFF9C0B"), Color.parseColor("#FFC82013"))
            val c = ColorTemplate.COLOR_NONE
            val colors: ArrayList<Int> = ArrayList()
            for (i in 0..3) {

                colors.add(mBeautifulColors[i])
            }
            pieDataSet.setColors(colors)
            pieDataSet.setValueTextColor(resources.getColor(R.color.Black))

            val pieData = PieData(pieDataSet)
            val sets = pieData.dataSets
            val formatter = PieValueFormatter()
            // The pattern has no fraction part, so values passed to this DecimalFormat show as
            // whole numbers.
            formatter.decimalFormat = DecimalFormat("########")
            for (set in sets) set.valueFormatter = formatter
            // Slices show each band's share of the summed total rather than the raw sums.
            pieChart.setUsePercentValues(true)
            for (set in sets) set.valueTextSize = 20f
            val theme = TypedValue()
            // The chartvaluesColor theme attribute is resolved with references followed, and its
            // data is used as the value text color.
            requireContext().theme.resolveAttribute(R.attr.chartvaluesColor, theme, true)
            val chartValuesColor = theme.data
            for (set in sets) set.valueTextColor = chartValuesColor

            pieChart.description.isEnabled = false
            val theme1 = TypedValue()
            requireContext().theme.resolveAttribute(R.attr.chartvaluesColor, theme1, true)
            val descColor = theme1.data
            pieChart.description.textColor = descColor
            pieChart.data = pieData
            val legend = pieChart.legend
            legend.isEnabled = true
            val legendNames = ArrayList<String>()
            legendNames.add("low")
            legendNames.add("Normal")
            legendNames.add("High")
            legendNames.add("Very High")

            val legendColors = ArrayList<Int>()
            legendColors.add(Color.parseColor("#FF1A37D3"))
            legendColors.add(Color.parseColor("#FF1BAC21"))
            legendColors.add(Color.parseColor("#FFFF9C0B"))
            legendColors.add(Color.parseColor("#FFC82013"))

            // A custom legend replaces the automatic one, giving four fixed labels in band order,
            // even when a band's slice is zero.
            var legendEntries = ArrayList<LegendEntry>()
            for (i in legendNames.indices) {
                val entry = LegendEntry()
                entry.formColor = legendColors[i]
                entry.label = legendNames[i]
                legendEntries.add(entry)
            }
            val legend_theme = TypedValue()
            requireContext().theme.resolveAttribute(R.attr.chartvaluesColor, legend_theme, true)
            val legendTextColor = legend_theme.data
            legend.textColor = legendTextColor
            legend.setCustom(legendEntries)
            pieChart.invalidate()
            val easing = Easing.EaseInOutQuad
            // Animates the slices in over 1400 ms with an ease-in-out curve.
            pieChart.animateY(1400, easing)
        }
    }

    /**
     * Configures one line chart and fills it with loadChartEntries(filterOption, valueType).
     * maxValue fixes the top of the y axis and chartTitle becomes the data set label. A valueType
     * other than 1 or 2 leaves the entries empty.
     */
    private fun styleLineChart(chart: LineChart, maxValue: Int, chartTitle: String, valueType: Int, filterOption: Int) {

        chart.description.isEnabled = false
        chart.setTouchEnabled(true)
        chart.setDrawGridBackground(false)
        chart.isDragEnabled = true
        chart.setScaleEnabled(true)
        chart.setPinchZoom(true)
        chart.description.textColor = Color.BLACK
        chart.description.isEnabled = false

        // Create and set the marker
        val marker = ChartMarkerView(requireContext(), R.layout.custom_marker_view)
        marker.chartView = chart
        chart.marker = marker
        var entries = ArrayList<Entry>()
        if (valueType == 1) {
            entries = loadChartEntries(filterOption, 1)
        } else if (valueType == 2) {
            entries = loadChartEntries(filterOption, 2)
        }

        val xAxis = chart.xAxis
        xAxis.setDrawLabels(true)
        xAxis.setDrawLimitLinesBehindData(false)
        xAxis.setDrawAxisLine(false)
        xAxis.setDrawGridLinesBehindData(true)
        val chartvaluesColor: Int = ThemeUtils.resolveColor(requireContext(), R.attr.chartvaluesColor, TypedValue())
        xAxis.setTextColor(chartvaluesColor)
        xAxis.gridColor = ThemeUtils.resolveColor(requireContext(), R.attr.baseForeground, TypedValue())
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.isGranularityEnabled = true
        // Granularity is a minimum spacing between x-axis labels. The x values are list positions,
        // formatted by DateAxisFormatter.
        xAxis.granularity = 0.1f
        xAxis.setDrawGridLines(true)
        xAxis.valueFormatter = DateAxisFormatter()

        val yAxis = chart.axisLeft
        val yRAxis = chart.axisRight
        yRAxis.setEnabled(false)
        chart.xAxis.isEnabled = true
        chart.description.textColor = Color.RED
        chart.setNoDataTextColor(
            ThemeUtils.resolveColor(
                requireContext(), R.attr.chartvaluesColor, TypedValue()
            )
        )
        yAxis.setDrawLabels(true)
        yAxis.setDrawZeroLine(false)
        yAxis.setDrawTopYLabelEntry(true)
        yAxis.setDrawLimitLinesBehindData(false)
        yAxis.setDrawAxisLine(false)
        yAxis.setDrawGridLinesBehindData(true)
        yAxis.gridColor = ThemeUtils.resolveColor(requireContext(), R.attr.chartvaluesColor, TypedValue())
        yAxis.textColor = ThemeUtils.resolveColor(requireContext(), R.attr.chartvaluesColor, TypedValue())
        yAxis.isGranularityEnabled = false
        // The y axis is fixed from 0 to maxValue and is not fitted to the data.
        yAxis.axisMinimum = 0f
        yAxis.axisMaximum = maxValue.toFloat()
        val dataSet = LineDataSet(entries, chartTitle)

        dataSet.lineWidth = 1.1f
        dataSet.setValueTextSize(10f)
        dataSet.setDrawFilled(false)
        dataSet.setDrawValues(true)
        val theme = TypedValue()
        requireContext().theme.resolveAttribute(R.attr.chartvaluesColor, theme, true)
        val chartValuesColor = theme.data
        dataSet.color = chartValuesColor
        val theme_ = TypedValue()
        requireContext().theme.resolveAttribute(R.attr.chartvaluesColor, theme_, true)
        val chartValuesColor_ = theme_.data
        dataSet.setValueTextColor(chartValuesColor_)
        val legend = chart.legend
        val theme_l = TypedValue()
        requireContext().theme.resolveAttribute(R.attr.chartvaluesColor, theme_l, true)
        val legendColor = theme_l.data
        legend.textColor = legendColor
        // Touch, drag, zoom and double-tap zoom are switched off here, after being switched on
        // above, so the chart ends up static.
        chart.setTouchEnabled(false)
        chart.isDragEnabled = false
        chart.setScaleEnabled(false)
        chart.setPinchZoom(false)
        dataSet.setDrawCircles(true)
        chart.setDoubleTapToZoomEnabled(false)

        val lineData = LineData(dataSet)
        chart.data = lineData
        chart.invalidate()
        val easing = Easing.EaseInOutCubic
        // Animates the line in over 1500 ms with an ease-in-out cubic curve.
        chart.animateY(1500, easing)
    }

    /**
     * Opens or closes the fragment's collapsible panel on each tap, using the fragment's
     * isControlsHidden flag as the state. Opening also schedules a ToggleResetRunnable that closes
     * the panel again after five seconds.
     */
    internal class ToggleClickListener(private val fragment: StatisticsFragment) : View.OnClickListener {
        /**
         * Handler() binds to the Looper of the thread that creates the listener, which is the
         * thread running onCreateView. Posted resets run on that thread.
         */
        private val handler = Handler()

        override fun onClick(v: View) {
            if (fragment.isControlsHidden) {
                fragment.collapsiblePanel.visibility = View.VISIBLE
                fragment.toggleImage.setColorFilter(ContextCompat.getColor(fragment.requireContext(),
                    R.color.Orange), PorterDuff.Mode.MULTIPLY)
                fragment.isControlsHidden = false
                // Each opening cancels an earlier reset and posts its own after 5000 ms, so a
                // reopened panel stays open for the full five seconds.
                handler.removeCallbacksAndMessages(null)
                handler.postDelayed(ToggleResetRunnable(this), (5 * 1000).toLong())
            } else {
                // A manual close does not cancel a posted reset. When the reset runs it hides the
                // already hidden panel and sets the flag to true again, which has no visible
                // effect.
                fragment.collapsiblePanel.visibility = View.GONE
                fragment.toggleImage.setColorFilter(ContextCompat.getColor(fragment.requireContext(),
                    R.color.Gray), PorterDuff.Mode.MULTIPLY)
                fragment.isControlsHidden = true
            }
        }

        /**
         * This collapses the panel and resets the flag, so the next tap opens the panel again.
         * Once the fragment has left its activity there is no context and nothing to collapse.
         */
        internal class ToggleResetRunnable(private val toggle: ToggleClickListener) : Runnable {
            override fun run() {
                val context = toggle.fragment.context ?: return
                toggle.fragment.collapsiblePanel.visibility = View.GONE
                toggle.fragment.toggleImage.setColorFilter(ContextCompat.getColor(context,
                    R.color.Gray), PorterDuff.Mode.MULTIPLY)
                toggle.fragment.isControlsHidden = true
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
    /**
     * Removes this fragment from the host's refreshables under the same activity lock onAttach
     * uses. Both the activity and its refreshables list are asserted non-null here.
     */
    override fun onDestroy() {
        super.onDestroy()
        val main = activity as TabbedMain?
        synchronized(main!!) {
            val refreshables = main.refreshables
            refreshables!!.remove(this)
        }
    }

    /**
     * Shown by setupPieChart when there are no slices to draw.
     */
    private lateinit var emptyPieText: TextView

    /**
     * Shows the number of logs at the time onCreateView ran.
     */
    private lateinit var totalCountText: TextView

    /**
     * Value and note of the "normal" reading: systolic and heartRate.
     */
    private lateinit var normalValueText: TextView
    private lateinit var normalNoteText: TextView
    /**
     * The top and max groups show the same reading, the one with the highest systolic value.
     */
    private lateinit var topValueText: TextView
    private lateinit var topDateText: TextView
    private lateinit var topNoteText: TextView
    private lateinit var maxValueText: TextView
    private lateinit var maxDateText: TextView
    private lateinit var maxNoteText: TextView
    /**
     * Value and note of the averaged reading built in onCreateView.
     */
    private lateinit var averageValueText: TextView
    private lateinit var averageNoteText: TextView
    /**
     * Value and note of the reading with the lowest systolic value below the 301 sentinel.
     */
    private lateinit var lowestValueText: TextView
    private lateinit var lowestNoteText: TextView

}
