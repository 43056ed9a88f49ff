package unnamed;

/**
 * Takes one event payload for its transport context, plus an exception callback.
 */
public interface ResultHandler {
  void handle(TransportContext transportContext, EventPayload eventPayload, ExceptionCallback exceptionCallback);
}
