package unnamed;

public final class ClickIdentifierFlag implements ClickIdentifierFlags {
    public static final ConfigFlag clickIdentifierControl;

    static {
        FlagBuilder builder = new FlagBuilder(PackageUris.fromPackage("com.google.android.gms.measurement"));
        // Defined with false as its value, under the measurement package's flag namespace.
        clickIdentifierControl = builder.build().defineBoolean(
                "measurement.client.click_identifier_control.dev", false);
    }

    @Override
    public final boolean isEnabled() {
        // Unboxes the stored value. A null or non-Boolean value would throw here.
        return (Boolean) clickIdentifierControl.get();
    }
}
