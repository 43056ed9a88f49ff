package com.gz.vitalwires;

import android.view.View;

/**
 * Shows refreshView and hides the relBottom view.
 */
class TakeStockRemarkUpdater implements Runnable {
    final TakeStockRemarkActivity activity;

    TakeStockRemarkUpdater(TakeStockRemarkActivity takeStockRemarkActivity) {
        this.activity = takeStockRemarkActivity;
    }

    public void run() {
        this.activity.refreshView.setVisibility(View.VISIBLE);
        this.activity.hideVisibility(new int[]{R.id.relBottom});
    }
}
