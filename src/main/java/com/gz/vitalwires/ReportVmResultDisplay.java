package com.gz.vitalwires;

import android.view.View;

/**
 * Shows the refresh view and hides the progress dialog.
 */
class ReportVmResultDisplay implements Runnable {

    final ReportVmActivity activity;

    ReportVmResultDisplay(ReportVmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Shows the refresh view, then hides the progress dialog; the view is never hidden here.
        activity.refreshView.setVisibility(View.VISIBLE);
        activity.hideProgressDialog();
    }
}
