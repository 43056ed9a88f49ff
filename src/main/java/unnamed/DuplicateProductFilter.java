package unnamed;

import com.gz.vitalwires.dao.Product;

import java.util.Set;
import java.util.function.Predicate;

/** Matches every product whose id was already seen, so removeIf keeps the first of each id. */
public final class DuplicateProductFilter implements Predicate<Product> {
    private final Set<Integer> seenIds;

    public DuplicateProductFilter(Set<Integer> seenIds) {
        this.seenIds = seenIds;
    }

    @Override
    public boolean test(Product product) {
        return !seenIds.add(product.getId());
    }
}
