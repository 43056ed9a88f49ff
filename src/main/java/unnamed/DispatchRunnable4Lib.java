package unnamed;

// Library-only branches of DispatchRunnable4 (R8 merged library runnables into it), moved here line
// for line. No app code posts these types, and they call minified library members with no public
// API in the versions on the class path, so this file stays out of the build.

import androidx.media3.exoplayer.video.CompositingVideoSinkProvider;
import androidx.media3.exoplayer.video.VideoRendererEventListener;
import androidx.media3.exoplayer.video.VideoSink;
import androidx.work.impl.WorkerWrapper;

public final class DispatchRunnable4Lib implements Runnable {
    // Selects which task run() performs
    public final int type;
    public final Object target;
    public final Object argument;

    public DispatchRunnable4Lib(Object obj, Object obj2, int i) {
        this.type = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                CompositingVideoSinkProvider.c((CompositingVideoSinkProvider) this.target, (VideoSink.Listener) this.argument);
                return;
            case 1:
                VideoRendererEventListener.EventDispatcher.d((VideoRendererEventListener.EventDispatcher) this.target, (Exception) this.argument);
                return;
            case 2:
                WorkerWrapper.a((WorkerWrapper) this.target, (Fx) this.argument);
                return;
        }
    }
}
