package com.gz.vitalwires;

import android.graphics.Bitmap;
import android.view.View;

import unnamed.ImageHolder;
import unnamed.ImageLoaderHelper;

class ProgressHideListener implements ImageLoaderHelper.ImageListener{

    final ViewStockSummaryActivity activity;

    ProgressHideListener(ViewStockSummaryActivity activity){
        this.activity = activity;
    }

    /**
     * Hides the progress bar whether or not the load threw.
     */
    @Override
    public void onImageLoaded(boolean exceptionOccurred, View viewWhereImageLoaded, Bitmap loadedImage) {
        activity.progressBar.setVisibility(View.GONE);
    }

    /**
     * Holder loads are ignored.
     */
    @Override
    public void onHolderLoaded(boolean exceptionOccurred, ImageHolder imageHolder, Object loadedBitmap) {}
}
