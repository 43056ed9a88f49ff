package unnamed;

import com.gz.vitalwires.dao.Product;
import com.gz.vitalwires.dao.ProductLineItem;

import java.util.function.BiFunction;

/**
 * Merge function that adds quantity × conversion rate to the existing subtotal and rounds to two
 * decimals, e.g. 10.0 + 3 × 1.3333 = 13.9999, giving 14.0.
 */
public final class LineItemTotalFunction implements BiFunction {
    public final ProductLineItem lineItem;
    public final Product product;

    public LineItemTotalFunction(ProductLineItem lineItem, Product product) {
        this.lineItem = lineItem;
        this.product = product;
    }

    @Override
    public final Object apply(Object mapKey, Object mapValue) {
        ProductLineItem lineItem = this.lineItem;
        Product product = this.product;
        String key = (String) mapKey;
        // The map value must be a Double. conversion_rate2 must parse as a number, or
        // NumberFormatException is thrown.
        Double subTotal = (Double) mapValue;
        double doubleValue = subTotal;
        // Adds this line's converted quantity and rounds to two decimals
        return Math.round((doubleValue +
                (lineItem.getQuantity() * Double.parseDouble(product.getConversion_rate2())))
                * 100.0) / 100.0;
    }
}
