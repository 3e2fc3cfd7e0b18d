/*
 * Delayed task that starts DashboardActivity and then finishes the splash, so pressing Back on the
 * dashboard does not return to it.
 */
package com.privevex.gurbaniringtones.activity;

import android.content.Intent;

class SplashLaunchRunnable implements Runnable {
    final SplaseActivity splashActivity;

    SplashLaunchRunnable(SplaseActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void run() {
        splashActivity.startActivity(new Intent(splashActivity, DashboardActivity.class));
        splashActivity.finish();
    }
}
