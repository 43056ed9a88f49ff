package unnamed;

import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

import com.gz.vitalwires.RetailerCreateKt2;

// Runs one of two deferred calls, selected by kind.
public final class DispatchRunnable8 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public DispatchRunnable8(final Object target, final Object arg1, final Object arg2, final Object arg3, final int kind) {
        this.kind = kind;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }
    @Override
    public final void run() {
        // Kind 0 expects an EventDispatcher target with a listener, load info and media data. Any
        // other value expects a RetailerCreateKt2 and three Strings. Mismatched arguments fail
        // with ClassCastException only when run.
        switch (kind) {
            case 0: MediaSourceEventListener.EventDispatcher.f((MediaSourceEventListener.EventDispatcher)target, (MediaSourceEventListener) arg1, (LoadEventInfo) arg2, (MediaLoadData) arg3);
                break;
            default:
                ((RetailerCreateKt2)target).onAddressResolved((String)arg1, (String)arg2, (String)arg3);
        }
    }
}
