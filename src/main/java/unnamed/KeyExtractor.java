package unnamed;

import com.gz.vitalwires.dao.BrandsBean;
import com.gz.vitalwires.logsales_Promoter;
import com.gz.vitalwires.model.Response.customfield.CustomQuestionModel;
import com.gz.vitalwires.model.responseKT.SkuGroupItemResponse;

import java.util.function.Function;

/**
 * Each kind is one fixed mapping. Kinds 0 and 2 return the input as-is after a cast, and kind 1
 * returns the SKU group id.
 */
public final class KeyExtractor implements Function {
    public static final KeyExtractor BRAND_CAST = new KeyExtractor(0);
    public static final KeyExtractor SKU_GROUP_ID = new KeyExtractor(1);
    public static final KeyExtractor CUSTOM_QUESTION_CAST = new KeyExtractor(2);
    public final int kind;

    public KeyExtractor(final int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(final Object value) {
        switch (this.kind) {
            case 0:
                return (BrandsBean) value;
            case 1:
                return ((SkuGroupItemResponse) value).getId();
            // Every kind other than 0 and 1 behaves as kind 2. Input of the wrong type throws
            // ClassCastException.
            default: {
                logsales_Promoter promoter = logsales_Promoter.instance;
                return (CustomQuestionModel) value;
            }
        }
    }
}
