package com.gz.vitalwires;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.gz.vitalwires.dao.BrandsBean;
import com.gz.vitalwires.dao.DataSkuSalesInfo;
import com.gz.vitalwires.dao.Product;
import com.gz.vitalwires.dao.ProductLineItem;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.dao.SkuCategory;
import com.gz.vitalwires.dao.SkuCustomOptions;
import com.gz.vitalwires.dao.Task;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.db.DBManagerKotlin;
import com.gz.vitalwires.model.Response.customfield.CustomQuestionModel;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.sqlite.MySQLiteHelper;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import com.gz.vitalwires.utils.Custom_Field_Types;
import com.gz.vitalwires.utils.RetrofitCancelOberver;
import com.gz.vitalwires.utils.Utils;
import com.gz.vitalwires.widgets.CircularTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.json.JSONArray;
import org.json.JSONException;

import retrofit2.Call;

import unnamed.ActivityHost2;
import unnamed.AppHelpers2;
import com.gz.vitalwires.BaseActivity2;
import com.google.zxing.integration.android.IntentIntegrator;
import unnamed.BrandDataListener;
import unnamed.BrandFilterAdapter;
import unnamed.BundleFactory;
import unnamed.DataNotifier;
import unnamed.DataPasser;
import unnamed.DrawerMenuItem;
import unnamed.ExcludeProductsPredicate;
import unnamed.FunctionHolder;
import unnamed.SharedAdapters;
import unnamed.ImageHolder;
import unnamed.ListUtils;
import unnamed.MessageHandler;
import unnamed.ObservableHub;
import unnamed.OrderCart;
import unnamed.PermissionHelper;
import unnamed.PermissionRequester;
import unnamed.PreferenceKeys;
import unnamed.ProductListAdapter3;
import com.google.zxing.integration.android.IntentResult;
import unnamed.SharedFunctions;
import unnamed.SkuCategoryListener;
import unnamed.TaskCallback;

/**
 * Product picker for logging sales. It loads SKUs, filters them by category, brand and custom
 * fields, searches by typed or scanned text, and passes every line with a quantity above zero to
 * LogSales_ConfirmActivity through OrderCart. Many callbacks below can arrive off the main thread,
 * so view work in them is posted with runOnUiThread.
 */
public class logsales_Promoter extends BaseActivity2 implements DataNotifier<Product>, DataPasser<Object>, TaskCallback, Observer, SkuCategoryListener<SkuCategory>, BrandDataListener<BrandsBean>, ActivityHost2.ClickListener {

    private ProgressBar progressBar, loadingBar;
    private TextView progressText;
    private ExpandableListView orderList;
    TextView emptyText, distanceText;
    private RelativeLayout bottomLayout;
    private TextView itemsText, valueText, valueLabel;
    private TextView errorText;
    DataStoreManager dataStore;
    String searchText = "";
    String lastSearchText = "";
    SearchView searchView;
    /**
     * Set in onCreate before the SKU loading thread starts, because that thread passes
     * logsales_Promoter.instance to getSkuList and the callbacks use it for their toasts.
     */
    public static logsales_Promoter instance;
    ProductListAdapter3 productAdapter;
    private PermissionRequester permissionHelper;
    private ImageView scanImage;
    String scanPattern = "";
    private MenuItem filterMenuItem;
    CircularTextView filterIndicator;
    /**
     * Set to 5 when filters are applied and passed to applyFilters, which only rebuilds the
     * filtered list for that value.
     */
    int filterMode;

    private Dialog filterDialog;
    TextView brandCountText;
    private TextView categoryLabel, brandLabel;

    private BrandFilterAdapter brandAdapter;
    private ArrayList<BrandsBean> brands = new ArrayList<>();
    ArrayList<String> selectedBrandIds = new ArrayList<>();
    private RecyclerView categoryRecycler, brandRecycler;

    private ArrayList<SkuCategory> categories = new ArrayList<>();
    ArrayList<String> selectedCategoryIds = new ArrayList<>();
    /**
     * The filter button opens the dialog only while this is 0. It starts at 1, so the button does
     * nothing until a non-empty product response or a dialog dismissal sets it to 0.
     */
    private int dialogState = 1;
    private ActivityHost2 categoryAdapter;
    /**
     * Holds the result of the last applyFilters run.
     */
    ArrayList<ProductLineItem> filteredItems = new ArrayList<>();
    /**
     * Every batch given to showProducts is appended here, and applyFilters always filters from
     * this full list.
     */
    ArrayList<ProductLineItem> allItems = new ArrayList<>();
    /**
     * The list initAdapter builds the adapter over. handleProducts replaces it on every call.
     */
    ArrayList<ProductLineItem> items = new ArrayList<>();
    /**
     * Built by applyFilters as quoted, comma-joined id lists and passed to the adapter with every
     * search.
     */
    private String categoryFilterText = "", brandFilterText = "";
    private ArrayList<String> customFilterLabels = new ArrayList<>();
    private String customFilterText = "";
    Retailer retailer;
    ArrayList<CustomQuestionModel> customQuestions = new ArrayList<>();
    /**
     * Keyed by the custom field id as a string. Clear all parses these keys back to int, so they
     * must stay numeric.
     */
    HashMap<String, ArrayList<SkuCustomOptions>> customOptions = new HashMap<>();
    RetrofitCancelOberver cancelObserver;
    SQLiteDataSource dataSource;
    MenuItem distanceMenuItem;
    private BroadcastReceiver updateReceiver;
    private LocalBroadcastManager localBroadcastManager;
    /**
     * Builds the product adapter over the activity's current items and hides the loading views.
     * The items must be set before this runs, because the adapter takes the list as it is at that
     * moment.
     */
    public static void initAdapter(final logsales_Promoter activityThree, Map customLabels) {
        activityThree.productAdapter = new ProductListAdapter3(activityThree, activityThree.items, activityThree.itemsText, activityThree.valueText, null, true, customLabels,true, null,null);
        activityThree.orderList.setAdapter(activityThree.productAdapter);
        activityThree.productAdapter.notifyDataSetChanged();
        activityThree.progressText.setVisibility(View.GONE);
        activityThree.loadingBar.setVisibility(View.GONE);
    }
    @Override
    public void onTaskResult(Object params, Task task, ImageHolder imageHolder, String url) {
        String productId = (String) params;
        if (productAdapter != null) {
            productAdapter.onImageLoaded(productId, task, imageHolder);
        }
    }

    /**
     * Turns products into zero-quantity line items on the UI thread, then asks for the SKU product
     * groups through dataHandler.
     */
    public void handleProducts(ArrayList<Product> responseProductList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                items = new ArrayList<ProductLineItem>();
                DataStoreManager mSettings = DataStoreManager.Companion.getStore(logsales_Promoter.this, "PreferencesBeatRoute");
                // A non-empty response unlocks the filter button. An empty one keeps it locked.
                if(responseProductList.size() > 0){
                    dialogState = 0; // DIALOG IS OFF
                }else{
                    dialogState = 1; // DIALOG IS ON
                }
                for (Product product : responseProductList) {
                    ProductLineItem productLineItem = new ProductLineItem(product);
                    // Products with a negative MOP are left out of the list entirely.
                    if (product.getMop() < 0.0) {
                        Log.e("mop is negative", "mop is negative ");
                        continue;
                    }
                    productLineItem.setPrice(product.getMop());
                    // Every line starts with the MOP as its price, no discount and quantity 0, so
                    // nothing is selected until the user enters a quantity.
                    productLineItem.setDiscount("" + 0.0);
                    productLineItem.setQuantity(0.0);
                    items.add(productLineItem);
                }
                // This flag from the stored SKU list date decides which message an empty list gets
                // below.
                boolean isSkuListRefreshRequired = !BundleFactory.storedValueMatches(mSettings,PreferenceKeys.skuListDate1Key,"");
                Message msg = Message.obtain();
                // The first matching branch wins. An empty list while offline and without a
                // pending refresh gets the connection message, a timeout gets the poor network
                // message, and a pending refresh gets the no data message.
                if (items != null && items.size() <= 0 && !isSkuListRefreshRequired && !DBManager.isNetworkConnected(logsales_Promoter.this)) {
                    msg.obj = getString(R.string.unable_to_load_data_please_check_your_internet_connection);
                    messageHandler.sendMessage(msg);
                } else if (items != null && items.size() <= 0 && DBManager.hasTimeoutError) {
                    msg.obj = getString(R.string.you_are_in_poor_internet_zone_please_try_again_later);
                    messageHandler.sendMessage(msg);
                } else if (items != null && items.size() <= 0 && isSkuListRefreshRequired){
                    msg.obj = getString(R.string.no_data_available);
                    messageHandler.sendMessage(msg);
                }
                Collections.sort(items, new Comparator<ProductLineItem>() {
                    @Override
                    public int compare(ProductLineItem o1, ProductLineItem o2) {
                        return FunctionHolder.compareItemDescription(o2, o1.getProduct().getDescription());
                    }
                });
                // The product group result arrives through dataHandler. The items list has to be
                // complete and sorted before this call.
                DBManagerKotlin.sharedInstance.getSkuProductGroup(logsales_Promoter.this, dataHandler);

            }
        });
    }
    /**
     * Same conversion as handleProducts, but it also keeps the catalogue price as the base price
     * and can be called more than once as batches arrive.
     */
    public void showProducts(ArrayList<Product> responseProductList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ArrayList<ProductLineItem> temp = new ArrayList<ProductLineItem>();
                DataStoreManager.Companion.getStore(logsales_Promoter.this, "PreferencesBeatRoute");
                if(responseProductList.size() > 0){
                    dialogState = 0; // DIALOG IS OFF
                }else{
                    dialogState = 1; // DIALOG IS ON
                }
                for (Product product : responseProductList) {
                    ProductLineItem productLineItem = new ProductLineItem(product);
                    if (product.getMop() < 0.0) {
                        Log.e("mop is negative", "mop is negative");
                        continue;
                    }
                    productLineItem.setPrice(product.getMop());
                    // The sale price is the MOP and the base price is the product price. The
                    // confirm step receives both.
                    productLineItem.setBaseprice(product.getPrice());
                    productLineItem.setDiscount("" + 0.0);
                    productLineItem.setQuantity(0.0);
                    temp.add(productLineItem);
                }


                Collections.sort(temp, new Comparator<ProductLineItem>() {
                    @Override
                    public int compare(ProductLineItem o1, ProductLineItem o2) {
                        return FunctionHolder.compareItemDescription(o2, o1.getProduct().getDescription());
                    }
                });
                // Appended rather than replaced, so filters see the products from every batch so
                // far.
                allItems.addAll(temp);
                if (ListUtils.isNullOrEmpty(temp)) {
                    emptyText.setVisibility(View.VISIBLE);
                } else {
                    // Initialize adapters
                    if (productAdapter == null) {
                        // First batch: there is no adapter yet, so the items are stored and the
                        // adapter is built after the product group lookup.
                        items = temp;
                        DBManagerKotlin.sharedInstance.getSkuProductGroup(logsales_Promoter.this,dataHandler);
                    } else {
                        // Later batches make the adapter show every product loaded so far, taken
                        // from allItems.
                        productAdapter.setItems(new ArrayList<>(allItems));
                        productAdapter.notifyDataSetChanged();

                        progressText.setVisibility(View.GONE);
                        loadingBar.setVisibility(View.GONE);
                    }
                }


            }
        });
    }
    /**
     * Sends every line with a quantity above zero to the confirm screen. If no line has a
     * quantity, it shows a toast and stays on this screen.
     */
    private View.OnClickListener confirmClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (v.equals(bottomLayout)) {
                if (productAdapter != null) {
                    // A null result is treated as an empty list, so the toast shows instead of a
                    // crash.
                    ArrayList<ProductLineItem> lineItems = productAdapter.getBackupItems();
                    if (lineItems == null) {
                        lineItems = new ArrayList<>();
                    }
                    ArrayList<ProductLineItem> temp = new ArrayList<>();
                    for (ProductLineItem item : lineItems) {
                        if (item.getQuantity() > 0.0) {
                            System.out.println("9999 product base p" + item.getBaseprice()+"---sale"+item.getPrice());
                            temp.add(item);
                        }
                    }

                    if (temp.size() == 0) {
                        Utils.getInstance().showShortToast(logsales_Promoter.this, getString(R.string.select_product_log_sales));
                    } else {
                        System.out.println("i see 1");
                        // The cart is emptied first so that lines from an earlier confirm attempt
                        // are not carried over.
                        OrderCart.clearAll();
                        System.out.println("i see 2");
                        OrderCart.setLineItems(temp);
                        System.out.println("i see 3");

                        Intent startIntent = new Intent(logsales_Promoter.this, LogSales_ConfirmActivity.class);
                        // If the confirm activity is already in the task, it is brought to the
                        // front instead of a second copy being stacked.
                        startIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        // The customer, date, order type, retailer and associate extras from the
                        // launching intent are passed through unchanged.
                        if (getIntent() != null) {
                            startIntent.putExtra("customername", getIntent().getStringExtra("customername"));
                            startIntent.putExtra("CustomerNumber", getIntent().getStringExtra("CustomerNumber"));
                            startIntent.putExtra("effectiveDate", getIntent().getStringExtra("effectiveDate"));
                            startIntent.putExtra("custom_attributes", getIntent().getSerializableExtra("custom_attributes"));
                            startIntent.putExtra("ordertype", getIntent().getStringExtra("ordertype"));
                            startIntent.putExtra("retailer", getIntent().getSerializableExtra("retailer"));
                            startIntent.putExtra("associate_retailer", getIntent().getSerializableExtra("associate_retailer"));
                            startIntent.putExtra("associate_name", getIntent().getSerializableExtra("associate_name"));
                            startIntent.putExtra("associate_address", getIntent().getSerializableExtra("associate_address"));
                        }
                        startActivity(startIntent);
                    }
                }
            }
        }
    };

    /**
     * Marks a custom option as selected, records it under its field id, and bumps that field's
     * counter in the dialog.
     */
    public void selectCustomOption(SkuCustomOptions object, AppCompatTextView tvCount, ActivityHost2 adapterSkus, int position) {
        object.setSelected(true);
        object.setSoftDeleted(false);
        if (customOptions.containsKey(object.getLableId())) {
            ArrayList<SkuCustomOptions> tempList = customOptions.get(object.getLableId());
            boolean found = false;
            for (int i = 0; i < tempList.size(); i++) {
                // Options are matched by name, ignoring case, so the same value is stored only
                // once per field.
                if (tempList.get(i).getName().equalsIgnoreCase(object.getName())) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                tempList.add(object);
                customOptions.put(object.getLableId(), tempList);
            }
        } else {
            ArrayList<SkuCustomOptions> tempList = new ArrayList<>();
            tempList.add(object);
            customOptions.put(object.getLableId(), tempList);
        }

        if (tvCount.getVisibility() == View.GONE) {
            tvCount.setVisibility(View.VISIBLE);
        }
        // The counter's text is read back with parseInt, so it must always hold a bare integer.
        // Hiding it writes "0" for that reason.
        SharedAdapters.setTextWithPrefix(Integer.parseInt(tvCount.getText().toString()) + 1, "", tvCount);
        if (adapterSkus != null) {
            adapterSkus.notifyItemChanged(position);
        }
    }

    /**
     * Online, the request is registered with cancelObserver and its result comes back through
     * notifyDataPasser. Offline, it goes straight to the empty case.
     */
    public void fetchQuantityInfo() {
        progressBar.setVisibility(View.VISIBLE);
        if (DBManager.isNetworkConnected(getApplicationContext())) {
            Call callRes = DBManager.getInfoBandForQuantity(logsales_Promoter.this);
            cancelObserver.addCall(callRes);
        } else {
            // An empty list makes showSalesInfo show the error banner.
            ArrayList<DataSkuSalesInfo> salesInfo = new ArrayList<>();
            showSalesInfo(salesInfo);
        }
    }

    /**
     * An empty or null list slides in the error banner. Any other list is handed to the adapter.
     */
    public void showSalesInfo(ArrayList<DataSkuSalesInfo> list) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.GONE);
                if (list == null || list.size() == 0) {
                    errorText.startAnimation(slideInAnimation);
                    errorText.setVisibility(View.VISIBLE);
                    errorText.bringToFront();
                } else {
                    if(productAdapter != null){
                        productAdapter.applySalesInfoAsync(list);
                    }
                }
            }
        });
    }

    /**
     * Toggles the brand at this position in the sorted brands list. The position must match the
     * adapter's order, which is why brands are sorted before their adapter is built.
     */
    public void toggleBrand(int position) {
        BrandsBean object = brands.get(position);
        if (object.isSelected()) {
            object.setSelected(false);
            brandAdapter.refreshItem(brands, position);
            // Going from 1 to 0 hides the counter but writes "0", so the next increment parses
            // cleanly.
            if (brandCountText.getText().toString().equalsIgnoreCase("1")) {
                brandCountText.setText("0");
                brandCountText.setVisibility(View.GONE);
            } else {
                int totalSelectedItems = Integer.parseInt(brandCountText.getText().toString()) - 1;
                brandCountText.setText("" + totalSelectedItems);
            }
        } else {
            if (brandCountText.getVisibility() == View.GONE) {
                brandCountText.setVisibility(View.VISIBLE);
            }
            int totalSelectedItems = Integer.parseInt(brandCountText.getText().toString()) + 1;
            brandCountText.setText("" + totalSelectedItems);
            object.setSelected(true);
            brandAdapter.refreshItem(brands, position);
        }
    }

    /**
     * Builds the full-screen filter dialog fresh each time. Selection flags are reset from the
     * applied id lists, so toggles from a dialog closed without Apply are dropped.
     */
    public void showFilterDialog() {
        filterDialog = new Dialog(this);
        filterDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        filterDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        filterDialog.setContentView(R.layout.dialog_filter_category_saleslog);
        filterDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        final ImageButton ibCancel = filterDialog.findViewById(R.id.ib_create_cancel);
        final RelativeLayout rlHeader = filterDialog.findViewById(R.id.rl_dialog_title);
        Button mApplyAllFilter = filterDialog.findViewById(R.id.btn_applyFilters);
        Button mClearAllFilter = filterDialog.findViewById(R.id.btn_clearAllFilters);

        categoryRecycler = filterDialog.findViewById(R.id.rvSkuCategory);
        brandRecycler = filterDialog.findViewById(R.id.rvSkuBrand);
        LinearLayout llCustom = filterDialog.findViewById(R.id.llSKUFilterCustom);

        brandLabel = filterDialog.findViewById(R.id.Brand);
        categoryLabel = filterDialog.findViewById(R.id.tv_productCategory);

        final AppCompatTextView tvCountCategory = filterDialog.findViewById(R.id.tvCountCategories);
        brandCountText = filterDialog.findViewById(R.id.tvCountBrands);

        // Counters start from the applied selections, not from the flags left by the last dialog.
        if (selectedCategoryIds.size() == 0) {
            tvCountCategory.setVisibility(View.GONE);
        } else {
            tvCountCategory.setVisibility(View.VISIBLE);
            tvCountCategory.setText("" + selectedCategoryIds.size());
        }

        if (selectedBrandIds.size() == 0) {
            brandCountText.setVisibility(View.GONE);
        } else {
            brandCountText.setVisibility(View.VISIBLE);
            brandCountText.setText("" + selectedBrandIds.size());
        }

        // The lists scroll sideways, so the span count is the number of rows. For example, 7
        // categories give ceil(7 / 3.0) = 3 rows.
        int spanCountCate = (int) Math.ceil((float) categories.size() / 3);
        int spanCountBrands = (int) Math.ceil((float) brands.size() / 3);

        StaggeredGridLayoutManager gridLayoutCat = new StaggeredGridLayoutManager(spanCountCate, RecyclerView.HORIZONTAL);
        StaggeredGridLayoutManager gridLayoutBrand = new StaggeredGridLayoutManager(spanCountBrands, RecyclerView.HORIZONTAL);
        categoryRecycler.setLayoutManager(gridLayoutCat);
        brandRecycler.setLayoutManager(gridLayoutBrand);

        categoryLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (categoryRecycler.getVisibility() == View.VISIBLE) {
                    categoryRecycler.setVisibility(View.GONE);
                    categoryLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down_black, 0);
                } else {
                    categoryRecycler.setVisibility(View.VISIBLE);
                    categoryLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_black_up, 0);
                }
            }
        });

        brandLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (brandRecycler.getVisibility() == View.VISIBLE) {
                    brandRecycler.setVisibility(View.GONE);
                    brandLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down_black, 0);

                } else {
                    brandRecycler.setVisibility(View.VISIBLE);
                    brandLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_black_up, 0);
                }
            }
        });

        // Selection flags are rebuilt from the applied ids every time the dialog opens.
        for (SkuCategory category : categories) {
            if (selectedCategoryIds.contains("" + category.getId())) {
                category.setSelected(true);
            } else {
                category.setSelected(false);
            }
        }

        for (BrandsBean category : brands) {
            if (selectedBrandIds.contains("" + category.getId())) {
                category.setSelected(true);
            } else {
                category.setSelected(false);
            }
        }

        // HIDE HEADERS IF NO LIST LOADED

        if (brands.size() == 0)
            brandLabel.setVisibility(View.GONE);

        if (categories.size() == 0) {
            categoryLabel.setVisibility(View.GONE);
        }
        categoryAdapter = new ActivityHost2<>(this, categories, null, 2, tvCountCategory, categoryRecycler);
        categoryRecycler.setAdapter(categoryAdapter);
        categoryAdapter.setClickListener(this);

        // Sorted by name, ignoring case, before the adapter is built, because toggleBrand indexes
        // this same list by adapter position.
        Collections.sort(brands, new Comparator<BrandsBean>() {
            @Override
            public int compare(BrandsBean object1, BrandsBean object2) {
                return object1.getName().compareToIgnoreCase(object2.getName());
            }
        });
        brandAdapter = new BrandFilterAdapter(this, brands);
        brandRecycler.setAdapter(brandAdapter);

        ibCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogState = 0;
                filterDialog.dismiss();
            }
        });

        rlHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogState = 0;
                filterDialog.dismiss();
            }
        });

        // Only options committed by an earlier Apply survive reopening. An option selected without
        // Apply is dropped, and a committed one that was deselected without Apply is selected
        // again.
        HashMap<String, ArrayList<SkuCustomOptions>> tempCustomOptions = new HashMap<>();
        for (String key : customOptions.keySet()) {
            ArrayList<SkuCustomOptions> temp = new ArrayList<>();
            for (SkuCustomOptions options : customOptions.get(key)) {
                // ONLY ADD ITEMS IF they are commited
                if (options.isCommited()) {
                    // WHEN USER RE-OPENs SAVED FILTERS IT SHOULD BE SELECTED
                    if (options.isSoftDeleted()) {
                        options.setSoftDeleted(false);
                        options.setSelected(true);
                    }
                    temp.add(options);
                }
            }
            if (temp.size() > 0) {
                tempCustomOptions.put(key, temp);
            }
        }
        customOptions = tempCustomOptions;

        for (int i = 0; i < customQuestions.size(); i++) {
            CustomQuestionModel dataCustomFieldDAO = customQuestions.get(i);

            if (dataCustomFieldDAO.getField_type().equalsIgnoreCase(Custom_Field_Types.radio) ||
                    dataCustomFieldDAO.getField_type().equalsIgnoreCase(Custom_Field_Types.checkbox) ||
                    dataCustomFieldDAO.getField_type().equalsIgnoreCase(Custom_Field_Types.select)) {
                ArrayList<String> values = new ArrayList<>();
                if (dataCustomFieldDAO.getField_type().equalsIgnoreCase(Custom_Field_Types.radio) ||
                        dataCustomFieldDAO.getField_type().equalsIgnoreCase(Custom_Field_Types.checkbox) ||
                        dataCustomFieldDAO.getField_type().equalsIgnoreCase(Custom_Field_Types.select)) {
                    JSONArray optionsAr = null;
                    try {
                        // If the options JSON cannot be parsed, values stays empty and this field
                        // gets no row.
                        optionsAr = new JSONArray(dataCustomFieldDAO.getOptions());
                        for (int j = 0; j < optionsAr.length(); j++) {
                            values.add(optionsAr.getString(j));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (dataCustomFieldDAO.getField_type().equalsIgnoreCase(Custom_Field_Types.date)) {
                    values.add(getString(R.string.no_activity_start_date));
                    values.add(getString(R.string.no_activity_end_date));
                }
                // Fields with no option values get no filter row.
                if (values.size() > 0) {
                    LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    final View customFilterView = inflater.inflate(R.layout.custom_filter_row, null);
                    final AppCompatTextView customNameTV, countCustomTV;
                    customNameTV = customFilterView.findViewById(R.id.tv_custom_name);
                    countCustomTV = customFilterView.findViewById(R.id.tv_custom_count);
                    RecyclerView rvCustom = customFilterView.findViewById(R.id.rvCustom);

                    // These offsets let Clear all find the counter and the list again by field id.
                    // For example, field 7 gets ids 10007 and 11007. Both places must use the same
                    // offsets.
                    countCustomTV.setId(dataCustomFieldDAO.getId() + 10000);
                    rvCustom.setId(dataCustomFieldDAO.getId() + 11000);
                    customNameTV.setText(dataCustomFieldDAO.getField_name());

                    llCustom.addView(customFilterView);
                    // Options already stored for this field, which keep their selected state.
                    ArrayList<SkuCustomOptions> objectSaved = new ArrayList<>();
                    if (customOptions.keySet().size() > 0) {
                        if (customOptions.keySet().contains("" + dataCustomFieldDAO.getId())) {
                            ArrayList<SkuCustomOptions> optionsStored = customOptions.get("" + dataCustomFieldDAO.getId());
                            for (SkuCustomOptions object : optionsStored) {
                                objectSaved.add(object);
                            }
                            if (objectSaved.size() > 0) {
                                countCustomTV.setVisibility(View.VISIBLE);
                                countCustomTV.setText("" + objectSaved.size());
                            }
                        }
                    }
                    final ArrayList<SkuCustomOptions> list = new ArrayList<>();
                    customNameTV.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (rvCustom.getVisibility() == View.VISIBLE) {
                                rvCustom.setVisibility(View.GONE);
                                customNameTV.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down_black, 0);
                            } else {
                                rvCustom.setVisibility(View.VISIBLE);
                                customNameTV.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_black_up, 0);
                            }
                        }
                    });

                    // Saved options come first. Values not already saved are appended after them
                    // by exact, case-sensitive name. For example, saved [Red] and values [Blue,
                    // Red, Green] give [Red, Blue, Green].
                    list.addAll(objectSaved);

                    for (int j = 0; j < values.size(); j++) {
                        Boolean found = false;
                        for (int s = 0; s < list.size(); s++) {
                            // SINCE DATE CONTAINS start END WITH KEY SO CASE SENSITIVE OR NON CASE SENS NOT APPLIED
                            if (list.get(s).getFieldType().equalsIgnoreCase(Custom_Field_Types.date)) {
                                if (list.get(s).getName().contains(values.get(j))) {
                                    found = true;
                                    break;
                                }
                            } else {
                                if (list.get(s).getName().equals(values.get(j))) {
                                    found = true;
                                    break;
                                }
                            }
                        }
                        if (!found) {
                            SkuCustomOptions dataCusOpt = new SkuCustomOptions(values.get(j), false, "" + dataCustomFieldDAO.getId(), dataCustomFieldDAO.getField_type(), false, false);
                            list.add(dataCusOpt);
                        }
                    }
                    ActivityHost2 adapterSkus;
                    if (dataCustomFieldDAO.getField_type().equalsIgnoreCase(Custom_Field_Types.date)) {
                        if (list.get(0).getName().contains("End")) {
                            SkuCustomOptions temp = list.get(0);
                            list.add(0, list.get(1));
                            list.add(1, temp);
                            list.remove(2);
                            list.remove(2);
                        }
                        adapterSkus = new ActivityHost2<>(this, list, null, 15, countCustomTV, rvCustom);
                        StaggeredGridLayoutManager gridLayoutManagerCus = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL);
                        rvCustom.setLayoutManager(gridLayoutManagerCus);
                    } else {
                        adapterSkus = new ActivityHost2<>(this, list, null, 14, countCustomTV, rvCustom);
                        int spanCount = (int) Math.ceil((float) list.size() / 3);
                        StaggeredGridLayoutManager gridLayoutManagerCus = new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.HORIZONTAL);
                        rvCustom.setLayoutManager(gridLayoutManagerCus);
                    }
                    adapterSkus.setClickListener(this);
                    rvCustom.setAdapter(adapterSkus);
                }
            }
        }

        // Apply rebuilds the id lists from the current flags, then filters on a background thread
        // behind a loading dialog that cannot be cancelled.
        mApplyAllFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The lists are rebuilt from scratch, so deselected entries are removed and not
                // kept.
                selectedCategoryIds.clear();
                selectedBrandIds.clear();
                categoryFilterText = "";
                brandFilterText = "";
                for (SkuCategory category : categories) {
                    if (category.isSelected()) {
                        selectedCategoryIds.add("" + category.getId());
                    }
                }
                for (BrandsBean brand : brands) {
                    if (brand.isSelected()) {
                        selectedBrandIds.add("" + brand.getId());
                    }
                }
                final ProgressDialog progressDialog = ProgressDialog.show(logsales_Promoter.this, null, getString(R.string.dialog_message_loading), true, false);
                filterMode = 5;
                new Thread(new Runnable() {
                    public void run() {
                        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                        // applyFilters posts the UI refresh itself when it finishes. The dialog is
                        // dismissed at once and does not wait for it.
                        applyFilters(logsales_Promoter.this, filterMode, progressDialog);
                    }
                }).start();
                filterDialog.dismiss();
                dialogState = 0;
            }
        });
        // Clear all resets only the flags and counters in this dialog. The applied id lists and
        // the filter texts change only on the next Apply.
        mClearAllFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (String key : customOptions.keySet()) {
                    ArrayList<SkuCustomOptions> temp = customOptions.get(key);
                    for (SkuCustomOptions options : temp) {
                        options.setSelected(false);
                        options.setSoftDeleted(true);
                    }
                    // Finds the views through the same id offsets set when the rows were built.
                    AppCompatTextView countCustomTV = filterDialog.findViewById(Integer.parseInt(key) + 10000);
                    countCustomTV.setText("0");
                    countCustomTV.setVisibility(View.GONE);
                    ActivityHost2 customAdapter = (ActivityHost2) ((RecyclerView) filterDialog.findViewById(Integer.parseInt(key) + 11000)).getAdapter();
                    customAdapter.notifyDataSetChanged();
                }
                for (SkuCategory category : categories) {
                    category.setSelected(false);
                }
                for (BrandsBean brand : brands) {
                    brand.setSelected(false);
                }
                tvCountCategory.setText("0");
                tvCountCategory.setVisibility(View.GONE);

                brandCountText.setText("0");
                brandCountText.setVisibility(View.GONE);

                // Soft-deleted custom options stay in customOptions until the next Apply, so any
                // saved custom filter keeps the indicator on here.
                if ((selectedCategoryIds.size() > 0 ||  selectedBrandIds.size() > 0) || filterMode == 3 || customOptions.size() > 0){
                    filterIndicator.setVisibility(View.VISIBLE);
                    Utils.getInstance().startPulseAnimation(filterIndicator);
                } else {
                    filterIndicator.setVisibility(View.GONE);
                }
                if(categoryAdapter != null){
                    categoryAdapter.notifyDataSetChanged();
                }
                if(brandAdapter != null){
                    brandAdapter.notifyDataSetChanged();
                }
            }
        });
        filterDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                dialogState = 0;
            }
        });
        filterDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                dialogState = 0;
            }
        });
        filterDialog.show();
        dialogState = 1;
    }

    @Override
    public void onItemClick(int position, Object object, View view, int mode, ArrayList payLoad, AppCompatTextView countText, RecyclerView recyclerView) {
        ActivityHost2 adapter = (ActivityHost2) recyclerView.getAdapter();
        if (mode == 6) {
            SkuCategory category = (SkuCategory) object;
            if (category.isSelected()) {
                category.setSelected(false);
                if (countText.getText().toString().equalsIgnoreCase("1")) {
                    countText.setText("0");
                    countText.setVisibility(View.GONE);
                } else {
                    SharedAdapters.setTextWithPrefix(Integer.parseInt(countText.getText().toString()) - 1, "", countText);
                }
                if (categoryAdapter != null) {
                    categoryAdapter.notifyItemChanged(position);
                }
            } else {
                category.setSelected(true);
                if (countText.getVisibility() == View.GONE) {
                    countText.setVisibility(View.VISIBLE);
                }
                SharedAdapters.setTextWithPrefix(Integer.parseInt(countText.getText().toString()) + 1, "", countText);
                if (categoryAdapter != null) {
                    categoryAdapter.notifyItemChanged(position);
                }
            }
        } else if (mode == 7) {
            SkuCustomOptions object1 = (SkuCustomOptions) object;

            // A click marked "dateDialog" can only select an option, never deselect it.
            if (payLoad != null && payLoad.get(0).equals("dateDialog")) {
                if (!object1.isSelected()) {
                    selectCustomOption(object1, countText, adapter, position);
                }
            } else {
                if (object1.isSelected()) {
                    object1.setSelected(false);
                    object1.setSoftDeleted(true);
                    if (countText.getText().toString().equalsIgnoreCase("1")) {
                        countText.setText("0");
                        countText.setVisibility(View.GONE);
                    } else {
                        SharedAdapters.setTextWithPrefix(Integer.parseInt(countText.getText().toString()) - 1, "", countText);
                    }
                    if (adapter != null) {
                        adapter.notifyItemChanged(position);
                    }
                } else {
                    selectCustomOption(object1, countText, adapter, position);
                }
            }
        }
    }
    /**
     * Created on the thread that builds the activity, so toasts sent from handleProducts run on
     * the UI thread.
     */
    final private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Utils.getInstance().showShortToast(logsales_Promoter.this, (String) msg.obj);
        }
    };
    /**
     * Result of the SKU list load. Setting "1" shows products in batches through showProducts, and
     * any other setting goes through handleProducts.
     */
    @Override
    public void notifyData(ArrayList<Product> displayProductLineItems) {
        if (AppController.getBeatRouteThree().equals("1")) {
            if (displayProductLineItems.size() > 0) {
                HashSet<String> skuIdsDelete = new HashSet<>();
                // The list is filtered in place, so the caller's list is changed too.
                displayProductLineItems.removeIf(new ExcludeProductsPredicate(skuIdsDelete));

                showProducts(displayProductLineItems);
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Utils.getInstance().showShortToast(instance, getString(R.string.toastNoData));
                        progressText.setVisibility(View.GONE);
                        loadingBar.setVisibility(View.GONE);
                    }
                });
            }
        } else {
            if (displayProductLineItems.size() > 0) {
                handleProducts(displayProductLineItems);
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Utils.getInstance().showShortToast(instance, getString(R.string.toastNoData));
                        progressText.setVisibility(View.GONE);
                        loadingBar.setVisibility(View.GONE);
                    }
                });
            }
        }
    }

    @Override
    public void notifyDataPasser(ArrayList<Object> arrayList) {
        // The type of the whole list is decided from its first element only, and every element is
        // cast to that type. A mixed list would throw ClassCastException. A null or empty list is
        // ignored.
        if (arrayList != null && arrayList.size() > 0) {
            if (arrayList.get(0) instanceof DataSkuSalesInfo) {
                List<DataSkuSalesInfo> result = arrayList.stream()
                        .map(o -> (DataSkuSalesInfo) o)
                        .collect(Collectors.toList());
                ArrayList<DataSkuSalesInfo> salesInfo = new ArrayList<>(result);
                showSalesInfo(salesInfo);
            } else if (arrayList.get(0) instanceof CustomQuestionModel) {
                List<CustomQuestionModel> result = arrayList.stream()
                        .map(o -> (CustomQuestionModel) o)
                        .collect(Collectors.toList());
                // Replaces the custom questions. The filter dialog builds its custom rows from
                // these the next time it opens.
                customQuestions = new ArrayList<>(result);
            }
        }
    }

    @Override
    public void notifyDataPasser1(ArrayList<SkuCategory> categoryList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // An empty response keeps the categories already loaded.
                if (categoryList.size() > 0) {
                    categories.clear();
                    categories.addAll(categoryList);
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                }
            }
        });
    }

    @Override
    public void notifyDataPasser2(ArrayList<BrandsBean> brandList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // An empty response keeps the brands already loaded.
                if (brandList.size() > 0) {
                    brands.clear();
                    brands.addAll(brandList);
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                }
            }
        });
    }

    /**
     * On failure, any products that still came back are shown, and the error toast is added.
     */
    @Override
    public void notifyFailure(ArrayList<Product> displayProductLineItems) {
        if (AppController.getBeatRouteThree().equals("1")) {
            if (displayProductLineItems.size() > 0) {
                showProducts(displayProductLineItems);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Utils.getInstance().showShortToast(instance, getString(R.string.toastError_sku_sr));
                    }
                });
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Utils.getInstance().showShortToast(instance, getString(R.string.toastError_sku_sr));
                        progressText.setVisibility(View.GONE);
                        loadingBar.setVisibility(View.GONE);
                    }
                });
            }
        } else {
            if (displayProductLineItems.size() > 0) {
                handleProducts(displayProductLineItems);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Utils.getInstance().showShortToast(instance, getString(R.string.toastError_sku_sr));
                    }
                });
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Utils.getInstance().showShortToast(instance, getString(R.string.toastError_sku_sr));
                        progressText.setVisibility(View.GONE);
                        loadingBar.setVisibility(View.GONE);
                    }
                });
            }
        }
    }

    @Override
    public void notifyFailurePasser(ArrayList<Object> arrayList) {
        if (arrayList != null && arrayList.size() > 0) {
            if (arrayList.get(0) instanceof DataSkuSalesInfo) {

                List<DataSkuSalesInfo> result = arrayList.stream()
                        .map(o -> (DataSkuSalesInfo) o)
                        .collect(Collectors.toList());
                ArrayList<DataSkuSalesInfo> salesInfo = new ArrayList<>(result);
                showSalesInfo(salesInfo);
            } else if (arrayList.get(0) instanceof CustomQuestionModel) {
                List<CustomQuestionModel> result = arrayList.stream()
                        .map(o -> (CustomQuestionModel) o)
                        .collect(Collectors.toList());
                customQuestions = new ArrayList<>(result);
            }
        }
    }

    @Override
    public void notifyFailurePasser1(ArrayList<SkuCategory> skuCategoryArrayList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Utils.getInstance().showShortToast(logsales_Promoter.this, getString(R.string.toastError_SKU_Category));
            }
        });
    }

    @Override
    public void notifyFailurePasser2(ArrayList<BrandsBean> brandsBeanArrayList) {
        Utils.getInstance().showShortToast(logsales_Promoter.this, getString(R.string.toastError_SKU_Brand));
    }

    /**
     * Same as notifyFailure, but with the no network toast.
     */
    @Override
    public void notifyLowNetwork(ArrayList<Product> displayProductLineItems) {
        if (AppController.getBeatRouteThree().equals("1")) {
            if (displayProductLineItems.size() > 0) {
                showProducts(displayProductLineItems);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Utils.getInstance().showShortToast(instance, getString(R.string.toastNoNetwork));

                    }
                });
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Utils.getInstance().showShortToast(instance, getString(R.string.toastNoNetwork));
                        progressText.setVisibility(View.GONE);
                        loadingBar.setVisibility(View.GONE);
                    }
                });
            }
        } else {
            if (displayProductLineItems.size() > 0) {
                handleProducts(displayProductLineItems);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Utils.getInstance().showShortToast(instance, getString(R.string.toastNoNetwork));
                    }
                });
            } else {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Utils.getInstance().showShortToast(instance, getString(R.string.toastNoNetwork));
                        progressText.setVisibility(View.GONE);
                        loadingBar.setVisibility(View.GONE);
                    }
                });
            }
        }
    }

    @Override
    public void notifyLowNetworkPasser(ArrayList<Object> arrayList) {
        if (arrayList != null && arrayList.size() > 0) {
            if (arrayList.get(0) instanceof DataSkuSalesInfo) {
                List<DataSkuSalesInfo> result = arrayList.stream()
                        .map(o -> (DataSkuSalesInfo) o)
                        .collect(Collectors.toList());
                ArrayList<DataSkuSalesInfo> salesInfo = new ArrayList<>(result);
                showSalesInfo(salesInfo);
            } else if (arrayList.get(0) instanceof CustomQuestionModel) {
                List<CustomQuestionModel> result = arrayList.stream()
                        .map(o -> (CustomQuestionModel) o)
                        .collect(Collectors.toList());
                customQuestions = new ArrayList<>(result);
            }
        }
    }

    @Override
    public void notifyLowNetworkPasser1(ArrayList<SkuCategory> categoryList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Utils.getInstance().showShortToast(logsales_Promoter.this, getString(R.string.toastNoNetwork));
            }
        });
    }
    /**
     * Receives the SKU product group result requested in handleProducts and showProducts.
     */
    Handler dataHandler = new Handler(new MessageHandler(this, 2));

    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Handles the result of the barcode scan started from onPermissionGranted. A null result
        // or null contents is ignored.
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (scanResult != null && scanResult.getContents() != null) {
            String regexScannedText = scanResult.getContents();
            searchView.clearFocus();
            regexScannedText = regexScannedText.trim();
            // With a pattern configured, the first capture group of the first match becomes the
            // query. For example, the pattern SKU-(\d+) turns "SKU-1234" into "1234".
            if (!scanPattern.isEmpty()) {
                try {
                    Pattern compiledPattern = Pattern.compile(scanPattern);
                    Matcher matcher = compiledPattern.matcher(regexScannedText);
                    if (matcher.find()) {
                        String matchedText = matcher.group(1);
                        searchView.setQuery("" + matchedText, true);
                    } else {
                        searchView.setQuery(regexScannedText, true);
                    }
                } catch (Exception e) {
                    searchView.setQuery(regexScannedText, true);
                }
            } else {
                searchView.setQuery(regexScannedText, true);
            }
        }
        // A returned product_item carries the detail's edited quantity back into the list.
        if (productAdapter != null && intent != null && intent.getSerializableExtra("product_item") != null)
            productAdapter.refreshEditQuantity((ProductLineItem) intent.getSerializableExtra("product_item"));
    }

    protected void onHomePressed() {
        mDrawerLayout.openDrawer(Gravity.LEFT);
    }

    public void onBackPressed() {
        super.onBackPressed();
        Utils.getInstance().slideLeft(this);
    }

    @Override
    protected void onMenuItemClicked(int position, DrawerMenuItem item) {

    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.getInstance().enterTransitionForward(this);
        setContentView(R.layout.view_saleslog_new);
        dataStore = DataStoreManager.Companion.getStore(this, "PreferencesBeatRoute");
        // Custom field questions are requested first, so they can arrive through notifyDataPasser
        // before the filter dialog is opened.
        DBManagerKotlin.sharedInstance.getCustomFieldsData(this, "sku");
        retailer = (Retailer) getIntent().getSerializableExtra("retailer");
        startFetchingLocation(retailer);
        cancelObserver = new RetrofitCancelOberver();
        // The lifecycle observer holds the network calls added through cancelObserver.addCall.
        getLifecycle().addObserver(cancelObserver);

        instance = this;
        initToolBar(this, getString(R.string.text_activity_sales_log),null,0,0);

        permissionHelper = new PermissionRequester(this);
        dataSource = SQLiteDataSource.getInstance(new MySQLiteHelper(this));
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        loadingBar = (ProgressBar) findViewById(R.id.pbar);
        progressText = (TextView) findViewById(R.id.progress_text);
        progressText.setVisibility(View.VISIBLE);
        loadingBar.setVisibility(View.VISIBLE);
        bottomLayout = (RelativeLayout) findViewById(R.id.relBottom);
        orderList = (ExpandableListView) findViewById(R.id.lvOrderList);
        emptyText = (TextView) findViewById(R.id.tv_empty);
        itemsText = (TextView) findViewById(R.id.tvItems);
        itemsText.setText(getString(R.string.qty) + "0 ");
        valueText = (TextView) findViewById(R.id.tvValue);
        valueText.setText("0.0");
        valueLabel = (TextView) findViewById(R.id.tvValueText);
        errorText = (TextView) findViewById(R.id.txtViewForError);
        // The error banner slides in, waits 5000 ms, slides out and is then hidden. The listeners
        // below chain these steps.
        slideInAnimation = AnimationUtils.loadAnimation(this, R.anim.slidedown_in);
        slideOutAnimation = AnimationUtils.loadAnimation(this, R.anim.slidedown_out);
        slideOutAnimation.setStartOffset(5000);
        slideInAnimation.setAnimationListener(slideInListener);
        slideOutAnimation.setAnimationListener(slideOutListener);
        valueLabel.setText(Utils.getInstance().getCurrencySymbol(this));

        searchView = (SearchView) findViewById(R.id.mbutton_search);
        searchView.setIconified(false);
        searchView.setIconifiedByDefault(false);
        scanImage = (ImageView) findViewById(R.id.mScanbar);
        // The scan icon is shown only when a scan pattern is stored.
        scanPattern = dataStore.getString(PreferenceKeys.regexSkuErpIdKey,"").toString();
        if(!scanPattern.isEmpty()){
            scanImage.setVisibility(View.VISIBLE);
        }
        View searchPlate = this.searchView.findViewById(R.id.search_plate);
        searchPlate.setBackgroundColor(Color.parseColor("#ffffff"));
        searchView.setQueryHint(Html.fromHtml("<font color = #cccccc >" + getString(R.string.search_for_products) + "</font>"));
        searchView.clearFocus();
        bottomLayout.setOnClickListener(confirmClickListener);
        progressText.setText(getResources().getString(R.string.fetching_all_sku));
        // The SKU list loads off the main thread. On first run, this screen waits for
        // ObservableHub to report that the SKU service has stopped, and update() then starts the
        // load.
        new Thread() {
            public void run() {
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                if (AppController.getBeatRouteThree().equals("1")) {
                    if (AppController.getInstance().isFirstRun) {
                        ObservableHub.getInstance().addObserver(logsales_Promoter.this);
                    } else {
                        DBManagerKotlin.sharedInstance.getSkuList(logsales_Promoter.instance, null,null, null, false,0);
                    }
                } else if (AppController.getBeatRouteThree().equals("2")) {
                    if (AppController.getInstance().isFirstRun) {
                        ObservableHub.getInstance().addObserver(logsales_Promoter.this);
                    } else {
                        // Setting "2" limits the SKU list to the retailer's distributor ids.
                        DBManagerKotlin.sharedInstance.getSkuList(logsales_Promoter.instance, Utils.getInstance().getDistributorIdSqlList(retailer), null, null, false,0);
                    }
                }
            }
        }.start();
        if (categories.size() <= 0) {
            new Thread(new SkuCategoryLoader(this)).start();
        }
        if (brands.size() <= 0) {
            DBManagerKotlin.sharedInstance.getBrandsList(this);
        }

        scanImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                permissionHelper.requestPermissions(102);
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            public boolean onQueryTextChange(String newText) {
                if (productAdapter != null) {
                    System.out.println("7777 query text change called"+searchText);
                    // The search text is lowercased and sent with the current category, brand and
                    // custom filters. Before the adapter exists, the text is not consumed.
                    if (newText.length() > 0) {
                        searchText = newText.toLowerCase();
                    } else {
                        searchText = "";
                    }
                    productAdapter.saveGroupImage(searchText, categoryFilterText, brandFilterText, "", "", customFilterText, customOptions);
                    return true;
                }
                return false;
            }

            public boolean onQueryTextSubmit(String query) {
                if (productAdapter != null) {
                    System.out.println("7777 query text submit called");
                    if (query.length() > 0) {
                        searchText = query.toLowerCase();
                    } else {
                        searchText = "";
                    }
                    productAdapter.saveGroupImage(searchText, categoryFilterText, brandFilterText, "", "", customFilterText, customOptions);
                    return true;
                }
                return false;
            }
        });

        searchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reopening search restores the text saved when the field last lost focus.
                searchView.setQuery(lastSearchText,true);
            }
        });

        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasfocus) {
                if(!hasfocus){
                    lastSearchText = searchText;
                }
                System.out.println("7777 focus change called"+hasfocus);
            }
        });
        localBroadcastManager = LocalBroadcastManager.getInstance(getApplicationContext());
        // Receives "liveStrDis" broadcasts. It is unregistered in onDestroy.
        updateReceiver = new LiveDistanceReceiver(this);
        IntentFilter filter = AppHelpers2.intentFilterFor("liveStrDis");
        localBroadcastManager.registerReceiver(updateReceiver, filter);
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        new SearchView(getSupportActionBar().getThemedContext());
        getMenuInflater().inflate(R.menu.logsale_category_filter, menu);
        filterMenuItem = menu.findItem(R.id.button_filter_new);
        distanceMenuItem = menu.findItem(R.id.tvStrDistance);
        distanceText = distanceMenuItem.getActionView().findViewById(R.id.tv_distanceTool);
        distanceText = distanceMenuItem.getActionView().findViewById(R.id.tv_distanceTool);
        filterIndicator = (CircularTextView) filterMenuItem.getActionView().findViewById(R.id.tv_FiltersIndicator);
        filterIndicator.setSolidColor("#FF0000");
        filterIndicator.setVisibility(View.GONE);
        filterMenuItem.getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignored while a dialog is open or before products arrive, and blocked with a
                // toast when neither categories nor brands are loaded.
                if (dialogState == 0) {
                    if (ListUtils.isNullOrEmpty(categories) &&  ListUtils.isNullOrEmpty(brands)) {
                        showToast(getString(R.string.no_category_no_brand));
                    } else {
                        showFilterDialog();
                    }
                }
            }
        });
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removed here as well, in case the activity closes before the SKU service reports that it
        // has stopped.
        ObservableHub.getInstance().deleteObserver(this);
        localBroadcastManager.unregisterReceiver(updateReceiver);
    }

    private Animation slideInAnimation;
    private Animation slideOutAnimation;
    Animation.AnimationListener slideInListener = new Animation.AnimationListener() {

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            errorText.startAnimation(slideOutAnimation);
        }
    };

    Animation.AnimationListener slideOutListener = new Animation.AnimationListener() {

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            errorText.setVisibility(View.GONE);
        }
    };

    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.getInstance().onRequestPermissionsResult(logsales_Promoter.this, requestCode, permissions, grantResults);
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        // 102 is the request code the scan icon uses, so only that grant starts the scanner.
        if (requestCode == 102) {
            IntentIntegrator barcodeScanner = new IntentIntegrator(this);
            barcodeScanner.initiateScan();
        }
    }

    @Override
    public void onPermissionDenied(int requestCode) {
        PermissionHelper.getInstance().handlePermissionDenied(this, requestCode);
    }

    public void updateEmptyState(ArrayList<ProductLineItem> items) {
        if (items.size() == 0) {
            emptyText.setVisibility(View.VISIBLE);
        } else {
            emptyText.setVisibility(View.GONE);
        }
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        if (mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        switch (item.getItemId()) {
            case android.R.id.home:
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }
    /**
     * Waits for the "getSkuServiceStopped" flag, then loads the SKU list the same way onCreate
     * does when it is not the first run.
     */
    public void update(Observable observable, Object arg) {
        try {
            if (arg instanceof HashMap) {
                HashMap<String, Object> data = (HashMap<String, Object>) arg;
                Boolean skuServiceStopped = (Boolean) data.get("getSkuServiceStopped");

                if (skuServiceStopped == true) {
                    // The observer is removed first, so a later notification cannot start a second
                    // load.
                    ObservableHub.getInstance().deleteObserver(this);
                    String beatRouteSetting = AppController.getBeatRouteThree();
                    if (beatRouteSetting.equals("1")) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                                DBManagerKotlin.sharedInstance.getSkuList(logsales_Promoter.this, null, null, null, false,0);
                            }
                        }).start();
                    } else if (beatRouteSetting.equals("2")) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                                DBManagerKotlin.sharedInstance.getSkuList(logsales_Promoter.this, Utils.getInstance().getDistributorIdSqlList(retailer), null, null, false,0);
                            }
                        }).start();
                    }
                }
            }
        } catch (Exception e) {
            Log.v("Exception", e.getLocalizedMessage());
        }
    }
    /**
     * Runs on a worker thread. It rewrites the activity's filter state and then posts
     * SearchRefreshTask to the UI thread with the progress dialog.
     */
    static void applyFilters(final logsales_Promoter mActivity, final int mode, final ProgressDialog progressDialog) {
        mActivity.filteredItems.clear();
        if (mode == 5) {
            ArrayList<ProductLineItem> temp = new ArrayList<>();
            temp.addAll(mActivity.allItems);
            ArrayList<String> selectedCategory = mActivity.selectedCategoryIds;
            ArrayList<String> selectedBrand = mActivity.selectedBrandIds;
            HashSet<Integer> tempArray;
            // Keeps every option that is not soft-deleted and marks it committed, which is what
            // lets it survive reopening the dialog. Fields left with no options are dropped.
            HashMap<String, ArrayList<SkuCustomOptions>> customOptions = new HashMap<>();
            for (String dbId : mActivity.customOptions.keySet()) {
                ArrayList<SkuCustomOptions> tempCustomOptions = new ArrayList<>();
                for (SkuCustomOptions options : mActivity.customOptions.get(dbId)) {
                    // do not add not selected options to cached arraylist
                    if (!options.isSoftDeleted()) {
                        options.setCommited(true);
                        tempCustomOptions.add(options);
                    }
                }
                if (tempCustomOptions.size() > 0) {
                    customOptions.put(dbId, tempCustomOptions);
                }
            }
            mActivity.customOptions = customOptions;
            mActivity.customFilterLabels.clear();
            tempArray = new HashSet<>();
            if (mActivity.customOptions.size() > 0) {
                // Product ids that match the custom field filters. It stays empty when no custom
                // option is kept.
                tempArray = mActivity.dataSource.applyCustomFieldFilters(mActivity.customOptions);
            }
            // An empty category or brand selection does not restrict anything. Selected ids are
            // stored as strings, so a product matches only if its category or brand value equals
            // that string.
            for (ProductLineItem item : temp) {
                if (((!(selectedCategory.size() != 0) || selectedCategory.contains(item.getProduct().getCategory()))) &&
                        ((!(selectedBrand.size() != 0) || selectedBrand.contains(item.getProduct().getBrand_id())))) {
                    if (mActivity.customOptions.size() == 0) {
                        mActivity.filteredItems.add(item);
                    } else {
                        if (SharedFunctions.containsProductId(item, tempArray)) {
                            mActivity.filteredItems.add(item);
                        }
                    }
                }
            }
            if (mActivity.customFilterLabels.size() > 0) {
                mActivity.customFilterText = String.join(" , ", mActivity.customFilterLabels);
            } else {
                mActivity.customFilterText = "";
            }
            if (mActivity.selectedCategoryIds.size() > 0) {
                // For example, ids 3 and 8 give '3' , '8'.
                mActivity.categoryFilterText =
                        "'" + String.join("' , '", mActivity.selectedCategoryIds) + "'";
            } else {
                mActivity.categoryFilterText = "";
            }
            if (mActivity.selectedBrandIds.size() > 0) {
                mActivity.brandFilterText = "'" + String.join("' , '", mActivity.selectedBrandIds) + "'";
            } else {
                mActivity.brandFilterText = "";
            }
            if (mActivity.selectedCategoryIds.isEmpty() && mActivity.selectedBrandIds.isEmpty()) {
                mActivity.categoryFilterText = "";
                mActivity.brandFilterText = "";
            }
            try {
                // Holds the worker for one second before the UI refresh is posted.
                Thread.sleep(1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mActivity.runOnUiThread(new SearchRefreshTask(mActivity, true, mode, progressDialog));
    }


}
