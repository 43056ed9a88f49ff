package com.gz.vitalwires;

import android.view.View;

class ShowConfirmRunnable implements Runnable{
    final TakeStock_ConfirmActivity activity;
    final String value;

    ShowConfirmRunnable(TakeStock_ConfirmActivity activity, String s){
        this.activity = activity;
        this.value = s;
    }

    @Override
    public void run() {
        // Records the image path and shows the preview and shadow frames before the image is
        // loaded.
        activity.imagePath = value;
        activity.previewFrame.setVisibility(View.VISIBLE);
        activity.imageShadowFrame.setVisibility(View.VISIBLE);
        TakeStock_ConfirmActivity.loadPreviewImage(activity,value);
    }
}
