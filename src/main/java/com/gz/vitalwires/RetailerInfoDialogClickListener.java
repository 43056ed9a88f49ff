package com.gz.vitalwires;

import android.app.AlertDialog;
import android.view.View;

/**
 * Saves the chosen value for the retailer locally, then closes the dialog. The save happens before
 * the dismiss.
 */
class RetailerInfoDialogClickListener implements View.OnClickListener{

    final RetailerMoreInformation information;
    final String value;
    final AlertDialog dialog;

    RetailerInfoDialogClickListener(RetailerMoreInformation information, String value, AlertDialog dialog){
        this.information = information;
        this.value = value;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        RetailerMoreInformation.saveRetailerLocally(information, value);
        dialog.dismiss();
    }
}
