/*
 * Button handler that shares the app's web store link as plain text through the system chooser,
 * titled with the app name, and then closes the dialog.
 */
package com.privevex.gurbaniringtones.activity;

import android.app.Dialog;
import android.support.v4.app.ShareCompat;
import android.view.View;

import com.privevex.gurbaniringtones.R;

class ShareAppListener implements View.OnClickListener {
    final SoundControlsActivity soundControlsActivity;
    final Dialog dialog;

    ShareAppListener(SoundControlsActivity soundControlsActivity, Dialog dialog) {
        this.soundControlsActivity = soundControlsActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ShareCompat.IntentBuilder.from(soundControlsActivity)
                .setText("http://play.google.com/store/apps/details?id=" +
                        soundControlsActivity.getApplicationContext().getPackageName())
                .setType("text/plain")
                .setChooserTitle(soundControlsActivity.getResources().getString(R.string.app_name))
                .startChooser();
        // Dismiss runs as soon as the chooser is launched, not after the user picks a target.
        dialog.dismiss();
    }
}
