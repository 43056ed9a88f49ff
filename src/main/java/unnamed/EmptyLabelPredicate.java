package unnamed;

import com.gz.vitalwires.RetailersViewActivity;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.model.Response.LabelForRetailer;

import java.util.function.Predicate;

/**
 * Stateless singleton. Returns true for a null label holder, a null label, or an empty label
 * string.
 */
public final class EmptyLabelPredicate implements Predicate {
    public static final EmptyLabelPredicate INSTANCE = new EmptyLabelPredicate();

    private EmptyLabelPredicate() {
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        LabelForRetailer labelForRetailer = (LabelForRetailer) obj;
        Retailer currentRetailer = RetailersViewActivity.currentRetailer;
        return labelForRetailer == null || labelForRetailer.getLabel() == null || labelForRetailer.getLabel().isEmpty();
    }
}
