/*
 * Click listener that dismisses the Dialog it was given. Only the dialog is kept from the
 * constructor's arguments.
 */
package com.gz.vitalwires;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    DismissDialogClickListener(RetailersViewActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

    final Dialog dialog;
}
