package unnamed;

import android.os.Bundle;

import androidx.media3.common.StreamKey;
import androidx.media3.common.TrackSelectionOverride;

public final class MediaBundleConverter implements ObjectFunction {
    public static final MediaBundleConverter STREAM_KEY_FROM_BUNDLE =
            new MediaBundleConverter(0);
    public static final MediaBundleConverter TRACK_OVERRIDE_TO_BUNDLE =
            new MediaBundleConverter(1);
    public MediaBundleConverter(int ff) {
        kind = ff;
    }
    public final int kind;

    @Override
    public final Object apply(Object bundle) {
        // The direction depends on kind. 0 reads a StreamKey from a Bundle, and any other kind
        // writes a TrackSelectionOverride to a Bundle. Input of the other type throws
        // ClassCastException.
        return switch (kind) {
            case 0 ->
                    StreamKey.fromBundle ((Bundle) bundle);
            default ->
                    ((TrackSelectionOverride)bundle).toBundle();
        };
    }
}
