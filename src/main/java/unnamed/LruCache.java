package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class LruCache<T, Y> {
    private final Map<T, Y> map;
    private long currentSize;
    private long maxSize;

    public LruCache(long maxSize) {
        // Access order: get and put move the entry to the end, so iteration starts at the least
        // recently used entry.
        this.map = new LinkedHashMap<T, Y>(100, 0.75f, true);
        this.maxSize = maxSize;
    }

    public void evictAll() {
        trimToSize(0);
    }

    @Nullable
    public synchronized Y get(@NonNull T key){
        return map.get(key);
    }

    public synchronized long getMaxSize() {
        return this.maxSize;
    }

    @Nullable
    public synchronized Y put(@NonNull T key, @Nullable Y item) {
        long itemSize = getSize(item);
        // An item at least as large as the whole cache is never stored. It is reported as evicted,
        // null is returned, and any existing entry stays.
        if(itemSize >= this.maxSize) {
            onItemEvicted(key, item);
            return null;
        }

        if(item != null) {
            currentSize += itemSize;
        }

        Y old = map.put(key, item);
        if(old != null) {
            currentSize -= getSize(old);
            // Replacing a value with an equal one is not reported as an eviction.
            if(!old.equals(item)) {
                onItemEvicted(key, old);
            }
        }
        trimToSize(maxSize);
        return old;
    }

    @Nullable
    public synchronized Y remove(@NonNull T key) {
        Y value = map.remove(key);
        if(value != null) {
            currentSize -= getSize(value);
        }
        return value;
    }

    protected synchronized void trimToSize(long size) {
        // Entries are evicted from the head, least recently used first, until the total fits.
        // evictAll() passes 0.
        while(currentSize > size) {
            Iterator<Map.Entry<T, Y>> iterator = map.entrySet().iterator();
            Map.Entry<T, Y> last = iterator.next();
            Y toRemove = last.getValue();
            currentSize -= getSize(toRemove);
            T key = last.getKey();
            iterator.remove();
            onItemEvicted(key, toRemove);
        }
    }

    /**
     * Each entry counts as 1, so maxSize is an entry count unless a subclass weighs items.
     */
    protected int getSize(@Nullable Y item) {
        return 1;
    }

    protected void onItemEvicted(@NonNull T key, @Nullable Y item) {
        //Nothing to do
    }

}
