/*
 * Welcome screen whose one button schedules a daily alarm broadcast to AlarmReceiver at noon,
 * stores that time and a set of starting profile values in the mypref preferences, and then opens
 * TabbedMain. The same TabbedMain class is the one App registers with PremiumHelper.
 */
package com.valsadex.sugardiary;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.blood.sugar.tracker.glucometer.Diary.test.diabetes.checker.info.glucose.convert.logger.health.fitness.monitor.history.R;

import java.util.Calendar;

public class SplashWelcome extends AppCompatActivity {

    public SharedPreferences preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_welcome);

        // Private preference file shared by name with any code that opens mypref; every write
        // below goes into it.
        preferences = getSharedPreferences("mypref", Context.MODE_PRIVATE);
        Button next = findViewById(R.id.next);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Today's date is kept and the time is moved to 12:00:00. If noon has already
                // passed, the first trigger moves to tomorrow's noon; it repeats every INTERVAL_DAY.
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
                calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
                calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH));
                calendar.set(Calendar.HOUR_OF_DAY, 12);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                // For example, a press at 09:15 fires first today at 12:00, while a press at 15:30
                // fires first tomorrow at 12:00.
                if (calendar.getTimeInMillis() < System.currentTimeMillis())
                    calendar.add(Calendar.DAY_OF_MONTH, 1);

                AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                Intent intent = new Intent(SplashWelcome.this, AlarmReceiver.class);
                // Request code 0 with FLAG_UPDATE_CURRENT reuses the same PendingIntent on every
                // press, and AlarmManager cancels an existing alarm for a matching PendingIntent,
                // so pressing again replaces the schedule rather than adding a second alarm.
                PendingIntent pend = PendingIntent.getBroadcast(SplashWelcome.this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pend);
                // Always stores 12 and 0, because adding a day leaves the hour and minute
                // unchanged; commit writes synchronously before returning.
                preferences.edit().putInt("hour", calendar.get(Calendar.HOUR_OF_DAY)).commit();
                preferences.edit().putInt("minutes", calendar.get(Calendar.MINUTE)).commit();

                // finish only marks the activity to close, so the writes and startActivity below
                // still run in this same click.
                finish();
                // Fixed starting values for the profile, written before TabbedMain is launched so
                // they are already on disk when it starts.
                preferences.edit().putInt("AGE", 27).commit();
                preferences.edit().putInt("WEIGHTUNIT", 1).commit();
                preferences.edit().putInt("WEIGHT", 60).commit();
                preferences.edit().putInt("HEIGHTUNIT", 1).commit();
                preferences.edit().putInt("HEIGHT", 62).commit();
                startActivity(new Intent(SplashWelcome.this, TabbedMain.class));
            }
        });
    }
}
