package com.gz.vitalwires;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

class DraftOrderCancelListener implements View.OnClickListener {

    final AlertDialog dialog;

    /**
     * The ProductListView argument is not kept. The click only dismisses the dialog.
     */
    DraftOrderCancelListener(ProductListView view, AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
