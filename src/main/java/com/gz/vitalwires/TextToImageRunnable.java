package com.gz.vitalwires;

import android.view.View;
import android.widget.TextView;

import com.gz.vitalwires.widgets.CustomS3ImageView;

/**
 * Hides the text view and shows the image view in its place; the activity argument is not kept.
 */
class TextToImageRunnable implements Runnable {
    final TextView textView;
    final CustomS3ImageView imageView;
    TextToImageRunnable(ViewContactsUnsyncActivity activity,TextView textView, CustomS3ImageView imageView)
    {
        this.textView=textView;
        this.imageView=imageView;
    }
    @Override
    public void run() {
        this.textView.setVisibility(View.GONE);
        this.imageView.setVisibility(View.VISIBLE);
    }
}
