package com.gz.vitalwires;

import android.app.AlertDialog;
import android.view.View;

/** OnClickListener to dismiss an alert dialog. */
class AlertDismissListener implements View.OnClickListener {
    final AlertDialog alertDialog;

    /**
     * The activity argument is not kept; only the alert dialog is stored.
     */
    AlertDismissListener(RetailersViewActivity activity, AlertDialog alertDialog) {
        this.alertDialog = alertDialog;
    }

    @Override
    public void onClick(View v) {
        alertDialog.dismiss();
    }
}
