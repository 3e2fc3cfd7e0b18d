/*
 * Runs when the daily alarm's broadcast arrives and posts one reminder notification that opens
 * SplaseActivity when tapped.
 */
package com.privevex.gurbaniringtones;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.privevex.gurbaniringtones.activity.SplaseActivity;

/**
 * Woken by the daily alarm that SplaseActivity sets; posts the reminder, whose tap opens the app.
 */
public class LocalPushnotification extends BroadcastReceiver {

    private static final String CHANNEL_ID = "daily_reminder";

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android 8.0; creating the same id again on later alarms keeps
        // one channel, and below 8.0 the builder ignores the channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.reminder_title), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent across days instead of
        // adding new ones.
        PendingIntent openApp = PendingIntent.getActivity(context, 0,
                new Intent(context, SplaseActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
        // The fixed notification id 0 makes each reminder replace the previous one if it is still
        // showing.
        manager.notify(0, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(context.getString(R.string.reminder_title))
                .setContentText(context.getString(R.string.reminder_text))
                .setContentIntent(openApp)
                .setAutoCancel(true)
                .build());
    }
}
