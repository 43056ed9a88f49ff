package unnamed;

import android.os.Bundle;

import androidx.media3.common.Bundleable;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.TrackSelectionOverride;

/**
 * One creator class serves two Bundleable types, chosen by kind.
 */
public final class BundleCreator implements Bundleable.Creator {
    public static final BundleCreator PLAYBACK_PARAMETERS_CREATOR = new BundleCreator(0);
    public static final BundleCreator TRACK_OVERRIDE_CREATOR = new BundleCreator(1);
    public final int kind;

    public BundleCreator(int i) {
        this.kind = i;
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        switch (this.kind) {
            case 0:
                return PlaybackParameters.fromBundle(bundle);
            // Any kind other than 0 is read as a TrackSelectionOverride.
            default:
                return TrackSelectionOverride.fromBundle(bundle);
        }
    }
}
