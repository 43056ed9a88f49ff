package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Handler bound to the given Looper; its messages run on that looper's thread.
 */
public final class LooperHandler extends Handler {
    public LooperHandler(Looper looper) {
        super(looper);
    }
}
