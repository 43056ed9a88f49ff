package com.gz.vitalwires.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import unnamed.ImageHolder;

/**
 * An image view that remembers the address (S3 key or URL) of the image it shows, so a tap can
 * open the same image full size. It is the holder an S3 address lookup hands back with the result.
 */
public class CustomS3ImageView extends AppCompatImageView implements ImageHolder {

    private String url;

    public CustomS3ImageView(Context context) {
        super(context);
    }

    public CustomS3ImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomS3ImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
