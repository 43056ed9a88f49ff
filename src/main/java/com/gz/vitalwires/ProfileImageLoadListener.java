package com.gz.vitalwires;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import unnamed.AppUtils;
import unnamed.ImageHolder;
import unnamed.ImageLoaderHelper;

class ProfileImageLoadListener implements ImageLoaderHelper.ImageListener {
    final Profile_Edit edit;

    ProfileImageLoadListener(Profile_Edit edit) {
        this.edit = edit;
    }

    @Override // unnamed.ImageLoaderHelper.ImageListener
    public void onHolderLoaded(boolean loaded, ImageHolder holder, Object extra) {
    }

    @Override // unnamed.ImageLoaderHelper.ImageListener
    public void onImageLoaded(boolean loaded, View imageView, Bitmap bitmap) {
        Log.e("checkpoint", "onLoadingComplete onImageLoaded");
        // On failure the current profile image stays as it is. On success the bitmap is cropped to
        // a circle first.
        if (loaded) {
            Bitmap profileImageBitmap = AppUtils.toCircle(bitmap);
            this.edit.profileImageView.setImageBitmap(profileImageBitmap);
        }
    }
}
