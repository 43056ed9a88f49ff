package unnamed;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.upstream.BandwidthMeter;

/**
 * kind chooses the ExoPlayer.Builder factory. Kinds 0 and 1 need a BandwidthMeter source; any
 * other value needs a MediaSource.Factory. A source of the wrong type throws ClassCastException in
 * get.
 */
public final class PlayerBuilderSupplier implements ValueProvider3 {
    public final int kind;
    public final Object source;

    public PlayerBuilderSupplier(Object obj, int i) {
        this.kind = i;
        this.source = obj;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return ExoPlayer.Builder.q((BandwidthMeter) this.source);
            case 1:
                return ExoPlayer.Builder.g((BandwidthMeter) this.source);
            default:
                return ExoPlayer.Builder.h((MediaSource.Factory) this.source);
        }
    }
}
