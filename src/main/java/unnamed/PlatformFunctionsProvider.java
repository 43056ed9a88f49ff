package unnamed;

import java.util.List;

public final class PlatformFunctionsProvider extends com.google.android.gms.internal.measurement.d {
    public PlatformFunctionsProvider() {
        // Registers GetVersionFunction under the name "getVersion" in the "internal.platform"
        // provider.
        super("internal.platform");
        b.put("getVersion", new GetVersionFunction());
    }

    @Override
    public final JsValue a(com.google.android.gms.internal.measurement.i0 scope, List list) {
        return JsValue.EMPTY;
    }
}
