/*
 * Schedules or cancels a daily reminder broadcast when the reminder dialog's save button is
 * clicked, then closes the dialog. It reads the switch state from toggleStates, which
 * CheckedToggleListener updates, and reads the time from the Calendar that ReminderClickListener
 * and TimePickerOpener fill. The hour, minutes and "alarm" flag go to the fragment's preferences,
 * where ReminderClickListener reads them back.
 */
package app.glucose.history

import android.app.AlarmManager
import android.app.Dialog
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.view.View
import com.valsadex.sugardiary.AlarmReceiver
import java.util.Calendar

class AlarmSaveListener(
    private val toggleStates: BooleanArray,
    private val fragment: RecordsFragment,
    private val calendarInstance: Calendar,
    private val notificationDialog: Dialog
) : View.OnClickListener {
    override fun onClick(v: View) {
        val requestCode = 0
        if (toggleStates[0]) {
            // Both branches build this PendingIntent with the same request code and Intent, so
            // they refer to one PendingIntent. setRepeating with it replaces any earlier alarm,
            // and cancel removes it.
            val pendingIntent = PendingIntent.getBroadcast(
                fragment.context,
                requestCode,
                Intent(fragment.activity, AlarmReceiver::class.java),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            )
            val alarmManager = fragment.context!!.getSystemService(Context.ALARM_SERVICE) as AlarmManager

            // Repeats every day, starting at the Calendar's time, or a day later if that time has
            // passed.
            if (calendarInstance.before(Calendar.getInstance())) calendarInstance.add(Calendar.DATE, 1)
            // For example, if it is 22:00 and 21:05 is picked, the Calendar has already moved to
            // 21:05 tomorrow, so the first broadcast comes then and repeats every 24 hours.
            alarmManager.setRepeating(
                AlarmManager.RTC_WAKEUP,
                calendarInstance.timeInMillis,
                AlarmManager.INTERVAL_DAY,
                pendingIntent
            )
            fragment.getPrefs().edit().putInt("hour", calendarInstance.get(Calendar.HOUR_OF_DAY))
                .apply()
            fragment.getPrefs().edit().putInt("minutes", calendarInstance.get(Calendar.MINUTE))
                .apply()
            fragment.getPrefs().edit().putBoolean("alarm", true).apply()
        } else {
            val pendingIntent = PendingIntent.getBroadcast(
                fragment.context,
                requestCode,
                Intent(fragment.activity, AlarmReceiver::class.java),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            )
            var alarmManager =
                fragment.context!!.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // Only the flag is cleared; hour and minutes stay saved, so the dialog still shows the
            // last time.
            alarmManager.cancel(pendingIntent)
            fragment.getPrefs().edit().putBoolean("alarm", false).apply()
        }
        notificationDialog.dismiss()
    }
}
