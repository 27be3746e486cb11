/*
 * Opens a title-less time picker that starts at the hour and minute held in the shared Calendar.
 * It hands the Date, Calendar and text field to a DateTimeSetListener, which writes the chosen
 * time back into all three. Because of that write-back, reopening the picker starts from the last
 * chosen time.
 */
package app.glucose.history;

import android.app.TimePickerDialog;
import android.view.View;
import android.view.Window;

import com.google.android.material.textfield.TextInputEditText;

import java.util.Calendar;
import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class TimePickerOpener implements View.OnClickListener {
    public final RecordsFragment owner;
    public final Date date;
    public final Calendar calendar;
    public final TextInputEditText textInput;

    /**
     * The constructor takes the calendar before the date, while DateTimeSetListener takes the date
     * first. Swapping them does not compile, because the types differ.
     */
    public TimePickerOpener(RecordsFragment recordsFragment, Calendar calendar, Date date, TextInputEditText textInputEditText) {
        this.owner = recordsFragment;
        this.calendar = calendar;
        this.date = date;
        this.textInput = textInputEditText;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(this.owner, "this$0");
        Intrinsics.checkNotNullParameter(this.date, "$date");
        Intrinsics.checkNotNullParameter(this.textInput, "$textInputEditText");
        
        // The false argument asks for a 12-hour picker, even though DateTimeSetListener writes the
        // field in 24-hour "HH:mm" form.
        TimePickerDialog timePickerDialog = new TimePickerDialog(
                this.owner.getContext(),
                new DateTimeSetListener(this.date, this.calendar, this.textInput),
                this.calendar.get(Calendar.HOUR_OF_DAY),
                this.calendar.get(Calendar.MINUTE),
                false
        );
        // The window feature is requested before show, while the dialog's content is not yet
        // installed.
        timePickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        timePickerDialog.show();
    }
}
