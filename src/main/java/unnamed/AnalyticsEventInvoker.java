package unnamed;

import androidx.media3.common.Format;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;

/**
 * A deferred listener event carrying two arguments. eventType chooses which collector callback
 * receives them, and with it the argument types.
 */
public final class AnalyticsEventInvoker implements ListenerSet.Event {
    public final AnalyticsListener.EventTime eventTime;
    public final Object arg1;
    public final int eventType;
    public final Object arg2;

    public AnalyticsEventInvoker(AnalyticsListener.EventTime eventTime, Object first, Object second, int id) {
        this.eventType = id;
        this.eventTime = eventTime;
        this.arg1 = first;
        this.arg2 = second;
    }

    @Override
    public final void invoke(Object listener) {
        // Type 0 expects a Format and a DecoderReuseEvaluation. Every other value is treated as
        // load info plus media load data, so a mismatched pair fails with ClassCastException at
        // dispatch.
        switch (this.eventType) {
            case 0:
                AnalyticsListener analyticsListener = (AnalyticsListener) listener;
                DefaultAnalyticsCollector.x(this.eventTime, (Format) this.arg1, (DecoderReuseEvaluation) this.arg2, analyticsListener);
                return;
            default:
                DefaultAnalyticsCollector.w(this.eventTime, (LoadEventInfo) this.arg1, (MediaLoadData) this.arg2, (AnalyticsListener) listener);
                return;
        }
    }
}
