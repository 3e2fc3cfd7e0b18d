/*
 * Click handler for one row of the set-as dialog: it passes the fixed choice 2 to
 * SoundControlsActivity.saveSound, and then dismisses the dialog that holds the row.
 */
package com.privevex.gurbaniringtones.activity;

import android.app.Dialog;
import android.view.View;

class SetNotificationListener implements View.OnClickListener {
    final SoundControlsActivity soundControlsActivity;
    final Dialog dialog;

    SetNotificationListener(SoundControlsActivity soundControlsActivity, Dialog dialog) {
        this.soundControlsActivity = soundControlsActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Saves choice 2 before dismissing. The number goes to saveSound unchanged and must match
        // option 2.
        soundControlsActivity.saveSound(2);
        dialog.dismiss();
    }
}
