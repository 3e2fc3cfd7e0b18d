/*
 * Dialog click callback holding a DashboardActivity; onClick ignores the dialog and the pressed
 * button, so a click changes nothing.
 */
package com.privevex.gurbaniringtones.activity;

import android.content.DialogInterface;

class DashboardDialogListener implements DialogInterface.OnClickListener {
    final DashboardActivity dashboardActivity;

    DashboardDialogListener(DashboardActivity dashboardActivity) {
        this.dashboardActivity = dashboardActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
