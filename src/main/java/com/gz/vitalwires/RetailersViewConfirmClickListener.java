package com.gz.vitalwires;

import android.app.AlertDialog;
import android.view.View;

class RetailersViewConfirmClickListener implements View.OnClickListener {
    final RetailersViewActivity retailersActivity;

    final String retailerData;

    final AlertDialog dialog;

    RetailersViewConfirmClickListener(RetailersViewActivity retailersViewActivity, String retailerData, AlertDialog alertDialog) {
        this.retailersActivity = retailersViewActivity;
        this.retailerData = retailerData;
        this.dialog = alertDialog;
    }

    @Override
    public void onClick(View view) {
        // The location is applied before the confirm dialog closes, and retailerData is passed
        // through unchanged.
        RetailersViewActivity.applyLocation(this.retailersActivity, this.retailerData);
        this.dialog.dismiss();
    }
}
