package unnamed;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import java.util.List;

/**
 * One class serves two callback interfaces. What first and second hold depends on the interface in
 * use and on type.
 */
public final class AnalyticsEventForwarder implements ListenerSet.Event, DefaultTrackSelector.TrackInfo.Factory {
    public final int type;
    public final Object first;
    public final Object second;

    public AnalyticsEventForwarder(Object obj, Object obj2, int i) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final List create(int i, TrackGroup trackGroup, int[] iArr) {
        // For this path, first must be the selector Parameters and second an int array.
        return DefaultTrackSelector.d((DefaultTrackSelector.Parameters) this.first, (int[]) this.second, i, trackGroup, iArr);
    }

    @Override
    public final void invoke(Object obj) {
        // first is always an EventTime here. Type 0 expects an Exception, type 1 a
        // PlaybackException, and any other type DecoderCounters. A mismatch throws
        // ClassCastException.
        switch (this.type) {
            case 0:
                DefaultAnalyticsCollector.e0((AnalyticsListener.EventTime) this.first, (Exception) this.second, (AnalyticsListener) obj);
                return;
            case 1:
                DefaultAnalyticsCollector.S((AnalyticsListener.EventTime) this.first, (PlaybackException) this.second, (AnalyticsListener) obj);
                return;
            default:
                DefaultAnalyticsCollector.t((AnalyticsListener.EventTime) this.first, (DecoderCounters) this.second, (AnalyticsListener) obj);
                return;
        }
    }
}
