package unnamed;

/**
 * Registry of AsyncTaskExecutor implementations keyed by minimum API level and class name.
 */
public final class AsyncTaskExecRegistry extends PlatformImplementationRegistry<AsyncTaskExecutor> {
    public AsyncTaskExecRegistry() {
        super(AsyncTaskExecutor.class, new Rf());
        // API level 11 and above use the Honeycomb implementation
        registerImplementation(11, "com.google.zxing.client.android.common.executor.HoneycombAsyncTaskExecInterface");
    }
}
