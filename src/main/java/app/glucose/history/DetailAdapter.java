/*
 * Widens the summary row: the base getView inflates the detail layout chosen through itemLayout
 * and fills the date and mg/dL value. This class then adds the diastolic text as mmol/L and the
 * pulse to the same row.
 */
package app.glucose.history;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blood.sugar.tracker.glucometer.Diary.test.diabetes.checker.info.glucose.convert.logger.health.fitness.monitor.history.R;

import java.util.ArrayList;

/**
 * The detail list of the Records tab: the summary row with the mmol/L value and the pulse added.
 */
public class DetailAdapter extends BloodPressureAdapter {

    public DetailAdapter(Activity activity, ArrayList<GlucoseReading> readings) {
        super(activity, readings);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The base call inflates record_detail_item through the override below, so that layout
        // must also hold recordDate and recordMgdl.
        View row = super.getView(position, convertView, parent);
        GlucoseReading reading = readings.get(position);
        ((TextView) row.findViewById(R.id.recordMmol)).setText(reading.diastolic + " mmol/L");
        ((TextView) row.findViewById(R.id.recordPulse)).setText(reading.heartRate);
        return row;
    }

    @Override
    protected int itemLayout() {
        return R.layout.record_detail_item;
    }
}
