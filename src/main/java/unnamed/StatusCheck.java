package unnamed;

/**
 * Two independent boolean queries: ready and available.
 */
public interface StatusCheck {
  boolean isReady();

  boolean isAvailable();
}
