package com.gz.vitalwires;

import android.view.View;

class TakeStockLoadingRunnable implements Runnable {
    final TakeStock_ConfirmActivity activity;

    TakeStockLoadingRunnable(TakeStock_ConfirmActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Shows the bar with loading text; TakeStockResultRunnable hides the bar again.
        this.activity.progressBar.setVisibility(View.VISIBLE);
        this.activity.progressText.setText(this.activity.getString(R.string.dialog_message_loading));
    }
}
