package unnamed;

import com.google.android.gms.internal.auth.zzhn;

/**
 * Extends raw Comparable, so compareTo accepts any Object.
 */
public interface VersionedItem extends Comparable {
    zzhn getResult();

    int getPriority();

    boolean isActive();
}
