/*
 * Shows stored glucose readings as two line charts, a four-band pie chart and a statistics table,
 * switching between them with two tab views. The first line chart plots getSystolic values on a 0
 * to 320 scale labelled mg/dL, and the second plots getDiastolic values on a 0 to 16 scale
 * labelled mmol/L. Each line chart draw reads every record from BloodPressureDatabase, and
 * buildLineEntries narrows them to all, today, this week or this month and indexes the survivors
 * by position. setupLineChart styles one chart from theme attributes and plots those entries, and
 * loadChartsForPeriod runs it for both charts. onCreateView binds views and listeners, draws the
 * all-period charts and fills the table once. The fragment registers with its TabbedMain host on
 * attach and unregisters on destroy.
 */
package com.valsadex.sugardiary;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateFormat;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import base.BaseFragment;
import app.glucose.history.GlucoseReading;
import app.glucose.history.BloodPressureDatabase;
import app.ui.ChartMarkerView;
import app.ui.PieValueFormatter;

import utils.ViewUtils;
import com.blood.sugar.tracker.glucometer.Diary.test.diabetes.checker.info.glucose.convert.logger.health.fitness.monitor.history.R;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import utils.DigitUtils;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Implements TabbedMain.Refreshable so the host can call refresh; onAttach adds the fragment to
 * the host's list and onDestroy removes it again.
 */
public class GlucoseChartsFragment extends BaseFragment implements TabbedMain.Refreshable {
    public TextView titleText;
    public LineChart mmolChart;
    public LineChart mgdlChart;


    public TextView dateText;
    public TextView timeText;

    public TextView mmolDateText;
    public TextView mmolTimeText;
    /**
     * Created in onCreateView; the chart, pie and table code all read records through it, so none
     * of them may run before onCreateView has assigned it.
     */
    public BloodPressureDatabase repository;
    public PieChart pieChart;
    public ConstraintLayout pieChartLayout;
    public ConstraintLayout lineChartLayout;
    public RadioGroup periodGroup;
    public RadioButton systolicRadio;
    /**
     * Holds the records kept by the last today, week or month filter in buildLineEntries, which
     * clears and refills it. It must already exist when buildLineEntries runs with period 2 to 4,
     * so onCreateView creates it before the first chart draw.
     */
    public ArrayList<GlucoseReading> filteredReadings;
    /**
     * Assigned by onCreateView, by refresh and by each period button. buildLineEntries and
     * drawPieChart read the store directly rather than this list.
     */
    public List<GlucoseReading> readings;
    public TextView staticText;


    public LinearLayout chartsContainer;
    public LinearLayout statsContainer;

    public ImageView legendIcon;
    public LinearLayout legendLayout;
    /**
     * True while the legend panel is hidden. onCreateView starts it at true, and the legend icon
     * listener and its delayed task flip it.
     */
    public boolean legendVisible;

    public LinearLayout statsTab;
    public LinearLayout chartsTab;
    public TextView countText;
    public TextView bestSysText;
    public TextView bestDiaText;
    public TextView bestPulText;
    public TextView worstSysText;
    public TextView worstDiaText;
    public TextView worstPulText;
    public TextView maxSysText;
    public TextView maxDiaText;
    public TextView maxPulText;
    public TextView meanPulText;
    public TextView meanSysText;
    public TextView meanDiaText;
    public TextView minSysText;
    public TextView minDiaText;
    public TextView minPulText;
    public LinearLayout tableLayout;
    public CheckBox sysCheck;
    public CheckBox diaCheck;
    public CheckBox pulCheck;
    public Button allButton;
    public Button monthButton;
    public Button weekButton;
    public Button dayButton;


    /**
     * period is 1 for all, 2 for today, 3 for this week or 4 for this month. pmsIndex 1 builds
     * entries from getSystolic and pmsIndex 2 from getDiastolic. The x value is the position in the
     * filtered list, not a time. The result is empty if the store is empty or period is outside 1
     * to 4. As a side effect the method sets both date and time labels from the first loaded
     * record, and for periods 2 to 4 it replaces filteredReadings.
     */
    public final ArrayList<Entry> buildLineEntries(int period, int pmsIndex) {
        ArrayList<Entry> mmolEntries;
        List<GlucoseReading> records = new ArrayList<>();
        List<GlucoseReading> all = new ArrayList<>();
        ArrayList<Entry> mgdlEntries;
        mgdlEntries = new ArrayList<>();
        mmolEntries = new ArrayList<>();
        // The whole store is read on every call. 'all' keeps every record, and 'records' receives
        // only those the chosen period keeps.
        all.addAll(repository.getAllBpLogsNewest());
        if (all.size() != 0) {

                // The first record's dateTime is split on spaces into the date, the clock time and
                // the AM/PM marker, the same shape the "dd/MM/yyyy hh:mm a" parsers below expect.
                // A value with fewer than three parts throws ArrayIndexOutOfBoundsException here.
                String[] dateTime = all.get(0).dateTime.split(" ");
                dateText.setText(dateTime[0]);
                mmolDateText.setText(dateTime[0]);

                // The clock time and marker are joined back with one space, and both chart headers
                // show the same date and time text.
                timeText.setText(dateTime[1] + " " + dateTime[2]);
                mmolTimeText.setText(dateTime[1] + " " + dateTime[2]);
                // 1 = all, 2 = day, 3 = week, 4 = month
                if (period == 1) {
                    // Period 1 keeps every record and leaves filteredReadings as it was.
                    records.addAll(all);
                } else if (period == 2) {
                    records.clear();
                    ArrayList<GlucoseReading> dayReadings = new ArrayList<>();

                    long currentTime = System.currentTimeMillis();
                    DateFormat df = new DateFormat();
                    // Today becomes a "dd MMMM yyyy" string, and each record is formatted the same
                    // way, so two strings are equal exactly when they fall on the same calendar
                    // day, whatever the time. Long.parseLong(String.valueOf(x)) gives x back
                    // unchanged.
                    String day = df.format("dd MMMM yyyy", Long.parseLong(String.valueOf(currentTime))).toString();

                    for (GlucoseReading g : all) {
                        String dateBk = g.dateTime;

                        SimpleDateFormat dateFormat;
                        // No Locale is passed, so this parser reads the AM/PM marker with the
                        // default locale, as the week and month parsers do explicitly.
                        dateFormat = new SimpleDateFormat("dd/MM/yyyy hh:mm a");
                        Date d = null;


                        // Starts empty, so a record whose dateTime fails to parse never equals
                        // today's string and is left out of the day list.
                        String day1 = "";
                        try {
                            d = dateFormat.parse(dateBk);
                            long ML1 = d.getTime();

                            day1 = df.format("dd MMMM yyyy", Long.parseLong(String.valueOf(ML1))).toString();
                        } catch (Exception e) {
                            // The parse failure is only printed; the loop goes on to the next
                            // record.
                            e.printStackTrace();
                        }
                        if (day1.equals(day))
                            dayReadings.add(g);

                    }
                    // filteredReadings is emptied and refilled, then copied into records, so both
                    // end up holding the same records for today.
                    filteredReadings.clear();
                    filteredReadings.addAll(dayReadings);
                    records.addAll(filteredReadings);
                } else if (period == 3) {
                    records.clear();

                    Calendar c;
                    c = Calendar.getInstance();
                    c.set(Calendar.HOUR_OF_DAY, 0);
                    c.clear(Calendar.MINUTE);
                    c.clear(Calendar.SECOND);
                    c.clear(Calendar.MILLISECOND);

                    c.set(Calendar.DAY_OF_WEEK, c.getFirstDayOfWeek());

                    long weekStart = c.getTimeInMillis();
                    ArrayList<GlucoseReading> weekReadings = new ArrayList<>();
                    // Each record is parsed and matched against the current week on its own, and
                    // the order of the kept records follows the store order.
                    for (GlucoseReading g : all) {
                        String dateBk = g.dateTime;


                        SimpleDateFormat dateFormat;
                        dateFormat = new SimpleDateFormat("dd/MM/yyyy hh:mm a", Locale.getDefault());
                        Date d = null;
                        boolean checkWeek;

                        // checkWeek stays false when parsing throws, so an unparseable record is
                        // dropped.
                        checkWeek = false;

                        try {
                            d = dateFormat.parse(dateBk);

                            long ML1 = d.getTime();
                            Calendar calendarCheck1 = Calendar.getInstance();
                            // The current year and WEEK_OF_YEAR are compared with those of the
                            // record's time. Both Calendars use the default locale's week rules,
                            // and a record counts only when both the year and the week number
                            // match.
                            Integer year = calendarCheck1.get(Calendar.YEAR);
                            Integer week = calendarCheck1.get(Calendar.WEEK_OF_YEAR);
                            Calendar calendarCheck = Calendar.getInstance();
                            calendarCheck.setTimeInMillis(ML1);
                            Integer year2 = calendarCheck.get(Calendar.YEAR);
                            if (year.equals(year2))
                                checkWeek = week.equals(calendarCheck.get(Calendar.WEEK_OF_YEAR));


                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                        if (checkWeek)
                            weekReadings.add(g);

                    }

                    filteredReadings.clear();
                    filteredReadings.addAll(weekReadings);
                    records.addAll(filteredReadings);
                } else if (period == 4) {
                    // Month filter: today and each record are formatted as "MMMM yyyy", so a
                    // record made in the current month and year yields identical text and is kept.
                    records.clear();

                    long currentTime = System.currentTimeMillis();
                    DateFormat df = new DateFormat();
                    String day = df.format("MMMM yyyy", Long.parseLong(String.valueOf(currentTime))).toString();

                    ArrayList<GlucoseReading> monthReadings = new ArrayList<>();

                    for (GlucoseReading g : all) {
                        String dateBk = g.dateTime;

                        SimpleDateFormat dateFormat;
                        dateFormat = new SimpleDateFormat("dd/MM/yyyy hh:mm a", Locale.getDefault());

                        Date d = null;
                        // Stays empty when parsing fails, so that record never matches the month
                        // string and is dropped.
                        String day12 = "";
                        try {
                            d = dateFormat.parse(dateBk);

                            long ML1 = d.getTime();
                            String day2 = df.format("MMMM yyyy", Long.parseLong(String.valueOf(ML1))).toString();
                            day12 = df.format("MMMM yyyy", Long.parseLong(String.valueOf(ML1))).toString();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (day12.equals(day))
                            monthReadings.add(g);

                    }
                    // As with the day filter, filteredReadings is replaced by the month's records
                    // and then copied into records.
                    filteredReadings.clear();
                    filteredReadings.addAll(monthReadings);
                    records.addAll(filteredReadings);
                }

                    //mg
                if (pmsIndex == 1) {
                    mgdlEntries.clear();
                    // For pmsIndex 1 the entry's x is the index i in records, so the first kept
                    // record plots at x 0. Float.parseFloat is not guarded here, so a getSystolic
                    // value it cannot read throws out of the method.
                    for (int i = 0; i < records.size(); i++) {

                        mgdlEntries.add(new Entry(i, Float.parseFloat(records.get(i).getSystolic())));
                    }
                } else if (pmsIndex == 2) {
                    mmolEntries.clear();
                    for (int i = 0; i < records.size(); i++) {
                        try {
                            String value;
                            // For pmsIndex 2 each getDiastolic string passes through BigDecimal
                            // first. A value either step rejects is skipped by continue while i
                            // still advances, so later points keep their positions. For example,
                            // with three records and the middle one unreadable, the entries sit at
                            // x 0 and x 2.
                            BigDecimal bg = new BigDecimal(records.get(i).getDiastolic());

                            value = bg.toString();
                            mmolEntries.add(new Entry(i, Float.parseFloat(value)));
                        } catch (Exception e) {
                            continue;
                        }
                    }
                }

        }

    // Only the list for the requested index is ever filled. Any pmsIndex other than 1 returns
    // mmolEntries, which stays empty unless pmsIndex was 2.
    if(pmsIndex==1)
            return mgdlEntries;
        else
        return mmolEntries;
    }

    /**
     * Type 1 builds the slices from getSystolic values and type 2 from getDiastolic values. Each
     * slice is the sum of the values that fall in its band, not a count of readings. A non-empty
     * store with any other type leaves entries empty, which hides the chart just as an empty store
     * does.
     */
    public void drawPieChart(int type) {

        List<GlucoseReading> records = new ArrayList<>();
        ArrayList<PieEntry> entries = new ArrayList<>();
        records.addAll(repository.getAllBpLogsNewest());
        if (records.size() != 0) {
            // Both sets of band totals are computed on every call, whichever type is asked for. A
            // getDiastolic value that Double.parseDouble cannot read therefore throws even when
            // type is 1.
            float mgdpLow = 0, mgdpNormal = 0, mgdpHigh = 0, mgdpHigher = 0;
            Double mmolLow = 0.0, mmolNormal = 0.0, mmolHigh = 0.0, mmolHigher = 0.0;
            for (int i = 0; i < records.size(); i++) {

                // The mg/dL ranges are Low up to 75, Normal 76 to 140, High 141 to 200 and Very
                // High from 201. Integer.parseInt throws NumberFormatException on a decimal string
                // such as "95.5".
                if (Integer.parseInt(records.get(i).getSystolic()) <= 75)
                    mgdpLow = mgdpLow + Integer.parseInt(records.get(i).getSystolic());
                // Worked example: readings 70, 100 and 150 give Low 70, Normal 100, High 150 and
                // Very High 0. Since percent values are on, the Low slice shows its share of the
                // total 320, about 21.9%.
                if (Integer.parseInt(records.get(i).getSystolic()) >= 76 && Integer.parseInt(records.get(i).getSystolic()) <= 140)
                    mgdpNormal = mgdpNormal + Integer.parseInt(records.get(i).getSystolic());
                if (Integer.parseInt(records.get(i).getSystolic()) >= 141 && Integer.parseInt(records.get(i).getSystolic()) <= 200)
                    mgdpHigh = mgdpHigh + Integer.parseInt(records.get(i).getSystolic());
                if (Integer.parseInt(records.get(i).getSystolic()) >= 201)
                    mgdpHigher = mgdpHigher + Integer.parseInt(records.get(i).getSystolic());


                // The mmol bands are the ones the Add Data tab uses, so both pies class a reading
                // alike.
                if (Double.parseDouble(records.get(i).getDiastolic()) <= 4.3)
                    mmolLow = mmolLow + Double.parseDouble(records.get(i).getDiastolic());
                // The mmol bands leave gaps between them: a value such as 4.35, 10.55 or 15.05
                // passes none of the four tests and is added to no slice.
                if (Double.parseDouble(records.get(i).getDiastolic()) >= 4.4 && Double.parseDouble(records.get(i).getDiastolic()) <= 10.5)
                    mmolNormal = mmolNormal + Double.parseDouble(records.get(i).getDiastolic());
                if (Double.parseDouble(records.get(i).getDiastolic()) >= 10.6 && Double.parseDouble(records.get(i).getDiastolic()) <= 15)
                    mmolHigh = mmolHigh + Double.parseDouble(records.get(i).getDiastolic());
                if (Double.parseDouble(records.get(i).getDiastolic()) >= 15.1)
                    mmolHigher = mmolHigher + Double.parseDouble(records.get(i).getDiastolic());

            }

            // Both branches add the four slices in the same order (Low, Normal, High, Very High),
            // which the colour list and custom legend below rely on.
            if (type == 1) {


                entries.add(new PieEntry(mgdpLow));
                entries.add(new PieEntry(mgdpNormal));
                entries.add(new PieEntry(mgdpHigh));

                entries.add(new PieEntry(mgdpHigher));

            } else if (type == 2) {

                // The Double sums pass through String.valueOf and Float.parseFloat, which narrows
                // them to float precision for PieEntry.
                float inValue = Float.parseFloat(String.valueOf(mmolLow));
                float cardValue = Float.parseFloat(String.valueOf(mmolNormal));
                float conValue = Float.parseFloat(String.valueOf(mmolHigh));
                float vitValue = Float.parseFloat(String.valueOf(mmolHigher));

                entries.add(new PieEntry(inValue));
                entries.add(new PieEntry(cardValue));
                entries.add(new PieEntry(conValue));
                entries.add(new PieEntry(vitValue));


            }

        }

        // Entries is empty only when the store is empty or type is neither 1 nor 2. In that case
        // the period selector and the pie are hidden and staticText is shown in their place.
        if (entries.size() == 0) {
            periodGroup.setVisibility(View.GONE);
            pieChart.setVisibility(View.GONE);
            staticText.setVisibility(View.VISIBLE);
        } else {
            // The four colours are applied in entry order, so slice n takes colour n. They match
            // the legend colours listed further down.
            PieDataSet data4= new PieDataSet(entries, "User Values");
            ArrayList<Integer> init3 = new ArrayList<Integer>();
            int[] arrayOfInt4 = new int[4];
            arrayOfInt4[0] = Color.parseColor("#FF1A37D3");
            arrayOfInt4[1] = Color.parseColor("#FF1BAC21");
            arrayOfInt4[2] = Color.parseColor("#FFFF9C0B");
            arrayOfInt4[3] = Color.parseColor("#FFC82013");
            int templateColor = ColorTemplate.COLOR_NONE;
            for (int localColor : arrayOfInt4) {
                init3.add(localColor);
            }
            data4.setColors(init3);

            // This white value text colour is overwritten a few lines later by the theme's
            // normal_text_color, which is the colour that stays.
            data4.setValueTextColor(getResources().getColor(R.color.white));

            PieData chartData1 = new PieData(data4);
            // The same formatter instance is set on every data set; this PieData holds just the
            // one built above.
            PieValueFormatter formatter = new PieValueFormatter();
            Iterator<IPieDataSet> iterator = chartData1.getDataSets().iterator();
            while (iterator.hasNext()) {
                IPieDataSet thisData = iterator.next();
                thisData.setValueFormatter(formatter);
            }

            // With percent values on, the chart hands the formatter each slice's share of the
            // total rather than its raw sum.
            pieChart.setUsePercentValues(true);
            Iterator<IPieDataSet> iterator1 = chartData1.getDataSets().iterator();
            while (iterator1.hasNext()) {
                IPieDataSet thisData = iterator1.next();
                thisData.setValueTextSize(20f);
            }

            Context ctx = requireContext();
            TypedValue typedValue = new TypedValue();

            Resources.Theme theme = ctx.getTheme();
            // resolveAttribute with resolveRefs true follows references, so typedValue.data holds
            // the final colour int when the attribute resolves to a colour. The same lookup is
            // repeated for each themed element in this file.
            theme.resolveAttribute(R.attr.normal_text_color, typedValue, true);
            @ColorInt int color = typedValue.data;
            Iterator<IPieDataSet> iterator2 = chartData1.getDataSets().iterator();
            while (iterator2.hasNext()) {
                IPieDataSet thisData = iterator2.next();
                thisData.setValueTextColor(color);
            }


            pieChart.getDescription().setEnabled(false);
            Description desc = pieChart.getDescription();
            Context ctxPie = requireContext();
            TypedValue typedValuePie = new TypedValue();
            Resources.Theme theme22 = ctxPie.getTheme();
            theme22.resolveAttribute(R.attr.normal_text_color, typedValuePie, true);
            @ColorInt int color22 = typedValuePie.data;
            desc.setTextColor(color22);

            // The data is set first, and then the legend is configured. setCustom makes the legend
            // use the four entries built below instead of entries derived from the data set
            // labelled "User Values".
            pieChart.setData(chartData1);
            Legend leg = pieChart.getLegend();
            leg.setEnabled(true);

            List<String> legends = new ArrayList<String>();
            legends.add("low");
            legends.add("Normal");
            legends.add("High");
            legends.add("Very High");

            String[] legendName = legends.toArray(new String[0]);
            ArrayList<Integer> legendColors = new ArrayList<Integer>();
            legendColors.add(Color.parseColor("#FF1A37D3"));
            legendColors.add(Color.parseColor("#FF1BAC21"));
            legendColors.add(Color.parseColor("#FFFF9C0B"));
            legendColors.add(Color.parseColor("#FFC82013"));
            LegendEntry e;
            ArrayList<LegendEntry> legendEntriesPie = new ArrayList<LegendEntry>();
            // Entry u pairs legendColors at u with legendName at u. Both lists hold four items in
            // the same order as the slices.
            for (int u = 0; u < legends.size(); u++) {

                e = new LegendEntry();

                e.formColor = legendColors.get(u);
                e.label = legendName[u];

                legendEntriesPie.add(e);

            }


            Context ctx5 = requireContext();
            TypedValue typedValue5 = new TypedValue();
            Resources.Theme theme5 = ctx5.getTheme();
            theme5.resolveAttribute(R.attr.normal_text_color, typedValue5, true);
            @ColorInt int color5 = typedValue5.data;

            leg.setTextColor(color5);
            leg.setCustom(legendEntriesPie);


            // invalidate redraws with the new data, and animateY then runs a 1400 ms reveal along
            // the y axis.
            pieChart.invalidate();
            pieChart.animateY(1400, Easing.EaseInOutQuad);

        }
    }


    /**
     * ser2 and ser1 set the left-axis minimum and maximum. loadChartsForPeriod passes 0 and 320 for
     * mg/dL and 0 and 16 for mmol/L. Value 1 plots mg/dL and Value 2 plots mmol/L; any other value
     * leaves the chart with no entries. type is forwarded as the period.
     */
    public final void setupLineChart(LineChart chart, int ser2, int ser1, String mg, int Value, int type) {
        // Touch, drag, scale and pinch are switched on here but switched off again near the end of
        // the method. The later calls decide, so the finished chart does not respond to touch,
        // drag, scaling or double-tap.
        chart.getDescription().setEnabled(false);


        chart.setTouchEnabled(true);

// enable scaling and dragging
        chart.setDrawGridBackground(false);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);

// if disabled, scaling can be done on x- and y-axis separately
        chart.setPinchZoom(true);


        chart.getDescription().setTextColor(Color.BLACK);
        chart.getDescription().setEnabled(false);
        // A ChartMarkerView inflated from custom_marker_view is attached to this chart.
        // requireContext throws IllegalStateException if the fragment is not attached, so the
        // method must run while it is.
        MarkerView mv = new ChartMarkerView(requireContext(), R.layout.custom_marker_view);
        mv.setChartView(chart);
        chart.setMarker(mv); // Set the marker to the chart


        // buildLineEntries is called from here, so every chart setup also rewrites the date and
        // time labels and, for periods 2 to 4, filteredReadings.
        ArrayList<Entry> values1 = new ArrayList<>();
        if (Value == 1)
            values1 = buildLineEntries(type, 1);
        else if (Value == 2)
            values1 = buildLineEntries(type, 2);

        // The x axis labels are drawn at the bottom in the theme text colour, with grid lines in
        // grid_lines_color drawn behind the data line.
        XAxis bottomAxis = chart.getXAxis();
        bottomAxis.setDrawLabels(true);
        bottomAxis.setDrawLimitLinesBehindData(false);
        bottomAxis.setDrawAxisLine(false);
        bottomAxis.setDrawGridLinesBehindData(true);


        Context ctx1 = requireContext();
        TypedValue typedValue1 = new TypedValue();

        Resources.Theme theme1 = ctx1.getTheme();
        theme1.resolveAttribute(R.attr.normal_text_color, typedValue1, true);
        @ColorInt int color1 = typedValue1.data;

        bottomAxis.setTextColor(color1);


        Context ctx2 = requireContext();
        TypedValue typedValue2 = new TypedValue();

        Resources.Theme theme2 = ctx2.getTheme();
        theme2.resolveAttribute(R.attr.grid_lines_color, typedValue2, true);
        @ColorInt int color2 = typedValue2.data;

        bottomAxis.setGridColor(color2);


        bottomAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        bottomAxis.setGranularityEnabled(true);
        // A granularity of 0.1 lets the axis place labels between whole positions. The formatter
        // below rounds those labels, so two neighbouring labels can show the same number.
        bottomAxis.setGranularity(0.1f);


        bottomAxis.setDrawGridLines(true);
        bottomAxis.setValueFormatter(new ValueFormatter() {

            @Override
            public String getFormattedValue(float v) {
                // Entry x values are 0-based positions from buildLineEntries, and rounding then
                // adding 1 numbers them from 1. For example, v 0 shows "1", v 2.4 rounds to 2 and
                // shows "3", and v 2.5 rounds to 3 and shows "4".
                int value = Math.round(v);
                value = value + 1;
                return value + "";
            }
        });

        YAxis axisLeft = chart.getAxisLeft();

        // The right axis is disabled, so only the left axis, bounded by ser2 and ser1, carries y
        // labels.
        YAxis left = chart.getAxisRight();
        left.setEnabled(false);

        XAxis xl = chart.getXAxis();
        xl.setEnabled(true);


        chart.getDescription().setTextColor(Color.RED);
        Context ctx4 = requireContext();
        TypedValue typedValue4 = new TypedValue();
        Resources.Theme theme4 = ctx4.getTheme();
        theme4.resolveAttribute(R.attr.normal_text_color, typedValue4, true);
        @ColorInt int color4 = typedValue4.data;
        int numColor4 = color4;

        // The chart's no-data message uses the theme text colour like the rest of the chart.
        chart.setNoDataTextColor(numColor4);

        // The left axis shows its labels, including the top one at ser1, without the axis line or
        // zero line, and its grid is drawn behind the data.
        axisLeft.setDrawLabels(true);
        axisLeft.setDrawZeroLine(false);
        axisLeft.setDrawTopYLabelEntry(true);
        axisLeft.setDrawLimitLinesBehindData(false);
        axisLeft.setDrawAxisLine(false);
        axisLeft.setDrawGridLinesBehindData(true);


        Context ctx6 = requireContext();
        TypedValue typedValue6 = new TypedValue();

        Resources.Theme theme6 = ctx6.getTheme();
        theme6.resolveAttribute(R.attr.normal_text_color, typedValue6, true);
        @ColorInt int color6 = typedValue6.data;
        int numColor6 = color6;
        // The left-axis grid uses normal_text_color, while the x-axis grid above uses
        // grid_lines_color.
        axisLeft.setGridColor(numColor6);

        Context ctx7 = requireContext();
        TypedValue typedValue7 = new TypedValue();

        Resources.Theme theme7 = ctx7.getTheme();
        theme7.resolveAttribute(R.attr.normal_text_color, typedValue7, true);
        @ColorInt int color7 = typedValue7.data;
        int numColor7 = color7;
        axisLeft.setTextColor(numColor7);


        axisLeft.setGranularityEnabled(false);
        // The range is fixed and does not adapt to the data. For example, a value of 350 lies
        // above the top of the 0 to 320 chart.
        axisLeft.setAxisMinimum(ser2);
        axisLeft.setAxisMaximum(ser1);


        // mg becomes the data set's label, which is the text the chart legend shows for this line.
        LineDataSet set1 = new LineDataSet(values1, mg);


        // Each point is drawn as a circle, with its value printed at size 10 and no fill under the
        // line.
        set1.setLineWidth(1.1f);
        set1.setValueTextSize(10f);
        set1.setDrawFilled(false);
        set1.setDrawValues(true);
        Context ctxLine = requireContext();
        TypedValue typedValueLine = new TypedValue();
        Resources.Theme themeLine = ctxLine.getTheme();
        themeLine.resolveAttribute(R.attr.normal_text_color, typedValueLine, true);
        @ColorInt int colorLine = typedValueLine.data;
        int numColorLine = colorLine;
        // setColor replaces the colour list, so the data set ends with exactly one colour: the
        // theme's text colour.
        set1.setColor(numColorLine);
        Context ctxVal = requireContext();
        TypedValue typedValueVal = new TypedValue();
        Resources.Theme themeVal = ctxVal.getTheme();
        themeVal.resolveAttribute(R.attr.normal_text_color, typedValueVal, true);
        @ColorInt int colorVal = typedValueVal.data;
        int numColorVal = colorVal;
        // Value labels take the theme text colour, the same colour as the line itself.
        set1.setValueTextColor(numColorVal);

        Legend lineLegend = chart.getLegend();
        Context ctxLegend = requireContext();
        TypedValue typedValueLegend = new TypedValue();
        Resources.Theme themeLegend = ctxLegend.getTheme();
        themeLegend.resolveAttribute(R.attr.normal_text_color, typedValueLegend, true);
        @ColorInt int colorLegend = typedValueLegend.data;
        int numColorLegend = colorLegend;
        // The legend text also takes the theme colour, so every piece of chart text follows
        // normal_text_color.
        lineLegend.setTextColor(numColorLegend);


        // These final calls override the interaction settings made at the top of the method.
        chart.setTouchEnabled(false);

        chart.setDragEnabled(false);
        chart.setScaleEnabled(false);

        chart.setPinchZoom(false);
        set1.setDrawCircles(true);
        chart.setDoubleTapToZoomEnabled(false);


        // Each call gives the chart a new LineData holding only set1, replacing whatever data it
        // showed before. invalidate and a 1500 ms y animation then redraw it.
        chart.setData(new LineData(set1));
        chart.invalidate();
        chart.animateY(1500, Easing.EaseInOutCubic);

    }

    @Override
    @SuppressLint("RestrictedApi")
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // The statistics table below is filled once, here, from the full store. Later period
        // buttons and refresh do not recompute it.
        View v = inflater.inflate(R.layout.fragment_chartsnew, parent, false);
        // The repository must exist before loadChartsForPeriod and the table code further down,
        // because all of them read records through it.
        repository = new BloodPressureDatabase(getContext());
        readings = repository.getAllBpLogsNewest();
        LineChart dayChart = v.findViewById(R.id.linechartDay);


        legendIcon = v.findViewById(R.id.legeng);

        legendLayout = v.findViewById(R.id.legendcheck);


        // Starting at true means the first tap on the legend icon shows the panel.
        legendVisible = true;
        titleText = v.findViewById(R.id.tittle);
        chartsTab = v.findViewById(R.id.btncharts);
        statsTab = v.findViewById(R.id.btnstats);
        chartsContainer = v.findViewById(R.id.containerCharts);
        statsContainer = v.findViewById(R.id.continerStats);
        mgdlChart = v.findViewById(R.id.mgdlChart);
        mmolChart = v.findViewById(R.id.mmolChart);

        dateText = v.findViewById(R.id.dateTV);
        timeText = v.findViewById(R.id.timeTV);

        mmolDateText = v.findViewById(R.id.mmolDateTV);
        mmolTimeText = v.findViewById(R.id.mmolTimeTV);
        staticText = v.findViewById(R.id.staticTV);

        new ArrayList<GlucoseReading>();
        // filteredReadings is created before the initial loadChartsForPeriod call further down,
        // which may clear and fill it.
        filteredReadings = new ArrayList<>();
        pieChart = v.findViewById(R.id.pieChart);
        pieChartLayout = v.findViewById(R.id.pieChartLayout);
        lineChartLayout = v.findViewById(R.id.lineChartLayout);
        periodGroup = v.findViewById(R.id.radioGroup);
        systolicRadio = v.findViewById(R.id.syatolicRd);

        // The charts tab highlights its own icon and label and greys the stats tab. Child 0 of
        // each tab is taken as the icon and child 1 as the label, a layout order both tab
        // listeners depend on.
        chartsTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chartsTab.setBackgroundResource(R.drawable.border_bottom2);


                TextView textViewA = (TextView) chartsTab.getChildAt(1);
                textViewA.setTextColor(getActivity().getResources().getColor(R.color.colorAccent));


                ImageView chartsIcon = (ImageView) chartsTab.getChildAt(0);
                chartsIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorAccent), android.graphics.PorterDuff.Mode.SRC_IN);


                statsTab.setBackgroundResource(R.drawable.border_bottom_none2);
                ImageView statsIcon = (ImageView) statsTab.getChildAt(0);
                statsIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.black), android.graphics.PorterDuff.Mode.SRC_IN);


                TextView textViewA2 = (TextView) statsTab.getChildAt(1);
                textViewA2.setTextColor(getActivity().getResources().getColor(R.color.black));

                // Showing the line layout and hiding the stats and pie layouts switches the
                // visible page. Both charts are then redrawn for period 1.
                chartsContainer.setVisibility(View.VISIBLE);
                statsContainer.setVisibility(View.GONE);
                periodGroup.setVisibility(View.GONE);
                pieChartLayout.setVisibility(View.GONE);
                lineChartLayout.setVisibility(View.VISIBLE);


                titleText.setText("Charts");


                // Returns to period 1 whatever period button was pressed last. The period button
                // backgrounds are not changed here.
                loadChartsForPeriod(1);
                ViewUtils.hideKeyboard(requireActivity());
            }
        });

        statsTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the charts tab styling with the roles swapped: the stats tab takes the
                // accent colour and the charts tab turns black.
                statsTab.setBackgroundResource(R.drawable.border_bottom2);
                ImageView statsIcon = (ImageView) statsTab.getChildAt(0);
                statsIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorAccent), android.graphics.PorterDuff.Mode.SRC_IN);


                TextView textViewA2 = (TextView) statsTab.getChildAt(1);
                textViewA2.setTextColor(getActivity().getResources().getColor(R.color.colorAccent));


                chartsTab.setBackgroundResource(R.drawable.border_bottom_none2);
                TextView textViewA = (TextView) chartsTab.getChildAt(1);
                textViewA.setTextColor(getActivity().getResources().getColor(R.color.black));


                ImageView chartsIcon = (ImageView) chartsTab.getChildAt(0);
                chartsIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.black), android.graphics.PorterDuff.Mode.SRC_IN);


                // Both containers are hidden, and the pie layout with its period selector is shown
                // in their place.
                chartsContainer.setVisibility(View.GONE);
                statsContainer.setVisibility(View.GONE);


                pieChartLayout.setVisibility(View.VISIBLE);
                periodGroup.setVisibility(View.VISIBLE);

                titleText.setText("Statistics");
                // Checking systolicRadio fires the group listener only if the radio was not
                // already checked, and that draws the type 1 pie. drawPieChart(1) then runs
                // regardless, so either way the page ends on the type 1 pie.
                systolicRadio.setChecked(true);
                drawPieChart(1);
                ViewUtils.hideKeyboard(requireActivity());

            }
        });

        periodGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {

                // The checked id picks the pie: syatolicRd gives type 1, and any other id gives
                // type 2.
                if (i == R.id.syatolicRd) {
                    drawPieChart(1);
                } else {
                    drawPieChart(2);

                }
                ViewUtils.hideKeyboard(requireActivity());
            }
        });


        legendIcon.setOnClickListener(new View.OnClickListener() {
            // The Handler belongs to this one listener, so removeCallbacksAndMessages(null) clears
            // only the hide task this listener posted earlier.
            private final Handler handler = new Handler();

            @Override
            public void onClick(View view) {

                // legendVisible being true means the panel is currently hidden, so this tap shows
                // it. A delayed task hides it again after 5000 ms and resets the flag; it replaces
                // the task of an earlier opening, and does nothing once the fragment has left.
                if (legendVisible) {
                    legendLayout.setVisibility(View.VISIBLE);
                    legendIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorDarkGrey), PorterDuff.Mode.MULTIPLY);
                    legendVisible = false;
                    handler.removeCallbacksAndMessages(null);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (getContext() == null)
                                return;
                            legendLayout.setVisibility(View.GONE);
                            legendIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorWhite), PorterDuff.Mode.MULTIPLY);
                            legendVisible = true;
                        }
                    }, 5000);

                } else {
                    legendLayout.setVisibility(View.GONE);
                    legendIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorWhite), PorterDuff.Mode.MULTIPLY);
                    legendVisible = true;
                }
            }
        });

        //statistics
        sysCheck = v.findViewById(R.id.checksys);
        diaCheck = v.findViewById(R.id.checkdia);
        pulCheck = v.findViewById(R.id.checkpul);
        sysCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            }
        });
        diaCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            }
        });
        pulCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            }
        });
        allButton = v.findViewById(R.id.all);
        dayButton = v.findViewById(R.id.day);
        weekButton = v.findViewById(R.id.week);
        monthButton = v.findViewById(R.id.btnmonth);

        // The store is read again just before the initial draw. loadChartsForPeriod(1) needs both
        // charts and the four date and time labels, all bound above.
        readings = repository.getAllBpLogsNewest();
        loadChartsForPeriod(1);
        allButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The all button sets readings to every stored record, marks itself as the
                // selected period and redraws both charts with period 1.
                readings = repository.getAllBpLogsNewest();

                allButton.setBackgroundResource(R.drawable.buttond);
                monthButton.setBackgroundResource(R.drawable.buttongrey);
                weekButton.setBackgroundResource(R.drawable.buttongrey);
                dayButton.setBackgroundResource(R.drawable.buttongrey);
                diaCheck.setChecked(true);
                pulCheck.setChecked(true);
                sysCheck.setChecked(true);
                loadChartsForPeriod(1);
                ViewUtils.hideKeyboard(requireActivity());
            }
        });
        monthButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BloodPressureDatabase store = repository;
                Date date = new Date();
                SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy hh:mm aa");
                Calendar calendar = Calendar.getInstance();
                List<GlucoseReading> all = store.getAllBpLogsNewest();
                ArrayList<GlucoseReading> monthReadings = new ArrayList<>();
                calendar.setTime(date);
                // daysSoFar is today's day of the month. On the 10th, for example, the loop runs
                // 10 times and asks getDailyAverage for each day from the 10th back to the 1st.
                int daysSoFar = calendar.get(Calendar.DAY_OF_MONTH);
                // one reading per day, from today back to the first of the month
                for (int i = 0; i < daysSoFar; i++) {
                    GlucoseReading dayReading = store.getDailyAverage(all, calendar.getTime());
                    // A daily result whose getSystolic parses to 0.0 is not added, so only days
                    // with a nonzero result enter monthReadings.
                    if (Double.parseDouble(dayReading.getSystolic()) != 0.0) {
                        monthReadings.add(dayReading);
                    }
                    calendar.add(Calendar.DAY_OF_MONTH, -1);
                }
                readings = monthReadings;
                monthButton.setBackgroundResource(R.drawable.buttond);
                allButton.setBackgroundResource(R.drawable.buttongrey);
                weekButton.setBackgroundResource(R.drawable.buttongrey);
                dayButton.setBackgroundResource(R.drawable.buttongrey);
                diaCheck.setChecked(true);
                pulCheck.setChecked(true);
                sysCheck.setChecked(true);
                // Period 4 makes both charts apply the month filter in buildLineEntries.
                loadChartsForPeriod(4);
                ViewUtils.hideKeyboard(requireActivity());
            }
        });

        dayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BloodPressureDatabase store = repository;
                Date date = new Date();
                SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy hh:mm aa");
                List<GlucoseReading> all = store.getAllBpLogsNewest();
                ArrayList<GlucoseReading> dayReadings = new ArrayList<>();
                // Unlike the week and month buttons, this button keeps today's raw records rather
                // than daily results.
                for (GlucoseReading reading : all) {
                    Date readingDate = null;
                    try {
                        readingDate = format.parse(reading.dateTime);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // The day of month, month and year are compared through the Date getters in
                    // the default time zone. A dateTime that fails to parse leaves readingDate
                    // null, so that record is skipped.
                    if (readingDate != null && readingDate.getDate() == date.getDate() && readingDate.getMonth() == date.getMonth()
                            && readingDate.getYear() == date.getYear()) {
                        dayReadings.add(reading);
                    }
                }
                readings = dayReadings;
                dayButton.setBackgroundResource(R.drawable.buttond);
                allButton.setBackgroundResource(R.drawable.buttongrey);
                weekButton.setBackgroundResource(R.drawable.buttongrey);
                monthButton.setBackgroundResource(R.drawable.buttongrey);
                diaCheck.setChecked(true);
                pulCheck.setChecked(true);
                sysCheck.setChecked(true);
                loadChartsForPeriod(2);
                ViewUtils.hideKeyboard(requireActivity());
            }
        });
        weekButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BloodPressureDatabase store = repository;
                Date date = new Date();
                SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy hh:mm aa");
                Calendar calendar = Calendar.getInstance();
                List<GlucoseReading> all = store.getAllBpLogsNewest();
                ArrayList<GlucoseReading> weekReadings = new ArrayList<>();
                calendar.setTime(date);
                // start at the last day of the current week and go back seven days
                calendar.add(Calendar.DAY_OF_MONTH, 7 - calendar.get(Calendar.DAY_OF_WEEK));
                for (int i = 0; i < 7; i++) {
                    GlucoseReading dayReading = store.getDailyAverage(all, calendar.getTime());
                    if (Double.parseDouble(dayReading.getSystolic()) != 0.0) {
                        weekReadings.add(dayReading);
                    }
                    calendar.add(Calendar.DAY_OF_MONTH, -1);
                }
                readings = weekReadings;
                weekButton.setBackgroundResource(R.drawable.buttond);
                allButton.setBackgroundResource(R.drawable.buttongrey);
                dayButton.setBackgroundResource(R.drawable.buttongrey);
                monthButton.setBackgroundResource(R.drawable.buttongrey);
                diaCheck.setChecked(true);
                pulCheck.setChecked(true);
                sysCheck.setChecked(true);
                // Period 3 makes both charts apply the WEEK_OF_YEAR filter in buildLineEntries.
                loadChartsForPeriod(3);
                ViewUtils.hideKeyboard(requireActivity());
            }
        });

        bestSysText = v.findViewById(R.id.bestsys);
        bestDiaText = v.findViewById(R.id.bestdia);
        bestPulText = v.findViewById(R.id.bestpulse);
        worstSysText = v.findViewById(R.id.worstsys);
        worstDiaText = v.findViewById(R.id.worstdia);
        worstPulText = v.findViewById(R.id.worstpul);
        maxSysText = v.findViewById(R.id.maxsys);
        maxDiaText = v.findViewById(R.id.maxdia);
        maxPulText = v.findViewById(R.id.maxpul);
        meanPulText = v.findViewById(R.id.meanpul);
        meanSysText = v.findViewById(R.id.meansys);
        meanDiaText = v.findViewById(R.id.meandia);
        minSysText = v.findViewById(R.id.minsys);
        minDiaText = v.findViewById(R.id.mindia);
        minPulText = v.findViewById(R.id.minpul);
        countText = v.findViewById(R.id.count);
        tableLayout = v.findViewById(R.id.table);
        // The table is hidden when the store is empty, but the values below are still computed and
        // set.
        if (repository.getAllBpLogsNewest().size() == 0)
            tableLayout.setVisibility(View.GONE);

        countText.setText(String.valueOf(repository.getAllBpLogsNewest().size()));
        List<GlucoseReading> maxSysK = repository.getAllBpLogsNewest();
        Object[] maxSysArray = new Object[maxSysK.size()];
        maxSysK.toArray(maxSysArray);
        // The maximum scan starts from a reading of "0", so any reading with a positive
        // getSystolic replaces it. The test is strict, so ties keep the earlier reading. With no
        // readings, the worst and max rows show the starting reading's values.
        GlucoseReading highBP = new GlucoseReading("0", "0", "0");
        for (int i = 0; i < maxSysK.size(); i++) {
            GlucoseReading reading = (GlucoseReading) maxSysArray[i];
            if (Double.parseDouble(reading.getSystolic()) > Double.parseDouble(highBP.getSystolic())) {
                highBP = reading;
            }
        }
        List<GlucoseReading> records = repository.getAllBpLogsNewest();

        SimpleDateFormat dateBK;
        dateBK = new SimpleDateFormat("dd/MM/yyyy hh:mm aa");

        double meanSys = 0, meanDia = 0;
        double meanPul = 0;
        int count = 0;
        // An empty heartRate adds nothing to meanPul, but count still rises, so the pulse mean
        // divides by every record. Pulses 60 and 80 plus one empty value give 140 / 3, shown as
        // 46.
        for (GlucoseReading r : records) {

            if (!r.heartRate.equals(""))
                meanPul = meanPul + Double.parseDouble(r.heartRate);
            meanSys = meanSys + Double.parseDouble(r.getSystolic());
            meanDia = meanDia + Double.parseDouble(r.getDiastolic());
            count = count + 1;
        }
        // With no records, count stays 0 and each division gives NaN. The (int) cast turns NaN
        // into 0, so all three means show "0".
        meanSys = meanSys / count;
        // The (int) cast truncates toward zero, so a mean of 123.7 shows "123".
        String meanSys2 = String.valueOf((int) meanSys);
        meanPul = meanPul / count;
        String meanPul2 = String.valueOf((int) meanPul);
        meanDia = meanDia / count;
        String meanDia2 = String.valueOf((int) meanDia);
        dateBK.format(new Date());

        List<GlucoseReading> minSysK = repository.getAllBpLogsNewest();
        Object[] minSysArray = new Object[minSysK.size()];
        minSysK.toArray(minSysArray);
        // The minimum scan starts from "301", so only a reading whose getSystolic is below 301 can
        // replace it, and ties keep the earlier reading. With no such reading, the min rows show
        // the starting "301" values.
        GlucoseReading lowSys = new GlucoseReading("301", "301", "301");
        for (int i = 0; i < minSysK.size(); i++) {
            GlucoseReading reading = (GlucoseReading) minSysArray[i];
            if (Double.parseDouble(reading.getSystolic()) < Double.parseDouble(lowSys.getSystolic())) {
                lowSys = reading;
            }
        }

        List<GlucoseReading> bestg = repository.getAllBpLogsNewest();
        Object[] bestArray = new Object[bestg.size()];
        bestg.toArray(bestArray);
        GlucoseReading lowSys2 = null;
        for (int i = 0; i < bestg.size(); i++) {
            GlucoseReading reading = (GlucoseReading) bestArray[i];
            double system = Double.parseDouble(reading.getSystolic());
            double mmol = Double.parseDouble(reading.getDiastolic());


            // The best reading is the last one in list order whose getSystolic is strictly between
            // 76 and 126 and whose getDiastolic lies from 4.4 to 10.5 inclusive; getSystolic
            // values of 76 or 126 never qualify. If no reading qualifies, the minimum reading
            // stands in.
            if (system > 76 && system < 126 && mmol >= 4.4 && mmol <= 10.5) {
                lowSys2 = reading;
            }

        }
        if (lowSys2 == null) {
            lowSys2 = lowSys;
        }


        // The worst and max rows are both filled from highBP, so they always show the same
        // reading.
        worstSysText.setText(highBP.getSystolic());
        worstDiaText.setText(highBP.getDiastolic());
        worstPulText.setText(highBP.heartRate);


        maxSysText.setText(highBP.getSystolic());
        maxDiaText.setText(highBP.getDiastolic());
        maxPulText.setText(highBP.heartRate);


        // Each mean string is normalised before display: a comma and the Arabic decimal separator
        // U+066B become ".". DigitUtils.toAsciiDigits runs only when hasNonAsciiDigit reports
        // true.
        if (meanSys2.contains(","))
            meanSys2 = meanSys2.replace(",", ".");
        if (DigitUtils.hasNonAsciiDigit(meanSys2))
            meanSys2 = DigitUtils.toAsciiDigits(meanSys2);
        meanSysText.setText(meanSys2.contains("\u066b") ? meanSys2.replace("\u066b", ".") : meanSys2);


        if (meanDia2.contains(","))
            meanDia2 = meanDia2.replace(",", ".");
        if (DigitUtils.hasNonAsciiDigit(meanDia2))
            meanDia2 = DigitUtils.toAsciiDigits(meanDia2);
        meanDiaText.setText(meanDia2.contains("\u066b") ? meanDia2.replace("\u066b", ".") : meanDia2);

        // The pulse mean is shown without the normalisation applied to the other two means.
        meanPulText.setText(meanPul2);


        // The min and best rows show their readings' own getSystolic, getDiastolic and heartRate
        // strings unchanged.
        minSysText.setText(lowSys.getSystolic());
        minDiaText.setText(lowSys.getDiastolic());
        minPulText.setText(lowSys.heartRate);


        bestSysText.setText(lowSys2.getSystolic());
        bestDiaText.setText(lowSys2.getDiastolic());
        bestPulText.setText(lowSys2.heartRate);

        return v;
    }


    @Override
    public void refresh() {
        // refresh only swaps the readings list, read through a new BloodPressureDatabase built
        // from getContext(). It redraws no chart, pie or table.
        readings = new BloodPressureDatabase(getContext()).getAllBpLogsNewest();
    }


    /**
     * Each chart calls getAllBpLogsNewest separately, so the store is read twice per refresh.
     */
    public void loadChartsForPeriod(int period) {
        // The mg/dL chart is set up first and the mmol/L chart second. Since each setup calls
        // buildLineEntries, the date labels and filteredReadings end up as the second call left
        // them.
        setupLineChart(mgdlChart, 0, 320, getString(R.string.mg_dl), 1, period);
        setupLineChart(mmolChart, 0, 16, getString(R.string.mmol_l), 2, period);
    }


    @Override
    public void onAttach(@NonNull Context context) {
        // The cast throws ClassCastException when the host is not a TabbedMain. On success the
        // fragment is added to the host's Refreshable list so refresh can reach it.
        super.onAttach(context);
        ((TabbedMain) context).getRefreshables().add(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onDestroy() {
        // Undoes the registration made in onAttach. getActivity is still set here, because
        // onDestroy runs before the fragment detaches.
        super.onDestroy();
        ((TabbedMain) getActivity()).getRefreshables().remove(this);
    }


}
