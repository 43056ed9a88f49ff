package unnamed;

import com.gz.vitalwires.dao.PrimaryOrder;
import com.gz.vitalwires.dao.ProductLineItem;

import java.math.BigDecimal;
import java.util.ArrayList;

//This is a class created to hold all the data for the cart and current order.
public class OrderCart {

    //Line items for current order
    private static ArrayList<ProductLineItem> lineItems = new ArrayList<>();

    private static ArrayList<ProductLineItem> savedLineItems = new ArrayList<>();

    //Current order
    private static PrimaryOrder order;

    private static String promoCode;

    public static BigDecimal LIMIT = new BigDecimal("998999900112");


    //Methods for setting/returning data
    public static void clearAll(){
        // All cart state is static and shared process-wide. This swaps in new empty lists and
        // clears the promo code but keeps order; lists fetched earlier still hold the old items.
        lineItems = new ArrayList<>();
        savedLineItems = new ArrayList<>();
        promoCode=null;
    }

    public static String getPromoCode() {
        return promoCode;
    }

    public static PrimaryOrder getOrder() {
        return order;
    }

    /**
     * Returns the live list, not a copy, so a caller's edits change the cart directly.
     */
    public static ArrayList<ProductLineItem> getLineItems() {
        return lineItems;
    }

    public static ArrayList<ProductLineItem> getSavedLineItems() {
        return savedLineItems;
    }

    public static BigDecimal getLineItemsTotal() {
        // An empty cart totals 0. Each price is taken in its decimal form by BigDecimal.valueOf
        // and multiplied by quantity as a BigDecimal, so 0.1 × 3 adds 0.3.
        BigDecimal sum = new BigDecimal(0);
        for (ProductLineItem item : lineItems) {
            double price = item.getProduct().getPrice();
            BigDecimal amt = BigDecimal.valueOf(price).multiply(BigDecimal.valueOf(item.getQuantity()));
            sum = sum.add(amt);
        }
        return sum;
    }

    public static void setPromoCode(String promoCode) {
        OrderCart.promoCode = promoCode;
    }

    public static void setOrder(PrimaryOrder order) {
        OrderCart.order = order;
    }

    public static void setLineItems(ArrayList<ProductLineItem> lineItems) {
        OrderCart.lineItems = lineItems;
    }

    public static void setSavedLineItems(ArrayList<ProductLineItem> savedLineItems) {
        OrderCart.savedLineItems = savedLineItems;
    }
}
