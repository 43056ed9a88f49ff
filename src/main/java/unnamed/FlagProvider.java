package unnamed;

/**
 * Three independent boolean queries; nothing here ties them together.
 */
public interface FlagProvider {
  boolean isSupported();
  boolean isBlocked();
  boolean isReady();
}
