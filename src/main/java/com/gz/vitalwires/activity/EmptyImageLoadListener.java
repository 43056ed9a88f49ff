package com.gz.vitalwires.activity;

import android.graphics.Bitmap;
import android.view.View;

import unnamed.ImageHolder;
import unnamed.ImageLoaderHelper;

/**
 * Ignores every image-load event, and the activity passed to the constructor is not kept.
 */
class EmptyImageLoadListener implements ImageLoaderHelper.ImageListener {

    EmptyImageLoadListener(DownloadedTopicActivity activity) {

    }

    @Override
    public void onImageLoaded(boolean z, View paramView, Bitmap paramBitmap) {

    }

    @Override
    public void onHolderLoaded(final boolean urlSame, final ImageHolder holder, final Object data) {

    }
}
