package com.gz.vitalwires;

import android.view.View;

/**
 * Dismisses the activity's loading dialog when the bound view is clicked.
 */
class DialogDismissListener implements View.OnClickListener {
    final RetailersViewActivity activity;
    DialogDismissListener(RetailersViewActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.loadingDialog.dismiss();
    }
}
