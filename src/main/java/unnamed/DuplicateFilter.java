package unnamed;

import com.gz.vitalwires.dao.ProductLineItem;

import java.util.function.Predicate;

/** Matches every line item for the same product id as item, so removeIf drops all of them. */
final class DuplicateFilter implements Predicate<ProductLineItem> {
    final ProductLineItem item;
    final int kind;

    DuplicateFilter(ProductLineItem item, int kind) {
        this.item = item;
        this.kind = kind;
    }

    @Override
    public boolean test(ProductLineItem other) {
        return other.getProduct().getId() == item.getProduct().getId();
    }
}
