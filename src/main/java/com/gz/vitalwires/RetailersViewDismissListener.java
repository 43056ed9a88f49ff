package com.gz.vitalwires;

import android.view.View;

class RetailersViewDismissListener implements View.OnClickListener {
    final RetailersViewActivity activity;

    RetailersViewDismissListener(RetailersViewActivity retailersViewActivity) {
        this.activity = retailersViewActivity;
    }

    @Override
    public void onClick(View v) {
        // Only dismisses otpDialog; nothing else on the screen changes.
        this.activity.otpDialog.dismiss();
    }
}
