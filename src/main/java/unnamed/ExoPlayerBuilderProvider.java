package unnamed;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.trackselection.TrackSelector;

/**
 * Defers a call chosen by kind: 0 passes argument as a TrackSelector, any other value as a
 * MediaSource.Factory.
 */
public final class ExoPlayerBuilderProvider implements ValueProvider3 {
    public final int kind;
    public final Object argument;

    public ExoPlayerBuilderProvider(Object builder, int kind) {
        this.kind = kind;
        this.argument = builder;
    }

    @Override
    public Object get() {
        switch (this.kind) {
            case 0:
                // argument must match kind, otherwise the cast throws ClassCastException.
                return ExoPlayer.Builder.v((TrackSelector) this.argument);
            default:
                return ExoPlayer.Builder.k((MediaSource.Factory) this.argument);
        }
    }
}
