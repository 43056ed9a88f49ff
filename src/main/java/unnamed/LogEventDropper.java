package unnamed;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

public interface LogEventDropper {
    void flush();

    LogRequest getEventStore();

    /**
     * Dropped events are reported as a count with a reason and a source name.
     */
    public void recordDropped( long count, LogEventDropped.Reason reason, String from);
}
