package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty1;

import com.gz.vitalwires.model.responseKT.SkuGroupItemResponse;

import java.util.function.Function;

/**
 * Maps a SkuGroupItemResponse to the String its wrapped function returns. A non-String result
 * throws ClassCastException.
 */
public final class SkuGroupMapper implements Function {
    public final KProperty1 transform;

    public SkuGroupMapper(KProperty1 transform) {
        this.transform = transform;
    }
    
    @Override
    public final Object apply(Object v) {
        Function1 function = transform;
        SkuGroupItemResponse response = (SkuGroupItemResponse) v;
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        return (String) function.invoke(response);
    }
}
