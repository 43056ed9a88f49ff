package unnamed;

import com.gz.vitalwires.dao.Product;
import com.gz.vitalwires.logsales_Promoter;

import java.util.HashSet;
import java.util.function.Predicate;

/**
 * The set is kept by reference, not copied. Products are accepted when addUniqueProduct returns
 * false for them.
 */
public final class ExcludeProductsPredicate implements Predicate {
    public final HashSet excludedProducts;

    @Override
    public final boolean test(Object obj) {
        Product product = (Product) obj;
        logsales_Promoter logsales_promoter = logsales_Promoter.instance;
        return !AppStrategies.addUniqueProduct(product, this.excludedProducts);
    }

    public ExcludeProductsPredicate(HashSet hashSet) {
        this.excludedProducts = hashSet;
    }
}
