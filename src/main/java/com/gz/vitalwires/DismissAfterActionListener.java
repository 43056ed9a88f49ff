package com.gz.vitalwires;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

class DismissAfterActionListener implements View.OnClickListener {
    final ProductListView view;
    final AlertDialog dialog;

    DismissAfterActionListener(ProductListView view, AlertDialog dialog) {
        this.view = view;
        this.dialog = dialog;
    }

    /**
     * Runs the back selection first, then dismisses the dialog unless that call throws.
     */
    @Override
    public void onClick(View v) {
        this.view.handleBackSelection();
        // Close the associated dialog
        this.dialog.dismiss();
    }
}
