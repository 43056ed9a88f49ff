package com.gz.vitalwires;

import com.gz.vitalwires.dao.LocationFetched;
import com.gz.vitalwires.dao.ProductLineItem;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.utils.Utils;

import java.math.BigDecimal;
import java.util.ArrayList;

import unnamed.OrderCart;

/**
 * Runs on the UI thread after a location fix arrives. It checks the fix, checks the taxed order
 * total against OrderCart.LIMIT, applies tax to every displayed line item, and only then saves the
 * order.
 */
class OrderTaxRunnable implements Runnable {
    final ReturnOrderSummaryLocationObserver observer;
    final LocationFetched fetchedLocation;

    OrderTaxRunnable(ReturnOrderSummaryLocationObserver observer, LocationFetched fetchedLocation) {
        this.observer = observer;
        this.fetchedLocation = fetchedLocation;
    }
    @Override
    public void run() {
                LocationFetched myNamedLocation = new LocationFetched();

                // myNamedLocation goes into the check, and its coordinates, not the raw fix's, are
                // what saveOrder receives. A failed check dismisses the dialog and saves nothing.
                if (!observer.activity.isActivityLocationValid(ProcessReturnOrderSummaryActivity.retailer, fetchedLocation.getLatitude(), fetchedLocation.getLongitude(), fetchedLocation.getAccuracy(), myNamedLocation, "14")) {
                    observer.progressDialog.dismiss();
                    return;
                }



                // The total is checked against the limit before any price is changed, so a
                // stopped save leaves the items as they were.
                BigDecimal taxedValue = new BigDecimal(0);
                for (ProductLineItem item : ProcessReturnOrderSummaryActivity.displayedLineItems) {
                    Double tax_value = DBManager.fetchTax(item.getProduct(), true);
                    double sellingPrice = item.getSellingPrice();
                    if (observer.activity.taxInclusive) {
                        sellingPrice = sellingPrice + sellingPrice * tax_value / 100;
                    }
                    taxedValue = taxedValue.add(BigDecimal.valueOf(sellingPrice).multiply(BigDecimal.valueOf(item.getQuantity())));
                }
                if (taxedValue.compareTo(OrderCart.LIMIT) >= 0) {
                    observer.progressDialog.dismiss();
                    Utils.getInstance().showShortToast(observer.activity,observer.activity.getString(R.string.max_order_value_message));
                    return;
                }

                BigDecimal orderValue = new BigDecimal(0);
                for (ProductLineItem item : new ArrayList<>(ProcessReturnOrderSummaryActivity.displayedLineItems)) {
                    //updating tax displayed on the screen and order placed.
                    Double tax_value = DBManager.fetchTax(item.getProduct(), true);

                    if (observer.activity.taxInclusive) {
                        // Tax-inclusive mode raises each price by tax_value percent in place, e.g.
                        // 100 at 18 becomes 118. Running this again on the same items raises them
                        // again.
                        item.setPrice(item.getPrice() + item.getPrice() * tax_value / 100);
                        item.setSchemePrice(item.getSchemePrice() + item.getSchemePrice() * tax_value / 100);
                        item.setSellingPrice(item.getSellingPrice() + item.getSellingPrice() * tax_value / 100);
                        item.setBaseprice(item.getBaseprice() + item.getBaseprice() * tax_value / 100);
                        item.getProduct().setBaseprice(item.getProduct().getBaseprice() + item.getProduct().getBaseprice() * tax_value / 100);
                    }

                    orderValue = orderValue.add(BigDecimal.valueOf(item.getSellingPrice()).multiply(BigDecimal.valueOf(item.getQuantity())));

                    // Takes the tax back out of the selling price: 118 * 100 / (100 + 18) =
                    // 100.00, rounded to 2 places.
                    Double basePrice = ProcessReturnOrderSummaryActivity.roundTo(item.getSellingPrice() * 100 / (100 + tax_value), 2);

                    // Discount is the percent below the product base price, e.g. base 125 and
                    // basePrice 100 give 20.0. When both are 0 the division is 0/0, whose NaN is
                    // stored as 0.
                    Double discountValue = ProcessReturnOrderSummaryActivity.roundTo((((item.getProduct().getBaseprice()) - basePrice) / (item.getProduct().getBaseprice()) * 100), 2);
                    if (Double.isNaN(discountValue))
                        discountValue = 0.0;
                    item.setDiscount(discountValue);

                    if (item.getQuantity() <= 0.0) {
                        ProcessReturnOrderSummaryActivity.displayedLineItems.remove(item);
                    }

                }

                // A total equal to or above the limit stops the save, so the dialog is dismissed
                // here.
                if (orderValue.compareTo(OrderCart.LIMIT) >= 0) {
                    observer.progressDialog.dismiss();
                    Utils.getInstance().showShortToast(observer.activity,observer.activity.getString(R.string.max_order_value_message));
                    return;
                }
                ProcessReturnOrderSummaryActivity.saveOrder(observer.activity, myNamedLocation.getLatitude(), myNamedLocation.getLongitude(), myNamedLocation.getAccuracy(), observer.progressDialog);
    }
}
