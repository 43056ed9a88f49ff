package unnamed;

public final class SessionIdFlags implements FlagSource {
  public static final ConfigFlag sessionIdFlag;

  static {
    // Defaults to true and is read through a cached flag source.
    sessionIdFlag =
        new FlagBuilder(PackageUris.forPackage("com.google.android.gms.measurement"))
            .withCache()
            .build()
            .booleanFlag("measurement.sessionid.enable_client_session_id", true);
  }

  @Override
  public final boolean isEnabled() {
    return (boolean) sessionIdFlag.get2();
  }

  /**
   * Always true, whatever the flag says.
   */
  @Override
  public final boolean isSessionIdEnabled() {
    return true;
  }
}
