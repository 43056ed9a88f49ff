package unnamed;

// Library-only branches of ActionRunnable2 (R8 merged library runnables into it), moved here line
// for line. No app code posts these action codes, and they call minified library members with no
// public API in the versions on the class path, so this file stays out of the build.

import androidx.media3.exoplayer.source.preload.PreloadMediaSource;
import androidx.room.QueryInterceptorStatement;
import androidx.work.impl.background.systemalarm.DelayMetCommandHandler;

public final  class ActionRunnable2Lib implements Runnable {
        public final int action;
        public final Object didReceive;
        public ActionRunnable2Lib(Object didReceive, int action) {
                this.action = action;
                this.didReceive = didReceive;
        }

        @Override
        public final void run() {

                switch (this.action) {
                        case 0:
                                PreloadMediaSource.c((PreloadMediaSource) didReceive);
                                return;
                        case 1:
                                QueryInterceptorStatement.e((QueryInterceptorStatement) didReceive);
                                return;
                        case 2:
                                DelayMetCommandHandler.b((DelayMetCommandHandler) didReceive);
                                return;
                }
        }
}
