package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.TextView;
import com.gz.vitalwires.OrderInfoActivity;
import com.gz.vitalwires.ProductListView;
import com.gz.vitalwires.R;
import com.gz.vitalwires.dao.ProductLineItem;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.model.Response.Id;
import com.gz.vitalwires.model.Response.SKUScheme;
import com.gz.vitalwires.model.Response.SchemeBase;
import com.gz.vitalwires.utils.Utils;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;

/**
 * Expandable cart adapter that pairs line items with the schemes valid today for this retailer.
 * Items are matched by product id throughout, and a list is never swapped out for a new one, only
 * cleared and refilled or edited in place.
 */
public class CartSchemeAdapter extends BaseExpandableListAdapter {

    public ProgressDialog loadingDialog;
    public int crossSellPercent;
    Retailer retailer;
    ArrayList<ProductLineItem> items = new ArrayList<ProductLineItem>();
    ArrayList<ProductLineItem> displayItems = new ArrayList<>();

    ArrayList<ProductLineItem> selectedItems = new ArrayList<ProductLineItem>();
    private LayoutInflater inflater;

    ProductListView listView;

    Utils utils;
    HashMap<String, ArrayList<SchemeBase>> schemesByGroup;
    private ArrayList<SchemeBase> schemes;

    HashMap<Integer, ProductLineItem> itemsById2 = new HashMap<Integer, ProductLineItem>();

    TextView headerText;

    EditText quantityEditText;
    EditText priceEditText;

    Double lastAmount;

    Boolean showVanStock;
    Boolean hasVanStock;
    Boolean allowDecimalQuantity;

    private Handler uiHandler;
    Boolean allowNegative;
    private String currencySymbol;
    private es.Dispatcher dispatcher;
    private Thread refreshThread;
    private Thread fetchThread;
    private ProgressDialog fetchDialog;
    ProgressDialog dialog2;

    /**
     * The dialog is shown before the connectivity check. It is non-cancelable, so the offline
     * branch must dismiss it itself.
     */
    public static void fetchSchemes(CartSchemeAdapter adapter, ProductLineItem item, View view) {
        Activity activity = adapter.listView;
        adapter.loadingDialog = ProgressDialog.show(activity, null, activity.getString(R.string.fetching_scheme), true, false);
        if (DBManager.isNetworkConnected(adapter.listView)) {
            new SchemeFetchThread(adapter, item).start();
        } else {
            Utils utils = adapter.utils;
            Activity context = adapter.listView;
            utils.showMessage(context, context.getString(R.string.please_check_your_internet_connection));
            ProgressDialog dialog = adapter.loadingDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Builds the lookup used by the "856" branch of assignSchemes, keyed by trimmed type_id (a
     * product id or a category). The map is only appended to, so a scheme appears once per
     * matching distributor entry and SKU entry. assignSchemes collapses these repeats with a
     * HashSet.
     */
    static void indexSchemesBySku(CartSchemeAdapter adapter) {
        for (int i = 0; i < adapter.schemes.size(); i++) {
            SchemeBase schemeBase = adapter.schemes.get(i);

            long now = Calendar.getInstance().getTimeInMillis();
            String start = schemeBase.getStartDate();
            String end = schemeBase.getEndDate();

            long startTime = adapter.parseDateMillis(start);
            long endTime = adapter.parseDateMillis(end);
            // Window is start-inclusive and end-exclusive, and a scheme whose end date cannot be
            // parsed is always skipped.
            if (startTime <= now && now < endTime && endTime != 0) {
                ArrayList<Id> distIds = schemeBase.getDistributor();
                for (int j = 0; j < distIds.size(); j++) {
                    Id id = distIds.get(j);
                    if (id.getId().equalsIgnoreCase(adapter.retailer.getDistributor_id())) {
                        ArrayList<SKUScheme> skuSchemes = schemeBase.getSchemeSku();
                        for (int z = 0; z < skuSchemes.size(); z++) {
                            if (!adapter.schemesByGroup.containsKey(skuSchemes.get(z).getType_id().trim())) {
                                adapter.schemesByGroup.put(skuSchemes.get(z).getType_id().trim(), new ArrayList<SchemeBase>());
                            }
                            adapter.schemesByGroup.get(skuSchemes.get(z).getType_id().trim()).add(schemeBase);
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns 0 for any text that fails to parse, null included. A start of 0 always passes the
     * window test, while an end of 0 is rejected by the explicit endTime != 0 check.
     */
    private long parseDateMillis(String dateString) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.US);
        try {
            Date date = format.parse(dateString);
            return date.getTime();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }

    }

    /**
     * Collects the schemes for one item into a single list that is reassigned to
     * displayItems[position] after every match. The filters further down read productItem's own
     * list, so they see these matches only when productItem is that same element. productItem's
     * scheme list must already be non-null when the filters run.
     */
    static void assignSchemes(CartSchemeAdapter adapter, final ProductLineItem productItem, final int position) {
        ArrayList<SchemeBase> itemSchemes = new ArrayList<>();
        if (productItem.getProduct().getScheme() != null &&
                !productItem.getProduct().getScheme().equalsIgnoreCase("false") &&
                !CollectionUtils.isEmpty(adapter.schemes)) {
            if (!adapter.utils.getCompanyId().equals("856")) {
                for (int i = 0; i < adapter.schemes.size(); i++) {
                    SchemeBase schemeBase = adapter.schemes.get(i);

                    long now = Calendar.getInstance().getTimeInMillis();
                    String start = schemeBase.getStartDate();
                    String end = schemeBase.getEndDate();

                    long startTime = adapter.parseDateMillis(start);
                    long endTime = adapter.parseDateMillis(end);

                    if (startTime <= now && now < endTime && endTime != 0) {
                        ArrayList<Id> ids = schemeBase.getDistributor();
                        for (int j = 0; j < ids.size(); j++) {
                            Id distId = ids.get(j);
                            if (distId.getId().equalsIgnoreCase(productItem.getProduct().getDistributor_id())) {
                                ArrayList<SKUScheme> skuSchemes = schemeBase.getSchemeSku();
                                for (int z = 0; z < skuSchemes.size(); z++) {
                                    SKUScheme skuScheme = skuSchemes.get(z);
                                    // type_id must parse as an integer here, because a non-numeric
                                    // value throws before the category comparison is reached. Note
                                    // that the category test uses the untrimmed type_id, unlike
                                    // the index.
                                    if (productItem.getProduct().getId() == Integer.parseInt(skuScheme.getType_id().trim()) ||
                                            productItem.getProduct().getCategory().equalsIgnoreCase(skuScheme.getType_id())) {
                                        // No type and no class means any retailer qualifies. With
                                        // only one list set, that list alone must match. With both
                                        // set, the retailer must match a type and a class.
                                        if (schemeBase.getRetailer_type() == null && schemeBase.getRetailer_class() == null) {
                                            itemSchemes.add(schemeBase);
                                            try {
                                                // position must index displayItems. Only this branch
                                                // tolerates an out-of-range position, and the
                                                // branches below let the exception through.
                                                adapter.displayItems.get(position).setSchemesList(itemSchemes);
                                            } catch (IndexOutOfBoundsException e) {
                                                e.printStackTrace();
                                            }
                                        } else if (schemeBase.getRetailer_type() == null) {
                                            ArrayList<Id> classIds = schemeBase.getRetailer_class();
                                            for (int z1 = 0; z1 < classIds.size(); z1++) {
                                                Id classId = classIds.get(z1);
                                                if (classId.getId().equalsIgnoreCase(adapter.retailer.getGroup())) {
                                                    itemSchemes.add(schemeBase);
                                                    adapter.displayItems.get(position).setSchemesList(itemSchemes);
                                                }
                                            }
                                        } else if (schemeBase.getRetailer_class() == null) {
                                            ArrayList<Id> typeIds = schemeBase.getRetailer_type();
                                            for (int y = 0; y < typeIds.size(); y++) {
                                                Id id = typeIds.get(y);
                                                if (adapter.retailer.getRetailer_type().equalsIgnoreCase(id.getId())) {
                                                    itemSchemes.add(schemeBase);
                                                    adapter.displayItems.get(position).setSchemesList(itemSchemes);
                                                }
                                            }
                                        } else {
                                            ArrayList<Id> typeIds = schemeBase.getRetailer_type();
                                            for (int y = 0; y < typeIds.size(); y++) {
                                                Id id = typeIds.get(y);
                                                if (adapter.retailer.getRetailer_type().equalsIgnoreCase(id.getId())) {
                                                    ArrayList<Id> classIds = schemeBase.getRetailer_class();
                                                    for (int z1 = 0; z1 < classIds.size(); z1++) {
                                                        Id classId = classIds.get(z1);
                                                        if (classId.getId().equalsIgnoreCase(adapter.retailer.getGroup())) {
                                                            itemSchemes.add(schemeBase);
                                                            adapter.displayItems.get(position).setSchemesList(itemSchemes);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                }
            } else {
                // Uses the prebuilt per-SKU/category index instead of scanning every scheme. The
                // date and distributor checks were already applied in indexSchemesBySku.
                if (adapter.schemesByGroup.containsKey(String.valueOf(productItem.getProduct().getId())) ||
                        adapter.schemesByGroup.containsKey(productItem.getProduct().getCategory())) {
                    // The set merges product-id and category hits so a scheme listed under both is
                    // applied once.
                    HashSet<SchemeBase> schemesBag = new HashSet<SchemeBase>();
                    if (adapter.schemesByGroup.containsKey(String.valueOf(productItem.getProduct().getId()))) {
                        schemesBag.addAll(adapter.schemesByGroup.get(String.valueOf(productItem.getProduct().getId())));
                    }
                    if (adapter.schemesByGroup.containsKey(productItem.getProduct().getCategory())) {
                        schemesBag.addAll(adapter.schemesByGroup.get(productItem.getProduct().getCategory()));
                    }
                    for (SchemeBase schemeBase : schemesBag) {

                        if (schemeBase.getRetailer_type() == null && schemeBase.getRetailer_class() == null) {
                            itemSchemes.add(schemeBase);
                            try {
                                adapter.displayItems.get(position).setSchemesList(itemSchemes);
                            } catch (IndexOutOfBoundsException e) {
                                e.printStackTrace();
                            }
                        } else if (schemeBase.getRetailer_type() == null) {
                            ArrayList<Id> classIds = schemeBase.getRetailer_class();
                            for (int z1 = 0; z1 < classIds.size(); z1++) {
                                Id classId = classIds.get(z1);
                                if (classId.getId().equalsIgnoreCase(adapter.retailer.getGroup())) {
                                    itemSchemes.add(schemeBase);
                                    adapter.displayItems.get(position).setSchemesList(itemSchemes);
                                }
                            }
                        } else if (schemeBase.getRetailer_class() == null) {
                            ArrayList<Id> typeIds = schemeBase.getRetailer_type();
                            for (int y = 0; y < typeIds.size(); y++) {
                                Id id = typeIds.get(y);
                                if (adapter.retailer.getRetailer_type().equalsIgnoreCase(id.getId())) {
                                    itemSchemes.add(schemeBase);
                                    adapter.displayItems.get(position).setSchemesList(itemSchemes);
                                }
                            }
                        } else {
                            ArrayList<Id> typeIds = schemeBase.getRetailer_type();
                            for (int y = 0; y < typeIds.size(); y++) {
                                Id id = typeIds.get(y);
                                if (adapter.retailer.getRetailer_type().equalsIgnoreCase(id.getId())) {
                                    ArrayList<Id> classIds = schemeBase.getRetailer_class();
                                    for (int z1 = 0; z1 < classIds.size(); z1++) {
                                        Id classId = classIds.get(z1);
                                        if (classId.getId().equalsIgnoreCase(adapter.retailer.getGroup())) {
                                            itemSchemes.add(schemeBase);
                                            adapter.displayItems.get(position).setSchemesList(itemSchemes);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Iterates over a snapshot so that removing from the live list does not shift the
            // indexes being walked. If a scheme appears twice, both snapshot entries are visited
            // and each removes one copy.
            int size = productItem.getSchemesList().size();
            ArrayList<SchemeBase> itemSchemes1 = new ArrayList<>();
            itemSchemes1.addAll(productItem.getSchemesList());

            for (int i = 0; i < size; i++) {
                SchemeBase scheme = itemSchemes1.get(i);
                // A scheme with a subtype list is kept only if the retailer's subtype is in it. A
                // null list means no subtype restriction.
                if (scheme.getRetailer_subtype() != null) {
                    ArrayList<Id> subtypeIds = scheme.getRetailer_subtype();
                    boolean isFound = false;
                    for (int j = 0; j < subtypeIds.size(); j++) {
                        Id id = subtypeIds.get(j);
                        if (id.getId().equalsIgnoreCase(adapter.retailer.getRetailer_subtype())) {
                            isFound = true;
                            break;
                        }
                    }
                    if (!isFound) {
                        ArrayList<SchemeBase> productSchemes = productItem.getSchemesList();
                        productSchemes.remove(scheme);
                        productItem.setSchemesList(productSchemes);
                    }
                }
            }

            int size2 = productItem.getSchemesList().size();
            itemSchemes1.clear();
            itemSchemes1.addAll(productItem.getSchemesList());
            for (int i = 0; i < size2; i++) {
                SchemeBase scheme = itemSchemes1.get(i);
                if (scheme.getRetailer_chain() != null) {
                    boolean isFound = false;
                    ArrayList<Id> chainIds = scheme.getRetailer_chain();
                    for (int j = 0; j < chainIds.size(); j++) {
                        Id id = chainIds.get(j);
                        // chain id is turned into a string before comparing, so a numeric id such
                        // as 12 matches "12".
                        if (id.getId().equalsIgnoreCase(adapter.retailer.getChain_id() + "")) {
                            isFound = true;
                            break;
                        }
                    }
                    if (!isFound) {
                        ArrayList<SchemeBase> productSchemes = productItem.getSchemesList();
                        productSchemes.remove(scheme);
                        productItem.setSchemesList(productSchemes);
                    }
                }
            }

            // Sorting only happens when at least one scheme survived the filters.
            ArrayList<SchemeBase> schemesList = productItem.getSchemesList();
            if (schemesList != null && schemesList.size() != 0) {
                Collections.sort(schemesList, new SortComparator(1));
                productItem.setSchemesList(schemesList);
            }
        }
    }

    /**
     * Posted to the UI thread because list refreshes must run there.
     */
    public static void refreshItem(CartSchemeAdapter adapter, ProductLineItem item, View view) {
        adapter.listView.runOnUiThread(new BrandListNotifier(adapter, item, 10));
    }

    /**
     * Rounds half up to the given decimals: roundTo(3.14159, 2) gives round(314.159) = 314, then
     * 3.14. places must be 0 or more. A negative value truncates the scale to 0 and yields NaN.
     */
    public static double roundTo(double value, int places) {
        double scale = (long) Math.pow(10, places);
        return (double)Math.round(value * scale) / scale;
    }

    private void loadSchemesAsync(ProductLineItem item, ChildViewHolder holder) {

        Thread thread = new Thread(new ProductStockSyncRunnable(this, item, holder));
        thread.start();
    }
    /**
     * Builds the intent on the UI thread from the holder's current text fields. showVanStock and
     * hasVanStock are unboxed, so both must be non-null.
     */
    public static void openOrderInfo(CartSchemeAdapter adapter, Utils utils, ChildViewHolder holder, View view) {
        adapter.listView.runOnUiThread(() -> {
            utils.logAnalyticsRole(adapter.listView, "SecondaryOrderInfoBandClicked");
            Intent intent = new Intent(adapter.listView, OrderInfoActivity.class);
            // Brings an existing OrderInfoActivity forward instead of stacking a new instance.
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            if(adapter.showVanStock && adapter.hasVanStock){
                intent.putExtra("van_stock",holder.barcodeView.getText().toString());
                intent.putExtra("isDeliveryAllowed",adapter.showVanStock);
            }
            intent.putExtra("retailer_stock", holder.retailerStockView.getText().toString());
            intent.putExtra("distributor_stock", holder.distributorStockView.getText().toString());
            intent.putExtra("last_order",  "0.00");
            intent.putExtra("proposed_order",  "0.00");
            intent.putExtra("convertRate", "");
            intent.putExtra("isDispatch", adapter.listView.isOffline);
            intent.putExtra("sku_group_list",true);
            adapter.listView.startActivity(intent);
        });
    }

    /**
     * Keeps one discount per scheme id on the item. A later call for the same scheme replaces the
     * earlier amount, and the map is created on first use.
     */
    public void invoiceLevelSchemeDiscount(ProductLineItem item, SchemeBase scheme, double amount) {

        HashMap<String, Double> schemeDiscount = item.getInvoiceLevelSchemeDiscount();
        if(schemeDiscount != null) {
            if (schemeDiscount.containsKey(scheme.getId())) {
                schemeDiscount.remove(scheme.getId());
                schemeDiscount.put(scheme.getId(), amount);
                item.setInvoiceLevelSchemeDiscount(schemeDiscount);
            } else {
                schemeDiscount.put(scheme.getId(), amount);
                item.setInvoiceLevelSchemeDiscount(schemeDiscount);
            }
        } else {
            HashMap<String, Double> schemedisc = new HashMap<>();
            schemedisc.put(scheme.getId(), amount);
            item.setInvoiceLevelSchemeDiscount(schemedisc);
        }

    }

    /**
     * Only updates the header when newItem's product is already in the cart, and it shows
     * newItem's quantity. UI errors are ignored.
     */
    public void updateQuantityView(ProductLineItem newItem) {
        boolean isItemExist = false;
        ProductLineItem item = null;
        for (int i = 0; i < items.size(); i++) {
            item = items.get(i);
            if (item.getProduct().getId() == newItem.getProduct().getId()) {
                isItemExist = true;
                break;
            }
        }


        if (isItemExist) {
            try {
                if (headerText != null) {
                    headerText.setText(newItem.getQuantity() + "");
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Refills this.items in place so other holders of the list see the change. The message itself
     * carries the caller's list under "results", with "what" in arg1. amount and mrpAmount are
     * unboxed, so a null throws after the items have already been replaced.
     */
    public void updateData(ArrayList<ProductLineItem> items, Retailer retailer, int what, ProgressDialog dialog, Double amount, Double mrpAmount) {
        this.items.clear();
        this.items.addAll(items);
        cloneItems(this.items);
        this.retailer = retailer;
        this.fetchDialog = dialog;
        double totalAmount = amount;
        double finalRebateAmount = mrpAmount;

        try {
            Message message = uiHandler.obtainMessage();
            message.arg1 = what;
            Bundle bundle = new Bundle();
            bundle.putSerializable("results", items);
            message.setData(bundle);
            uiHandler.sendMessage(message);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prices change only when isShowToast is true, but the refresh is posted either way.
     */
    public final void applySchemePrice(boolean isShowToast, final ProductLineItem item, double subTotal) {

        if (isShowToast) {
            item.setSchemePrice(subTotal);
            item.setSellingPrice(subTotal);
        }

        listView.runOnUiThread(new GrowthViewTask(CartSchemeAdapter.this, 8));
    }

    /**
     * With isGetInside set, earlier entries are removed first so the item is not listed twice.
     * itemsById2 is keyed by product id, so the put replaces any existing entry regardless.
     */
    public final void addSelectedItem(ProductLineItem item, double subTotal, boolean isGetInside, ProductLineItem selectedItem) {
        if (isGetInside) {
            selectedItems.remove(item);
            items.remove(item);
            itemsById2.remove(item.getProduct().getId());
        }
        // The scheme list is emptied and the scheme price becomes the new selling price. The
        // current quantity is saved as the temporary order quantity.
        item.setSchemesList(new ArrayList<SchemeBase>());
        item.setSchemePrice(subTotal);
        item.setSellingPrice(subTotal);
        item.setTempOrderQuantity(item.getQuantity());
        selectedItems.add(item);
        itemsById2.put(item.getProduct().getId(), item);
        items.add(item);
        // The UI runnable receives selectedItem, not item.
        listView.runOnUiThread(new ProductItemRunnable(CartSchemeAdapter.this, selectedItem));
    }

    /**
     * amount of -1 leaves the quantity field unchanged. The price is written to the cart's
     * matching item, not to newItem, and the groups are refreshed afterwards. Any exception is
     * ignored.
     */
    public void updatePriceFields(ProductLineItem newItem, double amount, double amount2) {
        boolean isItemExist = false;
        ProductLineItem item = null;
        for (int i = 0; i < items.size(); i++) {
            item = items.get(i);
            if (item.getProduct().getId() == newItem.getProduct().getId()) {
                isItemExist = true;
                break;
            }
        }

        if (isItemExist) {
            try {
                if (priceEditText != null) {

                    item.setSellingPrice(amount2);
                    priceEditText.setText(amount2 + "");
                }

                if (quantityEditText != null && amount != -1) {
                    quantityEditText.setText(amount + "");
                }

                refreshGroups();
            } catch (Exception e) {

            }
        }
    }

}
