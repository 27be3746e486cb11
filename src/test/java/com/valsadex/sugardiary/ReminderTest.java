/*
 * Checks the daily reminder through Robolectric's shadow AlarmManager. Starting the app schedules
 * a noon alarm, and the fired alarm posts one notification. The reminder dialog on the Records
 * page schedules at a picked time, or cancels when its switch is off. assertDailyAt checks both
 * the alarm and the hour and minutes kept in the "mypref" preferences, so the scheduled alarm and
 * the stored time must agree.
 */
package com.valsadex.sugardiary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.Switch;

import com.blood.sugar.tracker.glucometer.Diary.test.diabetes.checker.info.glucose.convert.logger.health.fitness.monitor.history.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import app.glucose.history.RecordsFragment;

public class ReminderTest extends AppTestCase {

    private static ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
    }

    private static SharedPreferences mypref() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("mypref", Context.MODE_PRIVATE);
    }

    /**
     * getNextScheduledAlarm removes the alarm it returns, so a second call sees the next alarm or
     * null; the -1 defaults make a missing preference fail. For example, an alarm set for 18:45
     * local time gives HOUR_OF_DAY 18 and MINUTE 45 after setTimeInMillis.
     */
    private static void assertDailyAt(int hour, int minute) {
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(hour, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(minute, at.get(Calendar.MINUTE));
        assertEquals(hour, mypref().getInt("hour", -1));
        assertEquals(minute, mypref().getInt("minutes", -1));
    }

    @Test
    public void nextSchedulesTheDailyNoonReminder() {
        startMain();
        assertDailyAt(12, 0);
    }

    @Test
    public void firedAlarmPostsTheNotification() {
        startMain();
        // Fires the alarm by broadcasting the intent saved in its PendingIntent; idling the main
        // looper then lets the receiver run before the notifications are counted.
        RuntimeEnvironment.getApplication().sendBroadcast(shadowOf(alarms().getNextScheduledAlarm().operation).getSavedIntent());
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
    }

    @Test
    public void recordsReminderDialogSchedulesAtThePickedTimeAndCancels() {
        TabbedMain main = startMain().get();
        main.getViewPager().setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        RecordsFragment records = (RecordsFragment) main.getPagerAdapter().getItem(1);
        // Clears the alarm scheduled at startup so that only what the dialog schedules is seen.
        alarms().getScheduledAlarms().clear();

        records.binding.remide.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.time_id).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(18, 45);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ((Switch) dialog.findViewById(R.id.reminderswitch)).setChecked(true);
        dialog.findViewById(R.id.savebtn).performClick();
        assertDailyAt(18, 45);

        records.binding.remide.performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        ((Switch) again.findViewById(R.id.reminderswitch)).setChecked(false);
        again.findViewById(R.id.savebtn).performClick();
        assertNull(alarms().getNextScheduledAlarm());

        records.binding.remide.performClick();
        // The switch was last saved off, so saving again without touching it schedules nothing.
        ShadowDialog.getLatestDialog().findViewById(R.id.savebtn).performClick();
        assertNull(alarms().getNextScheduledAlarm());
    }

    @Test
    public void recordsReminderSavedWithoutPickKeepsTheStoredTimeStillAhead() {
        TabbedMain main = startMain().get();
        RecordsFragment records = (RecordsFragment) main.getPagerAdapter().getItem(1);
        records.binding.remide.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.savebtn).performClick();
        // peek leaves the alarm in place for assertDailyAt. The trigger must still lie ahead: if
        // the test runs at 15:00, noon today has passed, so the expected trigger is noon tomorrow.
        assertTrue(alarms().peekNextScheduledAlarm().getTriggerAtMs() > System.currentTimeMillis());
        assertDailyAt(12, 0);
    }
}
