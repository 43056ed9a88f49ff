package unnamed;

public interface VersionCheck {
  boolean isEnabled();

  boolean isStarted();
}
