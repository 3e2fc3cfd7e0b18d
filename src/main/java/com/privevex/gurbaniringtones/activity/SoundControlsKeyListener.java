/*
 * Dialog key callback that returns true for every key, so each key event counts as consumed and
 * Back never reaches the dialog's own cancel handling.
 */
package com.privevex.gurbaniringtones.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

class SoundControlsKeyListener implements DialogInterface.OnKeyListener {
    final SoundControlsActivity soundControlsActivity;

    SoundControlsKeyListener(SoundControlsActivity soundControlsActivity) {
        this.soundControlsActivity = soundControlsActivity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return true;
    }
}
