package com.gz.vitalwires;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.gz.vitalwires.dao.ProductLineItem;
import com.gz.vitalwires.db.DBManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import unnamed.AppHelpers2;
import unnamed.OrderCart;
import unnamed.PreferenceKeys;

/**
 * If delivery is allowed, copies the ordered lines into the cart and opens ProductListView in
 * dispatch mode. Otherwise shows a delivery confirmation dialog.
 */
class DispatchOrderRunnable implements Runnable {

    final ViewOrderActivity activity;

    DispatchOrderRunnable(ViewOrderActivity viewOrderActivity) {
        this.activity = viewOrderActivity;
    }

    @Override
    public void run() {
        boolean isDeliveryAllowed = activity.prefs.getBoolean(PreferenceKeys.isDeliveryAllowedKey, false);

        if (isDeliveryAllowed) {
            // Only lines with positive quantity are copied. They are changed in place, so the
            // summary adapter's own items also get type ORDER and the other updates.
            ArrayList li = activity.summaryAdapter.getLineItems();
            ArrayList<ProductLineItem> tempLineItems = new ArrayList<>();
            Iterator iterator = li.iterator();
            while (iterator.hasNext()) {
                ProductLineItem p = (ProductLineItem) iterator.next();
                if (p.getQuantity() > 0) {
                    p.setType(ProductLineItem.ORDER);
                    if (p.getParentSchemeList() != null && p.getParentSchemeList().size() > 0) {
                        Double tax = DBManager.fetchTaxFromPref(activity, p.getProduct(), true);
                        // Prices include tax, so the tax is removed as price × 100 / (100 + tax).
                        // For example, 118 at 18% becomes 100. With a scheme price of 106.2 the
                        // breakup is 100 − 90 = 10, stored under the first parent scheme's id
                        // only.
                        Double priceExclTax = ((100 * p.getPrice()) / (tax + 100));
                        Double schemeBreakUpExclTax = ((100 * p.getSchemePrice()) / (tax + 100));

                        HashMap<String, Double> map = new HashMap<>();
                        map.put(p.getParentSchemeList().get(0).getId(), priceExclTax - schemeBreakUpExclTax);
                        p.setDiscountBreakUp(map);
                    }
                    if (activity.inventoryCheckEnabled) {
                        double tempOrderQuantity = 0;
                        // Only in inventory mode "1" with master flag "2" is the quantity limited
                        // by stock: van stock first, then distributor stock.
                        if (activity.inventoryMode.equals("1") && AppController.getProductMasterFlag().equalsIgnoreCase("2")) {
                            if (p.getVan_inventory() < p.getQuantity()) {
                                if (p.getVan_inventory() > 0) {
                                    tempOrderQuantity = p.getVan_inventory();
                                    // Stock is turned into order units by dividing by the convert
                                    // rate. For example, 24 in stock at rate 12 gives 2.
                                    if (!AppHelpers2.hasNoConvertRate(p)) {
                                        tempOrderQuantity = tempOrderQuantity / Double.parseDouble(p.getSauom().getConvertRate());
                                    }
                                } else if (p.getDistributor_inventory() < p.getQuantity()) {
                                    if (p.getDistributor_inventory() > 0) {
                                        tempOrderQuantity = p.getDistributor_inventory();
                                        if (!AppHelpers2.hasNoConvertRate(p)) {
                                            tempOrderQuantity = tempOrderQuantity / Double.parseDouble(p.getSauom().getConvertRate());
                                        }
                                    } else {
                                        tempOrderQuantity = 0;
                                    }

                                } else {
                                    tempOrderQuantity = p.getTempOrderQuantity();
                                }
                            } else {
                                // When van stock covers the quantity, the existing temp quantity
                                // is kept.
                                tempOrderQuantity = p.getTempOrderQuantity();
                            }
                        } else {
                            tempOrderQuantity = p.getTempOrderQuantity();
                        }
                        p.setTempOrderQuantity(tempOrderQuantity);
                    }
                    tempLineItems.add(p);

                }
            }
            // The cart holds only the copied positive-quantity lines. NEW_TASK is added because
            // the start is made from this runnable.
            OrderCart.setLineItems(tempLineItems);
            Intent intent_dashboard = new Intent(activity, ProductListView.class);
            intent_dashboard.putExtra("customer", activity.retailer);
            intent_dashboard.putExtra("ordertype", "jmp");
            intent_dashboard.putExtra("ManagerRetailerListViewFlag", false);
            intent_dashboard.putExtra("isDispatch", true);
            intent_dashboard.putExtra("out_for_delivery_order", activity.outForDelivery);
            intent_dashboard.putExtra("order", activity.order);
            intent_dashboard.putExtra("parent_activity", activity.getIntent().getStringExtra("parent_activity"));
            intent_dashboard.putExtra("from_screen", "from_view_order");
            intent_dashboard.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent_dashboard);

        } else {

            final AlertDialog dialog = new AlertDialog.Builder(activity).create();
            View dialogView = activity.getLayoutInflater().inflate(R.layout.alert_dialog_custom, null);
            dialog.setView(dialogView);
            final AppCompatCheckBox markPaid = dialogView.findViewById(R.id.cb_mark_payment);
            markPaid.setVisibility(View.VISIBLE);

            // After the loop, lastNetAmount holds the stock of the first line whose stock is below
            // its quantity, from van or distributor by the same mode rule, and lastTaxAmount that
            // line's quantity; if no line is short, the last line's values. Both keep their earlier
            // values if the order has no lines.
            for (ProductLineItem lineItem : activity.order.getProducts()) {

                if (activity.inventoryMode.equals("1") && AppController.getProductMasterFlag().equalsIgnoreCase("2")) {
                    activity.lastNetAmount = lineItem.getVan_inventory();
                } else {
                    activity.lastNetAmount = lineItem.getDistributor_inventory();
                }
                activity.lastTaxAmount = lineItem.getQuantity();
                if (activity.lastNetAmount < activity.lastTaxAmount) {
                    break;
                }
            }

            TextView cancel = dialogView.findViewById(R.id.tv_alert_cancel);
            TextView Ok = dialogView.findViewById(R.id.tv_alert_confirm);
            TextView headerTextView = dialogView.findViewById(R.id.tv_alert_title);
            TextView tv_alert_description = dialogView.findViewById(R.id.tv_alert_description);
            if (activity.inventoryCheckEnabled) {
                // With inventory checks on and stock below quantity, the dialog becomes a notice:
                // no mark-paid option, no title, and OK only closes it.
                if (activity.lastNetAmount < activity.lastTaxAmount) {
                    markPaid.setVisibility(View.GONE);
                    Ok.setText(activity.getResources().getString(R.string.goto_ok));
                    tv_alert_description.setText(activity.getResources().getString(R.string.dispatch_not_possible, AppController.getInstance().getDistributorLabel()));
                    headerTextView.setVisibility(View.GONE);

                } else {
                    markPaid.setVisibility(View.VISIBLE);
                    cancel.setText(activity.getResources().getString(R.string.alert_cancel_meeting_btn_negative));
                    Ok.setText(activity.getResources().getString(R.string.alert_cancel_meeting_btn_positive));
                    headerTextView.setText(activity.getResources().getString(R.string.alert_confirm_delivery_title));
                    tv_alert_description.setText(activity.getResources().getString(R.string.alert_confirm_delivery_description));
                }
            } else {
                markPaid.setVisibility(View.VISIBLE);
                cancel.setText(activity.getResources().getString(R.string.alert_cancel_meeting_btn_negative));
                Ok.setText(activity.getResources().getString(R.string.alert_cancel_meeting_btn_positive));
                headerTextView.setText(activity.getResources().getString(R.string.alert_confirm_delivery_title));
                tv_alert_description.setText(activity.getResources().getString(R.string.alert_confirm_delivery_description));
            }
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            Ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (activity.inventoryCheckEnabled) {
                        // Repeats the stock check, so OK in the notice state only dismisses.
                        if (activity.lastNetAmount < activity.lastTaxAmount) {
                            dialog.dismiss();
                            return;
                        }
                    }
                    // Set before either path, so the pending location fetch is flagged whether the
                    // payment screen or the permission request follows.
                    activity.locationFetchPending = true;
                    if(markPaid.isChecked()) {
                        activity.openPaymentScreen();
                    } else {

                        // Unpaid delivery asks for permission with code 103 and does not show the
                        // map afterwards.
                        activity.showMapOnPermission = false;
                        activity.permissionRequester.requestPermissions(103);
                    }
                    dialog.dismiss();
                }
            });

            dialog.show();

        }
    }
}
