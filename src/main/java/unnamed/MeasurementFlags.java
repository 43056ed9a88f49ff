package unnamed;

public final class MeasurementFlags implements FlagProvider {
    public static final ConfigFlag<Boolean> sfmcClientFlag;
    public static final ConfigFlag<Boolean> sfmcServiceFlag;

    static {
        // Both flags default to true and are read without Gservices or debug bypass.
        FlagBuilder flagBuilder = new FlagBuilder(PackageUris.forPackage("com.google.android.gms.measurement")).withoutGservices().withoutDebugBypass();
        sfmcClientFlag = flagBuilder.createFlag("measurement.sfmc.client", true);
        sfmcServiceFlag = flagBuilder.createFlag("measurement.sfmc.service", true);
    }

    /**
     * isReady reports the client flag, and isBlocked reports the service flag.
     */
    @Override
    public final boolean isReady() {
        return sfmcClientFlag.get().booleanValue();
    }

    @Override
    public final boolean isBlocked() {
        return sfmcServiceFlag.get().booleanValue();
    }

    @Override
    public final boolean isSupported() {
        return true;
    }
}
