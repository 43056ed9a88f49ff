package unnamed;

public final class MeasurementFlags3 implements StatusChecker2 {
    public static final ConfigFlag clientLogTargetApiFlag;
    public static final ConfigFlag serviceLogTargetApiFlag;

    static {
        // Both flags belong to the measurement package and default to true.
        FlagBuilder builder = new FlagBuilder(PackageUris.uriFor("com.google.android.gms.measurement")).withoutGservices().withDefaults();
        clientLogTargetApiFlag = builder.createFlag("measurement.collection.client.log_target_api_version", true);
        serviceLogTargetApiFlag = builder.createFlag("measurement.collection.service.log_target_api_version", true);
    }

    @Override // unnamed.StatusChecker2
    public final boolean isActive() {
        // Always active; only the two flags vary.
        return true;
    }

    @Override // unnamed.StatusChecker2
    public final boolean isEnabled() {
        // isEnabled reads the service flag, while isReady reads the client flag.
        return (Boolean) serviceLogTargetApiFlag.get2();
    }

    @Override // unnamed.StatusChecker2
    public final boolean isReady() {
        return (Boolean) clientLogTargetApiFlag.get2();
    }
}
