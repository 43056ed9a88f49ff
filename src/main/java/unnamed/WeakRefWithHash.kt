package unnamed

import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference

/**
 * The hash is taken at construction, so it stays usable after the referent is cleared.
 */
class WeakRefWithHash<T>(referent: T, q: ReferenceQueue<T>) : WeakReference<T>(referent, q) {
  @JvmField
  val hash = referent.hashCode()
}
