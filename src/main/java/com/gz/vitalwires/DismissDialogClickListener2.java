package com.gz.vitalwires;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener2 implements View.OnClickListener {
    final Dialog dialog;

    DismissDialogClickListener2(RetailerMoreInformation retailerMoreInformation, Dialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Closes the dialog passed in; which view was clicked makes no difference.
     */
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
