package unnamed;

// Library-only branches of SwitchRunnable2 (R8 merged library runnables into it), moved here line
// for line. No app code posts these types, and they call minified library members with no public
// API in the versions on the class path, so this file stays out of the build.

import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.view.ViewKt;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.offline.DownloadHelper;
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView;
import androidx.room.QueryInterceptorDatabase;

public final class SwitchRunnable2Lib implements Runnable {
    public final int type;
    public final Object target;

    public SwitchRunnable2Lib(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                AppCompatDelegate.a((Context) this.target);
                return;
            case 1:
                ViewKt.a((Supplier) this.target);
                return;
            case 2:
                DefaultAnalyticsCollector.o((DefaultAnalyticsCollector) this.target);
                return;
            case 3:
                DownloadHelper.a((DownloadHelper) this.target);
                return;
            case 4:
                SphericalGLSurfaceView.a((SphericalGLSurfaceView) this.target);
                return;
            case 5:
                QueryInterceptorDatabase.g((QueryInterceptorDatabase) this.target);
                return;
            case 6:
                com.google.firebase.installations.c.b((com.google.firebase.installations.c) this.target);
                return;
        }
    }
}
