/*
 * Drives the splash screen under Robolectric with the launcher intent a home screen would send.
 * The tests check what the screen shows, the repeating alarm it sets, the timed hand-off to the
 * dashboard and the notification that alarm leads to. Every test starts through launch(). The
 * checks then read the shadows of the application's system services, which keep what the splash
 * registered with them.
 */
package com.privevex.gurbaniringtones.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.privevex.gurbaniringtones.R;
import com.privevex.gurbaniringtones.privevex;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

/** Jobs 1 and 2: the start from the launcher, and the daily reminder that the splash schedules. */
@RunWith(RobolectricTestRunner.class)
public class SplaseActivityTest {

    /**
     * System services are fetched from this application, so the shadows read here are the ones the
     * activity wrote to during launch.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Returns the controller rather than the activity so a test can destroy it later; setup() runs
     * create, start and resume before returning.
     */
    private ActivityController<SplaseActivity> launch() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(SplaseActivity.class, launcher).setup();
    }

    @Test
    public void startShowsNameSchedulesReminderAndOpensDashboardAfterThreeSeconds() {
        ActivityController<SplaseActivity> controller = launch();
        SplaseActivity splash = controller.get();
        TextView name = splash.findViewById(R.id.text_appname);
        assertEquals("Gurbani Ringtones", name.getText().toString());
        assertSame(privevex.appTypeface, name.getTypeface());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.avi).getVisibility());

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        // The trigger time is read back in the default time zone, so an alarm set for 09:00 local
        // time gives hour 9 and minute 0 here.
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        assertEquals(9, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, at.get(Calendar.MINUTE));
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);

        // Back is pressed during the wait, and the splash must stay open rather than finish early.
        splash.onBackPressed();
        assertFalse(splash.isFinishing());
        // The clock moves in two steps, 2900 ms and then 100 ms, which pins the hand-off to
        // exactly 3000 ms: not finished just before it, finished at it.
        shadowOf(Looper.getMainLooper()).idleFor(2900, TimeUnit.MILLISECONDS);
        assertFalse(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());

        // The loading indicator must be hidden once the splash is destroyed.
        controller.destroy();
        assertEquals(View.GONE, splash.findViewById(R.id.avi).getVisibility());

        // What the screen then shows: the dashboard's title and its sound rows.
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, next).setup().get();
        System.out.println("Screen: " + ((Toolbar) dashboard.findViewById(R.id.toolbar)).getTitle());
        RecyclerView list = dashboard.findViewById(R.id.catagorylist);
        // Counts attached rows, so it equals the number of sounds only while every row fits on the
        // test screen.
        assertEquals(privevex.soundNames.length, list.getChildCount());
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println("Row " + i + ": " + ((TextView) list.getChildAt(i).findViewById(R.id.textView1)).getText());
        }
    }

    @Test
    public void relaunchReplacesTheAlarm() {
        launch();
        // A second launch schedules the alarm again; one remaining alarm means the new one
        // replaced the first instead of being added to it.
        launch();
        AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        assertEquals(1, shadowOf(alarmManager).getScheduledAlarms().size());
    }

    @Test
    public void reminderPostsNotificationThatOpensTheApp() throws Exception {
        launch();
        AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Sending the alarm's pending intent plays the part of the alarm going off, and idling the
        // main looper lets its receiver run and post the notification.
        shadowOf(alarmManager).getNextScheduledAlarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Throws IndexOutOfBoundsException if nothing was posted, which fails the test.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Gurbani Ringtones", notification.extras.getString(Notification.EXTRA_TITLE));
        assertTrue((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplaseActivity.class.getName(), open.getComponent().getClassName());
    }
}
