package com.gz.vitalwires;

import android.graphics.Bitmap;
import android.view.View;

import unnamed.ImageHolder;
import unnamed.ImageLoaderHelper;

/**
 * Only the final image callback acts here; the holder callback is left empty.
 */
class PaymentSummaryImageListener implements ImageLoaderHelper.ImageListener {
    private final ViewPrimaryPaymentSummaryActivity activity;

    PaymentSummaryImageListener(ViewPrimaryPaymentSummaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHolderLoaded(boolean isFromCache, ImageHolder holder, Object key) {
    }

    @Override
    public void onImageLoaded(boolean loaded, View view, Bitmap bitmap) {
        // The progress dialog is hidden whether or not the image loaded.
        activity.hideProgressDialog();
    }
}
