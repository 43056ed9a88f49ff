package unnamed;

import androidx.media3.common.MediaItem;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

// Serves two callbacks; the fields hold the arguments of whichever one is used.
public final class AnalyticsEventTask implements ListenerSet.Event, WorkerTaskRunner.Task2 {
    public final Object eventTime;
    public final Object mediaItem;
    public final int windowIndex;

    public AnalyticsEventTask(Object eventTime, Object mediaItem, int windowIndex) {
        this.eventTime = eventTime;
        this.mediaItem = mediaItem;
        this.windowIndex = windowIndex;
    }

    @Override
    public final Object execute() {
        // Task2 path. The fields must hold a TransportUploader and a TransportContext, or the
        // casts throw ClassCastException. This always returns null.
        TransportUploader.performUpload((TransportUploader)this.eventTime, (TransportContext)this.mediaItem, this.windowIndex);
        return null;
    }

    @Override
    public final void invoke(Object listener) {
        // Listener path. The fields must hold an EventTime and a MediaItem. The listener is passed
        // as the last argument.
        DefaultAnalyticsCollector.r0((AnalyticsListener.EventTime)this.eventTime, (MediaItem)this.mediaItem, this.windowIndex, (AnalyticsListener)listener);
    }
}
