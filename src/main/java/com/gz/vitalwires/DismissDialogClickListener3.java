package com.gz.vitalwires;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the given dialog on click; nothing else changes.
 */
class DismissDialogClickListener3 implements View.OnClickListener{
    final Dialog dialog;

    DismissDialogClickListener3(RetailersViewActivity activity, Dialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
