package unnamed;

import android.os.Bundle;
import android.util.Log;

import androidx.media3.common.AdPlaybackState;
import androidx.media3.common.Bundleable;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Timeline;

/**
 * One class with two roles chosen by kind. The creator and logger constants reuse the values 0 and
 * 1, so behaviour depends on which interface method is called.
 */
public final class BundleCreatorConsumer implements Bundleable.Creator, Consumer2 {
    public static final BundleCreatorConsumer AD_GROUP_CREATOR = new BundleCreatorConsumer(0);
    public static final BundleCreatorConsumer MEDIA_ITEM_CREATOR = new BundleCreatorConsumer(1);
    public static final BundleCreatorConsumer REQUEST_METADATA_CREATOR = new BundleCreatorConsumer(2);
    public static final BundleCreatorConsumer TIMELINE_CREATOR = new BundleCreatorConsumer(3);
    public static final BundleCreatorConsumer WRITE_FAILURE_LOGGER = new BundleCreatorConsumer(0);
    public static final BundleCreatorConsumer CACHE_READ_ERROR_LOGGER = new BundleCreatorConsumer(1);
    public final int kind;

    public BundleCreatorConsumer(int i) {
        this.kind = i;
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        switch (this.kind) {
            case 0:
                return AdPlaybackState.AdGroup.fromBundle(bundle);
            case 1:
                return MediaItem.fromBundle(bundle);
            case 2:
                return MediaItem.RequestMetadata.fromBundle(bundle);
            // Any kind other than 0, 1 or 2, including 3, reads a Timeline.
            default:
                return Timeline.fromBundle(bundle);
        }
    }

    @Override
    public void accept(Object obj) {
        switch (this.kind) {
            case 0:
                Log.e("FIAM.Headless", "Rate limiter client write failure");
                return;
            // Every kind except 0 logs a cache read error. obj must be a non-null Throwable, or
            // the cast or getMessage throws.
            default:
                Log.w("FIAM.Headless", "Cache read error: " + ((Throwable) obj).getMessage());
                return;
        }
    }
}
