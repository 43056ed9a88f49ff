package unnamed;

import android.graphics.BitmapFactory.Options;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

/**
 * Holds everything needed to decode one image. The decoding options are a field-by-field copy of
 * the configuration's options.
 */
public class ImageDecodingInfo {

    private final String imageKey;
    private final String imageUri;

    private final ImageSize targetSize;
    private final ImageScaleType imageScaleType;
    private final ViewScaleType viewScaleType;

    private final ImageDownloader downloader;
    private final Object extraForDownloader;

    private final boolean considerExifParams;
    private final Options decodingOptions;

    public ImageDecodingInfo(String imageKey, String imageUri, String originalImageUri, ImageSize targetSize, ViewScaleType viewScaleType,
            ImageDownloader downloader, DisplayImageOptions configuration) {
        this.imageKey = imageKey;
        this.imageUri = imageUri;
        this.targetSize = targetSize;
        this.imageScaleType = configuration.getImageScaleType();
        this.viewScaleType = viewScaleType;

        this.downloader = downloader;
        this.extraForDownloader = configuration.getExtraForDownloader();

        considerExifParams = configuration.n();
        // A fresh Options object, so writes to the returned object, such as to inSampleSize, do
        // not reach the configuration's shared Options.
        decodingOptions = new Options();

        // Load Bitmap Option
        Options loadBitmapOption = configuration.getDecodingOptions();

        // Only the fields listed here are copied; every other field keeps the default from new
        // Options(). inBitmap and inTempStorage are references, so the same bitmap and buffer are
        // shared.
        decodingOptions.inDensity = loadBitmapOption.inDensity;
        decodingOptions.inDither = loadBitmapOption.inDither;
        decodingOptions.inInputShareable = loadBitmapOption.inInputShareable;
        decodingOptions.inJustDecodeBounds = loadBitmapOption.inJustDecodeBounds;
        decodingOptions.inPreferredConfig = loadBitmapOption.inPreferredConfig;
        decodingOptions.inPurgeable = loadBitmapOption.inPurgeable;
        decodingOptions.inSampleSize = loadBitmapOption.inSampleSize;
        decodingOptions.inScaled = loadBitmapOption.inScaled;
        decodingOptions.inScreenDensity = loadBitmapOption.inScreenDensity;
        decodingOptions.inTargetDensity = loadBitmapOption.inTargetDensity;
        decodingOptions.inTempStorage = loadBitmapOption.inTempStorage;
        decodingOptions.inPreferQualityOverSpeed = loadBitmapOption.inPreferQualityOverSpeed;
        decodingOptions.inBitmap = loadBitmapOption.inBitmap;
        decodingOptions.inMutable = loadBitmapOption.inMutable;
    }

    /**
     * Returns options for image decoding
     * 
     */
    public Options getDecodingOptions() {
        // Returns the internal object itself. Changes made by a caller are seen by every later
        // call on this instance.
        return decodingOptions;
    }

    public ImageDownloader getDownloader() {
        return downloader;
    }

    /**
     * Returns extra data for {@linkplain ImageDownloader}
     * 
     */
    public Object getExtraForDownloader() {
        return extraForDownloader;
    }

    public String getImageKey() {
        return imageKey;
    }

    public ImageScaleType getImageScaleType() {
        return imageScaleType;
    }

    public String getImageUri() {
        return imageUri;
    }

    public ImageSize getTargetSize() {
        return targetSize;
    }

    public ViewScaleType getViewScaleType() {
        return viewScaleType;
    }

    public boolean isConsiderExifParams() {
        return considerExifParams;
    }
}
