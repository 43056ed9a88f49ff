package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import com.gz.vitalwires.AppController;
import com.gz.vitalwires.FeedbackProductList;
import com.gz.vitalwires.FeedbackProductList_Distributor;
import com.gz.vitalwires.LogSales_ProductListActivity;
import com.gz.vitalwires.OrderInfoActivity;
import com.gz.vitalwires.PicViewActivity;
import com.gz.vitalwires.ProcessReturnActivity;
import com.gz.vitalwires.ProductListView_Distributor;
import com.gz.vitalwires.Product_infoActivity;
import com.gz.vitalwires.R;
import com.gz.vitalwires.SkuDetailActivity;
import com.gz.vitalwires.TakeStock_ProductListActivity;
import com.gz.vitalwires.TakeStock_Promoter;
import com.gz.vitalwires.activity.BaseActivity;
import com.gz.vitalwires.dao.DataSkuSalesInfo;
import com.gz.vitalwires.dao.Product;
import com.gz.vitalwires.dao.ProductLineItem;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.distributor.TakeStock_Distributor;
import com.gz.vitalwires.fragment.customviews.CustomQuestionViewFactory;
import com.gz.vitalwires.logsales_Promoter;
import com.gz.vitalwires.model.Response.customfield.CustomQuestionModel;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.sqlite.MySQLiteHelper;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import com.gz.vitalwires.utility.Triple;
import com.gz.vitalwires.utils.Utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ProductListAdapter3 extends BaseExpandableListAdapter {
    SQLiteDataSource dataSource;
    DataStoreManager preferences;
    public boolean quantityChanged;
    boolean stockMode = false;
    boolean reportStockOnly = false;
    String inventoryMode;
    Boolean allowDecimal;
    boolean logSalesReadOnly;
    BaseActivity activity;
    private TextView qtyLabel;
    MultipleUomDialogFragment selectionHelper;
    Dialog dialog;
    TextView editQuantityView = null;
    Double grossTotal = 0.0;
    Double netTotal = 0.0;
    Double taxTotal = 0.0;
    Double discountTotal = 0.0;
    /**
     * This is the visible list, which search replaces with filtered results. Grouping and display
     * are built from it.
     */
    ArrayList<ProductLineItem> items = new ArrayList<>();
    /**
     * This is the full list kept for totals. updateTotals walks this list, not items, so items
     * hidden by a filter still count toward the totals.
     */
    ArrayList<ProductLineItem> backupItems = new ArrayList<>();
    boolean isDirty = false;
    ArrayList<DataSkuSalesInfo> salesInfo;
    DecimalFormat quantityFormat;
    private LayoutInflater inflater;
    private String currencySymbol;
    private TextView amountLabel;
    private TextView qtyTotalLabel;
    private ImageLoaderHelper imageLoader;
    private boolean showQuantityTotal = false;
    private ProgressDialog applyDialog;
    private ProgressDialog loadingDialog;
    /**
     * These start as empty Thread objects so the first interrupt() has something to act on without
     * a null check.
     */
    private Thread filterThread = new Thread();
    private Thread uploadThread = new Thread();
    private boolean priceEditDisabled = false;
    /**
     * When a product id is present here, getGroupView sums its stock from this entry's product
     * instead of the line item's.
     */
    ConcurrentHashMap<Integer, ProductLineItem> itemsById = new ConcurrentHashMap<>();
    /**
     * Insertion order matters. Group positions come from this map's key order, so a plain HashMap
     * would scramble group positions against indexOfGroup.
     */
    private LinkedHashMap<String, ArrayList<ProductLineItem>> groupedItems = new LinkedHashMap<>();
    private List<String> groupKeys = new ArrayList<>();
    /**
     * Keyed by group id without the prefix. The first value is the group name, the second the
     * stored image file name, and the third the resolved image URL.
     */
    public Map<String, Triple<String, String, String>> groupImageUrls = new HashMap<>();
    /**
     * Handler(Callback) binds to the looper of the thread that builds this adapter. The adapter
     * must therefore be constructed on a thread that has a looper, normally the UI thread.
     */
    private Handler resultHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            int position = message.arg1;

            ArrayList<ProductLineItem> results = (ArrayList<ProductLineItem>) message.getData().getSerializable("results");

            // arg1 carries the from value given to showSearchResults. An empty result shows the
            // toast only when from is non-zero.
            if (results.size() == 0 && position != 0) {
                Utils.getInstance().showShortToast(activity, activity.getString(R.string.no_data_found_please_try_again));
            }

            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            notifyDataSetChanged();
            return false;
        }
    });
    private ArrayList<DataSkuSalesInfo> pendingSales;
    private ImageLoaderHelper.ImageListener imageCallback = new ImageLoaderHelper.ImageListener() {
        @Override
        public void onHolderLoaded(boolean success, ImageHolder holder, Object data) {
            SkuRowHolder skuHolder = (SkuRowHolder) holder;
            ProductLineItem item = (ProductLineItem) data;

            // The fallback image is set only for a sku row (no visible group header) whose name
            // text still shows this product. This stops a late callback from overwriting a row
            // that now shows another item.
            if (!success && (skuHolder.groupTopLayout == null || skuHolder.groupTopLayout.getVisibility() != View.VISIBLE)
                    && !TextUtils.isEmpty(item.getProduct().getDescription())
                    && item.getProduct().getDescription().equals(skuHolder.productNameView.getText().toString())) {
                skuHolder.skuImage.setImageResource(R.drawable.ic_list_sku_ract_image_available_default);
            }
        }

        @Override
        public void onImageLoaded(boolean success, View view, Bitmap bitmap) {

        }
    };
    Handler dismissHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            // handleMessage runs on the looper this handler was built with. Posting through
            // runOnUiThread makes sure the dialog is dismissed and the refresh happens on the UI
            // thread either way.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (applyDialog != null) {
                        applyDialog.dismiss();
                    }
                    notifyDataSetChanged();
                }
            });
            return true;
        }
    });

    /**
     * This list is static, so every adapter instance shares it. applySalesInfo builds a new list
     * and swaps it in on the UI thread, and the info icon and sold counts read it.
     */
    private static ArrayList<DataSkuSalesInfo> salesInfoList = new ArrayList<>();

    private final ArrayList<CustomQuestionModel> customQuestions;
    boolean taxInclusive;
    private boolean isSkuGroupList;

    public ProductListAdapter3(BaseActivity activity, ArrayList<ProductLineItem> items, TextView qtyTally,
                               TextView amountTally, TextView qtyTotal, boolean showQuantityTotal, Map<String, Triple<String, String, String>> imageUrls, boolean isSkuGroupList, Retailer retailer, ArrayList<CustomQuestionModel> customQuestions) {
        this.activity = activity;
        this.isSkuGroupList = isSkuGroupList;
        this.customQuestions = customQuestions;

        quantityFormat = new DecimalFormat("#.##");
        inflater = LayoutInflater.from(activity);
        currencySymbol = Utils.getInstance().getCurrencySymbol(activity);

        imageLoader = new ImageLoaderHelper(activity);
        imageLoader.setImageListener(imageCallback);

        groupImageUrls = imageUrls;
        dataSource = SQLiteDataSource.getInstance(new MySQLiteHelper(activity));

        int previousCount = this.items.size();
        int oldBackupItems = backupItems.size();
        int newItemsCount = items.size();

        // The constructor gives items and backupItems separate copies that hold the same line item
        // objects. Changing an item's quantity shows in both lists, but filtering items leaves
        // backupItems whole.
        this.items.clear();
        this.items.addAll(items);
        this.backupItems.clear();
        this.backupItems.addAll(items);
        // The field starts as an unstarted Thread, so interrupt() here needs no null check. The
        // initial load then runs on its own thread.
        this.filterThread.interrupt();
        this.filterThread = new Thread(new InitialLoadTask(this, items));
        this.filterThread.start();

        this.qtyLabel = qtyTally;
        this.pendingSales = pendingSales;
        this.amountLabel = amountTally;
        this.showQuantityTotal = showQuantityTotal;
        this.qtyTotalLabel = qtyTotal;

        preferences = DataStoreManager.Companion.getStore(activity, "PreferencesBeatRoute");
        inventoryMode = preferences.getString(PreferenceKeys.productGroupInventoryCalculationKey, "");
        stockMode = preferences.getBoolean(PreferenceKeys.enablePromoterInfoBandKey, false);
        reportStockOnly = preferences.getBoolean(PreferenceKeys.disableReportOptionInStockUpdateKey, false);
        logSalesReadOnly = preferences.getBoolean(PreferenceKeys.preventMopEditSalesLogKey, false);

        // The price-edit setting is read only when a config map is loaded.
        if (Utils.getInstance().getConfigMap().size() != 0) {
            String disableSecondaryPriceEdit = ((List) SharedFunctions.lookupSetting("disable_secondary_order_price_edit")).toString();
            // For example, the setting list [A, B] prints as "[A, B]", which becomes ",A, B," and
            // then ",A,B,". Searching for ",B," matches only a whole entry, so subtype "A" never
            // matches "AB". A first entry of "enableAll" disables price edits for every retailer,
            // but only when a retailer is given.
            if (retailer != null && (disableSecondaryPriceEdit.replaceAll("\\[|\\]", ",").replace(" ", "").trim().contains("," + retailer.retailer_subtype + ",") || ((List) SharedFunctions.lookupSetting("disable_secondary_order_price_edit")).get(0).equals("enableAll"))) {
                priceEditDisabled = true;
            }
        }

        // In stock mode, the info band data is requested from the hosting screen. The take-stock
        // screens ask for it only when stockType is "reset_stock".
        if (this.stockMode) {
            if (this.activity instanceof logsales_Promoter) {
                ((logsales_Promoter) this.activity).fetchQuantityInfo();
            } else if (this.activity instanceof TakeStock_ProductListActivity && ((TakeStock_ProductListActivity) this.activity).stockType.equals("reset_stock")) {
                ((TakeStock_ProductListActivity) this.activity).fetchInfoBand();
            } else if (this.activity instanceof TakeStock_Promoter && ((TakeStock_Promoter) this.activity).stockType.equals("reset_stock")) {
                ((TakeStock_Promoter) this.activity).fetchInfoBand();
            }
        }

        this.allowDecimal = preferences.getBoolean(PreferenceKeys.allowQuantityDecimalKey, false);
        // Distributor screens always use whole-number quantities, whatever the preference says.
        if (this.activity instanceof ProductListView_Distributor || this.activity instanceof TakeStock_Distributor) {
            this.allowDecimal = false;
        }
    }

    /**
     * This rounds half up through Math.round. For example, roundTo(12.3456, 2) gives 1234.56,
     * which rounds to 1235 and returns 12.35. Keep decimals small: Math.round clamps to the long
     * range when roundThis * 10^decimals exceeds it.
     */
    public static double roundTo(double roundThis, int decimals) {
        double multiplier = (long) Math.pow(10.0, decimals);
        return (Math.round(roundThis * multiplier)) / multiplier;
    }

    /**
     * This opens the order info band for a group header. It passes the group's summed stock texts
     * shown in the header; last order, proposed order and convert rate are fixed at "0.00".
     */
    public static void openOrderInfo(ProductListAdapter3 productListAdapterNew, SkuRowHolder skuRowHolder, String groupId) {
        Utils.getInstance().logAnalyticsRole(productListAdapterNew.activity, "SecondaryOrderInfoBandClicked");
        Intent intent = new Intent(productListAdapterNew.activity, OrderInfoActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("van_stock", skuRowHolder.groupVanStockView.getText().toString());
        intent.putExtra("isDeliveryAllowed", false);
        intent.putExtra("retailer_stock", skuRowHolder.groupRetailerStockView.getText().toString());
        intent.putExtra("distributor_stock", skuRowHolder.groupDistributorStockView.getText().toString());
        intent.putExtra("last_order", "0.00");
        intent.putExtra("proposed_order", "0.00");
        intent.putExtra("convertRate", "0.00");
        intent.putExtra("isDispatch", false);
        intent.putExtra("sku_group_list", true);
        // The group type flag is true only for keys built from a group id ("Group_" prefix).
        intent.putExtra("sku_group_type", groupId.contains("Group_"));
        productListAdapterNew.activity.startActivity(intent);
    }

    public static void refreshRowOnUi(ProductListAdapter3 productListAdapterNew, SkuRowHolder verticalHolder, String groupId, View fButton) {
        productListAdapterNew.activity.runOnUiThread(new GroupHeaderAction(productListAdapterNew, verticalHolder, groupId, 5));
    }

    /**
     * This opens the group picture with a shared-element transition from the group image.
     * groupImageUrls must hold an entry for groupId, whose third value is the picture URL.
     */
    public static void openPicView(ProductListAdapter3 productListAdapterNew, SkuRowHolder verticalHolder, String groupId, View fButton) {
        Pair<View, String> p2 = Pair.create(verticalHolder.groupImage, productListAdapterNew.activity.getString(R.string.list_to_detail));
        ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(productListAdapterNew.activity, p2);
        productListAdapterNew.activity.startActivity(new Intent(productListAdapterNew.activity, PicViewActivity.class)
                .putExtra("fileName", "")
                .putExtra("source", "profile")
                .putExtra("url", productListAdapterNew.groupImageUrls.get(groupId).getThird()), optionsCompat.toBundle());
    }

    /**
     * This copies retailer stock and minimum stock quantity from the updated products onto
     * matching items, matched by product id. The first match wins. A null or empty list changes
     * nothing.
     */
    static void applyRetailerStock(ProductListAdapter3 adapterNew, ArrayList<Product> updatedProducts) {
        if (updatedProducts != null && updatedProducts.size() > 0) {
            for (ProductLineItem productLineItem : adapterNew.items) {
                if (productLineItem != null && productLineItem.getProduct() != null) {
                    for (Product product : updatedProducts) {
                        if (product != null && productLineItem.getProduct().getId() == product.getId()) {
                            productLineItem.getProduct().setRetailerStock(product.getRetailerStock());
                            productLineItem.getProduct().setMinimum_stock_quantity(product.getMinimum_stock_quantity());
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * This sets the stock indicator text under a quantity field. fQuantity must be numeric: it is
     * parsed before any check, so text like "." throws here and the calling watcher catches it.
     */
    static void updateMinStockIndicator(ProductListAdapter3 adapterNew, ProductLineItem lineItem, String fQuantity, TextView fOutOfStock) {
        double quantity = Double.parseDouble(fQuantity);
        // "-1" marks an unreported row, so no indicator is shown for it.
        if (fQuantity.equalsIgnoreCase("-1")) {
            fOutOfStock.setVisibility(View.INVISIBLE);
        } else if (!TextUtils.isEmpty(lineItem.getProduct().getMinimum_stock_quantity())) {
            double expectedStock = Double.parseDouble(lineItem.getProduct().getMinimum_stock_quantity());
            // The "as expected" band is 20% either side of the minimum stock. With a minimum of 50
            // the band is 40 to 60. A quantity of 39 or 61 shows the minimum-quantity text in
            // orange.
            double expectedMargin = 0.2 * expectedStock;
            if (adapterNew.activity instanceof TakeStock_ProductListActivity) {
                // On take-stock screens the indicator is made visible only when report-only mode
                // is off or the flow is stock_in. Otherwise the text and color are still set but
                // visibility is left as it was.
                if (!adapterNew.reportStockOnly || ((TakeStock_ProductListActivity) adapterNew.activity).stockType.equalsIgnoreCase("stock_in")) {
                    fOutOfStock.setVisibility(View.VISIBLE);
                }
            } else if (adapterNew.activity instanceof TakeStock_Promoter) {
                if (!adapterNew.reportStockOnly || ((TakeStock_Promoter) adapterNew.activity).stockType.equalsIgnoreCase("stock_in")) {
                    fOutOfStock.setVisibility(View.VISIBLE);
                }
            } else {
                fOutOfStock.setVisibility(View.VISIBLE);
            }
            if (quantity < (expectedStock - expectedMargin) || quantity > (expectedStock + expectedMargin)) {
                FunctionHolder.setTextFromResource(adapterNew.activity, R.string.min_quantity, fOutOfStock);
                AppStrategies.setTextColorRes(adapterNew.activity, R.color.color_primary_orange, fOutOfStock);
            } else {
                if (adapterNew.activity instanceof TakeStock_ProductListActivity) {
                    if (!adapterNew.reportStockOnly || ((TakeStock_ProductListActivity) adapterNew.activity).stockType.equalsIgnoreCase("stock_in")) {
                        fOutOfStock.setVisibility(View.VISIBLE);
                        FunctionHolder.setTextFromResource(adapterNew.activity, R.string.as_expected, fOutOfStock);
                        AppStrategies.setTextColorRes(adapterNew.activity, R.color.expected_green, fOutOfStock);
                    }
                } else if (adapterNew.activity instanceof TakeStock_Promoter) {
                    if (!adapterNew.reportStockOnly || ((TakeStock_Promoter) adapterNew.activity).stockType.equalsIgnoreCase("stock_in")) {
                        fOutOfStock.setVisibility(View.VISIBLE);
                        FunctionHolder.setTextFromResource(adapterNew.activity, R.string.as_expected, fOutOfStock);
                        AppStrategies.setTextColorRes(adapterNew.activity, R.color.expected_green, fOutOfStock);
                    }
                } else {
                    fOutOfStock.setVisibility(View.VISIBLE);
                    FunctionHolder.setTextFromResource(adapterNew.activity, R.string.as_expected, fOutOfStock);
                    AppStrategies.setTextColorRes(adapterNew.activity, R.color.expected_green, fOutOfStock);
                }
            }
        } else if (quantity == 0 && lineItem.getQuantity() == 0) {
            // This branch is reached only when both the typed and stored quantities are zero. The
            // nested checks leave stock_in take-stock flows out, and those fall through to the
            // hidden out-of-stock state below.
            if (!(adapterNew.activity instanceof TakeStock_ProductListActivity) || !((TakeStock_ProductListActivity) adapterNew.activity).stockType.equalsIgnoreCase("stock_in")) {
                if (!(adapterNew.activity instanceof TakeStock_Promoter) || !((TakeStock_Promoter) adapterNew.activity).stockType.equalsIgnoreCase("stock_in")) {
                    if ((adapterNew.activity instanceof ProcessReturnActivity || adapterNew.activity instanceof LogSales_ProductListActivity ||
                            adapterNew.activity instanceof logsales_Promoter)) {
                        fOutOfStock.setVisibility(View.INVISIBLE);
                        fOutOfStock.setText("");
                    } else if (adapterNew.activity instanceof TakeStock_ProductListActivity) {
                        // stockType is never "stock_in" inside this branch, so only
                        // reportStockOnly decides visibility here.
                        if (!adapterNew.reportStockOnly || ((TakeStock_ProductListActivity) adapterNew.activity).stockType.equalsIgnoreCase("stock_in")) {
                            fOutOfStock.setVisibility(View.VISIBLE);
                            FunctionHolder.setTextFromResource(adapterNew.activity, R.string.outofstock, fOutOfStock);
                        }
                    } else if (adapterNew.activity instanceof TakeStock_Promoter) {
                        if (!adapterNew.reportStockOnly || ((TakeStock_Promoter) adapterNew.activity).stockType.equalsIgnoreCase("stock_in")) {
                            fOutOfStock.setVisibility(View.VISIBLE);
                            FunctionHolder.setTextFromResource(adapterNew.activity, R.string.outofstock, fOutOfStock);
                        }
                    } else {
                        fOutOfStock.setVisibility(View.VISIBLE);
                        FunctionHolder.setTextFromResource(adapterNew.activity, R.string.outofstock, fOutOfStock);
                    }
                    return;
                }
            }
            // Only the stock_in take-stock flows reach this line. The out-of-stock text is set but
            // kept invisible.
            fOutOfStock.setVisibility(View.INVISIBLE);
            FunctionHolder.setTextFromResource(adapterNew.activity, R.string.outofstock, fOutOfStock);
        } else {
            fOutOfStock.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The salesInfo field is always replaced. The shared static list is rebuilt only for a
     * non-empty input, so a null or empty input leaves the previous entries in place.
     */
    static void applySalesInfo(ProductListAdapter3 adapterNew, ArrayList<DataSkuSalesInfo> skuSalesInfoList) {
        adapterNew.salesInfo = skuSalesInfoList;
        if (skuSalesInfoList != null && skuSalesInfoList.size() > 0) {
            final ArrayList<DataSkuSalesInfo> newSalesInfoList = new ArrayList<>();
            for (int i = 0; i < adapterNew.items.size(); i++) {
                for (int j = 0; j < skuSalesInfoList.size(); j++) {
                    // Entries are kept in the order of items, one per item, first match only.
                    // getSku() must parse as an int, or the whole call throws.
                    if (skuSalesInfoList.get(j) != null && adapterNew.items.get(i).getProduct().getId() == Integer.parseInt(skuSalesInfoList.get(j).getSku())) {
                        newSalesInfoList.add(skuSalesInfoList.get(j));
                        break;
                    }
                }
            }
            adapterNew.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    salesInfoList = newSalesInfoList;
                }
            });
        }

    }

    /**
     * This returns the position in the same key order that groupKeys uses, or -1 when the key is
     * absent.
     */
    public int indexOfGroup(String groupId) {
        int i = 0;
        for (String key : groupedItems.keySet()) {
            if (key.equals(groupId))
                return i;
            i++;
        }
        return -1;
    }

    /**
     * This returns the live list, not a copy.
     */
    public ArrayList<ProductLineItem> getBackupItems() {
        return backupItems;
    }

    /**
     * This callback receives a resolved image URL for a row. On a visible group header, the URL is
     * cached as the group's third value and loaded. On a sku row still showing this product, the
     * URL is stored on the product and in the SKU table, so later binds skip the fetch.
     */
    public void onImageLoaded(String url, Object obj, ImageHolder holder) {
        ProductLineItem lineItem = (ProductLineItem) obj;
        SkuRowHolder skuRowHolder = (SkuRowHolder) holder;
        if (!TextUtils.isEmpty(url)) {
            // Only group headers have groupTopLayout; it is null in holders made by getChildView.
            if (skuRowHolder.groupTopLayout != null && skuRowHolder.groupTopLayout.getVisibility() == View.VISIBLE) {
                Triple<String, String, String> urlTriple = groupImageUrls.get(lineItem.getProduct().getGroup_id());
                if (urlTriple != null) {
                    urlTriple.setThird(url);
                    groupImageUrls.put(lineItem.getProduct().getGroup_id(), urlTriple);
                    imageLoader.loadHolderImage(url, skuRowHolder.groupImage, skuRowHolder, new ProductLineItem(new Product()));
                }

            } else if (skuRowHolder.productNameView != null && skuRowHolder.productNameView.getText() != null
                    && skuRowHolder.productNameView.getText().toString().equals(lineItem.getProduct().getDescription())) {
                lineItem.getProduct().setPreSignedS3Url(url);
                dataSource.updateS3URLinSKUTable(String.valueOf(lineItem.getProduct().getId()), url);
                imageLoader.loadHolderImage(url, skuRowHolder.skuImage, skuRowHolder, lineItem);
            }
        } else {
            // An empty URL falls back to the default image, but only if the row still shows this
            // product's name.
            if (skuRowHolder != null && skuRowHolder.productNameView != null && skuRowHolder.productNameView.getText() != null
                    && skuRowHolder.productNameView.getText().toString().equals(lineItem.getProduct().getDescription()))
                skuRowHolder.skuImage.setImageResource(R.drawable.ic_list_sku_ract_image_available_default);
        }
    }

    /**
     * After this call, items and backupItems are the same list object. A later showSearchResults
     * clear and addAll then rewrites the list that totals are read from as well.
     */
    public void setItems(ArrayList<ProductLineItem> newItems) {
        int oldCount = items.size();
        int newUnbackedUpCount = backupItems.size();
        int newCount = newItems.size();
        this.backupItems = newItems;
        this.items = newItems;
    }

    /**
     * The flag is only ever set here, never cleared. Zero or negative quantities leave it as it
     * is.
     */
    public void markQuantityChanged(ProductLineItem item) {
        if (item.getQuantity() > 0)
            quantityChanged = true;
    }

    /**
     * The first item with the same product id is swapped in at the same index. Nothing happens
     * when no item matches.
     */
    public void replaceItem(ProductLineItem toReplace) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getProduct().getId() == toReplace.getProduct().getId()) {
                items.remove(i);
                items.add(i, toReplace);
                break;
            }
        }
    }

    /**
     * This updates the quantity field remembered from the last sku image click. Setting its text
     * fires that field's quantity watcher, which writes the value back and recomputes totals.
     */
    public void refreshEditQuantity(ProductLineItem lineItem) {
        boolean itemFound = false;
        int i = 0;
        while (true) {
            if (i >= items.size()) {
                break;
            } else if (items.get(i).getProduct().getId() == lineItem.getProduct().getId()) {
                itemFound = true;
                break;
            }
            i = i + 1;
        }

        // The field is touched only while the product is still in the visible list. Failures are
        // ignored.
        if (itemFound) {
            try {
                if (editQuantityView != null)
                    editQuantityView.setText(lineItem.getQuantity() + "");
            } catch (Exception e) {
            }
        }
    }

    /**
     * This recomputes quantity and amount totals over the full backup list. Quantities equal to 0
     * add nothing, and countQty counts only lines with a positive quantity.
     */
    public void updateTotals() {
        int countQty = 0;
        double quantityCount = 0.0;
        double totalPrice = 0.0;
        double totalReturnValue = 0.0;
        double totalProcessReturnItemTax = 0;

        for (int i = 0; i < backupItems.size(); i++) {
            ProductLineItem thisItem = backupItems.get(i);
            double thisQty = thisItem.getQuantity();
            double priceInf = thisItem.getPrice();
            double totalProcessReturnItemTaxBefore = totalProcessReturnItemTax;
            double totalReturnValueBefore = totalReturnValue;
            // Return screens also total return value and tax per line, using the product's tax
            // percentage.
            if (this.activity instanceof ProcessReturnActivity) {
                // This preference decides whether the stored price excludes tax.
                taxInclusive = preferences.getBoolean(PreferenceKeys.withoutTaxItemLevelPricingKey, false);
                Double tax = DBManager.fetchTax(thisItem.getProduct(), true);
                if (taxInclusive) {
                    // Prices are taken without tax. For example, price 100, tax 18 and quantity 2
                    // give priceInf 118, return value 200 and tax (118 - 100) × 2 = 36.
                    priceInf = tax * priceInf / 100 + priceInf;
                    totalReturnValue = roundTo(thisItem.getPrice() * thisQty + totalReturnValue, 2);
                    totalProcessReturnItemTax = roundTo(((priceInf - (priceInf * 100) / (100 + tax)) * thisQty) + totalProcessReturnItemTax, 2);
                } else {
                    priceInf = thisItem.getPrice();
                    // Prices include tax. For example, price 118, tax 18 and quantity 2 give value
                    // 118 × 100 / 118 × 2 = 200 and tax (118 - 100) × 2 = 36.
                    totalReturnValue = roundTo((Utils.getInstance().roundToDecimals(thisItem.getPrice(), 4) * 100 / (100 + tax)) * thisQty + totalReturnValue, 2);
                    totalProcessReturnItemTax = roundTo(((priceInf - (priceInf * 100) / (100 + tax)) * thisQty) + totalProcessReturnItemTax, 2);
                }
            }
            if (thisQty != 0) {
                quantityCount += thisQty;
                // A negative price on a non-zero line is left out of the amount, and out of the
                // return totals as well.
                if (thisItem.getPrice() < 0.0) {
                    totalProcessReturnItemTax = totalProcessReturnItemTaxBefore;
                    totalReturnValue = totalReturnValueBefore;
                } else {
                    totalPrice += roundTo(priceInf, 4) * thisQty;
                }
            }
            if (thisQty > 0)
                countQty++;
        }
        if (this.activity instanceof ProcessReturnActivity) {
            AppStrategies.appendAndShow(new StringBuilder().append(currencySymbol).append(Utils.getInstance().formatCurrency(totalReturnValue, true)), "", ((ProcessReturnActivity) this.activity).totalValueText);
            AppStrategies.appendAndShow(new StringBuilder().append(currencySymbol).append(Utils.getInstance().formatCurrency(totalProcessReturnItemTax, true)), "", ((ProcessReturnActivity) this.activity).taxText);
        }

        // Below 10, the quantity text gets padding spaces; at 10 or more it does not.
        if (quantityCount < 10) {
            if (qtyLabel != null && showQuantityTotal) {
                qtyLabel.setText(activity.getString(R.string.qty) + quantityFormat.format(quantityCount) + " ");
            }
            if (qtyTotalLabel != null) {
                AppHelpers.appendAndSetText(new StringBuilder(" ").append(quantityFormat.format(quantityCount)).append("/"), countQty, " ", qtyTotalLabel);
            }
        } else {
            if (qtyLabel != null && showQuantityTotal) {
                qtyLabel.setText(activity.getString(R.string.qty) + quantityFormat.format(quantityCount));
            }
            if (qtyTotalLabel != null) {
                AppHelpers.appendAndSetText(new StringBuilder().append(quantityFormat.format(quantityCount)).append("/"), countQty, " ", qtyTotalLabel);
            }
        }

        totalPrice = roundTo(totalPrice, 2);
        if (showQuantityTotal || activity instanceof ProductListView_Distributor) {
            amountLabel.setText(new StringBuilder().append(Utils.getInstance().formatCurrency(totalPrice, false)).append("").toString());
        } else if (amountLabel != null) {
            // When the quantity total is hidden, the amount is shown with a leading "-" and only
            // when it is non-zero.
            if (totalPrice != 0) {
                amountLabel.setText(new StringBuilder("-").append(Utils.getInstance().formatCurrency(totalPrice, true)).append("").toString());
            }
        }
        if (amountLabel != null && "0.0".equals(amountLabel.getText().toString())) {
            amountLabel.setText(new StringBuilder().append(Utils.getInstance().formatCurrency(totalPrice, false)).append("").toString());
        }
    }

    /**
     * A non-cancelable dialog is shown, then after 1000 ms the stock values are applied. The
     * dismiss message then closes the dialog and regroups the rows. new Handler() needs a looper
     * on the calling thread.
     */
    public void applyInfoBandProducts(ArrayList<Product> updatedProducts) {
        try {
            applyDialog = ProgressDialog.show(activity, null, activity.getString(R.string.applying_info_band), true, false);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    applyRetailerStock(ProductListAdapter3.this, updatedProducts);
                    dismissHandler.sendEmptyMessage(1);
                }
            }, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showSearchResults(ArrayList<ProductLineItem> filteredItems, Retailer retailer, int from, ProgressDialog dialog) {
        int oldCount = items.size();
        int numberOfunFiltered = backupItems.size();
        int newCount = filteredItems.size();
        // The visible list becomes the filtered list. backupItems is left alone unless setItems
        // made both fields the same list.
        items.clear();
        items.addAll(filteredItems);
        int numberOfUnFilteredNew = backupItems.size();
        loadingDialog = dialog;
        try {

            // The result is routed through resultHandler so the dialog dismiss and the refresh run
            // on that handler's looper.
            Message msg = resultHandler.obtainMessage();
            msg.arg1 = from;
            Bundle bundle = new Bundle();
            bundle.putSerializable("results", filteredItems);
            msg.setData(bundle);
            resultHandler.sendMessage(msg);

        } catch (Exception e) {
            e.printStackTrace();
            e.getMessage();
        }
    }

    /**
     * Sales info is matched on a background thread while a blocking dialog is shown.
     */
    public void applySalesInfoAsync(final ArrayList<DataSkuSalesInfo> skuSalesInfoList) {
        try {
            applyDialog = ProgressDialog.show(activity, null, activity.getString(R.string.applying_info_band), true, false);
            Thread dialogDismisser = new Thread(new Runnable() {
                @Override
                public void run() {
                    applySalesInfo(ProductListAdapter3.this, skuSalesInfoList);
                    // dismissHandler still delivers to the looper it was created on, not to this
                    // thread's, so the refresh runs there.
                    if (Looper.myLooper() == null) {
                        Looper.prepare();
                    }
                    dismissHandler.sendEmptyMessage(1);
                }
            });
            dialogDismisser.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This replaces the matching item in items and in its group list and marks it as having a
     * dependent question. It then collapses and re-expands its group so the take-stock list
     * rebuilds that group's child rows.
     */
    public void updateDependentItem(ProductLineItem item) {
        int sId = item.getProduct().getId();
        for (int i = 0; i < items.size(); i++) {

            if (items.get(i).getProduct().getId() == item.getProduct().getId()) {
                item.setDepednentQuestion(true);
                items.set(i, item);

                // The group key follows the same rule as notifyDataSetChanged: the product id when
                // there is no group id, "Group_" + group id otherwise.
                ArrayList<ProductLineItem> valuesItem = groupedItems.get(TextUtils.isEmpty(item.getProduct().getGroup_id()) ?
                        String.valueOf(sId) : "Group_" + item.getProduct().getGroup_id());

                if (valuesItem.size() == 1) {

                    ArrayList<ProductLineItem> listsku = new ArrayList<>();
                    listsku.add(item);
                    groupedItems.put(TextUtils.isEmpty(item.getProduct().getGroup_id()) ? String.valueOf(sId) : "Group_" + item.getProduct().getGroup_id(), listsku);
                } else {
                    for (int j = 0; j < valuesItem.size(); j++) {
                        if (valuesItem.get(j).getProduct().getId() == item.getProduct().getId())
                            valuesItem.set(j, item);
                    }
                    groupedItems.put(TextUtils.isEmpty(item.getProduct().getGroup_id()) ? String.valueOf(sId) : "Group_" + item.getProduct().getGroup_id(), valuesItem);
                }
                // The group position is looked up by the same key. It is -1 when the key is
                // absent.
                int groupPosition = indexOfGroup(TextUtils.isEmpty(item.getProduct().getGroup_id()) ? String.valueOf(sId) : "Group_" + item.getProduct().getGroup_id());
                if (activity instanceof TakeStock_ProductListActivity) {
                    ((TakeStock_ProductListActivity) activity).productList.collapseGroup(groupPosition);
                    ((TakeStock_ProductListActivity) activity).productList.expandGroup(groupPosition);
                } else if (activity instanceof TakeStock_Promoter) {
                    ((TakeStock_Promoter) activity).productList.collapseGroup(groupPosition);
                    ((TakeStock_Promoter) activity).productList.expandGroup(groupPosition);
                }
                break;
            }
        }
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // getChild and getChildrenCount assume groupKeys and groupedItems come from the same
        // rebuild.
        return groupedItems.get(groupKeys.get(groupPosition)).get(childPosition);
    }

    /**
     * Ids are plain positions; hasStableIds returns false to match.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Child rows are always inflated fresh and never reuse convertView, so their listeners and
     * watchers do not pile up. Only the grouped-variant case fills the row.
     */
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        String groupId = groupKeys.get(groupPosition);
        ArrayList<ProductLineItem> group = getGroupItems(groupPosition);
        ProductLineItem item = (ProductLineItem) getChild(groupPosition, childPosition);
        boolean isGroupItem = groupId.contains("Group_");
        SkuRowHolder skuRowHolder = new SkuRowHolder();
        // The layout is inflated with parent and attachToRoot false, so layout params come from
        // the list.
        convertView = inflater.inflate(R.layout.common_grouped_sku_adapter_row_item, parent, false);
        skuRowHolder.parentLayout = convertView.findViewById(R.id.rlParent);
        skuRowHolder.addDeleteLayout = convertView.findViewById(R.id.ll_add_delete);
        skuRowHolder.editQuantityLayout = convertView.findViewById(R.id.ll_edit_quantity);
        skuRowHolder.editQuantityLayout.setVisibility(View.GONE);
        skuRowHolder.uomView = convertView.findViewById(R.id.tvUomConvertor);
        skuRowHolder.outOfStockView = convertView.findViewById(R.id.tv_out_stock);
        skuRowHolder.currencyView = convertView.findViewById(R.id.imgViewForRupee);
        skuRowHolder.currencyView.setText(currencySymbol);
        skuRowHolder.groupDivider = convertView.findViewById(R.id.viewGroupDivider);
        skuRowHolder.bottomLayout = convertView.findViewById(R.id.linearLayoutForBottom);
        skuRowHolder.bottomLayout1 = convertView.findViewById(R.id.linearLayoutForBottom1);
        skuRowHolder.soldTodayView = convertView.findViewById(R.id.txtViewSold_today);
        skuRowHolder.soldThisMonthView = convertView.findViewById(R.id.txtViewSold_this_month);
        skuRowHolder.soldLastMonthView = convertView.findViewById(R.id.txtViewSold_last_month);
        skuRowHolder.sellingPriceLayout = convertView.findViewById(R.id.linearLayoutForSellingPrice);
        skuRowHolder.soldTodayView = convertView.findViewById(R.id.txtViewSold_today);
        skuRowHolder.soldThisMonthView = convertView.findViewById(R.id.txtViewSold_this_month);
        skuRowHolder.soldLastMonthView = convertView.findViewById(R.id.txtViewSold_last_month);
        skuRowHolder.groupBottomLayout = convertView.findViewById(R.id.linearLayoutForGroupBottom);
        skuRowHolder.customQuestionsLayout = convertView.findViewById(R.id.llCustomQuestions);
        skuRowHolder.retailerStockView = convertView.findViewById(R.id.txtViewForRS);
        skuRowHolder.distributorStockView = convertView.findViewById(R.id.txtViewForDS);
        skuRowHolder.lastOrderView = convertView.findViewById(R.id.txtViewForLO);
        skuRowHolder.proposedOrderView = convertView.findViewById(R.id.txtViewForPO);
        skuRowHolder.reportView = convertView.findViewById(R.id.tv_report);
        TextView tvUOM = convertView.findViewById(R.id.tvUOM);
        skuRowHolder.reportLayout = convertView.findViewById(R.id.rl_report);
        skuRowHolder.priceEdit = convertView.findViewById(R.id.etPrice);
        skuRowHolder.productNameView = convertView.findViewById(R.id.tvProductName);
        skuRowHolder.priceView = convertView.findViewById(R.id.tvPrice);
        TextView tvEditQty = convertView.findViewById(R.id.tvEditQty);
        skuRowHolder.uomQuantityView = convertView.findViewById(R.id.tvUomQuantity);
        skuRowHolder.quantityEdit = convertView.findViewById(R.id.etQuantity);
        skuRowHolder.plusImage = convertView.findViewById(R.id.ivPlus);
        skuRowHolder.minusImage = convertView.findViewById(R.id.ivMinus);
        skuRowHolder.plusMinusLayout = convertView.findViewById(R.id.relPlusMinus);
        skuRowHolder.skuImage = (AppCompatImageView) convertView.findViewById(R.id.iv_sku_image);
        skuRowHolder.infoImage = (ImageView) convertView.findViewById(R.id.imgViewForInfo);
        skuRowHolder.skuInfoImage = (ImageView) convertView.findViewById(R.id.imgViewForInfoSku);

        skuRowHolder.parentLayout.setVisibility(View.VISIBLE);

        if (isGroupItem) {
            convertView = bindRow(item, convertView, groupId, skuRowHolder, false);
        } else {
            // A key without the "Group_" prefix shows its single item in the group row itself, so
            // its child row is hidden and emptied.
            skuRowHolder.parentLayout.setVisibility(View.GONE);
            skuRowHolder.parentLayout.removeAllViews();
        }
        return convertView;
    }


    @Override
    public int getChildrenCount(int groupPosition) {
        return groupedItems.get(groupKeys.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupKeys.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groupKeys.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Group rows are recycled through the holder in the view tag. Everything shown must therefore
     * be set on every call, or it keeps the previous group's values.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ArrayList<ProductLineItem> group;
        ProductLineItem item;
        String id = groupKeys.get(groupPosition);
        Utils mUtils = Utils.getInstance();

        SkuRowHolder skuRowHolder = null;

        if (convertView == null) {
            skuRowHolder = new SkuRowHolder();
            convertView = inflater.inflate(R.layout.order_sku_list_group, null);
            skuRowHolder.groupNameView = convertView.findViewById(R.id.tvGroupProductName);
            skuRowHolder.groupVanStockView = convertView.findViewById(R.id.txtViewGroupForVanStock);
            skuRowHolder.groupRetailerStockView = convertView.findViewById(R.id.txtViewGroupForRS);
            skuRowHolder.groupDistributorStockView = convertView.findViewById(R.id.txtGroupViewForDS);
            skuRowHolder.headerDivider = convertView.findViewById(R.id.viewHeaderGroupDivider);
            skuRowHolder.groupImage = (AppCompatImageView) convertView.findViewById(R.id.iv_product_group);
            skuRowHolder.groupInfoIcon = (ImageView) convertView.findViewById(R.id.imgGroupViewForInfo);
            skuRowHolder.variantView = convertView.findViewById(R.id.tvVariant);
            skuRowHolder.groupTopLayout = convertView.findViewById(R.id.groupLinearLayoutForTop);
            skuRowHolder.groupBottomLayout = convertView.findViewById(R.id.linearLayoutForGroupBottom);
            skuRowHolder.rowView = convertView.findViewById(R.id.orderListRow);
            skuRowHolder.parentLayout = convertView.findViewById(R.id.rlParent);
            skuRowHolder.addDeleteLayout = convertView.findViewById(R.id.ll_add_delete);
            skuRowHolder.editQuantityLayout = convertView.findViewById(R.id.ll_edit_quantity);
            skuRowHolder.uomView = convertView.findViewById(R.id.tvUomConvertor);
            skuRowHolder.outOfStockView = convertView.findViewById(R.id.tv_out_stock);
            skuRowHolder.currencyView = convertView.findViewById(R.id.imgViewForRupee);
            skuRowHolder.currencyView.setText(currencySymbol);
            skuRowHolder.groupDivider = convertView.findViewById(R.id.viewGroupDivider);
            skuRowHolder.bottomLayout = convertView.findViewById(R.id.linearLayoutForBottom);
            skuRowHolder.bottomLayout1 = convertView.findViewById(R.id.linearLayoutForBottom1);
            skuRowHolder.soldTodayView = convertView.findViewById(R.id.txtViewSold_today);
            skuRowHolder.soldThisMonthView = convertView.findViewById(R.id.txtViewSold_this_month);
            skuRowHolder.soldLastMonthView = convertView.findViewById(R.id.txtViewSold_last_month);
            skuRowHolder.sellingPriceLayout = convertView.findViewById(R.id.linearLayoutForSellingPrice);
            skuRowHolder.soldTodayView = convertView.findViewById(R.id.txtViewSold_today);
            skuRowHolder.soldThisMonthView = convertView.findViewById(R.id.txtViewSold_this_month);
            skuRowHolder.soldLastMonthView = convertView.findViewById(R.id.txtViewSold_last_month);
            skuRowHolder.customQuestionsLayout = convertView.findViewById(R.id.llCustomQuestions);
            skuRowHolder.retailerStockView = convertView.findViewById(R.id.txtViewForRS);
            skuRowHolder.distributorStockView = convertView.findViewById(R.id.txtViewForDS);
            skuRowHolder.lastOrderView = convertView.findViewById(R.id.txtViewForLO);
            skuRowHolder.proposedOrderView = convertView.findViewById(R.id.txtViewForPO);
            skuRowHolder.reportView = convertView.findViewById(R.id.tv_report);
            TextView tvUOM = convertView.findViewById(R.id.tvUOM);
            skuRowHolder.reportLayout = convertView.findViewById(R.id.rl_report);
            skuRowHolder.priceEdit = convertView.findViewById(R.id.etPrice);
            skuRowHolder.productNameView = convertView.findViewById(R.id.tvProductName);
            skuRowHolder.priceView = convertView.findViewById(R.id.tvPrice);
            TextView tvEditQty = convertView.findViewById(R.id.tvEditQty);
            skuRowHolder.uomQuantityView = convertView.findViewById(R.id.tvUomQuantity);
            skuRowHolder.quantityEdit = convertView.findViewById(R.id.etQuantity);
            skuRowHolder.plusImage = convertView.findViewById(R.id.ivPlus);
            skuRowHolder.minusImage = convertView.findViewById(R.id.ivMinus);
            skuRowHolder.plusMinusLayout = convertView.findViewById(R.id.relPlusMinus);
            skuRowHolder.skuImage = (AppCompatImageView) convertView.findViewById(R.id.iv_sku_image);
            skuRowHolder.infoImage = (ImageView) convertView.findViewById(R.id.imgViewForInfo);
            skuRowHolder.skuInfoImage = (ImageView) convertView.findViewById(R.id.imgViewForInfoSku);

            convertView.setTag(skuRowHolder);
        } else {
            skuRowHolder = (SkuRowHolder) convertView.getTag();
        }

        // The first group has no divider above it.
        if (groupPosition == 0) {
            skuRowHolder.headerDivider.setVisibility(View.GONE);
        } else {
            skuRowHolder.headerDivider.setVisibility(View.VISIBLE);
        }

        boolean isStockInFlow = false;
        if ((activity instanceof TakeStock_ProductListActivity && ((TakeStock_ProductListActivity) activity).stockType.equals("stock_in")) || (activity instanceof TakeStock_Promoter && ((TakeStock_Promoter) activity).stockType.equals("stock_in"))) {
            isStockInFlow = true;
        }

        // The bottom stock band is hidden in stock_in flows and in group-list mode.
        if (isStockInFlow || isSkuGroupList) {
            (skuRowHolder).bottomLayout.setVisibility(View.GONE);
        } else {
            (skuRowHolder).bottomLayout.setVisibility(View.VISIBLE);
        }
        if (!isStockInFlow && isSkuGroupList) {
            (skuRowHolder).groupBottomLayout.setVisibility(View.VISIBLE);
        }

        if (id.contains("Group_")) {
            String groupId = groupKeys.get(groupPosition).replace("Group_", "");
            skuRowHolder.groupTopLayout.setVisibility(View.VISIBLE);
            skuRowHolder.rowView.setVisibility(View.GONE);
            if (groupImageUrls.get(groupId) != null) {
                // A group header with an image entry is kept expanded so its variants always show.
                if (!isExpanded) {
                    ((ExpandableListView) parent).expandGroup(groupPosition);
                }
                if (isStockInFlow) {
                    (skuRowHolder).groupBottomLayout.setVisibility(View.GONE);
                }
                skuRowHolder.groupNameView.setText(groupImageUrls.get(groupId).getFirst().trim());

                group = getGroupItems(groupPosition);
                // The image source is chosen in this order: the resolved URL (third value), then
                // the stored file name (second value), which is resolved asynchronously and comes
                // back through onImageLoaded, then the default group icon.
                skuRowHolder.groupImage.setOnClickListener(null);
                if (groupImageUrls.get(groupId).getThird() != null && !TextUtils.isEmpty(groupImageUrls.get(groupId).getThird())) {
                    imageLoader.loadHolderImage(groupImageUrls.get(groupId).getThird(), skuRowHolder.groupImage, skuRowHolder, new ProductLineItem(new Product()));
                    skuRowHolder.groupImage.setOnClickListener(new GroupHeaderAction(this, skuRowHolder, groupId, 1));

                } else if (groupImageUrls.get(groupId).getSecond() != null && !TextUtils.isEmpty(groupImageUrls.get(groupId).getSecond())) {
                    String fileName = groupImageUrls.get(groupId).getSecond();
                    Product p = new Product();
                    p.setGroup_id(groupId);
                    Utils.getInstance().fetchS3Url(activity, "product-group", fileName, groupId, new ProductLineItem(p), skuRowHolder, "image");
                    skuRowHolder.groupImage.setOnClickListener(new GroupHeaderAction(this, skuRowHolder, groupId, 1));
                } else {
                    skuRowHolder.groupImage.setImageResource(R.drawable.ic_sku_grouping);
                }
                if (group != null && group.size() > 0) {
                    AppStrategies.appendAndShow(new StringBuilder().append(group.size()),
                            group.size() > 1 ? " variants available" : " variant available", skuRowHolder.variantView);
                    // The header totals add up the stock of every variant in the group.
                    double totalVanStock = 0;
                    double totalRetailerStock = 0;
                    double totalDistributorStock = 0;
                    boolean isSchemeApplied = false;
                    for (int index = 0; index < group.size(); index++) {
                        item = group.get(index);
                        if (item.getAppliedSchemesList().size() > 0) {
                            isSchemeApplied = true;
                        }
                        // Stock values refreshed into itemsById take precedence over the ones on
                        // the line item.
                        if (itemsById.containsKey(item.getProduct().getId())) {
                            Product tempProduct = itemsById.get(item.getProduct().getId()).getProduct();
                            String conversionRateVal = item.getSauom().getConvertRate();
                            String retailerStockInfo = tempProduct.getRetailerStock();

                            totalVanStock += mUtils.parseDoubleSafe(tempProduct.getVan_stock());
                            // With a conversion rate, retailer and distributor stock are divided
                            // by it before summing. For example, a retailer stock of "120" with
                            // rate "12" adds 10.0. Van stock is never divided.
                            if (!AppHelpers2.hasNoConvertRate(item)) {
                                if (!TextUtils.isEmpty(tempProduct.getRetailerStock())) {
                                    totalRetailerStock += mUtils.parseDoubleSafe(Utils.getInstance().formatCurrency((Double.parseDouble(retailerStockInfo) / Double.parseDouble(conversionRateVal)), false));
                                }
                                if (!TextUtils.isEmpty(tempProduct.getDistributorStock())) {
                                    totalDistributorStock += mUtils.parseDoubleSafe(Utils.getInstance().formatCurrency((Double.parseDouble(tempProduct.getDistributorStock()) / Double.parseDouble(conversionRateVal)), false));
                                }
                            } else {
                                totalRetailerStock += mUtils.parseDoubleSafe(tempProduct.getRetailerStock());
                                totalDistributorStock += mUtils.parseDoubleSafe(tempProduct.getDistributorStock());
                            }
                        } else {
                            totalVanStock += mUtils.parseDoubleSafe(item.getProduct().getVan_stock());
                            totalRetailerStock += mUtils.parseDoubleSafe(item.getProduct().getRetailerStock());
                            totalDistributorStock += mUtils.parseDoubleSafe(item.getProduct().getDistributorStock());
                        }
                    }
                    if (isSchemeApplied) {
                        skuRowHolder.groupInfoIcon.setVisibility(View.VISIBLE);
                    } else {
                        skuRowHolder.groupInfoIcon.setVisibility(View.GONE);
                    }
                    // The totals are shown as Double text, so 10 appears as "10.0".
                    skuRowHolder.groupVanStockView.setText(totalVanStock + "");
                    skuRowHolder.groupRetailerStockView.setText(totalRetailerStock + "");
                    skuRowHolder.groupDistributorStockView.setText(totalDistributorStock + "");
                } else {
                    skuRowHolder.variantView.setText("");
                }
                skuRowHolder.groupInfoIcon.setOnClickListener(new GroupHeaderAction(this, skuRowHolder, id, 0));
            } else {
                // A "Group_" key with no image entry is drawn as a plain row for its first item.
                skuRowHolder.groupTopLayout.setVisibility(View.GONE);
                skuRowHolder.rowView.setVisibility(View.VISIBLE);

                item = getGroupItems(groupPosition).get(0);
                bindRow(item, convertView, id, skuRowHolder, groupPosition != 0);

            }
        } else {
            skuRowHolder.groupTopLayout.setVisibility(View.GONE);
            skuRowHolder.rowView.setVisibility(View.VISIBLE);
            item = getGroupItems(groupPosition).get(0);
            bindRow(item, convertView, id, skuRowHolder, groupPosition != 0);
        }
        return convertView;
    }

    /**
     * This binds one sku line into a holder. It is used by group rows for single items and by
     * child rows for variants. It attaches fresh click listeners and text watchers on every call.
     */
    private View bindRow(ProductLineItem lineItem, View convertView, String groupId, SkuRowHolder skuRowHolder, boolean showDivider) {
        // Under combined inventory, variant rows hide per-variant retailer and distributor stock,
        // because the group header already sums them.
        if (groupId.contains("Group_") && !TextUtils.isEmpty(inventoryMode) && inventoryMode.equals("Combined Inventory")) {
            skuRowHolder.retailerStockView.setVisibility(View.INVISIBLE);
            skuRowHolder.distributorStockView.setVisibility(View.INVISIBLE);
        } else {
            skuRowHolder.retailerStockView.setVisibility(View.VISIBLE);
            skuRowHolder.distributorStockView.setVisibility(View.VISIBLE);

        }

        if (activity instanceof ProcessReturnActivity || activity instanceof TakeStock_Distributor)
            skuRowHolder.priceEdit.addTextChangedListener(new EditTextWatcher(skuRowHolder.priceEdit, 2));
        skuRowHolder.quantityEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("checkpooint", "CLICK");
                if (skuRowHolder.quantityEdit instanceof EditText)
                    Log.e("checkpooint", "etQuantity EDITETEXT");

            }
        });
        boolean isStockInFlow = false;
        if ((activity instanceof TakeStock_ProductListActivity && ((TakeStock_ProductListActivity) activity).stockType.equals("stock_in")) || (activity instanceof TakeStock_Promoter && ((TakeStock_Promoter) activity).stockType.equals("stock_in"))) {
            isStockInFlow = true;
        }
        if (showDivider) {
            (skuRowHolder).groupDivider.setVisibility(View.VISIBLE);
        } else {
            (skuRowHolder).groupDivider.setVisibility(View.GONE);
        }
        // The two filters differ only in their second argument, 2 or 0, which follows whether
        // decimal quantities are allowed. 100000000 matches the limit named in the quantity toast.
        if (allowDecimal) {
            skuRowHolder.quantityEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            skuRowHolder.quantityEdit.setFilters(new InputFilter[]{new DecimalInputFilter(8, 2, new BigDecimal("100000000"))});
        } else {
            skuRowHolder.quantityEdit.setFilters(new InputFilter[]{new DecimalInputFilter(8, 0, new BigDecimal("100000000"))});

        }
        // Only these screens show the unit switcher, and only for products that have both an
        // alternate unit and a conversion rate.
        if (activity instanceof LogSales_ProductListActivity
                || activity instanceof logsales_Promoter
                || activity instanceof TakeStock_ProductListActivity
                || activity instanceof TakeStock_Promoter
                || activity instanceof ProcessReturnActivity || activity instanceof ProductListView_Distributor || activity instanceof TakeStock_Distributor) {
            if (!TextUtils.isEmpty(lineItem.getProduct().getAlt_uom()) && !TextUtils.isEmpty(lineItem.getProduct().getConversion_rate())) {
                if (activity instanceof TakeStock_ProductListActivity) {
                    if (!reportStockOnly || ((TakeStock_ProductListActivity) activity).stockType.equalsIgnoreCase("stock_in")) {
                        skuRowHolder.uomView.setVisibility(View.VISIBLE);
                    }
                } else if (activity instanceof TakeStock_Promoter) {
                    if (!reportStockOnly || ((TakeStock_Promoter) activity).stockType.equalsIgnoreCase("stock_in")) {
                        skuRowHolder.uomView.setVisibility(View.VISIBLE);
                    }
                } else {
                    skuRowHolder.uomView.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(lineItem.getSellingAUOM())) {
                    skuRowHolder.uomView.setText(lineItem.getSellingAUOM());
                } else {
                    skuRowHolder.uomView.setText(lineItem.getProduct().getUom());
                }
            } else {
                (skuRowHolder).uomView.setVisibility(View.GONE);
            }
        } else {
            (skuRowHolder).uomView.setVisibility(View.GONE);
        }

        // A product whose selling unit is the default never shows the unit switcher.
        if (lineItem.getProduct().isSellingUnitDefault()) {
            (skuRowHolder).uomView.setVisibility(View.GONE);
        }
        (skuRowHolder).uomView.setOnClickListener(new UomDialogOpener(this, 1000L, lineItem, skuRowHolder));
        (skuRowHolder).productNameView.setText(lineItem.getProduct().getDescription());
        (skuRowHolder).quantityEdit.setTag(lineItem.getProduct().getId());
        (skuRowHolder).priceEdit.setTag(lineItem.getProduct().getId());
        // The tags must be set before any text is set. Old watchers still on a recycled row
        // compare against them and ignore this text change.
        if (lineItem.getQuantity() == 0) {
            (skuRowHolder).quantityEdit.setText("0");
            (skuRowHolder).uomQuantityView.setText("0");
        } else {
            skuRowHolder.uomQuantityView.setText(quantityFormat.format(lineItem.getQuantity()));
            skuRowHolder.quantityEdit.setText(quantityFormat.format(lineItem.getQuantity()));
        }
        // Each bind resets the selling price to the current price.
        lineItem.setSellingPrice(lineItem.getPrice());
        // A negative price is shown as "0.0" in the price field.
        if (lineItem.getPrice() < 0.0) {
            (skuRowHolder).priceEdit.setText("0.0");
        } else {
            (skuRowHolder).priceEdit.setText(new StringBuilder().append(Utils.getInstance().formatCurrency(roundTo(lineItem.getPrice(), 2), false)).toString());
        }
        // The placeholder is set first. A stored pre-signed URL is loaded directly; otherwise the
        // URL is fetched and delivered later through onImageLoaded.
        if (!TextUtils.isEmpty(lineItem.getProduct().getImage())) {
            skuRowHolder.skuImage.setImageResource(R.drawable.ic_list_sku_ract_image_available_default);
            if (!TextUtils.isEmpty(lineItem.getProduct().getPreSignedS3Url())) {
                imageLoader.loadHolderImage(lineItem.getProduct().getPreSignedS3Url(), (skuRowHolder).skuImage, skuRowHolder, lineItem);
            } else {
                Utils.getInstance().fetchS3Url(activity, "sku", lineItem.getProduct().getImage(), Helpers.productIdString(lineItem), lineItem, skuRowHolder, "image");
            }
        } else {
            skuRowHolder.skuImage.setImageResource(R.drawable.ic_list_sku_ract_image_available_default);
        }
        if (skuRowHolder.priceWatcher != null)
            skuRowHolder.priceEdit.removeTextChangedListener(skuRowHolder.priceWatcher);
        (skuRowHolder).priceEdit.addTextChangedListener(skuRowHolder.priceWatcher = new TextWatcher() {

            @Override
            public void afterTextChanged(Editable sor) {
                String input = sor.toString();
                // bindRow runs again each time a recycled group row is rebound, and it swaps in a
                // new price watcher every time, replacing the previous one. The tag is
                // set to the row's current product id before any text is set, so this check lets
                // only the watcher for that product write the price back.
                int tag = (Integer) skuRowHolder.priceEdit.getTag();
                if (input != null && tag == lineItem.getProduct().getId()) {
                    try {
                        // Editing the Editable inside afterTextChanged fires this watcher again.
                        // An empty field becomes "0", and "05" becomes "5". The second pass then
                        // parses the cleaned text.
                        if (input.length() == 0) {
                            sor.clear();
                            sor.append("0");
                        } else if (input.length() == 2 && input.startsWith("0")) {
                            sor = sor.delete(0, 1);
                        }
                        // The price is cut, not rounded, to 2 decimals. For example, 12.349 gives
                        // 12.34, and 1.15 stays 1.15.
                        lineItem.setPrice(BigDecimal.valueOf(Double.parseDouble(sor.toString())).setScale(2, RoundingMode.DOWN).doubleValue());
                        lineItem.setSellingPrice(BigDecimal.valueOf(Double.parseDouble(sor.toString())).setScale(2, RoundingMode.DOWN).doubleValue());
                        updateTotals();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }
        });
        if (skuRowHolder.quantityWatcher != null)
            skuRowHolder.quantityEdit.removeTextChangedListener(skuRowHolder.quantityWatcher);
        (skuRowHolder).quantityEdit.addTextChangedListener(skuRowHolder.quantityWatcher = new TextWatcher() {

            @Override
            public void afterTextChanged(Editable editable_quantity) {
                String qinput = editable_quantity.toString();
                // This is the same guard as for the price watcher. Stale quantity watchers left on
                // a recycled row do nothing unless the row's tag still equals their own product
                // id.
                int tag = (Integer) skuRowHolder.quantityEdit.getTag();
                if (qinput != null && tag == lineItem.getProduct().getId()) {
                    try {
                        // An empty field is treated as "0", the same as for the price.
                        if (qinput.length() == 0) {
                            editable_quantity.clear();
                            editable_quantity.append("0");
                        } else if (qinput.length() == 2 && qinput.startsWith("0")) {
                            // "0." is kept so a decimal can be typed; "05" loses its leading zero.
                            if (!qinput.endsWith("."))
                                editable_quantity = editable_quantity.delete(0, 1);
                        } else if (qinput.length() == 2 && !allowDecimal) {
                            // Without decimals, a trailing dot on a two-character entry is
                            // dropped, so "5." becomes "5".
                            if (qinput.endsWith(".")) {
                                editable_quantity = editable_quantity.delete(1, 2);
                            }
                            updateMinStockIndicator(ProductListAdapter3.this, lineItem, qinput, skuRowHolder.outOfStockView);
                        } else if (qinput.length() > 8) {
                            // Nine or more characters only show a toast; the text is still parsed
                            // into the quantity below.
                            Utils.getInstance().showShortToast(activity, activity.getString(R.string.quantity_must_be_less_than_100000000));
                        } else {
                            // Negative entries skip the stock indicator, and -1 hides it. Values
                            // of zero or more go through updateMinStockIndicator.
                            if (Double.parseDouble(qinput) < 0) {
                                if (Double.parseDouble(qinput) <= 0) {
                                    if (Double.parseDouble(qinput) == -1) {
                                        (skuRowHolder).outOfStockView.setVisibility(View.INVISIBLE);
                                    } else if ((activity instanceof TakeStock_ProductListActivity && (((TakeStock_ProductListActivity) activity).stockType.equalsIgnoreCase("stock_in"))) || (activity instanceof TakeStock_Promoter && (((TakeStock_Promoter) activity).stockType.equalsIgnoreCase("stock_in")))) {
                                        (skuRowHolder).outOfStockView.setVisibility(View.INVISIBLE);
                                        if (Integer.parseInt(qinput) == 0) {
                                            lineItem.setQuantity(0);
                                            (skuRowHolder).addDeleteLayout.setVisibility(View.GONE);
                                            (skuRowHolder).outOfStockView.setVisibility(View.INVISIBLE);
                                            (skuRowHolder).reportLayout.setVisibility(View.VISIBLE);
                                            lineItem.setReported(false);
                                        }
                                    }
                                }
                            } else {
                                updateMinStockIndicator(ProductListAdapter3.this, lineItem, qinput, skuRowHolder.outOfStockView);
                            }
                        }
                        // The displayed text is formatted to at most two decimals. While the text
                        // still equals the formatted temp quantity, the unformatted temp value is
                        // kept; any other text replaces it.
                        if (activity instanceof ProcessReturnActivity) {
                            if (lineItem.getTemp_quantity() != 0.0) {
                                lineItem.setQuantity(lineItem.getTemp_quantity());
                                if (!qinput.equalsIgnoreCase(quantityFormat.format(lineItem.getTemp_quantity()))) {
                                    lineItem.setQuantity(Double.parseDouble(qinput));
                                }
                            } else {
                                lineItem.setQuantity(Double.parseDouble(editable_quantity.toString()));
                            }
                        } else {
                            lineItem.setQuantity(Double.parseDouble(editable_quantity.toString()));
                        }
                        markQuantityChanged(lineItem);
                        updateTotals();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence cs, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence cs, int start, int before,
                                      int count) {

            }
        });

        LinearLayout ll_add_delete = skuRowHolder.addDeleteLayout;
        LinearLayout selling_price_layout = skuRowHolder.sellingPriceLayout;
        TextView out_of_stock_tv = skuRowHolder.outOfStockView;
        RelativeLayout bottomLayout1 = skuRowHolder.bottomLayout1;
        RelativeLayout bottomLayout = skuRowHolder.bottomLayout;
        RelativeLayout reportLayout = skuRowHolder.reportLayout;
        EditText priceEditText = skuRowHolder.priceEdit;
        EditText quantityEditText = skuRowHolder.quantityEdit;
        TextView uomView = skuRowHolder.uomView;
        LinearLayout editQuantityLayout = skuRowHolder.editQuantityLayout;
        LinearLayout customQuestionsLayout = skuRowHolder.customQuestionsLayout;
        // Take-stock screens attach custom questions to each line and switch between the report
        // button and the add/delete controls.
        if (activity instanceof TakeStock_ProductListActivity
                || activity instanceof TakeStock_Distributor
                || activity instanceof TakeStock_Promoter) {
            if (ListUtils.isNotEmpty(customQuestions)
                    && (activity instanceof TakeStock_ProductListActivity
                    || activity instanceof TakeStock_Promoter)) {
                if (customQuestionsLayout.getChildCount() > 0) {
                    customQuestionsLayout.removeAllViews();
                }

                ArrayList<CustomQuestionModel> updatedLineItem = new ArrayList<>();

                // The first bind copies the template questions onto the line item. Later binds
                // reuse the stored copies, so answers survive rebinding.
                if (ListUtils.isEmpty(lineItem.getCustomQuestions())) {
                    for (CustomQuestionModel customQuestionModel : customQuestions) {
                        CustomQuestionModel updatedCustomQuestion = CustomQuestionModel.from(customQuestionModel, false);
                        updatedCustomQuestion.setSkuItem(lineItem);
                        updatedLineItem.add(updatedCustomQuestion);
                        customQuestionsLayout.addView(CustomQuestionViewFactory.create(activity, updatedCustomQuestion));
                    }
                    lineItem.setCustomQuestions(updatedLineItem);
                } else {
                    for (CustomQuestionModel customQuestionModel : lineItem.getCustomQuestions()) {
                        customQuestionModel.setSkuItem(lineItem);
                        updatedLineItem.add(customQuestionModel);
                        customQuestionsLayout.addView(CustomQuestionViewFactory.create(activity, customQuestionModel));
                    }
                    lineItem.setCustomQuestions(updatedLineItem);
                }


            }
            editQuantityLayout.setVisibility(View.GONE);
            // A reported line always shows the add/delete controls and locks the price. An
            // unreported line shows them only when its quantity is positive.
            if (lineItem.isReported()) {
                ll_add_delete.setVisibility(View.VISIBLE);
                if (lineItem.getQuantity() == 0) {
                    if (activity instanceof TakeStock_ProductListActivity) {
                        if (!reportStockOnly || ((TakeStock_ProductListActivity) activity).stockType.equalsIgnoreCase("stock_in")) {
                            (out_of_stock_tv).setVisibility(View.VISIBLE);
                        }
                    } else if (activity instanceof TakeStock_Promoter) {
                        if (!reportStockOnly || ((TakeStock_Promoter) activity).stockType.equalsIgnoreCase("stock_in")) {
                            (out_of_stock_tv).setVisibility(View.VISIBLE);
                        }
                    } else {
                        (out_of_stock_tv).setVisibility(View.VISIBLE);
                    }
                }
                reportLayout.setVisibility(View.GONE);
                priceEditText.setEnabled(false);
                bottomLayout1.setVisibility(View.GONE);
            } else {
                if (lineItem.getQuantity() > 0) {
                    ll_add_delete.setVisibility(View.VISIBLE);
                    reportLayout.setVisibility(View.GONE);
                } else {
                    reportLayout.setVisibility(View.VISIBLE);
                    ll_add_delete.setVisibility(View.GONE);
                }
                out_of_stock_tv.setVisibility(View.INVISIBLE);
                bottomLayout1.setVisibility(View.INVISIBLE);
            }

            if (lineItem.getQuantity() == 0 && lineItem.isReported()) {
                if (activity instanceof TakeStock_ProductListActivity) {
                    if (!reportStockOnly || ((TakeStock_ProductListActivity) activity).stockType.equalsIgnoreCase("stock_in")) {
                        (out_of_stock_tv).setVisibility(View.VISIBLE);
                    }
                } else if (activity instanceof TakeStock_Promoter) {
                    if (!reportStockOnly || ((TakeStock_Promoter) activity).stockType.equalsIgnoreCase("stock_in")) {
                        (out_of_stock_tv).setVisibility(View.VISIBLE);
                    }
                } else {
                    (out_of_stock_tv).setVisibility(View.VISIBLE);
                }
            }
            // Take-stock rows never show the selling price.
            selling_price_layout.setVisibility(View.INVISIBLE);
            quantityEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        } else if (activity instanceof FeedbackProductList || activity instanceof FeedbackProductList_Distributor) {
            ll_add_delete.setVisibility(View.GONE);
            reportLayout.setVisibility(View.GONE);
            out_of_stock_tv.setVisibility(View.INVISIBLE);
            selling_price_layout.setVisibility(View.GONE);
            bottomLayout1.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
        } else if (activity instanceof ProcessReturnActivity && priceEditDisabled) {
            priceEditText.setEnabled(false);
            bottomLayout1.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            out_of_stock_tv.setVisibility(View.INVISIBLE);
        } else if ((activity instanceof LogSales_ProductListActivity || activity instanceof logsales_Promoter) && logSalesReadOnly) {
            priceEditText.setEnabled(false);
            bottomLayout1.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            out_of_stock_tv.setVisibility(View.INVISIBLE);
        } else {
            priceEditText.setEnabled(true);
            priceEditText.setClickable(true);
            bottomLayout1.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            out_of_stock_tv.setVisibility(View.INVISIBLE);
        }

        if (activity instanceof ProductListView_Distributor) {
            selling_price_layout.setVisibility(View.INVISIBLE);
            out_of_stock_tv.setVisibility(View.INVISIBLE);
        }

        // The bottom bands depend on stock mode and on this app flag, and they override the
        // per-screen settings above.
        if (stockMode) {
            if (AppController.getBeatRouteThree().equalsIgnoreCase("1")) {
                if (activity instanceof logsales_Promoter) {
                    bottomLayout1.setVisibility(View.VISIBLE);
                    bottomLayout.setVisibility(View.GONE);
                } else if (activity instanceof TakeStock_Promoter) {
                    bottomLayout1.setVisibility(View.GONE);
                    bottomLayout.setVisibility(View.VISIBLE);
                } else {
                    bottomLayout1.setVisibility(View.GONE);
                    bottomLayout.setVisibility(View.GONE);
                }
            } else if (activity instanceof TakeStock_ProductListActivity) {
                bottomLayout1.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.VISIBLE);
            } else {
                bottomLayout1.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
            }
        } else {
            bottomLayout1.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
        }

        TextView priceTextView = skuRowHolder.priceView;
        // The price label uses MOP on these screens and PTD on the distributor take-stock screen.
        // A negative value shows "--/" followed by the unit.
        if (activity instanceof TakeStock_ProductListActivity || activity instanceof logsales_Promoter || activity instanceof TakeStock_Promoter || activity instanceof LogSales_ProductListActivity) {
            String[] uom = SharedFunctions.splitUom(lineItem, " ");
            String alphaUom = uom[0];
            String suffixUom = (uom.length > 1) ? uom[1] : "";
            if (lineItem.getProduct().getMop() < 0.0) {
                Helpers.appendUomAndShow(lineItem, new StringBuilder("--/"), priceTextView);
            } else {
                priceTextView.setText(currencySymbol + Utils.getInstance().formatCurrency(lineItem.getProduct().getMop(), false) + "/ " + alphaUom + suffixUom);
            }
        } else if (activity instanceof TakeStock_Distributor) {
            String[] uom = SharedFunctions.splitUom(lineItem, " ");
            String alphaUom = uom[0];
            String suffixUom = (uom.length > 1) ? uom[1] : "";
            if (lineItem.getProduct().getPtd() < 0.0) {
                Helpers.appendUomAndShow(lineItem, new StringBuilder("--/"), priceTextView);
            } else {
                priceTextView.setText(currencySymbol + Utils.getInstance().formatCurrency(lineItem.getProduct().getPtd(), false) + "/ " + alphaUom + suffixUom);
            }
        } else if (activity instanceof FeedbackProductList || activity instanceof FeedbackProductList_Distributor) {
            String[] uom = SharedFunctions.splitUom(lineItem, " ");
            String alphaUom = uom[0];
            String suffixUom = (uom.length > 1) ? uom[1] : "";
            priceTextView.setText(alphaUom + suffixUom);
        } else {
            if (lineItem.getBaseprice() < 0.0) {
                (priceTextView).setText("---");
            } else if (lineItem.getProduct().getUom() != null) {
                String[] uom = SharedFunctions.splitUom(lineItem, " ");
                String alphaUom = uom[0];
                String suffixUom = (uom.length > 1) ? uom[1] : "";
                priceTextView.setText(currencySymbol + Utils.getInstance().formatCurrency(roundTo(lineItem.getSellingPrice(), 2), false) + "/" + alphaUom + suffixUom);
            } else {
                priceTextView.setText(currencySymbol + Utils.getInstance().formatCurrency(roundTo(lineItem.getSellingPrice(), 2), false));

            }
        }

        // Sold counts come from the shared static sales list. A null list shows "--", and a
        // product with no entry shows "0".
        if (activity instanceof logsales_Promoter) {
            TextView sold_today_tv = skuRowHolder.soldTodayView;
            TextView sold_this_month_tv = skuRowHolder.soldThisMonthView;
            TextView sold_last_month_tv = skuRowHolder.soldLastMonthView;

            try {
                if (salesInfoList != null) {
                    boolean flag = false;
                    for (int i = 0; i < salesInfoList.size(); i++) {
                        if (Integer.parseInt(salesInfoList.get(i).getSku()) == lineItem.getProduct().getId()) {

                            sold_today_tv.setText(salesInfoList.get(i).getSold_today() + "");
                            sold_this_month_tv.setText(salesInfoList.get(i).getSold_this_month() + "");
                            sold_last_month_tv.setText(salesInfoList.get(i).getSold_last_month() + "");
                            flag = true;
                            break;
                        }
                    }
                    if (!flag) {
                        sold_today_tv.setText("0");
                        sold_this_month_tv.setText("0");
                        sold_last_month_tv.setText("0");
                    }
                } else {
                    sold_today_tv.setText("--");
                    sold_this_month_tv.setText("--");
                    sold_last_month_tv.setText("--");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            TextView retailerStockView = skuRowHolder.retailerStockView;
            TextView distributorStockView = skuRowHolder.distributorStockView;
            TextView lastOrderView = skuRowHolder.lastOrderView;
            TextView proposedOrderView = skuRowHolder.proposedOrderView;
            retailerStockView.setVisibility(View.VISIBLE);
            retailerStockView.setText(lineItem.getProduct().getRetailerStock());
            distributorStockView.setVisibility(View.VISIBLE);
            distributorStockView.setText(lineItem.getProduct().getMinimum_stock_quantity() + "");
            lastOrderView.setVisibility(View.INVISIBLE);
            proposedOrderView.setVisibility(View.INVISIBLE);
        }

        // The stock_in flow labels the report button "add". Report-only reset_stock hides
        // reporting, the unit switcher and the plus/minus controls.
        if (isStockInFlow) {
            (skuRowHolder).bottomLayout.setVisibility(View.GONE);
            (skuRowHolder).reportView.setText(R.string.take_stock_button_add);
        } else {
            (skuRowHolder).reportView.setText(R.string.take_stock_button_report);
            if (activity instanceof TakeStock_ProductListActivity) {
                if (reportStockOnly && ((TakeStock_ProductListActivity) activity).stockType.equalsIgnoreCase("reset_stock")) {
                    (skuRowHolder).reportLayout.setVisibility(View.GONE);
                    (skuRowHolder).uomView.setVisibility(View.GONE);
                    (skuRowHolder).plusMinusLayout.setVisibility(View.GONE);
                }
            } else if (activity instanceof TakeStock_Promoter) {
                if (reportStockOnly && ((TakeStock_Promoter) activity).stockType.equalsIgnoreCase("reset_stock")) {
                    (skuRowHolder).reportLayout.setVisibility(View.GONE);
                    (skuRowHolder).uomView.setVisibility(View.GONE);
                    (skuRowHolder).plusMinusLayout.setVisibility(View.GONE);
                }
            }
        }

        (skuRowHolder).productNameView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Feedback screens return the chosen product to the caller and close. Other
                // screens treat a name tap like an image tap.
                if (activity instanceof FeedbackProductList || activity instanceof FeedbackProductList_Distributor) {
                    Log.e("Feedback activity", "sku name click for selection");
                    ProductLineItem passItem = null;

                    try {
                        passItem = (ProductLineItem) lineItem.clone();
                    } catch (Exception e) {
                        passItem = lineItem;
                    }

                    Intent data = new Intent();
                    data.putExtra("result", passItem.getProduct());
                    activity.setResult(Activity.RESULT_OK, data);
                    activity.finish();
                } else {
                    (skuRowHolder).skuImage.callOnClick();
                }
            }
        });


        (skuRowHolder).skuImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, SkuDetailActivity.class);
                // The quantity field is remembered so that refreshEditQuantity can push back a
                // quantity changed on the detail screen. The result returns to the activity under
                // request code 8811.
                editQuantityView = (skuRowHolder).quantityEdit;
                if (activity instanceof LogSales_ProductListActivity) {
                    intent.putExtra("show_convertor", true);
                }
                intent.putExtra("product_item", lineItem);
                activity.startActivityForResult(intent, 8811);
            }
        });

        (skuRowHolder).reportLayout.setOnClickListener(new View.OnClickListener() {

            boolean isStock = false;

            @Override
            public void onClick(View v) {
                if ((activity instanceof TakeStock_ProductListActivity && ((TakeStock_ProductListActivity) activity).stockType.equals("stock_in")) || (activity instanceof TakeStock_Promoter && ((TakeStock_Promoter) activity).stockType.equals("stock_in"))) {
                    isStock = true;
                }

                lineItem.setReported(true);
                // Reporting in a stock_in flow starts the quantity at 1. Other flows report 0,
                // which is shown as out of stock.
                if ((activity instanceof TakeStock_ProductListActivity && ((TakeStock_ProductListActivity) activity).stockType.equalsIgnoreCase("stock_in")) || (activity instanceof TakeStock_Promoter && ((TakeStock_Promoter) activity).stockType.equalsIgnoreCase("stock_in"))) {
                    lineItem.setQuantity(1);
                    skuRowHolder.outOfStockView.setText("");
                    skuRowHolder.outOfStockView.setVisibility(View.INVISIBLE);
                } else {
                    lineItem.setQuantity(0);
                }
                markQuantityChanged(lineItem);
                replaceItem(lineItem);
                skuRowHolder.addDeleteLayout.setVisibility(View.VISIBLE);
                notifyDataSetChanged();
            }
        });

        (skuRowHolder).plusImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On sales, return and distributor list screens, plus updates totals directly.
                // Elsewhere, setting the text fires the quantity watcher, which parses it back
                // into the line item.
                if (activity instanceof ProcessReturnActivity || activity instanceof ProductListView_Distributor || activity instanceof LogSales_ProductListActivity || activity instanceof logsales_Promoter) {
                    lineItem.setQuantity(lineItem.getQuantity() + 1);
                    (skuRowHolder).quantityEdit.setText("" + quantityFormat.format(lineItem.getQuantity()));
                    updateTotals();
                } else {
                    lineItem.setQuantity(lineItem.getQuantity() + 1);
                    (skuRowHolder).quantityEdit.setText("" + quantityFormat.format(lineItem.getQuantity()));
                    (skuRowHolder).quantityEdit.setVisibility(View.VISIBLE);
                    markQuantityChanged(lineItem);
                    replaceItem(lineItem);
                }
            }
        });

        (skuRowHolder).minusImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (activity instanceof ProcessReturnActivity || activity instanceof ProductListView_Distributor || activity instanceof LogSales_ProductListActivity || activity instanceof logsales_Promoter) {
                    if (lineItem.getQuantity() != 0) {
                        // A fractional quantity below 1 drops to 0 instead of going negative. For
                        // example, 0.5 becomes 0. At 0, nothing changes.
                        if (lineItem.getQuantity() > 0 && lineItem.getQuantity() < 1) {
                            lineItem.setQuantity(0);
                        } else {
                            lineItem.setQuantity(lineItem.getQuantity() - 1);
                        }
                        (skuRowHolder).quantityEdit.setText("" + quantityFormat.format(lineItem.getQuantity()));
                        updateTotals();
                    }
                } else {
                    // Take-stock minus works on a copy, which then replaces the item in items by
                    // product id.
                    ProductLineItem passItem = null;

                    try {
                        passItem = (ProductLineItem) lineItem.clone();
                    } catch (Exception e) {
                        passItem = lineItem;
                    }

                    // In stock_in, the quantity never goes below 0. Reaching 0 clears the reported
                    // state and brings back the add button.
                    if ((activity instanceof TakeStock_ProductListActivity && ((TakeStock_ProductListActivity) activity).stockType.equalsIgnoreCase("stock_in")) || (activity instanceof TakeStock_Promoter && ((TakeStock_Promoter) activity).stockType.equalsIgnoreCase("stock_in"))) {
                        if (passItem.getQuantity() >= 1) {
                            passItem.setQuantity(passItem.getQuantity() - 1);
                            if (passItem.getQuantity() == 0) {
                                (skuRowHolder).addDeleteLayout.setVisibility(View.GONE);
                                (skuRowHolder).outOfStockView.setVisibility(View.INVISIBLE);
                                (skuRowHolder).reportLayout.setVisibility(View.VISIBLE);
                                passItem.setReported(false);
                            }
                        } else if (passItem.getQuantity() < 1) {
                            if (passItem.getQuantity() > 0) {
                                passItem.setQuantity(0);
                                if (passItem.getQuantity() == 0) {
                                    (skuRowHolder).addDeleteLayout.setVisibility(View.GONE);
                                    (skuRowHolder).outOfStockView.setVisibility(View.INVISIBLE);
                                    (skuRowHolder).reportLayout.setVisibility(View.VISIBLE);
                                    passItem.setReported(false);
                                }
                            }
                        }
                    } else {

                        // Outside stock_in, 1 drops to 0 (out of stock) and 0 drops to -1, which
                        // returns the row to the unreported state. A value of -1 stays at -1.
                        if (passItem.getQuantity() < 1) {
                            if (passItem.getQuantity() > 0) {
                                passItem.setQuantity(0);
                            } else if (passItem.getQuantity() >= 0) {
                                passItem.setQuantity(passItem.getQuantity() - 1);
                            }

                        } else if (passItem.getQuantity() >= 0) {
                            passItem.setQuantity(passItem.getQuantity() - 1);
                        }

                        if (passItem.getQuantity() == 0) {
                            if (activity instanceof TakeStock_ProductListActivity) {
                                if (!reportStockOnly || ((TakeStock_ProductListActivity) activity).stockType.equalsIgnoreCase("stock_in")) {
                                    FunctionHolder.setTextFromResource(activity, R.string.outofstock, (skuRowHolder).outOfStockView);
                                    skuRowHolder.outOfStockView.setVisibility(View.VISIBLE);
                                }
                            } else if (activity instanceof TakeStock_Promoter) {
                                if (!reportStockOnly || ((TakeStock_Promoter) activity).stockType.equalsIgnoreCase("stock_in")) {
                                    FunctionHolder.setTextFromResource(activity, R.string.outofstock, (skuRowHolder).outOfStockView);
                                    skuRowHolder.outOfStockView.setVisibility(View.VISIBLE);
                                }
                            } else {
                                FunctionHolder.setTextFromResource(activity, R.string.outofstock, (skuRowHolder).outOfStockView);
                                skuRowHolder.outOfStockView.setVisibility(View.VISIBLE);
                            }
                        } else if (passItem.getQuantity() == -1) {
                            (skuRowHolder).addDeleteLayout.setVisibility(View.GONE);
                            (skuRowHolder).outOfStockView.setVisibility(View.INVISIBLE);
                            (skuRowHolder).reportLayout.setVisibility(View.VISIBLE);
                            passItem.setReported(false);
                        }
                    }
                    (skuRowHolder).quantityEdit.setText("" + quantityFormat.format(passItem.getQuantity()));
                    (skuRowHolder).quantityEdit.setVisibility(View.VISIBLE);
                    replaceItem(passItem);
                }
            }
        });

        (skuRowHolder).infoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, Product_infoActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                try {
                    // These sold figures come from the shared static list, using the same 0 and
                    // "--" defaults as the row.
                    if (salesInfoList != null) {
                        boolean flag = false;
                        for (int i = 0; i < salesInfoList.size(); i++) {
                            if (Integer.parseInt(salesInfoList.get(i).getSku()) == lineItem.getProduct().getId()) {
                                intent.putExtra("sold_last_month", salesInfoList.get(i).getSold_last_month() + "");
                                intent.putExtra("sold_this_month", salesInfoList.get(i).getSold_this_month() + "");
                                intent.putExtra("sold_today", salesInfoList.get(i).getSold_today() + "");
                                flag = true;
                                break;
                            }
                        }
                        if (!flag) {
                            intent.putExtra("sold_last_month", "0");
                            intent.putExtra("sold_this_month", "0");
                            intent.putExtra("sold_today", "0");
                        }
                    } else {
                        intent.putExtra("sold_last_month", "--");
                        intent.putExtra("sold_this_month", "--");
                        intent.putExtra("sold_today", "--");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The product info screen opens only after sales info has been loaded into the
                // shared list.
                if (salesInfoList.size() > 0)
                    activity.startActivity(intent);
                else
                    Utils.getInstance().showShortToast(activity, activity.getString(R.string.not_able_to_fetch_infoband_due_to_poor_network));
            }
        });

        skuRowHolder.skuInfoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProductLineItem passItem = null;
                try {
                    passItem = (ProductLineItem) lineItem.clone();
                } catch (Exception e) {
                    passItem = lineItem;
                }
                Utils.getInstance().logAnalyticsRole(activity, "SecondaryOrderInfoBandClicked");
                // A null retailer stock means the info band has not been applied, so a toast is
                // shown instead of opening the screen.
                if (passItem.getProduct().getRetailerStock() != null) {
                    Intent intent = new Intent(activity, OrderInfoActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    intent.putExtra("info_band_type", "take_stock");
                    intent.putExtra("retailer_stock", passItem.getProduct().getRetailerStock());
                    intent.putExtra("minimum_stock_quantity", passItem.getProduct().getMinimum_stock_quantity());
                    intent.putExtra("sku_group_list", isSkuGroupList);
                    activity.startActivity(intent);
                } else {
                    Utils.getInstance().showShortToast(activity, activity.getString(R.string.not_able_to_fetch_infoband_due_to_poor_network));
                }
            }
        });
        return convertView;
    }

    /**
     * Grouping is rebuilt from the sorted items list on every refresh. Any code that changes items
     * must call this before the group and child getters are used again, or groupKeys and
     * groupedItems will describe the old list.
     */
    @Override
    public void notifyDataSetChanged() {
        groupedItems.clear();
        groupKeys.clear();
        try {
            // A NullPointerException from the comparator is logged and grouping goes ahead on
            // whatever order the list has. Group order then follows that partial order.
            Collections.sort(items, new ItemComparator(this));
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        ArrayList<ProductLineItem> values;
        for (int i = 0; i < items.size(); i++) {
            ProductLineItem item = items.get(i);
            // getGroup_id() must not be null here, because isEmpty() is called on it. An empty
            // group id gives the item a key of its own; otherwise it shares the "Group_" + id key
            // with its variants.
            String id = item.getProduct().getGroup_id().isEmpty() ? Helpers.productIdString(item) : "Group_" + item.getProduct().getGroup_id();
            if (groupedItems.containsKey(id)) {
                values = groupedItems.get(id);
                values.add(item);
            } else {
                values = new ArrayList<>();
                values.add(item);
            }
            groupedItems.put(id, values);

        }
        // groupKeys is copied from the LinkedHashMap keys, so group positions follow the order in
        // which each key first appears in the sorted items. indexOfGroup relies on the same order.
        groupKeys = new ArrayList<>(groupedItems.keySet());

        super.notifyDataSetChanged();
    }

    /**
     * Filters the list (ProductFilterTask) on a new thread; a new search interrupts the previous
     * one before replacing it.
     */
    public void saveGroupImage(String s3Url, String groupId, String groupImage, String groupName, String moduleName, String assetType, HashMap source) {
        uploadThread.interrupt();
        uploadThread = new Thread(new ProductFilterTask(this, s3Url, source, moduleName, groupName, groupId, groupImage, assetType));
        uploadThread.start();
    }

    /**
     * This returns the product's position within its "Group_" list, or -1 when there is no such
     * group or no such product in it.
     */
    public int indexOfVariant(Product product) {
        int i = 0;
        ArrayList<ProductLineItem> group = groupedItems.get("Group_" + product.getGroup_id());

        if (group != null) {
            for (i = 0; i < group.size(); i++) {
                if (group.get(i).getProduct().getId() == product.getId()) return i;
            }
        }
        return -1;
    }

    public ArrayList<ProductLineItem> getGroupItems(int groupPosition) {
        return groupedItems.get(groupKeys.get(groupPosition));
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Rows are not selectable; taps are handled by the listeners bound on each row's views.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * One holder type serves both group headers and sku child rows. getGroupView fills the header
     * fields, while getChildView leaves them null, including groupTopLayout. Image callbacks check
     * that field to tell the two kinds of row apart.
     */
    public class SkuRowHolder implements ImageHolder {
        private TextView productNameView;
        private TextView currencyView;
        private TextView priceView;
        private TextView outOfStockView;
        private ImageView plusImage;
        private ImageView minusImage;
        private ImageView infoImage;
        private ImageView skuInfoImage;
        private RelativeLayout plusMinusLayout;
        LinearLayout addDeleteLayout;
        private LinearLayout sellingPriceLayout;
        private LinearLayout editQuantityLayout;
        private View rowView;
        private TextView soldTodayView;
        private TextView soldThisMonthView;
        private TextView soldLastMonthView;
        TextView uomView;
        private TextView uomQuantityView;
        private EditText priceEdit;
        EditText quantityEdit;
        private RelativeLayout bottomLayout;
        private RelativeLayout bottomLayout1;
        private TextView reportView;
        private TextView retailerStockView;
        private TextView distributorStockView;
        private TextView lastOrderView;
        private TextView proposedOrderView;
        RelativeLayout reportLayout;
        TextView groupNameView;
        TextView groupVanStockView;
        TextView groupRetailerStockView;
        TextView groupDistributorStockView;
        View groupDivider;
        TextView variantView;
        AppCompatImageView groupImage;
        LinearLayout groupTopLayout;
        private RelativeLayout groupBottomLayout;
        View headerDivider;
        ImageView groupInfoIcon;
        LinearLayout customQuestionsLayout;
        private AppCompatImageView skuImage;
        private RelativeLayout parentLayout;
        private TextWatcher priceWatcher;
        private TextWatcher quantityWatcher;
    }

}
