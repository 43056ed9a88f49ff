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
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.gz.vitalwires.dao.BrandsBean;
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
import com.gz.vitalwires.utils.Utils;
import com.gz.vitalwires.widgets.CircularTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;

import unnamed.ActivityHost2;
import unnamed.AppHelpers;
import unnamed.AppHelpers2;
import com.google.zxing.integration.android.IntentIntegrator;
import unnamed.BrandDataListener;
import unnamed.BrandFilterAdapter;
import unnamed.DataNotifier;
import unnamed.DataPasser;
import unnamed.FunctionHolder;
import unnamed.ImageHolder;
import unnamed.ListUtils;
import unnamed.ObservableHub;
import unnamed.OrderCart;
import unnamed.PermissionHelper;
import unnamed.PermissionRequester;
import unnamed.PreferenceKeys;
import unnamed.ProductListAdapter3;
import unnamed.ProductNotInSetPredicate;
import com.google.zxing.integration.android.IntentResult;
import unnamed.SharedAdapters;
import unnamed.SharedFunctions;
import unnamed.SkuCategoryListener;
import unnamed.TaskCallback;

public class LogSales_ProductListActivity extends BaseActivity2 implements DataNotifier<Product>, BrandDataListener<BrandsBean>, TaskCallback, SkuCategoryListener<SkuCategory>, ActivityHost2.ClickListener, Observer, DataPasser<CustomQuestionModel> {

    public static final int DEFAULT_INDEX = 0;

    private static final int PERMISSION_CAMERA = 102;
    SearchView searchView;


    private MenuItem filterMenuItem;
    MenuItem distanceMenuItem;
    TextView distanceTextView;
    private RelativeLayout bottomLayout;

    private ProgressBar progressBar;
    TextView progressText;

    private RecyclerView brandRecyclerView;
    private RecyclerView categoryRecyclerView;
    private TextView brandFilterView, categoryFilterView;
    private ExpandableListView orderListView;
    private ActivityHost2 categoryAdapter;
    private BrandFilterAdapter brandAdapter;
    TextView emptyView;
    Retailer retailer;
    private BroadcastReceiver liveDistanceReceiver;
    CircularTextView filterIndicator;
    private LocalBroadcastManager localBroadcastManager;
    TextView itemsCountView, valueView;
    TextView brandCountView;
    private Dialog filterDialog;
    /**
     * Mode 5 rebuilds the filtered list in applyFilters. Mode 3 also lights the filter indicator
     * after Clear.
     */
    int filterMode;
    private ImageView scanBarView;
    ArrayList<Product> products = null;
    String searchQuery = "";
    String lastSearchQuery = "";
    /**
     * 0 means idle. 1 means loading, or a filter dialog is open; the filter menu does nothing
     * while it is 1.
     */
    private int loadState = 0;
    private ArrayList<SkuCategory> categories = new ArrayList<>();
    private ArrayList<BrandsBean> brands = new ArrayList<>();
    ArrayList<String> selectedCategoryIds = new ArrayList<>(),
     selectedBrandIds = new ArrayList<>();
    /**
     * Keyed by question id as a string. Each value holds the options chosen for that question.
     */
    HashMap<String, ArrayList<SkuCustomOptions>> customFilterOptions = new HashMap<>();
    ProductListAdapter3 productAdapter;
    DataStoreManager dataStore;
    ArrayList<ProductLineItem> filteredItems = new ArrayList<>();
    ArrayList<ProductLineItem> allItems = new ArrayList<>();
    private PermissionRequester permissionManager;
    ArrayList<CustomQuestionModel> customQuestions = new ArrayList<>();
    private String selectedCategoryQuery = "";
    private String selectedBrandQuery = "";
    private String selectedCustomText = "";
    private ArrayList<String> customFilterNames = new ArrayList<>();
    String scanPattern = "";
    SQLiteDataSource dataSource;

    Handler productHandler = new Handler(new MessageDispatcher(this, 0));

    /**
     * Builds the adapter over allItems and hides the progress views. Resetting
     * loadState to 0 lets the filter menu open.
     */
    public static void initProductAdapter(LogSales_ProductListActivity logSales_productListActivity, Map map) {
        logSales_productListActivity.productAdapter = new ProductListAdapter3(logSales_productListActivity, logSales_productListActivity.allItems, logSales_productListActivity.itemsCountView, logSales_productListActivity.valueView, (TextView) null, true, map, true, logSales_productListActivity.retailer, null);
        logSales_productListActivity.productAdapter.notifyDataSetChanged();
        logSales_productListActivity.orderListView.setAdapter(logSales_productListActivity.productAdapter);
        logSales_productListActivity.productAdapter.notifyDataSetChanged();
        logSales_productListActivity.progressBar.setVisibility(View.GONE);
        logSales_productListActivity.progressText.setVisibility(View.GONE);
        logSales_productListActivity.loadState = 0;
    }

    /**
     * msg.obj must be a String. The text is shown through runOnUiThread, so this handler can
     * receive messages from the worker thread in loadSkusFromDb.
     */
    private final Handler toastHandler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            if (Looper.myLooper() == null) {
                Looper.prepare();
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Utils.getInstance().showMessage(LogSales_ProductListActivity.this, (String) msg.obj);
                }
            });
        }
    };

    /**
     * Runs on a background thread started by the Apply button. Only mode 5 rebuilds filteredItems
     * and the selection query strings. Any other mode just clears filteredItems and posts the
     * refresh.
     */
    static void applyFilters(LogSales_ProductListActivity logSales_ProductListActivity, int FILTER_REFRESH_CATEGORY, ProgressDialog show) {
        logSales_ProductListActivity.filteredItems.clear();


        if (FILTER_REFRESH_CATEGORY == 5) {
            ArrayList arrayList = new ArrayList();
            arrayList.addAll(logSales_ProductListActivity.allItems);
            ArrayList arrayList2 = logSales_ProductListActivity.selectedCategoryIds;
            ArrayList arrayList3 = logSales_ProductListActivity.selectedBrandIds;
            HashMap hashMap = new HashMap();
            // Drops options that were soft-deleted by Clear and marks the rest committed, so a
            // later showFilterDialog keeps them. A label left with no options is removed from the
            // map.
            for (Object next : logSales_ProductListActivity.customFilterOptions.keySet()) {
                ArrayList arrayList4 = new ArrayList();
                Iterator<SkuCustomOptions> it = logSales_ProductListActivity.customFilterOptions.get(next).iterator();
                while (it.hasNext()) {
                    SkuCustomOptions next2 = it.next();
                    if (!next2.isSoftDeleted()) {
                        next2.setCommited(true);
                        arrayList4.add(next2);
                    }
                }
                if (!arrayList4.isEmpty()) {
                    hashMap.put(next, arrayList4);
                }
            }
            logSales_ProductListActivity.customFilterOptions = hashMap;
            logSales_ProductListActivity.customFilterNames.clear();
            HashSet<Integer> allProductIds = new HashSet();
            // Without custom filters the id set stays empty and is not consulted. With them, a
            // product passes only if its id is in the set returned by the data source.
            if (logSales_ProductListActivity.customFilterOptions.size() > 0) {
                allProductIds = logSales_ProductListActivity.dataSource.applyCustomFieldFilters(logSales_ProductListActivity.customFilterOptions);
            }
            Iterator it2 = arrayList.iterator();
            while (it2.hasNext()) {
                ProductLineItem productLineItem = (ProductLineItem) it2.next();
                // An empty category or brand selection means no restriction on that field. A
                // product must pass category, brand and custom filters together.
                if ((!arrayList2.isEmpty() && !arrayList2.contains(productLineItem.getProduct().getCategory()))) {
                    continue;
                }
                if ((arrayList3.isEmpty() || arrayList3.contains(productLineItem.getProduct().getBrand_id()))) {
                    if (logSales_ProductListActivity.customFilterOptions.size() == 0) {
                        logSales_ProductListActivity.filteredItems.add(productLineItem);
                    } else if (SharedFunctions.containsProductId(productLineItem, allProductIds)) {
                        logSales_ProductListActivity.filteredItems.add(productLineItem);
                    }
                }
            }

            if (logSales_ProductListActivity.customFilterNames.size() > 0) {
                Iterable iterable = logSales_ProductListActivity.customFilterNames;
                StringBuilder stringBuilder4 = new StringBuilder();
                Iterator it3 = iterable.iterator();
                if (it3.hasNext()) {
                    while (true) {
                        stringBuilder4.append((CharSequence) it3.next());
                        if (!it3.hasNext()) {
                            break;
                        }
                        stringBuilder4.append((CharSequence) " , ");
                    }
                }
                logSales_ProductListActivity.selectedCustomText = stringBuilder4.toString();
            } else {
                logSales_ProductListActivity.selectedCustomText = "";
            }


            if (logSales_ProductListActivity.selectedCategoryIds.size() > 0) {
                // Selected ids are joined with "' , '" between them and given a leading and
                // trailing quote, e.g. ["3", "7"] is joined as 3' , '7 inside the quotes. The
                // resulting strings are passed to the adapter's search.
                StringBuilder tmpBuilder2 = AppHelpers2.newBuilderFrom("'");
                Iterable iterable2 = logSales_ProductListActivity.selectedCategoryIds;
                StringBuilder stringBuilder2 = new StringBuilder();
                Iterator it4 = iterable2.iterator();
                if (it4.hasNext()) {
                    while (true) {
                        stringBuilder2.append((CharSequence) it4.next());
                        if (!it4.hasNext()) {
                            break;
                        }
                        stringBuilder2.append((CharSequence) "' , '");
                    }
                }
                logSales_ProductListActivity.selectedCategoryQuery = AppHelpers.appendBuilderContents(stringBuilder2, tmpBuilder2, "'");
            } else {
                logSales_ProductListActivity.selectedCategoryQuery = "";
            }


            if (logSales_ProductListActivity.selectedBrandIds.size() > 0) {
                StringBuilder tmpBuilder = AppHelpers2.newBuilderFrom("'");
                Iterable iterable = logSales_ProductListActivity.selectedBrandIds;
                StringBuilder stringBuilder = new StringBuilder();
                Iterator it = iterable.iterator();
                if (it.hasNext()) {
                    while (true) {
                        stringBuilder.append((CharSequence) it.next());
                        if (!it.hasNext()) {
                            break;
                        }
                        stringBuilder.append((CharSequence) "' , '");
                    }
                }
                logSales_ProductListActivity.selectedBrandQuery = AppHelpers.appendBuilderContents(stringBuilder, tmpBuilder, "'");
            } else {
                logSales_ProductListActivity.selectedBrandQuery = "";
            }

            if (logSales_ProductListActivity.selectedCategoryIds.isEmpty() && logSales_ProductListActivity.selectedBrandIds.isEmpty()) {
                logSales_ProductListActivity.selectedCategoryQuery = "";
                logSales_ProductListActivity.selectedBrandQuery = "";
            }


            try {
                // Holds the background thread for one second before the refresh is posted, in mode
                // 5 only.
                Thread.sleep(1000L);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // The refresh runnable and the progress dialog opened by Apply are handed to the UI
        // thread, because views can only be touched there.
        logSales_ProductListActivity.runOnUiThread(new LogSalesRefreshRunnable(logSales_ProductListActivity, true, FILTER_REFRESH_CATEGORY, show));
    }

    @Override
    public void onTaskResult(Object obj, Task task, ImageHolder holder, String urlFilter) {

        String url = (String) obj;
        if (productAdapter != null)
            productAdapter.onImageLoaded(url, task, holder);
    }



    /**
     * Selecting clears any soft-delete mark. Options under one label are matched by name, ignoring
     * case, so the same name is stored once. The count badge text must parse as an integer.
     */
    public void selectCustomOption(SkuCustomOptions skuCustomOptions, AppCompatTextView tv_custom_count, ActivityHost2 recyclerView, int position) {
        skuCustomOptions.setSelected(true);
        skuCustomOptions.setSoftDeleted(false);

        if (customFilterOptions.containsKey(skuCustomOptions.getLableId())) {
            ArrayList<SkuCustomOptions> options = customFilterOptions.get(skuCustomOptions.getLableId());
            boolean found = false;
            for (int i = 0; i < options.size(); i++) {
                if (options.get(i).getName().equalsIgnoreCase(skuCustomOptions.getName())) {
                    found = true;
                    break;
                }
            }
            if (!found) {
                options.add(skuCustomOptions);
                customFilterOptions.put(skuCustomOptions.getLableId(), options);
            }

        } else {
            ArrayList<SkuCustomOptions> arrayList = new ArrayList<>();
            arrayList.add(skuCustomOptions);
            customFilterOptions.put(skuCustomOptions.getLableId(), arrayList);
        }

        // Show the Count of checked filters
        if (tv_custom_count.getVisibility() == View.GONE)
            tv_custom_count.setVisibility(View.VISIBLE);
        int countCustom = Integer.parseInt(tv_custom_count.getText().toString());
        countCustom += 1;

        SharedAdapters.setTextWithPrefix(countCustom, "", tv_custom_count);
        if (recyclerView != null)
            recyclerView.notifyItemChanged(position);

    }

    /**
     * brandCountView exists only after showFilterDialog has run. Positions index the brands list
     * after it is sorted by name there.
     */
    public void toggleBrand(int position) {
        BrandsBean currentBrand = brands.get(position);

        if (currentBrand.isSelected()) {
            currentBrand.setSelected(false);
            brandAdapter.refreshItem(brands, position);
            if (brandCountView.getText().toString().equalsIgnoreCase("1")) {
                brandCountView.setText("0");
                brandCountView.setVisibility(View.GONE);
            } else {
                brandCountView.setText("" + (Integer.parseInt(brandCountView.getText().toString()) - 1));
            }
        } else {


            if (brandCountView.getVisibility() == View.GONE)
                brandCountView.setVisibility(View.VISIBLE);

            int count = Integer.parseInt(brandCountView.getText().toString());
            count += 1;
            brandCountView.setText("" + count);

            brands.get(position).setSelected(true);
            brandAdapter.refreshItem(brands, position);
        }
    }

    /**
     * Only line items with a quantity above zero go to the confirm screen, and OrderCart is
     * emptied before they are stored. If none qualify, a toast is shown and nothing starts.
     */
    private View.OnClickListener proceedClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View paramView) {
            if (paramView.equals(bottomLayout)) {
                if (productAdapter == null)
                    return;

                ArrayList<ProductLineItem> data1 = productAdapter.getBackupItems();

                ArrayList<ProductLineItem> filteredItems = new ArrayList<>();
                for (ProductLineItem dat : data1) {
                    if (dat.getQuantity() > 0.00) {
                        filteredItems.add(dat);
                    }
                }
                if (filteredItems.size() == 0) {
                    Toast.makeText(LogSales_ProductListActivity.this, getString(R.string.select_product_log_sales), Toast.LENGTH_SHORT).show();
                    return;
                }
                OrderCart.clearAll();
                OrderCart.setLineItems(filteredItems);
                Intent intent = new Intent(LogSales_ProductListActivity.this, LogSales_ConfirmActivity.class);
                // REORDER_TO_FRONT brings an existing confirm activity in this task forward
                // instead of stacking a new one.
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                if (getIntent() != null) {
                    // Order and retailer extras received by this screen are passed on unchanged.
                    intent.putExtra("ordertype", getIntent().getStringExtra("ordertype"));
                    intent.putExtra("customername", getIntent().getStringExtra("customername"));
                    intent.putExtra("CustomerNumber", getIntent().getStringExtra("CustomerNumber"));
                    intent.putExtra("effectiveDate", getIntent().getStringExtra("effectiveDate"));
                    intent.putExtra("custom_attributes", getIntent().getSerializableExtra("custom_attributes"));
                    intent.putExtra("retailer", getIntent().getSerializableExtra("retailer"));
                    intent.putExtra("associate_retailer", getIntent().getSerializableExtra("associate_retailer"));
                    intent.putExtra("associate_name", getIntent().getSerializableExtra("associate_name"));
                    intent.putExtra("associate_address", getIntent().getSerializableExtra("associate_address"));


                }
                startActivity(intent);
            }
        }
    };

    /**
     * Reloads SKUs from the local database when the "RetailerSKUService" broadcast arrives. The
     * receiver is registered in onCreate and unregistered in onDestroy.
     */
    private final BroadcastReceiver skuReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (dataStore != null) {
                loadSkusFromDb();
            }
        }
    };

    /**
     * Runs synchronously on the calling thread. hasTimeoutError is reset before the fetch, so the
     * flag reflects only this fetch. An empty result sets loadState to 1, which keeps the filter
     * menu blocked.
     */
    public void loadSkusFromDb() {

        SQLiteDataSource dataSource = SQLiteDataSource.getInstance(new MySQLiteHelper(getApplicationContext()));
        products = null;

        DBManager.hasTimeoutError = false;
        boolean notified = false;
        products = dataSource.fetchRSKU(Utils.getInstance().getDistributorIdSqlList(retailer), "");

        if (products.size() > 0) {
            HashSet createdSet = new HashSet();
            products.removeIf(new ProductNotInSetPredicate(createdSet));
            loadState = 0;
            populateProducts(products);
            notified = true;
        } else {
            loadState = 1;
        }

        // Line items are appended to filteredItems without clearing it. Those with a negative MOP
        // are skipped.
        for (Product item : products) {
            ProductLineItem productLineItem = new ProductLineItem(item);

            productLineItem.setPrice(item.getMop());
            productLineItem.setBaseprice(item.getBaseprice());
            productLineItem.setDiscount("0.0");
            productLineItem.setQuantity(0.0);
            if (item.getMop() >= 0.00)
                filteredItems.add(productLineItem);

        }
        Message msg = Message.obtain();
        // Only one message is shown, checked in order: offline with nothing loaded, a timeout,
        // then loaded rows that produced no items.
        if (filteredItems != null && filteredItems.size() <= 0 && notified == false && !DBManager.isNetworkConnected(this)) {

            msg.obj = getString(R.string.unable_to_load_data_please_check_your_internet_connection);
            toastHandler.sendMessage(msg);
        } else if (filteredItems != null && filteredItems.size() <= 0 && DBManager.hasTimeoutError) {
            msg.obj = getString(R.string.you_are_in_poor_internet_zone_please_try_again_later);
            toastHandler.sendMessage(msg);
        } else
            if (filteredItems != null && filteredItems.size() <= 0 && notified) {
                msg.obj = getString(R.string.no_data_available);
                toastHandler.sendMessage(msg);
            }
        if (filteredItems != null && filteredItems.size() > 0)
            Collections.sort(filteredItems, new Comparator() {
                @Override
                public int compare(Object obj, Object obj2) {
                    return FunctionHolder.compareItemDescription((ProductLineItem) obj2, ((ProductLineItem) obj).getProduct().getDescription());
                }
            });
    }


    public void updateEmptyView(ArrayList<ProductLineItem> filteredItems) {
        if (filteredItems.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }


    /**
     * Work runs on the UI thread. App type "1" keeps only products with MOP above zero and takes
     * the base price from the product. Other types keep MOP of zero or more and use MOP as the
     * base price.
     */
    public void populateProducts(final ArrayList<Product> fetched1) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.GONE);
                progressText.setVisibility(View.GONE);

                ArrayList<ProductLineItem> localData = new ArrayList<>();

                for (Product prod : fetched1) {
                    ProductLineItem productLineItem;
                    if (AppController.getAppType().equals("1")) {
                        productLineItem = new ProductLineItem(prod);
                        productLineItem.setPrice(prod.getMop());
                        productLineItem.setBaseprice(prod.getBaseprice());
                        productLineItem.setDiscount("0.0");
                        productLineItem.setQuantity(0.0);
                        if (prod.getMop() > 0.00)
                            localData.add(productLineItem);

                    } else {
                        productLineItem = new ProductLineItem(prod);
                        productLineItem.setPrice(prod.getMop());
                        productLineItem.setBaseprice(prod.getMop());
                        productLineItem.setDiscount("0.0");
                        productLineItem.setQuantity(0.0);
                        if (prod.getMop() >= 0.00)
                            localData.add(productLineItem);

                    }

                }


                if (localData.size() > 0) {
                    Collections.sort(localData, new Comparator() {
                        @Override
                        public int compare(Object obj, Object obj2) {
                            return FunctionHolder.compareItemDescription((ProductLineItem) obj2, ((ProductLineItem) obj).getProduct().getDescription());
                        }
                    });
                }
                // allItems is cleared and refilled here. The adapter built in
                // initProductAdapter holds this same list.
                allItems.clear();
                allItems.addAll(localData);

                if (ListUtils.isNullOrEmpty(localData)) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    // The first batch has no adapter yet, so product groups are requested with
                    // productHandler. Later batches replace the adapter's items with only this
                    // batch.
                    if (productAdapter == null) {
                        DBManagerKotlin.Companion.getSkuProductGroup(LogSales_ProductListActivity.this, productHandler);

                    } else {
                        productAdapter.setItems(localData);
                        productAdapter.notifyDataSetChanged();
                    }
                }
            }
        });


    }

    public void showFilterDialog() {
        filterDialog = new Dialog(this);
        filterDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        // Feature 1 is Window.FEATURE_NO_TITLE. It must be requested before setContentView, or the
        // call throws.
        filterDialog.requestWindowFeature(1);
        filterDialog.setContentView(R.layout.dialog_filter_category_saleslog);
        // -1 is MATCH_PARENT, so the dialog fills the screen in both directions.
        filterDialog.getWindow().setLayout(-1, -1);
        final ImageButton closeButton = (ImageButton) filterDialog.findViewById(R.id.ib_create_cancel);
        RelativeLayout titleLayout = (RelativeLayout) filterDialog.findViewById(R.id.rl_dialog_title);
        final Button applyButton = (Button) filterDialog.findViewById(R.id.btn_applyFilters);
        Button clearButton = (Button) filterDialog.findViewById(R.id.btn_clearAllFilters);
        categoryRecyclerView = (RecyclerView) filterDialog.findViewById(R.id.rvSkuCategory);
        brandRecyclerView = (RecyclerView) filterDialog.findViewById(R.id.rvSkuBrand);
        final LinearLayout customContainer = (LinearLayout) filterDialog.findViewById(R.id.llSKUFilterCustom);

        brandFilterView = filterDialog.findViewById(R.id.Brand);
        categoryFilterView = filterDialog.findViewById(R.id.tv_productCategory);

        AppCompatTextView tvCountCategories = filterDialog.findViewById(R.id.tvCountCategories);
        brandCountView = filterDialog.findViewById(R.id.tvCountBrands);

        if (selectedCategoryIds.size() == 0) {
            tvCountCategories.setVisibility(View.GONE);
        } else {
            tvCountCategories.setVisibility(View.VISIBLE);
            tvCountCategories.setText("" + selectedCategoryIds.size());
        }

        if (selectedBrandIds.size() == 0) {
            brandCountView.setVisibility(View.GONE);
        } else {
            brandCountView.setVisibility(View.VISIBLE);
            brandCountView.setText("" + selectedBrandIds.size());
        }

        // Horizontal grids get ceil(n / 3) rows, e.g. 7 categories give 3 rows of up to 3 columns.
        StaggeredGridLayoutManager catlayoutManager = new StaggeredGridLayoutManager((int) Math.ceil(categories.size() / 3f), StaggeredGridLayoutManager.HORIZONTAL);
        StaggeredGridLayoutManager brandLayoutManager = new StaggeredGridLayoutManager((int) Math.ceil(brands.size() / 3f), StaggeredGridLayoutManager.HORIZONTAL);
        categoryRecyclerView.setLayoutManager(catlayoutManager);
        brandRecyclerView.setLayoutManager(brandLayoutManager);

        if (brands.size() == 0) {
            brandFilterView.setVisibility(View.GONE);
        }
        if (categories.size() == 0) {
            categoryFilterView.setVisibility(View.GONE);
        }


        categoryFilterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (categoryRecyclerView.getVisibility() == View.VISIBLE) {
                    categoryRecyclerView.setVisibility(View.GONE);
                    categoryFilterView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down_black, 0);
                } else {
                    categoryRecyclerView.setVisibility(View.VISIBLE);
                    categoryFilterView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_black_up, 0);
                }
            }
        });
        brandFilterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (brandRecyclerView.getVisibility() == View.VISIBLE) {
                    brandRecyclerView.setVisibility(View.GONE);
                    brandFilterView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down_black, 0);
                } else {
                    brandRecyclerView.setVisibility(View.VISIBLE);
                    brandFilterView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_black_up, 0);
                }
            }
        });


        // Selection flags are reset from the last applied id lists each time the dialog opens.
        // Toggles made before an earlier close without Apply are therefore discarded.
        for (SkuCategory obj : categories) {
            if (selectedCategoryIds.contains("" + obj.getId())) {
                obj.setSelected(true);
            } else
                obj.setSelected(false);
        }
        for (BrandsBean obj : brands) {
            if (selectedBrandIds.contains("" + obj.getId())) {
                obj.setSelected(true);
            } else
                obj.setSelected(false);
        }
        categoryAdapter = new ActivityHost2<>(this, categories, null, 2, tvCountCategories, categoryRecyclerView);
        categoryRecyclerView.setAdapter(categoryAdapter);


        // Brands are sorted by name, ignoring case, before the adapter is built, so list positions
        // follow this order.
        Collections.sort(brands, new Comparator<BrandsBean>() {
            @Override
            public int compare(BrandsBean brandsBean, BrandsBean t1) {
                return brandsBean.getName().compareToIgnoreCase(t1.getName());
            }
        });

        brandAdapter = new BrandFilterAdapter(this, brands);
        brandRecyclerView.setAdapter(brandAdapter);
        categoryAdapter.setClickListener(this);


        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadState = 0;
                filterDialog.dismiss();
            }
        });

        titleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadState = 0;
                filterDialog.dismiss();

            }
        });

        // Remove custom filters not commited


        HashMap<String, ArrayList<SkuCustomOptions>> committedData = new HashMap<>();
        // Keeps only committed options, so selections toggled but never applied are dropped when
        // the dialog reopens. Committed options that Clear soft-deleted are restored to selected,
        // which undoes a Clear that was not followed by Apply.
        for (Object obj : customFilterOptions.keySet()) {
            ArrayList<SkuCustomOptions> innerData = new ArrayList<>();
            for (SkuCustomOptions options : customFilterOptions.get(obj)) {
                if (options.isCommited()) {
                    if (options.isSoftDeleted()) {
                        options.setSoftDeleted(false);
                        options.setSelected(true);
                    }
                    innerData.add(options);
                }
            }
            if (innerData.size() > 0)
                committedData.put((String) obj, innerData);
        }
        customFilterOptions = committedData;


        // Loop through the Custom Fields
        for (int i = 0; i < customQuestions.size(); i++) {
            CustomQuestionModel question = customQuestions.get(i);

            if (question.getField_type().equalsIgnoreCase(Custom_Field_Types.radio)
                    || question.getField_type().equalsIgnoreCase(Custom_Field_Types.checkbox)
                    || question.getField_type().equalsIgnoreCase(Custom_Field_Types.select)) {
                ArrayList<String> values = new ArrayList<>();
                if (question.getField_type().equalsIgnoreCase(Custom_Field_Types.radio)
                        || question.getField_type().equalsIgnoreCase(Custom_Field_Types.checkbox)
                        || question.getField_type().equalsIgnoreCase(Custom_Field_Types.select)) {
                    try {
                        // Options are expected as a JSON array of strings. A parse error is
                        // printed and leaves the values empty, so no row is added for that
                        // question.
                        JSONArray jsonArray = new JSONArray(question.getOptions());
                        for (int j = 0; j < jsonArray.length(); j++) {
                            values.add(jsonArray.getString(j));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (question.getField_type().equalsIgnoreCase(Custom_Field_Types.date)) {
                    values.add(getString(R.string.no_activity_start_date));
                    values.add(getString(R.string.no_activity_end_date));
                }

                if (values.size() > 0) {
                    // Inflate the Row Element
                    LayoutInflater layoutInflator = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View mView = layoutInflator.inflate(R.layout.custom_filter_row, null);

                    // Name & Count
                    final AppCompatTextView tv_custom_name = mView.findViewById(R.id.tv_custom_name);
                    final AppCompatTextView tv_custom_count = mView.findViewById(R.id.tv_custom_count);
                    final RecyclerView customRecyclerView = mView.findViewById(R.id.rvCustom);

                    // View ids are offset from the question id so the Clear button can find a
                    // label's count and list with findViewById. Map keys must therefore be numeric
                    // strings; otherwise Integer.parseInt throws there.
                    tv_custom_count.setId(question.getId() + 10000);
                    customRecyclerView.setId(question.getId() + 11000);
                    tv_custom_name.setText(question.getField_name());
                    customContainer.addView(mView);

                    ArrayList<SkuCustomOptions> selectedList = new ArrayList<>();

                    if (customFilterOptions.keySet().size() > 0) {
                        if (customFilterOptions.keySet().contains("" + question.getId())) {
                            for (SkuCustomOptions options : customFilterOptions.get("" + question.getId())) {
                                selectedList.add(options);
                            }
                            if (selectedList.size() > 0) {
                                tv_custom_count.setVisibility(View.VISIBLE);
                                tv_custom_count.setText("" + selectedList.size());
                            }
                        }
                    }

                    final ArrayList<SkuCustomOptions> optionItems = new ArrayList<>();
                    tv_custom_name.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (customRecyclerView.getVisibility() == View.VISIBLE) {
                                customRecyclerView.setVisibility(View.GONE);
                                tv_custom_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down_black, 0);
                            } else {
                                customRecyclerView.setVisibility(View.VISIBLE);
                                tv_custom_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_black_up, 0);
                            }

                        }
                    });


                    // Options already committed for this question come first. Each declared value
                    // not yet present is then appended as an unselected option. Date options match
                    // by contains because a stored date name holds more than the bare value.
                    optionItems.addAll(selectedList);

                    for (int k = 0; k < values.size(); k++) {
                        boolean elementPresent = false;
                        for (int j = 0; j < optionItems.size(); j++) {
                            if (optionItems.get(j).getFieldType().equalsIgnoreCase(Custom_Field_Types.date) ?
                                    optionItems.get(j).getName().contains(values.get(k)) : optionItems.get(j).getName().equals(values.get(k))) {
                                elementPresent = true;
                                break;
                            }
                        }

                        if (!elementPresent)
                            optionItems.add(new SkuCustomOptions(values.get(k), false, "" + question.getId(), question.getField_type(), false, false));
                    }
                    ActivityHost2 newAdapter;
                    if (question.getField_type().equalsIgnoreCase(Custom_Field_Types.date)) {
                        // Date rows must list the start option before the end option. If End comes
                        // first, e.g. [End, Start], add(0, Start) gives [Start, End, Start],
                        // add(1, End) gives [Start, End, End, Start], and the two remove(2) calls
                        // leave [Start, End]. This assumes at least two options.
                        if (optionItems.get(0).getName().contains("End")) {
                            SkuCustomOptions obj = optionItems.get(0);
                            optionItems.add(0, optionItems.get(1));
                            optionItems.add(1, obj);
                            optionItems.remove(2);
                            optionItems.remove(2);
                        }
                        newAdapter = new ActivityHost2<>(this, optionItems, null, 15, tv_custom_count, customRecyclerView);
                        customRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL));

                    } else {
                        newAdapter = new ActivityHost2<>(this, optionItems, null, 14, tv_custom_count, customRecyclerView);
                        customRecyclerView.setLayoutManager(new StaggeredGridLayoutManager((int) Math.ceil(optionItems.size() / 3f), StaggeredGridLayoutManager.HORIZONTAL));
                    }

                    newAdapter.setClickListener(this);
                    customRecyclerView.setAdapter(newAdapter);
                }
            }

        }


        // Applied ids are rebuilt from the selection flags. Mode 5 makes applyFilters rebuild the
        // list off the UI thread. The non-cancelable progress dialog is handed to that thread.
        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clear the previous Lists
                selectedCategoryIds.clear();
                selectedBrandIds.clear();
                selectedCategoryQuery = "";
                selectedBrandQuery = "";
                for (SkuCategory obj : categories) {
                    if (obj.isSelected())
                        selectedCategoryIds.add("" + obj.getId());
                }

                for (BrandsBean obj : brands) {
                    if (obj.isSelected()) {
                        selectedBrandIds.add("" + obj.getId());
                    }
                }

                final ProgressDialog lastDialog = ProgressDialog.show(LogSales_ProductListActivity.this, null,
                        getString(R.string.dialog_message_loading), true, false);

                filterMode = 5;


                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                        applyFilters(LogSales_ProductListActivity.this, filterMode, lastDialog);
                    }
                }).start();


                filterDialog.dismiss();
                loadState = 0;
            }
        });


        // Clear only deselects and soft-deletes. Nothing is committed until Apply. The indicator
        // still reflects the last applied ids, because those lists are not cleared here.
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Deselect and soft-delete every custom option
                for (String obj : customFilterOptions.keySet()) {
                    for (SkuCustomOptions options : customFilterOptions.get(obj)) {
                        options.setSelected(false);
                        options.setSoftDeleted(true);
                    }
                    AppCompatTextView tv_custom_count = filterDialog.findViewById(Integer.parseInt(obj) + 10000);
                    tv_custom_count.setText("0");
                    tv_custom_count.setVisibility(View.GONE);

                    RecyclerView rvCustom = filterDialog.findViewById(Integer.parseInt(obj) + 11000);
                    ActivityHost2 tmpAdapter = (ActivityHost2) rvCustom.getAdapter();
                    tmpAdapter.notifyDataSetChanged();

                }
                for (SkuCategory obj : categories) {
                    obj.setSelected(false);
                }
                for (BrandsBean obj : brands) {
                    obj.setSelected(false);
                }

                tvCountCategories.setText("0");
                tvCountCategories.setVisibility(View.GONE);
                brandCountView.setText("0");
                brandCountView.setVisibility(View.GONE);

                if (selectedCategoryIds.size() > 0 || selectedBrandIds.size() > 0 || filterMode == 3 || customFilterOptions.size() > 0) {
                    filterIndicator.setVisibility(View.VISIBLE);
                    Utils.getInstance().startPulseAnimation(filterIndicator);
                } else {
                    filterIndicator.setVisibility(View.GONE);
                }

                if (categoryAdapter != null)
                    categoryAdapter.notifyDataSetChanged();
                if (brandAdapter != null)
                    brandAdapter.notifyDataSetChanged();
            }
        });

        filterDialog.setOnDismissListener(
                new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        loadState = 0;
                    }
                });

        filterDialog.setOnDismissListener(
                new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        loadState = 0;
                    }
                });

        filterDialog.show();

        // loadState 1 while the dialog is open stops the filter menu from opening a second dialog.
        // Closing or dismissing resets it to 0.
        loadState = 1;
    }

    /**
     * Type 6 is a category tap and type 7 a custom option tap. A list whose first element is
     * "dateDialog" only ever selects, so it must be non-empty. Count badge text must parse as an
     * integer.
     */
    @Override
    public void onItemClick(int position, Object obj, View view, int type, ArrayList list, final AppCompatTextView countView, RecyclerView recyclerView) {
        ActivityHost2 tmpAdapter = (ActivityHost2) recyclerView.getAdapter();

        // If clicking a Category
        if (type == 6) {

            final SkuCategory obj1 = (SkuCategory) obj;


            if (obj1.isSelected()) {
                obj1.setSelected(false);
                if (countView.getText().toString().equalsIgnoreCase("1")) {
                    countView.setText("0");
                    countView.setVisibility(View.GONE);
                } else
                    SharedAdapters.setTextWithPrefix(Integer.parseInt(countView.getText().toString()) - 1, "", countView);
                if (categoryAdapter != null)
                    categoryAdapter.notifyItemChanged(position);

            } else {
                obj1.setSelected(true);
                if (countView.getVisibility() == View.GONE)
                    countView.setVisibility(View.VISIBLE);
                SharedAdapters.setTextWithPrefix(Integer.parseInt(countView.getText().toString()) + 1, "", countView);
                if (categoryAdapter != null)
                    categoryAdapter.notifyItemChanged(position);

            }
        } else if (type == 7) {
            final SkuCustomOptions skuCustomOptions = (SkuCustomOptions) obj;

            if (list != null && list.get(0).equals("dateDialog")) {
                if (!skuCustomOptions.isSelected()) {
                    selectCustomOption(skuCustomOptions, countView, tmpAdapter, position);
                }
            } else {
                if (skuCustomOptions.isSelected()) {
                    skuCustomOptions.setSelected(false);
                    skuCustomOptions.setSoftDeleted(true);

                    if (countView.getText().toString().equalsIgnoreCase("1")) {
                        countView.setText("0");
                        countView.setVisibility(View.GONE);
                    } else
                        SharedAdapters.setTextWithPrefix(Integer.parseInt(countView.getText().toString()) - 1, "", countView);

                    if (tmpAdapter != null)
                        tmpAdapter.notifyItemChanged(position);

                } else {
                    selectCustomOption(skuCustomOptions, countView, tmpAdapter, position);
                }
            }


        }
    }

    /**
     * Received products replace the current list and are shown. An empty result leaves the list as
     * it was and shows a no-data message.
     */
    @Override
    public void notifyData(ArrayList<Product> fetched) {
        if (fetched.size() > 0) {
            HashSet createdSet = new HashSet();
            fetched.removeIf(new ProductNotInSetPredicate(createdSet));

            products = fetched;
            populateProducts(fetched);
        } else
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Utils.getInstance().showMessage(LogSales_ProductListActivity.this, getString(R.string.toastNoData));
                    progressBar.setVisibility(View.GONE);
                    progressText.setVisibility(View.GONE);
                }
            });
    }


    @Override
    public void notifyDataPasser(ArrayList<CustomQuestionModel> data) {
        customQuestions = data;
    }

    @Override
    public void notifyDataPasser1(final ArrayList<SkuCategory> categoryList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // An empty category list keeps the categories already held.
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
    public void notifyDataPasser2(final ArrayList<BrandsBean> brandList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // An empty brand list keeps the brands already held.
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

    @Override
    public void notifyFailure(ArrayList<Product> fetched) {
        if (fetched.size() > 0) {
            products = fetched;
            populateProducts(fetched);
            Utils.getInstance().showMessage(LogSales_ProductListActivity.this, getString(R.string.toastError_sku_sr));

        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Utils.getInstance().showMessage(LogSales_ProductListActivity.this, getString(R.string.toastError_sku_sr));
                    progressBar.setVisibility(View.GONE);
                    progressText.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public void notifyFailurePasser(ArrayList<CustomQuestionModel> data) {
        this.customQuestions = data;
    }

    @Override
    public void notifyFailurePasser1(ArrayList<SkuCategory> categoryList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Utils.getInstance().showMessage(LogSales_ProductListActivity.this, getString(R.string.toastError_SKU_Category));
            }
        });


    }

    @Override
    public void notifyFailurePasser2(ArrayList<BrandsBean> brandList) {
        // The message is shown on the calling thread, not posted through runOnUiThread as in the
        // other failure callbacks.
        Utils.getInstance().showMessage(LogSales_ProductListActivity.this, getString(R.string.toastError_SKU_Brand));


    }

    @Override
    public void notifyLowNetwork(ArrayList<Product> fetched) {
        if (fetched.size() > 0) {
            products = fetched;
            populateProducts(fetched);
            Utils.getInstance().showMessage(LogSales_ProductListActivity.this, getString(R.string.toastNoNetwork_sku_sr));

        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Utils.getInstance().showMessage(LogSales_ProductListActivity.this, getString(R.string.toastNoNetwork_sku_sr));
                    progressBar.setVisibility(View.GONE);
                    progressText.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public void notifyLowNetworkPasser(ArrayList<CustomQuestionModel> data) {
        this.customQuestions = data;
    }

    @Override
    public void notifyLowNetworkPasser1(ArrayList<SkuCategory> categoryList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                Utils.getInstance().showMessage(LogSales_ProductListActivity.this, getString(R.string.toastNoNetwork));
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);

        if (result != null && result.getContents() != null) {
            String cleanResult = result.getContents();
            searchView.clearFocus();

            // The configured pattern extracts the searchable code from the scanned value
            cleanResult = cleanResult.trim();

            // With a configured pattern, capture group 1 of the first match becomes the query.
            // Without a match, the trimmed scan is used. A pattern that does not compile, or has
            // no group 1, throws; the catch then falls back to the trimmed scan.
            if (!scanPattern.isEmpty()) {
                try {
                    Pattern pattern = Pattern.compile(this.scanPattern);
                    Matcher matcher = pattern.matcher(cleanResult);

                    if (matcher.find()) {
                        cleanResult = matcher.group(1);
                        // setQuery with submit true triggers onQueryTextSubmit, which runs the
                        // search.
                        searchView.setQuery("" + cleanResult, true);
                    } else {
                        searchView.setQuery(cleanResult, true);
                    }
                } catch (Exception e) {
                    searchView.setQuery(cleanResult, true);
                }
            } else {
                searchView.setQuery(cleanResult, true);
            }
        }

        if (productAdapter != null && data != null) {

            // A returned product_item carries an edited quantity back into the adapter. It is
            // applied only when the adapter exists.
            if (data.getSerializableExtra("product_item") != null) {
                ProductLineItem productLineItem = (ProductLineItem) data.getSerializableExtra("product_item");
                productAdapter.refreshEditQuantity(productLineItem);
            }

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Utils.getInstance();

    }

    /**
     * dataStore must be set before scanPattern is read and before a SKU broadcast can trigger a
     * reload. loadState 1 blocks the filter menu while SKUs are fetched.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.getInstance();
        setContentView(R.layout.view_saleslog_new);
        dataStore = DataStoreManager.Companion.getInstance(this, "PreferencesBeatRoute");
        DBManagerKotlin.Companion.getCustomFieldsData(this, "sku");
        initToolBar(this, getString(R.string.text_activity_sales_log), null, 0, 0);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        permissionManager = new PermissionRequester(this);
        dataSource = SQLiteDataSource.getInstance(new MySQLiteHelper(this));
        itemsCountView = (TextView) findViewById(R.id.tvItems);
        itemsCountView.setText(getString(R.string.qty) + "0 ");

        valueView = (TextView) findViewById(R.id.tvValue);
        TextView valueText = (TextView) findViewById(R.id.tvValueText);
        valueText.setText(Utils.getInstance().getValueLabel(this));
        valueView.setText("0.0");

        bottomLayout = (RelativeLayout) findViewById(R.id.relBottom);
        orderListView = findViewById(R.id.lvOrderList);
        emptyView = findViewById(R.id.tv_empty);
        progressBar = findViewById(R.id.pbar);
        progressText = findViewById(R.id.progress_text);


        bottomLayout.setOnClickListener(proceedClickListener);
        if (getIntent() != null)
            retailer = (Retailer) getIntent().getSerializableExtra("retailer");
        String
                orderType = "";
        if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("ordertype"))) {
            orderType = getIntent().getStringExtra("ordertype");
        }

        // Set the correct id in each of the UI Elements
        searchView = (SearchView) findViewById(R.id.mbutton_search);
        searchView.setIconified(false);
        searchView.setIconifiedByDefault(false);
        scanBarView = findViewById(R.id.mScanbar);

        // The scan button is shown only when a scan pattern is configured.
        scanPattern = dataStore.getString(PreferenceKeys.regexSkuErpIdKey, "").toString();
        if (!scanPattern.isEmpty()) {
            scanBarView.setVisibility(View.VISIBLE);
        }

        searchView.findViewById(R.id.search_plate).setBackgroundColor(Color.parseColor("#ffffff"));
        // The hint is wrapped in a font tag so Html renders it in light grey.
        searchView.setQueryHint(Html.fromHtml(AppHelpers2.newBuilderFrom("<font color = #cccccc >")
                .append(getString(R.string.search_for_products)).append("</font>").toString()));
        searchView.clearFocus();

        scanBarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                permissionManager.requestPermissions(PERMISSION_CAMERA);
            }
        });
        // Reload the SKUs when the retailer SKU service broadcasts
        LocalBroadcastManager.getInstance(LogSales_ProductListActivity.this).registerReceiver(skuReceiver, new IntentFilter("RetailerSKUService"));
        progressText.setVisibility(View.VISIBLE);
        progressText.setText(getResources().getString(R.string.fetching_all_sku));
        progressBar.setVisibility(View.VISIBLE);
        loadState = 1;


        new LogSalesSyncThread(this).start();


        // Categories and brands are requested only while their lists are empty. They arrive
        // through the data passer callbacks.
        if (categories.size() <= 0) {
            new Thread(new ProductCategoryLoader(LogSales_ProductListActivity.this)).start();
        }

        if (brands.size() <= 0)
            DBManagerKotlin.Companion.getBrandsList(this);

        //Handling Search
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {

                // Searches are ignored until the adapter exists. Queries are lowercased. App type
                // "1" searches without retailer and distributor ids.
                if (productAdapter != null) {
                    System.out.println("7777 query text submit called");
                    if (s.length() > 0) {
                        searchQuery = s.toLowerCase();
                    } else {
                        searchQuery = "";
                    }

                    if (AppController.getAppType().equalsIgnoreCase("1"))
                        productAdapter.saveGroupImage(searchQuery, selectedCategoryQuery, selectedBrandQuery, "", "", selectedCustomText, customFilterOptions);
                    else
                        productAdapter.saveGroupImage(searchQuery, selectedCategoryQuery, selectedBrandQuery, retailer.getId(), Utils.getInstance().getDistributorIdSqlList(retailer), selectedCustomText, customFilterOptions);
                }
                return true;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                System.out.println("7777 query text change called" + searchQuery);

                if (productAdapter != null) {
                    if (s.length() > 0) {
                        searchQuery = s.toLowerCase();
                    } else {
                        searchQuery = "";
                    }


                    if (productAdapter != null) {
                        if (AppController.getAppType().equalsIgnoreCase("1"))
                            productAdapter.saveGroupImage(searchQuery, selectedCategoryQuery, selectedBrandQuery, "", "", selectedCustomText, customFilterOptions);
                        else
                            productAdapter.saveGroupImage(searchQuery, selectedCategoryQuery, selectedBrandQuery, retailer.getId(), Utils.getInstance().getDistributorIdSqlList(retailer), selectedCustomText, customFilterOptions);
                    }

                }
                return true;
            }
        });


        searchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Restores the query saved when the search field last lost focus.
                searchView.setQuery(lastSearchQuery, true);
            }
        });

        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean focus) {
                if (!focus) {
                    lastSearchQuery = searchQuery;
                }
            }
        });


        localBroadcastManager = LocalBroadcastManager.getInstance(this.getApplicationContext());
        liveDistanceReceiver = new LogSalesProductListLiveDistanceReceiver(this);
        IntentFilter intentFilter = AppHelpers2.intentFilterFor("liveStrDis");


        localBroadcastManager.registerReceiver(liveDistanceReceiver, intentFilter);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.logsale_category_filter, menu);

        filterMenuItem = menu.findItem(R.id.button_filter_new);
        distanceMenuItem = menu.findItem(R.id.tvStrDistance);
        distanceTextView = distanceMenuItem.getActionView().findViewById(R.id.tv_distanceTool);


        filterIndicator = (CircularTextView) filterMenuItem.getActionView().findViewById(R.id.tv_FiltersIndicator);
        filterIndicator.setSolidColor("#FF0000");
        filterIndicator.setVisibility(View.GONE);


        // The filter dialog opens only while loadState is 0, and only when there is at least one
        // category or brand.
        filterMenuItem.getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loadState == 0) {
                    if (ListUtils.isNullOrEmpty(categories) && ListUtils.isNullOrEmpty(brands)) {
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
    public void onDestroy() {
        super.onDestroy();
        // Both receivers registered in onCreate are unregistered here.
        LocalBroadcastManager.getInstance(LogSales_ProductListActivity.this).unregisterReceiver(skuReceiver);
        localBroadcastManager.unregisterReceiver(liveDistanceReceiver);

    }

    @Override
    public void onPermissionDenied(int i) {
        PermissionHelper.getInstance().handlePermissionDenied(this, i);
    }

    @Override
    public void onPermissionGranted(int i) {
        // The scanner starts only after the camera request made by the scan button is granted.
        if (i == PERMISSION_CAMERA) {
            new IntentIntegrator(this).initiateScan();
        }
    }

    @Override
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
        PermissionHelper.getInstance().onRequestPermissionsResult(this, i, strArr, iArr);
    }

    @Override
    public void update(Observable observable, Object obj) {
        try {
            if (obj instanceof HashMap) {
                HashMap hashMap = (HashMap) obj;
                // The map must carry a Boolean under "getSkuServiceStopped". A missing key causes
                // a NullPointerException, which is caught and logged. Deleting this observer first
                // means the SKU fetch starts only once.
                if (((Boolean) hashMap.get("getSkuServiceStopped")).booleanValue()) {
                    ObservableHub.getInstance().deleteObserver(this);
                    final String appId = AppController.getAppType();
                    if (appId.equals("1")) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

                                DBManagerKotlin.Companion.getSkuList(LogSales_ProductListActivity.this,
                                        null, null,
                                        progressText, false, 0
                                );
                            }
                        }).start();
                    } else if (appId.equals("2")) {

                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

                                String distIds = "";
                                distIds = Utils.getInstance().getDistributorIdSqlList(retailer);

                                String distId = distIds;
                                // A distributor id string of "()" carries no ids, so the
                                // retailer's own distributor_id is used instead.
                                if ("()".equals(distId))
                                    distId = retailer.distributor_id;
                                DBManagerKotlin.Companion.getSkuList(LogSales_ProductListActivity.this,
                                        distId,
                                        null,
                                        progressText, false, 0
                                );
                            }
                        }).start();
                    }
                }
            } else if ((obj instanceof Integer)) {
                if (AppController.getAppType().equals("2")) {
                    if (obj != null) {
                        // Integer updates are progress percentages, shown only for app type "2".
                        // For example, 40 shows the fetching text followed by "40%".
                        final int progressPercent = (int) obj;
                        final String msg = getResources().getString(R.string.fetching_all_sku) + String.valueOf(progressPercent) + '%';
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressText.setText(msg);
                            }
                        });
                    }
                }
            }
        } catch (Exception e) {
            Log.v("Exception", e.getLocalizedMessage());
        }
    }
}
