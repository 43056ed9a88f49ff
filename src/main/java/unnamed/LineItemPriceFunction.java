package unnamed;

import com.gz.vitalwires.dao.Product;
import com.gz.vitalwires.dao.ProductLineItem;

import java.util.function.BiFunction;

public final class LineItemPriceFunction implements BiFunction {
    public final Product product;

    @Override
    public final Object apply(Object key, Object value) {
        ProductLineItem productLineItem = this.lineItem;
        Product product = this.product;
        String keyString = (String) key;
        Double d = (Double) value;
        double doubleValue = d.doubleValue();
        double quantity = productLineItem.getQuantity();
        return Math.round(((Double.parseDouble(product.getConversion_rate4()) * quantity) + doubleValue) * 100.0d) / 100.0d;
    }

    public final ProductLineItem lineItem;

    public LineItemPriceFunction(ProductLineItem productLineItem, Product product) {
        this.lineItem = productLineItem;
        this.product = product;
    }
}
