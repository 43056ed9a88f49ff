package unnamed;

// Library-only branches of DispatchRunnable3 (R8 merged library runnables into it), moved here line
// for line. No app code posts these kinds, and they call minified library members with no public
// API in the versions on the class path (DeferredTask, a library copy, has no execute), so this
// file stays out of the build.

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.media3.exoplayer.dash.DashMediaSource;
import androidx.room.QueryInterceptorDatabase;

public final class DispatchRunnable3Lib implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable3Lib(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1:
                ContentLoadingProgressBar.b((ContentLoadingProgressBar) this.target);
                return;
            case 2:
                DashMediaSource.b((DashMediaSource) this.target);
                return;
            case 3:
                QueryInterceptorDatabase.h((QueryInterceptorDatabase) this.target);
                return;
            case 4:
                DeferredTask.execute((DeferredTask) this.target);
                return;
        }
    }
}
