/*
 * Click handler for one row of the set-as dialog: it passes the fixed choice 4 to
 * SoundControlsActivity.saveSound, then dismisses the dialog that holds the row.
 */
package com.privevex.gurbaniringtones.activity;

import android.app.Dialog;
import android.view.View;

class SaveRingtoneListener implements View.OnClickListener {
    final SoundControlsActivity soundControlsActivity;
    final Dialog dialog;

    SaveRingtoneListener(SoundControlsActivity soundControlsActivity, Dialog dialog) {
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
