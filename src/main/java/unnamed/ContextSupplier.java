package unnamed;

import android.content.Context;

/**
 * Builds a cache on each call from the supplied context; the provider must be an
 * ApplicationContextProvider.
 */
public final class ContextSupplier implements InstanceProvider {
    public final int variant;
    private final InstanceProvider contextProvider;

    public ContextSupplier(InstanceProvider provider, int variant) {
        this.variant = variant;
        this.contextProvider = provider;
    }

    @Override
    public final Object get() {
        // Variant 0 yields a CacheStore; every other value, negatives included, yields a
        // ProductCache.
        switch (this.variant) {
            case 0:
                Context context = ((ApplicationContextProvider) this.contextProvider).getContext();
                return new CacheStore(context);
            default:
                Context context2 = ((ApplicationContextProvider) this.contextProvider).getContext();
                return new ProductCache(context2);
        }
    }
}
