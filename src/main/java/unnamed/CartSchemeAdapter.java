package unnamed;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spanned;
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
                                if (PriceLookup.containsProductItem(item, listView.priceByCategory))
                                    item.setSellingPrice((Double) PriceConverter.getConvertedPrice(item, listView.priceByCategory));
                                else
                                    item.setSellingPrice(item.getPrice());
                            }
                            item.setSchemePrice(item.getPrice());
                            item.setDiscountBreakUp(new HashMap<String, String>());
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
                        .trim().contains(StringUtil.newBuilder(",").append(retailer.getRetailer_subtype()).append(",").toString()) ||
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

        Spanned message = Html.fromHtml(StringUtil.newBuilder("<b><font color=\"#404040\">")
                .append(currencySymbol).append("</font></b><font color=\"#666666\">")
                .append(margin).append("</font>")
                .toString());
        viewHolder.expandedView.setText(listView.getString(R.string.text_dispatch_product_margin,
                message));
    }

}
