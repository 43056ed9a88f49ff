package unnamed;

/**
 * Describes how an event is sent: transport name, encoding, encoder, a payload-to-bytes
 * transformer and a clock.
 */
abstract class EventRecordSpec {
  public abstract String getTransportName();

  public abstract TransportContext getEncoding();

  abstract EventEncoder<?> getEventEncoder();

  abstract PayloadTransformer<?, byte[]> getPayloadTransformer();

  public abstract Clock getClock();

  public abstract static class Builder {}
}
