package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.gz.vitalwires.activity.inventory.requestStock.StockRequestCreateActivity;
import com.gz.vitalwires.model.responseKT.SkuGroupItemResponse;

import java.util.function.Function;

/**
 * Maps a SkuGroupItemResponse to the String its wrapped function returns. A non-String result
 * throws ClassCastException.
 */
public final class SkuGroupMapper implements Function {
    public final Property transform;

    public SkuGroupMapper(Property transform) {
        this.transform = transform;
    }
    
    @Override
    public final Object apply(Object v) {
        UnaryFunction function = transform;
        SkuGroupItemResponse response = (SkuGroupItemResponse) v;
        int i2 = StockRequestCreateActivity.INIT_MARKER;
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        return (String) function.invoke(response);
    }
}
