package unnamed;

public final class ScopedProvider implements ValueSupplier {

    private static final Object UNINITIALIZED = new Object();

    private volatile Object value = UNINITIALIZED;
    private volatile ValueSupplier provider;

    /**
     * Returns an existing ScopedProvider as is, so providers are never wrapped twice.
     */
    public static ValueSupplier wrapIfNeeded(ValueSupplier k) {
        return k instanceof ScopedProvider ? k : new ScopedProvider(k);
    }

    private ScopedProvider(ValueSupplier k) {
        this.provider = k;
    }

    @Override
    public final Object get() {
        Object result = this.value;
        Object sentinel = UNINITIALIZED;
        if (result == sentinel) {
            synchronized (this) {
                result = this.value;
                if (result == sentinel) {
                    result = this.provider.get();
                    // If the delegate re-entered get() on this thread and stored a value, that
                    // value must be the same object as the result. Otherwise a circular dependency
                    // is reported.
                    Object currentValue = this.value;
                    if (currentValue != sentinel && currentValue != result) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: "
                                + currentValue + " & " + result + ". This is likely due to a circular dependency.");
                    }
                    this.value = result;
                    // The delegate is released once the value is set, and it is never read again.
                    this.provider = null;
                }
            }
        }
        return result;
    }

}
