package unnamed;

import java.io.IOException;

final class TimeRangeEncoder implements ThrowingBiConsumer<WindowCounts> {
  static final TimeRangeEncoder INSTANCE = new TimeRangeEncoder();

  // Stateless; use INSTANCE.
  private TimeRangeEncoder() {}

  private static final FieldDescriptor startMsDescriptor;
  private static final FieldDescriptor endMsDescriptor;

  static {
    // Built once in the static block and shared by every accept call. The names and the numbers 1
    // and 2 given here are what the encoder uses for the two fields.
    FieldDescriptor.Builder startMsBuilder = FieldDescriptor.builder("startMs");
    com.google.firebase.encoders.proto.a startMsAnnotation = new com.google.firebase.encoders.proto.a();
    startMsAnnotation.b(1);
    startMsBuilder.withProperty(startMsAnnotation.a());
    startMsDescriptor = startMsBuilder.build();
    FieldDescriptor.Builder endMsBuilder = FieldDescriptor.builder("endMs");
    com.google.firebase.encoders.proto.a endMsAnnotation = new com.google.firebase.encoders.proto.a();
    endMsAnnotation.b(2);
    endMsBuilder.withProperty(endMsAnnotation.a());
    endMsDescriptor = endMsBuilder.build();
  }

  @Override
  public void accept(final Object obj, final Object o) throws IOException {
    // Both arguments are cast, so passing other types throws ClassCastException.
    final WindowCounts wc = (WindowCounts) obj;
    final ObjectEncoderContext fc = (ObjectEncoderContext) o;
    // Start is written before end for every encoded window.
    fc.addLongField(TimeRangeEncoder.startMsDescriptor, wc.getStartMillis());
    fc.addLongField(TimeRangeEncoder.endMsDescriptor, wc.getEndMillis());
  }
}
