package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

/**
 * Listener event that holds its values until invoke. The kind value decides which collector method
 * gets them.
 */
public final class EventInvoker implements ListenerSet.Event {
    public final int kind;
    public final AnalyticsListener.EventTime eventTime;
    public final int intValue;
    public final boolean flag;

    // The order of the int and boolean arguments selects which collector callback is invoked
    public EventInvoker(AnalyticsListener.EventTime eventTime, int intValue, boolean flag) {
        this.kind = 1;
        this.eventTime = eventTime;
        this.intValue = intValue;
        this.flag = flag;
    }

    public EventInvoker(AnalyticsListener.EventTime eventTime, boolean flag, int intValue) {
        this.kind = 0;
        this.eventTime = eventTime;
        this.flag = flag;
        this.intValue = intValue;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 0:
                DefaultAnalyticsCollector.Z(this.eventTime, this.flag, this.intValue, (AnalyticsListener) obj);
                return;
            default:
                DefaultAnalyticsCollector.V(this.eventTime, this.intValue, this.flag, (AnalyticsListener) obj);
                return;
        }
    }
}
