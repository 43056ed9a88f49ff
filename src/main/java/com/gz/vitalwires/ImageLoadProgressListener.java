package com.gz.vitalwires;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import unnamed.ImageHolder;
import unnamed.ImageLoaderHelper;

/**
 * Image load callback that hides the progress bar.
 */
class ImageLoadProgressListener implements ImageLoaderHelper.ImageListener {

    final ProgressBar progressBar;

    /**
     * The screen argument is not kept; only the progress bar is stored.
     */
    ImageLoadProgressListener(PaymentDetailScreen paymentDetailScreen, ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public void onHolderLoaded(boolean success, ImageHolder holder, Object data) {
        // Ignore
    }

    @Override
    public void onImageLoaded(boolean success, View imageView, Bitmap loadedImage) {
        Log.e("checkpoint", "onLoadingComplete onImageLoaded");
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }

    }
}
