package com.gz.vitalwires;

import android.app.Dialog;
import android.view.View;

class ConfirmDialogClickListener implements View.OnClickListener {
    final RetailerMoreInformation information;
    final String message;
    final Dialog dialog;

    ConfirmDialogClickListener(RetailerMoreInformation infoRef, String message, Dialog dialog) {
        this.information = infoRef;
        this.message = message;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Saving comes before dismissing, so if saveRetailerLocally throws, the dialog stays open.
        RetailerMoreInformation.saveRetailerLocally(information, message);
        dialog.dismiss();
    }
}
