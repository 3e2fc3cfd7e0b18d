/*
 * View click callback that closes the dialog passed at construction; the SoundControlsActivity
 * reference is stored, but onClick never reads it.
 */
package com.privevex.gurbaniringtones.activity;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    final SoundControlsActivity soundControlsActivity;
    final Dialog dialog;

    DialogDismissListener(SoundControlsActivity soundControlsActivity, Dialog dialog) {
        this.soundControlsActivity = soundControlsActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
