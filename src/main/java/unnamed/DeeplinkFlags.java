package unnamed;

/**
 * Reads the persistent measurement flag for deeplink retrieval, which defaults to true.
 */
public final class DeeplinkFlags implements DeeplinkFlagSource {
  public static final ConfigFlag deeplinkFlag;

  @Override
  public final boolean isDeeplinkRetrievalEnabled() {
    return (Boolean) deeplinkFlag.get();
  }

  static {
    deeplinkFlag =
        new FlagBuilder(PackageUris.forPackage("com.google.android.gms.measurement"))
            .setPersistent()
            .defineFlag("measurement.sdk.collection.retrieve_deeplink_from_bow_2", true);
  }
}
