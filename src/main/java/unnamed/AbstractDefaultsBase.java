package unnamed;

public abstract class AbstractDefaultsBase extends AppUpdateCallbackStub implements BundleEventCallback {
    /**
     * Always 0, assigned once in the static block.
     */
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }
}
