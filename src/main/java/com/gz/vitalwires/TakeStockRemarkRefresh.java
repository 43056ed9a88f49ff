package com.gz.vitalwires;

import android.view.View;

/**
 * Puts the screen into its retry state: refresh view shown, bottom bar and progress bar hidden.
 */
class TakeStockRemarkRefresh implements Runnable {
    final TakeStockRemarkActivity activity;

    TakeStockRemarkRefresh(TakeStockRemarkActivity takeStockRemarkActivity) {
        this.activity = takeStockRemarkActivity;
    }

    @Override
    public void run() {
        this.activity.refreshView.setVisibility(View.VISIBLE);
        this.activity.hideVisibility(new int[]{R.id.relBottom});
        this.activity.progressBar.setVisibility(View.GONE);
    }
}
