package com.gz.vitalwires.adapter;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import com.gz.vitalwires.R;
import com.gz.vitalwires.widgets.CustomCircularImageView;

import unnamed.ImageHolder;
import unnamed.ImageLoaderHelper;

/**
 * Listens for this row's image load, and ignores holder events.
 */
class ProfileImageLoadListener implements ImageLoaderHelper.ImageListener {
    final DistributorCustomFieldAdapter adapter;
    final CustomCircularImageView image;

    ProfileImageLoadListener(DistributorCustomFieldAdapter adapter, CustomCircularImageView image) {
        this.adapter = adapter;
        this.image = image;
    }

    @Override
    public void onImageLoaded(boolean urlSame, View paramView, Bitmap paramBitmap) {
        Log.e("checkpoint", "onLoadingComplete onImageLoaded");
        // Only a false urlSame changes the view. It then shows the image-available drawable.
        if (!urlSame) {
            this.image.setImageDrawable(this.adapter.context.getResources().getDrawable(R.drawable.ic_more_info_image_available));
        }
    }

    @Override
    public void onHolderLoaded(final boolean urlSame, final ImageHolder holder, final Object data) {

    }
}
