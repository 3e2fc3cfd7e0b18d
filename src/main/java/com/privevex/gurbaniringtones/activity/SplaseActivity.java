/*
 * Launch screen that shows the app name in the shared typeface, registers a daily repeating
 * broadcast alarm, and after three seconds hands off to DashboardActivity through
 * SplashLaunchRunnable. privevex.init has to run before appTypeface is read.
 */
package com.privevex.gurbaniringtones.activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.privevex.gurbaniringtones.LocalPushnotification;
import com.privevex.gurbaniringtones.R;
import com.privevex.gurbaniringtones.privevex;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.Calendar;

public class SplaseActivity extends AppCompatActivity {

    AVLoadingIndicatorView loadingIndicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splase);

        loadingIndicator = (AVLoadingIndicatorView) findViewById(R.id.avi);

        TextView textView = (TextView) findViewById(R.id.text_appname);
        privevex.init(getApplicationContext());
        textView.setTypeface(privevex.appTypeface);
        scheduleDailyAlarm();

        // The Handler is bound to this thread's looper, here the main one, so the hand-off runs on
        // the UI thread 3000 ms after onCreate.
        new Handler().postDelayed(new SplashLaunchRunnable(this), 3000);
    }

    void hideLoadingIndicator(){
        loadingIndicator.hide();
    }

    /**
     * Empty on purpose: the system Back key does nothing, so the user cannot leave before the
     * hand-off.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        hideLoadingIndicator();
    }

    /**
     * Targets 09:00:00 today, with milliseconds left as they are. If that time has passed, the
     * trigger is in the past and AlarmManager fires at once, then repeats every INTERVAL_DAY.
     */
    private void scheduleDailyAlarm() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 9); // Set hour to 9 AM
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);

        Intent intent = new Intent(this, LocalPushnotification.class);
        // Request code 0 with FLAG_UPDATE_CURRENT yields the same PendingIntent on every launch,
        // so setRepeating replaces the earlier alarm instead of adding another.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
    }


}
