package unnamed;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.firebase.encoders.proto.Protobuf;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LogEventDroppedBatch {
    private final String sourceName;
    private final List<LogEventDropped> droppedEvents;

    static {
        // Builds and discards a default instance when the class loads.
        new Builder().build();
    }

    LogEventDroppedBatch(String sourceName, List<LogEventDropped> droppedEvents) {
        this.sourceName = sourceName;
        this.droppedEvents = droppedEvents;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Tags 1 and 2 are the protobuf field numbers on the wire; renumbering breaks existing encoded
     * data.
     */
    @Protobuf(tag = 2)
    public List<LogEventDropped> getDroppedEvents() {
        return droppedEvents;
    }

    @Protobuf(tag = 1)
    public String getSourceName() {
        return sourceName;
    }

    public static final class Builder {
        private String sourceName = "";
        private List<LogEventDropped> droppedEvents = new ArrayList<>();

        Builder() {
        }

        public LogEventDroppedBatch build() {
            // The list is wrapped, not copied, so later changes to a list passed to
            // setDroppedEvents show through the built batch.
            return new LogEventDroppedBatch(sourceName, Collections.unmodifiableList(droppedEvents));
        }

        public Builder setDroppedEvents(List<LogEventDropped> droppedEvents) {
            this.droppedEvents = droppedEvents;
            return this;
        }

        public Builder setSourceName(String sourceName) {
            this.sourceName = sourceName;
            return this;
        }
    }
}
