package unnamed;

/**
 * Flags for item-scoped custom parameters in the measurement package.
 */
public final class ItemScopedParamFlags implements ItemScopedFlagSource {
  public static final ConfigFlag clientFlag;

  public static final ConfigFlag serviceFlag;

  static {
    // Both flags share one builder for the measurement package, marked required and persistent.
    // The client flag defaults to true, the service flag to false.
    FlagBuilder flagBuilder =
        new FlagBuilder(PackageUris.forPackage("com.google.android.gms.measurement"))
            .setRequired()
            .setPersistent();

    clientFlag =
        flagBuilder.defineFlag("measurement.item_scoped_custom_parameters.client", true);
    serviceFlag =
        flagBuilder.defineFlag("measurement.item_scoped_custom_parameters.service", false);
  }

  @Override
  public final boolean isClientEnabled() {
    return (Boolean) clientFlag.get();
  }

  @Override
  public final boolean isServiceEnabled() {
    return (Boolean) serviceFlag.get();
  }

  /**
   * Always reports enabled, without reading any flag.
   */
  @Override
  public final boolean isAlwaysEnabled() {
    return true;
  }
}
