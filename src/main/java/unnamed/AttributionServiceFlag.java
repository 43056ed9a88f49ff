package unnamed;

public final class AttributionServiceFlag implements AttributionFlags {
  /**
   * Boolean flag read through the measurement content URI, defaulting to false.
   */
  public static final ConfigFlag<Boolean> attributionServiceFlag = new FlagBuilder(PackageUris.contentUriFor("com.google.android.gms.measurement")).applySettings().applyDefaults().createFlag("measurement.rb.attribution.service", false);

  @Override
  public final boolean isAttributionServiceEnabled() {
    // Unboxes the flag's current value.
    return attributionServiceFlag.get2().booleanValue();
  }
}
