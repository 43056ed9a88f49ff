package com.gz.vitalwires;

import android.view.View;

/**
 * Click listener that forwards to ReportVmActivity's reload handler.
 */
class ReportVmClickListener implements View.OnClickListener {

    final ReportVmActivity activity;

    ReportVmClickListener(ReportVmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Every view using this listener triggers the same campaign reload.
        ReportVmActivity.reloadCampaigns(activity);
    }
}
