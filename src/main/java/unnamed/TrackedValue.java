package unnamed;

@Deprecated
public abstract class TrackedValue<T> {
  private final T value;

  TrackedValue(int enumPref, String key, Object defaultValue,
      CameraUpdateHelper helper) {
    // Only the default is kept. enumPref, key and helper are not stored.
    value = (T) defaultValue;
    // every value registers itself when created
    ValueRegistry.getInstance().register(this);
  }

  @Deprecated
  public static class BooleanTrackedValue extends TrackedValue<Boolean> {

    public BooleanTrackedValue(int enumPref, String key, Boolean defaultValue) {
      super(enumPref, key, defaultValue, null);
    }
  }
}
