package com.gz.vitalwires;

import android.view.View;

class TakeStockResultRunnable implements Runnable {
    final TakeStock_ConfirmActivity activity;

    TakeStockResultRunnable(TakeStock_ConfirmActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Counterpart of TakeStockLoadingRunnable: shows the refresh view, hides the bottom bar
        // and stops the progress bar.
        this.activity.refreshView.setVisibility(View.VISIBLE);
        this.activity.hideVisibility(R.id.relBottom);
        this.activity.progressBar.setVisibility(View.GONE);
    }
}
