package unnamed;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.TextView;
import com.gz.vitalwires.ProductListView;
import com.gz.vitalwires.R;
import com.gz.vitalwires.dao.ProductLineItem;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.model.Response.SchemeBase;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.sqlite.MySQLiteHelper;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import com.gz.vitalwires.utility.Triple;
import com.gz.vitalwires.utils.Utils;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.ConcurrentHashMap;
import com.gz.vitalwires.dao.Mtd_Msl_Fsl;
import java.util.Collection;
import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.view.inputmethod.InputMethodManager;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import com.gz.vitalwires.AppliedSchemeDialogActivity;
import com.gz.vitalwires.SkuDetailActivity;
import com.gz.vitalwires.model.Response.InnerRuleConditionScheme;
import com.gz.vitalwires.model.Response.RuleConditionScheme;
import com.gz.vitalwires.model.Response.SchemeApplication;
import com.gz.vitalwires.model.Response.SchemeApplicationBuyXGetY;
import java.util.Objects;
import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import com.gz.vitalwires.AppController;
import com.gz.vitalwires.OrderInfoActivity;
import com.gz.vitalwires.dao.Product;
import com.gz.vitalwires.dao.Sauom;
import java.math.BigDecimal;
import java.util.Arrays;
import android.app.Activity;
import com.gz.vitalwires.model.Response.Id;
import com.gz.vitalwires.model.Response.SKUScheme;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import com.gz.vitalwires.model.Response.RuleScheme;
import com.gz.vitalwires.model.Response.ComparisonValue;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatImageView;
import android.os.Process;
import android.widget.ExpandableListView;
import com.gz.vitalwires.PicViewActivity;
import android.widget.Toast;

public class CartSchemeAdapter extends BaseExpandableListAdapter {
    public static final int DEFAULT_REQUEST_CODE = 0;
    Dialog dialog;
    MultipleUomDialogFragment listener;
    public int mslPercent;
    public int expandedCount;
    public int crossSellPercent;
    boolean dirty;
    private Timer refreshTimer;
    ProductLineItem selectedItem;
    public ProgressDialog loadingDialog;
    private ProgressDialog fetchDialog;
    private EditText searchField;
    private ProductLineItem anchorItem;
    ArrayList<ProductLineItem> items = new ArrayList<>();
    ArrayList<ProductLineItem> displayItems = new ArrayList<>();
    ArrayList<ProductLineItem> selectedItems = new ArrayList<>();
    private ArrayList<ProductLineItem> cartItems = new ArrayList<>();
    ArrayList<ProductLineItem> discountedItems = new ArrayList<>();
    ConcurrentHashMap<Integer, ProductLineItem> itemsById = new ConcurrentHashMap<>();
    HashMap<Integer, ProductLineItem> itemsById2 = new HashMap<>();
    double anchorQuantity = 0d;
    private ArrayList<SchemeBase> schemes = new ArrayList<>();
    HashMap<String, ArrayList<SchemeBase>> schemesByGroup = new HashMap<>();
    private ArrayList<SchemeBase> appliedSchemes = new ArrayList<>();
    private boolean allowPriceEdit = false;
    private boolean priceEditDisabled = false;
    private boolean applyBuyXGetY = false;

    int multipleCount = 0;
    double discountTotal = 0;
    boolean allowQuantityStep = true;
    TextView headerText = null;

    EditText quantityEditText = null, priceEditText = null;
    Double subtotal = 0d, grossTotal = 0d, minPrice = 0d, maxPrice = 0d;
    Double adjustment = 0d;
    Boolean allowNegative = false;
    double currentMargin = 0d;
    /**
     * These start as unstarted threads so the first interrupt() has a non-null target.
     */
    private Thread fetchThread = new Thread();
    private Thread refreshThread = new Thread();
    private LinkedHashMap<String, ArrayList<ProductLineItem>> groupedItems = new LinkedHashMap<>();
    private LinkedHashMap<String, ArrayList<ProductLineItem>> groupedItems2 = new LinkedHashMap<>();
    private List<String> groupKeys = new ArrayList<>();
    HashSet<Integer> expandedIds = new HashSet<>();
    HashSet<Integer> selectedIds = new HashSet<>();
    private int focusedInputId = -1;
    private Handler uiHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            int messageType = msg.arg1;
            Bundle bundle = msg.getData();
            ArrayList<ProductLineItem> selectedItems = (ArrayList<ProductLineItem>) bundle.getSerializable("results");
            // Types 2, 7 and 8 expect "results" in the bundle; without it, size() throws. Other
            // types skip the rebuild but still refresh groups and dismiss the dialog.
            if (messageType == 2 ||
                    messageType == 7 ||
                    messageType == 8) {
                if (selectedItems.size() == 0) {
                    utils.showShortToast(listView, listView.getString(R.string.no_data_found_please_try_again));
                }
                CartSchemeAdapter.this.selectedItems.clear();
                CartSchemeAdapter.this.selectedItems.addAll(selectedItems);

                restartLoader(CartSchemeAdapter.this, selectedItems);
                cartItems.clear();
                cartItems.addAll(items);
                discountedItems.clear();
                listView.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        for (int index = 0; index < items.size(); index++) {
                            ProductLineItem item = items.get(index);
                            if (isDraftMode) {
                                // Each pass first resets the selling price, scheme price and
                                // discount break-up, so schemes are applied again from the base
                                // price.
                                item.setSellingPrice(item.getPrice());
                            } else {
                                if (AppStrategies.containsProductItem(item, listView.priceByCategory))
                                    item.setSellingPrice((Double) AppStrategies.getProductItem(item, listView.priceByCategory));
                                else
                                    item.setSellingPrice(item.getPrice());
                            }
                            item.setSchemePrice(item.getPrice());
                            item.setDiscountBreakUp(new HashMap<String, Double>());
                            // Only lines that have schemes, a positive quantity and no parent
                            // scheme get schemes applied; lines with zero quantity keep the reset
                            // prices.
                            if (item.getSchemesList().size() > 0 && item.getQuantity() > 0 && item.getParentSchemeList().size() == 0) {
                                discountedItems.add(item);
                            }
                        }
                        for (int index = 0; index < discountedItems.size(); index++) {
                            applySchemes(CartSchemeAdapter.this, discountedItems.get(index));
                        }
                        if (fetchDialog != null && fetchDialog.isShowing())
                            fetchDialog.dismiss();
                    }
                });
            }
            refreshGroups();

            // putAll adds and overwrites keys but never removes them, so groups missing from
            // groupedItems stay in groupedItems2.
            groupedItems2.putAll(groupedItems);

            if (isDraftMode) {
            }
            if (fetchDialog != null && fetchDialog.isShowing())
                fetchDialog.dismiss();

            return false;
        }
    });

    Retailer retailer;
    private DataStoreManager dataStore;
    String beatRouteId;
    Utils utils;
    Boolean showVanStock, hasVanStock, showDiscount, showDsStock, isVanSales, allowDecimalQuantity;
    String showPoStock;
    boolean isDraftMode;
    ProgressDialog dialog2;
    private ImageLoaderHelper.ImageListener dispatcher = new ImageLoaderHelper.ImageListener() {
        @Override
        public void onHolderLoaded(boolean success, ImageHolder holder, Object key) {
            if (holder == null) return;
            ChildViewHolder viewHolder = (ChildViewHolder) holder;
            ProductLineItem item = (ProductLineItem) key;
            // Falls back to the default image only when loading failed and the row is not
            // expanded. The description check skips a holder that now shows another product.
            if (!success && (viewHolder.expandedRow == null || viewHolder.expandedRow.getVisibility() != View.VISIBLE)) {
                if (!TextUtils.isEmpty(item.getProduct().getDescription()) && item.getProduct().getDescription().equals(viewHolder.descriptionView.getText().toString()))
                    viewHolder.productImageView.setImageResource(R.drawable.ic_list_sku_ract_image_available_default);
            }
        }

        @Override
        public void onImageLoaded(boolean success, View view, Bitmap bitmap) {

        }
    };
    private boolean collapsed;
    NumberFormat currencyFormat;
    NumberFormat quantityFormat;
    public Map<String, Triple<String, String, String>> groupInfo;
    ProductListView listView;
    private ImageLoaderHelper imageLoader;
    private LayoutInflater inflater;
    private String currencySymbol;
    SQLiteDataSource dataSource;

    public CartSchemeAdapter(final ProductListView productListView, ArrayList<ProductLineItem> itemList, Retailer retailer, ArrayList<SchemeBase> schemes, WeakReference<ProductListView> weakReference, Map<String, Triple<String, String, String>> groupInfo, boolean collapsed, final boolean isDraftMode) {
        new LinkedHashMap<>();

        this.collapsed = collapsed;
        // A fixed en-US locale keeps "." as the decimal separator on any device locale.
        final Locale locale = new Locale("en", "US");
        currencyFormat = NumberFormat.getInstance(locale);
        if (currencyFormat instanceof DecimalFormat) {
            DecimalFormat decimalFormat = (DecimalFormat) currencyFormat;
            // Always two decimals: 3 is shown as "3.00".
            decimalFormat.applyPattern("0.00");
        }
        quantityFormat = NumberFormat.getInstance(locale);
        if (quantityFormat instanceof DecimalFormat) {
            DecimalFormat decimalFormat = (DecimalFormat) quantityFormat;
            // Up to five decimals with trailing zeros dropped: 2.50 is shown as "2.5" and 3 as
            // "3".
            decimalFormat.applyPattern("#.#####");
        }

        this.groupInfo = groupInfo;
        items.clear();
        items.addAll(itemList);
        this.listView = productListView;
        cloneItems(this.items);

        imageLoader = new ImageLoaderHelper(productListView);
        imageLoader.setImageListener(dispatcher);
        selectedItems.clear();
        selectedItems.addAll(itemList);
        // interrupt() only requests a stop; an earlier loader may still be running when the new
        // one starts.
        fetchThread.interrupt();
        fetchThread = new Thread(new ProductListLoader(this, itemList));
        fetchThread.start();

        this.inflater = LayoutInflater.from(productListView);
        this.retailer = retailer;
        this.schemes = schemes;
        cartItems = new ArrayList<>();
        dataStore = DataStoreManager.Companion.getStore(productListView, "PreferencesBeatRoute");
        beatRouteId = dataStore.getString(PreferenceKeys.productGroupInventoryCalculationKey, "");
        utils = Utils.getInstance();
        showVanStock = dataStore.getBoolean(PreferenceKeys.isDeliveryAllowedKey, false);
        hasVanStock = dataStore.getBoolean(PreferenceKeys.allowVanInventoryKey, false);
        allowPriceEdit = dataStore.getBoolean(PreferenceKeys.enableSecondarySchemeMobileKey, false);
        showDiscount = dataStore.getBoolean(PreferenceKeys.enableCustomDiscountKey, false);
        showDsStock = dataStore.getBoolean(PreferenceKeys.preventDispatchMoreThanStockKey, false);
        showPoStock = dataStore.getString(PreferenceKeys.isSelfInventoryKey, "");
        isVanSales = dataStore.getBoolean(PreferenceKeys.enableVanUserToCollectOrdersKey, false);
        allowDecimalQuantity = dataStore.getBoolean(PreferenceKeys.allowQuantityDecimalKey, false);
        this.isDraftMode = dataStore.getBoolean(PreferenceKeys.externalOrderPriceKey, false);

        if (Utils.getInstance().getConfigMap() != null) {
            List<Object> retailers = (List<Object>) SharedFunctions.lookupSetting("disable_secondary_order_price_edit");
            if (ListUtils.isNotEmpty(retailers)) {
                // The list's text form "[A, B]" becomes ",A,B," so a subtype wrapped in commas
                // matches whole entries only. Subtype "B" is found as ",B,", while a subtype that
                // only appears inside a longer entry is not.
                if (retailers.toString().replaceAll("\\[|\\]", ",").replace(" ", "")
                        .trim().contains(AppHelpers2.newBuilder(",").append(retailer.getRetailer_subtype()).append(",").toString()) ||
                        retailers.get(0).equals("enableAll"))
                    priceEditDisabled = true;
            }
        }
        // Draft mode disables price edit whatever the setting says.
        if (this.isDraftMode) {
            priceEditDisabled = true;
        }

        if (schemes.size() > 0) {
            // No scheme loading starts if the activity is already gone or finishing.
            if (weakReference.get() != null && !weakReference.get().isFinishing()) {
                dialog2 = ProgressDialog.show(productListView, null, productListView.getString(R.string.fetching_scheme_data), true, false);
                // The constructor parameter, not the preference-read field set above, picks the
                // loader here and in the branch below.
                Thread thread = new Thread(new ItemLoadRunnable(this, isDraftMode));
                thread.start();
            }

        } else {
            if (!isDraftMode)
                listView.loadOrderWithDialog();
            else
                listView.loadOrderInBackground();
        }
        currencySymbol = utils.getCurrencySymbol(productListView);
        dataSource = SQLiteDataSource.getInstance(new MySQLiteHelper(listView));
    }

    /**
     * Replaces the adapter's loader thread with one for the given list, after interrupting the
     * current one.
     */
    static void restartLoader(CartSchemeAdapter adapter, ArrayList<ProductLineItem> list) {
        adapter.fetchThread.interrupt();
        adapter.fetchThread = new Thread(new ProductListLoader(adapter, list));
        adapter.fetchThread.start();
    }

    private void cloneItems(ArrayList<ProductLineItem> list)
    {
        // Cleared first so repeated calls do not accumulate entries; an empty list leaves
        // displayItems empty.
        displayItems.clear();
        if (ListUtils.isNotEmpty(list)) {
            for (ProductLineItem item : list)
                displayItems.add(ProductLineItem.getProductLineItem(item));

        }
    }

    private void refreshMarginText(ProductLineItem item, ChildViewHolder viewHolder)
    {
        // This first holds the tax rate and is later reused for the tax-exclusive scheme price.
        double text;
        double margin;
        if (isDraftMode)
            text = item.getExternal_tax_rate();
        else
            text = DBManager.fetchTax(item.getProduct(), true);

        margin = utils.roundToDecimals(item.getSellingPrice(), 4);
        margin = margin * 100;
        // Prices include tax, so dividing price*100 by (100 + rate) removes it. A price of 118 at
        // rate 18 becomes 100.
        double taxRate = text + 100;
        margin = margin / taxRate;
        text = utils.roundToDecimals(item.getSchemePrice(), 4);
        text = text * 100;
        text = (text / taxRate) - margin;

        margin = roundTo(text * item.getQuantity(), 2);
        // A scheme price below the selling price would give a negative margin, so it is shown as
        // 0.
        if (margin < 0) {
            margin = 0;
        }

        String message = AppHelpers2.newBuilder("<b><font color=\"#404040\">")
                .append(currencySymbol).append("</font></b><font color=\"#666666\">")
                .append(margin).append("</font>")
                .toString();
        viewHolder.expandedView.setText(Html.fromHtml(listView.getString(R.string.text_dispatch_product_margin,
                message)));
    }

    /**
     * Recomputes count, quantity, total, tax, subtotal and scheme discount from the cart, then
     * updates the labels and progress bars on listView. It touches views, so it must run on the
     * main thread.
     */
    public final void updateTotals() {

        // Read the pricing flag from the beat-route preferences
        dirty = DataStoreManager.Companion.getInstance(listView, "PreferencesBeatRoute")
                .getBoolean(PreferenceKeys.withoutTaxItemLevelPricingKey,false);
        int count = 0;
        double totalQuantity = 0;
        double total = 0;
        double totalTax = 0;

        double subTotal = 0;
        double invoiceSchemeDiscount=0;
        ArrayList<ProductLineItem> mslItemsList=new ArrayList<>();
        ArrayList<ProductLineItem> fslItemsList=new ArrayList<>();
        HashMap<Integer,ProductLineItem> crossSellItemsList=new HashMap<>();
        // These selections are cleared first so each call rebuilds them from the current cart
        // instead of adding to the previous call's result.
        listView.mslSelectedCodes.clear(); listView.fslSelectedCodes.clear();
        listView.crossSellIds2.clear();
        double taxPercentage = 0;

        if(listView instanceof ProductListView && listView.draftMode){
            for (int i = 0; i < listView.cartItems.size(); i++) {
                ProductLineItem item = listView.cartItems.get(i);
                double catAmt = item.getQuantity();
                if (catAmt > 0) {
                    // count is the number of lines with positive quantity, and totalQuantity is
                    // the sum of those quantities. Both feed the "quantity/count" label.
                    count++;

                    if(!TextUtils.isEmpty(item.getSkuType())) {
                        if(!listView.isGroupSkuLevel) {
                            // The SKU type match ignores case and is checked in the order MSL,
                            // FSL, cross-sell, so an item lands in at most one list.
                            if(item.getSkuType().equalsIgnoreCase("MSL")){
                                mslItemsList.add(item);
                            }
                            else if(item.getSkuType().equalsIgnoreCase("FSL")){
                                fslItemsList.add(item);
                            }
                            else if(item.getSkuType().equalsIgnoreCase("cross-sell")){
                                // Keyed by product id, so two cart lines for the same product
                                // count once toward cross-sell.
                                crossSellItemsList.put(item.getProduct().getId(),item);
                            }
                        }
                        else {
                            // In group SKU level the item is matched against the attribute maps
                            // instead of its SKU type. The first match among MSL, FSL and
                            // cross-sell wins, and the code stored is the attribute name looked up
                            // from that map.
                            if(AppStrategies.containsProductItem(item, listView.indexToName)){
                                String key = (String) AppStrategies.getProductItem(item, listView.indexToName);
                                listView.mslSelectedCodes.add(key);
                            }else if(AppStrategies.containsProductItem(item, listView.fslAttributes)){
                                String key = (String) AppStrategies.getProductItem(item, listView.fslAttributes);
                                listView.fslSelectedCodes.add(key);
                            }else if(AppStrategies.containsProductItem(item, listView.crossSellMap)){
                                listView.crossSellIds2.add(item.getProduct().getId());
                            }
                        }
                    }
                }
                // In draft mode this price step sits outside the quantity check, so it runs for
                // zero-quantity items too. Those add 0 to the totals, but the offline price
                // overwrite still applies to them.
                double sellingprice=0;

             // Draft mode uses the item's external tax rate. Otherwise the rate is looked up from
             // the database for the product on every call.
             taxPercentage= isDraftMode ?  item.getExternal_tax_rate()
                        : DBManager.fetchTax(item.getProduct(), true);
                if (dirty) {

                    // Offline in without-tax mode, the item's selling price is overwritten with
                    // its temp price. This changes the item itself, not just this calculation.
                    if(listView.isOffline){
                        item.setSellingPrice(item.getTempPrice());
                    }
                    // get the tax included selling price
                    sellingprice = item.getSellingPrice() + (taxPercentage * item.getSellingPrice()) / 100;
                    // get the tax for the selling price
                    double taxsell=sellingprice - ((sellingprice * 100) / (100 + taxPercentage));
                    total += sellingprice * catAmt;
                    // The running total is rounded to 2 decimals after every item, not only once
                    // at the end, so the displayed total follows per-step rounding.
                    total=roundTo(total,2);
                    // Rounding to 4 decimals happens after the amount is added to total. Total
                    // therefore uses the unrounded inclusive price, while subTotal uses the
                    // rounded one.
                    sellingprice=utils.roundToDecimals(sellingprice,4);
                   double taxexcluded= ((sellingprice) * 100) / (100 + taxPercentage);
                    subTotal +=  taxexcluded*catAmt;
                    totalTax += taxsell * catAmt;
                } else {
                    // With the flag off, the stored price is taken as tax-inclusive and tax is
                    // backed out of it. Example: 118 at 18% gives taxsell 18 and taxexcluded 100.
                    sellingprice = item.getSellingPrice();
                    double taxsell=sellingprice - ((sellingprice * 100) / (100 + taxPercentage));
                    total += sellingprice * catAmt;
                    total=roundTo(total,2);
                    double taxexcluded= ((utils.roundToDecimals(item.getSellingPrice(),4)) * 100) / (100 + taxPercentage);
                    subTotal +=  taxexcluded *catAmt;
                    totalTax += taxsell * catAmt;
                }
                subTotal=roundTo(subTotal,2);
                totalQuantity += catAmt;
                // Invoice-level scheme discount is the sum of all map values times the quantity.
                // Example: values 2.5 and 1.0 with quantity 4 give 14. It is subtracted from total
                // only after the loop.
                if (item.getInvoiceLevelSchemeDiscount()!=null){
                    Map<?, Double> discountSchem=item.getInvoiceLevelSchemeDiscount();
                    Collection<Double> values = discountSchem.values();
                    double schemeDisValue=0;
                    for(Double v:values){
                        schemeDisValue+=v;
                    }
                    schemeDisValue=item.getQuantity()*schemeDisValue;
                    invoiceSchemeDiscount+=schemeDisValue;
                }
            }
        }else {
            for (int i = 0; i < selectedItems.size(); i++) {
                ProductLineItem item = selectedItems.get(i);
                double catAmt = item.getQuantity();
                if (catAmt > 0) {
                    count++;
                    if (!TextUtils.isEmpty(item.getSkuType())) {
                        if (!listView.isGroupSkuLevel) {
                            if (item.getSkuType().equalsIgnoreCase("MSL")) {
                                mslItemsList.add(item);
                            } else if (item.getSkuType().equalsIgnoreCase("FSL")) {
                                fslItemsList.add(item);
                            } else if (item.getSkuType().equalsIgnoreCase("cross-sell")) {
                                crossSellItemsList.put(item.getProduct().getId(), item);
                            }
                        } else {
                            if (AppStrategies.containsProductItem(item, listView.indexToName)) {
                                String key = (String) AppStrategies.getProductItem(item, listView.indexToName);
                                listView.mslSelectedCodes.add(key);
                            } else if (AppStrategies.containsProductItem(item, listView.fslAttributes)) {
                                String key = (String) AppStrategies.getProductItem(item, listView.fslAttributes);
                                listView.fslSelectedCodes.add(key);
                            } else if (AppStrategies.containsProductItem(item, listView.crossSellMap)) {
                                listView.crossSellIds2.add(item.getProduct().getId());
                            }
                        }
                    }

                    double sellingprice = 0;

                    taxPercentage = isDraftMode ? item.getExternal_tax_rate()
                            : DBManager.fetchTax(item.getProduct(), true);
                    if (dirty) {

                        if (listView.isOffline) {
                            item.setSellingPrice(item.getTempPrice());
                        }
                        // get the tax included selling price
                        sellingprice = item.getSellingPrice() + (taxPercentage * item.getSellingPrice()) / 100;

                        // get the tax for the selling price
                        double taxsell = sellingprice - ((sellingprice * 100) / (100 + taxPercentage));
                        total += sellingprice * catAmt;
                        total = roundTo(total, 2);
                        sellingprice = utils.roundToDecimals(sellingprice, 4);

                        double taxexcluded = ((sellingprice) * 100) / (100 + taxPercentage);
                        subTotal += taxexcluded * catAmt;
                        totalTax += taxsell * catAmt;
                    } else {
                        sellingprice = item.getSellingPrice();
                        double taxsell = sellingprice - ((sellingprice * 100) / (100 + taxPercentage));
                        total += sellingprice * catAmt;
                        total = roundTo(total, 2);

                        double taxexcluded = ((utils.roundToDecimals(item.getSellingPrice(), 4)) * 100) / (100 + taxPercentage);
                        subTotal += taxexcluded * catAmt;
                        totalTax += taxsell * catAmt;
                    }
                    subTotal = roundTo(subTotal, 2);
                    totalQuantity += catAmt;
                    // In this branch totalTax is rounded per item. In the draft-mode branch it is
                    // rounded only once, after the loop.
                    totalTax = roundTo(totalTax, 2);
                    if (item.getInvoiceLevelSchemeDiscount() != null) {
                        Map<?, Double> discountSchem = item.getInvoiceLevelSchemeDiscount();
                        Collection<Double> values = discountSchem.values();
                        double schemeDisValue = 0;
                        for (Double v : values) {
                            schemeDisValue += v;
                        }
                        schemeDisValue = item.getQuantity() * schemeDisValue;
                        invoiceSchemeDiscount += schemeDisValue;
                    }
                }
            }
        }
        // Below 10, a leading space is added, so the label reads " 7/3 " instead of "12/5 ".
        // "##.##" shows at most two decimals and drops trailing zeros, so 2.50 prints as "2.5".
        if (totalQuantity < 10) {
            AppHelpers.appendAndSetText(AppHelpers2.newBuilderFrom(" ")
                            .append(new DecimalFormat("##.##").format(totalQuantity)).append("/"), count," ",
                    listView.skuCountView);
            listView.totalLabel.setText(AppHelpers2.newBuilderFrom(" ").append(new DecimalFormat("##.##").format(totalQuantity)).append("/").append(count).append(" ").toString());
        } else {
            AppHelpers.appendAndSetText(new StringBuilder()
                    .append(new DecimalFormat("##.##").format(totalQuantity)).append("/"), count," ",
                    listView.skuCountView);
            listView.totalLabel.
                    setText(new DecimalFormat("##.##").format(totalQuantity) + "/" + count + " ");
        }
        // The scheme discount is taken off the tax-inclusive total after rounding, and the result
        // is rounded to 2 decimals again.
        total = total- invoiceSchemeDiscount;
        total=roundTo(total,2);


        totalTax=roundTo(totalTax,2);
        subTotal=roundTo(subTotal,2);
        invoiceSchemeDiscount=roundTo(invoiceSchemeDiscount,2);


        // The total is shown without currencySymbol, unlike the tax, subtotal and discount labels
        // below.
        listView.quantityLabel.setText("" + utils.formatCurrency(total, true));

        // tax amount
        listView.discountText.setText(currencySymbol + utils.formatCurrency(totalTax,true));

        listView.subtotalLabel.setText(currencySymbol + utils.formatCurrency(subTotal,true) + "");
        // Total scheme discount shown in the footer
        listView.headerTextView.setText(currencySymbol + utils.formatCurrency(invoiceSchemeDiscount, true));
        if(invoiceSchemeDiscount==0) {
            listView.headerTextView.setVisibility(View.VISIBLE);
            listView.discountTextView.setVisibility(View.VISIBLE);
        }else {
            listView.headerTextView.setVisibility(View.VISIBLE);
            listView.discountTextView.setVisibility(View.VISIBLE);
        }
        if (listView.isGroupSkuLevel) {
            if (!listView.isOffline) {
                // Online, codes whose attributeSold count is exactly 1 are also marked selected,
                // in addition to those found in the cart. MSL is checked before FSL.
                for (String code : listView.attributeSold.keySet()) {
                    int count2 = listView.attributeSold.get(code);
                    if (count2 == 1) {
                        if (listView.indexToName.containsValue(code)) {
                            listView.mslSelectedCodes.add(code);
                        } else if (listView.fslAttributes.containsValue(code)) {
                            listView.fslSelectedCodes.add(code);
                        }
                    }

                }
                // A cross-sell id counts as selected when the first component of its crossSellMap
                // entry equals 1.
                for(int id:listView.crossSellMap.keySet()){
                    Integer crossSellMtdVal = listView.crossSellMap.get(id).component1() ;
                    if(crossSellMtdVal == 1){
                        listView.crossSellIds2.add(id);
                    }
                }
                // Progress in group SKU level is refreshed here. Offline this call is skipped, so
                // the indicators keep their earlier state.
                listView.updateComplianceProgress();
            }
        } else {
            double msl = listView.mslItems.size();
            double fsl = listView.fslItems.size();
            double crossSell = listView.crossSellItems.size();
            Map<Integer, Mtd_Msl_Fsl> complianceBySku = listView.complianceBySku;
            // These sizes are taken before the removal loop below, so the branch chosen further
            // down depends on what was in the cart, while the percentages use the lists after
            // already-achieved SKUs are dropped.
            double mslListGreater = mslItemsList.size();
            double fslListGreater = fslItemsList.size();
            double crossListGreater = crossSellItemsList.size();
            if (!listView.isOffline) {
                if(ListUtils.isNotEmpty(mslItemsList)||ListUtils.isNotEmpty(fslItemsList)||!crossSellItemsList.isEmpty()){
                    // Cart items whose product id is a key of complianceBySku and whose matching
                    // flag (is_fsl, is_msl, is_cross_sell) equals 1 are dropped. Only the
                    // remaining items are then added to the achieved count.
                    for (Map.Entry<Integer, Mtd_Msl_Fsl> entry : complianceBySku.entrySet()) {
                        Mtd_Msl_Fsl value = entry.getValue();
                        for (int key : complianceBySku.keySet()) {
                            for (int i = 0; i < fslItemsList.size(); i++) {
                                if (String.valueOf(key).equals(String.valueOf(fslItemsList.get(i).getProduct().getId()))) {
                                    if (fslItemsList.get(i).getIs_fsl() == 1) {
                                        fslItemsList.remove(fslItemsList.get(i));
                                    }
                                }
                            }

                            for (int i = 0; i < mslItemsList.size(); i++) {
                                if (String.valueOf(key).equals(String.valueOf(mslItemsList.get(i).getProduct().getId()))) {
                                    if (mslItemsList.get(i).getIs_msl() == 1) {
                                        mslItemsList.remove(mslItemsList.get(i));
                                    }
                                }
                            }
                            if(crossSellItemsList.containsKey(key)){
                                if(crossSellItemsList.get(key).getIs_cross_sell()==1){
                                    crossSellItemsList.remove(key,crossSellItemsList.get(key));
                                }
                            }

                        }
                    }

                    if (fslListGreater != 0 && mslListGreater != 0) {

                        if (ListUtils.isNotEmpty(fslItemsList)) {
                            // msl, fsl and crossSell are doubles, so the division is floating
                            // point and does not truncate before the multiplication by 100.
                            // Example: 3 achieved plus 2 in the cart out of 10 gives (3+2)/10*100
                            // = 50.
                            expandedCount = (int) ((listView.fslAchievedItems.size() + fslItemsList.size()) / fsl * 100);
                        } else {
                            expandedCount = (int) (listView.fslAchievedItems.size() / fsl * 100);
                        }
                        // The text is capped at "100%" when the percentage exceeds 100. The
                        // progress bar and icon switch to the full state at exactly 100 or more.
                        if (expandedCount <= 100) {
                            AppHelpers.appendAndSetText(new StringBuilder(), expandedCount, "%",
                                    listView.fslPercentText);
                        } else {
                            listView.fslPercentText.setText("100%");
                        }
                        if (expandedCount >= 100) {
                            listView.clearIcon.setImageResource(R.drawable.ic_smile_emoji);
                            listView.fslProgressBar.setProgress(100);
                            FunctionHolder.tintProgress(listView,R.color.color_primary_orange, listView.fslProgressBar);
                        }else {
                            listView.clearIcon.setImageResource(R.drawable.ic_sad_emoji);
                            listView.fslProgressBar.setProgress(expandedCount);
                            FunctionHolder.tintProgress(listView,R.color.color_primary_orange, listView.fslProgressBar);
                        }
                        // pageIndex2 holds the FSL percentage and currentColumn holds the MSL
                        // percentage. Both may exceed 100, because only the display is capped.
                        listView.pageIndex2 = expandedCount;

                        if (ListUtils.isNotEmpty(mslItemsList)) {
                            mslPercent = (int) ((listView.mslAchievedItems.size() + mslItemsList.size()) / msl * 100);
                        } else {
                            mslPercent = (int) (listView.mslAchievedItems.size() / msl * 100);
                        }
                        if (mslPercent <= 100) {
                            AppHelpers.appendAndSetText(new StringBuilder(), mslPercent, "%",
                                    listView.fslTotalText);
                        } else {
                            listView.fslTotalText.setText("100%");
                        }
                        if (mslPercent >= 100) {
                            listView.cartIcon.setImageResource(R.drawable.ic_smile_emoji);
                            listView.mslProgressBar.setProgress(100);
                            FunctionHolder.tintProgress(listView,R.color.color_primary_orange,listView.mslProgressBar);
                        }
                        else {
                            listView.cartIcon.setImageResource(R.drawable.ic_sad_emoji);
                            listView.mslProgressBar.setProgress(mslPercent);
                            FunctionHolder.tintProgress(listView,R.color.color_primary_orange,listView.mslProgressBar);
                        }
                        listView.currentColumn = (mslPercent);

                    } else if (mslListGreater != 0 && fslListGreater == 0 && ListUtils.isEmpty(fslItemsList)) {
                        // Only MSL items are in the cart. MSL uses achieved plus cart items, and
                        // FSL falls back to the month-to-date fslDone/fslTotal, but only when the
                        // store has FSL items.
                        if (ListUtils.isNotEmpty(mslItemsList)) {
                            mslPercent = (int) ((listView.mslAchievedItems.size() + mslItemsList.size()) / msl * 100);
                        } else {
                            mslPercent = (int) (listView.mslAchievedItems.size() / msl * 100);
                        }

                        if (mslPercent <= 100) {
                            AppHelpers.appendAndSetText(new StringBuilder(), mslPercent, "%",
                                    listView.fslTotalText);
                        } else {
                            listView.fslTotalText.setText("100%");
                        }
                        if (mslPercent >= 100) {
                            listView.cartIcon.setImageResource(R.drawable.ic_smile_emoji);
                            listView.mslProgressBar.setProgress(100);
                            FunctionHolder.tintProgress(listView,R.color.color_primary_orange,listView.mslProgressBar);
                        }else {
                            listView.cartIcon.setImageResource(R.drawable.ic_sad_emoji);
                            listView.mslProgressBar.setProgress(mslPercent);
                            FunctionHolder.tintProgress(listView,R.color.color_primary_orange,listView.mslProgressBar);
                        }
                        listView.currentColumn = (mslPercent);
                        if (fsl != 0) {
                            listView.pageIndex2 = (int) (listView.fslDone / listView.fslTotal * 100);
                            if (listView.pageIndex2 <= 100) {
                                AppHelpers.appendAndSetText(new StringBuilder(), listView.pageIndex2, "%",
                                        listView.fslPercentText);
                            } else {
                                listView.fslPercentText.setText("100%");
                            }
                            if (listView.pageIndex2 >= 100) {
                                listView.clearIcon.setImageResource(R.drawable.ic_smile_emoji);
                                listView.fslProgressBar.setProgress(100);
                                FunctionHolder.tintProgress(listView,R.color.color_primary_orange,listView.fslProgressBar);
                            }else {
                                listView.clearIcon.setImageResource(R.drawable.ic_sad_emoji);
                                listView.fslProgressBar.setProgress(listView.pageIndex2);
                                FunctionHolder.tintProgress(listView,R.color.color_primary_orange,listView.fslProgressBar);
                            }
                        }

                    } else if (fslListGreater != 0 && ListUtils.isNotEmpty(fslItemsList) && mslListGreater == 0 && ListUtils.isEmpty(mslItemsList)) {
                        // Only FSL items are in the cart. MSL falls back to the month-to-date
                        // mslDone/mslTotal when the store has MSL items.
                        expandedCount = (int) ((listView.fslAchievedItems.size() + fslItemsList.size()) / fsl * 100);
                        if (expandedCount <= 100) {
                            AppHelpers.appendAndSetText(new StringBuilder(), expandedCount, "%",
                                    listView.fslPercentText);
                        } else {

                            listView.fslPercentText.setText("100%");
                        }
                        if (expandedCount >= 100) {
                            listView.clearIcon.setImageResource(R.drawable.ic_smile_emoji);
                            listView.fslProgressBar.setProgress(100);
                            FunctionHolder.tintProgress(listView,R.color.color_primary_orange,listView.fslProgressBar);
                        } else {
                            listView.clearIcon.setImageResource(R.drawable.ic_sad_emoji);
                            listView.fslProgressBar.setProgress(expandedCount);
                            FunctionHolder.tintProgress(listView,R.color.color_primary_orange,listView.fslProgressBar);
                        }
                        listView.pageIndex2 = expandedCount;
                        if (msl != 0) {
                            listView.currentColumn = (int) (listView.mslDone / listView.mslTotal * 100);
                            if (listView.currentColumn <= 100) {
                                AppHelpers.appendAndSetText(new StringBuilder(), listView.currentColumn, "%",
                                        listView.fslTotalText);
                            } else {
                                listView.fslTotalText.setText("100%");
                            }
                            if (listView.currentColumn >= 100) {
                                listView.cartIcon.setImageResource(R.drawable.ic_smile_emoji);
                                listView.mslProgressBar.setProgress(100);
                                FunctionHolder.tintProgress(listView,R.color.color_primary_orange,listView.mslProgressBar);
                            }else {
                                listView.cartIcon.setImageResource(R.drawable.ic_sad_emoji);
                                listView.mslProgressBar.setProgress(listView.currentColumn);
                                FunctionHolder.tintProgress(listView,R.color.color_primary_orange,listView.mslProgressBar);
                            }
                        }

                    } else if ((ListUtils.isNotEmpty(listView.mtdMslList) && ListUtils.isEmpty(mslItemsList)) || ListUtils.isEmpty(fslItemsList)) {
                        // Neither list combination above applied, so both indicators show
                        // month-to-date values from the done and total counters.
                        if (msl != 0) {
                            listView.currentColumn = (int) (listView.mslDone / listView.mslTotal * 100);
                            if (listView.currentColumn <= 100) {
                                AppHelpers.appendAndSetText(new StringBuilder(), listView.currentColumn, "%",
                                        listView.fslTotalText);
                            } else {
                                listView.fslTotalText.setText("100%");
                            }
                            if (listView.currentColumn >= 100) {
                                listView.cartIcon.setImageResource(R.drawable.ic_smile_emoji);
                                listView.mslProgressBar.setProgress(100);
                                FunctionHolder.tintProgress(listView,R.color.color_primary_orange,listView.mslProgressBar);
                            }else {
                                listView.cartIcon.setImageResource(R.drawable.ic_sad_emoji);
                                listView.mslProgressBar.setProgress(listView.currentColumn);
                                FunctionHolder.tintProgress(listView,R.color.color_primary_orange,listView.mslProgressBar);
                            }
                        }
                        if (fsl != 0) {

                            listView.pageIndex2 = (int) (listView.fslDone / listView.fslTotal * 100);
                            if (listView.pageIndex2 <= 100) {
                                AppHelpers.appendAndSetText(new StringBuilder(), listView.pageIndex2, "%",
                                        listView.fslPercentText);
                            } else {
                                listView.fslPercentText.setText("100%");
                            }
                            if (listView.pageIndex2 >= 100) {
                                listView.clearIcon.setImageResource(R.drawable.ic_smile_emoji);
                                listView.fslProgressBar.setProgress(100);
                                FunctionHolder.tintProgress(listView,R.color.color_primary_orange,listView.fslProgressBar);
                            }else {
                                listView.clearIcon.setImageResource(R.drawable.ic_sad_emoji);
                                listView.fslProgressBar.setProgress(listView.pageIndex2);
                                FunctionHolder.tintProgress(listView,R.color.color_primary_orange,listView.fslProgressBar);
                            }
                        }

                    }

                    if(!crossSellItemsList.isEmpty()){
                        // With crossSell at 0 the double division yields Infinity (or NaN for
                        // 0/0). The int cast turns these into Integer.MAX_VALUE or 0, which the
                        // checks below show as 100% or 0%.
                        crossSellPercent = (int) ((listView.crossSellAchievedItems.size() + crossSellItemsList.size()) / crossSell * 100);
                    }else {
                        crossSellPercent = (int) (listView.crossSellAchievedItems.size() / crossSell * 100);
                    }



                    if(crossSellPercent<=100){
                        AppHelpers.appendAndSetText(new StringBuilder(), crossSellPercent,
                                "%", listView.countTextView);
                    }else {
                        listView.countTextView.setText("100%");
                    }
                    if(crossSellPercent>=100){
                        listView.filterIcon2.setImageResource(R.drawable.ic_smile_emoji);
                        listView.crossSellProgressBar.setProgress(100);
                        FunctionHolder.tintProgress(listView,R.color.color_primary_orange,listView.crossSellProgressBar);
                    }else{
                        listView.filterIcon2.setImageResource(R.drawable.ic_sad_emoji);
                        listView.crossSellProgressBar.setProgress(crossSellPercent);
                        FunctionHolder.tintProgress(listView,R.color.color_primary_orange,listView.crossSellProgressBar);
                    }


                    // crossSellMtdPercent changes here only when the cart holds cross-sell items.
                    // Otherwise it keeps its previous value.
                    if(!crossSellItemsList.isEmpty()){
                        listView.crossSellMtdPercent=crossSellPercent;
                    }
                }
                else {
                    // No MSL, FSL or cross-sell item in the cart: show the month-to-date figures or reset to 0%
                    if (ListUtils.isEmpty(mslItemsList)) {
                        // The stored percentages are reset to 0 before the month-to-date values
                        // may replace them below.
                        listView.currentColumn = 0;
                    }
                    if (ListUtils.isEmpty(fslItemsList)) {
                        listView.pageIndex2 = 0;
                    }
                    if (crossSellItemsList.isEmpty()) {
                        listView.crossSellMtdPercent = 0;
                    }
                    // With month-to-date MSL data present, each indicator whose store list is
                    // non-empty shows the done/total figure. Otherwise all three indicators are
                    // forced to 0%.
                    if (ListUtils.isNotEmpty(listView.mtdMslList)) {
                        if (ListUtils.isEmpty(mslItemsList) || ListUtils.isEmpty(fslItemsList) || crossSellItemsList.isEmpty()) {
                            if (msl != 0) {
                                listView.currentColumn = (int) (listView.mslDone / listView.mslTotal * 100);
                                if (listView.currentColumn <= 100) {
                                    AppHelpers.appendAndSetText(new StringBuilder(), listView.currentColumn, "%",
                                            listView.fslTotalText);
                                } else {
                                    listView.fslTotalText.setText("100%");
                                }
                                if (listView.currentColumn >= 100) {
                                    listView.cartIcon.setImageResource(R.drawable.ic_smile_emoji);
                                    listView.mslProgressBar.setProgress(100);
                                    FunctionHolder.tintProgress(listView,R.color.color_primary_orange,listView.mslProgressBar);
                                }else {
                                    listView.cartIcon.setImageResource(R.drawable.ic_sad_emoji);
                                    listView.mslProgressBar.setProgress(listView.currentColumn);
                                    FunctionHolder.tintProgress(listView,R.color.color_primary_orange,listView.mslProgressBar);
                                }
                            }
                            if (fsl != 0) {
                                listView.pageIndex2 = (int) (listView.fslDone / listView.fslTotal * 100);
                                if (listView.pageIndex2 <= 100) {
                                    AppHelpers.appendAndSetText(new StringBuilder(), listView.pageIndex2, "%",
                                            listView.fslPercentText);
                                } else {
                                    listView.fslPercentText.setText("100%");
                                }
                                if (listView.pageIndex2 >= 100) {
                                    listView.clearIcon.setImageResource(R.drawable.ic_smile_emoji);
                                    listView.fslProgressBar.setProgress(100);
                                    FunctionHolder.tintProgress(listView,R.color.color_primary_orange, listView.fslProgressBar);
                                }else {
                                    listView.clearIcon.setImageResource(R.drawable.ic_sad_emoji);
                                    listView.fslProgressBar.setProgress(listView.pageIndex2);
                                    FunctionHolder.tintProgress(listView,R.color.color_primary_orange, listView.fslProgressBar);
                                }
                            }
                            if (crossSell != 0) {
                                listView.crossSellMtdPercent = (int) (listView.crossSellDone / listView.crossSellTotal * 100);
                                if (listView.crossSellMtdPercent <= 100) {
                                    AppHelpers.appendAndSetText(new StringBuilder(), listView.crossSellMtdPercent,
                                            "%", listView.countTextView);
                                } else {
                                    listView.countTextView.setText("100%");
                                }
                                if (listView.crossSellMtdPercent >= 100) {
                                    listView.filterIcon2.setImageResource(R.drawable.ic_smile_emoji);
                                    listView.crossSellProgressBar.setProgress(100);
                                    FunctionHolder.tintProgress(listView,R.color.color_primary_orange,listView.crossSellProgressBar);
                                }else {
                                    listView.filterIcon2.setImageResource(R.drawable.ic_sad_emoji);
                                    listView.crossSellProgressBar.setProgress(listView.crossSellMtdPercent);
                                    FunctionHolder.tintProgress(listView,R.color.color_primary_orange,listView.crossSellProgressBar);
                                }
                            }
                        }
                    } else if (ListUtils.isEmpty(mslItemsList) || ListUtils.isEmpty(fslItemsList) || crossSellItemsList.isEmpty()) {
                        // No month-to-date data is available, so all three indicators are set to
                        // 0% with the unhappy icon.
                        listView.cartIcon.setImageResource(R.drawable.ic_sad_emoji);
                        listView.mslProgressBar.setProgress(0);
                        FunctionHolder.tintProgress(listView,R.color.color_primary_orange,listView.mslProgressBar);
                        listView.fslTotalText.setText("0%");
                        listView.clearIcon.setImageResource(R.drawable.ic_sad_emoji);
                        listView.fslProgressBar.setProgress(0);
                        FunctionHolder.tintProgress(listView,R.color.color_primary_orange,listView.fslProgressBar);
                        listView.fslPercentText.setText("0%");
                        listView.filterIcon2.setImageResource(R.drawable.ic_sad_emoji);
                        listView.crossSellProgressBar.setProgress(0);
                        FunctionHolder.tintProgress(listView,R.color.color_primary_orange,listView.crossSellProgressBar);
                        listView.countTextView.setText("0%");
                    }
                }
            }
        }

    }

    private Timer timer;

    private EditText focusedInput;

    ArrayList<ProductLineItem> upSellItems = new ArrayList<>();

    ArrayList<ProductLineItem> appliedItems = new ArrayList<>();

    HashMap<String, ArrayList<SchemeBase>> schemesMap;

    HashSet<Integer> expandedGroups;

    private boolean isCollapsed;

    /**
     * new Handler() binds to the calling thread's Looper, so this must be called from a thread
     * that has one, such as the UI thread.
     */
    static void scheduleDelayedRefresh(CartSchemeAdapter adapter) {
        Objects.requireNonNull(adapter);
        new Handler().postDelayed(new AdapterRunnable(adapter, 7), 200L);
    }

    /**
     * Debounce: each call cancels the pending task, so UiTimerTask runs only 500 ms after the
     * latest call. A cancelled Timer cannot be rescheduled, so a new one is made. Timer tasks run
     * on the Timer's own thread, not the UI thread.
     */
    static void restartTimer(CartSchemeAdapter adapter) {
        Timer timer = adapter.timer;
        if (timer != null) {
            timer.cancel();
        }
        adapter.timer = new Timer();
        adapter.timer.schedule(new UiTimerTask(adapter), 500L);
    }

    static void applySchemes(CartSchemeAdapter adapter, ProductLineItem item) {

        // Runs only when editing is allowed, schemes are enabled, and the item is not itself
        // attached to a parent scheme. Existing schemes are re-applied first, then cleared for a
        // single unit, then the first scheme is tried, then the rest are walked.
        if (adapter.allowPriceEdit && adapter.listView.schemesEnabled && item.getParentSchemeList().size() == 0) {
            // Index into getSchemesList. It starts at 0 because the scheme at index 0 is handled
            // before the walk below.
            int lastElement = 0;

            // Re-apply the schemes that are already applied to this item
            for (int i = 0; i < item.getAppliedSchemesList().size(); i++) {
                // Applied entries that are not SchemeApplication are cast to
                // SchemeApplicationBuyXGetY. The list must hold only these two types or a
                // ClassCastException follows.
                if (item.getAppliedSchemesList().get(i) instanceof SchemeApplication) {
                    SchemeApplication schemeApplication = (SchemeApplication) item.getAppliedSchemesList().get(i);
                    adapter.applyScheme(item, schemeApplication);
                    adapter.applyItemSchemes(item, schemeApplication, true);
                } else {
                    if (adapter.allowQuantityStep) {
                        adapter.applyBuyXGetY(item, (SchemeApplicationBuyXGetY) item.getAppliedSchemesList().get(i));
                    }
                }
            }

            // A single unit gets no scheme discount
            if (item.getQuantity() == 1.0) {
                for (int k = 0; k < item.getAppliedSchemesList().size(); k++) {
                    // Each applied scheme's discount is recorded as zero before the list is
                    // replaced, so totals drop those discounts. Prices are reset only when at
                    // least one scheme was applied.
                    adapter.recordDiscount(item, item.getAppliedSchemesList().get(k), 0.0);
                    adapter.invoiceLevelSchemeDiscount(item, item.getAppliedSchemesList().get(k), 0.0);
                    item.setSellingPrice(item.getPrice());
                    item.setSchemePrice(item.getPrice());
                }
                item.setAppliedSchemesList(new ArrayList<>());
            }

            if (item.getAppliedSchemesList().size() > 0) {

                if (item.getAppliedSchemesList().get(item.getAppliedSchemesList().size() - 1) instanceof SchemeApplication) {

                    SchemeBase schemeApplication = (SchemeApplication) item.getAppliedSchemesList().get(item.getAppliedSchemesList().size() - 1);

                    // The top scheme (index 0) is tried when the last applied one is clubbable or
                    // is outweighed by it. Example: top weightage 5 against last 3 tries the top
                    // scheme even if the last is not clubbable. getSchemesList must be non-empty,
                    // and weightages must parse as integers after trim or NumberFormatException is
                    // thrown.
                    if (schemeApplication.getCan_be_clubbed().equalsIgnoreCase("1") || (Integer.parseInt(item.getSchemesList().get(0).getWeightage().trim()) > Integer.parseInt(schemeApplication.getWeightage().trim()))) {

                        if (item.getSchemesList().get(0) instanceof SchemeApplication) {

                            SchemeApplication topApplication = (SchemeApplication) item.getSchemesList().get(0);
                            if (adapter.canApplyScheme(topApplication)) {
                                adapter.applyScheme(item, topApplication);
                                adapter.applyItemSchemes(item, topApplication, true);
                            }
                        } else {
                            if (adapter.allowQuantityStep) {
                                adapter.applyBuyXGetY(item, (SchemeApplicationBuyXGetY) item.getSchemesList().get(0));
                            }
                        }
                    }
                } else {
                    // For a buy-X-get-Y last scheme, only the clubbable flag is checked, not
                    // weightage.
                    if (((SchemeApplicationBuyXGetY) item.getAppliedSchemesList().get(item.getAppliedSchemesList().size() - 1)).getCan_be_clubbed().equalsIgnoreCase("1")) {

                        if (item.getSchemesList().get(0) instanceof SchemeApplication) {
                            SchemeApplication schemeApplication = (SchemeApplication) item.getSchemesList().get(0);
                            if (adapter.canApplyScheme(schemeApplication)) {
                                adapter.applyScheme(item, schemeApplication);
                                adapter.applyItemSchemes(item, schemeApplication, true);
                            }
                        } else {
                            if (adapter.allowQuantityStep) {
                                adapter.applyBuyXGetY(item, (SchemeApplicationBuyXGetY) item.getSchemesList().get(0));
                            }
                        }
                    }
                }
            } else {
                if (item.getSchemesList().get(0) instanceof SchemeApplication) {

                    SchemeApplication schemeApplication = (SchemeApplication) item.getSchemesList().get(0);
                    if (adapter.canApplyScheme(schemeApplication)) {
                        adapter.applyScheme(item, schemeApplication);
                        adapter.applyItemSchemes(item, schemeApplication, true);
                    }
                } else {
                    if (adapter.allowQuantityStep) {
                        adapter.applyBuyXGetY(item, (SchemeApplicationBuyXGetY) item.getSchemesList().get(0));
                    }
                }
            }

            // Walk the remaining schemes in order and apply those that can be clubbed or outweigh the last applied one
            while (true) {
                // While nothing is applied, schemes are tried in order with no weight checks until
                // one applies or the list ends.
                if (item.getAppliedSchemesList().size() <= 0) {
                    if (lastElement < item.getSchemesList().size() - 1) {
                        lastElement++;
                        if (item.getSchemesList().get(lastElement) instanceof SchemeApplication) {
                            SchemeApplication schemeApplication = (SchemeApplication) item.getSchemesList().get(lastElement);
                            if (adapter.canApplyScheme(schemeApplication)) {
                                adapter.applyScheme(item, schemeApplication);
                                adapter.applyItemSchemes(item, schemeApplication, true);
                            }
                            continue;
                        }
                        if (adapter.allowQuantityStep) {
                            if (adapter.discountedItems.size() > 0) {
                                if (adapter.discountedItems.get(adapter.discountedItems.size() - 1) == item) {
                                    adapter.listView.quantityLayout.setVisibility(View.GONE);
                                }
                            }
                            adapter.applyBuyXGetY(item, (SchemeApplicationBuyXGetY) item.getSchemesList().get(lastElement));
                        }
                        continue;
                    }
                    break;
                }

                // The scheme list is exhausted while a scheme is applied, so the quantity step is
                // hidden and the walk ends.
                if (lastElement >= item.getSchemesList().size() - 1) {
                    if (adapter.allowQuantityStep) {
                        adapter.listView.quantityLayout.setVisibility(View.GONE);
                    }
                    break;
                }
                lastElement++;

                SchemeBase lastSchemeApplication = item.getAppliedSchemesList().get(item.getAppliedSchemesList().size() - 1);
                // Stops at the first scheme that neither follows a clubbable last scheme nor
                // outweighs it, so later schemes in the list are never tried. Example: last
                // applied weightage 4, not clubbable, next weightage 4, so the walk ends.
                if (!lastSchemeApplication.getCan_be_clubbed().equalsIgnoreCase("1") && (Integer.parseInt(item.getSchemesList().get(lastElement).getWeightage().trim()) <= Integer.parseInt(lastSchemeApplication.getWeightage().trim()))) {
                    break;
                }

                int lastAppliedSchemeSize = item.getAppliedSchemesList().size();

                if (item.getSchemesList().get(lastElement) instanceof SchemeApplication) {
                    SchemeApplication schemeApplication = (SchemeApplication) item.getSchemesList().get(lastElement);

                    if (adapter.canApplyScheme(schemeApplication)) {
                        adapter.applyScheme(item, schemeApplication);
                        adapter.applyItemSchemes(item, schemeApplication, true);
                    }

                    // The size snapshot shows whether the call added a scheme. previousIndex is
                    // then the scheme that was last before this call.
                    if (lastAppliedSchemeSize < item.getAppliedSchemesList().size()) {
                        int previousIndex = lastAppliedSchemeSize - 1;
                        SchemeBase appliedScheme1 = item.getAppliedSchemesList().get(previousIndex);
                        SchemeBase appliedScheme = item.getAppliedSchemesList().get(item.getAppliedSchemesList().size() - 1);
                        // The newly applied scheme outweighs the previous one, so the previous one is removed
                        if (Integer.parseInt(appliedScheme1.getWeightage().trim()) < Integer.parseInt(appliedScheme.getWeightage().trim())) {
                            if (item.getAppliedSchemesList().get(previousIndex) instanceof SchemeApplication) {
                                adapter.reapplySchemes(((SchemeApplication) item.getAppliedSchemesList().get(previousIndex)).getRule().getCondition(), (SchemeApplication) item.getAppliedSchemesList().get(previousIndex), true);
                                adapter.listView.runOnUiThread(new DelegatingRunnable(adapter));
                                break;
                            }
                            adapter.removeScheme(((SchemeApplicationBuyXGetY) item.getAppliedSchemesList().get(previousIndex)).getRule().getX().getCondition(), (SchemeApplicationBuyXGetY) item.getAppliedSchemesList().get(previousIndex), true);
                            adapter.listView.runOnUiThread(new DelegatingRunnable(adapter));
                            break;
                        }
                    }
                } else {
                    if (adapter.allowQuantityStep) {
                        if (adapter.discountedItems.size() > 0) {
                            if (adapter.discountedItems.get(adapter.discountedItems.size() - 1) == item) {
                                adapter.listView.quantityLayout.setVisibility(View.GONE);
                            }
                        }
                        adapter.applyBuyXGetY(item, (SchemeApplicationBuyXGetY) item.getSchemesList().get(lastElement));
                    }

                    if (adapter.allowQuantityStep && lastAppliedSchemeSize < item.getAppliedSchemesList().size()) {
                        int previousIndex = lastAppliedSchemeSize - 1;
                        SchemeBase appliedScheme1 = item.getAppliedSchemesList().get(previousIndex);
                        SchemeBase appliedScheme = item.getAppliedSchemesList().get(item.getAppliedSchemesList().size() - 1);
                        if (Integer.parseInt(appliedScheme1.getWeightage().trim()) < Integer.parseInt(appliedScheme.getWeightage().trim())) {
                            if (item.getAppliedSchemesList().get(previousIndex) instanceof SchemeApplication) {
                                adapter.reapplySchemes(((SchemeApplication) item.getAppliedSchemesList().get(previousIndex)).getRule().getCondition(), (SchemeApplication) item.getAppliedSchemesList().get(previousIndex), true);
                                adapter.listView.runOnUiThread(new DelegatingRunnable(adapter));
                                break;
                            }
                            adapter.removeScheme(((SchemeApplicationBuyXGetY) item.getAppliedSchemesList().get(previousIndex)).getRule().getX().getCondition(), (SchemeApplicationBuyXGetY) item.getAppliedSchemesList().get(previousIndex), true);
                            adapter.listView.runOnUiThread(new DelegatingRunnable(adapter));
                            break;
                        }
                    }
                }
            }
        }
        // Runs even when the scheme block above was skipped, so the quantity layout is hidden
        // whenever this item is the last discounted one.
        if (adapter.discountedItems.size() > 0 && adapter.discountedItems.get(adapter.discountedItems.size() - 1) == item) {
            if (adapter.allowQuantityStep) {
                adapter.listView.quantityLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Replaces the quantity label with an editable field that starts with the same text, then
     * opens the keyboard. Nothing happens when the field is disabled.
     */
    public static void showQuantityInput(CartSchemeAdapter adapter, ChildViewHolder holder, View view) {
        Objects.requireNonNull(adapter);
        if (holder.quantityInput.isEnabled()) {
            holder.quantityView.setVisibility(View.GONE);
            holder.quantityInput.setText(holder.quantityView.getText().toString());
            holder.quantityInput.setVisibility(View.VISIBLE);
            holder.quantityInput.requestFocus();
            ((InputMethodManager) adapter.listView.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(holder.quantityInput, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void restoreInputFocus(CartSchemeAdapter adapter) {
        EditText focusedInput = adapter.focusedInput;
        // The stored input is refocused only while it still carries the id recorded for it.
        // allowDecimalQuantity is unboxed here and must not be null.
        if (focusedInput != null && focusedInput.getId() == adapter.focusedInputId) {
            adapter.focusedInput.requestFocus();
            if (adapter.allowDecimalQuantity) {
                adapter.focusedInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            } else {
                adapter.focusedInput.setInputType(InputType.TYPE_CLASS_NUMBER);
            }
            // Places the cursor after the existing text so typing appends.
            adapter.focusedInput.setSelection(adapter.focusedInput.getText().length());
            InputMethodManager inputMethodManager = (InputMethodManager) adapter.listView.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.showSoftInput(adapter.focusedInput, InputMethodManager.SHOW_FORCED);
            }
        }
        // Drops the reference once the input has lost focus. -1 marks that no input is remembered.
        if (adapter.focusedInput != null && !adapter.focusedInput.isFocused()) {
            adapter.focusedInput = null;
            adapter.focusedInputId = -1;
        }
    }

    public static void showAppliedSchemes(CartSchemeAdapter adapter, ProductLineItem item) {
        Objects.requireNonNull(adapter);
        Intent intent = new Intent(adapter.listView, AppliedSchemeDialogActivity.class);
        // Brings an existing instance of the dialog activity to the front rather than stacking a
        // new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("scheme_list", item.getAppliedSchemesList());
        adapter.listView.startActivity(intent);
    }

    // A scheme cannot be applied when one of its SKUs already carries a heavier, non-clubbable scheme
    private boolean canApplyScheme(SchemeApplication schemeApplication) {
        // Collects every non-empty SKU from the scheme's nested rule conditions.
        ArrayList<String> skus = new ArrayList<>();
        ArrayList<RuleConditionScheme> conditions = schemeApplication.getRule().getCondition();
        for (int i = 0; i < conditions.size(); i++) {
            ArrayList<InnerRuleConditionScheme> innerConditions = conditions.get(i).getCondition();
            for (int j = 0; j < innerConditions.size(); j++) {
                if (!TextUtils.isEmpty(innerConditions.get(j).getSku())) {
                    skus.add(innerConditions.get(j).getSku());
                }
            }
        }
        for (int i = 0; i < skus.size(); i++) {
            for (int j = 0; j < cartItems.size(); j++) {
                String sku = skus.get(i);
                StringBuilder builder = new StringBuilder();
                // Only the first cart item matching each SKU is checked, because of the break
                // below. Only that item's last applied scheme counts, and only if it is a
                // SchemeApplication.
                if (!TextHelpers.matchesProductId(cartItems.get(j), builder, "", sku)) {
                    continue;
                }
                ProductLineItem cartItem = cartItems.get(j);
                if (cartItem.getAppliedSchemesList().size() > 0 && cartItem.getAppliedSchemesList()
                        .get(cartItem.getAppliedSchemesList().size() - 1) instanceof SchemeApplication) {
                    SchemeBase appliedScheme = (SchemeApplication) cartItem.getAppliedSchemesList()
                            .get(cartItem.getAppliedSchemesList().size() - 1);
                    // A scheme never blocks itself (same id), and a clubbable scheme never blocks.
                    // Equal weight does block because the test is >=. Example: applied weightage
                    // 3, not clubbable, against candidate 3 returns false.
                    if (!schemeApplication.getId().equals(appliedScheme.getId()) && !appliedScheme.getCan_be_clubbed().equalsIgnoreCase("1")
                            && Integer.parseInt(appliedScheme.getWeightage().trim())
                            >= Integer.parseInt(schemeApplication.getWeightage().trim())) {
                        return false;
                    }
                }
                break;
            }
        }
        return true;
    }

    public static void openSkuDetail(CartSchemeAdapter adapter, ChildViewHolder holder, ProductLineItem item, View view) {
        Objects.requireNonNull(adapter);
        Intent intent = new Intent(adapter.listView, SkuDetailActivity.class);
        // Remembers the quantity field of the row that opened the detail screen: updateQuantityView
        // writes the quantity the detail returns into it, which its watcher applies as typed.
        adapter.headerText = holder.quantityInput;
        intent.putExtra("product_item", item);
        intent.putExtra("FromScreen", "take_order_screen");
        intent.putExtra("show_convertor", true);
        // The row image is the shared element for the transition, keyed by the list_to_detail
        // string. The result returns with request code 8811.
        Pair<View, String> pair = Pair.create(holder.productImageView, adapter.listView.getString(R.string.list_to_detail));
        ActivityOptionsCompat compat = ActivityOptionsCompat.makeSceneTransitionAnimation(adapter.listView, pair);
        adapter.listView.startActivityForResult(intent, 8811, compat.toBundle());
    }

    public int lastGroupPosition;

    public int lastChildPosition;

    HashMap<Integer, ProductLineItem> lineItemsById = new HashMap<>();

    Double subtotalAlt;

    private Handler handler;

    public Map<String, Triple<String, String, String>> triplesByKey;

    /**
     * Binds one product row and attaches its listeners. Views are reused, so every visibility,
     * enabled state and filter is set explicitly on both branches.
     */
    @SuppressLint("ClickableViewAccessibility")
    private View bindItemView(ProductLineItem data, View row, String collapsedGroupKey, ChildViewHolder holder, boolean precomputedIsGroupHeader) {

        // Group rows are recognised by "Group_" in the key. The flag also hides the stock warning
        // and is passed to the info screen.
        boolean hasRowKey = collapsedGroupKey.contains("Group_");

        // For group rows in Combined Inventory the stock views stay INVISIBLE rather than GONE, so
        // they keep their space.
        if (hasRowKey && !TextUtils.isEmpty(beatRouteId) && beatRouteId.equals("Combined Inventory")) {
            holder.styleRow.setVisibility(View.INVISIBLE);
            holder.distributorStockView.setVisibility(View.INVISIBLE);
            holder.retailerStockView.setVisibility(View.INVISIBLE);
        } else {
            if (showVanStock && hasVanStock) {
                holder.styleRow.setVisibility(View.VISIBLE);
            } else {
                holder.styleRow.setVisibility(View.GONE);
            }
            holder.distributorStockView.setVisibility(View.VISIBLE);
            holder.retailerStockView.setVisibility(View.VISIBLE);
        }
        holder.groupDividerView.setVisibility(View.GONE);

        if (precomputedIsGroupHeader) {
            holder.groupDividerView.setVisibility(View.VISIBLE);
        } else {
            holder.groupDividerView.setVisibility(View.GONE);
        }

        final ChildViewHolder holder4 = holder;

        refreshMarginText(data, holder4);

        holder.descriptionView.setText(data.getProduct().getDescription());

        if (holder.quantityWatcher != null) {
            holder.quantityInput.removeTextChangedListener(holder.quantityWatcher);
        }
        holder.quantityWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable s) {
                String changedValue = s.toString();

                // Van sales: the quantity cannot go above the van stock.
                if (isVanSales && AppController.getUserType().equalsIgnoreCase("2")
                        && showPoStock.equalsIgnoreCase("1")) {
                    try {
                        double changedQuantity = Double.parseDouble(changedValue);

                        // The tags set further down are the plain product id for main rows and the
                        // id plus "F" for free rows. So parseInt throws on a free row's tag, the
                        // catch below swallows it, and the van-stock cap never applies to free
                        // rows.
                        if (Integer.parseInt((String) holder4.quantityInput.getTag()) == (data.getProduct().getId())) {
                            if (!TextUtils.isEmpty(data.getProduct().getVan_stock())) {
                                if (Double.parseDouble(data.getProduct().getVan_stock()) >= 0) {
                                    if (listView instanceof ProductListView && listView.isDirty
                                            && changedQuantity > data.getOrderQuantity()) {
                                        String limitedValue = String.valueOf((int) data.getOrderQuantity());
                                        // setText here runs this watcher again with the capped
                                        // text. The nested pass sees a value no longer above the
                                        // cap, so it does not recurse further. The int cast
                                        // truncates, so an order quantity of 7.5 is shown as "7".
                                        holder4.quantityInput.setText(limitedValue);
                                        holder4.quantityInput.setSelection(limitedValue.length());
                                        changedValue = String.valueOf(data.getOrderQuantity());
                                        holder4.checkIcon.setClickable(false);
                                        holder4.checkIcon.setEnabled(false);
                                        holder4.quantityInput.setEnabled(true);
                                        holder4.checkIcon.setColorFilter(listView.getResources().getColor(R.color.tranceparent_gray));
                                        Utils.getInstance().showShortToast(listView,
                                                listView.getResources().getString(R.string.max_inventory_stock) +
                                                        data.getProduct().getVan_stock());
                                    } else if (changedQuantity > Double.parseDouble(data.getProduct().getVan_stock())) {
                                        // The cap is the van stock truncated to an int, so a stock
                                        // of 4.5 allows at most "4".
                                        String limitedValue = String.valueOf((int) (Double.parseDouble(data.getProduct().getVan_stock())));
                                        holder4.quantityInput.setText(limitedValue);
                                        holder4.quantityInput.setSelection(limitedValue.length());
                                        changedValue = String.valueOf(data.getQuantity());
                                        holder4.checkIcon.setClickable(false);
                                        holder4.checkIcon.setEnabled(false);
                                        holder4.quantityInput.setEnabled(true);
                                        holder4.checkIcon.setColorFilter(listView.getResources().getColor(R.color.tranceparent_gray));
                                        Utils.getInstance().showShortToast(listView,
                                                listView.getResources().getString(R.string.max_inventory_stock) +
                                                        data.getProduct().getVan_stock());
                                    } else {
                                        holder4.checkIcon.setEnabled(true);
                                        holder4.checkIcon.setColorFilter(listView.getResources().getColor(R.color.transparent));
                                        holder4.quantityInput.setEnabled(true);
                                        holder4.checkIcon.setClickable(true);
                                    }
                                }
                            } else {
                                holder4.checkIcon.setEnabled(true);
                                holder4.checkIcon.setColorFilter(listView.getResources().getColor(R.color.transparent));
                                holder4.quantityInput.setEnabled(true);
                                holder4.checkIcon.setClickable(true);
                            }
                        }

                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }

                currentMargin = 0;

                // Cap the quantity at the ordered quantity.
                if (listView.isOffline && !TextUtils.isEmpty(changedValue.trim()) && !changedValue.trim().equals(".")) {
                    double changedQuantity = Double.parseDouble(changedValue);
                    double tempQuantity = Double.parseDouble(utils.formatCurrency(data.getTempOrderQuantity(), false));
                    if (changedQuantity > tempQuantity) {
                        changedValue = "" + tempQuantity;

                    }
                }

                // An empty field or a lone "." stops here, before any parse below.
                if (TextUtils.isEmpty(changedValue.trim())) {
                    return;
                }
                if (changedValue.trim().equals(".")) {
                    return;
                }

                // Track the focused editor.
                if (holder4.quantityInput.isFocused()) {
                    searchField = holder4.quantityInput;
                    focusedInput = holder4.quantityInput;
                    focusedInputId = holder4.quantityInput.getId();
                }

                // A positive quantity marks the product in expandedIds. A zero for a product that
                // never had a positive quantity only restarts the timer and stops, so it never
                // enters the cart. Negative values fall through.
                if (Double.parseDouble(changedValue) > 0) {
                    expandedIds.add(data.getProduct().getId());
                } else if (Double.parseDouble(changedValue) == 0) {
                    if (!SharedFunctions.containsProductId(data, expandedIds)) {
                        restartTimer(CartSchemeAdapter.this);
                        return;
                    }
                }

                String tag = (String) holder4.quantityInput.getTag();

                if (listView.isOffline) {
                    // On screen type "4", already dispatched units count toward the order. For
                    // example, 3 dispatched plus 7 typed equals an order of 10, so increment and
                    // input are locked.
                    boolean fullyDispatched = false;
                    if (listView.screenType.equals("4")) {
                        double quantity = Double.parseDouble(changedValue);
                        quantity = data.getAlreadyDispatchedQty() + quantity;
                        if (quantity == data.getTempOrderQuantity()) {
                            holder4.checkIcon.setClickable(false);
                            holder4.checkIcon.setEnabled(false);
                            holder4.checkIcon.setColorFilter(listView.getResources().getColor(R.color.tranceparent_gray));
                            holder4.quantityInput.setEnabled(false);
                            fullyDispatched = true;
                        }
                    }

                    // Otherwise the row locks only when the typed quantity alone equals the
                    // rounded ordered quantity.
                    if (!fullyDispatched) {
                        if (Double.parseDouble(changedValue) == Double.parseDouble(utils.formatCurrency(data.getTempOrderQuantity(), false))) {
                            holder4.checkIcon.setClickable(false);
                            holder4.checkIcon.setEnabled(false);
                            holder4.checkIcon.setColorFilter(listView.getResources().getColor(R.color.tranceparent_gray));
                            holder4.quantityInput.setEnabled(false);
                        } else {
                            holder4.checkIcon.setClickable(true);
                            holder4.checkIcon.setEnabled(true);
                            holder4.quantityInput.setEnabled(true);
                            holder4.checkIcon.setColorFilter(listView.getResources().getColor(R.color.transparent));
                        }
                    }
                }

                // Runs only while the input text is white. The highlight is cleared when the
                // suggested order is 0, or below 4 with a quantity up to the suggestion plus 5, or
                // when the quantity is at most twice the suggestion. For example, a suggestion of
                // 3 allows up to 8, and a suggestion of 10 allows up to 20, while 21 keeps the
                // warning.
                if (holder4.quantityInput.getCurrentTextColor() == Color.parseColor("#FFFFFF")) {
                    try {
                        // Clear the warning highlight once the quantity is back within the proposed order range.
                        for (ProductLineItem i : items) {
                            Product product = i.getProduct();

                            if (Integer.parseInt(tag) == product.getId() && !TextUtils.isEmpty(product.getSuggestOrder())) {
                                if (Double.parseDouble(product.getSuggestOrder()) == 0) {
                                    holder4.infoIcon2.setVisibility(View.GONE);
                                    holder4.quantityInput.setBackgroundColor(Color.parseColor("#00000000"));
                                    holder4.quantityInput.setTextColor(Color.parseColor("#048DDA"));
                                    break;
                                }
                                if (Double.parseDouble(product.getSuggestOrder()) < 4
                                        && Double.parseDouble(changedValue) <= Double.parseDouble(product.getSuggestOrder()) + 5) {
                                    holder4.infoIcon2.setVisibility(View.GONE);
                                    holder4.quantityInput.setBackgroundColor(Color.parseColor("#00000000"));
                                    holder4.quantityInput.setTextColor(Color.parseColor("#048DDA"));
                                    break;
                                }
                                if (Double.parseDouble(changedValue) <= Double.parseDouble(product.getSuggestOrder()) * 2) {
                                    holder4.infoIcon2.setVisibility(View.GONE);
                                    holder4.quantityInput.setBackgroundColor(Color.parseColor("#00000000"));
                                    holder4.quantityInput.setTextColor(Color.parseColor("#048DDA"));
                                    break;
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                anchorItem = data;

                StringBuilder builder = new StringBuilder();
                // Only a main row whose tag still matches this item is processed, and only while
                // the list is not expanded. Free rows (non-empty parent scheme list) are
                // display-only.
                if (TextHelpers.matchesProductId(data, builder, "", tag)
                        && data.getParentSchemeList().size() == 0 && !listView.isExpanded) {
                    // A pending refresh is cancelled so it does not fire mid-edit. restartTimer is
                    // called again after the update.
                    if (refreshTimer != null)
                        refreshTimer.cancel();

                    try {
                        // Editing s here re-enters the watcher with the new text, while
                        // changedValue keeps the old string for the rest of this pass. "05"
                        // becomes "5", but "0." is kept so a decimal can be typed. "5." becomes
                        // "5" when decimal quantities are off.
                        if (changedValue.length() == 0) {
                            s.clear();
                            s.append("0");
                        } else if (changedValue.length() == 2 && changedValue.startsWith("0")) {
                            if (!changedValue.endsWith("."))
                                s.delete(0, 1);
                        } else if (changedValue.length() == 2 && !allowDecimalQuantity && changedValue.endsWith(".")) {
                            s.delete(1, 2);
                        }

                        if (data.getAppliedSchemesList().size() > 0) {
                            for (int i = 0; i < data.getAppliedSchemesList().size(); i++) {
                                SchemeBase schemeBase = data.getAppliedSchemesList().get(i);
                                if (schemeBase instanceof SchemeApplication) {
                                    holder4.infoButton.setVisibility(View.VISIBLE);
                                    holder4.materialView.setVisibility(View.VISIBLE);
                                    holder4.materialView.setText("" + roundTo(data.getSchemePrice(), 2));
                                    holder4.discountView2.setVisibility(View.GONE);
                                    holder4.discountView2.setText(data.getSchemesList().get(0).getDiscount() + "%");
                                    holder4.capView.setVisibility(View.GONE);
                                    holder4.capView.setText("(" + data.getSchemesList().get(0).getMax_discount_value() + ")");

                                    break;
                                }
                            }

                        } else {
                            holder4.infoButton.setVisibility(View.GONE);
                        }

                        // Any entry with the same product id is removed, then this item, and the
                        // item is added back below. This keeps cartItems at one entry per product
                        // id, always the current object.
                        for (int c = 0; c < cartItems.size(); c++) {
                            ProductLineItem pli = cartItems.get(c);
                            if (pli.getProduct().getId() == data.getProduct().getId()) {
                                cartItems.remove(pli);
                                break;
                            }
                        }

                        cartItems.remove(data);

                        // Captured before the quantity is overwritten. The comparison below uses
                        // it to reapply schemes only when the quantity really changed.
                        anchorQuantity = data.getQuantity();
                        if (listView.isOffline) {
                            data.setTemp_quantity(data.getQuantity());
                        }

                        // A non-zero temp quantity is kept unless the text differs from its
                        // formatted form. For example, with a temp quantity of 5, the text "5"
                        // keeps 5 and "6" sets 6. Offline, temp quantity was just set to the
                        // current quantity, so this compares against the value before the edit.
                        if (data.getTemp_quantity() != 0.0) {
                            data.setQuantity(data.getTemp_quantity());
                            if (!changedValue.equalsIgnoreCase(currencyFormat.format(data.getTemp_quantity()))) {
                                data.setQuantity(Double.parseDouble(changedValue));
                            }

                        } else {
                            data.setQuantity(Double.parseDouble(changedValue));
                        }

                        double quantity = data.getQuantity();

                        cartItems.add(data);

                        // Schemes are recalculated only on a real quantity change, or when a draft
                        // quantity was applied. discountedItems is cleared first so stale results
                        // are not mixed in. Free rows never trigger a recalculation.
                        if ((anchorQuantity != quantity) || data.isDraftOrderQuantityApplied()) {
                            discountedItems.clear();
                            if (data.getSchemesList().size() > 0 && data.getParentSchemeList().size() == 0) {
                                applySchemes(CartSchemeAdapter.this, data);
                            }
                        }

                        if (data.getQuantity() == 0) {
                            cartItems.remove(data);
                            if (listView instanceof ProductListView) {
                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                                    // On API 26 and later removeIf drops every matching entry. The
                                    // older loop removes only the first match and must break right
                                    // away, because removing during a for-each would throw
                                    // ConcurrentModificationException on the next step.
                                    listView.cartItems.removeIf(new DuplicateFilter(data, 1));
                                } else {
                                    for (ProductLineItem pli : listView.cartItems) {
                                        if (pli.getProduct().getId() == data.getProduct().getId()) {
                                            listView.cartItems.remove(pli);
                                            break;
                                        }
                                    }
                                }
                            }
                        } else {
                            if (listView instanceof ProductListView) {
                                boolean isPliAvailable = false;
                                for (ProductLineItem pli : listView.cartItems) {
                                    if (pli.getProduct().getId() == data.getProduct().getId()) {
                                        isPliAvailable = true;

                                        // The selling price copied into the list's cart depends on
                                        // the mode. Draft mode uses the list price, a disabled
                                        // price edit uses the scheme price, and otherwise the
                                        // edited selling price is used. An empty SKU type on the
                                        // item keeps the cart entry's existing type.
                                        if (isDraftMode) {
                                            pli.setSellingPrice(data.getPrice());
                                        } else if (priceEditDisabled) {
                                            pli.setSellingPrice(data.getSchemePrice());
                                        } else {
                                            pli.setSellingPrice(data.getSellingPrice());
                                        }
                                        pli.setSkuType(data.getSkuType().isEmpty() ? pli.getSkuType() : data.getSkuType());

                                        pli.setQuantity(data.getQuantity());
                                        break;
                                    }
                                }
                                if (!isPliAvailable) {
                                    listView.cartItems.add(data);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    refreshMarginText(data, holder4);

                    restartTimer(CartSchemeAdapter.this);
                }
            }
        };
        holder.quantityInput.addTextChangedListener(holder.quantityWatcher);

        String listViewUrl = "";
        if (!TextUtils.isEmpty(data.getProduct().getImage())) {
            holder.productImageView.setImageResource(R.drawable.ic_list_sku_ract_image_available_default);

            if (!TextUtils.isEmpty(data.getProduct().getPreSignedS3Url())) {
                listViewUrl = data.getProduct().getPreSignedS3Url();
                imageLoader.loadHolderImage(listViewUrl, holder4.productImageView, holder4, data);

            } else {
                String fileName = data.getProduct().getImage();
                String sku_id = Helpers.productIdString(data);
                Utils.getInstance().fetchS3Url(listView, "sku", fileName,
                        sku_id, data, holder4, "image");
            }
        } else {
            holder.productImageView.setImageResource(R.drawable.ic_list_sku_ract_image_default);
        }

        holder.priceInput.clearFocus();
        holder.quantityInput.clearFocus();

        // Offline main rows: a row linked to parent schemes cannot be edited, and any other row is
        // limited to 0 through the rounded ordered quantity.
        if (listView.isOffline && ListUtils.isEmpty(data.getParentSchemeList())) {
            if (!TextUtils.isEmpty(data.getParentSchemeIds())) {
                holder4.quantityInput.setEnabled(false);
            } else {
                holder4.quantityInput.setFilters(new InputFilter[]{new InputRangeFilter(0, Double.parseDouble(utils.formatCurrency(data.getTempOrderQuantity(), false)), true)});
            }
        }

        final boolean isMproperty = data.isMproperty();
        final boolean isCheck = data.isCheck();

        // The orange color and the warning icon mark an mproperty row while discountAmount2 is
        // positive.
        if (isMproperty && listView.discountAmount2 > 0) {
            holder.quantityInput.setTextColor(Color.parseColor("#F58220"));
            holder.infoIcon2.setVisibility(View.VISIBLE);
        } else {
            holder.quantityInput.setTextColor(Color.parseColor("#048DDA"));
            holder.infoIcon2.setVisibility(View.GONE);

        }

        // For a checked row, the quantity compared with distributor stock includes the free rows
        // of the same product in the order cart. For example, 4 ordered plus 2 free is compared as
        // 6. Online the warning is shown for every checked row, and the sum is compared only
        // offline.
        if (isCheck && showDsStock && !hasRowKey) {
            if (isMproperty) {
                holder4.infoIcon2.setVisibility(View.GONE);
            }
            double quantity = data.getQuantity();
            if (data.getParentSchemeList().size() == 0) {
                for (int i1 = 0; i1 < OrderCart.getLineItems().size(); i1++) {
                    ProductLineItem itemCart = OrderCart.getLineItems().get(i1);
                    if (data.getProduct().getId() == itemCart.getProduct().getId() && (!itemCart.getParentSchemeList().isEmpty())) {
                        quantity = quantity + itemCart.getQuantity();
                    }

                }
            }

            if (!listView.isOffline) {
                if (showPoStock.equals("1") &&
                        AppController.getUserType().equals("2")) {
                    holder4.discountView.setText(listView.getString(R.string.van_stock_more_than_current_stock, AppController.getInstance().getDistributorLabel()));
                } else {
                    holder4.discountView.setText(listView.getString(R.string.distributor_stock_more_than_current_stock, AppController.getInstance().getDistributorLabel()));
                }
                holder4.errorLayout.setVisibility(View.VISIBLE);
                holder.quantityInput.setTextColor(Color.parseColor("#F58220"));
            } else if (data.getDistributor_inventory() < quantity) {
                holder4.discountView.setText(listView.getString(R.string.van_stock_more_than_current_stock, AppController.getInstance().getDistributorLabel()));
                holder4.errorLayout.setVisibility(View.VISIBLE);
                holder.quantityInput.setTextColor(Color.parseColor("#F58220"));
            } else {
                holder4.errorLayout.setVisibility(View.GONE);
                holder.quantityInput.setTextColor(Color.parseColor("#048DDA"));
            }

        } else {
            holder4.errorLayout.setVisibility(View.GONE);
            holder.quantityInput.setTextColor(Color.parseColor("#048DDA"));
            // Collapsed view: the bottom action is first re-enabled when this row is the first
            // item of matching kind (main or free). It is then greyed out if the summed quantity
            // exceeds stock. Requires items to be non-empty here, since items.get(0) is read.
            if (collapsed && showDsStock) {
                boolean parentSchemeList = items.get(0).getParentSchemeList().size() != 0;
                if (!parentSchemeList) {
                    if (data.getProduct().getId() == items.get(0).getProduct().getId() && data.getParentSchemeList().size() == 0) {
                        listView.bottomLayout2.setBackgroundColor(ContextCompat.getColor(listView, R.color.color_primary_orange));
                        listView.bottomLayout2.setClickable(true);
                    }
                } else {
                    if (data.getProduct().getId() == items.get(0).getProduct().getId() && data.getParentSchemeList().size() != 0) {
                        listView.bottomLayout2.setBackgroundColor(ContextCompat.getColor(listView, R.color.color_primary_orange));
                        listView.bottomLayout2.setClickable(true);
                    }
                }
                double quantity = data.getQuantity();
                if (data.getParentSchemeList().size() == 0) {
                    for (int i1 = 0; i1 < items.size(); i1++) {
                        ProductLineItem itemCart = items.get(i1);
                        if (data.getProduct().getId() == itemCart.getProduct().getId() && (itemCart.getParentSchemeList().size() != 0)) {
                            quantity = quantity + itemCart.getQuantity();
                        }

                    }
                }
                if (showPoStock.equals("1") &&
                        AppController.getUserType().equals("2")) {
                    if (!TextUtils.isEmpty(data.getProduct().getVan_stock())) {
                        if (quantity > Double.parseDouble(data.getProduct().getVan_stock())) {
                            listView.bottomLayout2.setClickable(false);
                            listView.bottomLayout2.setBackgroundColor(ContextCompat.getColor(listView, R.color.light_gray));

                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(data.getProduct().getDistributorStock())) {
                        if (!AppHelpers2.hasNoConvertRate(data)) {
                            // Distributor stock is converted into the selling unit before
                            // comparing. For example, a stock of 24 with a convert rate of 12
                            // allows 2, so a quantity of 3 disables the action. A stock of 0 or
                            // less disables it regardless of quantity.
                            if (quantity > Double.parseDouble(data.getProduct().getDistributorStock()) /
                                    Double.parseDouble(data.getSauom().getConvertRate())
                                    || Double.parseDouble(data.getProduct().getDistributorStock()) <= 0) {
                                listView.bottomLayout2.setClickable(false);

                                listView.bottomLayout2.setBackgroundColor(ContextCompat.getColor(listView, R.color.light_gray));

                            }
                        } else {
                            if (quantity > Double.parseDouble(data.getProduct().getDistributorStock())) {
                                listView.bottomLayout2.setClickable(false);

                                listView.bottomLayout2.setBackgroundColor(ContextCompat.getColor(listView, R.color.light_gray));

                            }
                        }
                    }

                }

            }
        }


        // tagging to uniquely identify each row along with main and child
        if (data.getParentSchemeList().size() == 0) {
            // Main rows are tagged with the bare product id and free scheme rows with the id plus
            // "F". The text watchers compare this tag with the bound item, so a watcher only acts
            // while the input still shows that item. A main row and its free row for the same
            // product never match each other.
            holder4.quantityInput.setTag("" + data.getProduct().getId());
            holder4.priceInput.setTag("" + data.getProduct().getId());
        } else {
            holder4.quantityInput.setTag(data.getProduct().getId() + "F");
            holder4.priceInput.setTag(data.getProduct().getId() + "F");
        }

        if (listView instanceof ProductListView &&
                !TextUtils.isEmpty(data.getProduct().getAlt_uom()) &&
                !TextUtils.isEmpty(data.getProduct().getConversion_rate())) {

            // In van sales the alternate unit is hidden once van stock is 0 or less.
            if (!TextUtils.isEmpty(data.getProduct().getVan_stock()) &&
                    Double.parseDouble(data.getProduct().getVan_stock()) <= 0 &&
                    isVanSales) {
                holder.footerView.setVisibility(View.GONE);
            } else {
                holder.footerView.setVisibility(View.VISIBLE);
            }

            if (!TextUtils.isEmpty(data.getSellingAUOM())) {
                holder.footerView.setText(data.getSellingAUOM());
            } else {
                holder.footerView.setText(data.getProduct().getUom());
            }

            if (data.getParentSchemeList().size() > 0) {
                holder.footerView.setVisibility(View.GONE);
            }

        } else {
            holder.footerView.setVisibility(View.GONE);
        }

        if (isVanSales) {
            if (showPoStock.equalsIgnoreCase("1")) {
                if (showVanStock && AppController.getUserType().equals("2")) {

                    if (AppStrategies.containsProductItem(data, listView.productById)) {
                        String stock = data.getProduct().getVan_stock();
                        if (hasRowKey && !TextUtils.isEmpty(beatRouteId) && beatRouteId.equals("Combined Inventory")) {
                            holder4.notAvailableLayout.setVisibility(View.GONE);
                            holder4.orderDetailsLayout.setVisibility(View.VISIBLE);
                        } else if (hasRowKey && !TextUtils.isEmpty(beatRouteId) && !beatRouteId.equals("Combined Inventory")) {
                            if (!TextUtils.isEmpty(stock) && Double.parseDouble(stock) > 0) {
                                holder4.notAvailableLayout.setVisibility(View.GONE);
                                holder4.orderDetailsLayout.setVisibility(View.VISIBLE);
                            } else {
                                holder4.notAvailableLayout.setVisibility(View.VISIBLE);
                                holder4.orderDetailsLayout.setVisibility(View.GONE);
                            }
                        } else {
                            if (!TextUtils.isEmpty(stock) && Double.parseDouble(stock) > 0) {
                                holder4.notAvailableLayout.setVisibility(View.GONE);
                                holder4.orderDetailsLayout.setVisibility(View.VISIBLE);
                            } else {
                                holder4.notAvailableLayout.setVisibility(View.VISIBLE);
                                holder4.orderDetailsLayout.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        holder4.notAvailableLayout.setVisibility(View.VISIBLE);
                        holder4.orderDetailsLayout.setVisibility(View.GONE);
                        holder4.footerView.setVisibility(View.GONE);
                    }
                }

            }
        }
        // Only RSUOM units set the selling-unit default. A subtype list such as "A , B" splits to
        // ["A","B"], and the first entry matching the retailer subtype, or an empty entry,
        // applies. That break leaves only the inner loop, so a later RSUOM unit can overwrite the
        // default. An RSUOM unit without subtypes applies and ends the search.
        if (ListUtils.isNotEmpty(data.getProduct().getSauoms())) {
            for (Sauom sauom : data.getProduct().getSauoms()) {
                if (sauom.getSku_type().equalsIgnoreCase("RSUOM")) {
                    String subType = sauom.getSubtype();
                    if (!TextUtils.isEmpty(subType)) {
                        String[] subtypeArray = subType.split("\\s*,\\s*");
                        List<String> subTypeList = Arrays.asList(subtypeArray);

                        for (String st : subTypeList) {
                            if (st.equalsIgnoreCase(retailer.retailer_subtype) ||
                                    TextUtils.isEmpty(st)) {
                                data.getProduct().setSellingUnitDefault(sauom.getDefault());
                                break;
                            }
                        }
                    } else {
                        data.getProduct().setSellingUnitDefault(sauom.getDefault());
                        break;
                    }
                }

            }

        }
        if (data.getProduct().isSellingUnitDefault()) {
            holder.footerView.setVisibility(View.GONE);
        }
        // The scheme flag is text, and the literal "null" means no scheme.
        if (!data.getProduct().getScheme().equalsIgnoreCase("null")) {

            if (data.getProduct().getScheme().equalsIgnoreCase("true")) {
                holder.infoIcon.setVisibility(View.VISIBLE);
            } else {
                holder.infoIcon.setVisibility(View.GONE);
            }

        } else {
            holder.infoIcon.setVisibility(View.GONE);
        }

        holder.descriptionView.setText(data.getProduct().getDescription());


        if (data.isDraftOrderQuantityApplied() && listView.isCopyOrder && !listView.editOrderMode) {
            holder4.copiedView.setVisibility(View.VISIBLE);
        } else {
            holder4.copiedView.setVisibility(View.GONE);
        }

        // A negative base price marks an unknown price and shows "---".
        if (data.getBaseprice() < 0) {
            holder4.brandView.setText("---");
            holder4.materialView.setText("---");
        } else {
            if (!TextUtils.isEmpty(data.getProduct().getUom())) {
                holder.brandView.setText(currencySymbol + utils.formatCurrency(roundTo(data.getPrice(), 2), false) + "/" + data.getProduct().getUom());
            } else {
                holder.brandView.setText(currencySymbol + utils.formatCurrency(roundTo(data.getPrice(), 2), false));
            }

            // A SchemeApplication strikes through the base price and ends the loop. For other
            // schemes, a zero scheme or selling price on a main row falls back to the list price,
            // and the discount breakup is reset. Free rows are also struck through.
            if (data.getAppliedSchemesList().size() > 0) {
                for (int i = 0; i < data.getAppliedSchemesList().size(); i++) {
                    SchemeBase schemeBase = data.getAppliedSchemesList().get(i);
                    if (schemeBase instanceof SchemeApplication) {
                        holder4.discountView2.setVisibility(View.GONE);
                        holder4.capView.setVisibility(View.GONE);
                        holder.brandView.setPaintFlags(holder.brandView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        break;
                    } else {

                        holder4.discountView2.setVisibility(View.GONE);
                        holder4.capView.setVisibility(View.GONE);
                        holder.brandView.setPaintFlags(holder.brandView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                        if (data.getSchemePrice() == 0 && data.getParentSchemeList().size() == 0) {
                            data.setSchemePrice(data.getPrice());
                            data.setDiscountBreakUp(new HashMap<>());
                        }
                        if (data.getSellingPrice() == 0 && data.getParentSchemeList().size() == 0) {
                            data.setSellingPrice(data.getPrice());
                        }
                        // Free scheme rows show the base price struck through.
                        if (data.getParentSchemeList().size() > 0) {
                            holder.brandView.setPaintFlags(holder.brandView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        }

                    }
                }
            } else {
                holder4.discountView2.setVisibility(View.GONE);
                holder4.capView.setVisibility(View.GONE);
                holder.brandView.setPaintFlags(holder.brandView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            }

            holder.materialView.setText("" + roundTo(data.getSchemePrice(), 2));
        }

        // Free scheme rows are tinted, lose their quantity controls and cannot be edited.
        if (data.getParentSchemeList().size() > 0) {
            holder4.sizeRow.setBackgroundColor(Color.rgb(209, 238, 238));
            holder4.quantityLayout.setVisibility(View.GONE);
            holder4.checkIcon.setVisibility(View.GONE);
            holder4.expandIcon.setVisibility(View.GONE);
            holder.priceInput.setEnabled(false);
            holder.quantityInput.setEnabled(false);
        } else {
            holder4.sizeRow.setBackgroundColor(Color.WHITE);
            holder4.quantityLayout.setVisibility(View.VISIBLE);
            holder4.checkIcon.setVisibility(View.VISIBLE);
            holder4.expandIcon.setVisibility(View.VISIBLE);

            if (priceEditDisabled) {
                holder.priceInput.setEnabled(false);
            } else {
                holder.priceInput.setEnabled(true);
            }

            holder.quantityInput.setEnabled(true);
        }

        if (listView.isOffline) {
            holder.moreLayout.setVisibility(View.VISIBLE);
            holder4.moreLayout.setVisibility(View.VISIBLE);
            // dispatchLayout was just set, so the arrow is always 180 degrees offline and 0
            // degrees online.
            holder4.arrowView.setRotation(holder4.moreLayout.getVisibility() == View.VISIBLE ? 180f : 0f);
            holder4.barcodeRow.setVisibility(View.GONE);
            holder4.quantityLayout.setBackgroundColor(listView.getResources().getColor(R.color.light_grey));

            // Offline also treats rows with parent scheme ids as free rows, overriding the
            // settings above.
            if (TextUtils.isEmpty(data.getParentSchemeIds()) && data.getParentSchemeList().size() <= 0) {
                holder4.sizeRow.setBackgroundColor(Color.WHITE);
                holder4.quantityLayout.setVisibility(View.VISIBLE);
                holder4.checkIcon.setVisibility(View.VISIBLE);
                holder4.expandIcon.setVisibility(View.VISIBLE);

                if (priceEditDisabled) {
                    holder.priceInput.setEnabled(false);
                } else {
                    holder.priceInput.setEnabled(true);
                }

                holder.quantityInput.setEnabled(true);
            } else {
                holder4.sizeRow.setBackgroundColor(Color.rgb(209, 238, 238));
                holder4.quantityLayout.setVisibility(View.GONE);
                holder4.checkIcon.setVisibility(View.GONE);
                holder4.expandIcon.setVisibility(View.GONE);
                holder.priceInput.setEnabled(false);
                holder.quantityInput.setEnabled(false);
            }

            refreshMarginText(data, holder4);
        } else {
            holder.moreLayout.setVisibility(View.GONE);
            holder4.moreLayout.setVisibility(View.GONE);
            holder4.arrowView.setRotation(holder4.moreLayout.getVisibility() == View.VISIBLE ? 180f : 0f);
            holder4.colorRow.setVisibility(View.GONE);
            holder4.barcodeRow.setVisibility(View.VISIBLE);
        }

        // With several schemes, the first description is shown with a count of the rest. For
        // example, 3 schemes show "desc+2 more". The text is rendered as HTML.
        if (data.getSchemesList() != null && data.getSchemesList().size() != 0) {
            String message = data.getSchemesList().get(0).getDescription();
            int count = data.getSchemesList().size() - 1;

            if (data.getSchemesList().size() > 1) {
                message += "+" + count + " more";
            }

            if (!message.equalsIgnoreCase("")) {
                holder4.priceRow.setVisibility(View.VISIBLE);

                holder4.colorView.setText(Html.fromHtml(message));
            }
        }
        if (data.getSchemesList() == null || data.getSchemesList().size() == 0)
            holder4.priceRow.setVisibility(View.GONE);

        // Without decimal quantities the value is truncated for display, so 2.7 shows as "2".
        if (data.getQuantity() == 0) {
            holder.quantityInput.setText("0");
        } else {
            if (listView.isOffline) {
                if (data.getParentSchemeList().size() > 0) {
                    holder.quantityInput.setEnabled(false);
                    holder.quantityInput.setFilters(new InputFilter[]{new InputRangeFilter(0, Double.parseDouble(utils.formatCurrency(data.getTempOrderQuantity(), false)), false)});
                } else {
                    holder.quantityInput.setEnabled(true);
                    holder.quantityInput.setFilters(new InputFilter[]{new InputRangeFilter(0, Double.parseDouble(utils.formatCurrency(data.getTempOrderQuantity(), false)), true)});

                }

            }
            if (allowDecimalQuantity) {
                holder4.quantityInput.setText(AppHelpers2.newBuilder("").append(currencyFormat.format(data.getQuantity())).toString());
            } else {
                holder4.quantityInput.setText(AppHelpers2.newBuilder("").append((int) data.getQuantity()).toString());
            }
        }

        if (listView.isOffline) {
            // Offline, a quantity at or above the order quantity locks the row when the list is
            // dirty. Otherwise the same dispatch rules as in the quantity watcher apply.
            if (listView.isDirty && data.getQuantity() >= data.getOrderQuantity()) {
                holder4.checkIcon.setClickable(false);
                holder4.checkIcon.setEnabled(false);
                holder4.checkIcon.setColorFilter(listView.getResources().getColor(R.color.tranceparent_gray));
                holder4.quantityInput.setEnabled(false);
            } else {
                boolean fullyDispatched = false;
                if (listView.screenType.equals("4")) {
                    double quantity = data.getQuantity();
                    quantity = data.getAlreadyDispatchedQty() + quantity;
                    if (quantity == data.getTempOrderQuantity()) {
                        holder4.checkIcon.setClickable(false);
                        holder4.checkIcon.setEnabled(false);
                        holder4.checkIcon.setColorFilter(listView.getResources().getColor(R.color.tranceparent_gray));
                        holder4.quantityInput.setEnabled(false);
                        fullyDispatched = true;
                    }
                }

                if (!fullyDispatched) {
                    if (data.getQuantity() == Double.parseDouble(utils.formatCurrency(data.getTempOrderQuantity(), false))) {
                        holder4.checkIcon.setClickable(false);
                        holder4.checkIcon.setEnabled(false);
                        holder4.checkIcon.setColorFilter(listView.getResources().getColor(R.color.tranceparent_gray));
                        holder4.quantityInput.setEnabled(false);
                    } else {
                        holder4.checkIcon.setClickable(true);
                        holder4.checkIcon.setEnabled(true);
                        holder4.quantityInput.setEnabled(true);
                        holder4.checkIcon.setColorFilter(listView.getResources().getColor(R.color.transparent));
                    }
                }
            }

        }

        // Offline, every bind overwrites the selling price with the temp price and resets the
        // price to the base price, so offline edits live in the temp price.
        if (listView.isOffline) {
            dirty = dataStore.getBoolean(PreferenceKeys.withoutTaxItemLevelPricingKey, false);

            holder4.editablePriceView.setText(AppHelpers2.newBuilder("").
                    append(utils.formatCurrency(roundTo(data.getTempPrice(), 2), false)).toString());
            data.setSellingPrice(data.getTempPrice());
            data.setPrice(data.getBaseprice());
            if (!TextUtils.isEmpty(data.getProduct().getUom())) {
                holder.brandView.setText(currencySymbol + utils.formatCurrency(roundTo(data.getPrice(), 2), false) + "/" + data.getProduct().getUom());
            } else {
                holder.brandView.setText(currencySymbol + utils.formatCurrency(roundTo(data.getPrice(), 2), false));
            }

            holder.materialView.setText("" + roundTo(data.getSchemePrice(), 2));

        } else {
            holder4.editablePriceView.setText(AppHelpers2.newBuilder("").
                    append(utils.formatCurrency(roundTo(data.getSellingPrice(), 2), false)).toString());
        }
        holder.priceInput.setVisibility(View.GONE);
        holder4.editablePriceView.setVisibility(View.VISIBLE);

        // Tapping the price label swaps it for the editable price input.
        holder4.editablePriceView.setOnClickListener((v -> {

            if (!priceEditDisabled) {
                holder4.editablePriceView.setVisibility(View.GONE);
                holder.priceInput.setVisibility(View.VISIBLE);
                holder.priceInput.requestFocus();
            }
        }));
        // Scheme price is visible only when a SchemeApplication is applied.
        if (data.getAppliedSchemesList().size() > 0) {
            holder4.infoButton.setVisibility(View.VISIBLE);
            for (int i = 0; i < data.getAppliedSchemesList().size(); i++) {
                SchemeBase schemeBase = data.getAppliedSchemesList().get(i);
                if (schemeBase instanceof SchemeApplication) {
                    holder4.materialView.setVisibility(View.VISIBLE);
                    break;
                } else {
                    holder4.materialView.setVisibility(View.GONE);
                }
            }

        } else {
            holder4.infoButton.setVisibility(View.GONE);
            holder4.materialView.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(data.getSkuType())) {
            holder4.skuTypeView.setVisibility(View.GONE);
            holder4.skuRecQtyView.setVisibility(View.GONE);
        } else {
            if (data.getSkuType().equalsIgnoreCase("MSL")) {
                holder4.skuTypeView.setVisibility(View.VISIBLE);
                holder4.skuTypeView.setText(listView.getString(R.string.must_sell));
                holder4.skuRecQtyView.setVisibility(View.GONE);
                if (data.getSold_msl() > 0) {
                    holder4.skuTypeView.setTextColor(listView.getColor(R.color.extra_white));
                    holder4.skuTypeView.setBackground(listView.getDrawable(R.drawable.rounded_green_button));
                } else {
                    holder4.skuTypeView.setTextColor(listView.getColor(R.color.noramal_orange));
                    holder4.skuTypeView.setBackground(listView.getDrawable(R.drawable.bg_round_light_orange));
                }
            } else if (data.getSkuType().equalsIgnoreCase("FSL")) {
                holder4.skuTypeView.setVisibility(View.VISIBLE);
                holder4.skuTypeView.setText(listView.getString(R.string.focus_sku));
                holder4.skuRecQtyView.setVisibility(View.GONE);
                if (data.getSold_fsl() > 0) {
                    holder4.skuTypeView.setTextColor(listView.getColor(R.color.extra_white));
                    holder4.skuTypeView.setBackground(listView.getDrawable(R.drawable.rounded_green_button));
                } else {
                    holder4.skuTypeView.setTextColor(listView.getColor(R.color.noramal_orange));
                    holder4.skuTypeView.setBackground(listView.getDrawable(R.drawable.bg_round_light_orange));
                }
            } else if (data.getSkuType().equalsIgnoreCase("cross-sell")) {
                holder4.skuTypeView.setVisibility(View.VISIBLE);
                holder4.skuTypeView.setText(listView.getString(R.string.cross_sell));
                if (data.getRecQty() != null && !data.getRecQty().isEmpty()) {
                    holder4.skuRecQtyView.setVisibility(View.VISIBLE);
                    holder4.skuRecQtyView.setText(listView.getString(R.string.cross_rec_qty) + data.getRecQty());
                }
                if (data.getSold_cross_sell() > 0) {
                    holder4.skuTypeView.setTextColor(listView.getColor(R.color.extra_white));
                    holder4.skuTypeView.setBackground(listView.getDrawable(R.drawable.rounded_green_button));
                } else {
                    holder4.skuTypeView.setTextColor(listView.getColor(R.color.noramal_orange));
                    holder4.skuTypeView.setBackground(listView.getDrawable(R.drawable.bg_round_light_orange));
                }
            } else {
                holder4.skuTypeView.setVisibility(View.GONE);
                holder4.skuRecQtyView.setVisibility(View.GONE);
            }
        }

        holder.quantityInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // When the field holds just "0", the cursor moves to the end so the next digit
                // lands after it. The watcher then turns "05" into "5". Returning false lets the
                // key reach the field as usual.
                if ((holder4.quantityInput.getText().length()) == 1 && holder4.quantityInput.getText().toString().equalsIgnoreCase("0"))
                    holder4.quantityInput.setSelection(holder4.quantityInput.getText().length());
                return false;
            }
        });

        holder.priceInput.setOnFocusChangeListener(new PriceFocusListener(CartSchemeAdapter.this, data));

        holder.priceInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable s) {
                // The price watcher acts only for products in selectedIds. For any other row a
                // price change just restarts the timer.
                if (SharedFunctions.containsProductId(data, selectedIds)) {
                    String changedValue = s.toString();
                    String tag = (String) holder4.priceInput.getTag();
                    if (changedValue != null) {
                        StringBuilder builder = new StringBuilder();
                        if (TextHelpers.matchesProductId(data, builder, "", tag)
                                && data.getParentSchemeList().size() == 0) {
                            if (refreshTimer != null) {
                                refreshTimer.cancel();
                            }

                            try {
                                if (changedValue.length() == 0) {
                                    s.clear();
                                    s.append("0");
                                } else if (changedValue.length() == 2 && changedValue.startsWith("0")) {
                                    s = s.delete(0, 1);
                                }

                                if (data.getAppliedSchemesList().size() > 0) {
                                    holder4.infoButton.setVisibility(View.VISIBLE);
                                    holder4.materialView.setVisibility(View.VISIBLE);
                                    holder4.materialView.setText("" + roundTo(data.getSchemePrice(), 2));
                                    holder4.discountView2.setVisibility(View.GONE);
                                    holder4.discountView2.setText(data.getSchemesList().get(0).getDiscount() + "%");
                                    holder4.capView.setVisibility(View.GONE);
                                    holder4.capView.setText("(" + data.getSchemesList().get(0).getMax_discount_value() + ")");
                                } else {
                                    holder4.infoButton.setVisibility(View.GONE);
                                }

                                // Online, a value equal to the rounded selling price leaves the
                                // price as is, or falls back to the scheme price when price
                                // editing is disabled. Offline, the edit goes to the temp price
                                // instead. Schemes are recalculated only when the effective price
                                // changed.
                                double old = data.getSellingPrice();
                                if (!listView.isOffline) {
                                    if (roundTo(data.getSellingPrice(), 2) == Double.parseDouble(s.toString())) {
                                        if (priceEditDisabled) {
                                            data.setSellingPrice(data.getSchemePrice());
                                        } else {
                                            data.setSellingPrice(data.getSellingPrice());
                                        }

                                    } else {

                                        data.setSellingPrice(Double.parseDouble(s.toString()));

                                    }
                                } else {
                                    old = data.getTempPrice();
                                    if (roundTo(data.getTempPrice(), 2) != Double.parseDouble(s.toString())) {
                                        data.setTempPrice(Double.parseDouble(s.toString()));
                                    }
                                }

                                double quantity = data.getSellingPrice();
                                if (listView.isOffline) {
                                    quantity = data.getTempPrice();
                                }

                                if (old != quantity) {
                                    discountedItems.clear();
                                    if (data.getSchemesList().size() > 0 && data.getParentSchemeList().size() == 0) {
                                        applySchemes(CartSchemeAdapter.this, data);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            refreshMarginText(data, holder4);
                            restartTimer(CartSchemeAdapter.this);
                        }
                    }

                    // Shows the raw selling price without the currency formatting used during
                    // binding.
                    holder.editablePriceView.setText(String.valueOf(data.getSellingPrice()));
                } else {
                    restartTimer(CartSchemeAdapter.this);
                }
            }
        });

        if (listView.isOffline && listView.groupInventoryCheck) {
            holder.distributorStockLabel.setVisibility(View.VISIBLE);
            holder.stockValueView.setVisibility(View.VISIBLE);
            if (showPoStock.equalsIgnoreCase("1") &&
                    AppController.getUserType().equalsIgnoreCase("2")) {
                holder.distributorStockLabel.setText(AppHelpers2.newBuilder("Van ").append(listView.getString(R.string.Stock)).toString());
                holder.stockValueView.setText("" + Utils.getInstance().formatCurrency(data.getVan_inventory(), false));
            } else {
                holder.distributorStockLabel.setText(AppController.getInstance().getDistributorLabel() + " " + listView.getString(R.string.Stock));
                holder.stockValueView.setText("" + Utils.getInstance().formatCurrency(data.getDistributor_inventory(), false));
            }
        }

        if (listView.screenType.equals("4")) {
            holder.dispatchQtyView.setVisibility(View.VISIBLE);
            holder.dispatchQtyValueView.setVisibility(View.VISIBLE);
            holder.dispatchQtyValueView.setText("" + utils.formatCurrency(data.getAlreadyDispatchedQty(), false));
        } else {
            holder.dispatchQtyView.setVisibility(View.GONE);
            holder.dispatchQtyValueView.setVisibility(View.GONE);

        }

        // The temp order quantity is formatted, parsed and formatted again, so the display matches
        // the rounded cap used by the range filters.
        holder4.notesView.setText("" + utils.formatCurrency(Double.parseDouble(utils.formatCurrency(data.getTempOrderQuantity(), false)), false));
        double rounded = roundTo(data.getTempPrice(), 2);
        holder4.extraView.setText("" + String.valueOf(rounded));

        // The discount button is offered only online, with price editing enabled, allowNegative
        // set and a main row with no parent scheme ids.
        if (!(listView.isOffline || priceEditDisabled) && allowNegative) {
            if (TextUtils.isEmpty(data.getParentSchemeIds()) && data.getParentSchemeList().size() <= 0)
                holder4.discountRow.setVisibility(View.VISIBLE);
            else
                holder4.discountRow.setVisibility(View.GONE);
        } else {
            holder4.discountRow.setVisibility(View.GONE);
        }

        // Expands or collapses the dispatch details of the row.
        holder.moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The rotation is read before the toggle below, so it reflects the state being
                // left.
                holder4.arrowView.setRotation(holder4.colorRow.getVisibility() == View.GONE ? 0f : 180f);
                if (holder4.colorRow.getVisibility() == View.VISIBLE) {
                    holder4.colorRow.setVisibility(View.GONE);
                    holder4.barcodeRow.setVisibility(View.VISIBLE);
                } else {
                    holder4.colorRow.setVisibility(View.VISIBLE);
                    holder4.barcodeRow.setVisibility(View.GONE);

                }
            }
        });

        holder4.expandIcon.setOnClickListener(v -> {
            // Only a non-zero quantity can step down. A fraction between 0 and 1 goes straight to
            // "0", so with decimals 0.5 does not become -0.5. The new text reaches the item
            // through the quantity watcher.
            if (data.getQuantity() != 0) {
                if (allowQuantityStep) {
                    if (data.getQuantity() > 0 && data.getQuantity() < 1) {
                        holder.quantityInput.setText("0");
                    } else {
                        if (isVanSales && AppController.getUserType().equalsIgnoreCase("2") && showPoStock.equalsIgnoreCase("1")) {
                            holder4.checkIcon.setClickable(true);
                            holder4.checkIcon.setColorFilter(listView.getResources().getColor(R.color.transparent));
                            if (allowDecimalQuantity) {
                                holder.quantityInput.setText(String.valueOf(currencyFormat.format(data.getQuantity() - 1)));
                            } else {
                                holder.quantityInput.setText(String.valueOf((int) data.getQuantity() - 1));
                            }
                        } else {
                            if (allowDecimalQuantity) {
                                holder.quantityInput.setText(String.valueOf(currencyFormat.format(data.getQuantity() - 1)));
                            } else {
                                holder.quantityInput.setText(String.valueOf((int) data.getQuantity() - 1));
                            }
                        }
                    }
                    // Focus and the tracked editor are still updated even when stepping is off.
                    listView.showProductList();
                }

                holder.quantityInput.requestFocus();

                searchField = holder4.quantityInput;
                focusedInputId = holder.quantityInput.getId();

            }
        });
        holder4.footerView.setOnClickListener(new ConversionDialogClick(CartSchemeAdapter.this, 1000, holder4, data));

        holder.descriptionView.setOnClickListener(new DescriptionClickListener(holder));

        holder.productImageView.setOnClickListener(new ProductImageClickListener(this, holder4, data, 0));

        holder.checkIcon.setOnClickListener(v -> {
            if (allowQuantityStep) {
                if (listView.isOffline) {
                    // Offline, a step up never passes the rounded ordered quantity. For example,
                    // 9.5 of 10 steps to 10, not 10.5.
                    double newQuantity = data.getQuantity() + 1;
                    if (newQuantity > Double.parseDouble(utils.formatCurrency(data.getTempOrderQuantity(), false))) {
                        newQuantity = Double.parseDouble(utils.formatCurrency(data.getTempOrderQuantity(), false));
                    }
                    if (allowDecimalQuantity) {
                        holder4.quantityInput.setText("" + currencyFormat.format(newQuantity));
                    } else {
                        holder4.quantityInput.setText("" + (int) newQuantity);
                    }
                } else {
                    if (isVanSales && AppController.getUserType().equalsIgnoreCase("2") && showPoStock.equalsIgnoreCase("1")) {
                        try {
                            if (!TextUtils.isEmpty(data.getProduct().getVan_stock())) {
                                // Van sales stop at the van stock and lock the input. A blank van
                                // stock allows stepping without a limit.
                                if (data.getQuantity() >= Double.parseDouble(data.getProduct().getVan_stock())) {
                                    holder4.checkIcon.setClickable(false);
                                    holder4.checkIcon.setEnabled(false);
                                    holder4.checkIcon.setColorFilter(listView.getResources().getColor(R.color.tranceparent_gray));
                                    holder4.quantityInput.setEnabled(false);
                                    Utils.getInstance().showShortToast(listView,
                                            listView.getResources().getString(R.string.max_inventory_stock) +
                                                    data.getProduct().getVan_stock());
                                } else {
                                    holder4.checkIcon.setEnabled(true);
                                    holder4.checkIcon.setColorFilter(listView.getResources().getColor(R.color.transparent));
                                    holder4.quantityInput.setEnabled(true);
                                    holder4.checkIcon.setClickable(true);
                                    if (allowDecimalQuantity) {
                                        holder4.quantityInput.setText("" + currencyFormat.format(data.getQuantity() + 1));
                                    } else {
                                        holder4.quantityInput.setText("" + ((int) data.getQuantity() + 1));
                                    }
                                }
                            } else {
                                holder4.checkIcon.setEnabled(true);
                                holder4.checkIcon.setColorFilter(listView.getResources().getColor(R.color.transparent));
                                holder4.quantityInput.setEnabled(true);
                                holder4.checkIcon.setClickable(true);
                                if (allowDecimalQuantity) {
                                    holder4.quantityInput.setText("" + currencyFormat.format(data.getQuantity() + 1));
                                } else {
                                    holder4.quantityInput.setText("" + ((int) data.getQuantity() + 1));
                                }
                            }

                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (allowDecimalQuantity) {
                            holder4.quantityInput.setText("" + currencyFormat.format(data.getQuantity() + 1));
                        } else {
                            holder4.quantityInput.setText("" + ((int) data.getQuantity() + 1));
                        }
                    }

                }


                holder.quantityInput.requestFocus();

                searchField = holder4.quantityInput;
                focusedInputId = holder.quantityInput.getId();
            }
            // Runs on every tap, even when stepping is off.
            listView.showProductList();
        });

        holder4.infoIcon.setOnClickListener(new DispatchingClickListener(CartSchemeAdapter.this, data, 4));
        holder4.infoButton.setOnClickListener(new InfoClickListener(this, data, 3));

        holder4.barcodeRow.setOnClickListener(view1 -> {
            utils.logAnalyticsRole(listView, "SecondaryOrderInfoBandClicked");

            // REORDER_TO_FRONT brings an existing info screen forward instead of stacking another.
            Intent intent = new Intent(listView, OrderInfoActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

            // Van stock is passed only when it is both shown and available.
            if (showVanStock && hasVanStock) {
                intent.putExtra("van_stock", data.getProduct().getVan_stock());
                intent.putExtra("isDeliveryAllowed", showVanStock);
            }
            intent.putExtra("retailer_stock", data.getProduct().getRetailerStock());
            intent.putExtra("distributor_stock", data.getProduct().getDistributorStock());
            intent.putExtra("last_order", data.getProduct().getLastOrder());
            intent.putExtra("proposed_order", data.getProduct().getSuggestOrder());
            intent.putExtra("convertRate", data.getSauom().getConvertRate());
            intent.putExtra("isDispatch", listView.isOffline);
            intent.putExtra("sku_group_type", hasRowKey);
            listView.startActivity(intent);

        });
        // Taps within 1000 ms are ignored. The row's inputs are kept so the discount fragment can
        // write back into them.
        holder.discountRow.setOnClickListener(new DebouncedClickListener(1000) {

            @Override
            public void onDebouncedClick(@Nullable View v) {
                quantityEditText = holder.quantityInput;
                priceEditText = holder.priceInput;
                listView.showDiscountFragment(data);
            }
        });

        // Each touch reapplies the input type and a decimal filter matching allowDecimalQuantity.
        // setFilters replaces the whole array, so the offline range filter set during binding is
        // dropped once the field is touched. Returning false leaves focus and cursor handling to
        // the field.
        holder.quantityInput.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    searchField = holder4.quantityInput;
                    focusedInputId = holder.quantityInput.getId();
                    if (allowDecimalQuantity) {
                        holder.quantityInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                        holder.quantityInput.setFilters(new InputFilter[]{new DecimalInputFilter(8, 2,
                                new BigDecimal("100000000"))});

                    } else {
                        holder.quantityInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                        holder.quantityInput.setFilters(new InputFilter[]{new DecimalInputFilter(8, 0,
                                new BigDecimal("100000000"))});
                    }
                    holder.quantityInput.setSelection(holder.quantityInput.getText().length());

                    v.post(new InputTouchRunnable(this, v, 0));
                }
                return false;
            }
        });
        return row;
    }

    Double lastAmount;

    /**
     * The dialog is shown before the connectivity check. It is non-cancelable, so the offline
     * branch must dismiss it itself.
     */
    public static void fetchSchemes(CartSchemeAdapter adapter, ProductLineItem item, View view) {
        Activity activity = adapter.listView;
        adapter.loadingDialog = ProgressDialog.show(activity, null, activity.getString(R.string.fetching_scheme), true, false);
        if (DBManager.isNetworkConnected(adapter.listView)) {
            new SchemeLoadThread(adapter, item).start();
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
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        try {
            Date date = format.parse(dateString);
            return date.getTime();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }

    }

    private static boolean matchesTypeId(int id, String typeId) {
        try {
            return id == Integer.parseInt(typeId.trim());
        } catch (NumberFormatException e) {
            return false;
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
                !ListUtils.isEmpty(adapter.schemes)) {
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
                                    // A non-numeric type_id matches no product id, so only the
                                    // category comparison can match it. Note
                                    // that the category test uses the untrimmed type_id, unlike
                                    // the index.
                                    if (matchesTypeId(productItem.getProduct().getId(), skuScheme.getType_id()) ||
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
     * Only updates headerText (the quantity field openSkuDetail remembers) when newItem's product
     * is already in the cart, and it shows newItem's quantity. UI errors are ignored.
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

        listView.runOnUiThread(new AdapterRunnable(CartSchemeAdapter.this, 8));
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

    /**
	 * For every cart item with nonzero quantity that matches a rule condition by SKU or category,
	 * this attaches the scheme and reprices the item. The price depends on the condition type: a
	 * percentage for fixed_discount, a spread amount for invoice-level application, and a flat
	 * pre-tax amount otherwise.
	 */
	public void applySchemeToItems(ArrayList<RuleConditionScheme> isRules, SchemeApplication application) {
		for (int i = 0; i < isRules.size(); i++) {
			RuleConditionScheme rule = isRules.get(i);
			ArrayList<InnerRuleConditionScheme> conditions = rule.getCondition();
			for (int j = 0; j < conditions.size(); j++) {
				InnerRuleConditionScheme condition = conditions.get(j);
				for (int k = 0; k < cartItems.size(); k++) {
					ProductLineItem item = cartItems.get(k);
					boolean isMatch = false;
					if (condition.getType().equalsIgnoreCase("sku")) {
						String sku = condition.getSku();
						StringBuilder erpId = new StringBuilder();
						String eligibleId = "";
						isMatch = TextHelpers.matchesProductId(item, erpId, eligibleId, sku);
					} else if (condition.getType().equalsIgnoreCase("category")) {
						isMatch = SharedAdapters.isSameCategory(item, condition.getCategory());
					}

					// Zero-quantity lines never receive the scheme, even when the SKU or category
					// matches.
					if (item.getQuantity() == 0) {
						isMatch = false;
					}
					if (isMatch) {
						ArrayList<String> list = new ArrayList<String>();
						ArrayList<RuleConditionScheme> ruleCondition = application.getRule()
								.getCondition();
						for (int i1 = 0; i1 < ruleCondition.size(); i1++) {
							ArrayList<InnerRuleConditionScheme> innerList = ruleCondition.get(i1)
									.getCondition();
							for (int j1 = 0; j1 < innerList.size(); j1++) {
								if (!TextUtils.isEmpty(innerList.get(j1).getSku())) {
									list.add(innerList.get(j1).getSku());
								}
							}
						}

						// Only the first cart item matching each scheme SKU is checked. If its
						// last applied scheme is a different scheme that cannot be clubbed,
						// reapplySchemes runs on it once and all scanning stops.
						outer: for (int a = 0; a < list.size(); a++) {
							for (int b = 0; b < cartItems.size(); b++) {
								String sku = list.get(a);
								StringBuilder erpId = new StringBuilder();
								String eligibleId = "";
								if (TextHelpers.matchesProductId(cartItems.get(b), erpId, eligibleId, sku)) {
									if (cartItems.get(b).getAppliedSchemesList().size() > 0 &&
											cartItems.get(b)
													.getAppliedSchemesList()
													.get(cartItems.get(b).getAppliedSchemesList().size() - 1) instanceof SchemeApplication) {


										SchemeApplication cs = (SchemeApplication) cartItems.get(b)
												.getAppliedSchemesList()
												.get(cartItems.get(b).getAppliedSchemesList().size() - 1);

										// A can_be_clubbed value of "1", in any case, lets both
										// schemes stay together.
										if (!application.getId().equals(cs.getId()) && !cs.getCan_be_clubbed().equalsIgnoreCase("1")) {
											reapplySchemes(cs.getRule().getCondition(), cs, false);
											break outer;
										}
									}
									break;
								}
							}
						}
						appliedSchemes = item.getAppliedSchemesList();
						// Guards against adding the same scheme twice when one item matches
						// several conditions or rules.
						if (!appliedSchemes.contains(application)) {

							if (application.getScheme_condition_type().equalsIgnoreCase("fixed_discount")) {
								appliedSchemes.add(application);
								item.setAppliedSchemesList(appliedSchemes);

								double userSelectedPrice = item.getSchemePrice();
								double discountValue = Double.parseDouble(application.getDiscount());

								// Percentage of the scheme price, e.g. 118 at 10% gives 11.8 off
								// and newPrice 106.2. Line 126 records the pre-tax part: 11.8 *
								// 100 / 118 = 10.
								double orignalDiscountVal = userSelectedPrice * discountValue / 100.0;
								double newPrice = userSelectedPrice - orignalDiscountVal;

								double discountOnBasePrice = orignalDiscountVal * 100 / (100 + DBManager.fetchTaxFromPref(listView, item.getProduct(), true));
								recordDiscount(item, application, discountOnBasePrice);

								// The substring "invoice_level" in discount_display decides which
								// flag is passed to applySchemePrice.
								if (application.getDiscount_display() != null && application.getDiscount_display().contains("invoice_level")) {
									applySchemePrice(false, item, newPrice);
								} else {
									applySchemePrice(true, item, newPrice);
								}
								applyItemSchemes(item, application, true);
							} else {

								appliedSchemes.add(application);
								item.setAppliedSchemesList(appliedSchemes);

								double discountTemp = Double.parseDouble(application.getDiscount());
								double seceltedPriceTemp = item.getSchemePrice();
								if (application.getDiscount_application() != null && application.getDiscount_application().contains("invoice_level")) {
									double quantityCount = 0;
									// This local is separate from the field of the same name. The
									// Buy X Get Y path reads the field, not this count.
									int multipleCount = 0;
									for (int n = 0; n < isRules.size(); n++) {
										double multipleTotalCount = 0;
										RuleConditionScheme rule1 = isRules.get(n);
										ArrayList<InnerRuleConditionScheme> conditions1 = rule1.getCondition();
										for (int o = 0; o < conditions1.size(); o++) {
											InnerRuleConditionScheme condition1 = conditions1.get(o);
											for (int p = 0; p < cartItems.size(); p++) {
												ProductLineItem item1 = cartItems.get(p);
												boolean isMatch1 = false;
												if (condition1.getType().equalsIgnoreCase("sku")) {
													String sku1 = condition1.getSku();
													StringBuilder erpId1 = new StringBuilder();
													String eligibleId1 = "";
													isMatch1 = TextHelpers.matchesProductId(item1, erpId1, eligibleId1, sku1);
												} else if (condition1.getType().equalsIgnoreCase("category")) {
													isMatch1 = SharedAdapters.isSameCategory(item1, condition1.getCategory());
												}
												if (isMatch1) {
													quantityCount += item1.getQuantity();
													multipleTotalCount += item1.getQuantity();
												}
											}
										}
										try {
											// Counts whole multiples of this rule's quantity, e.g.
											// 7 matched units with multiple "3" gives 2. A missing
											// or non-numeric multiple is swallowed below, so that
											// rule adds nothing.
											int comparisonValue = (int) (multipleTotalCount /
													Double.parseDouble(isRules.get(n).getComparison_value().getMultiple().trim()));
											multipleCount += comparisonValue;
										} catch (Exception e) {

										}
									}
									// Both guards keep the division above from dividing by zero.
									// With no matched quantity, the discount is applied once in
									// full.
									if (quantityCount == 0) {
										quantityCount = 1;
									}
									if (multipleCount == 0) {
										multipleCount = 1;
									}
									double discountTotal = 0;
									// Spreads the invoice-level discount over all matched units,
									// e.g. discount 50, multipleCount 2, quantityCount 4 gives 50
									// * 2 / 4 = 25 off each unit's price.
									discountTotal = (discountTemp * multipleCount) / quantityCount;
									double newPrice = seceltedPriceTemp - discountTotal;
									recordDiscount(item, application, discountTotal);

									if (application.getDiscount_display() != null && application.getDiscount_display().contains("invoice_level")) {

										invoiceLevelSchemeDiscount(item, application, discountTotal);
										applySchemePrice(false, item, newPrice);
									} else {
										applySchemePrice(true, item, newPrice);
									}

									applyItemSchemes(item, application, true);
								} else {
									double orignalPriceTofDiscountedCalculated = 0;
									double desiredPrice = DBManager.fetchTaxFromPref(listView, item.getProduct(), false);

									// Strips tax, subtracts the flat discount, then adds the same
									// tax back. For example, price 118 at 18% gives base 100, then
									// 90, then 106.2.
									orignalPriceTofDiscountedCalculated = seceltedPriceTemp * 100 / (100 + desiredPrice);

									//remove discounted value from calculated price
									orignalPriceTofDiscountedCalculated -= discountTemp;

									// calculate the tax amount to be applied on the calculated amount
									double taxRateToBeApplied = desiredPrice;
									double mrpPrice = 0;
									mrpPrice = orignalPriceTofDiscountedCalculated * taxRateToBeApplied / 100 + orignalPriceTofDiscountedCalculated;

									recordDiscount(item, application, discountTemp);

									if (application.getDiscount_display() != null && application.getDiscount_display().contains("invoice_level")) {
										invoiceLevelSchemeDiscount(item, application, discountTemp);
										applySchemePrice(false, item, mrpPrice);
									} else {
										applySchemePrice(true, item, mrpPrice);
									}
								}
							}
						}
					}
				}
			}
		}
	}

    /**
	 * Attaches the scheme to matching X items. It then compares the free Y units granted with the
	 * allowed amount and, for a base item without a parent scheme, shows a dialog for choosing the
	 * remaining free items.
	 */
	public void applyBuyXGetYScheme(ArrayList<RuleConditionScheme> isBuyXGetYRules, SchemeApplicationBuyXGetY
			buyXGetY, ProductLineItem item) {

		for (int i = 0; i < isBuyXGetYRules.size(); i++) {
			RuleConditionScheme rule = isBuyXGetYRules.get(i);
			ArrayList<InnerRuleConditionScheme> conditions = rule.getCondition();
			for (int j = 0; j < conditions.size(); j++) {
				InnerRuleConditionScheme condition = conditions.get(j);
				for (int k = 0; k < cartItems.size(); k++) {

					ProductLineItem item1 = cartItems.get(k);
					boolean isMatch = false;
					if (condition.getType().equalsIgnoreCase("sku")) {
						String sku = condition.getSku();
						StringBuilder erpId = new StringBuilder();
						String eligibleId = "";
						isMatch = TextHelpers.matchesProductId(item1, erpId, eligibleId, sku);
					} else if (condition.getType().equalsIgnoreCase("category")) {
						isMatch = SharedAdapters.isSameCategory(item1, condition.getCategory());
					}

					if (isMatch) {
						// Nothing is attached to X items unless applyBuyXGetY is set.
						if (applyBuyXGetY) {
							ArrayList<String> list = new ArrayList<String>();
							ArrayList<RuleConditionScheme> ruleCondition = buyXGetY.getRule().getX()
									.getCondition();
							for (int i1 = 0; i1 < ruleCondition.size(); i1++) {
								ArrayList<InnerRuleConditionScheme> innerList = ruleCondition.get(i1)
										.getCondition();
								for (int j1 = 0; j1 < innerList.size(); j1++) {
									if (!TextUtils.isEmpty(innerList.get(j1).getSku())) {
										list.add(innerList.get(j1).getSku());
									}
								}
							}

							outer:
							for (int a = 0; a < list.size(); a++) {
								for (int b = 0; b < cartItems.size(); b++) {
									String sku = list.get(a);
									StringBuilder erpId = new StringBuilder();
									String eligibleId = "";
									if (TextHelpers.matchesProductId(cartItems.get(b), erpId, eligibleId, sku)) {
										if (cartItems.get(b).getAppliedSchemesList().size() > 0 &&
												cartItems.get(b)
														.getAppliedSchemesList()
														.get(cartItems.get(b).getAppliedSchemesList().size() - 1) instanceof SchemeApplicationBuyXGetY) {


											SchemeApplicationBuyXGetY cs = (SchemeApplicationBuyXGetY) cartItems.get(b)
													.getAppliedSchemesList()
													.get(cartItems.get(b).getAppliedSchemesList().size() - 1);

											if (!buyXGetY.getId().equals(cs.getId())) {
												if (!cs.getCan_be_clubbed().equalsIgnoreCase("1")) {
													removeScheme(cs.getRule().getX().getCondition(), cs, false);
													break outer;
												}
											}
										}
										break;
									}
								}
							}
							appliedSchemes = item1.getAppliedSchemesList();
							if (!appliedSchemes.contains(buyXGetY)) {
								appliedSchemes.add(buyXGetY);
								item1.setAppliedSchemesList(appliedSchemes);

								// Prices the X item at its own scheme price once this scheme is
								// attached.
								applySchemePrice(true, item1, item1.getSchemePrice());
							}
						}
					}
				}
			}
		}

		if (applyBuyXGetY) {
			// item is Y items
			ArrayList<InnerRuleConditionScheme> yItems = buyXGetY.getRule().getY().getConditionY();
			ArrayList<ProductLineItem> listOfAllItems = new ArrayList<>();

			for (int c = 0; c < yItems.size(); c++) {
				InnerRuleConditionScheme y1 = yItems.get(c);
				// The first pass collects every selected Y item already tied to this scheme. The
				// second pass adds one selected item for a Y SKU only when that SKU has no entry
				// yet.
				for (int i = 0; i < selectedItems.size(); i++) {
					if (

							TextHelpers.matchesProductId(selectedItems.get(i), new StringBuilder(), "", y1.getSku())) {
						if (selectedItems.get(i).getParentSchemeList().contains(buyXGetY)) {
							listOfAllItems.add(selectedItems.get(i));
						}

					}
				}

				for (int i = 0; i < selectedItems.size(); i++) {
					if (


							TextHelpers.matchesProductId(selectedItems.get(i), new StringBuilder(), "", y1.getSku())) {
						boolean isAlreadyFirstTimeAdded = false;
						for (int j2 = 0; j2 < listOfAllItems.size(); j2++) {

									if (

											TextHelpers.matchesProductId(listOfAllItems.get(j2), new StringBuilder(), "", y1.getSku())) {
								isAlreadyFirstTimeAdded = true;
							}
						}
						if (!listOfAllItems.contains(selectedItems.get(i)) && !isAlreadyFirstTimeAdded) {
							listOfAllItems.add(selectedItems.get(i));
						}

					}
				}
			}

			// Free units already granted: the quantities of Y items already tied to this scheme.
			discountTotal = 0;
			for (int i = 0; i < listOfAllItems.size(); i++) {
				if (listOfAllItems.get(i).getParentSchemeList().contains(buyXGetY)) {
					discountTotal = discountTotal + listOfAllItems.get(i).getQuantity();
				}
			}

			// Free units the customer is entitled to, e.g. a Y multiple of 1 with multipleCount 3
			// gives 3. This reads the field multipleCount.
			double discountGiven = Double.parseDouble(buyXGetY.
					getRule().
					getY().
					getComparison_value().
					getMultiple().trim()
			) * multipleCount;

			// When more was granted than allowed, zero-quantity Y entries are dropped. The i--
			// keeps the index on the element that shifted into the removed slot.
			if (discountGiven - discountTotal < 0) {
				for (int i = 0; i < listOfAllItems.size(); i++) {
					if (listOfAllItems.get(i).getQuantity() == 0) {
						listOfAllItems.remove(listOfAllItems.get(i));
						i--;
					}
				}
			}

			double maximumDiscountLimit = Double.parseDouble(buyXGetY.
					getMax_discount_value());
			// A maximum of 0 means no cap.
			if (maximumDiscountLimit == 0) {
				maximumDiscountLimit = Double.MAX_VALUE;
			}
			double finalDiscount = discountGiven > maximumDiscountLimit ? maximumDiscountLimit : discountGiven;

			// Returns without a dialog when the granted amount equals the allowed amount, or when
			// the base item is itself already tied to a parent scheme.
			if (finalDiscount != discountTotal) {
				if (item.getParentSchemeList().size() != 0) {
					return;
				}
			} else {
				return;
			}
			if (discountedItems.size() > 0) {
				listView.quantityLayout.setVisibility(View.VISIBLE);
			}

			if (item.getParentSchemeList().size() == 0 && listOfAllItems.size() > 0) {
				allowQuantityStep = false;

				RuleScheme freeRule = buyXGetY.getRule().getY();

				discountTotal = 0;
				for (int i = 0; i < listOfAllItems.size(); i++) {
					if (listOfAllItems.get(i).getParentSchemeList().contains(buyXGetY)) {
						// Rounded to 2 decimals before it feeds the remaining-discount
						// calculation.
						discountTotal = roundTo((discountTotal + listOfAllItems.get(i).getQuantity()), 2);
					}
				}

				// Constructing a Dialog needs a Looper on the calling thread.
				if (Looper.myLooper() == null) {
					Looper.prepare();
				}

				// Alert Message Box
				final Dialog dialog = new Dialog(listView);

				dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
						LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);


				LayoutInflater inflater = (LayoutInflater) listView
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View view = inflater.inflate(R.layout.take_order_buyx_gety_dialog, null);

				// A transparent window background lets the inflated layout draw its own
				// background.
				dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

				dialog.setContentView(view, lp);

				ListView lvOrderList = (ListView) dialog
						.findViewById(R.id.lvOrderList);

				TextView tvSchemeName = (TextView) dialog
						.findViewById(R.id.tvSchemeName);

				TextView tvSkuName = (TextView) dialog.findViewById(R.id.tvSkuName);

				TextView tvQuantity = (TextView) dialog
						.findViewById(R.id.tvQuantity);

				TextView tvValue = (TextView) dialog.findViewById(R.id.tvValue);
				TextView tvCurrency = (TextView) dialog.findViewById(R.id.tvCurrency);

				tvSchemeName.setText(Html.fromHtml(buyXGetY.getDescription()));

				tvSkuName.setText(item.getProduct().getDescription()); // item is base item

				tvQuantity.setText(String.valueOf(item.getQuantity()));

				tvCurrency.setText(currencySymbol);

				tvValue.setText(String.valueOf(item.getSchemePrice()));

				ArrayList<ProductLineItem> xItemArrayList = new ArrayList<>();

				for (int i = 0; i < listOfAllItems.size(); i++) {
							ProductLineItem item2 = new ProductLineItem(listOfAllItems.get(i).getProduct());

					item2.setParentSchemeList(listOfAllItems.get(i).getParentSchemeList());
					item2.setAppliedSchemesList(listOfAllItems.get(i).getAppliedSchemesList());
					item2.setSchemesList(listOfAllItems.get(i).getSchemesList());
					item2.setPrice(listOfAllItems.get(i).getPrice());
					item2.setBaseprice(listOfAllItems.get(i).getBaseprice());
					if (listOfAllItems.get(i).getParentSchemeList().contains(buyXGetY)) {
						item2.setSchemePrice(listOfAllItems.get(i).getSchemePrice());
					} else {

						for (int j = 0; j < freeRule.getConditionY().size(); j++) {
							// Y-condition SKUs must parse as integers here, because they are
							// compared with the numeric product id.
							if (item2.getProduct().getId() == Integer.parseInt(freeRule.getConditionY().get(j).getSku().trim())) {
								double disA = 0;
								// An unparsable discount leaves disA at 0, so the item keeps its
								// full price.
								try {
									disA = Double.parseDouble(freeRule.getConditionY().get(j).getDiscount());
								} catch (Exception e) {
									e.printStackTrace();
								}
								// For example, price 200 at disA 100 gives 0, and at disA 50 gives
								// 100.
								double firstPrice = item2.getPrice() * disA / 100;
									double parsePrice = item2.getPrice() - firstPrice;
								item2.setSellingPrice(parsePrice);
								item2.setSchemePrice(parsePrice);
							}
						}
					}
					xItemArrayList.add(item2);
				}

				double totalDiscount = Double.parseDouble(freeRule.getComparison_value().
						getMultiple().trim()) * multipleCount;

				double discountDiff = totalDiscount - discountTotal;


				double maximumDiscountLimitA = Double.parseDouble(buyXGetY.
						getMax_discount_value());
				if (maximumDiscountLimitA == 0) {
					maximumDiscountLimitA = Double.MAX_VALUE;
				}

				//actualDiscount contains the remaining allowed discount
				double actualDiscount;

				// Remaining free units for the dialog. For example, entitled 5, cap 3, granted 1
				// gives 2; without the cap it gives 5 - 1 = 4.
				if (totalDiscount > maximumDiscountLimitA) {
					actualDiscount = maximumDiscountLimitA - discountTotal;
				} else {
					actualDiscount = discountDiff;
				}
				lvOrderList.setAdapter(new SchemeItemAdapter(listView,
						xItemArrayList, actualDiscount, currencySymbol));

				lvOrderList.setOnItemClickListener(new BuyXGetYItemClickListener(this, listOfAllItems, buyXGetY, freeRule, dialog, item));

				// Back press and outside touches do not close this dialog.
				dialog.setCancelable(false);

				dialog.show();
			}
		}
	}

    /**
	 * This function applies the conditions of the scheme.
	 */
	public void applySchemeConditions(ProductLineItem item, RuleScheme response_scheme, SchemeApplication application)
	{
		// evaluate the condition with each conditions of the cart if
		// the condition is satisfied then apply the whole scheme!!!!
		ArrayList<RuleConditionScheme> conditions = response_scheme.getCondition();

		// loop through each condition...
		for(int i = 0 ; i < conditions.size() ; i++)
		{

			// for type of "on" is "quantity"
			if(conditions.get(i).getOn().equalsIgnoreCase("quantity"))
			{
				// Pass one sums a total over the whole cart, not only over item, across every
				// inner condition. A cart item that matches two inner conditions, say by sku and
				// by category, is counted twice. The total must be complete before pass two
				// compares it, so the two loops cannot be merged.
				ArrayList<InnerRuleConditionScheme> innerConditions = conditions.get(i).getCondition();
				double totalQuantity = 0;

				// for loop to run through each conditions.
				// These conditions can be of type sku or category...
				for(int j = 0 ; j < innerConditions.size() ; j++)
				{
					InnerRuleConditionScheme condition = innerConditions.get(j);

					// for condition of type "sku" or "category"..
					if(condition.getType().equalsIgnoreCase("sku") || condition.getType().equalsIgnoreCase("category"))
					{
						// Null sku or category is replaced with "" on the shared condition object.
						// This changes the scheme response itself, so both passes and every later
						// call see a non-null value. getType() must not be null, and types other
						// than sku or category are skipped.
						if(condition.getSku() == null)
						{
							condition.setSku("");
						}
						if(condition.getCategory() == null)
						{
							condition.setCategory("");
						}

						// for loop to run through each item available
						// in my cart for evaluating to total quantity of particular product...
						for(int k = 0 ; k < cartItems.size() ; k++)
						{
							ProductLineItem item1 = cartItems.get(k);
							boolean condition_application = false;

							// this condition applies if the condition type is "sku" 
							if(condition.getType().equalsIgnoreCase("sku"))
							{
								String sku = condition.getSku();
								condition_application = TextHelpers.matchesProductId(item1, new StringBuilder(), "", sku);
								// calculate total quantity; needed for the condition...
								if(condition_application)
								{
									// Only items whose parent scheme list is empty count toward
									// the total. Items that hang under a scheme never help to
									// reach a threshold.
									if(item1.getParentSchemeList().size() == 0)
									{
										totalQuantity += item1.getQuantity();
									}
								}
							}
							else
							{    
								// this is for the category type condition
								String category_id = condition.getCategory();
								condition_application = SharedAdapters.isSameCategory(item1, category_id);
								// calculate total quantity; needed for the condition...
								if(condition_application)
								{
									if(item1.getParentSchemeList().size() == 0)
									{
										totalQuantity += item1.getQuantity();
									}
								}
							}
						}
					}
				}
				// The formatted text goes back through Double.parseDouble, so currencyFormat must
				// produce plain numeric text with no symbol or grouping separator, or this throws
				// NumberFormatException. The round trip trims float noise from the sum to the
				// format's fraction digits before the bound and multiple checks.
				totalQuantity = Double.parseDouble(currencyFormat.format(totalQuantity));

				// apply the scheme discounts to the products if the condition
				// is satisfied..
				for(int j = 0 ; j < innerConditions.size() ; j++)
				{
					boolean condition_application = false;
					InnerRuleConditionScheme condition = innerConditions.get(j);
					if(condition.getType().equalsIgnoreCase("sku") || condition.getType().equalsIgnoreCase("category"))
					{
						if(condition.getSku() == null)
						{
							condition.setSku("");
						}
						if(condition.getCategory() == null)
						{
							condition.setCategory("");
						}

						// check whether the current product in ( ie for which represents the parent layout  row)
						// satisfies the condition...
						if(condition.getType().equalsIgnoreCase("sku"))
						{
							String sku = condition.getSku();
							// Pass two tests only the row's own item, not the cart. A scheme is
							// applied or removed only through rows whose product matches one of
							// the inner conditions.
							condition_application = TextHelpers.matchesProductId(item, new StringBuilder(), "", sku);
						}
						else if(condition.getType().equalsIgnoreCase("category"))
						{
							String category_id = condition.getCategory();
							condition_application = SharedAdapters.isSameCategory(item, category_id);
						}

						// if the condition is satisfies...
						// ie the product applies to this condition!!!!!!
						if(condition_application)
						{
							// if it is satisfied then only apply the scheme to the items.

							// evaluate the comparison value
							ComparisonValue comparison_value = conditions.get(i).getComparison_value();   			
							// Max and min must be non-null numeric text, or parsing throws. Both
							// bounds are inclusive: with min 10 and max 20, totals of 10 and 20
							// both qualify.
							double upper_limit = Double.parseDouble(comparison_value.getMax().trim());
							double lower_limit = Double.parseDouble(comparison_value.getMin().trim());
							double multiplicity = 1;


							// apply the multiplicity condition if present.
							if(!TextUtils.isEmpty(comparison_value.getMultiple()))
							{
								multiplicity = Double.parseDouble(comparison_value.getMultiple().trim());
							}

							// check if the scheme is satisfies or not..
							boolean is_satisfied = multiplicity == 1 || Double.parseDouble(currencyFormat.format(totalQuantity / multiplicity)) % 1 == 0;

							if((lower_limit <= totalQuantity) && ((upper_limit >= totalQuantity)) && is_satisfied)
							{
								// find out whether the product  already contains this scheme or not...
								// if not then apply the scheme, if it already contains this scheme then
								// do nothing...
								if(!item.getAppliedSchemesList().contains(application))
								{
									// With "any", fitting the bounds is enough. With "all", the
									// outer condition's isSatisfied() must also be true. Any other
									// subselection value, or an "on" other than quantity or value,
									// changes nothing. getOn() and getSubselection_condition()
									// must not be null.
									if(conditions.get(i).getSubselection_condition().equalsIgnoreCase("any"))
									{
										// apply the scheme....  for this product!!!!
										applySchemeToItems(conditions, application);
									}
									else if(conditions.get(i).getSubselection_condition().equalsIgnoreCase("all"))
									{
										if(conditions.get(i).isSatisfied())
										{
											//apply the scheme to the product
											applySchemeToItems(conditions, application);
										}
										else  // already the scheme is applied,so remove the scheme from the products
										{
											if(item.getAppliedSchemesList().contains(application))
											{
												reapplySchemes(conditions, application, false);
											}
										}  
									}
								}
								else
								{
									//remove the application from the product if the condition is not satisfied !!!!!
									if(!(conditions.get(i).isSatisfied()))
									{
										// When the scheme is already on item and the outer
										// condition is no longer satisfied, it is taken off again.
										// When the outer condition is satisfied, the existing
										// application is left unchanged.
										if(item.getAppliedSchemesList().contains(application))
										{
											reapplySchemes(conditions, application, false);
										}
									}

								}
							} // for upper and lower and multiplicity..
							else
							{
								// Outside the bounds, or inside them but failing the multiple
								// check (the last else), the scheme is removed if present. This
								// happens for both "any" and "all", so the split by subselection
								// does not change the result here.
								if(upper_limit < totalQuantity)
								{
									if(item.getAppliedSchemesList().contains(application))
									{
										if(conditions.get(i).getSubselection_condition().equalsIgnoreCase("any"))
										{
											reapplySchemes(conditions, application, false);
										}
										else if(conditions.get(i).getSubselection_condition().equalsIgnoreCase("all"))
										{
											reapplySchemes(conditions, application, false);
										}
									}
								}
								else if(lower_limit > totalQuantity)
								{
									if(item.getAppliedSchemesList().contains(application))
									{
										if(conditions.get(i).getSubselection_condition().equalsIgnoreCase("any"))
										{
											reapplySchemes(conditions, application, false);
										}
										else if(conditions.get(i).getSubselection_condition().equalsIgnoreCase("all"))
										{
											reapplySchemes(conditions, application, false);
										}
									}
								}
								else
								{
									// This else is reached only when the total lies within the
									// bounds but is not a whole multiple.
									if(item.getAppliedSchemesList().contains(application))
									{
										if(conditions.get(i).getSubselection_condition().equalsIgnoreCase("any"))
										{
											reapplySchemes(conditions, application, false);
										}
										else if(conditions.get(i).getSubselection_condition().equalsIgnoreCase("all"))
										{
											reapplySchemes(conditions, application, false);
										}
									}
								}
							}
						}
					}
				}
			}

			// for value based conditions!!!! its similar   to quantity...
			else if(conditions.get(i).getOn().equalsIgnoreCase("value"))
			{
				ArrayList<InnerRuleConditionScheme> innerConditions = conditions.get(i).getCondition();

				// This follows the quantity branch, but the total is money: each matching cart
				// item without a parent scheme adds its price times quantity.
				double totalValue = 0;

				for(int j = 0 ; j < innerConditions.size() ; j++)
				{
					InnerRuleConditionScheme condition = innerConditions.get(j);

					// for condition of type "sku" or "category"..
					if(condition.getType().equalsIgnoreCase("sku") || condition.getType().equalsIgnoreCase("category"))
					{
						if(condition.getSku() == null)
						{
							condition.setSku("");
						}
						if(condition.getCategory() == null)
						{
							condition.setCategory("");
						}

						// for loop to run through each item available
						// in my cart...
						for(int k = 0 ; k < cartItems.size() ; k++)
						{
							ProductLineItem item1 = cartItems.get(k);
							boolean condition_application = false;

							// this condition applies if the condition type is "sku" 
							if(condition.getType().equalsIgnoreCase("sku"))
							{
								String sku = condition.getSku();
								condition_application = TextHelpers.matchesProductId(item1, new StringBuilder(), "", sku);
								// calculate total value; needed for the condition...
								if(condition_application)
								{
									// do it only if they do not have applied schemes!!!
									if(item1.getParentSchemeList().size() == 0)
									{
										// The value is price times quantity, for example 12.5 × 4
										// = 50. The sum is compared as computed, without the
										// currencyFormat round trip used for quantity.
										totalValue += item1.getPrice()*item1.getQuantity();
									}
								}
							}
							else
							{    
								// this is for the category type condition
								String category_id = condition.getCategory();
								condition_application = SharedAdapters.isSameCategory(item1, category_id);
								// calculate total value; needed for the condition...
								if(condition_application)
								{
									// do it only if they do not have applied schemes!!!
									if(item1.getParentSchemeList().size() == 0)
									{
										totalValue += item1.getPrice()*item1.getQuantity();
									}
								}
							}
						}
					}
				}


				// apply the scheme discounts to the products if the condition
				// is satisfied..
				for(int j = 0 ; j < innerConditions.size() ; j++)
				{
					boolean condition_application = false;
					InnerRuleConditionScheme condition = innerConditions.get(j);
					if(condition.getType().equalsIgnoreCase("sku") || condition.getType().equalsIgnoreCase("category"))
					{
						if(condition.getSku() == null)
						{
							condition.setSku("");
						}
						if(condition.getCategory() == null)
						{
							condition.setCategory("");
						}

						// check whether the current product in ( ie for which represents the parent layout  row)
						// satisfies the condition...
						if(condition.getType().equalsIgnoreCase("sku"))
						{
							String sku = condition.getSku();
							condition_application = TextHelpers.matchesProductId(item, new StringBuilder(), "", sku);
						}
						else if(condition.getType().equalsIgnoreCase("category"))
						{
							String category_id = condition.getCategory();
							condition_application = SharedAdapters.isSameCategory(item, category_id);
						}

						// if the condition is satisfies...
						// ie the product applies to this condition!!!!!!
						if(condition_application)
						{
							// if it is satisfied then only apply the scheme to the items.
							// evaluate the comparison value
							ComparisonValue comparison_value = conditions.get(i).getComparison_value();   			
							double upper_limit = Double.parseDouble(comparison_value.getMax().trim());
							double lower_limit = Double.parseDouble(comparison_value.getMin().trim());
							double multiplicity = 1;


							// apply the multiplicity condition if present.
							if(!TextUtils.isEmpty(comparison_value.getMultiple()))
							{
								multiplicity = Double.parseDouble(comparison_value.getMultiple().trim());
							}

							// check if the scheme is satisfies or not..
							boolean is_satisfied = multiplicity == 1 || Double.parseDouble(currencyFormat.format(totalValue / multiplicity)) % 1 == 0;

							if((lower_limit <= totalValue) && ((upper_limit >= totalValue)) && is_satisfied)
							{
								// find out whether the product  already contains this scheme or not...
								// if not then apply the scheme, if it already contains this scheme then
								// do nothing...
								if(!item.getAppliedSchemesList().contains(application))
								{
									if(conditions.get(i).getSubselection_condition().equalsIgnoreCase("any"))
									{
										// apply the scheme....  for this product!!!!
										applySchemeToItems(conditions, application);
									}
									else if(conditions.get(i).getSubselection_condition().equalsIgnoreCase("all"))
									{
										if(conditions.get(i).isSatisfied())
										{
											//apply the scheme to the product
											applySchemeToItems(conditions, application);
										}
										else  // already the scheme is applied,so remove the scheme from the products
										{
											if(item.getAppliedSchemesList().contains(application))
											{
												reapplySchemes(conditions, application, false);

											}
										}  
									}
								}
								else
								{
									//remove the application from the product if the condition is not satisfied !!!!!
									if(!(conditions.get(i).isSatisfied()))
									{
										if(item.getAppliedSchemesList().contains(application))
										{
											reapplySchemes(conditions, application, false);
										}
									}

								}
							} // for upper and lower and multiplicity..
							else
							{
								if(upper_limit < totalValue)
								{
									if(item.getAppliedSchemesList().contains(application))
									{
										if(conditions.get(i).getSubselection_condition().equalsIgnoreCase("any"))
										{
											reapplySchemes(conditions, application, false);
										}
										else if(conditions.get(i).getSubselection_condition().equalsIgnoreCase("all"))
										{
											reapplySchemes(conditions, application, false);
										}
									}
								}
								else if(lower_limit > totalValue)
								{
									if(item.getAppliedSchemesList().contains(application))
									{
										if(conditions.get(i).getSubselection_condition().equalsIgnoreCase("any"))
										{
											reapplySchemes(conditions, application, false);
										}
										else if(conditions.get(i).getSubselection_condition().equalsIgnoreCase("all"))
										{
											reapplySchemes(conditions, application, false);
										}
									}
								}
								else
								{
									if(item.getAppliedSchemesList().contains(application))
									{
										if(conditions.get(i).getSubselection_condition().equalsIgnoreCase("any"))
										{
											reapplySchemes(conditions, application, false);
										}
										else if(conditions.get(i).getSubselection_condition().equalsIgnoreCase("all"))
										{
											reapplySchemes(conditions, application, false);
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

    /**
	 * This function applies the conditions of a buy X get Y scheme.
	 */
	public void applyBuyXGetYConditions(ProductLineItem item, RuleScheme response_scheme,
										SchemeApplicationBuyXGetY application)
	{
		// This follows applySchemeConditions, with three differences. There is no multiple check.
		// The scheme is applied without first checking whether item already holds it. Removal goes
		// through removeScheme instead of reapplySchemes.
		ArrayList<RuleConditionScheme> conditions = response_scheme.getCondition();

		// loop through each condition...
		for(int i = 0; i < conditions.size(); i++)
		{
			// for type of "on" is "quantity"
			if(conditions.get(i).getOn().equalsIgnoreCase("quantity"))
			{
				ArrayList<InnerRuleConditionScheme> innerConditions = conditions.get(i).getCondition();
				double totalQuantity = 0;

				// for loop to run through each conditions.
				// These conditions can be of type sku or category...
				for(int j = 0 ; j < innerConditions.size() ; j++)
				{
					InnerRuleConditionScheme condition = innerConditions.get(j);

					// for condition of type "sku" or "category"..
					if(condition.getType().equalsIgnoreCase("sku") || condition.getType().equalsIgnoreCase("category"))
					{
						if(condition.getSku() == null)
						{
							condition.setSku("");
						}
						if(condition.getCategory() == null)
						{
							condition.setCategory("");
						}

						// for loop to run through each item available
						// in my cart...
						for(int k = 0 ; k < cartItems.size() ; k++)
						{
							// item1 is a cart entry used only for totals. The row's item is tested
							// separately in the next pass.
							ProductLineItem item1 = cartItems.get(k);
							boolean condition_application = false;

							// this condition applies if the condition type is "sku"
							if(condition.getType().equalsIgnoreCase("sku"))
							{   				
								String sku = condition.getSku();
								condition_application = TextHelpers.matchesProductId(item1, new StringBuilder(), "", sku);
								// calculate total quantity; needed for the condition...
								if(condition_application)
								{
									// set quantity only if they do not have applied  schemes!!!!!!
									if(item1.getParentSchemeList().size() == 0)
									{
										totalQuantity += item1.getQuantity();
									}
								}
							}
							else
							{
								// this is for the category type condition
								String category_id = condition.getCategory();
								condition_application = SharedAdapters.isSameCategory(item1, category_id);
								// calculate total quantity; needed for the condition...
								if(condition_application)
								{
									if(item1.getParentSchemeList().size() == 0)
									{
										totalQuantity += item1.getQuantity();
									}
								}
							}
						}
					}
				}


				// apply the scheme discounts to the products if the condition
				// is satisfied..
				for(int j = 0 ; j < innerConditions.size() ; j++)
				{
					boolean condition_application = false;
					InnerRuleConditionScheme condition = innerConditions.get(j);
					if(condition.getType().equalsIgnoreCase("sku") || condition.getType().equalsIgnoreCase("category"))
					{
						if(condition.getSku() == null)
						{
							condition.setSku("");
						}
						if(condition.getCategory() == null)
						{
							condition.setCategory("");
						}

						// check whether the current product in ( ie for which represents the parent layout  row)
						// satisfies the condition...
						if(condition.getType().equalsIgnoreCase("sku"))
						{
							String sku = condition.getSku();
							condition_application = TextHelpers.matchesProductId(item, new StringBuilder(), "", sku);
						}
						else if(condition.getType().equalsIgnoreCase("category"))
						{
							String category_id = condition.getCategory();
							condition_application = SharedAdapters.isSameCategory(item, category_id);
						}

						// if the condition is satisfies...
						// ie the product applies to this condition!!!!!!
						if(condition_application)
						{
							// if it is satisfied then only apply the scheme to the items.
							// evaluate the comparison value
							ComparisonValue comparison_value = conditions.get(i).getComparison_value();
							double upper_limit = Double.parseDouble(comparison_value.getMax().trim());
							double lower_limit = Double.parseDouble(comparison_value.getMin().trim());


							// The bounds are inclusive, and this total is compared without the
							// currencyFormat round trip.
							if((lower_limit <= totalQuantity) && ((upper_limit >= totalQuantity)))
							{
								if(conditions.get(i).getSubselection_condition().equalsIgnoreCase("any"))
								{
									// apply the scheme
									// find the y product
									applyBuyXGetYScheme(conditions, application,item);
								}
								else if(conditions.get(i).getSubselection_condition().equalsIgnoreCase("all"))
								{
									if(conditions.get(i).isSatisfied())
									{
										//apply the scheme to the product
										// find the y product
										applyBuyXGetYScheme(conditions, application, item);

									}
									else  // already the scheme is applied,so remove the scheme from the products
									{
										if(item.getAppliedSchemesList().contains(application))
										{
											removeScheme(conditions, application, false);
										}
									}
								}

								// This runs after either subselection branch. With "any", a scheme
								// applied just above is removed again when the outer condition's
								// isSatisfied() is false.
								if(!(conditions.get(i).isSatisfied()))
								{
									if(item.getAppliedSchemesList().contains(application))
									{
										removeScheme(conditions, application, false);
									}
								}

							} // for upper and lower limits..
							// These are separate ifs, not an else of the range check. They can
							// only be true when that check failed, and they remove the scheme for
							// both "any" and "all".
							if(upper_limit < totalQuantity)
							{
								if(item.getAppliedSchemesList().contains(application))
								{
									if(conditions.get(i).getSubselection_condition().equalsIgnoreCase("any"))
									{
										removeScheme(conditions, application, false);
									}
									else if(conditions.get(i).getSubselection_condition().equalsIgnoreCase("all"))
									{
										removeScheme(conditions, application, false);

									}
								}
							}
							if(lower_limit > totalQuantity)
							{
								if(item.getAppliedSchemesList().contains(application))
								{
									if(conditions.get(i).getSubselection_condition().equalsIgnoreCase("any"))
									{
										removeScheme(conditions, application, false);
									}
									else if(conditions.get(i).getSubselection_condition().equalsIgnoreCase("all"))
									{
										removeScheme(conditions, application, false);
									}
								}
							}
						}
					}
				}

			}
			// for value based conditions!!!! its similar   to quantity...
			else if(conditions.get(i).getOn().equalsIgnoreCase("value"))
			{
				ArrayList<InnerRuleConditionScheme> innerConditions = conditions.get(i).getCondition();

				double totalValue = 0;

				for(int j = 0 ; j < innerConditions.size() ; j++)
				{
					InnerRuleConditionScheme condition = innerConditions.get(j);

					// for condition of type "sku" or "category"..
					if(condition.getType().equalsIgnoreCase("sku") || condition.getType().equalsIgnoreCase("category"))
					{
						if(condition.getSku() == null)
						{
							condition.setSku("");
						}
						if(condition.getCategory() == null)
						{
							condition.setCategory("");
						}

						// for loop to run through each item available
						// in my cart...
						for(int k = 0 ; k < cartItems.size() ; k++)
						{
							ProductLineItem item1 = cartItems.get(k);
							boolean condition_application = false;

							// this condition applies if the condition type is "sku"
							if(condition.getType().equalsIgnoreCase("sku"))
							{
								String sku = condition.getSku();
								condition_application = TextHelpers.matchesProductId(item1, new StringBuilder(), "", sku);
								// calculate total value; needed for the condition...
								if(condition_application)
								{
									if(item1.getParentSchemeList().size() == 0)
									{
										totalValue += item1.getPrice()*item1.getQuantity();
									}
								}
							}
							else
							{    
								// this is for the category type condition
								String category_id = condition.getCategory();
								condition_application = SharedAdapters.isSameCategory(item1, category_id);
								// calculate total value; needed for the condition...
								if(condition_application)
								{
									if(item1.getParentSchemeList().size() == 0)
									{
										totalValue += item1.getPrice()*item1.getQuantity();
									}
								}
							}
						}
					}
				}

				// apply the scheme discounts to the products if the condition
				// is satisfied..
				for(int j = 0 ; j < innerConditions.size() ; j++)
				{
					boolean condition_application = false;
					InnerRuleConditionScheme condition = innerConditions.get(j);
					if(condition.getType().equalsIgnoreCase("sku") || condition.getType().equalsIgnoreCase("category"))
					{
						if(condition.getSku() == null)
						{
							condition.setSku("");
						}
						if(condition.getCategory() == null)
						{
							condition.setCategory("");
						}

						// check whether the current product in ( ie for which represents the parent layout  row)
						// satisfies the condition...
						if(condition.getType().equalsIgnoreCase("sku"))
						{
							String sku = condition.getSku();
							condition_application = TextHelpers.matchesProductId(item, new StringBuilder(), "", sku);
						}
						else if(condition.getType().equalsIgnoreCase("category"))
						{
							String category_id = condition.getCategory();
							condition_application = SharedAdapters.isSameCategory(item, category_id);
						}

						// if the condition is satisfies...
						// ie the product applies to this condition!!!!!!
						if(condition_application)
						{
							// if it is satisfied then only apply the scheme to the items.
							// evaluate the comparison value
							ComparisonValue comparison_value = conditions.get(i).getComparison_value();
							double upper_limit = Double.parseDouble(comparison_value.getMax().trim());
							double lower_limit = Double.parseDouble(comparison_value.getMin().trim());

							// The bounds are inclusive, with min 100 and max 500 accepting a total
							// of exactly 500. There is no multiple check for value in this scheme
							// type.
							if((lower_limit <= totalValue) && ((upper_limit >= totalValue)))
							{
								if(conditions.get(i).getSubselection_condition().equalsIgnoreCase("any"))
								{
									//apply the scheme to the product
									applyBuyXGetYScheme(conditions, application, item);


								}
								else if(conditions.get(i).getSubselection_condition().equalsIgnoreCase("all"))
								{
									if(conditions.get(i).isSatisfied())
									{
										//apply the scheme to the product
										// find the y product
										applyBuyXGetYScheme(conditions, application, item);
									}
									else  // already the scheme is applied,so remove the scheme from the products
									{
										if(item.getAppliedSchemesList().contains(application))
										{
											removeScheme(conditions, application, false);
										}
									}
								}
								// This has the same effect as for quantity: a scheme just applied
								// under "any" is removed again when isSatisfied() is false.
								if(!(conditions.get(i).isSatisfied()))
								{
									if(item.getAppliedSchemesList().contains(application))
									{
										removeScheme(conditions, application, false);
									}
								}

							} // for upper and lower limits..
							if(upper_limit < totalValue)
							{
								if(item.getAppliedSchemesList().contains(application))
								{
									if(conditions.get(i).getSubselection_condition().equalsIgnoreCase("any"))
									{
										removeScheme(conditions, application, false);
									}
									else if(conditions.get(i).getSubselection_condition().equalsIgnoreCase("all"))
									{
										removeScheme(conditions, application, false);
									}
								}
							}
							if(lower_limit > totalValue)
							{
								if(item.getAppliedSchemesList().contains(application))
								{
									if(conditions.get(i).getSubselection_condition().equalsIgnoreCase("any"))
									{
										removeScheme(conditions, application, false);

									}
									else if(conditions.get(i).getSubselection_condition().equalsIgnoreCase("all"))
									{
										removeScheme(conditions, application, false);

									}
								}
							}
						}
					}
				}
			}
		}
	}

    @Override
	public Object getChild(int groupPosition, int childPosition) {
		// groupKeys must hold exactly the keys of groupedItems, in display order. A key missing
		// from the map gives null here and a NullPointerException on get.
		return groupedItems.get(groupKeys.get(groupPosition)).get(childPosition);
	}

    HashSet<Integer> expandedSKIDs;

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        String groupKey = groupKeys.get(groupPosition);
        ProductLineItem item = (ProductLineItem) getChild(groupPosition, childPosition);
        // Only keys containing "Group_" get their product row bound; any other key leaves the row
        // hidden and empty.
        boolean isGroup = groupKey.contains("Group_");
        // A new row is inflated on every call and convertView is never reused, so each holder and
        // each listener below belongs to this row alone.
        View row = inflater.inflate(R.layout.order_list_row, null);
        ChildViewHolder holder = new ChildViewHolder();
        holder.productImageView = (AppCompatImageView) row.findViewById(R.id.iv_product);
        holder.sizeRow = (RelativeLayout) row.findViewById(R.id.rlParent);
        holder.groupDividerView = row.findViewById(R.id.viewGroupDivider);
        holder.footerView = (TextView) row.findViewById(R.id.tvUomConvertor);
        holder.descriptionView = (TextView) row.findViewById(R.id.tvProductName);
        holder.brandView = (TextView) row.findViewById(R.id.tvPrice);
        holder.materialView = (TextView) row.findViewById(R.id.tvSchemePrice);
        holder.priceView = (TextView) row.findViewById(R.id.txtViewForRS);
        holder.totalView = (TextView) row.findViewById(R.id.txtViewForVanStock);
        holder.dsStockView = (TextView) row.findViewById(R.id.txtViewForDS);
        holder.loStockView = (TextView) row.findViewById(R.id.txtViewForLO);
        holder.dividerView = (TextView) row.findViewById(R.id.txtViewForPO);
        holder.quantityInput = (EditText) row.findViewById(R.id.etQuantity);
        holder.copiedView = (TextView) row.findViewById(R.id.tvCopied);
        // showVanStock and hasVanStock are unboxed, so both must be set before any child row is
        // drawn or this throws a NullPointerException.
        if (showVanStock && this.hasVanStock) {
            holder.totalView.setVisibility(View.VISIBLE);
        } else {
            holder.totalView.setVisibility(View.GONE);
        }
        // allowDecimalQuantity is unboxed too and must not be null; the two filters differ only in
        // the second argument, 2 versus 0.
        if (allowDecimalQuantity) {
            holder.quantityInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            holder.quantityInput.setFilters(new InputFilter[]{new DecimalInputFilter(8, 2, new BigDecimal("100000000"))});
        } else {
            holder.quantityInput.setFilters(new InputFilter[]{new DecimalInputFilter(8, 0, new BigDecimal("100000000"))});
        }
        EditText quantityInput = holder.quantityInput;
        quantityInput.setSelection(quantityInput.getText().length());
        holder.priceInput = (EditText) row.findViewById(R.id.etPrice);
        holder.editablePriceView = (TextView) row.findViewById(R.id.tvEditablePrice);
        EditText priceInput = holder.priceInput;
        priceInput.setSelection(priceInput.getText().length());
        if (priceEditDisabled) {
            holder.priceInput.setEnabled(false);
        } else {
            holder.priceInput.setEnabled(true);
        }
        EditText priceWatchInput = holder.priceInput;
        // The watcher can be attached here without removing an old one, because the EditText was
        // just inflated and has no earlier listeners.
        priceWatchInput.addTextChangedListener(new EditTextWatcher(priceWatchInput, 2));
        holder.expandIcon = (ImageView) row.findViewById(R.id.imgViewForMinus);
        // editIcon is looked up by the same id as productImageView, so both fields point at one
        // view.
        holder.editIcon = (ImageView) row.findViewById(R.id.iv_product);
        holder.checkIcon = (ImageView) row.findViewById(R.id.imgViewForPlus);
        holder.infoIcon = (ImageView) row.findViewById(R.id.imgViewForScheme);
        holder.infoButton = (ImageView) row.findViewById(R.id.imgViewForInfo);
        holder.infoIcon2 = (ImageView) row.findViewById(R.id.ivInfo);
        ((TextView) row.findViewById(R.id.imgViewForRupee)).setText(currencySymbol);
        holder.colorView = (TextView) row.findViewById(R.id.tvSchemeText);
        holder.priceRow = (LinearLayout) row.findViewById(R.id.llSchemes);
        LinearLayout sellingPriceLayout = (LinearLayout) row.findViewById(R.id.linearLayoutForSellingPrice);
        holder.discountRow = (LinearLayout) row.findViewById(R.id.llManualDiscount);
        holder.discountView2 = (TextView) row.findViewById(R.id.tvDiscount);
        holder.capView = (TextView) row.findViewById(R.id.tvCap);
        holder.skuTypeView = (TextView) row.findViewById(R.id.tv_sku_type);
        holder.skuRecQtyView = (TextView) row.findViewById(R.id.tv_sku_rec_qty);
        holder.orderDetailsLayout = (RelativeLayout) row.findViewById(R.id.linearLayoutForOrderDetails);
        holder.barcodeRow = (RelativeLayout) row.findViewById(R.id.linearLayoutForBottom);
        holder.errorLayout = (RelativeLayout) row.findViewById(R.id.relativeLayoutForErrorInQunatity);
        holder.styleRow = (RelativeLayout) row.findViewById(R.id.rel_van_stock);
        holder.discountView = (TextView) row.findViewById(R.id.text_distributor_stock);
        holder.notAvailableLayout = (LinearLayout) row.findViewById(R.id.ll_not_available_toOrder);
        holder.quantityLayout = (LinearLayout) row.findViewById(R.id.linearLayoutForQuantity);
        holder.colorRow = (RelativeLayout) row.findViewById(R.id.rl_details);
        holder.moreLayout = (LinearLayout) row.findViewById(R.id.ll_more);
        holder.notesView = (TextView) row.findViewById(R.id.tvTotal_quantity_sku);
        holder.extraView = (TextView) row.findViewById(R.id.tvTotal_value);
        holder.expandedView = (TextView) row.findViewById(R.id.tvAdditionalMargin);
        holder.arrowView = (ImageView) row.findViewById(R.id.ivArrow);
        holder.distributorStockLabel = (TextView) row.findViewById(R.id.tv_distributor_stock);
        holder.stockValueView = (TextView) row.findViewById(R.id.tvStock_value);
        holder.dispatchQtyView = (TextView) row.findViewById(R.id.tv_Dispatch_qty);
        holder.dispatchQtyValueView = (TextView) row.findViewById(R.id.tvDispatchQtyValue);
        // The size row is made visible first so the non-group branch below is what hides it.
        holder.sizeRow.setVisibility(View.VISIBLE);
        // only grouped entries are bound; others are hidden and emptied
        if (isGroup) {
            bindItemView(item, row, groupKey, holder, false);
        } else {
            holder.sizeRow.setVisibility(View.GONE);
            holder.sizeRow.removeAllViews();
        }
        return row;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every key in groupKeys needs an entry in groupedItems, or get returns null and size()
        // throws.
        return groupedItems.get(groupKeys.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        // A group is its key string, in the order kept by groupKeys.
        return groupKeys.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groupKeys.size();
    }

    Double marginValue;

    private boolean moreAllowed;

    /**
     * Builds or rebinds one group row. A header is drawn only when the stripped key has an entry
     * in groupInfo. Otherwise the first item of the group is bound as a plain row, so
     * getGroupItems must not be empty in that case.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        String groupId;
        String groupKey = groupKeys.get(groupPosition);
        ChildViewHolder holder;
        Utils d = Utils.getInstance();
        // This is a substring match, not a prefix check; any key holding "Group_" anywhere is
        // treated as a group.
        boolean isParent = groupKey.contains("Group_");
        View view;

        // Inflation, view lookup, input filters and the price watcher run only for a new view.
        // Recycled views keep them, so listeners are never stacked on one EditText.
        if (convertView == null) {
            holder = new ChildViewHolder();
            view = inflater.inflate(R.layout.order_list_group, null);
            holder.categoryView = view.findViewById(R.id.tvGroupProductName);
            holder.baseUnitView = view.findViewById(R.id.tv_group_base_unit);
            holder.styleView = view.findViewById(R.id.tvVariant);

            holder.bottomDivider = view.findViewById(R.id.viewHeaderGroupDivider);
            holder.groupDividerView = view.findViewById(R.id.viewGroupDivider);
            holder.rowView = view.findViewById(R.id.orderListRow);
            holder.sizeRow = view.findViewById(R.id.rlParent);

            holder.expandedRow = view.findViewById(R.id.groupLinearLayoutForTop);
            holder.errorLayout = view.findViewById(R.id.relativeLayoutForErrorInQunatity);
            holder.styleRow = view.findViewById(R.id.rel_van_stock);
            holder.colorRow = view.findViewById(R.id.rl_details);
            holder.materialRow = view.findViewById(R.id.rel_group_van_stock);
            holder.priceRow = view.findViewById(R.id.llSchemes);
            LinearLayout sellingPriceLayout = view.findViewById(R.id.linearLayoutForSellingPrice);
            holder.discountRow = view.findViewById(R.id.llManualDiscount);
            holder.barcodeRow = view.findViewById(R.id.linearLayoutForBottom);

            holder.descriptionView = view.findViewById(R.id.tvProductName);
            holder.footerView = view.findViewById(R.id.tvUomConvertor);
            holder.brandView = view.findViewById(R.id.tvPrice);
            holder.materialView = view.findViewById(R.id.tvSchemePrice);
            holder.discountView = view.findViewById(R.id.text_distributor_stock);
            holder.discountView2 = view.findViewById(R.id.tvDiscount);
            holder.capView = view.findViewById(R.id.tvCap);
            holder.extraView = view.findViewById(R.id.tvTotal_value);
            holder.expandedView = view.findViewById(R.id.tvAdditionalMargin);
            holder.colorView = view.findViewById(R.id.tvSchemeText);


            holder.priceView = view.findViewById(R.id.txtViewForRS);
            holder.totalView = view.findViewById(R.id.txtViewForVanStock);
            holder.dsStockView = view.findViewById(R.id.txtViewForDS);
            holder.loStockView = view.findViewById(R.id.txtViewForLO);
            holder.barcodeView = view.findViewById(R.id.txtViewGroupForVanStock);
            holder.retailerStockView = view.findViewById(R.id.txtViewGroupForRS);
            holder.distributorStockView = view.findViewById(R.id.txtGroupViewForDS);
            holder.dividerView = view.findViewById(R.id.txtViewForPO);
            holder.notesView = view.findViewById(R.id.tvTotal_quantity_sku);
            holder.distributorStockLabel = view.findViewById(R.id.tv_distributor_stock);
            holder.stockValueView = view.findViewById(R.id.tvStock_value);
            holder.dispatchQtyView = view.findViewById(R.id.tv_Dispatch_qty);
            holder.dispatchQtyValueView = view.findViewById(R.id.tvDispatchQtyValue);
            holder.skuTypeView = view.findViewById(R.id.tv_sku_type);
            holder.skuRecQtyView = view.findViewById(R.id.tv_sku_rec_qty);


            holder.productImageView = view.findViewById(R.id.iv_product);
            holder.groupImageView = view.findViewById(R.id.iv_product_group);
            holder.arrowView = view.findViewById(R.id.ivArrow);
            holder.groupInfoIcon = view.findViewById(R.id.imgGroupViewForInfo);
            holder.expandIcon = view.findViewById(R.id.imgViewForMinus);
            holder.checkIcon = view.findViewById(R.id.imgViewForPlus);
            holder.editIcon = view.findViewById(R.id.iv_product);
            holder.infoIcon = view.findViewById(R.id.imgViewForScheme);
            holder.infoIcon2 = view.findViewById(R.id.ivInfo);
            holder.infoButton = view.findViewById(R.id.imgViewForInfo);
            holder.copiedView = view.findViewById(R.id.tvCopied);

            holder.groupDistributorStockView = (TextView) view.findViewById(R.id.text_group_distributor_stock);

            holder.quantityInput = view.findViewById(R.id.etQuantity);
            holder.priceInput = view.findViewById(R.id.etPrice);
            holder.editablePriceView = view.findViewById(R.id.tvEditablePrice);

            holder.quantityLayout = view.findViewById(R.id.linearLayoutForQuantity);
            holder.orderDetailsLayout = view.findViewById(R.id.linearLayoutForOrderDetails);
            holder.notAvailableLayout = view.findViewById(R.id.ll_not_available_toOrder);
            holder.moreLayout = view.findViewById(R.id.ll_more);

            // allowDecimalQuantity is a boxed Boolean; a null value throws on unboxing here. The
            // decimal keypad is used only when decimal quantities are allowed, and the filter's
            // second argument then changes from 0 to 2.
            if (allowDecimalQuantity) {
                holder.quantityInput.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
                holder.quantityInput.setFilters(new InputFilter[]{new DecimalInputFilter(8, 2, new BigDecimal(100000000))});
            } else {
                holder.quantityInput.setFilters(new InputFilter[]{new DecimalInputFilter(8, 0, new BigDecimal(100000000))});
            }
            holder.quantityInput.setSelection(holder.quantityInput.getText().length());
            holder.priceInput.setSelection(holder.priceInput.getText().length());


            // Set only when the view is inflated; a recycled view keeps the enabled state it was
            // created with.
            if (priceEditDisabled)
                holder.priceInput.setEnabled(false);
            else
                holder.priceInput.setEnabled(true);

            holder.priceInput.addTextChangedListener(new EditTextWatcher(holder.priceInput, 2));

            ((TextView) view.findViewById(R.id.imgViewForRupee)).setText(currencySymbol);
            // The tag is what lets the recycled branch get the holder back without another round
            // of lookups.
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ChildViewHolder) view.getTag();
        }
        // Visibility is reset on every bind because a recycled view may still hold another group's
        // state. showVanStock and hasVanStock must both be non-null.
        if (showVanStock && hasVanStock)
            holder.totalView.setVisibility(View.VISIBLE);
        else
            holder.totalView.setVisibility(View.GONE);
        // Hidden by default; the stock thread below shows it again only when a checked item
        // overflows.
        holder.materialRow.setVisibility(View.GONE);
        // The first group gets no divider above it.
        if (groupPosition == 0) {
            holder.bottomDivider.setVisibility(View.GONE);
        } else {
            holder.bottomDivider.setVisibility(View.VISIBLE);
        }
        if (showVanStock && hasVanStock)
            holder.barcodeView.setVisibility(View.VISIBLE);
        else
            holder.barcodeView.setVisibility(View.GONE);

        if (isParent) {
            ArrayList<ProductLineItem> productLineItems;
            ChildViewHolder finalHolder = holder;

            // Every "Group_" occurrence is removed to form the groupInfo lookup key.
            String groupId2 = groupKeys.get(groupPosition).replace("Group_", "");
            holder.expandedRow.setVisibility(View.VISIBLE);

            holder.rowView.setVisibility(View.GONE);

            // A group key with no info falls back to an ordinary item row for its first item.
            if (groupInfo.get(groupId2) == null) {
                holder.expandedRow.setVisibility(View.GONE);
                holder.rowView.setVisibility(View.VISIBLE);
                ProductLineItem productLineItem = getGroupItems(groupPosition).get(0);
                bindItemView(productLineItem, view, groupKey, holder, groupPosition != 0);
            } else {

                Triple<String, String, String> triple = groupInfo.get(groupId2);

                // The first value of the triple, trimmed, is the header title; a missing triple
                // throws here rather than drawing a blank header.
                String categoryName = Objects.requireNonNull(triple).getFirst().trim();

                // Headers with info are expanded whenever they are drawn. parent must be an
                // ExpandableListView or this cast fails.
                if (!isExpanded)
                    ((ExpandableListView) parent).expandGroup(groupPosition);
                holder.categoryView.setText(categoryName);
                productLineItems = getGroupItems(groupPosition);
                ArrayList<ProductLineItem> groupItems2 = groupedItems2.get(groupKeys.get(groupPosition));


                // Image source order: the third value is loaded directly, else the second is
                // passed to fetchS3Url, else the default grouping icon is shown. Only the second
                // path attaches a click handler.
                if (triple.getThird() != null && !TextUtils.isEmpty(triple.getThird())) {
                    imageLoader.loadHolderImage(triple.getThird(), holder.groupImageView, finalHolder, new ProductLineItem(new Product()));
                } else if (triple.getSecond() != null && !TextUtils.isEmpty(triple.getSecond())) {
                    groupId = triple.getSecond();
                    Product product = new Product();
                    product.setGroup_id(groupId2);
                    d.fetchS3Url(listView, "product-group", groupId, groupId2, new ProductLineItem(product), holder, "image");
                    holder.groupImageView.setOnClickListener(
                            (view1) -> {
                                Pair<View, String> pair1 = Pair.create((View) finalHolder.groupImageView, this.listView.getString(R.string.list_to_detail));
                                ActivityOptionsCompat compat2 = ActivityOptionsCompat.makeSceneTransitionAnimation(this.listView, pair1);
                                Intent intent = new Intent(this.listView, PicViewActivity.class).putExtra("fileName", "").putExtra("source", "profile").putExtra("url", groupInfo.get(groupId2).getThird());
                                this.listView.startActivity(intent, compat2.toBundle());
                            }
                    );
                } else {
                    holder.groupImageView.setImageResource(R.drawable.ic_sku_grouping);
                }

                if (productLineItems != null && productLineItems.size() > 0) {
                    // The count is prefixed to the resource text, e.g. 3 items give "3" +
                    // variants_available, and 1 gives "1" + variant_available.
                    holder.styleView.setText(productLineItems.size() > 1 ? productLineItems.size() + listView.getString(R.string.variants_available) : productLineItems.size() + listView.getString(R.string.variant_available));

                    // The base unit label comes from the first item only; it is hidden when that
                    // item has no base UOM.
                    if (TextUtils.isEmpty(productLineItems.get(0).getProduct().getBaseUom())) {
                        holder.baseUnitView.setVisibility(View.GONE);
                    } else {
                        holder.baseUnitView.setVisibility(View.VISIBLE);
                        holder.baseUnitView.setText(listView.getString(R.string.group_level_stock_available, productLineItems.get(0).getProduct().getBaseUom()));
                    }
                    // Sum the group's stock in the background, then show the totals on the UI thread
                    new Thread(() -> {
                        // Locking on the activity serializes the stock sums of all group rows
                        // bound at the same time.
                        synchronized (listView) {
                            int i = 0;
                            double totalVanStock = 0, totalRetailerStock = 0, totalDistributorStock = 0;
                            boolean stockOverflow = false;
                            // Lowered priority keeps the summing from competing with the UI thread
                            // during scrolling.
                            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

                            if (groupItems2 != null) {
                                for (; i < groupItems2.size(); i++) {
                                    ProductLineItem productLineItem2 = groupItems2.get(i);

                                    // A fresher product snapshot in latestProducts wins over the
                                    // line item's own product when one exists.
                                    if (listView.latestProducts.containsKey(productLineItem2.getProduct().getId())) {
                                        Product product = listView.latestProducts.get(productLineItem2.getProduct().getId());
                                        // Van stock from the snapshot is scaled by the item's
                                        // convert rate when a rate is set, e.g. van stock 5 at
                                        // rate 12 adds 60. Without a rate it adds 5.
                                        totalVanStock += !TextUtils.isEmpty(productLineItem2.getSauom().getConvertRate()) ? d.parseDoubleSafe(String.valueOf(d.parseDoubleSafe(product.getVan_stock()) * d.parseDoubleSafe(productLineItem2.getSauom().getConvertRate()))) : d.parseDoubleSafe(product.getVan_stock());
                                        totalRetailerStock += d.parseDoubleSafe(product.getRetailerStock());
                                        totalDistributorStock += d.parseDoubleSafe(product.getDistributorStock());
                                    } else {
                                        totalVanStock += d.parseDoubleSafe(productLineItem2.getProduct().getVan_stock());
                                        totalRetailerStock += d.parseDoubleSafe(productLineItem2.getProduct().getRetailerStock());
                                        totalDistributorStock += d.parseDoubleSafe(productLineItem2.getProduct().getDistributorStock());
                                    }

                                    double currentQuantity = productLineItem2.getQuantity();
                                    if (productLineItem2.getParentSchemeList().size() == 0) {

                                        for (ProductLineItem productLineItem3 : OrderCart.getLineItems()) {
                                            if (productLineItem2.getProduct().getId() == productLineItem3.getProduct().getId()) {
                                                if (!productLineItem3.getParentSchemeList().isEmpty()) {
                                                    currentQuantity = currentQuantity + productLineItem3.getQuantity();
                                                }

                                            }
                                        }
                                    }

                                    // Only checked items count, and only when the DS stock column
                                    // is shown. If stock checking is off, any checked item raises
                                    // the warning; if it is on, only an item whose distributor
                                    // inventory is below its quantity does.
                                    if (productLineItem2.isCheck() && showDsStock) {
                                        if (listView.stockCheckEnabled) {
                                            if (productLineItem2.getDistributor_inventory() < currentQuantity) {
                                                stockOverflow = true;
                                            }
                                        } else {
                                            stockOverflow = true;
                                        }
                                    }
                                }
                            }
                            // Effectively final copies are needed because the lambda below cannot
                            // capture the loop variables.
                            boolean finalStockOverflow = stockOverflow;
                            double finalTotalVanStock = totalVanStock;
                            double finalTotalRetailerStock = totalRetailerStock;
                            double finalTotalDistributorStock = totalDistributorStock;
                            // Views may only be changed on the UI thread, so the totals are
                            // applied there.
                            listView.runOnUiThread(
                                    () ->
                                     {

                                    if (finalStockOverflow) {
                                        finalHolder.groupDistributorStockView.setText(listView.getString(R.string.van_stock_more_than_current_stock, AppController.getInstance().getDistributorLabel()));
                                        finalHolder.materialRow.setVisibility(View.VISIBLE);
                                    } else
                                        finalHolder.materialRow.setVisibility(View.GONE);
                                    // The group info icon is shown only when stock checking is
                                    // off.
                                    if (listView.stockCheckEnabled)
                                        finalHolder.groupInfoIcon.setVisibility(View.GONE);
                                    else
                                        finalHolder.groupInfoIcon.setVisibility(View.VISIBLE);
                                    // Totals go through formatDouble with an empty format, so
                                    // the columns show bare numbers.
                                    finalHolder.barcodeView.setText(d.formatDouble("", String.valueOf(finalTotalVanStock)));
                                    finalHolder.retailerStockView.setText(d.formatDouble("", String.valueOf(finalTotalRetailerStock)));
                                    finalHolder.distributorStockView.setText(d.formatDouble("", String.valueOf(finalTotalDistributorStock)));

                                }
                            );
                        }
                    }).start();
                } else {
                    holder.styleView.setText("");
                }
                // Rebound on every call so the listener uses the holder this view holds now.
                finalHolder.groupInfoIcon.setOnClickListener(new DelegatingClickListener(this, d, finalHolder, 0));
                // The collapsed flag hides the header block even after the code above made it
                // visible.
                if (collapsed)
                    finalHolder.expandedRow.setVisibility(View.GONE);
            }
        } else {
            holder.expandedRow.setVisibility(View.GONE);
            holder.rowView.setVisibility(View.VISIBLE);
            // A non-group key always holds at least one item; only the first is shown, and
            // dividers are drawn for every group but the first.
            ProductLineItem productLineItem = getGroupItems(groupPosition).get(0);
            bindItemView(productLineItem, view, groupKey, holder, groupPosition != 0);
        }


        return view;
    }

    private boolean isEditable;

    /**
     * Set by applyBuyXGetY when the X side covers at least one whole multiple.
     */
    private boolean buyXGetYSatisfied;

    String outletCode;

    /**
     * Evaluates every condition of the application's rule against the whole cart and stores
     * satisfied flags on each inner entry and each condition. It then applies the scheme to
     * productLineItem according to the rule-level subselection. A null application does nothing.
     */
    public void applyScheme(ProductLineItem productLineItem, SchemeApplication schemeApplication) {
        if (schemeApplication != null) {
            RuleScheme ruleScheme = schemeApplication.getRule();
            ArrayList<RuleConditionScheme> conditionList = ruleScheme.getCondition();
            ArrayList<InnerRuleConditionScheme> innerConditionList = new ArrayList<>();
            for (int i = 0; i < conditionList.size(); i++) {
                innerConditionList = conditionList.get(i).getCondition();

                if (conditionList.get(i).getOn().equalsIgnoreCase("quantity")) {
                    double quantity = 0;
                    // Sums quantities for each inner entry in turn, so a cart line matched by two
                    // entries (say by its sku and by its category) is added twice. Lines whose
                    // parent scheme list is non-empty are left out of the sum.
                    for (int j = 0; j < innerConditionList.size(); j++) {
                        InnerRuleConditionScheme InnerRuleConditionScheme = innerConditionList.get(j);
                        // Entries of any other type are never scanned. Their satisfied flag stays
                        // as it came in and still counts in the aggregation below.
                        if (InnerRuleConditionScheme.getType().equalsIgnoreCase("sku") || InnerRuleConditionScheme.getType().equalsIgnoreCase("category")) {
                            // Null sku and category are replaced with empty text so the calls made
                            // on them further down do not throw.
                            if (InnerRuleConditionScheme.getSku() == null) {
                                InnerRuleConditionScheme.setSku("");
                            }
                            if (InnerRuleConditionScheme.getCategory() == null) {
                                InnerRuleConditionScheme.setCategory("");
                            }
                            String sku = InnerRuleConditionScheme.getSku();
                            for (int k = 0; k < cartItems.size(); k++) {
                                ProductLineItem productLineItem1 = cartItems.get(k);
                                if (InnerRuleConditionScheme.getType().equalsIgnoreCase("sku")) {
                                    if (TextHelpers.matchesProductId(productLineItem1, new StringBuilder(), "", sku)) {
                                        if (productLineItem1.getParentSchemeList().size() == 0) {
                                            quantity = quantity + productLineItem1.getQuantity();
                                        }
                                    }
                                } else if (InnerRuleConditionScheme.getType().equalsIgnoreCase("category")) {
                                    if (SharedAdapters.isSameCategory(productLineItem1, InnerRuleConditionScheme.getCategory())) {
                                        if (productLineItem1.getParentSchemeList().size() == 0) {
                                            quantity = quantity + productLineItem1.getQuantity();
                                        }
                                    }
                                }


                            }
                        }
                    }
                    // The summed quantity is rounded through currencyFormat and parsed back. The
                    // format must print plain digits with a dot as decimal mark, because grouping
                    // separators or a comma decimal make parseDouble throw.
                    quantity = Double.parseDouble(currencyFormat.format(quantity));
                    boolean apply = false;
                    // Each entry is checked against the condition-wide total, not the quantity of
                    // the matching line. The matching line only decides whether the entry is
                    // checked at all.
                    for (int j = 0; j < innerConditionList.size(); j++) {
                        InnerRuleConditionScheme InnerRuleConditionScheme = innerConditionList.get(j);
                        if (InnerRuleConditionScheme.getType().equalsIgnoreCase("sku") || InnerRuleConditionScheme.getType().equalsIgnoreCase("category")) {
                            if (InnerRuleConditionScheme.getSku() == null) {
                                InnerRuleConditionScheme.setSku("");
                            }
                            if (InnerRuleConditionScheme.getCategory() == null) {
                                InnerRuleConditionScheme.setCategory("");
                            }
                            String sku = InnerRuleConditionScheme.getSku();
                            for (int k = 0; k < cartItems.size(); k++) {
                                ProductLineItem productLineItem1 = cartItems.get(k);
                                apply = false;
                                if (InnerRuleConditionScheme.getType().equalsIgnoreCase("sku")) {
                                    if (TextHelpers.matchesProductId(productLineItem1, new StringBuilder(), "", sku)) {
                                        apply = true;
                                    }

                                } else if (InnerRuleConditionScheme.getType().equalsIgnoreCase("category")) {
                                    // This pass matches the product's category text ignoring case.
                                    // A null product category becomes the text "null" through the
                                    // concatenation.
                                    if (InnerRuleConditionScheme.getCategory().equalsIgnoreCase(productLineItem1.getProduct().getCategory() + "")) {
                                        apply = true;
                                    }
                                }


                                if (apply) {

                                    // Bounds are read again for every matching line. Max and min
                                    // must be numeric text, while an empty or null multiple falls
                                    // back to 1.
                                    ComparisonValue comparison_value = conditionList.get(i).getComparison_value();
                                    double max = Double.parseDouble(comparison_value.getMax().trim());
                                    double min = Double.parseDouble(comparison_value.getMin().trim());

                                    double multiple = 1;
                                    if (!TextUtils.isEmpty(comparison_value.getMultiple())) {
                                        multiple = Double.parseDouble(comparison_value.getMultiple().trim());
                                    }

                                    // A zero-quantity line marks the entry unsatisfied, but the
                                    // scan goes on, so a later matching line can still set it
                                    // satisfied. The flag ends as the first success or as the
                                    // result of the last matching line.
                                    if (productLineItem1.getQuantity() == 0) {
                                        InnerRuleConditionScheme.setSatisfied(false);
                                    } else if ((min <= (quantity) && (max) >= (quantity))) {
                                        if (multiple == 1) {
                                            InnerRuleConditionScheme.setSatisfied(true);
                                            break;
                                        } else if ((Double.parseDouble(currencyFormat.format((quantity / multiple))) % 1) == 0) {
                                            InnerRuleConditionScheme.setSatisfied(true);
                                            break;
                                        } else {
                                            InnerRuleConditionScheme.setSatisfied(false);
                                        }

                                    } else if ((max) < (quantity)) {
                                        InnerRuleConditionScheme.setSatisfied(false);
                                    } else if ((min) > (quantity)) {
                                        InnerRuleConditionScheme.setSatisfied(false);
                                    }


                                }


                            }


                        }

                        // Puts the same object back at index j, so the list keeps its size and
                        // order.
                        innerConditionList.remove(j);
                        innerConditionList.add(j, InnerRuleConditionScheme);
                    }

                } else if (conditionList.get(i).getOn().equalsIgnoreCase("value")) {
                    double totalValue = 0;
                    for (int j = 0; j < innerConditionList.size(); j++) {
                        InnerRuleConditionScheme InnerRuleConditionScheme = innerConditionList.get(j);
                        if (InnerRuleConditionScheme.getType().equalsIgnoreCase("sku") || InnerRuleConditionScheme.getType().equalsIgnoreCase("category")) {
                            if (InnerRuleConditionScheme.getSku() == null) {
                                InnerRuleConditionScheme.setSku("");
                            }
                            if (InnerRuleConditionScheme.getCategory() == null) {
                                InnerRuleConditionScheme.setCategory("");
                            }
                            String sku = InnerRuleConditionScheme.getSku();
                            for (int k = 0; k < cartItems.size(); k++) {
                                ProductLineItem productLineItem1 = cartItems.get(k);

                                if (InnerRuleConditionScheme.getType().equalsIgnoreCase("sku")) {
                                    if (TextHelpers.matchesProductId(productLineItem1, new StringBuilder(), "", sku)) {
                                        if (productLineItem1.getParentSchemeList().size() == 0) {
                                            // Value is price times quantity per line: a line of 3
                                            // at 50 and a line of 1 at 120 add up to 270.
                                            totalValue = totalValue + (productLineItem1.getPrice() * productLineItem1.getQuantity());
                                        }

                                    }

                                } else if (InnerRuleConditionScheme.getType().equalsIgnoreCase("category")) {
                                    if (SharedAdapters.isSameCategory(productLineItem1, InnerRuleConditionScheme.getCategory())) {
                                        if (productLineItem1.getParentSchemeList().size() == 0) {
                                            totalValue = totalValue + (productLineItem1.getPrice() * productLineItem1.getQuantity());
                                        }

                                    }
                                }

                            }


                        }

                    }

                    for (int j = 0; j < innerConditionList.size(); j++) {

                        InnerRuleConditionScheme InnerRuleConditionScheme = innerConditionList.get(j);
                        if (InnerRuleConditionScheme.getType().equalsIgnoreCase("sku") || InnerRuleConditionScheme.getType().equalsIgnoreCase("category")) {
                            if (InnerRuleConditionScheme.getSku() == null) {
                                InnerRuleConditionScheme.setSku("");
                            }
                            if (InnerRuleConditionScheme.getCategory() == null) {
                                InnerRuleConditionScheme.setCategory("");
                            }
                            String sku = InnerRuleConditionScheme.getSku();
                            for (int k = 0; k < cartItems.size(); k++) {
                                ProductLineItem productLineItem1 = cartItems.get(k);
                                boolean apply = false;
                                if (InnerRuleConditionScheme.getType().equalsIgnoreCase("sku")) {
                                    if (TextHelpers.matchesProductId(productLineItem1, new StringBuilder(), "", sku)) {
                                        apply = true;

                                    }
                                } else if (InnerRuleConditionScheme.getType().equalsIgnoreCase("category")) {
                                    if (SharedAdapters.isSameCategory(productLineItem1, InnerRuleConditionScheme.getCategory())) {
                                        apply = true;
                                    }
                                }

                                if (apply) {
                                    ComparisonValue comparison_value = conditionList.get(i).getComparison_value();
                                    double max = Double.parseDouble(comparison_value.getMax().trim());
                                    double min = Double.parseDouble(comparison_value.getMin().trim());

                                    double multiple = 1;
                                    if (!TextUtils.isEmpty(comparison_value.getMultiple())) {
                                        multiple = Double.parseDouble(comparison_value.getMultiple().trim());
                                    }
                                    // As in the quantity branch, a zero-quantity line marks the
                                    // entry unsatisfied but does not stop the scan.
                                    if (productLineItem1.getQuantity() == 0) {
                                        InnerRuleConditionScheme.setSatisfied(false);
                                    } else if ((min <= (totalValue) && (max) >= (totalValue))) {
                                        if (multiple == 1) {
                                            InnerRuleConditionScheme.setSatisfied(true);
                                            break;
                                        } else if ((Double.parseDouble(currencyFormat.format((totalValue / multiple))) % 1) == 0) {
                                            InnerRuleConditionScheme.setSatisfied(true);
                                            break;
                                        } else {
                                            InnerRuleConditionScheme.setSatisfied(false);
                                        }

                                    }
                                    // These checks follow the in-range block instead of being its
                                    // alternatives. Since the ranges exclude each other, the
                                    // outcome matches the quantity branch.
                                    if ((max) < (totalValue)) {
                                        InnerRuleConditionScheme.setSatisfied(false);
                                    }
                                    if ((min) > (totalValue)) {
                                        InnerRuleConditionScheme.setSatisfied(false);
                                    }

                                }


                            }
                        }

                        innerConditionList.remove(j);
                        innerConditionList.add(j, InnerRuleConditionScheme);
                    }


                }
                // With "all" the condition turns false at the first unsatisfied entry, and with
                // "any" it turns true at the first satisfied one. An empty entry list or any other
                // subselection value leaves the condition's flag as it was. The condition's
                // subselection text is read without a null check, so every condition must carry
                // one.
                for (int j = 0; j < innerConditionList.size(); j++) {
                    if (conditionList.get(i).getSubselection_condition().equalsIgnoreCase("all")) {
                        if (innerConditionList.get(j).isSatisfied()) {
                            conditionList.get(i).setSatisfied(true);
                        } else {
                            conditionList.get(i).setSatisfied(false);
                            break;

                        }
                    } else if (conditionList.get(i).getSubselection_condition().equalsIgnoreCase("any")) {
                        if (innerConditionList.get(j).isSatisfied()) {
                            conditionList.get(i).setSatisfied(true);
                            break;
                        } else {
                            conditionList.get(i).setSatisfied(false);
                        }
                    }
                }
                conditionList.get(i).setCondition(innerConditionList);
            }
            // Writes the evaluated lists back so callers holding schemeApplication see the updated
            // satisfied flags.
            ruleScheme.setCondition(conditionList);
            schemeApplication.setRule(ruleScheme);
        }

        if (schemeApplication != null) {
            RuleScheme ruleScheme = schemeApplication.getRule();
            // With "any" the rule goes to applySchemeConditions without looking at the condition
            // flags here. With "all" every condition must be satisfied first. A null or other
            // subselection applies nothing.
            if (ruleScheme.getSubselection_condition() != null && ruleScheme.getSubselection_condition().equalsIgnoreCase("any")) {
                applySchemeConditions(productLineItem, ruleScheme, schemeApplication);
            } else if (ruleScheme.getSubselection_condition() != null && ruleScheme.getSubselection_condition().equalsIgnoreCase("all")) {
                ArrayList<RuleConditionScheme> conditionList = ruleScheme.getCondition();
                boolean apply = false;
                // An empty condition list leaves apply false, so an "all" rule with no conditions
                // is never applied.
                for (int i = 0; i < conditionList.size(); i++) {
                    if (conditionList.get(i).isSatisfied()) {
                        apply = true;
                    } else {
                        apply = false;
                        // A failed condition resets the schemes instead of applying this one
                        reapplySchemes(conditionList, schemeApplication, false);
                        break;

                    }
                }
                if (apply) {
                    applySchemeConditions(productLineItem, ruleScheme, schemeApplication);
                }
            }
        }
    }

    /**
     * Runs the same evaluation for the X side of a buy-X-get-Y rule. It also records in
     * buyXGetYSatisfied and multipleCount whether, and how many times, the cart covers a whole
     * multiple of X. The rule and its X side must be non-null.
     */
    public void applyBuyXGetY(ProductLineItem productLineItem, SchemeApplicationBuyXGetY buyXGetY) {
        if (buyXGetY != null) {
            RuleScheme ruleXScheme = buyXGetY.getRule().getX();
            ArrayList<RuleConditionScheme> conditionList = ruleXScheme.getCondition();
            ArrayList<InnerRuleConditionScheme> innerConditionList = new ArrayList<>();
            for (int i = 0; i < conditionList.size(); i++) {
                innerConditionList = conditionList.get(i).getCondition();

                if (conditionList.get(i).getOn().equalsIgnoreCase("quantity")) {
                    // The two fields are reset for every quantity or value condition, so with
                    // several conditions they describe the last one evaluated.
                    buyXGetYSatisfied = false;
                    multipleCount = 0;
                    double quantity = 0;
                    for (int j = 0; j < innerConditionList.size(); j++) {
                        InnerRuleConditionScheme InnerRuleConditionScheme = innerConditionList.get(j);
                        if (InnerRuleConditionScheme.getType().equalsIgnoreCase("sku") || InnerRuleConditionScheme.getType().equalsIgnoreCase("category")) {
                            if (InnerRuleConditionScheme.getSku() == null) {
                                InnerRuleConditionScheme.setSku("");
                            }
                            if (InnerRuleConditionScheme.getCategory() == null) {
                                InnerRuleConditionScheme.setCategory("");
                            }
                            String sku = InnerRuleConditionScheme.getSku();
                            for (int k = 0; k < cartItems.size(); k++) {
                                ProductLineItem productLineItem1 = cartItems.get(k);
                                if (InnerRuleConditionScheme.getType().equalsIgnoreCase("sku")) {
                                    if (TextHelpers.matchesProductId(productLineItem1, new StringBuilder(), "", sku)) {
                                        if (productLineItem1.getParentSchemeList().size() == 0) {
                                            quantity = quantity + productLineItem1.getQuantity();
                                        }
                                    }
                                } else if (InnerRuleConditionScheme.getType().equalsIgnoreCase("category")) {
                                    if (SharedAdapters.isSameCategory(productLineItem1, InnerRuleConditionScheme.getCategory())) {
                                        if (productLineItem1.getParentSchemeList().size() == 0) {
                                            quantity = quantity + productLineItem1.getQuantity();
                                        }
                                    }
                                }


                            }
                        }
                    }
                    // Unlike applyScheme, the total here is not rounded through currencyFormat
                    // before the bounds check.
                    boolean apply = false;
                    for (int j = 0; j < innerConditionList.size(); j++) {
                        InnerRuleConditionScheme InnerRuleConditionScheme = innerConditionList.get(j);
                        if (InnerRuleConditionScheme.getType().equalsIgnoreCase("sku") || InnerRuleConditionScheme.getType().equalsIgnoreCase("category")) {
                            if (InnerRuleConditionScheme.getSku() == null) {
                                InnerRuleConditionScheme.setSku("");
                            }
                            if (InnerRuleConditionScheme.getCategory() == null) {
                                InnerRuleConditionScheme.setCategory("");
                            }
                            String sku = InnerRuleConditionScheme.getSku();
                            for (int k = 0; k < cartItems.size(); k++) {
                                ProductLineItem productLineItem1 = cartItems.get(k);
                                apply = false;
                                if (InnerRuleConditionScheme.getType().equalsIgnoreCase("sku")) {
                                    if (TextHelpers.matchesProductId(productLineItem1, new StringBuilder(), "", sku)) {
                                        apply = true;
                                    }

                                } else if (InnerRuleConditionScheme.getType().equalsIgnoreCase("category")) {
                                    if (InnerRuleConditionScheme.getCategory().equalsIgnoreCase(productLineItem1.getProduct().getCategory() + "")) {
                                        apply = true;
                                    }
                                }
                                if (apply) {

                                    ComparisonValue comparison_value = conditionList.get(i).getComparison_value();
                                    double max = Double.parseDouble(comparison_value.getMax().trim());
                                    double min = Double.parseDouble(comparison_value.getMin().trim());
                                    // Multiple has no default in this method, so it must be
                                    // present as numeric text or parseDouble throws.
                                    double multiple = Double.parseDouble(comparison_value.getMultiple().trim());

                                    if (productLineItem1.getQuantity() == 0) {
                                        InnerRuleConditionScheme.setSatisfied(false);
                                    } else if ((min <= (quantity) && (max) >= (quantity))) {

                                        // intValue truncates toward zero: quantity 7 with multiple
                                        // 3 gives 2. Quantity 2 gives 0, which leaves the entry
                                        // unsatisfied even inside the bounds.
                                        multipleCount = Double.valueOf(quantity / multiple).intValue();
                                        if (multipleCount >= 1) {
                                            InnerRuleConditionScheme.setSatisfied(true);
                                            buyXGetYSatisfied = true;
                                        } else {
                                            InnerRuleConditionScheme.setSatisfied(false);
                                            buyXGetYSatisfied = false;
                                        }
                                        // The scan stops at the first matching line inside the
                                        // bounds, whether the entry ended up satisfied or not.
                                        break;
                                    } else if ((max) < (quantity)) {
                                        InnerRuleConditionScheme.setSatisfied(false);
                                    } else if ((min) > (quantity)) {
                                        InnerRuleConditionScheme.setSatisfied(false);
                                    }


                                }


                            }


                        }

                        innerConditionList.remove(j);
                        innerConditionList.add(j, InnerRuleConditionScheme);
                    }

                } else if (conditionList.get(i).getOn().equalsIgnoreCase("value")) {
                    double totalValue = 0;
                    buyXGetYSatisfied = false;
                    multipleCount = 0;
                    for (int j = 0; j < innerConditionList.size(); j++) {
                        InnerRuleConditionScheme InnerRuleConditionScheme = innerConditionList.get(j);
                        if (InnerRuleConditionScheme.getType().equalsIgnoreCase("sku") || InnerRuleConditionScheme.getType().equalsIgnoreCase("category")) {
                            if (InnerRuleConditionScheme.getSku() == null) {
                                InnerRuleConditionScheme.setSku("");
                            }
                            if (InnerRuleConditionScheme.getCategory() == null) {
                                InnerRuleConditionScheme.setCategory("");
                            }
                            String sku = InnerRuleConditionScheme.getSku();
                            for (int k = 0; k < cartItems.size(); k++) {
                                ProductLineItem productLineItem1 = cartItems.get(k);

                                if (InnerRuleConditionScheme.getType().equalsIgnoreCase("sku")) {
                                    if (TextHelpers.matchesProductId(productLineItem1, new StringBuilder(), "", sku)) {
                                        if (productLineItem1.getParentSchemeList().size() == 0) {
                                            totalValue = totalValue + (productLineItem1.getPrice() * productLineItem1.getQuantity());
                                        }

                                    }

                                } else if (InnerRuleConditionScheme.getType().equalsIgnoreCase("category")) {
                                    if (SharedAdapters.isSameCategory(productLineItem1, InnerRuleConditionScheme.getCategory())) {
                                        if (productLineItem1.getParentSchemeList().size() == 0) {
                                            totalValue = totalValue + (productLineItem1.getPrice() * productLineItem1.getQuantity());
                                        }

                                    }
                                }

                            }


                        }

                    }

                    for (int j = 0; j < innerConditionList.size(); j++) {
                        InnerRuleConditionScheme InnerRuleConditionScheme = innerConditionList.get(j);
                        if (InnerRuleConditionScheme.getType().equalsIgnoreCase("sku") || InnerRuleConditionScheme.getType().equalsIgnoreCase("category")) {
                            if (InnerRuleConditionScheme.getSku() == null) {
                                InnerRuleConditionScheme.setSku("");
                            }
                            if (InnerRuleConditionScheme.getCategory() == null) {
                                InnerRuleConditionScheme.setCategory("");
                            }
                            String sku = InnerRuleConditionScheme.getSku();
                            for (int k = 0; k < cartItems.size(); k++) {
                                ProductLineItem productLineItem1 = cartItems.get(k);
                                boolean apply = false;
                                if (InnerRuleConditionScheme.getType().equalsIgnoreCase("sku")) {
                                    if (TextHelpers.matchesProductId(productLineItem1, new StringBuilder(), "", sku)) {
                                        apply = true;
                                    }

                                } else if (InnerRuleConditionScheme.getType().equalsIgnoreCase("category")) {
                                    if (SharedAdapters.isSameCategory(productLineItem1, InnerRuleConditionScheme.getCategory())) {
                                        apply = true;
                                    }
                                }


                                if (apply) {
                                    ComparisonValue comparison_value = conditionList.get(i).getComparison_value();
                                    double max = Double.parseDouble(comparison_value.getMax());
                                    double min = Double.parseDouble(comparison_value.getMin());
                                    double multiple = Double.parseDouble(comparison_value.getMultiple());
                                    // In the value branch an entry in range is satisfied even when
                                    // multipleCount is 0. For example, with min 0, total 400 and
                                    // multiple 500, the entry passes but buyXGetYSatisfied stays
                                    // false. This branch has no zero-quantity check.
                                    if ((min <= (totalValue) && (max) >= (totalValue))) {
                                        InnerRuleConditionScheme.setSatisfied(true);

                                        // Same truncation as the quantity branch: total 1100 with
                                        // multiple 500 gives 2.
                                        multipleCount = Double.valueOf(totalValue / multiple).intValue();
                                        if (multipleCount >= 1) {
                                            buyXGetYSatisfied = true;
                                        }
                                        break;

                                    }

                                    if ((max) < (totalValue)) {
                                        InnerRuleConditionScheme.setSatisfied(false);
                                    }
                                    if ((min) > (totalValue)) {
                                        InnerRuleConditionScheme.setSatisfied(false);
                                    }

                                }


                            }
                        }

                        innerConditionList.remove(j);
                        innerConditionList.add(j, InnerRuleConditionScheme);
                    }


                }
                // Same "all"/"any" aggregation as in applyScheme; an empty entry list leaves the
                // condition's flag untouched.
                for (int j = 0; j < innerConditionList.size(); j++) {
                    if (conditionList.get(i).getSubselection_condition().equalsIgnoreCase("all")) {
                        if (innerConditionList.get(j).isSatisfied()) {
                            conditionList.get(i).setSatisfied(true);
                        } else {
                            conditionList.get(i).setSatisfied(false);
                            break;

                        }
                    } else if (conditionList.get(i).getSubselection_condition().equalsIgnoreCase("any")) {
                        if (innerConditionList.get(j).isSatisfied()) {
                            conditionList.get(i).setSatisfied(true);
                            break;
                        } else {
                            conditionList.get(i).setSatisfied(false);
                        }
                    }
                }
                conditionList.get(i).setCondition(innerConditionList);
            }
            // Writes the evaluated X side back so callers holding buyXGetY see the updated
            // satisfied flags.
            ruleXScheme.setCondition(conditionList);
            buyXGetY.getRule().setX(ruleXScheme);
        }

        if (buyXGetY != null) {
            RuleScheme ruleScheme = buyXGetY.getRule().getX();
            // Unlike applyScheme, the rule-level subselection is read here without a null check,
            // so it must be set.
            if (ruleScheme.getSubselection_condition().equalsIgnoreCase("any")) {
                applyBuyXGetYConditions(productLineItem, ruleScheme, buyXGetY);
            } else if (ruleScheme.getSubselection_condition().equalsIgnoreCase("all")) {
                ArrayList<RuleConditionScheme> conditionList = ruleScheme.getCondition();
                boolean apply = false;
                // An empty condition list leaves apply false, so nothing is applied or removed.
                for (int i = 0; i < conditionList.size(); i++) {
                    if (conditionList.get(i).isSatisfied()) {
                        apply = true;
                    } else {
                        apply = false;
                        // If the scheme is already applied to the cart item, remove it
                        if (productLineItem.getAppliedSchemesList().contains(buyXGetY)) {
                            removeScheme(conditionList, buyXGetY, false);
                        }
                        break;

                    }
                }
                if (apply) {
                    applyBuyXGetYConditions(productLineItem, ruleScheme, buyXGetY);
                }
            }
        }
    }

    Double discountCache;

    public void applyItemSchemes(ProductLineItem productItem, SchemeApplication scheme, boolean isLive) {
        int i;
        double price;
        double totalPriceBeforeTax, schemePrice;
        double taxRate;
        ArrayList<RuleConditionScheme> ruleConditions;
        double discount;
        boolean containsItem;
        InnerRuleConditionScheme buyXGetYRule;
        double individualDiscount, discountTotal;
        double discountAmount, maxDiscountValue;
        double priceAfterDiscount;
        double priceWithTaxOnPrevious;
        double totalDisc, quantityAfterDiscount;

        // Runs only when the item already holds this scheme. The loop then re-applies every scheme
        // in the item's list, not only the one passed in.
        if (productItem.getAppliedSchemesList().contains(scheme)) {
            // price is the tax-inclusive line total, for example 2 units at 118 gives 236.
            price = productItem.getPrice() * productItem.getQuantity();
            taxRate = DBManager.fetchTaxFromPref(listView, productItem.getProduct(), false);

            //Tax divisor (100 + tax rate)
            priceWithTaxOnPrevious = (taxRate) + 100.0;

            //Price before tax
            totalPriceBeforeTax = ((price * 100.0) / priceWithTaxOnPrevious);

            // Each pass starts from the price the previous pass left behind, so discounts compound
            // in list order. Reordering the applied list changes the final price.
            for (i = 0; i < productItem.getAppliedSchemesList().size(); i++) {

                SchemeBase schemeItem = productItem.getAppliedSchemesList().get(i);

                if (schemeItem.getScheme_condition_type().equalsIgnoreCase("fixed_discount")) {
                    maxDiscountValue = Double.parseDouble(schemeItem.getMax_discount_value());
                    // A cap of zero means no cap.
                    if (maxDiscountValue == 0.0f)
                        maxDiscountValue = Double.MAX_VALUE;
                    // Percentage of the pre-tax line total. Example: 236 at 18% tax gives 200
                    // before tax, and 10% of that is 20. Uncapped, the unit price becomes
                    // (200-20)/2 = 90, or 106.2 with tax.
                    discountAmount = (Double.parseDouble(schemeItem.getDiscount()) * totalPriceBeforeTax) / 100.0f;
                    if (discountAmount > maxDiscountValue) {
                        // The cap applies to the whole line and is then spread per unit. A cap of
                        // 15 gives (200-15)/2 = 92.5.
                        priceAfterDiscount = (totalPriceBeforeTax - maxDiscountValue) / productItem.getQuantity();
                    } else {
                        priceAfterDiscount = (totalPriceBeforeTax - discountAmount) / productItem.getQuantity();
                    }

                    //Get actual unit price then
                    individualDiscount = totalPriceBeforeTax / productItem.getQuantity();

                    //add tax
                    schemePrice = priceAfterDiscount + ((priceAfterDiscount * taxRate) / 100.0f);

                    //Save
                    discountTotal = (individualDiscount - priceAfterDiscount);
                    // Stored as a per-unit pre-tax amount: in the uncapped example, 100 - 90 = 10.
                    recordDiscount(productItem, schemeItem, discountTotal);

                    // Invoice level ones handled differently
                    if (schemeItem.getDiscount_display() != null
                            &&
                            schemeItem.getDiscount_display().contains("invoice_level")) {

                        // With invoice-level display the unit price is left as is and the discount
                        // is kept apart. The next scheme in the loop then starts from the
                        // undiscounted price.
                        invoiceLevelSchemeDiscount(productItem, schemeItem, discountTotal);

                        //Refresh UI
                        listView.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //Simply refresh UI
                                refreshGroups();
                                scheduleDelayedRefresh(CartSchemeAdapter.this);
                            }
                        });

                    }
                    else {
                        // price and the pre-tax total are re-derived from the new unit price, so
                        // the next scheme in the list builds on the discounted value.
                        productItem.setSchemePrice(schemePrice);
                        productItem.setSellingPrice(schemePrice);
                        //Update total
                        price = productItem.getQuantity() * productItem.getSchemePrice();
                        totalPriceBeforeTax = ((price * 100.0) / priceWithTaxOnPrevious);

                        //Refresh UI
                        listView.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //Simply refresh UI
                                refreshGroups();
                                scheduleDelayedRefresh(CartSchemeAdapter.this);
                            }
                        });
                    }
                }
                else if (schemeItem.getDiscount_application() != null
                        &&
                        schemeItem.getDiscount_application().contains("invoice_level")) {

                    //Apply net quantity here per item in cart
                    ruleConditions = (((SchemeApplication) schemeItem).getRule().getCondition());

                    // Here the discount is a flat amount for the whole invoice, shared across the
                    // quantity of every matching cart item.
                    discount = Double.parseDouble(schemeItem.getDiscount());
                    totalDisc = 0.0f;
                    for (int ruleIndex = 0; ruleIndex < ruleConditions.size(); ruleIndex++) {
                        ProductLineItem buyXGetYItem;
                        ArrayList<InnerRuleConditionScheme> items = ruleConditions.get(ruleIndex).getCondition();
                        for (int z = 0; z < items.size(); z++) {
                            buyXGetYRule = items.get(z);
                            //Go through all products in input and check relevance
                            for (int index = 0; index < cartItems.size(); index++) {
                                // An item that matches several conditions has its quantity counted
                                // once per matching condition.
                                containsItem = false;
                                buyXGetYItem = cartItems.get(index);
                                //Matches either SKU code or Category
                                if (buyXGetYRule.getType().equalsIgnoreCase("sku")) {
                                    String productId = buyXGetYRule.getSku();
                                    if (TextHelpers.matchesProductId(buyXGetYItem, new StringBuilder(), "", productId))
                                        containsItem = true;
                                } else if (buyXGetYRule.getType().equalsIgnoreCase("category")) {
                                    if (SharedAdapters.isSameCategory(buyXGetYItem, buyXGetYRule.getCategory()))
                                        containsItem = true;
                                }

                                if (containsItem) {
                                    // The nested call passes isLive false, so it never recurses
                                    // again. It only acts on items that already hold the scheme,
                                    // and for those it re-applies their whole scheme list.
                                    if(isLive)
                                        applyItemSchemes(buyXGetYItem, (SchemeApplication) schemeItem, false);
                                    quantityAfterDiscount = buyXGetYItem.getQuantity();
                                    // totalDisc is the matching quantity. Example: a flat 100 over
                                    // 4 + 6 units is 10 per unit. A total of zero is replaced by 1
                                    // after the loops so the division is defined.
                                    totalDisc += quantityAfterDiscount;
                                }
                            }

                        }
                    }

                    //Sanity checks
                    if(totalDisc==0.0f)
                        totalDisc = 1.0f;

                    //Per unit now
                    individualDiscount = (discount/totalDisc);
                    //Update price
                    priceAfterDiscount = (price / productItem.getQuantity()) - individualDiscount;

                    //Save
                    recordDiscount(productItem, schemeItem, individualDiscount);

                    // Invoice level ones handled differently
                    if (schemeItem.getDiscount_display() != null
                            &&
                            schemeItem.getDiscount_display().contains("invoice_level")) {

                        // Invoice-level display keeps the per-unit share apart and leaves the unit
                        // price untouched.
                        invoiceLevelSchemeDiscount(productItem, schemeItem, individualDiscount);

                        //Refresh UI
                        listView.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //Simply refresh UI
                                refreshGroups();
                                scheduleDelayedRefresh(CartSchemeAdapter.this);
                            }
                        });

                    }
                    else {

                        //Save price
                        productItem.setSchemePrice(priceAfterDiscount);
                        // The per-unit share is taken off the tax-inclusive unit price, with no
                        // tax step: 118 - 10 = 108.
                        productItem.setSellingPrice(priceAfterDiscount);
                        //Update total
                        price = productItem.getQuantity() * productItem.getSchemePrice();

                        //Refresh UI
                        listView.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //Simply refresh UI
                                refreshGroups();
                                scheduleDelayedRefresh(CartSchemeAdapter.this);
                            }
                        });

                        //Update before tax
                        totalPriceBeforeTax = ((price * 100.0) / priceWithTaxOnPrevious);

                    }
                }
                else if (schemeItem.getDiscount_application() != null
                        &&
                        schemeItem.getDiscount_application().contains("sku_level")) {

                    //Fetch tax rate again
                    taxRate = DBManager.fetchTaxFromPref(listView, productItem.getProduct(), false);

                    //Tax divisor (100 + tax rate)
                    priceWithTaxOnPrevious = (taxRate) + 100.0;

                    // sku_level: the discount is a flat amount per unit, taken off the pre-tax
                    // unit price. Example: 118 at 18% gives 100, minus 5 is 95, and 112.1 once tax
                    // is added back.
                    discount = Double.parseDouble(schemeItem.getDiscount());

                    //Unit price before tax
                    individualDiscount = price / productItem.getQuantity() * 100.0 / priceWithTaxOnPrevious;
                    //Update price
                    priceAfterDiscount = individualDiscount - discount;

                    //add tax
                    schemePrice = priceAfterDiscount + ((priceAfterDiscount * taxRate) / 100.0f);

                    //Save
                    recordDiscount(productItem, schemeItem, discount);

                    // Invoice level ones handled differently
                    if (schemeItem.getDiscount_display() != null
                            &&
                            schemeItem.getDiscount_display().contains("invoice_level")) {

                        // This branch records the discount and checks display mode on the loop's
                        // schemeItem.
                        invoiceLevelSchemeDiscount(productItem, schemeItem, discount);

                        //Refresh UI
                        listView.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //Simply refresh UI
                                refreshGroups();
                                scheduleDelayedRefresh(CartSchemeAdapter.this);
                            }
                        });

                    }
                    else {
                        productItem.setSchemePrice(schemePrice);
                        productItem.setSellingPrice(schemePrice);
                        //Update total
                        price = productItem.getQuantity() * productItem.getSchemePrice();

                        //Refresh UI
                        listView.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                //Simply refresh UI
                                refreshGroups();
                                scheduleDelayedRefresh(CartSchemeAdapter.this);
                            }
                        });

                        //Update before tax
                        totalPriceBeforeTax = ((price * 100.0) / priceWithTaxOnPrevious);

                    }
                }
            }
        }
    }

    /**
     * Rebuilds groupedItems and groupKeys from items after sorting. Run it on the UI thread,
     * because it notifies the list. It does not touch groupedItems2.
     */
    public void refreshGroups() {

        // Clear previous data
        groupedItems.clear();
        groupKeys.clear();

        // Sort items
        Collections.sort(items, new ItemComparator(this));

        // Populate groups
        for (int i = 0; i < items.size(); i++) {

            ProductLineItem item = items.get(i);
            // Every product needs a non-null group id here. The "Group_" prefix separates
            // shared-group keys from single-item product-id keys.
            String groupKey = (item.getProduct().getGroup_id().isEmpty())?Helpers.productIdString(item):AppHelpers2.newBuilderFrom("Group_").append(item.getProduct().getGroup_id()).toString();
            ArrayList<ProductLineItem> groupList = new ArrayList<>();

            // LinkedHashMap keeps first-seen order, so group order follows the sorted item order.
            if(groupedItems.containsKey(groupKey))
            {
                groupList = groupedItems.get(groupKey);
                groupList.add(item);
            }
            else {groupList.add(item);}

            // Update the group key with the list
            groupedItems.put(groupKey, groupList);
        }

        // Create new list to cache data
        groupKeys = new ArrayList<>(groupedItems.keySet());

        // Notify adapter
        super.notifyDataSetChanged();

    }

    /**
     * interrupt only signals the previous thread, and the old task must notice it itself.
     * refreshThread must be set before the first call. Because && binds tighter than ||, a
     * non-empty query or any custom option selects the scheme search. Otherwise the brand and
     * category filter runs.
     */
    public void startSearch(String lastQuery, final String category, final String action, ArrayList selectedCategories, ArrayList selectedBrands) {
        refreshThread.interrupt();
        if (lastQuery != null && lastQuery.length() != 0 || !listView.customOptionsMap.isEmpty()) {
            refreshThread = new Thread(new SchemeRefreshTask(this, lastQuery, category, action));
            refreshThread.start();
        } else {
            refreshThread = new Thread(new ItemRefreshTask(this, selectedBrands, selectedCategories));
            refreshThread.start();
        }
    }

    /**
     * Sends every notify through regrouping. refreshGroups must keep calling
     * super.notifyDataSetChanged, because calling this override from there would recurse forever.
     */
    @Override
    public void notifyDataSetChanged()
    {
        refreshGroups();
    }

    // Method to get items by group index
    public ArrayList<ProductLineItem> getGroupItems(int groupPosition) {
        // groupPosition must be within the keys built by the latest refreshGroups.
        String groupKey = groupKeys.get(groupPosition);
        return groupedItems.get(groupKey);
    }

    /**
     * Returns the live selectedItems list, the same one getFreeItems returns, so callers' edits
     * change the adapter.
     */
    public ArrayList<ProductLineItem> getExtraItems() {
        return selectedItems;
    }

    /**
     * Returns groupedItems2, which is separate from the map refreshGroups rebuilds.
     */
    public LinkedHashMap<String, ArrayList<ProductLineItem>> getGroupedItems() {
        return groupedItems2;
    }

    /**
     * Views of one cart row. It implements ImageHolder so the image loader can hand it back to
     * bindImage.
     */
    static class ChildViewHolder implements ImageHolder {
        TextView skuTypeView;
        TextView qtyView;
        TextView priceView;
        TextView totalView;
        TextView quantityView;
        TextView discountView;
        TextView capView;
        TextView notesView;
        TextView footerView;
        TextView stockValueView;
        ImageView expandIcon;
        ImageView editIcon;
        ImageView checkIcon;
        ImageView groupInfoIcon;
        ImageView infoIcon;
        ImageView arrowView;
        ImageView infoIcon2;
        TextView expandedView;
        LinearLayout quantityLayout;
        LinearLayout priceRow;
        LinearLayout discountRow;
        LinearLayout moreLayout;
        EditText quantityInput;
        EditText priceInput;
        TextWatcher quantityWatcher;
        TextView errorView;
        View groupDividerView;
        View rowView;
        View separatorView;
        TextView descriptionView;
        TextView barcodeView;
        TextView retailerStockView;
        TextView distributorStockView;
        TextView dispatchQtyValueView;
        LinearLayout notAvailableLayout;
        TextView dispatchQtyView;
        RelativeLayout errorLayout;
        TextView dsStockView;
        RelativeLayout orderDetailsLayout;
        TextView loStockView;
        RelativeLayout sizeRow;
        TextView baseUnitView;
        RelativeLayout colorRow;
        TextView brandView;
        RelativeLayout styleRow;
        TextView categoryView;
        RelativeLayout materialRow;
        TextView groupDistributorStockLabel;
        AppCompatImageView productImageView;
        TextView groupDistributorStockView;
        AppCompatImageView groupImageView;
        TextView sizeView;
        ImageView infoIconAlt;
        TextView colorView;
        LinearLayout expandedRow;
        TextView styleView;
        TextView materialView;
        TextView fedUnitsView;
        TextView schemeAppliedView;
        TextView skuRecQtyView;
        RelativeLayout barcodeRow;
        View bottomDivider;
        TextView copiedView;
        TextView discountView2;
        TextView distributorStockLabel;
        TextView dividerView;
        TextView editablePriceView;
        TextView extraView;
        ImageView infoButton;
        ImageView infoIcon3;
    }

    /**
     * Reverses a scheme on cart items that hold it and match one of its conditions, or on every
     * holder when reset is true. Each item's unit price goes back to its pre-scheme value, and the
     * scheme leaves its list.
     */
    public void reapplySchemes(ArrayList<RuleConditionScheme> many, SchemeApplication scheme, boolean reset) {

        int i;
        double desiredDiscountAmount,totalPrice, individualPrice, newUnit;
        InnerRuleConditionScheme condition;
        RuleConditionScheme ruleConditionScheme;
        double discount;
        boolean apply;
        double tax;
        double quantity, itemSchemeExcludedPrice, schemePriceWithTax;

        currentMargin = 0;
        for (i = 0; i < many.size(); i++) {

            ruleConditionScheme = many.get(i);

            //Go through all products in input and check relevance
            ArrayList<InnerRuleConditionScheme> items = ruleConditionScheme.getCondition();
            for(int z=0; z < items.size(); z++) {

                 condition = items.get(z);

                 for (int index = 0; index < cartItems.size(); index++) {
                     apply = false;
                     ProductLineItem item = cartItems.get(index);
                     if(item.getAppliedSchemesList().contains(scheme)) {
                         //Matches either SKU code or Category
                         if (condition.getType().equalsIgnoreCase("sku")) {
                             String productId = condition.getSku();
                             if (TextHelpers.matchesProductId(item, new StringBuilder(), "", productId))
                                 apply = true;
                         } else if (condition.getType().equalsIgnoreCase("category")) {
                             if (SharedAdapters.isSameCategory(item, condition.getCategory()))
                                 apply = true;
                         }

                         if (apply || reset) {

                             appliedSchemes = item.getAppliedSchemesList();
                             // The first matching condition removes the scheme, so later
                             // conditions skip the item and each item is reversed at most once.
                             if (!appliedSchemes.contains(scheme)) continue;

                             if (scheme.getScheme_condition_type().equalsIgnoreCase("fixed_discount")) {

                                 appliedSchemes.remove(scheme);
                                 item.setAppliedSchemesList(appliedSchemes);
                                 discount = Double.parseDouble(scheme.getDiscount());

                                 //Normalize with offer
                                 schemePriceWithTax = item.getSchemePrice();

                                 //Use tax content from before
                                 tax = DBManager.fetchTaxFromPref(listView, item.getProduct(), true);

                                 // Inverse of the forward fixed_discount step. Example: 106.2 at
                                 // 18% gives 90. A 10% discount gives 90*100/90 = 100, a 10
                                 // per-unit discount, and 20 for 2 units. Uncapped, the result is
                                 // 118 with tax.
                                 itemSchemeExcludedPrice = (schemePriceWithTax * 100.0f) / (tax + 100.0f);

                                 //values before discount
                                 totalPrice = (itemSchemeExcludedPrice * 100.0f) / (100.0f - discount);

                                 //compute discount total
                                 desiredDiscountAmount = totalPrice - itemSchemeExcludedPrice;

                                 //Now compute based on quantity
                                 if (item == anchorItem)
                                     desiredDiscountAmount = (desiredDiscountAmount * anchorQuantity);
                                 else
                                     desiredDiscountAmount = (desiredDiscountAmount * item.getQuantity());

                                 //handle maximum values
                                 double maxDiscountValue = Double.parseDouble(scheme.getMax_discount_value());
                                 if (maxDiscountValue == 0.0f)
                                     maxDiscountValue = Double.MAX_VALUE;
                                 if (desiredDiscountAmount > maxDiscountValue) {
                                     // The anchor item uses anchorQuantity instead of its own
                                     // quantity, both for the cap and for the total. Capped at 15
                                     // over 2 units: 15/2 + 90 = 97.5, or 115.05 with tax.
                                     if (item == anchorItem)
                                         quantity = anchorQuantity;
                                     else
                                         quantity = item.getQuantity();
                                     //Next get desired unit price
                                     individualPrice = (maxDiscountValue / quantity) + itemSchemeExcludedPrice; // initial price
                                 } else
                                     individualPrice = totalPrice;

                                 //Handle actual tax
                                 individualPrice = (individualPrice + ((individualPrice * tax) / 100.0f));

                                 //Reset recorded discount
                                 recordDiscount(item, scheme, 0.0f);

                                 // Invoice level ones handled differently
                                 if (scheme.getDiscount_display() != null
                                         &&
                                         scheme.getDiscount_display().contains("invoice_level")) {

                                     invoiceLevelSchemeDiscount(item, scheme, 0.0f);
                                     // The first argument is false for invoice-level display and
                                     // true otherwise, the same pattern as the other reversal
                                     // branches.
                                     applySchemePrice(false, item, individualPrice);

                                 } else {
                                     applySchemePrice(true, item, individualPrice);
                                 }

                             }
                             else {
                                 discount = Double.parseDouble(scheme.getDiscount());
                                 if(scheme.getDiscount_application()!=null
                                         &&
                                         scheme.getDiscount_application().contains("invoice_level")) {

                                     //Total quantity covered by the scheme
                                     if(currentMargin<=0) {
                                         // currentMargin is a field. The matching quantity is
                                         // summed only while it is zero or below, and that sum is
                                         // reused for later items in this call.
                                         for (int j = 0; j < cartItems.size(); j++) {
                                             ProductLineItem itemInCart = cartItems.get(j);
                                             if (itemInCart.getAppliedSchemesList().contains(scheme)) {
                                                 // anchorItem must be non-null here. Items with the
                                                 // anchor's product id count anchorQuantity.
                                                 if (itemInCart.getProduct().getId() == anchorItem.getProduct().getId())
                                                     currentMargin += (anchorQuantity);
                                                 else
                                                     currentMargin += (itemInCart.getQuantity());
                                             }
                                         }

                                         //Sanity check
                                         if (currentMargin == 0) currentMargin = 1;
                                     }

                                     //individual discount
                                     desiredDiscountAmount = discount/currentMargin;
                                     // appliedSchemes still holds this item's list, fetched just
                                     // before the branch.
                                     appliedSchemes.remove(scheme);
                                     item.setAppliedSchemesList(appliedSchemes);
                                     // Adds back the per-unit share the forward step took off, for
                                     // example a flat 100 over 10 units adds 10.
                                     individualPrice = item.getSchemePrice() + desiredDiscountAmount;
                                     newUnit = individualPrice;

                                     //Reset recorded discount
                                     recordDiscount(item, scheme, 0.0f);

                                     // Invoice level ones handled differently
                                     if (scheme.getDiscount_display() != null
                                             &&
                                             scheme.getDiscount_display().contains("invoice_level")) {

                                         invoiceLevelSchemeDiscount(item, scheme, 0.0f);
                                         applySchemePrice(false, item, newUnit);

                                     } else {
                                         applySchemePrice(true, item, newUnit);
                                     }

                                 }
                                 else {

                                     appliedSchemes.remove(scheme);
                                     item.setAppliedSchemesList(appliedSchemes);

                                     //Normalize with offer
                                     schemePriceWithTax = item.getSchemePrice();
                                     //Use tax content from before
                                     tax = DBManager.fetchTaxFromPref(listView, item.getProduct(), false);
                                     // Inverse of the sku_level step: 112.1 at 18% gives 95, plus
                                     // 5 is 100, and 118 with tax. This branch fetches tax with
                                     // the flag false, while the fixed_discount reversal uses
                                     // true.
                                     itemSchemeExcludedPrice = (schemePriceWithTax * 100.0f) / (tax + 100.0f);
                                     //values before discount
                                     individualPrice = (itemSchemeExcludedPrice + discount);

                                     //Handle actual tax
                                     individualPrice = (individualPrice + ((individualPrice * tax) / 100.0f));

                                     //Reset recorded discount
                                     recordDiscount(item, scheme, 0.0f);

                                     // Invoice level ones handled differently
                                     if (scheme.getDiscount_display() != null
                                             &&
                                             scheme.getDiscount_display().contains("invoice_level")) {

                                         invoiceLevelSchemeDiscount(item, scheme, 0.0f);
                                         applySchemePrice(false, item, individualPrice);

                                     } else {
                                         applySchemePrice(true, item, individualPrice);
                                     }
                                 }
                             }
                         }
                     }
                 }
            }
        }

    }

    /**
     * Detaches a buy-X-get-Y scheme from matching items and keeps their current unit price. It
     * then drops every free item whose parent list contains the scheme.
     */
    public void removeScheme(ArrayList<RuleConditionScheme> many, SchemeApplicationBuyXGetY scheme, boolean reset) {

        int i;
        InnerRuleConditionScheme condition;
        RuleConditionScheme ruleConditionScheme;
        boolean apply;
        double individual_price;

        for (i = 0; i < many.size(); i++) {

            ruleConditionScheme = many.get(i);

            //Go through all products in input and check relevance
            ArrayList<InnerRuleConditionScheme> items = ruleConditionScheme.getCondition();

            for(int z=0; z < items.size(); z++) {

                condition = items.get(z);

                for (int index = 0; index < cartItems.size(); index++) {
                    apply = false;
                    ProductLineItem item = cartItems.get(index);
                    //Matches either SKU code or Category
                    if (condition.getType().equalsIgnoreCase("sku")) {
                        String productId = condition.getSku();
                        if (TextHelpers.matchesProductId(item, new StringBuilder(), "", productId))
                            apply = true;
                    } else if (condition.getType().equalsIgnoreCase("category")) {
                        if (SharedAdapters.isSameCategory(item, condition.getCategory()))
                            apply = true;
                    }

                    if (apply || reset) {

                        appliedSchemes = item.getAppliedSchemesList();
                        // Items that don't hold the scheme are skipped, even when reset is true.
                        if (!appliedSchemes.contains(scheme)) continue;

                        appliedSchemes.remove(scheme);
                        item.setAppliedSchemesList(appliedSchemes);
                        individual_price = item.getSchemePrice();

                        applySchemePrice(true, item, individual_price);

                    }
                }
            }
        }

        //Remove free items added by this scheme
        for(i=0; i < selectedItems.size(); i++) {

            ProductLineItem selectedItem = selectedItems.get(i);
            if(selectedItem.getParentSchemeList().contains(scheme)) {
                //Remove left over selected item
                ProductLineItem sItem = selectedItems.get(i);
                // The free item leaves selectedItems, itemsById2 and items. The i-- below makes up
                // for the shift after removal.
                selectedItems.remove(sItem);
                itemsById2.remove(Integer.valueOf(sItem.getProduct().getId()));

                items.remove(sItem);

                //Refresh UI
                refreshGroups();
                i--;
            }
        }

        // Toast needs a looper thread, so call this from the UI thread.
        Toast.makeText(listView, AppHelpers2.newBuilderFrom("Scheme Removed ").append(scheme.getTitle()).toString(), Toast.LENGTH_SHORT).show();

    }

    public ArrayList<ProductLineItem> getFreeItems() {
        return selectedItems;
    }

    /**
     * Shows an indeterminate, non-cancelable dialog and does the work on a new thread. The dialog
     * is dismissed only after the UI refresh that is posted back to the UI thread.
     */
    public void toggleSchemes(boolean enable) {

        //Show progress UI
        String message = (enable) ? listView.getString(R.string.enabling_scheme) : listView.getString(R.string.disabling_scheme);
        final ProgressDialog progressDialog = ProgressDialog.show(listView, null, message, true, false);
        progressDialog.show();
        // Cleared on the calling thread before the worker starts.
        discountedItems.clear();

        new Thread(new Runnable() {
            @Override
            public void run() {

                int i;

                // Disabling resets every cart item to its base price and clears its discount
                // break-up and applied schemes.
                if(cartItems!=null) {
                    if (!enable) {

                        //Clear schemes list
                        for (i = 0; i < cartItems.size(); i++) {
                            ProductLineItem item = cartItems.get(i);
                            item.setSchemePrice(item.getPrice());
                            item.setDiscountBreakUp(new HashMap<>());
                            item.setSellingPrice(item.getPrice());
                            item.setAppliedSchemesList(new ArrayList<>());
                        }

                        //Remove any items if any
                        for (i = 0; i < selectedItems.size(); i++) {

                            ProductLineItem selectedItem = selectedItems.get(i);
                            // A non-empty parent scheme list marks an item as a free item. Those
                            // leave selectedItems and itemsById2 here and items in the next loop,
                            // with i-- making up for each removal.
                            if (selectedItem.getParentSchemeList().size()>0) {
                                //Remove left over selected item
                                itemsById2.remove(Integer.valueOf(selectedItems.get(i).getProduct().getId()));
                                selectedItems.remove(selectedItems.get(i));
                                i--;
                            }
                        }

                        //Remove any items if any
                        for(i=0; i < items.size(); i++) {

                            if(items.get(i).getParentSchemeList().size()>0) {
                                //Remove left over selected item
                                ProductLineItem sItem = items.get(i);
                                items.remove(sItem);
                                i--;
                            }
                        }

                    } else {

                        // Collects items that carry schemes, have a positive quantity and are not
                        // free items.
                        for (i = 0; i < items.size(); i++) {

                            ProductLineItem item = items.get(i);
                            if(item.getSchemesList().size()>0
                                    &&
                                    item.getQuantity() > 0
                                    &&
                                    item.getParentSchemeList().size()==0
                            ) {
                                discountedItems.add(item);
                            }

                        }

                    }

                    // List changes happen on the worker thread, while scheme application, the
                    // regroup and the dismissal are posted to the UI thread.
                    listView.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (enable) {
                                //Apply schemes to the collected items
                                for (int c = 0; c < discountedItems.size(); c++)
                                    applySchemes(CartSchemeAdapter.this, discountedItems.get(c));
                            }
                            //Simply refresh UI
                            refreshGroups();
                            progressDialog.dismiss();
                        }
                    });



                }


            }
        }).start();

    }

    /**
     * When the group row is expanded, the URL goes to the group header and is stored as the third
     * value of groupInfo for that group id. Otherwise it goes to the product image. The
     * description check stops a recycled holder that now shows another row from taking this image.
     */
    public void bindImage(String url, Object item, ImageHolder holder) {
        ChildViewHolder childViewHolder = (ChildViewHolder) holder;
        ProductLineItem productItem = (ProductLineItem) item;
        if (!TextUtils.isEmpty(url)) {
            if(childViewHolder.expandedRow != null && childViewHolder.expandedRow.getVisibility()==View.VISIBLE) {
                //Group header image
                Triple<String, String, String> details = groupInfo.get(productItem.getProduct().getGroup_id());
                if (details != null) {
                    details.setThird(url);
                    groupInfo.put(productItem.getProduct().getGroup_id(), details);
                    imageLoader.loadHolderImage(url, childViewHolder.groupImageView, holder, new ProductLineItem(new Product()));
                }
            }
            else {
                //Compare SKU names
                if (childViewHolder.descriptionView != null
                        && (productItem.getProduct().getDescription().equals(childViewHolder.descriptionView.getText().toString()))) {
                    // The URL is kept on the product and in the SKU table by product id.
                    productItem.getProduct().setPreSignedS3Url(url);
                    dataSource.updateS3URLinSKUTable(String.valueOf(productItem.getProduct().getId()), url);
                    imageLoader.loadHolderImage(url, childViewHolder.productImageView, holder, productItem);
                }
            }
        }
        else {
            //No image URL: show the default image
            if (childViewHolder.descriptionView != null
                    && productItem.getProduct() != null && productItem.getProduct().getDescription() != null
                    && (productItem.getProduct().getDescription().equals(childViewHolder.descriptionView.getText().toString()))){
                childViewHolder.productImageView.setImageResource(R.drawable.ic_list_sku_ract_image_available_default);
            }
        }

    }

    /**
     * Keeps one entry per scheme id, and a later value replaces the earlier one. Reversals pass 0
     * to reset an entry, and a missing map is created.
     */
    public void recordDiscount(ProductLineItem item, SchemeBase scheme, double discount) {
        HashMap<String, Double> map = item.getDiscountBreakUp();
        if(map!=null) {
            if (map.containsKey(scheme.getId())) {
                map.remove(scheme.getId());
                map.put(scheme.getId(), discount);
                item.setDiscountBreakUp(map);
            } else {
                map.put(scheme.getId(), discount);
                item.setDiscountBreakUp(map);
            }
        }
        else {
            map = new HashMap<>();
            map.put(scheme.getId(), discount);
            item.setDiscountBreakUp(map);
        }
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions. hasStableIds is false because regrouping can reorder rows.
        return childPosition;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
