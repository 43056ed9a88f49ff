package unnamed;

import java.util.List;

/**
 * JS object "internal.remoteConfig" whose only member is getValue; calling the object itself
 * returns JsValue.c0.
 */
public final class RemoteConfigFunction extends com.google.android.gms.internal.measurement.d {
    public RemoteConfigFunction(String str, StringTransform stringTransform) {
        super("internal.remoteConfig");
        this.b.put("getValue", new GetValueFunction(stringTransform));
    }

    @Override // com.google.android.gms.internal.measurement.d
    public final JsValue a(com.google.android.gms.internal.measurement.i0 i0Var, List list) {
        return JsValue.c0;
    }
}
