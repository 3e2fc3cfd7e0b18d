package com.privevex.gurbaniringtones.activity;

import android.app.Dialog;
import android.view.View;

class SoundControlsOption3Listener implements View.OnClickListener {
    final SoundControlsActivity soundControlsActivity;
    final Dialog dialog;

    SoundControlsOption3Listener(SoundControlsActivity soundControlsActivity, Dialog dialog) {
        this.soundControlsActivity = soundControlsActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Saves choice 3 before dismissing. The number goes to saveSound unchanged and must match
        // option 3.
        soundControlsActivity.saveSound(3);
        dialog.dismiss();
    }
}
