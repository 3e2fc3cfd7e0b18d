/*
 * View click callback that forwards any click to SoundControlsActivity.onBackPressed, so the
 * clicked view acts like the system Back key.
 */
package com.privevex.gurbaniringtones.activity;

import android.view.View;

class SoundControlsBackListener implements View.OnClickListener {
    final SoundControlsActivity soundControlsActivity;

    SoundControlsBackListener(SoundControlsActivity soundControlsActivity) {
        this.soundControlsActivity = soundControlsActivity;
    }

    @Override
    public void onClick(View v) {
        soundControlsActivity.onBackPressed();
    }
}
