package com.gz.vitalwires.Cues;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.gz.vitalwires.R;
import com.nostra13.universalimageloader.core.assist.FailReason;

import unnamed.AppUtils;
import unnamed.SharedAdapters;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Avatar callback for answer rows. A loaded bitmap is shown as a circle, and a failure shows the
 * default avatar.
 */
class CuesImageListener implements ImageLoadingListener {
    final CuesAdapter adapter;
    final ImageView imageView;

    CuesImageListener(CuesAdapter cuesAdapter, ImageView imageView) {
        this.adapter = cuesAdapter;
        this.imageView = imageView;
    }

    /**
     * Nothing to do, so the view keeps whatever it showed before.
     */
    @Override
    public void onLoadingStarted(String str, View view) {
    }

    @Override
    public void onLoadingComplete(String str, View view, Bitmap bitmap) {
        // This writes to the captured imageView and ignores the view argument.
        this.imageView.setImageBitmap(AppUtils.toCircle(bitmap));
    }

    @Override
    public void onLoadingFailed(String str, View view, FailReason failReason) {
        SharedAdapters.setImageResource(this.adapter.context, R.drawable.default_avatar, this.imageView);
    }

    @Override
    public void onLoadingCancelled(String str, View view) {
    }
}
