package com.gz.vitalwires;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;

import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Shows the stamp image only after it has loaded. On start, failure or cancel the image keeps its
 * previous bitmap and visibility.
 */
class ImageLoadListener implements ImageLoadingListener {


    final ImageView image;

    /**
     * The RetailerMoreInformation argument is not kept.
     */
    ImageLoadListener(RetailerMoreInformation information, ImageView stampImage) {
        this.image = stampImage;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        image.setImageBitmap(loadedImage);
        image.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
