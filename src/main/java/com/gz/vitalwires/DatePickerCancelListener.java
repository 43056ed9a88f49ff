package com.gz.vitalwires;

import android.app.Dialog;
import android.view.View;

/** OnClickListener to dismiss dialog. */
class DatePickerCancelListener implements View.OnClickListener {
    final Dialog dialog;

    /**
     * The retailer screen argument is not kept; only the dialog is stored.
     */
    DatePickerCancelListener(Retailer_Edit retailerEdit, Dialog datetime_dialog) {
        this.dialog = datetime_dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
