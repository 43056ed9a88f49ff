package unnamed;

import com.google.firebase.encoders.proto.Protobuf;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LogRequest {

    private final WindowCounts clientInfo;

    private final List<LogEventDroppedBatch> events;

    private final ExtraInfo extra;

    private final String source;

    static {
        new Builder().build();
    }

    LogRequest(WindowCounts clientInfo, List<LogEventDroppedBatch> events, ExtraInfo extra, String source) {
        this.clientInfo = clientInfo;
        this.events = events;
        this.extra = extra;
        this.source = source;
    }

    public static LogRequest.Builder newBuilder() {

        return (new LogRequest.Builder());
    }

    @Protobuf
    public String getSource() {

        return source;
    }

    @Protobuf
    public ExtraInfo getExtra() {

        return extra;
    }

    @Protobuf
    public List<LogEventDroppedBatch> getEvents() {

        return events;
    }

    @Protobuf
    public WindowCounts getClientInfo() {

        return clientInfo;
    }

    public static final class Builder {

        /**
         * Unset values reach the built request as null for clientInfo and extra, an empty string
         * for source and an empty events list.
         */
        private WindowCounts clientInfo = null;
        private List<LogEventDroppedBatch> events = new ArrayList<>();
        private ExtraInfo extra = null;
        private String source = "";

        Builder() {
        }

        public LogRequest build() {

            // Events are a read-only view of this builder's list, not a copy, so later addEvent
            // calls also show up in requests this builder already built.
            return new LogRequest(this.clientInfo, Collections.unmodifiableList(this.events), this.extra, this.source);
        }

        // - - - <Setters for the Builder>

        public LogRequest.Builder setClientInfo(WindowCounts clientInfo) {

            this.clientInfo = clientInfo;
            return (this);
        }

        public LogRequest.Builder addEvent(LogEventDroppedBatch event) {

            events.add(event);
            return (this);
        }

        public LogRequest.Builder setExtra(ExtraInfo extra) {

            this.extra = extra;
            return (this);
        }

        public LogRequest.Builder setSource(String source) {

            this.source = source;
            return (this);
        }
    }
}
