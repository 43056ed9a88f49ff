package unnamed;

import java.io.IOException;

final class ClientMetricsEncoder implements ThrowingBiConsumer<LogEventDroppedBatch> {
    // Default instance creation
    static final ClientMetricsEncoder INSTANCE = new ClientMetricsEncoder();

    // Field descriptors
    private static final FieldDescriptor logSourceDescriptor;
    private static final FieldDescriptor logEventDroppedDescriptor;

    static {
        // Tags 1 and 2 are the protobuf field numbers written for each property. They must match
        // the reader's schema, and swapping them swaps the fields.
        FieldDescriptor.Builder logSourceBuilder = FieldDescriptor.builder("logSource");
        com.google.firebase.encoders.proto.AtProtobuf logSourceTag = new com.google.firebase.encoders.proto.AtProtobuf();
        logSourceTag.tag(1);
        logSourceBuilder.withProperty(logSourceTag.build());
        logSourceDescriptor = logSourceBuilder.build();
        FieldDescriptor.Builder logEventDroppedBuilder = FieldDescriptor.builder("logEventDropped");
        com.google.firebase.encoders.proto.AtProtobuf logEventDroppedTag = new com.google.firebase.encoders.proto.AtProtobuf();
        logEventDroppedTag.tag(2);
        logEventDroppedBuilder.withProperty(logEventDroppedTag.build());
        logEventDroppedDescriptor = logEventDroppedBuilder.build();
    }

    // Private constructor to prevent external instantiation
    private ClientMetricsEncoder() {
    }

    @Override
    public void accept(Object batch, Object context) throws IOException {
        // Both casts throw ClassCastException when called with other types.
        LogEventDroppedBatch data = (LogEventDroppedBatch) batch;

        ObjectEncoderContext ctx = (ObjectEncoderContext) context;

        // Add fields to the context
        ctx.add(logSourceDescriptor, data.getSourceName());
        // Fields are added in tag order.
        ctx.add(logEventDroppedDescriptor, data.getDroppedEvents());
    }
}
