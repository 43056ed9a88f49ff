package unnamed;

import com.google.android.gms.internal.measurement.zzoa;

/**
 * Comparable is raw here, so each implementation decides what it compares against.
 */
public interface ValueHolder2 extends Comparable {

    zzoa getPayload();

    int getVersion();

    boolean isEnabled();
}
