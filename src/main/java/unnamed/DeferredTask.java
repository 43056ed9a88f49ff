package unnamed;

import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.drm.DrmSession;
import androidx.media3.exoplayer.drm.OfflineLicenseHelper;
import androidx.room.QueryInterceptorDatabase;
import androidx.room.QueryInterceptorProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

/**
 * Defers one of three static calls chosen by kind. Fields are cast per branch, so constructor
 * arguments must match those casts.
 */
public final class DeferredTask implements Runnable {

    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public DeferredTask(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Sets kind 1. The future goes to first and the owner to second, swapped from parameter order,
     * to match the casts in run.
     */
    public DeferredTask(OfflineLicenseHelper owner, com.google.common.util.concurrent.s future, DrmSession session) {
        this.kind = 1;
        this.second = owner;
        this.first = future;
        this.third = session;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                Util.a(
                        (com.google.common.util.concurrent.s) first,
                        (Runnable) second,
                        third
                );
                break;

            case 1:
                OfflineLicenseHelper.a(
                        (OfflineLicenseHelper) second,
                        (com.google.common.util.concurrent.s) first,
                        (DrmSession) third
                );
                break;

            // Any kind other than 0 or 1 runs this branch.
            default:
                QueryInterceptorDatabase.l(
                        (QueryInterceptorDatabase) first,
                        (SupportSQLiteQuery) second,
                        (QueryInterceptorProgram) third
                );
                break;
        }
    }
}
