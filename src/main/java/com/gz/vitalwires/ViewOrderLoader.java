package com.gz.vitalwires;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.gz.vitalwires.dao.Order;
import com.gz.vitalwires.dao.ProductLineItem;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.sqlite.MySQLiteHelper;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import com.gz.vitalwires.utils.Utils;

import java.util.ArrayList;

import unnamed.AppHelpers2;
import unnamed.AppUtils;
import unnamed.ListUtils;
import unnamed.PreferenceKeys;
import unnamed.SummaryAdapter;

/**
 * Fills the activity's order summary and sets view state directly. Android allows view changes
 * only on the main thread, so this must run there.
 */
class ViewOrderLoader implements Runnable {

    final ViewOrderActivity activity;

    final Order order;

    ViewOrderLoader(final ViewOrderActivity activity, final Order order) {
        this.activity = activity;
        this.order = order;
    }

    @Override
    public void run() {
        activity.products = order.getProducts();
        activity.retProducts = order.getRetproducts();
        // Products must stay first and returns appended after them, since the local-order loop
        // indexes allItems by product position.
        activity.allItems = new ArrayList<>(activity.products);
        activity.allItems.addAll(activity.retProducts);
        // The title switches to the return view whenever any return line exists.
        if (activity.retProducts.isEmpty()) {
            activity.initToolBar(activity, activity.getString(R.string.view_order), null,
                    0, 0);
        } else {
            activity.initToolBar(activity, activity.getString(R.string.title_view_return), null,
                    0, 0);
        }

        for (int i = 0; i < order.getProducts().size(); i++) {
            if ((AppHelpers2.hasNoConvertRate(order.getProducts().get(i)))) {
                order.getProducts().get(i).setSellingPrice(order.getProducts().get(i).getPrice());
            } else {
                // Selling price is the price scaled by the convert rate: a price of 10 with a rate
                // of 12 gives 120.
                order.getProducts().get(i).setSellingPrice(order.getProducts().get(i).getPrice()
                        * Double.parseDouble(order.getProducts().get(i).getSauom().getConvertRate()));
            }
            if (activity.prefs.getBoolean(PreferenceKeys.externalOrderPriceKey, false)) {
                if (order.getProducts().get(i).getSelling_unit_sku_price() != order.getProducts().get(i).getPrice()) {
                    activity.externalPriceLayout.setVisibility(View.VISIBLE);
                } else if (i == 0) {
                    activity.externalPriceLayout.setVisibility(View.GONE);
                }

            }
        }
        // Server orders take each item's stored tax value; local orders derive tax from the rate
        // in DBManager.
        if (activity.fromServer && activity.serverOrder != null) {

            ViewOrderActivity.startRetailerHistoryFetch(activity);

            String isFrom = activity.getIntent().getStringExtra("parent_activity");

            if (isFrom != null && isFrom.equals("from_notification")) {
                activity.fetchRetailerHistory();
            }
            for (int i = 0; i < activity.allItems.size(); i++) {
                double quantity = activity.allItems.get(i).getQuantity();
                double taxValue = activity.allItems.get(i).getMyActivityTaxValue();

                double totalTax = taxValue * quantity;

                activity.totalTaxAmount += totalTax;
                Log.d("AmFromServer", "712" + ("totalTax: " + totalTax + " taxValue:- " + totalTax));
                if (!(AppHelpers2.hasNoConvertRate(activity.allItems.get(i)))) {
                    // Divides by the convert rate, so 24 with a rate of 12 counts as 2. The
                    // divided value is stored on the item and added to the total.
                    quantity = quantity / Double.parseDouble(activity.allItems.get(i).getSauom().getConvertRate());
                    activity.allItems.get(i).setTempOrderQuantity(quantity);
                }
                activity.totalQuantity += quantity;
                activity.skuCount = activity.allItems.size();
            }
        } else {

            for (int i = 0; i < order.getProducts().size(); i++) {
                ProductLineItem item = order.getProducts().get(i);
                item.getProduct();
                double quantity = item.getQuantity();
                boolean inclusiveTax = false;
                Double taxRate = DBManager.fetchTax(item.getProduct(),inclusiveTax);
                // Treats the price as tax-inclusive and backs out the pre-tax amount: a price of
                // 118 at a rate of 18 gives 100, so each unit carries 18 tax, multiplied by
                // quantity.
                double pureAmount = item.getPrice() * 100 / (taxRate + 100);

                double totalTax = (pureAmount) * taxRate / 100 * quantity;
                activity.totalTaxAmount += totalTax;
                Log.d("AmFromServer", "733" + ("totalTax: " + totalTax + " taxValue:- " + totalTax));
                if (!TextUtils.isEmpty(item.getSauom().getConvertRate())) {
                    quantity = quantity / Double.parseDouble(item.getSauom().getConvertRate());
                    // Index i is a products index. It reaches the matching item only because
                    // allItems starts with the products, in the same order.
                    activity.allItems.get(i).setTempOrderQuantity(quantity);
                }
                activity.totalQuantity += quantity;
                activity.skuCount = order.getProducts().size();
            }
            for (int i = 0; i < order.getRetproducts().size(); i++) {
                ProductLineItem item = order.getRetproducts().get(i);
                item.getProduct();
                double quantity = item.getQuantity();
                boolean inclusiveTax = false;

                Double taxRate = DBManager.fetchTax(item.getProduct(),inclusiveTax);
                // Return lines with a negative price add no tax.
                if (!(item.getPrice() < 0)) {
                    double pureAmount = item.getPrice() * 100 / (taxRate + 100);
                    double totalTax = (pureAmount * taxRate / 100) * quantity;
                    activity.totalTaxAmount += totalTax;
                    Log.d("AmFromServer", "758" + ("totalTax: " + totalTax + " taxValue:- " + totalTax));
                }
                // Return quantities are divided for the total but, unlike product lines, are not
                // stored on the item.
                if (!(AppHelpers2.hasNoConvertRate(item)))
                    quantity = quantity / Double.parseDouble(item.getSauom().getConvertRate());
                activity.totalQuantity += quantity;
                activity.skuCount = activity.allItems.size();
            }
        }
        activity.isImageEnabled = AppUtils.hasAccess(DBManager.requestCoreAttributeImage(), activity.retailer);
        activity.summaryAdapter = new SummaryAdapter(activity.thisActivity, order, activity.allItems, activity.isImageEnabled, activity.externalPrice);
        activity.summaryRecyclerView.setAdapter(activity.summaryAdapter);

        activity.pendingAmount = order.getNetAmount();
        if (!activity.fromServer) {
            if (!(TextUtils.isEmpty(order.getInvoice_level_discount()))) {
                // Only local orders subtract the invoice discount here. Server orders keep the
                // full net amount as pending.
                activity.pendingAmount = order.getNetAmount() - Double.parseDouble(order.getInvoice_level_discount());
                Log.d("AmFromServer", "778" + ("NetAmount: " + order.getNetAmount() + activity.getString(R.string._invoice_level_discount)
                        + order.getInvoice_level_discount()));
            }
        }
        TextView scheme_discount_amount = activity.findViewById(R.id.textView1);
        double total_invoice_discount = 0;
        // A non-empty discount must parse as a number, or Double.parseDouble throws
        // NumberFormatException.
        if (!(TextUtils.isEmpty(order.getInvoice_level_discount()))) {
            total_invoice_discount = Double.parseDouble(order.getInvoice_level_discount());
        }

        if (order.getRetproducts().size() != 0) {

            if (activity.fromServer) {
                // For server orders with return lines, the pending amount is negated (a local
                // return's net amount is already negative). The total below then adds the tax
                // instead of subtracting it.
                activity.pendingAmount = -activity.pendingAmount;
            }
            Utils utils = Utils.getInstance();

            activity.totalAmount = utils.roundToDecimals((activity.pendingAmount +
                            activity.totalTaxAmount)
                    , 2);

        } else {
            Utils utils = Utils.getInstance();

            // Without returns, the total is net less tax plus invoice discount. For a local order
            // with net 1000, discount 50 and tax 90, pending is 950, so the total is 950 - 90 + 50
            // = 910.
            activity.totalAmount = utils.roundToDecimals((activity.pendingAmount - activity.totalTaxAmount + total_invoice_discount)
                    , 2);

            Log.d("AmFromServer", "794" + ("net: " + activity.pendingAmount + " totalTax:- " + activity.totalTaxAmount + " total_invoice_discount:- " + total_invoice_discount));

        }

        // Edit and copy actions are considered only for server orders without return lines that
        // are not locked. User type "1" and secondary users of type "4" or "5" are excluded.
        if (ListUtils.isEmpty(order.getRetproducts()) && activity.fromServer && !activity.isOrderLocked && !AppController.getUserType().equals("1") &&
                !((activity.isSecondaryUser) && (AppController.getUserType().equals("5") || AppController.getUserType().equals("4")))) {

            if (activity.serverOrder != null && activity.serverOrder.getIs_cancel_allowed()) {

                // Approval takes precedence; the edit-only branch is reached only when the user
                // cannot approve.
                if (order.getOrderStatus().equalsIgnoreCase("Pending for Approval") && activity.canApproveOrder) {
                    activity.editMenuItem.setVisible(true);
                    activity.rejectApproveLayout.setVisibility(View.VISIBLE);
                } else if ((order.getOrderStatus().equalsIgnoreCase("Pending for Approval") || order.getOrderStatus().equalsIgnoreCase("New")) && activity.canEditOrder) {
                    activity.editMenuItem.setVisible(true);
                    if (order.getOrderStatus().equalsIgnoreCase("New"))
                        activity.copyOrderLayout.setVisibility(View.VISIBLE);
                } else
                    activity.copyOrderLayout.setVisibility(View.VISIBLE);


            } else
                activity.copyOrderLayout.setVisibility(View.GONE);

        } else {

            activity.copyOrderLayout.setVisibility(View.GONE);

        }
        // Delivery confirmation applies only to orders without return lines, with delivery allowed
        // in prefs, and whose id lacks "Order_".
        if (!(ListUtils.isNotEmpty(order.getRetproducts())) && ((activity.prefs.getBoolean(PreferenceKeys.isDeliveryAllowedKey, false)) && !(order.getOrderid().contains("Order_")) &&
                !((activity.isSecondaryUser) && (AppController.getUserType().equals("5") || AppController.getUserType().equals("4"))))) {
            if (TextUtils.isEmpty(order.getOrderStatus())) {
                activity.confirmDeliveryButton.setVisibility(View.GONE);
            } else if (order.getOrderStatus().equalsIgnoreCase("New") ||
                    order.getOrderStatus().equalsIgnoreCase("Partially Dispatched") ||
                    order.getOrderStatus().equalsIgnoreCase("Out for Delivery")) {

                if (!(activity.isBackgroundFetch) && (activity.serverOrder != null && activity.serverOrder.getIs_action_allowed()) && !activity.externalPrice) {
                    activity.confirmDeliveryButton.setVisibility(View.VISIBLE);
                    // An existing valid dispatch keeps the button visible but greyed, with
                    // dispatch disabled.
                    if (SQLiteDataSource.getInstance(new MySQLiteHelper(activity.thisActivity)).isValidDispatchAvailable(order.getOrderid())) {
                        activity.canDispatch = false;
                        activity.confirmDeliveryButton.setBackgroundColor(ContextCompat.getColor(activity.thisActivity, R.color.light_gray));
                    } else {
                        if (order.getProducts() != null) {
                            if (activity.inventoryCheckEnabled) {
                                for (ProductLineItem productLineItem : order.getProducts()) {
                                    boolean isInventoryAvailable;
                                    // Inventory mode "1" checks van stock; any other mode checks
                                    // distributor stock.
                                    if (activity.inventoryMode.equals("1"))
                                        isInventoryAvailable = productLineItem.getVan_inventory() > 0;
                                    else
                                        isInventoryAvailable = productLineItem.getDistributor_inventory() > 0;
                                    // Dispatch needs stock on the line and user type "2".
                                    activity.canDispatch = isInventoryAvailable && AppController.getUserType().equalsIgnoreCase("2");
                                    activity.confirmDeliveryButton.setBackgroundColor(ContextCompat.getColor(activity.thisActivity, activity.canDispatch ? R.color.color_primary_orange : R.color.light_gray));
                                }
                            } else {
                                activity.canDispatch = true;
                                activity.confirmDeliveryButton.setBackgroundColor(ContextCompat.getColor(activity.thisActivity, R.color.color_primary_orange));
                            }

                        } else {
                            activity.canDispatch = true;
                            activity.confirmDeliveryButton.setBackgroundColor(ContextCompat.getColor(activity.thisActivity, R.color.color_primary_orange));
                        }
                    }
                }

            }

        } else {
            activity.confirmDeliveryButton.setVisibility(View.GONE);
            // A credit note id that is empty or "0" counts as none, so the button stays hidden.
            if (ListUtils.isNotEmpty(order.getRetproducts()) && !TextUtils.isEmpty(order.getCredit_note_id()) && !order.getCredit_note_id().equals("0")) {
                activity.confirmDeliveryButton.setVisibility(View.VISIBLE);
                activity.confirmDeliveryButton.setText(activity.getString(R.string.view_credit_note));
            }
        }
        // Runs last so the dialog stays up until every view has been set.
        activity.hideProgressDialog();

    }
}
