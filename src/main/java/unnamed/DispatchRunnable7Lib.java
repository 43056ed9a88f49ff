package unnamed;

// Library-only branches of DispatchRunnable7 (R8 merged library runnables into it), moved here line
// for line: kind 1 and the call that kind 0 falls into after the switch (only kinds 0 and 1 belong
// here; the other kinds stand in DispatchRunnable7). They call minified library members with no
// public API in the versions on the class path, so this file stays out of the build.

import androidx.media3.exoplayer.dash.DashMediaSource;
import androidx.room.QueryInterceptorDatabase;

public final class DispatchRunnable7Lib implements Runnable {
    public final int kind;
    public final Object target;
    
    public DispatchRunnable7Lib(Object object, int n) {
        this.kind = n;
        this.target = object;
    }

    @Override
    public final void run() {
        int n = this.kind;
        switch (n) {
            case 1: {
                Object object = this.target;
                QueryInterceptorDatabase.i((QueryInterceptorDatabase)object);
                return;
            }
            // case 0 has no statements, so it leaves the switch and reaches the call below. Every
            // other case returns before it.
            case 0:
        }
        Object object = this.target;
        DashMediaSource.a((DashMediaSource)object);
    }
}
