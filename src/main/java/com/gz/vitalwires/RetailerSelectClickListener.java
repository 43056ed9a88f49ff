package com.gz.vitalwires;

import android.app.Dialog;
import android.view.View;

/** OnClickListener for selecting a retailer in dialog. */
class RetailerSelectClickListener implements View.OnClickListener {
    final Dialog dialog;
    final RetailersViewActivity activity;
    final String text;

    RetailerSelectClickListener(RetailersViewActivity activity, String text, Dialog dialog) {
        this.activity = activity;
        this.text = text;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The location is applied only when the chosen text matches the current status; the dialog
        // closes either way.
        if (text.equals(activity.currentStatus)) {
            RetailersViewActivity.applyLocation(activity, text);
        }
        dialog.dismiss();
    }
}
