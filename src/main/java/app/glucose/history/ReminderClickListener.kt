package app.glucose.history

import android.app.Dialog
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.Switch
import android.widget.TextView
import com.blood.sugar.tracker.glucometer.Diary.test.diabetes.checker.info.glucose.convert.logger.health.fitness.monitor.history.R
import com.google.android.material.textfield.TextInputEditText
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class ReminderClickListener(
    private val fragment: RecordsFragment,
    private val timestamp: Date
) : View.OnClickListener {
    override fun onClick(v: View) {
        val notificationDialog = Dialog(fragment.requireContext())
        notificationDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        notificationDialog.setContentView(R.layout.reminderdialog)

        val closeButton = notificationDialog.findViewById<TextView>(R.id.textclose1)
        val timeField = notificationDialog.findViewById<TextInputEditText>(R.id.time_id)

        val timeFormat = SimpleDateFormat("hh:mm aa", Locale.getDefault())
        val remindToggle = notificationDialog.findViewById<Switch>(R.id.reminderswitch)
        val calendarInstance = Calendar.getInstance()

        // A one-element array lets CheckedToggleListener change the flag that AlarmSaveListener
        // reads on save; it starts from the switch below.
        val toggleStates = booleanArrayOf(true)
        // Set before the change listener is attached, so restoring the saved state does not fire
        // it.
        remindToggle.isChecked = fragment.getPrefs().getBoolean("alarm", true)
        toggleStates[0] = remindToggle.isChecked
        remindToggle.setOnCheckedChangeListener(CheckedToggleListener(timeField, toggleStates))

        val confirmButton = notificationDialog.findViewById<Button>(R.id.savebtn)
        // The same Calendar goes to the time picker opener and to this listener, which schedules
        // the alarm from it.
        confirmButton.setOnClickListener(
            AlarmSaveListener(
                toggleStates,
                fragment,
                calendarInstance,
                notificationDialog
            )
        )

        // A saved hour of 0 counts as unset. A saved 21:05 shows as "21:05", in the 24-hour form
        // that a picked time shows. Otherwise the time captured at view creation shows in 12-hour
        // form, e.g. "09:05 PM".
        val hourSaved = fragment.getPrefs().getInt("hour", 0)
        // Save without a pick keeps the saved time.
        if (hourSaved != 0) {
            calendarInstance.set(Calendar.HOUR_OF_DAY, hourSaved)
            calendarInstance.set(Calendar.MINUTE, fragment.getPrefs().getInt("minutes", 0))
        }
        timeField.setText(
            if (hourSaved != 0) {
                String.format("%02d:%02d", fragment.getPrefs().getInt("hour", 0), fragment.getPrefs().getInt("minutes", 0))
            } else {
                timeFormat.format(timestamp)
            }
        )

        closeButton.setOnClickListener(SwitchClickListener2(notificationDialog, 1))


        timeField.setOnClickListener(
            TimePickerOpener(
                fragment,
                calendarInstance,
                timestamp,
                timeField
            )
        )

        notificationDialog.show()
    }
}
