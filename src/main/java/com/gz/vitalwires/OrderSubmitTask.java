package com.gz.vitalwires;

import android.app.Activity;
import android.app.ProgressDialog;

import com.gz.vitalwires.dao.ProductLineItem;
import com.gz.vitalwires.utils.Utils;

import java.math.BigDecimal;

import unnamed.LocationProvider;
import unnamed.OrderCart;

/**
 * Location callback that totals the order, checks it against OrderCart.LIMIT and then saves it
 * with the reported coordinates.
 */
class OrderSubmitTask extends LocationProvider { final ProcessOrderSummaryActivity_Distributor distributor;
    final ProgressDialog dialog;
    OrderSubmitTask(ProcessOrderSummaryActivity_Distributor distributor, Activity ctx, ProgressDialog dialog) {
        super(ctx);
        this.distributor=distributor;
        this.dialog=dialog;
    }
    @Override
    public void onResult(String longitude, String latitude, String locationAddress) {
        // imageReady acts as a one-shot guard, so repeated location results submit the order only
        // once until it is cleared again.
        if (!distributor.imageReady) {
            distributor.imageReady = true;
            // Each line adds price × quantity, both taken in decimal form by BigDecimal.valueOf,
            // so 0.1 adds exactly 0.1.
            BigDecimal amt = new BigDecimal(0);
            for (ProductLineItem item : ProcessOrderSummaryActivity_Distributor.orderItems) {
                BigDecimal price = BigDecimal.valueOf(item.getPrice()).multiply(BigDecimal.valueOf(item.getQuantity()));
                amt = amt.add(price);
                double discount = 0;
                // Every line item's discount is reset to 0 before saving.
                item.setDiscount(discount);
                if (item.getQuantity() <= 0) {
                    ProcessOrderSummaryActivity_Distributor.orderItems.remove(item);
                }
            }
            // A total at or above the limit is refused, and the guard is cleared so the user can
            // submit again.
            if (amt.compareTo(OrderCart.LIMIT) >= 0) {
                dialog.dismiss();
                Utils.getInstance().showShortToast(distributor, distributor.getString(R.string.max_order_value_message));
                distributor.imageReady = false;
                return;
            }
            ProcessOrderSummaryActivity_Distributor.saveOrder(distributor, longitude, latitude, locationAddress, dialog);
        }
    }

    @Override
    public void onMockLocation() {
        dialog.dismiss();
    }
}
