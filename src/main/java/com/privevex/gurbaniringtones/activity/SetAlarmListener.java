/*
 * Click handler for one row of the set-as dialog: it passes the fixed choice 3 to
 * SoundControlsActivity.saveSound, then dismisses the dialog that holds the row.
 */
package com.privevex.gurbaniringtones.activity;

import android.app.Dialog;
import android.view.View;

class SetAlarmListener implements View.OnClickListener {
    final SoundControlsActivity soundControlsActivity;
    final Dialog dialog;

    SetAlarmListener(SoundControlsActivity soundControlsActivity, Dialog dialog) {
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
