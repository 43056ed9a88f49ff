package com.gz.vitalwires;

import android.app.Dialog;
import android.view.View;

/** OnClickListener for retailer selection in dialog. */
class RetailersViewClickListener2 implements View.OnClickListener {
    final Dialog dialog;
    final RetailersViewActivity activity;
    final String text;

    RetailersViewClickListener2(RetailersViewActivity activity, String text, Dialog dialog) {
        this.activity = activity;
        this.text = text;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The location is applied for any chosen text, with no check against the current status.
        RetailersViewActivity.applyLocation(activity, text);
        dialog.dismiss();
    }
}
