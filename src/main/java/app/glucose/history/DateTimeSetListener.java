/*
 * Time-picker callback that copies the chosen hour and minute into a Date and a Calendar shared
 * with TimePickerOpener. It then shows the time in 24-hour form, so 7 and 5 become "07:05".
 */
package app.glucose.history;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import com.google.android.material.textfield.TextInputEditText;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class DateTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final Date date;
    public final Calendar calendar;
    public final TextInputEditText textInputEditText;

    public DateTimeSetListener(Date date, Calendar calendar, TextInputEditText textInputEditText) {
        this.date = date;
        this.calendar = calendar;
        this.textInputEditText = textInputEditText;
    }

    @Override
    public final void onTimeSet(TimePicker timePicker, int hour, int minute) {
        Intrinsics.checkNotNullParameter(date, "$date");
        Intrinsics.checkNotNullParameter(textInputEditText, "$textInputEditText");
        // The deprecated Date setters work in the default time zone and leave the day and seconds
        // unchanged.
        date.setHours(hour);
        date.setMinutes(minute);
        // The Calendar is kept in step so that TimePickerOpener reopens the picker at this time
        // next time.
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        textInputEditText.setText(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date));
    }
}
