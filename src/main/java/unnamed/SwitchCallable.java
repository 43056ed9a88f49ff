package unnamed;

import java.io.IOException;
import java.util.concurrent.Callable;

// kind selects which call is made on the target
public final class SwitchCallable implements Callable {

    public final int kind;
    public final Object target;

    public SwitchCallable(Object target, int kind) {

        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object call()
            throws IOException {
        // Only kind 0 takes the first branch. Any other kind requires target to be castable to the
        // remoteconfig type, or call() throws ClassCastException.
        switch (this.kind) {
            case 0:
                return com.google.firebase.heartbeatinfo.c.d((com.google.firebase.heartbeatinfo.c) this.target);
            default:
                return ((com.google.firebase.remoteconfig.internal.g) this.target).d();
        }
    }
}
