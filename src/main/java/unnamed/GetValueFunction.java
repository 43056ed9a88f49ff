package unnamed;

import java.util.List;

/**
 * Script function getValue(key, default) that looks the key up through valueSource.
 */
final class GetValueFunction extends com.google.android.gms.internal.measurement.d {
    final StringTransform valueSource;

    GetValueFunction(StringTransform valueSource) {
        super("getValue");
        this.valueSource = valueSource;
    }

    @Override // com.google.android.gms.internal.measurement.d
    public final JsValue a(com.google.android.gms.internal.measurement.i0 scope, List list) {
        com.google.android.gms.internal.measurement.C0.h("getValue", 2, list);
        JsValue key = scope.b((JsValue) list.get(0));
        JsValue defaultValue = scope.b((JsValue) list.get(1));
        String value = this.valueSource.transform(key.asString());
        // When valueSource gives null for the key, the second argument is returned instead.
        return value != null ? new JsString(value) : defaultValue;
    }
}
