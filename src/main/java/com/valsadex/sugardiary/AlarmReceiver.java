/*
 * Runs on each alarm broadcast. It makes sure the reminder channel exists, builds a tap action
 * that brings TabbedMain forward, and posts one notification under a fixed id.
 */
package com.valsadex.sugardiary;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.blood.sugar.tracker.glucometer.Diary.test.diabetes.checker.info.glucose.convert.logger.health.fitness.monitor.history.R;

/**
 * Fired by the daily reminder alarm; posts the notification that asks for a reading and opens the
 * app when tapped.
 */
public class AlarmReceiver extends BroadcastReceiver {
    /**
     * The channel and the builder must use the same id; on Android 8+ a notification without a
     * matching channel is not shown.
     */
    static final String CHANNEL_ID = "reminder";

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android 8 on. Creating a channel that already exists keeps the
        // user's settings for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.reminder_channel), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // NEW_TASK is needed to start an activity from a receiver context. CLEAR_TOP closes any
        // activities above a TabbedMain already in the task.
        Intent open = new Intent(context, TabbedMain.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The fixed request code 0 with UPDATE_CURRENT reuses one PendingIntent across alarms.
        // FLAG_IMMUTABLE is required when targeting Android 12+.
        PendingIntent content = PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // The fixed id 1 replaces the previous reminder instead of adding another; auto-cancel
        // removes it on tap.
        manager.notify(1, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_tab_icon)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.reminder_text))
                .setContentIntent(content)
                .setAutoCancel(true)
                .build());
    }
}
