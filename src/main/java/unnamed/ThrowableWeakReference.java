package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.Objects;

final class ThrowableWeakReference extends WeakReference<Throwable> {

    /**
     * Cached so hashCode stays stable after the referent is collected and get() returns null.
     */
    private final int identityHash;

    public ThrowableWeakReference(Throwable throwable, ReferenceQueue<Throwable> referenceQueue) {
        super(throwable, referenceQueue);
        Objects.requireNonNull(throwable, "The referent cannot be null");
        this.identityHash = System.identityHashCode(throwable);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != null && obj.getClass() == ThrowableWeakReference.class) {
            if (this == obj) {
                return true;
            }
            ThrowableWeakReference throwableWeakReference = (ThrowableWeakReference) obj;
            // Equal only for the same identity hash and the same referent. Two cleared references
            // with equal hashes also compare equal, since null == null.
            return this.identityHash == throwableWeakReference.identityHash && get() == throwableWeakReference.get();
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.identityHash;
    }
}
