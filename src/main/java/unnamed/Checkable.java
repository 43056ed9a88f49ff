package unnamed;

/**
 * Two separate boolean queries that callers can test independently.
 */
public interface Checkable {
  boolean isReady();

  boolean isValid();
}
