package unnamed;

import com.gz.vitalwires.OrderSummaryViewTypeActivity;
import com.gz.vitalwires.dao.Product;
import com.gz.vitalwires.dao.ProductLineItem;

import java.util.function.BiFunction;

public final class TotalPriceFunction implements BiFunction {
    public final ProductLineItem lineItem;
    public final Product product;

    @Override
    public final Object apply(Object obj, Object obj2) {
        int i = OrderSummaryViewTypeActivity.initMarker;
        // obj is unused, and obj2 is the running total. With rate "2.5", quantity 3 and total
        // 10.0, the result is 17.5. The rate must parse as a double.
        double total = (Double) obj2;
        double quantity = lineItem.getQuantity();
        // Adds quantity times the conversion rate to the running total, rounded to two decimals
        return Math.round((Double.parseDouble(product.getConversion_rate1()) * quantity + total) * 100.0) / 100.0;
    }

    public TotalPriceFunction(ProductLineItem lineItem, Product product) {
        this.lineItem = lineItem;
        this.product = product;
    }
}
