package unnamed;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A {@link FetchResult} that lazily collects the values of the given providers into a set.
 */
class LazySetProvider<T> implements FetchResult {

    /**
     * Set once on the first get. After that, new providers are added straight into it.
     */
    private volatile Set<T> cachedSet = null;

    /**
     * Emptied to null once the cached set is built, so it is only read before then.
     */
    private volatile Set<FetchResult<T>> pendingProviders =
            Collections.newSetFromMap(new ConcurrentHashMap<>());

    LazySetProvider(Collection<FetchResult<T>> providers) {
        // The providers are copied into a concurrent set, so duplicates collapse.
        pendingProviders.addAll(providers);
    }

    synchronized void addProvider(FetchResult<T> provider) {
        // Before the first get, the provider is only queued. After it, the provider's value is
        // fetched and added right away.
        if (cachedSet == null) {
            pendingProviders.add(provider);
        } else {
            cachedSet.add(provider.get());
        }
    }

    @Override
    public Object get() {
        // Double-checked locking: the volatile field skips the lock once the set exists.
        if (cachedSet == null) {
            synchronized (this) {
                if (cachedSet == null) {
                    Set<T> set = Collections.newSetFromMap(new ConcurrentHashMap<>());
                    synchronized (this) {
                        // Each pending provider is called exactly once, while the lock is held.
                        for (FetchResult<T> provider : pendingProviders) {
                            set.add(provider.get());
                        }
                        cachedSet = set;
                        pendingProviders = null;
                    }
                }
            }
        }
        // read-only view of the cached set
        return Collections.unmodifiableSet(cachedSet);
    }
}
