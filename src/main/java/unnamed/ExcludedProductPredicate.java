package unnamed;

import com.gz.vitalwires.dao.Product;

import java.util.HashSet;
import java.util.function.Predicate;

public final class ExcludedProductPredicate implements Predicate {
   public final HashSet products;

   @Override
   public final boolean test(Object data) {
      HashSet products1 = this.products;
      // The ^ true flips the result, so test is true exactly when addUniqueProduct returns false
      // for this product and set.
      return AppStrategies.addUniqueProduct((Product)data, products1) ^ true;
   }

   public ExcludedProductPredicate(HashSet products) {
      this.products = products;
   }
}
