/*
 * View click callback that forwards any click to SoundListActivity.onBackPressed, matching the
 * system Back key.
 */
package com.privevex.gurbaniringtones.activity;

import android.view.View;

class SoundListBackListener implements View.OnClickListener {
    final SoundListActivity soundListActivity;

    SoundListBackListener(SoundListActivity soundListActivity) {
        this.soundListActivity = soundListActivity;
    }

    @Override
    public void onClick(View v) {
        soundListActivity.onBackPressed();
    }
}
