package unnamed;

import android.os.Bundle;
import android.util.Log;

import androidx.media3.common.AdPlaybackState;
import androidx.media3.common.Bundleable;
import androidx.media3.common.HeartRating;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.Tracks;
import androidx.media3.common.util.ListenerSet;

/**
 * One class serving several callback roles, chosen by kind.
 */
public final class jobCancelObserver implements Bundleable.Creator, ListenerSet.Event, Refreshable {

    /**
     * ZERO is assigned in the static block, after all the field initializers. Code reading it
     * earlier during class initialisation sees null.
     */
    public static final jobCancelObserver ZERO;
    public static final jobCancelObserver ZERO_ALT = new jobCancelObserver(0);
    public static final jobCancelObserver ONE = new jobCancelObserver(1);
    public static final jobCancelObserver ONE_ALT = new jobCancelObserver(1);
    public static final jobCancelObserver THREE = new jobCancelObserver(3);
    public static final jobCancelObserver FOUR = new jobCancelObserver(4);

    public final int kind;

    public static final jobCancelObserver TWO = new jobCancelObserver(2);

    public jobCancelObserver(int kind) {
        this.kind = kind;
    }

    /**
     * Ignores kind and always signals the first rendered frame.
     */
    @Override
    public void invoke(Object obj) {
        ((Player.Listener) obj).onRenderedFirstFrame();
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        // Kind 0 maps to AdPlaybackState, 1 to HeartRating, 2 to MediaItem.LocalConfiguration, and
        // any other kind, such as 3 or 4, to Tracks.
        switch (kind) {
            case 0:
                return AdPlaybackState.fromBundle(bundle);
            case 1:
                return HeartRating.fromBundle(bundle);
            case 2:
                return MediaItem.LocalConfiguration.fromBundle(bundle);
            default:
                return Tracks.fromBundle(bundle);
        }
    }

    @Override
    public void accept(Object obj) {
        // Kind 0 expects a Throwable and logs a fixed message without it. Every other kind casts
        // to Boolean, so another type throws ClassCastException.
        switch (kind) {
            case 0:
                Throwable e = (Throwable) obj;
                Log.e("FIAM.Headless", "Impression store write failure");
                return;
            default:
                Boolean rateLimited = (Boolean) obj;
                RxPlugins.log("App foreground rate limited ? : " + rateLimited);
                return;
        }
    }

    static {
        ZERO = new jobCancelObserver(0);
    }

}
