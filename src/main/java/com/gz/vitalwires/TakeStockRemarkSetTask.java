package com.gz.vitalwires;

import android.view.View;

class TakeStockRemarkSetTask implements Runnable {
    final TakeStockRemarkActivity activity;
    final String text;

    TakeStockRemarkSetTask(TakeStockRemarkActivity takeStockRemarkActivity, String text) {
        this.activity = takeStockRemarkActivity;
        this.text = text;
    }

    @Override
    public void run() {
        // The path is stored before the preview frames are shown and the image is loaded from it.
        this.activity.photoPath = this.text;
        this.activity.previewFrame.setVisibility(View.VISIBLE);
        this.activity.shadowFrame.setVisibility(View.VISIBLE);
        TakeStockRemarkActivity.loadImage(this.activity, this.text);
    }
}
