/*
 * Time-picker callback that writes the chosen hour and minute into the owner's selectedTime and
 * shows it as 12-hour time with a marker. For example, 14:05 shows as "02:05 PM" in an English
 * default locale.
 */
package app.glucose.history;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.text.SimpleDateFormat;

public class TimeSetHandler implements TimePickerDialog.OnTimeSetListener {
    public final GlucoseFragment owner;

    public TimeSetHandler(GlucoseFragment glucoseFragment) {
        this.owner = glucoseFragment;
    }

    @Override
    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        this.owner.selectedTime.setHours(hourOfDay);
        this.owner.selectedTime.setMinutes(minute);
        this.owner.timeText.setText(new SimpleDateFormat("hh:mm aa").format(this.owner.selectedTime));
    }
}
