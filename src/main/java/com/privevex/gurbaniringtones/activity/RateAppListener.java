/*
 * Button handler that opens this app's store listing through a market: URI, falls back to a web
 * listing URL when nothing handles that URI, and then closes the dialog.
 */
package com.privevex.gurbaniringtones.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class RateAppListener implements View.OnClickListener {
    final SoundControlsActivity soundControlsActivity;
    final Dialog dialog;

    RateAppListener(SoundControlsActivity soundControlsActivity, Dialog dialog) {
        this.soundControlsActivity = soundControlsActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Uri uri = Uri.parse("market://details?id=" + soundControlsActivity.getApplicationContext().getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store screen out of the back stack once the user leaves it; the
        // other two flags launch it as its own task and document.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            soundControlsActivity.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            soundControlsActivity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" +
                            soundControlsActivity.getApplicationContext().getPackageName())));
        }
        dialog.dismiss();
    }
}
