package com.gz.vitalwires;

import android.view.View;

class RetailerHistoryDismissListener implements View.OnClickListener {
    final RetailerHistoryActivity activity;

    RetailerHistoryDismissListener(RetailerHistoryActivity retailerHistoryActivity) {
        this.activity = retailerHistoryActivity;
    }

    @Override
    public void onClick(View v) {
        // Only closes the filter dialog; the selections are not applied.
        this.activity.filterDialog.dismiss();
    }
}
