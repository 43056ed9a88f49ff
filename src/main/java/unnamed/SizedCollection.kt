package unnamed

import java.util.AbstractCollection

public abstract class SizedCollection<E> protected constructor() : AbstractCollection<E>() , TvMarker{

    /**
     * Recomputed by computeSize on every read, never cached.
     */
    public final override val size: Int get() = computeSize()


    public abstract fun computeSize(): Int
}
