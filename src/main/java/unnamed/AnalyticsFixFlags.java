package unnamed;

public final class AnalyticsFixFlags implements UpdateFlagProvider {

  /**
   * A prefixed measurement flag that defaults to false when no other value is set.
   */
  public static final ConfigFlag updateWithAnalyticsFixFlag = new FlagBuilder(PackageUris.forPackage("com.google.android.gms.measurement")).prefixed()
        .booleanFlag("measurement.collection.service.update_with_analytics_fix", false);

  @Override
  public final boolean isEnabled() {
    // The flag value must be a Boolean for this cast.
    return ((Boolean) updateWithAnalyticsFixFlag.getValue()).booleanValue();
  }
}
