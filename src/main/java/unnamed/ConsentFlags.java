package unnamed;

public final class ConsentFlags implements StorageConsentFlags {
    public static final ConfigFlag consentStateVersion;

    @Override
    public final long storageConsentSupportVersion() {
        // The flag was built with createLongFlag, so its value unboxes as a Long.
        return (long) ((Long) consentStateVersion.get2()).longValue();
    }

    static {
        // The three boolean flags are built but not kept. Only the long flag is stored, with a
        // default of 203600.
        FlagBuilder builder = (new FlagBuilder(PackageUris.forPackage("com.google.android.gms.measurement"))).withDefaults();
        builder.createBooleanFlag("measurement.client.consent_state_v1", true);
        builder.createBooleanFlag("measurement.client.3p_consent_state_v1", true);
        builder.createBooleanFlag("measurement.service.consent_state_v1_W36", true);
        consentStateVersion = builder.createLongFlag("measurement.service.storage_consent_support_version", 203600L);
    }
}
