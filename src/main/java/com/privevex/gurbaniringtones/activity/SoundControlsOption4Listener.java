package com.privevex.gurbaniringtones.activity;

import android.app.Dialog;
import android.view.View;

class SoundControlsOption4Listener implements View.OnClickListener {
    final SoundControlsActivity soundControlsActivity;
    final Dialog dialog;

    SoundControlsOption4Listener(SoundControlsActivity soundControlsActivity, Dialog dialog) {
        this.soundControlsActivity = soundControlsActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Saves choice 4 before dismissing. The number goes to saveSound unchanged and must match
        // option 4.
        soundControlsActivity.saveSound(4);
        dialog.dismiss();
    }
}
