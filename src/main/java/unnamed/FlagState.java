package unnamed;

/**
 * Plain mutable holder for one flag. It starts false and is not synchronized.
 */
public final class FlagState {

  private boolean enabled;

  public boolean getEnabled() {
    return enabled;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }
}
