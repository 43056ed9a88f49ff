package unnamed;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.firebase.encoders.proto.AtProtobuf;

import java.io.IOException;

/**
 * Encodes LogEventDropped as a protobuf message with an events-dropped count and a reason.
 */
final class EventsDroppedEncoder implements ThrowingBiConsumer<LogEventDropped> {

    static final EventsDroppedEncoder INSTANCE = new EventsDroppedEncoder();

    private static final FieldDescriptor EVENTS_DROPPED_COUNT_DESCRIPTOR;

    private static final FieldDescriptor REASON_DESCRIPTOR;

    static {
        // Field numbers, not names, identify fields on the wire: count is tag 1, reason tag 3;
        // changing them breaks readers.
        FieldDescriptor.Builder countBuilder = FieldDescriptor.builder("eventsDroppedCount");
        AtProtobuf countProtobuf = new AtProtobuf();
        countProtobuf.tag(1);
        countBuilder.withProperty(countProtobuf.build());
        EVENTS_DROPPED_COUNT_DESCRIPTOR = countBuilder.build();

        FieldDescriptor.Builder reasonBuilder = FieldDescriptor.builder("reason");
        AtProtobuf reasonProtobuf = new AtProtobuf();
        reasonProtobuf.tag(3);
        reasonBuilder.withProperty(reasonProtobuf.build());
        REASON_DESCRIPTOR = reasonBuilder.build();
    }

    /**
     * Singleton; use INSTANCE.
     */
    private EventsDroppedEncoder() {
    }

    @Override
    public void accept(Object logEventDropped, Object objectEncoderContext) throws IOException {
        // Arguments of any other type throw ClassCastException.
        LogEventDropped logEventDroppedObj = (LogEventDropped) logEventDropped;
        ObjectEncoderContext objectEncoderContextObj = (ObjectEncoderContext) objectEncoderContext;

        // Both fields are added on every call.
        objectEncoderContextObj.add(EVENTS_DROPPED_COUNT_DESCRIPTOR, logEventDroppedObj.a());
        objectEncoderContextObj.add(REASON_DESCRIPTOR, logEventDroppedObj.b());
    }
}
