package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class TripleKeyCache {
    private final ArrayMap<TripleClassKey, List<Class<?>>> cache;
    private final AtomicReference<TripleClassKey> cachedKey;

    public TripleKeyCache() {
        this.cachedKey = new AtomicReference<>();
        this.cache = new ArrayMap<>();
    }

    @Nullable
    public List<Class<?>> get(@NonNull Class<?> registeredResourceClass, @NonNull Class<?> dataClass, @NonNull Class<?> resourceClass) {
        // Takes the single spare key so most lookups allocate nothing; a caller that finds it
        // taken builds a fresh one.
        TripleClassKey key = this.cachedKey.getAndSet(null);
        if (key == null) {
            key = new TripleClassKey(registeredResourceClass, dataClass, resourceClass);
        } else {
            key.set(registeredResourceClass, dataClass, resourceClass);
        }
        List<Class<?>> result = null;
        synchronized (this.cache) {
            result = this.cache.get(key);
        }
        // Hands the key back for the next lookup; it is never stored in the map.
        this.cachedKey.set(key);
        return result;
    }

    public void put(@NonNull Class<?> registeredResourceClass, @NonNull Class<?> dataClass, @NonNull Class<?> resourceClass, @NonNull List<Class<?>> loadPathCacheResult) {
        synchronized (this.cache) {
            // Always a new key, because get() mutates the spare one in place.
            this.cache.put(new TripleClassKey(registeredResourceClass, dataClass, resourceClass), loadPathCacheResult);
        }
    }
}
