package unnamed;

import com.gz.vitalwires.ProductListView;
import com.gz.vitalwires.dao.Scheme;
import com.gz.vitalwires.logsales_Promoter;
import com.gz.vitalwires.model.Response.customfield.CustomQuestionModel;
import com.gz.vitalwires.model.responseKT.SkuGroupItemResponse;
import com.gz.vitalwires.utility.Triple;

import java.util.function.Function;

/**
 * Maps one input according to kind. Kind 0 and any kind above 2 build the same Triple of name,
 * image and an empty string.
 */
public final class MappingFunction implements Function {

    public static final MappingFunction SKU_TRIPLE = new MappingFunction(0);
    public static final MappingFunction SCHEME_CAST = new MappingFunction(1);
    public static final MappingFunction CUSTOM_VALUE = new MappingFunction(2);
    public static final MappingFunction SKU_PROMOTER_TRIPLE = new MappingFunction(3);
    public final int kind;

    public MappingFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object input) {
        // Any kind other than 0, 1 or 2 takes the default branch.
        switch (kind) {
            case 0: {
                SkuGroupItemResponse skuResponse = (SkuGroupItemResponse) input;
                int currentCount = ProductListView.listCount;
                return new Triple(skuResponse.getName(), skuResponse.getImage(), "");
            }

            case 1:
                // Only casts, so an input that is not a Scheme throws ClassCastException.
                return (Scheme) input;

            case 2:
                CustomQuestionModel questionModel = (CustomQuestionModel) input;
                // Returns the question's value as stored, which may be null.
                return questionModel.getValue();

            default: {
                SkuGroupItemResponse promoterResponse = (SkuGroupItemResponse) input;
                logsales_Promoter promoterInstance = logsales_Promoter.instance;
                return new Triple(promoterResponse.getName(), promoterResponse.getImage(), "");
            }
        }
    }
}
