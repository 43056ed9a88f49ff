package unnamed;

import com.gz.vitalwires.dao.Product;
import com.gz.vitalwires.dao.ProductLineItem;

import java.util.function.BiFunction;

public final class LineTotalCalculator implements BiFunction {
    public final ProductLineItem lineItem;
    public final Product product;

    public LineTotalCalculator(ProductLineItem lineItem, Product product) {
        this.lineItem = lineItem;
        this.product = product;
    }

    @Override
    public final Object apply(Object key, Object currentTotal) {
        ProductLineItem lineItem = this.lineItem;
        Product product = this.product;
        Double total = (Double) currentTotal;
        double totalValue = total;
        double quantity = lineItem.getQuantity();
        // adds quantity * conversion rate to the running total, rounded to two decimals
        return Math.round((Double.parseDouble(product.getConversion_rate3()) * quantity + totalValue) * 100.0) / 100.0;
    }
}
