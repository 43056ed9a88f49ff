package unnamed;

import com.gz.vitalwires.dao.Product;

import java.util.HashSet;
import java.util.function.Predicate;

/**
 * Passes a product only when addUniqueProduct returns false for it and the excluded keys.
 */
public final class ProductNotInSetPredicate implements Predicate {
    public final HashSet excludedKeys;

    @Override
    public final boolean test(final Object product) {
        return !AppStrategies.addUniqueProduct((Product)product, this.excludedKeys);
    }

    public ProductNotInSetPredicate(final HashSet excludedKeys) {
        this.excludedKeys = excludedKeys;
    }
}
