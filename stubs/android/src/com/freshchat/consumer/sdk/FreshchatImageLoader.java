// Stand-in for com.freshchat.consumer.sdk.FreshchatImageLoader (freshchat-android, not served by
// any registry here). The image-loader interface the app implements.
package com.freshchat.consumer.sdk;

import android.graphics.Bitmap;
import android.widget.ImageView;

public interface FreshchatImageLoader {
    void load(FreshchatImageLoaderRequest request, ImageView imageView);

    void loadInto(FreshchatImageLoaderRequest request, ImageView imageView, FreshchatCallback callback);

    Bitmap get(FreshchatImageLoaderRequest request);

    void fetch(FreshchatImageLoaderRequest request);
}
