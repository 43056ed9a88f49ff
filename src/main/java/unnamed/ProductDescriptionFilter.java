package unnamed;

import com.gz.vitalwires.dao.ProductLineItem;

import java.util.function.Predicate;

public final class ProductDescriptionFilter implements Predicate {
    public final String keyword;

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        // Case-insensitive substring match using the default locale. An empty keyword matches
        // every item. Product and description must be non-null.
        return ((ProductLineItem) obj).getProduct().getDescription().toLowerCase().contains(this.keyword.toLowerCase());
    }

    public ProductDescriptionFilter(String keyword) {
        this.keyword = keyword;
    }
}
