package com.gz.vitalwires;

import android.text.TextUtils;

import com.gz.vitalwires.utils.Utils;
import com.gz.vitalwires.widgets.CustomS3ImageView;

class ImageReloadRunnable implements Runnable {
    final ImageDialogClickListener listener;
    final CustomS3ImageView view;

    ImageReloadRunnable(ImageDialogClickListener listener, CustomS3ImageView view) {
        this.listener = listener;
        this.view = view;
    }

    @Override
    public void run() {
        // Uses the URL stored on the row view first, then one stored on the dialog view. Only then
        // does it ask fetchS3Url, aimed at the dialog view.
        if (!TextUtils.isEmpty(listener.imageView.getUrl())) {
            listener.activity.loadSalesImage(listener.imageView.getUrl(), view);
        } else if (!TextUtils.isEmpty(view.getUrl())) {
            listener.activity.loadSalesImage(view.getUrl(), view);
        } else {
            Utils.getInstance().fetchS3Url(listener.activity, "log_sales", listener.model.getValue(), "", null, view, "image");
        }
    }

}
