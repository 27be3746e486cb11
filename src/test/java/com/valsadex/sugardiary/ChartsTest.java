/*
 * Tests the Charts tab, position 2 of the pager, after saving readings through the Add Data tab.
 * openCharts must run first: it keeps the tab's root view in charts, which line and text search by
 * id, and keeps the controller so a test can end the activity. The tests cover the line charts and
 * their date filters, the pie chart and the summary table, and the legend panel that closes itself
 * after five seconds.
 */
package com.valsadex.sugardiary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieDataSet;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Date;

import app.glucose.history.GlucoseFragment;

public class ChartsTest extends AppTestCase {
    private View charts;
    private ActivityController<TabbedMain> controller;

    /** Saves readings of 200 mg/dL sixty days ago, then 90 and 150 today, and opens Charts. */
    private void openCharts(boolean withReadings) {
        storeUser("Ann", "170", "70", "30", "F");
        controller = startMain();
        TabbedMain main = controller.get();
        if (withReadings) {
            GlucoseFragment add = (GlucoseFragment) main.getPagerAdapter().getItem(0);
            // Keeps the current selected time so the clock can be moved back and then restored.
            Date now = new Date(add.selectedTime.getTime());
            // The 60L keeps the product in long arithmetic, because 60 × 24 × 3600 × 1000 =
            // 5,184,000,000 would overflow an int.
            add.selectedTime.setTime(now.getTime() - 60L * 24 * 3600 * 1000);
            // So 200 is saved at 10:00 sixty days ago, then 90 at 08:00 and 150 at 09:00 today.
            saveReading(main, 200, 10);
            add.selectedTime.setTime(now.getTime());
            saveReading(main, 90, 8);
            saveReading(main, 150, 9);
        }
        main.getBinding().tabThree.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        charts = ((StatisticsFragment) main.getPagerAdapter().getItem(2)).requireView();
    }

    private LineDataSet line(int id) {
        return (LineDataSet) ((LineChart) charts.findViewById(id)).getData().getDataSets().get(0);
    }

    private String text(int id) {
        return ((TextView) charts.findViewById(id)).getText().toString();
    }

    @Test
    public void lineChartsShowTheReadingsAndTheFiltersRefilterThem() {
        openCharts(true);
        LineChart mg = charts.findViewById(R.id.dailyLineChart);
        assertEquals(320f, mg.getAxisLeft().getAxisMaximum(), 0);
        assertEquals(16f, ((LineChart) charts.findViewById(R.id.weeklyLineChart)).getAxisLeft().getAxisMaximum(), 0);
        assertEquals(3, line(R.id.dailyLineChart).getEntryCount());
        // Entry 0 is the newest reading, 150 at 09:00, which also gives the subtitle; the second
        // chart shows it in mmol/L as 8.3.
        assertEquals(150f, line(R.id.dailyLineChart).getEntryForIndex(0).getY(), 0);
        assertEquals(8.3f, line(R.id.weeklyLineChart).getEntryForIndex(0).getY(), 0.001);
        assertEquals("09:00 AM", text(R.id.chartSubtitleText));

        // Today keeps 90 and 150, month also leaves out the reading from sixty days ago, and all
        // brings it back.
        charts.findViewById(R.id.todayFilterButton).performClick();
        assertEquals(2, line(R.id.dailyLineChart).getEntryCount());
        charts.findViewById(R.id.monthFilterButton).performClick();
        assertEquals(2, line(R.id.weeklyLineChart).getEntryCount());
        charts.findViewById(R.id.allFilterButton).performClick();
        assertEquals(3, line(R.id.dailyLineChart).getEntryCount());
    }

    @Test
    public void statisticsShowThePieAndTheSummaryTable() {
        openCharts(true);
        charts.findViewById(R.id.statisticsTabLayout).performClick();
        PieChart pie = charts.findViewById(R.id.pieChart);
        PieDataSet mg = (PieDataSet) pie.getData().getDataSets().get(0);
        // In mg/dL, slice 1 holds 90 alone and slice 2 sums 150 + 200 = 350.
        assertEquals(90f, mg.getEntryForIndex(1).getY(), 0);
        assertEquals(350f, mg.getEntryForIndex(2).getY(), 0);
        ((RadioGroup) charts.findViewById(R.id.pie_group)).check(View.NO_ID);
        PieDataSet mmol = (PieDataSet) pie.getData().getDataSets().get(0);
        assertEquals(0f, mmol.getEntryForIndex(0).getY(), 0);
        assertEquals(13.3f, mmol.getEntryForIndex(1).getY(), 0.01);
        assertEquals(11.1f, mmol.getEntryForIndex(2).getY(), 0.01);

        assertEquals("3", text(R.id.countValueText));
        assertEquals("200", text(R.id.maxValueText));
        assertEquals("11.1", text(R.id.maxDateText));
        assertEquals("90", text(R.id.lowestValueText));
        // The average (90 + 150 + 200) / 3 = 146.67 is shown as 146, cut to a whole number.
        assertEquals("146", text(R.id.averageValueText));
        assertEquals("90", text(R.id.normalValueText));
        assertEquals("70", text(R.id.normalNoteText));
    }

    @Test
    public void withoutReadingsThePieShowsItsEmptyText() {
        openCharts(false);
        charts.findViewById(R.id.statisticsTabLayout).performClick();
        assertTrue(charts.findViewById(R.id.emptyPieText).isShown());
        assertFalse(charts.findViewById(R.id.pieChart).isShown());
    }

    @Test
    public void legendButtonOpensThePanelForFiveSeconds() {
        openCharts(false);
        View panel = charts.findViewById(R.id.collapsiblePanel);
        // The panel opens on the toggle; tapping a checkbox inside it still lets it close after
        // five seconds.
        charts.findViewById(R.id.toggleImage).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        charts.findViewById(R.id.breakfastCheckbox).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void leavingWithinFiveSecondsOfOpeningThePanelDoesNotCrash() {
        openCharts(false);
        charts.findViewById(R.id.toggleImage).performClick();
        // The activity is ended while the panel's five-second close is still pending; idling past
        // it then runs that delayed step against a destroyed screen, which must not throw.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }
}
