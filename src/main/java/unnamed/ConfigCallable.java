package unnamed;

import java.util.concurrent.Callable;

/**
 * Kind 0 expects the first receiver and argument types, and any other kind expects the second. A
 * mismatch throws ClassCastException when call runs. The call always returns null.
 */
public final class ConfigCallable implements Callable {
    public final int kind;
    public final Object receiver;
    public final Object argument;

    public ConfigCallable(Object obj, Object obj2, int i) {
        this.kind = i;
        this.receiver = obj;
        this.argument = obj2;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                com.google.firebase.remoteconfig.a.a((com.google.firebase.remoteconfig.a) this.receiver, (RemoteConfigData) this.argument);
                return null;
            default:
                com.google.firebase.remoteconfig.internal.b.a((com.google.firebase.remoteconfig.internal.b) this.receiver, (com.google.firebase.remoteconfig.internal.c) this.argument);
                return null;
        }
    }
}
