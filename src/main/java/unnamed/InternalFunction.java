package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Exposes either an event logger (mode 0, "internal.eventLogger") or an app-metadata callable
 * (mode 1, "internal.appMetadata") as a JS function.
 */
public final class InternalFunction extends com.google.android.gms.internal.measurement.d {
    public final int mode;
    private final Object delegate;

    public InternalFunction(Callable callable) {
        super("internal.appMetadata");
        this.mode = 1;
        this.delegate = callable;
    }

    @Override // com.google.android.gms.internal.measurement.d
    public final JsValue a(com.google.android.gms.internal.measurement.i0 i0Var, List list) {
        switch (this.mode) {
            case 0:
                com.google.android.gms.internal.measurement.C0.h(a, 3, list);
                // Argument 0 is read as a string and argument 1 as a number cast to long. Argument
                // 2 becomes a map if it is a g, otherwise an empty map.
                String f2 = i0Var.b((JsValue) list.get(0)).f();
                long a2 = (long) com.google.android.gms.internal.measurement.C0.a(i0Var.b((JsValue) list.get(1)).e());
                JsValue mC2 = i0Var.b((JsValue) list.get(2));
                Map hashMapG = mC2 instanceof com.google.android.gms.internal.measurement.g ? com.google.android.gms.internal.measurement.C0.g((com.google.android.gms.internal.measurement.g) mC2) : new HashMap();
                ((EventLogger) this.delegate).e(f2, a2, hashMapG);
                return JsValue.c0;
            default:
                try {
                    // Any exception from the callable yields JsValue.c0 instead of propagating.
                    return ValueConverter.convertObject(((Callable) this.delegate).call());
                } catch (Exception unused) {
                    return JsValue.c0;
                }
        }
    }

    public InternalFunction(EventLogger eventLogger) {
        super("internal.eventLogger");
        this.mode = 0;
        this.delegate = eventLogger;
    }
}
