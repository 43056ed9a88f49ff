package unnamed;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Maps a weakly held throwable to one shared list. Entries whose throwable was collected are
 * dropped once the queue reports them.
 */
final class ThrowableCache {
    private final ConcurrentHashMap<ThrowableWeakReference, List<Throwable>> cache = new ConcurrentHashMap<>(16, 0.75f, 10);
    private final ReferenceQueue<Throwable> referenceQueue = new ReferenceQueue<>();

    public final List getStackTraces(Throwable throwable) {
        Reference<? extends Throwable> reference;
        // Purges collected keys before every lookup, so dead entries don't pile up in the map.
        for (reference = referenceQueue.poll(); reference != null; reference = referenceQueue.poll()) {
            cache.remove(reference);
        }

        // This lookup key is not registered with the queue. Only the stored key below is, so only
        // stored keys are ever purged.
        ThrowableWeakReference emptyWeakRef = new ThrowableWeakReference(throwable, null);
        List list = cache.get(emptyWeakRef);
        if (list != null) {
            return list;
        }

        Vector vector = new Vector(2);
        // If another thread stored a list first, putIfAbsent returns that one, so all callers
        // share a single list.
        List putResult = cache.putIfAbsent(new ThrowableWeakReference(throwable, referenceQueue), vector);
        return putResult == null ? vector : putResult;
    }
}
