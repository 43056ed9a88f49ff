package unnamed;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Cache of LoadPath per data, resource and transcode class triple; all map access is synchronized
 * on the map.
 */
public class LoadPathCache {

    /**
     * Stored for a lookup known to have no path. A null from get() then means never cached, while
     * isEmpty() means cached with no path.
     */
    private static final LoadPath<?, ?, ?> emptyLoadPath = new LoadPath(Object.class, Object.class, Object.class, Collections.singletonList(new DecodePath(Object.class, Object.class, Object.class, Collections.emptyList(), new OverrideLoader(), null)), null);
    private final ArrayMap<TripleClassKey, LoadPath<?, ?, ?>> loadPaths = new ArrayMap<>();
    private final AtomicReference<TripleClassKey> reusableKey = new AtomicReference<>();

    public boolean isEmpty(@Nullable LoadPath<?, ?, ?> result) {
        return emptyLoadPath.equals(result);
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public <Data, TResource, Transcode> LoadPath<Data, TResource, Transcode> get(Class<Data> dataClass, Class<TResource> resourceClass, Class<Transcode> transcodeClass) {
        // Borrow the shared lookup key if available, otherwise make a new one
        TripleClassKey key = reusableKey.getAndSet(null);
        if (key == null) {
            key = new TripleClassKey();
        }
        // The borrowed key is mutated here, so it must never go into the map; put() always stores
        // a fresh key. Concurrent callers that find no shared key each allocate their own.
        key.set(dataClass, resourceClass, transcodeClass);

        LoadPath<Data, TResource, Transcode> result;
        synchronized (loadPaths) {
            result = (LoadPath<Data, TResource, Transcode>) loadPaths.get(key);
        }

        // The key is handed back for reuse only after the map lookup has finished.
        reusableKey.set(key);
        return result;
    }

    public void put(Class<?> dataClass, Class<?> resourceClass, Class<?> transcodeClass,
                    @Nullable LoadPath<?, ?, ?> path) {
        synchronized (loadPaths) {
            loadPaths.put(new TripleClassKey(dataClass, resourceClass, transcodeClass),
                    path == null ? emptyLoadPath : path);
        }
    }
}
