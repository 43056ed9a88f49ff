package com.gz.vitalwires;

import android.app.AlertDialog;
import android.view.View;

/**
 * Closes the alert without saving; the RetailerMoreInformation argument is not kept.
 */
class DismissAlertClickListener implements View.OnClickListener {
    final AlertDialog dialog;

    DismissAlertClickListener(RetailerMoreInformation infoRef, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
