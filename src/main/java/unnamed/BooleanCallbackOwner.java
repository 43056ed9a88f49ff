package unnamed;

public interface BooleanCallbackOwner extends LifecycleCallbacks {
  /**
   * Nested listener type whose implementers receive one boolean per change.
   */
  interface Callback2 {
    void onChanged(boolean status);
  }

}
