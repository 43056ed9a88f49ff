/*
 * Wraps the Universal Image Loader singleton. The first helper built initializes it with the
 * default configuration, and each display call uses memory and disk caching. Results return
 * through two listener fields that are read when a load finishes, not when it starts, so setting
 * or clearing a listener after a call still changes who hears that call's result. Display loads
 * report to ImageListener, and loadBitmap reports to BitmapListener. If the matching listener is
 * null, the result is not reported at all.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Loads images by URL into image views (Universal Image Loader) and reports the outcome to the
 * listener set with setImageListener: onImageLoaded for plain loads, onHolderLoaded for loads
 * made for a row holder.
 */
public class ImageLoaderHelper {

    /** Outcome of an image load. */
    public interface ImageListener {
        default void onImageLoaded(boolean success, View view, Bitmap bitmap) {
        }

        default void onHolderLoaded(boolean success, ImageHolder holder, Object data) {
        }
    }

    /** Outcome of a bitmap load made with loadBitmap. */
    public interface BitmapListener {
        void onBitmapLoaded(boolean success, Bitmap bitmap);
    }

    private final ImageLoader imageLoader;
    private final DisplayImageOptions options;
    /**
     * Read inside each completion callback, so the value at finish time decides who is notified.
     */
    public ImageListener imageListener;
    private BitmapListener bitmapListener;

    /**
     * Every instance shares ImageLoader.getInstance(), so many helpers still use one loader and
     * one cache.
     */
    public ImageLoaderHelper(Context context) {
        imageLoader = ImageLoader.getInstance();
        // init is guarded because the singleton is set up only once. The application context is
        // passed instead of the caller's context.
        if (!imageLoader.isInited()) {
            imageLoader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
        // With both caches on, a URL loaded before can be shown again without another download.
        options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
    }

    public void setImageListener(ImageListener listener) {
        this.imageListener = listener;
    }

    public void setBitmapListener(BitmapListener listener) {
        this.bitmapListener = listener;
    }

    public void loadImageView(String url, ImageView imageView) {
        imageLoader.displayImage(url, imageView, options, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // Success reports (true, view, bitmap) and failure reports (false, view, null). A
                // cancelled load calls neither, because only these two callbacks are overridden.
                if (imageListener != null) {
                    imageListener.onImageLoaded(true, view, loadedImage);
                }
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                if (imageListener != null) {
                    imageListener.onImageLoaded(false, view, null);
                }
            }
        });
    }

    /**
     * Same as loadImageView.
     */
    public void loadImage(String url, ImageView imageView) {
        loadImageView(url, imageView);
    }

    /** Loads url into imageView and reports to onHolderLoaded with the holder and data given. */
    public void loadHolderImage(String url, ImageView imageView, final ImageHolder holder, final Object data) {
        imageLoader.displayImage(url, imageView, options, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // Reports the caller's holder and data instead of the view, so one listener can
                // tell which row a result belongs to.
                if (imageListener != null) {
                    imageListener.onHolderLoaded(true, holder, data);
                }
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                if (imageListener != null) {
                    imageListener.onHolderLoaded(false, holder, data);
                }
            }
        });
    }

    /**
     * Loads without a target view. No options are passed, so this helper's caching options are not
     * applied here.
     */
    public void loadBitmap(String url) {
        imageLoader.loadImage(url, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (bitmapListener != null) {
                    bitmapListener.onBitmapLoaded(true, loadedImage);
                }
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                if (bitmapListener != null) {
                    // Failure always reports a null bitmap.
                    bitmapListener.onBitmapLoaded(false, null);
                }
            }
        });
    }
}
