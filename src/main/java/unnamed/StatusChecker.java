package unnamed;

/**
 * Reports three separate yes/no states: available, supported and ready.
 */
public interface StatusChecker {
  boolean isAvailable();

  boolean isSupported();

  boolean isReady();
}
