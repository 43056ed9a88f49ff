package unnamed;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

/**
 * Encodes the registered log types into a byte array according to the protocol buffer wire encoding.
 */
public abstract class ProtobufEncoder {

  private static final com.google.firebase.encoders.proto.ProtobufEncoder ENCODER;

  static {
    // Runs once when the class loads. Every type passed to encode must be registered here before
    // build is called.
    com.google.firebase.encoders.proto.ProtobufEncoder.Builder encoderBuilder = new com.google.firebase.encoders.proto.ProtobufEncoder.Builder();
    encoderBuilder.registerEncoder(ProtobufEncoder.class, SelfEncoder.INSTANCE);
    encoderBuilder.registerEncoder(LogRequest.class, LogRequestEncoder.INSTANCE);
    encoderBuilder.registerEncoder(WindowCounts.class, TimeRangeEncoder.INSTANCE);
    encoderBuilder.registerEncoder(LogEventDroppedBatch.class, ClientMetricsEncoder.INSTANCE);
    encoderBuilder.registerEncoder(LogEventDropped.class, EventsDroppedEncoder.INSTANCE);
    encoderBuilder.registerEncoder(ExtraInfo.class, ExtraInfoEncoder.INSTANCE);
    encoderBuilder.registerEncoder(ClientMessage.class, ClientMessageEncoder.INSTANCE);
    ENCODER = encoderBuilder.build();
  }

  private ProtobufEncoder() {}

  /** Encodes payload into a bytestream according to the protocol buffer spec. */
  public static byte[] encode(Object object) {
    // Uses the single shared encoder built in the static block.
    return ENCODER.encode(object);
  }

  public abstract LogRequest getEvent();
}
