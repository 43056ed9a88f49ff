package com.gz.vitalwires;

import android.view.View;

/**
 * Shows the progress bar with the loading text. It touches views, so it must be posted to the UI
 * thread.
 */
class ShowLoadingRunnable implements Runnable {
    final TakeStockRemarkActivity activity;
    ShowLoadingRunnable(TakeStockRemarkActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.progressText.setText(activity.
                getString(R.string.dialog_message_loading));
    }
}
