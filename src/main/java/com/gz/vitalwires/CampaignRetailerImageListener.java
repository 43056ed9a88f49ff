package com.gz.vitalwires;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;

import unnamed.AppUtils;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Shows the retailer image as a circle. On failure or cancel it falls back to the grey
 * placeholder, and the progress view is hidden in every case.
 */
class CampaignRetailerImageListener implements ImageLoadingListener {

    final RunningCampaignsActivity activity;

    CampaignRetailerImageListener(RunningCampaignsActivity activity){
        this.activity = activity;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        // The progress view is hidden as soon as loading starts, not only when it ends.
        activity.progressView.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        activity.progressView.setVisibility(View.GONE);
        Bitmap bitMap = AppUtils.toCircle(loadedImage);
        activity.retailerImage.setImageBitmap(bitMap);
    };

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        activity.progressView.setVisibility(View.GONE);

        // The placeholder is set as the background, so any bitmap already on the view is still
        // drawn over it.
        activity.retailerImage.setBackground(activity.getResources().getDrawable(R.drawable.ic_grey_no_retailer_image));
    };

    @Override
    public void onLoadingCancelled(String imageUri, View view){
        activity.progressView.setVisibility(View.GONE);

        activity.retailerImage.setBackground(activity.getResources().getDrawable(R.drawable.ic_grey_no_retailer_image));
    }

}
