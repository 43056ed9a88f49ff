package com.gz.vitalwires.notification;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import unnamed.AppUtils;
import unnamed.ImageHolder;
import unnamed.ImageLoaderHelper;

class AvatarLoadListener implements ImageLoaderHelper.ImageListener {
    final NotificationDetailActivity activity;

    AvatarLoadListener(NotificationDetailActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onImageLoaded(boolean status, View view, Bitmap bitmap) {
        // On success the bitmap is cropped to a circle and shown in crossLabelIcon. A failed load
        // leaves the current image unchanged.
        if (status) {

            activity.binding.crossLabelIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Bitmap circleBitmap = AppUtils.toCircle(bitmap);

            activity.binding.crossLabelIcon.setImageBitmap(circleBitmap);
        }
    }

    @Override
    public void onHolderLoaded(boolean status, ImageHolder imageHolder, Object error) {

    }
}
