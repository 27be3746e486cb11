/*
 * Feeds a ListView from a list of GlucoseReading objects, one row per reading showing its dateTime
 * and its systolic text as an mg/dL value. getView inflates a row only when no recycled view is
 * offered, then fills it from the reading at that position. The row layout comes from itemLayout,
 * which a subclass can override to use a larger row while keeping this fill step.
 */
package app.glucose.history;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.blood.sugar.tracker.glucometer.Diary.test.diabetes.checker.info.glucose.convert.logger.health.fitness.monitor.history.R;

import java.util.ArrayList;

/**
 * The summary list of the Records tab: one row per reading with its date and time and its mg/dL
 * value.
 */
public class BloodPressureAdapter extends BaseAdapter {
    public final Activity activity;
    /**
     * Held as passed, not copied: a caller that adds or removes readings must call
     * notifyDataSetChanged for the list to follow.
     */
    public final ArrayList<GlucoseReading> readings;

    public BloodPressureAdapter(Activity activity, ArrayList<GlucoseReading> readings) {
        this.activity = activity;
        this.readings = readings;
    }

    @Override
    public int getCount() {
        return readings.size();
    }

    @Override
    public Object getItem(int position) {
        return readings.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The reading's database id becomes the row id.
        return readings.get(position).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row was built from the same itemLayout, so its recordDate and recordMgdl
        // views are already present.
        View row = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(itemLayout(), parent, false);
        GlucoseReading reading = readings.get(position);
        ((TextView) row.findViewById(R.id.recordDate)).setText(reading.dateTime);
        ((TextView) row.findViewById(R.id.recordMgdl)).setText(reading.systolic + " mg/dL");
        return row;
    }

    /**
     * Whatever layout this returns must contain recordDate and recordMgdl, because getView fills
     * them unconditionally.
     */
    protected int itemLayout() {
        return R.layout.record_summary_item;
    }
}
