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

import com.gz.vitalwires.location.LocationActivity;
import com.gz.vitalwires.dao.BrandsBean;
import com.gz.vitalwires.dao.Product;
import com.gz.vitalwires.dao.ProductLineItem;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.dao.SkuCategory;
import com.gz.vitalwires.dao.SkuCustomOptions;
import com.gz.vitalwires.dao.Task;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.db.DBManagerKotlin;
import com.gz.vitalwires.fragment.customviews.CheckboxCustomQuestionView;
import com.gz.vitalwires.fragment.customviews.ImageCustomQuestionView;
import com.gz.vitalwires.fragment.customviews.RadioCustomQuestionView;
import com.gz.vitalwires.fragment.customviews.SingleSelectCustomQuestionView;
import com.gz.vitalwires.model.Response.customfield.CustomQuestionModel;
import com.gz.vitalwires.service.RetailerSKUService;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.sqlite.MySQLiteHelper;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import com.gz.vitalwires.utils.Custom_Field_Types;
import com.gz.vitalwires.utils.RetrofitCancelOberver;
import com.gz.vitalwires.utils.Utils;
import com.gz.vitalwires.utils.UtilsKotlin;
import com.gz.vitalwires.widgets.CircularTextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Observable;
import java.util.Observer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.IntStream;

import org.json.JSONArray;
import org.json.JSONException;

import retrofit2.Call;

import unnamed.AppStrategies;
import unnamed.ActivityHost2;
import unnamed.AppHelpers;
import unnamed.AppHelpers2;
import com.google.zxing.integration.android.IntentIntegrator;
import unnamed.BrandDataListener;
import unnamed.BrandFilterAdapter;
import unnamed.CustomQuestionsLoadedRunnable;
import unnamed.DataNotifier;
import unnamed.DataPasser;
import unnamed.DependentQuestionFilter;
import unnamed.DispatchRunnable;
import unnamed.DuplicateProductFilter;
import unnamed.FunctionHolder;
import unnamed.Helpers;
import unnamed.IdMatchPredicate;
import unnamed.ListReceiver;
import unnamed.ListUtils;
import unnamed.MappingFunction;
import unnamed.ObservableHub;
import unnamed.OrderCart;
import unnamed.PermissionHelper;
import unnamed.PermissionRequester;
import unnamed.PreferenceKeys;
import unnamed.ProductListAdapter3;
import com.google.zxing.integration.android.IntentResult;
import unnamed.SharedAdapters;
import unnamed.SharedFunctions;
import unnamed.SkuCategoryListener;
import unnamed.TaskCallback;
import unnamed.ImageHolder;

/**
 * Lists a retailer's SKUs for taking stock. It loads them from the database or through
 * RetailerSKUService, and filters them by search, category, brand and custom field. It shows
 * per-item custom questions with their dependents, and passes the reported items to
 * TakeStock_ConfirmActivity.
 */
public class TakeStock_ProductListActivity extends LocationActivity implements DataNotifier<Product>, ListReceiver<Product>, BrandDataListener<BrandsBean>, TaskCallback, SkuCategoryListener<SkuCategory>, ActivityHost2.ClickListener, Observer, DataPasser<CustomQuestionModel>, CheckboxCustomQuestionView.CheckboxCallback, RadioCustomQuestionView.OptionSelectionListener, SingleSelectCustomQuestionView.SelectionCallback, ImageCustomQuestionView.ImageUploadListener {
    public ExpandableListView productList;
    TakeStock_ProductListActivity context;
    /**
     * Checked before touching views from callbacks that may arrive after the activity has started
     * finishing.
     */
    public WeakReference<TakeStock_ProductListActivity> activityRef;
    CircularTextView filterIndicator;
    ProductListAdapter3 productAdapter;
    SearchView searchView;
    private ImageView scanButton;
    /**
     * Read from a preference in onCreate; reset mode changes which items Proceed accepts.
     */
    boolean resetStockMode = false;
    DataStoreManager prefsManager;
    String scanPattern = "";
    Retailer retailer;
    private View refreshView;
    /**
     * 5 means apply the category, brand and custom filters; 3 keeps the filter indicator shown
     * after Clear.
     */
    int stockAction;
    private String orderType;
    public String stockType;
    private TextView progressText;
    private PermissionRequester scanLauncher;
    private ProgressBar loadingBar;
    public SmoothProgressBar progressBar;
    private TextView streetText;
    private TextView addressText;
    private Animation slideOutAnim;
    private Animation slideDownAnim;
    private RecyclerView categoryRecycler, brandRecycler;
    private TextView brandLabel, categoryLabel;
    private ActivityHost2 categoryAdapter;
    private BrandFilterAdapter brandAdapter;
    TextView brandCountText;
    public RetrofitCancelOberver cancelObserver;

    private Dialog filterDialog;
    public TextView errorText;
    private LocalBroadcastManager localBroadcastManager;
    private BroadcastReceiver liveStrDisReceiver;
    private ImageCustomQuestionView pendingImageQuestion;
    public static final int DEFAULT_FLAG = 0;
    TextView distanceText;
    private ArrayList<Product> products = new ArrayList<>();
    private MenuItem filterMenuItem;
    String searchQuery = "";
    MenuItem distanceMenuItem;
    /**
     * The query restored when the search icon is tapped.
     */
    private String lastSearchQuery = "";
    private boolean infoBandFetched = false;
    private ArrayList<Product> fetchedProducts = new ArrayList<>();
    TextView emptyText;
    /**
     * Holds the currently loaded or filtered subset, while allLineItems holds every loaded item.
     */
    ArrayList<ProductLineItem> displayItems = new ArrayList<>();
    ArrayList<ProductLineItem> allLineItems = new ArrayList<>();
    private int fetchState = 0; // 0 -> idle; 1 -> loading or filter dialog open

    private ArrayList<SkuCategory> categories = new ArrayList<>();
    ArrayList<String> selectedCategoryIds = new ArrayList<>();
    private ArrayList<BrandsBean> brands = new ArrayList<>();
    ArrayList<String> selectedBrandIds = new ArrayList<>();

    SQLiteDataSource dataSource;

    private Button proceedButton;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 11 is the camera opened in onUploadRequested. Its result carries the image uri
        // in the "MESSAGE" extra.
        if (requestCode == 11 && data != null) {
            if (pendingImageQuestion != null) {
                String uri = data.getStringExtra("MESSAGE");
                pendingImageQuestion.setImageView(uri);
                ProductLineItem item = pendingImageQuestion.getQuestion().getSkuItem();
                // Stores the path on the question in the line item whose id matches the pending
                // view's question.
                for (int i = 0; i < item.getCustomQuestions().size(); i++) {
                    CustomQuestionModel updateQuestion = item.getCustomQuestions().get(i);
                    if (Objects.equals(updateQuestion.getId(), pendingImageQuestion.getQuestion().getId())) {
                        updateQuestion.setPath(uri);
                        break;
                    }
                }
                productAdapter.updateDependentItem(item);
            }
        } else {
            // Any other result is treated as a barcode scan and becomes the search query.
            IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            if (result != null) {
                if(result.getContents() != null) {
                    String value = result.getContents();
                    searchView.clearFocus();
                    value = value.trim();
                    // With a configured pattern, the first capture group of the first match
                    // becomes the query, so the pattern needs at least one group. No match, an
                    // invalid pattern or a pattern without groups falls back to the trimmed raw
                    // value.
                    if (!scanPattern.isEmpty()) {
                        try {
                            Matcher matcher = Pattern.compile(scanPattern).matcher(value);
                            if (matcher.find()) {
                                String regexVal = matcher.group(1);
                                searchView.setQuery(regexVal + "", true);
                            } else {
                                searchView.setQuery(value, true);
                            }
                        } catch (Exception ignored) {
                            searchView.setQuery(value, true);
                        }
                    } else {
                        searchView.setQuery(value, true);
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving with changed quantities asks the user to confirm first; otherwise back behaves
        // normally.
        if (productAdapter != null && productAdapter.quantityChanged) {
            UtilsKotlin.Companion.showAlertDialog(this, getString(R.string.warning_title), getString(R.string.warning_message_stock),
                    getString(R.string.stay), getString(R.string.go_back));
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_take_stock_new);
        prefsManager = DataStoreManager.Companion.getInstance(this, "PreferencesBeatRoute");
        // This preference puts the screen into reset mode.
        resetStockMode = prefsManager.getBoolean(PreferenceKeys.disableReportOptionInStockUpdateKey, false);
        // Requests the "sku" custom fields with this activity as the callback target.
        DBManagerKotlin.Companion.getCustomFieldsData(TakeStock_ProductListActivity.this, "sku");
        cancelObserver = new RetrofitCancelOberver();
        getLifecycle().addObserver(cancelObserver);
        activityRef = new WeakReference<>(TakeStock_ProductListActivity.this);
        scanLauncher = new PermissionRequester(this);
        slideDownAnim = AnimationUtils.loadAnimation(TakeStock_ProductListActivity.this, R.anim.slidedown_in);
        AnimationUtils.loadAnimation(TakeStock_ProductListActivity.this, R.anim.slide_down_title);
        slideOutAnim = AnimationUtils.loadAnimation(TakeStock_ProductListActivity.this, R.anim.slidedown_out);
        // The error banner stays on screen for 5000 ms (5 s) after sliding in, then slides out.
        slideOutAnim.setStartOffset(5000);
        AnimationUtils.loadAnimation(TakeStock_ProductListActivity.this, R.anim.slide_up_title);
        // The slide-down listener chains into the slide-out animation, and the end of the
        // slide-out hides the banner.
        slideDownAnim.setAnimationListener(slideDownListener);
        slideOutAnim.setAnimationListener(slideOutListener);
        loadingBar = findViewById(R.id.pbar);

        progressBar = findViewById(R.id.progressBar);
        progressText = findViewById(R.id.progress_text);
        progressText.setText(getResources().getString(R.string.fetching_all_sku));
        addressText = findViewById(R.id.tvAddress);
        streetText = findViewById(R.id.tvStreet);
        proceedButton = findViewById(R.id.relBottom);
        errorText = findViewById(R.id.txtViewForError);
        errorText.setText(getString(R.string.error_text_info_band_fetch, "Stock"));
        productList = findViewById(R.id.lvOrderList);
        emptyText = findViewById(R.id.tv_empty);

        context = TakeStock_ProductListActivity.this;
        dataSource = SQLiteDataSource.getInstance(new MySQLiteHelper(TakeStock_ProductListActivity.this));

        proceedButton.setOnClickListener(proceedClickListener);
        proceedButton.setText(getResources().getString(R.string.proceed));
        if (getIntent().getExtras() != null) {
            retailer = (Retailer) getIntent().getExtras().getSerializable("customer");

            orderType = getIntent().getExtras().getString("ordertype");
            stockType = getIntent().getExtras().getString("stock_type");

            // Location tracking starts only when the intent has extras; without them the address
            // bar is hidden.
            startFetchingLocation(retailer);
        } else {
            findViewById(R.id.relAddress).setVisibility(View.GONE);
        }
        // "stock_in" gets the add title; any other or missing stock_type gets the update title.
        initToolBar(this, getString(!TextUtils.isEmpty(stockType) && stockType.equalsIgnoreCase("stock_in") ? R.string.title_take_stock_product_list_add : R.string.title_take_stock_product_list_update), null, 0, 0);

        if (retailer != null && retailer.getName() != null) {
            if (retailer.getStreet() != null) {
                addressText.setText(retailer.getName());
                streetText.setText(retailer.getStreet());
            } else {
                addressText.setText(retailer.getName());
            }

        }
        searchView = findViewById(R.id.mbutton_search);

        searchView.setIconified(false);
        searchView.setIconifiedByDefault(false);
        scanButton = findViewById(R.id.mScanbar);
        scanPattern = prefsManager.getString(PreferenceKeys.regexSkuErpIdKey, "").toString();

        // The scan button shows only when a SKU pattern is configured.
        if (!scanPattern.isEmpty()) {
            scanButton.setVisibility(View.VISIBLE);
        }
        searchView.findViewById(R.id.search_plate).setBackgroundColor(Color.parseColor("#ffffff"));
        searchView.setQueryHint(Html.fromHtml(AppHelpers2.newBuilderFrom("<font color = #cccccc >").append(getString(R.string.search_for_products)).append("</font>").toString()));
        scanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                scanLauncher.requestPermissions(102);
            }
        });


        searchView.clearFocus();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                if (productAdapter != null) {
                    System.out.println("7777 query text change called" + searchQuery);
                    if (newText.length() > 0) {
                        // Queries are lowercased before filtering, and an empty query clears the
                        // search.
                        searchQuery = newText.toLowerCase();
                    } else {
                        searchQuery = "";
                    }
                    // Every keystroke reapplies the search together with the current category,
                    // brand and custom filters.
                    productAdapter.saveGroupImage(searchQuery, selectedCategoryFilter, selectedBrandFilter, retailer.getId(), Utils.getInstance().getDistributorIdSqlList(retailer), skuFilterLabels, selectedCustomOptions);
                }
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                if (productAdapter != null) {
                    System.out.println("7777 query text submit called");
                    if (query.length() > 0) {
                        searchQuery = query.toLowerCase();
                    } else {
                        searchQuery = "";
                    }
                    productAdapter.saveGroupImage(searchQuery, selectedCategoryFilter, selectedBrandFilter, retailer.getId(), Utils.getInstance().getDistributorIdSqlList(retailer), skuFilterLabels, selectedCustomOptions);
                }
                return true;
            }
        });
        searchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the search icon restores the query that was active when the field last
                // lost focus.
                searchView.setQuery(lastSearchQuery, true);
            }
        });
        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    lastSearchQuery = searchQuery;
                    System.out.println("7777 focus change called" + hasFocus);
                }
            }
        });

        // The SKU service announces completion with this action, and the receiver then reloads
        // products from the database.
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver, new IntentFilter("RetailerSKUService"));
        fetchSkuData();

        // Categories load on a worker thread, and brands are requested with this activity as the
        // listener.
        if (categories.size() <= 0) {
            Thread dbThread = new Thread(new SkuCategoryLoadRunnable(this));
            dbThread.start();
        }
        if (brands.size() <= 0) {
            DBManagerKotlin.Companion.getBrandsList(TakeStock_ProductListActivity.this);
        }

        refreshView = findViewById(R.id.vRefresh);
        Button button = refreshView.findViewById(R.id.errorButton);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying after a failed load refetches and hides the retry view.
                fetchSkuData();
                refreshView.setVisibility(View.GONE);
            }
        });
        refreshView.setVisibility(View.GONE);
        localBroadcastManager = LocalBroadcastManager.getInstance(getApplicationContext());
        liveStrDisReceiver = new TakeStockDistanceReceiver(this);

        IntentFilter liveStrDis = AppHelpers2.intentFilterFor("liveStrDis");
        localBroadcastManager.registerReceiver(liveStrDisReceiver, liveStrDis);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.logsale_category_filter, menu);
        filterMenuItem = menu.findItem(R.id.button_filter_new);
        distanceMenuItem = menu.findItem(R.id.tvStrDistance);
        distanceText = distanceMenuItem.getActionView().findViewById(R.id.tv_distanceTool);
        filterIndicator = filterMenuItem.getActionView().findViewById(R.id.tv_FiltersIndicator);
        filterIndicator.setSolidColor("#FF0000");
        filterIndicator.setVisibility(View.GONE);
        filterMenuItem.getActionView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The filter opens only while idle (fetchState 0), so not while loading or while a
                // dialog is already open. It also needs at least one category or brand.
                if (fetchState == 0) {
                    if (!(ListUtils.isEmpty(categories) && ListUtils.isEmpty(brands))) {
                        showFilterDialog();
                    } else {
                        showToast(getString(R.string.no_category_no_brand));
                    }
                }
            }
        });
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both receivers and the hub observer are removed so no callback reaches a destroyed
        // activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);
        localBroadcastManager.unregisterReceiver(liveStrDisReceiver);
        ObservableHub.getInstance().deleteObserver(this);
    }

    @Override
    public void onPermissionDenied(int requestCode) {
        PermissionHelper.getInstance().handlePermissionDenied(this, requestCode);
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        if (requestCode == 102) {
            // Request 102 is the scan button's permission request; granting it starts the scanner.
            new IntentIntegrator(this).initiateScan();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (productAdapter != null) {
            productAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onTaskResult(Object result, Task task, ImageHolder status, String message) {
        // The result must be a String.
        String value = (String) result;
        if (productAdapter != null) {
            productAdapter.onImageLoaded(value, task, status);
        }
    }

    Animation.AnimationListener slideDownListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationEnd(Animation animation) {
            errorText.startAnimation(slideOutAnim);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        @Override
        public void onAnimationStart(Animation animation) {

        }
    };

    Animation.AnimationListener slideOutListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationEnd(Animation animation) {
            errorText.setVisibility(View.GONE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        @Override
        public void onAnimationStart(Animation animation) {

        }
    };

    private final BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reloads only after onCreate has set prefsManager.
            if (prefsManager != null) {
                loadProductsFromDb();
            }
        }
    };

    public void fetchSkuData() {
        loadingBar.setVisibility(View.VISIBLE);
        progressText.setVisibility(View.VISIBLE);
        progressText.setText(getResources().getString(R.string.fetching_all_sku));
        fetchState = 1; // Blocks the filter menu while loading
        // Mode "2" loads directly through DBManagerKotlin. Modes "4" and "5" first check how fresh
        // the data is and may start RetailerSKUService.
        if (AppController.getBeatRouteThree().equalsIgnoreCase("2")) {
            new Thread() {
                @Override
                public void run() {
                    Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                    if (AppController.getBeatRouteThree().equals("2")) {
                        // On first run the SKU download may still be going, so this screen
                        // observes the hub and loads in update() once the service reports it has
                        // stopped.
                        if (AppController.getInstance().isFirstRun) {
                            ObservableHub.getInstance().addObserver(TakeStock_ProductListActivity.this);
                        } else {
                            String distributorList = Utils.getInstance().getDistributorIdSqlList(retailer);
                            // Fall back to the retailer's distributor when the id list is empty
                            if ("()".equals(distributorList))
                                distributorList = retailer.distributor_id;
                            DBManagerKotlin.Companion.getSkuList(context, distributorList, null, progressText, false, 0);
                        }
                    }
                }
            }.start();
        } else if (AppController.getBeatRouteThree().equalsIgnoreCase("4") || AppController.getBeatRouteThree().equalsIgnoreCase("5")) {
            new Thread() {
                @Override
                public void run() {
                    Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                    try {
                        // Looper.prepare throws if the thread already has a looper, hence the
                        // check.
                        if (Looper.myLooper() == null) {
                            Looper.prepare();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    SQLiteDataSource dataSource = SQLiteDataSource.getInstance(new MySQLiteHelper(getApplicationContext()));
                    boolean skuJobStarted = false;
                    String getEmail = DataStoreManager.Companion.getInstance(TakeStock_ProductListActivity.this, "PreferencesBeatRoute").getString(PreferenceKeys.emailIdKey, "");
                    String userTimeStamp = SQLiteDataSource.getInstance(new MySQLiteHelper(getApplicationContext())).getUserTimestamp(getEmail, "RetailerSKU");

                    // The SKU list is refreshed from the server when no timestamp exists or the
                    // stored one is from another day. The timestamp must be numeric text, or
                    // parseLong throws.
                    if (TextUtils.isEmpty(userTimeStamp) || !DBManager.isSameDay(Long.parseLong(userTimeStamp))) {
                        // Offline, the toast is shown and the local list is still loaded below,
                        // because skuJobStarted stays false.
                        if (!DBManager.isNetworkConnected(TakeStock_ProductListActivity.this)) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Utils.getInstance().showShortToast(TakeStock_ProductListActivity.this, getString(R.string.not_able_to_load_updated_sku_list));
                                }
                            });
                        } else {
                            Intent intent = new Intent(TakeStock_ProductListActivity.this, RetailerSKUService.class);
                            ArrayList<Retailer> list = new ArrayList<>();
                            list.add(retailer);
                            intent.putExtra("retailer_list", list);
                            intent.putExtra("distributor_list", Utils.getInstance().getDistributorIds(list, true));
                            startService(intent);
                            skuJobStarted = true;
                        }
                    } else if (!dataSource.CheckIsDataAlreadyInDBorNot("RetailerSKU", "distributor_id", retailer.getDistributor_id())) {
                        if (!DBManager.isNetworkConnected(TakeStock_ProductListActivity.this)) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                }
                            });
                        } else {
                            Intent intent = new Intent(TakeStock_ProductListActivity.this, RetailerSKUService.class);
                            ArrayList<Retailer> list = new ArrayList<>();
                            list.add(retailer);
                            intent.putExtra("retailer_list", list);
                            intent.putExtra("distributor_list", Utils.getInstance().getDistributorIds(list, true));
                            startService(intent);
                            skuJobStarted = true;
                        }
                    }

                    // When the service was started, the DB load waits for its "RetailerSKUService"
                    // broadcast. Otherwise local data is loaded right away.
                    if (!skuJobStarted) {
                        loadProductsFromDb();
                    }
                }
            }.start();
        }
    }

    /**
     * Shows the empty view when the given list is empty.
     */
    public void updateEmptyView(ArrayList<ProductLineItem> list) {
        if (list.size() == 0) {
            emptyText.setVisibility(View.VISIBLE);
        } else {
            emptyText.setVisibility(View.GONE);
        }
    }

    private View.OnClickListener proceedClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (v.equals(proceedButton)) {
                if (productAdapter != null) {
                    ArrayList<ProductLineItem> backupItems = productAdapter.getBackupItems();
                    ArrayList<ProductLineItem> tmpItems = new ArrayList<>();
                    // This first pass decides which line items go to the confirm screen. In reset
                    // mode with stock_type "reset_stock", any answered question marks the item
                    // reported even if no quantity was entered.
                    for (ProductLineItem lineItem : backupItems) {
                        for (CustomQuestionModel questions : lineItem.getCustomQuestions()) {
                            if (!TextUtils.isEmpty(questions.getValue())) {
                                if (resetStockMode && "reset_stock".equalsIgnoreCase(stockType)) {
                                    lineItem.setReported(true);
                                }
                            }
                        }
                        if (lineItem.isReported()) {
                                lineItem.getProduct().getMop();
                                // "stock_in" needs a quantity above zero. Other types accept zero
                                // (quantity > -1) outside reset mode. In reset mode an item
                                // qualifies only with at least one answered question.
                                if (!TextUtils.isEmpty(stockType) && stockType.equalsIgnoreCase("stock_in")) {
                                if (lineItem.getQuantity() > 0) {
                                    tmpItems.add(lineItem);
                                }
                                } else {
                                    if (lineItem.getQuantity() > -1 && !resetStockMode) {
                                        tmpItems.add(lineItem);
                                    } else if (resetStockMode) {
                                        for (int i = 0; i < lineItem.getCustomQuestions().size(); i++) {
                                            if (!TextUtils.isEmpty(lineItem.getCustomQuestions().get(i).getValue())) {
                                                tmpItems.add(lineItem);
                                                break;
                                            }
                                        }
                                    }
                                }
                        }
                    }
                    // hasReportedItems is true if any backup item is reported, even when none
                    // passed the quantity rules above. The empty-list check further down covers
                    // that case.
                    for (ProductLineItem lineItem : backupItems) {
                        if (lineItem.isReported()) {
                            hasReportedItems = true;
                            break;
                        } else {
                            hasReportedItems = false;
                        }
                    }

                    if (hasReportedItems) {
                        for (ProductLineItem item : tmpItems) {
                            // Items with no answers at all skip required-question validation; only
                            // partly answered items are checked.
                            if (!item.getCustomQuestions().stream().map(MappingFunction.CUSTOM_VALUE).allMatch(value -> TextUtils.isEmpty((String) value))) {
                                for (CustomQuestionModel question : item.getCustomQuestions()) {
                                    // A required question counts as unanswered when its value is
                                    // empty or "[]" (an empty checkbox selection).
                                    if (question.getIs_required() == 1 &&
                                            (question.getValue().equals("[]") || TextUtils.isEmpty(question.getValue()))) {
                                        question.setValidation(true);
                                        productAdapter.updateDependentItem(item);
                                        // The group key is "Group_" plus group_id for grouped
                                        // products, and the product id otherwise.
                                        String groupID;
                                        if (TextUtils.isEmpty(item.getProduct().getGroup_id())) {
                                            groupID = Helpers.productIdString(item);
                                        } else {
                                            groupID = AppHelpers2.newBuilderFrom("Group_").append(item.getProduct().getGroup_id()).toString();
                                        }
                                        int variantIndex = productAdapter.indexOfVariant(item.getProduct());
                                        int groupIndex = productAdapter.indexOfGroup(groupID);
                                        // Expands the group and scrolls to the variant, or to the
                                        // group row when the variant isn't found.
                                        if(groupIndex != -1) {
                                            productList.expandGroup(groupIndex);
                                            if(variantIndex != -1){
                                                long packedPosition = ExpandableListView.getPackedPositionForChild(groupIndex, variantIndex);
                                                int flatPosition = productList.getFlatListPosition(packedPosition);
                                                productList.setSelection(flatPosition);
                                            } else {
                                                productList.setSelectedGroup(groupIndex);
                                            }
                                        }
                                        // Only the first unanswered required question is flagged
                                        // per tap, and the screen is not left.
                                        return;
                                    }
                                }
                            }
                        }
                    }
                    if (hasReportedItems && !ListUtils.isEmpty(tmpItems)) {
                        // The chosen items reach the confirm screen through OrderCart, not through
                        // the intent extras.
                        OrderCart.setLineItems(tmpItems);
                        Intent intent = new Intent(TakeStock_ProductListActivity.this, TakeStock_ConfirmActivity.class);

                        intent.putExtra("customer", retailer);
                        intent.putExtra("ordertype", orderType);
                        intent.putExtra("fromRetailer", false);
                        intent.putExtra("stock_type", stockType);
                        // infoBandFetched is true only after a successful info band response.
                        intent.putExtra("infoBandFetched", infoBandFetched);
                        // REORDER_TO_FRONT brings an existing confirm screen forward instead of
                        // stacking a second one.
                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        startActivity(intent);
                    } else {
                        Utils.getInstance().showShortToast(TakeStock_ProductListActivity.this, getString(R.string.please_select_product_s_for_the_stock));
                    }
                }
            }
        }

    };
    /**
     * Recomputed on each Proceed tap.
     */
    private boolean hasReportedItems = false;

    final private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Utils.getInstance().showShortToast(TakeStock_ProductListActivity.this, (String) msg.obj);
        }
    };

    @Override
    public void notifyData(ArrayList<Product> fetchedProducts) {
        // Keeps the first product for each id. An empty result only hides progress and shows a
        // toast, and products keeps its old content.
        if (fetchedProducts.size() > 0) {
            HashSet<Integer> productIds = new HashSet<>();
            Iterator<Product> iterator = fetchedProducts.iterator();
            while (iterator.hasNext()) {
                if (!AppStrategies.addUniqueProduct(iterator.next(), productIds)) {
                    iterator.remove();
                }
            }
            if (products.size() > 0) {
                products.clear();
            }
            // products is refilled in place, not replaced.
            products.addAll(fetchedProducts);
            displayProducts(products);
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadingBar.setVisibility(View.GONE);
                    progressText.setVisibility(View.GONE);
                    Utils.getInstance().showShortToast(TakeStock_ProductListActivity.this, getString(R.string.toastNoData));
                }
            });
        }
    }

    @Override
    public void notifyDataPasser(ArrayList<CustomQuestionModel> list) {
        customQuestionModels = list;
    }

    @Override
    public void notifyDataPasser1(ArrayList<SkuCategory> categoryList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // An empty category result keeps the previous list. The list changes on the UI
                // thread, where the filter dialog reads it.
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
                // An empty brand result keeps the previous list.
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
    public void notifyFailure(ArrayList<Product> skuList) {
        // Products returned with the failure are still shown, along with an error toast.
        if (skuList.size() > 0) {
            if (products.size() > 0) {
                products.clear();
            }
            products.addAll(skuList);

            displayProducts(products);

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Utils.getInstance().showShortToast(TakeStock_ProductListActivity.this, getString(R.string.toastError_sku_sr));
                }
            });
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadingBar.setVisibility(View.GONE);
                    progressText.setVisibility(View.GONE);
                    Utils.getInstance().showShortToast(TakeStock_ProductListActivity.this, getString(R.string.toastError_sku_sr));
                }
            });
        }
    }

    @Override
    public void notifyFailurePasser(ArrayList<CustomQuestionModel> list) {
        this.customQuestionModels = list;
    }

    @Override
    public void notifyFailurePasser1(ArrayList<SkuCategory> list) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Utils.getInstance().showShortToast(TakeStock_ProductListActivity.this, getString(R.string.toastError_SKU_Category));
            }
        });
    }

    @Override
    public void notifyFailurePasser2(ArrayList<BrandsBean> list) {
        Utils.getInstance().showShortToast(TakeStock_ProductListActivity.this, getString(R.string.toastError_SKU_Category));
    }

    @Override
    public void notifyLowNetwork(ArrayList<Product> skuList) {
        if (skuList.size() > 0) {
            if (products.size() > 0) {
                products.clear();
            }
            products.addAll(skuList);

            displayProducts(products);

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Utils.getInstance().showShortToast(TakeStock_ProductListActivity.this, getString(R.string.toastNoNetwork_sku_sr));
                }
            });
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadingBar.setVisibility(View.GONE);
                    progressText.setVisibility(View.GONE);
                    // With nothing to show, the retry view appears; its button calls fetchSkuData.
                    refreshView.setVisibility(View.VISIBLE);
                    Utils.getInstance().showShortToast(TakeStock_ProductListActivity.this, getString(R.string.toastNoNetwork_sku_sr));
                }
            });
        }
    }

    @Override
    public void notifyLowNetworkPasser(ArrayList<CustomQuestionModel> list) {
        this.customQuestionModels = list;
    }

    @Override
    public void notifyLowNetworkPasser1(ArrayList<SkuCategory> list) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Utils.getInstance().showShortToast(TakeStock_ProductListActivity.this, getString(R.string.toastNoNetwork));
            }
        });
    }

    /**
     * Pulls Products from db and converts into the display Items
     */
    public void loadProductsFromDb() {
        SQLiteDataSource dataSource = SQLiteDataSource.getInstance(new MySQLiteHelper(getApplicationContext()));
        String distributorIds = Utils.getInstance().getDistributorIdSqlList(retailer);
        ArrayList<Product> productArrayList = dataSource.fetchRSKU(distributorIds, "");
        boolean isSkuLoaded;
        if (productArrayList.size() > 0) {
            isSkuLoaded = true;
            // fetchState goes to 0 only when products exist; an empty database keeps the filter
            // menu blocked.
            fetchState = 0;
            HashSet<Integer> productIds = new HashSet<>();
            // Removes repeats by product id, using productIds as the set of ids already seen.
            productArrayList.removeIf(new DuplicateProductFilter(productIds));
            displayProducts(productArrayList);
        } else {
            fetchState = 1;
            isSkuLoaded = false;
        }

        // displayItems is appended to, not cleared, so a repeat load adds the same products again
        // until sortAndDedupe runs at the end.
        for (Product product : productArrayList) {
            ProductLineItem displayItem = new ProductLineItem(product);
            displayItem.setDiscount("0.0");
            displayItem.setQuantity(0);
            displayItems.add(displayItem);
        }

        // messageHandler was created on the main thread, so the toast shows there even when this
        // runs on a worker thread.
        Message message = Message.obtain();
        // Messages go by priority: offline with nothing loaded first, then a timeout.
        if (displayItems != null && displayItems.size() <= 0 && !isSkuLoaded && !DBManager.isNetworkConnected(TakeStock_ProductListActivity.this)) {
            message.obj = getString(R.string.unable_to_load_data_please_check_your_internet_connection);
            messageHandler.sendMessage(message);
        } else if (displayItems != null && displayItems.size() <= 0 && DBManager.hasTimeoutError) {
            message.obj = getString(R.string.you_are_in_poor_internet_zone_please_try_again_later);
            messageHandler.sendMessage(message);
        } else if (displayItems != null && displayItems.size() <= 0 && isSkuLoaded) {
            message.obj = getString(R.string.no_data_available);
            messageHandler.sendMessage(message);
        }

        if (displayItems != null && displayItems.size() > 0 && activityRef != null
                && !activityRef.get().isFinishing()) {
            ArrayList<ProductLineItem> listLocal = new ArrayList<>();
            listLocal.addAll(displayItems);
            displayItems = sortAndDedupe(listLocal);
        }
    }

    /**
     * Converts the products into line items and loads their product groups.
     *
     * @param productList
     */
    public void displayProducts(ArrayList<Product> productList) {
        if (refreshView != null) {
            refreshView.setVisibility(View.GONE);
        }
        ArrayList<ProductLineItem> items = new ArrayList<>();
        for (Product product : productList) {
            ProductLineItem displayItem = new ProductLineItem(product);
            displayItem.setPrice(product.getPrice());
            displayItem.setDiscount("0.0");
            displayItem.setQuantity(0);
            items.add(displayItem);
        }
        // True once the skuListDate1Key preference holds a nonempty value.
        boolean isSkuInDb = !DataStoreManager.Companion.getInstance(this, "PreferencesBeatRoute").getString(PreferenceKeys.skuListDate1Key, "").isEmpty();
        Message message = Message.obtain();
        if (items != null && items.size() <= 0 && !isSkuInDb && !DBManager.isNetworkConnected(TakeStock_ProductListActivity.this)) {
            message.obj = getString(R.string.unable_to_load_data_please_check_your_internet_connection);
            messageHandler.sendMessage(message);
        } else if (items != null && items.size() <= 0 && DBManager.hasTimeoutError) {
            message.obj = getString(R.string.you_are_in_poor_internet_zone_please_try_again_later);
            messageHandler.sendMessage(message);
        } else if (items != null && items.size() <= 0 && isSkuInDb) {
            message.obj = getString(R.string.no_data_available);
            messageHandler.sendMessage(message);
        }

        if (items != null && items.size() > 0) {
            // FunctionHolder gets item2 first; swapping the operands inverts the sort order.
            Comparator<ProductLineItem> descendingComparator = new Comparator<ProductLineItem>() {
                @Override
                public int compare(ProductLineItem item1, ProductLineItem item2) {
                    return FunctionHolder.compareItemDescription(item2, item1.getProduct().getDescription());
                }
            };
            Collections.sort(items, descendingComparator);
        }
        System.out.println("Product items size" + items.size());

        // allLineItems grows with every call. The adapter built in createProductAdapter wraps this
        // list, so items are added before the product-group request below.
        allLineItems.addAll(items);
        DBManagerKotlin.Companion.getSkuProductGroup(TakeStock_ProductListActivity.this, skuLoadHandler);
    }

    public ArrayList<ProductLineItem> sortAndDedupe(ArrayList<ProductLineItem> listLocal) {
        // Remove duplicates and keep only SKU items
        if (ListUtils.isNotEmpty(listLocal)) {
            // The HashSet removes items that are equal under ProductLineItem.equals and loses
            // their order, so sorting comes last.
            HashSet<ProductLineItem> productLineItemSet = new HashSet<>();
            productLineItemSet.addAll(listLocal);
            listLocal = new ArrayList<>();
            listLocal.addAll(productLineItemSet);
            ArrayList<ProductLineItem> tempList = new ArrayList<>();

            for (int i = 0; i < listLocal.size(); i++) {
                Log.e("checkpoint", "i: " + i);
                // Keeps only products whose actual category is "SKU", in any case.
                if (listLocal.get(i).getProduct().getActualCategory().equalsIgnoreCase("SKU"))
                    tempList.add(listLocal.get(i));
            }

            listLocal.clear();
            listLocal.addAll(tempList);
            Comparator<ProductLineItem> descendingComparator = new Comparator<ProductLineItem>() {
                @Override
                public int compare(ProductLineItem item1, ProductLineItem item2) {
                    return FunctionHolder.compareItemDescription(item2, item1.getProduct().getDescription());
                }
            };
            Collections.sort(listLocal, descendingComparator);
        }
        // Null or empty input is returned unchanged.
        return listLocal;
    }

    @Override
    public void notifyData(ArrayList<Product> infoBandProducts, int status) {
        // Only a successful info band response sets infoBandFetched. The failure and low-network
        // callbacks still show the list with whatever came back.
        infoBandFetched = true;
        this.fetchedProducts = infoBandProducts;
        showLoadedItems();
    }

    @Override
    public void notifyFailure(ArrayList<Product> products, int status) {
        fetchedProducts = products;
        showLoadedItems();
    }

    @Override
    public void notifyLowNetwork(ArrayList<Product> products, int status) {
        fetchedProducts = products;
        showLoadedItems();
    }

    public void showLoadedItems() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (displayItems.size() > 0 && activityRef != null
                        && !activityRef.get().isFinishing()) {
                    ArrayList<ProductLineItem> listLocal = new ArrayList<>();
                    listLocal.addAll(displayItems);
                    displayItems = sortAndDedupe(listLocal);
                }

                progressBar.setVisibility(View.GONE);
                // Info band products go to the adapter only when some came back; otherwise the
                // banner slides in if anything is listed.
                if (fetchedProducts != null && fetchedProducts.size() != 0) {
                    if (productAdapter != null && activityRef.get() != null
                            && !activityRef.get().isFinishing()) {
                        productAdapter.applyInfoBandProducts(fetchedProducts);
                    }
                } else {
                    if (displayItems.size() > 0) {
                        errorText.startAnimation(slideDownAnim);
                        errorText.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    @Override
    public void onOptionSelected(CustomQuestionModel question, String value) {
        // Only parents present in parentValueIndex have dependents, and childIds is null when the
        // chosen value reveals none. The work is posted to the main looper 100 ms later, after the
        // current callback returns.
        if (parentValueIndex.containsKey(question.getId())) {
            Map<String, ArrayList<Integer>> mp = parentValueIndex.get(question.getId());
            ArrayList<Integer> childIds = mp.get(value);
            mainHandler.postDelayed(new DispatchRunnable(TakeStock_ProductListActivity.this,
                    childIds, question, 0), 100);
        }
    }

    @Override
    public void onItemChosen(CustomQuestionModel question, String label) {
        // Clearing the selection removes every dependent of the question.
        if (TextUtils.isEmpty(label)) {
            if (Utils.getInstance().removeDependentQuestions(question, childQuestionIds)){
                productAdapter.updateDependentItem(question.getSkuItem());
            }
        } else if (parentValueIndex.containsKey(question.getId())) {
            Map<String, ArrayList<Integer>> mp = parentValueIndex.get(question.getId());
            ArrayList<Integer> childIds = mp.get(label);
            mainHandler.postDelayed(() -> queueChildQuestionsLater(TakeStock_ProductListActivity.this,
                            childIds, question),
                    100);
        }
    }

    @Override
    public void onUploadRequested(ImageCustomQuestionView imageCustomQuestionView) {
        // The view is kept so the camera result (request 11) can be written back to it.
        this.pendingImageQuestion = imageCustomQuestionView;
        Utils.getInstance().openCamera(TakeStock_ProductListActivity.this, 11, false);
    }

    @Override
    public void onAnswerChanged(CustomQuestionModel question, String value, boolean isChecked) {
        if (!isChecked) {
            Map<String, ArrayList<Integer>> mp = parentValueIndex.get(question.getId());
            // The question's value is a JSON array of ticked labels, e.g. ["A","B"]. Dependents
            // mapped to each listed label are collected and removed through
            // DependentQuestionFilter. If the unticked value has no dependents, nothing changes.
            if (!TextUtils.isEmpty(question.getValue()) && !question.getValue().contains("[]")) {
                if (mp != null && ListUtils.isEmpty(mp.get(value)))
                    return;
                ArrayList<Integer> removeChildIds = new ArrayList<>();
                JSONArray jsonArray;
                try {
                    jsonArray = new JSONArray(question.getValue());
                    for (int i = 0; i < jsonArray.length(); i++) {
                        List<Integer> mpvalues = mp.get((String) jsonArray.get(i));
                        if (mpvalues != null) {
                            removeChildIds.addAll(mpvalues);
                        }
                    }
                    question.getSkuItem().getCustomQuestions().removeIf(new DependentQuestionFilter(removeChildIds, question));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                productAdapter.updateDependentItem(question.getSkuItem());
            } else {
                // An empty or "[]" value means nothing is ticked, so all dependents are removed.
                if (ListUtils.isNotEmpty(question.getSkuItem().getCustomQuestions())) {
                    if (Utils.getInstance().removeDependentQuestions(question, childQuestionIds)) {
                        productAdapter.updateDependentItem(question.getSkuItem());
                    }
                }
            }
        } else {
            // Ticking a value adds its children 100 ms later on the main handler.
            if (parentValueIndex.containsKey(question.getId())) {
                ArrayList<Integer> childIds = parentValueIndex.get(question.getId()).get(value);
                mainHandler.postDelayed(() -> addChildQuestions(childIds, question), 100);
            }
        }
    }

    @Override
    public void onItemClick(int adapterPosition, Object item, View view, int headingType, ArrayList optionalParams,
                              AppCompatTextView countText, RecyclerView rvView) {
        ActivityHost2 adapter = (ActivityHost2) rvView.getAdapter();
        // headingType 6 is a category chip and 7 a custom field option. The counter lives only in
        // its text: "1" becomes "0" and is hidden, any other value is parsed and decremented, so
        // it must hold an integer.
        if (headingType == 6) {
            SkuCategory category = (SkuCategory) item;
            if (category.isSelected()) {
                category.setSelected(false);
                if (countText.getText().toString().equalsIgnoreCase("1")) {
                    countText.setText("0");
                    countText.setVisibility(View.GONE);
                } else {
                    int tempCount = Integer.parseInt(countText.getText().toString()) - 1;

                    SharedAdapters.setTextWithPrefix(tempCount, "", countText);
                }
                if (categoryAdapter != null) {
                    categoryAdapter.notifyItemChanged(adapterPosition);
                }
            } else {
                category.setSelected(true);
                if (countText.getVisibility() == View.GONE) {
                    countText.setVisibility(View.VISIBLE);
                }
                int tempCount = Integer.parseInt(countText.getText().toString()) + 1;
                SharedAdapters.setTextWithPrefix(tempCount, "", countText);
                if (categoryAdapter != null) {
                    categoryAdapter.notifyItemChanged(adapterPosition);
                }
            }
        } else if (headingType == 7) {
            SkuCustomOptions option = (SkuCustomOptions) item;
            // From the date dialog an option is only ever selected, never toggled off.
            if (optionalParams != null && optionalParams.get(0).equals("dateDialog")) {
                if (!(option.isSelected())) {
                    selectCustomOption(option, countText, adapter, adapterPosition);
                }
            } else if (option.isSelected()) {
                option.setSelected(false);
                // Deselection is soft: the option stays in selectedCustomOptions, and reopening
                // the dialog restores it if an earlier Apply had committed it.
                option.setSoftDeleted(true);
                if (countText.getText().toString().equalsIgnoreCase("1")) {
                    countText.setText("0");
                    countText.setVisibility(View.GONE);
                } else {
                    int tempCount = Integer.parseInt(countText.getText().toString()) - 1;
                    SharedAdapters.setTextWithPrefix(tempCount, "", countText);
                }
                if (adapter != null) {
                    adapter.notifyItemChanged(adapterPosition);
                }
            } else {
                selectCustomOption(option, countText, adapter, adapterPosition);

            }
        }
    }

    public void selectCustomOption(SkuCustomOptions option, AppCompatTextView countText, ActivityHost2 adapter, int adapterPosition) {
        option.setSelected(true);
        option.setSoftDeleted(false);
        // Options are grouped by label id, and an option whose name matches one already in the
        // group (ignoring case) is not added again.
        if (selectedCustomOptions.containsKey(option.getLableId())) {
            ArrayList<SkuCustomOptions> optionsList = selectedCustomOptions.get(option.getLableId());
            boolean contains = false;
            for (int i = 0; i < optionsList.size(); i++) {
                if (optionsList.get(i).getName().equalsIgnoreCase(option.getName())) {
                    contains = true;
                    break;
                }
            }
            if (!contains) {
                optionsList.add(option);
                selectedCustomOptions.put(option.getLableId(), optionsList);
            }
        } else {
            ArrayList<SkuCustomOptions> optionsList = new ArrayList<>();
            optionsList.add(option);
            selectedCustomOptions.put(option.getLableId(), optionsList);
        }
        if (countText.getVisibility() == View.GONE) {
            countText.setVisibility(View.VISIBLE);
        }
        int tempCount = Integer.parseInt(countText.getText().toString()) + 1;

        SharedAdapters.setTextWithPrefix(tempCount, "", countText);
        if (adapter != null) {
            adapter.notifyItemChanged(adapterPosition);
        }
    }

    public void fetchInfoBand() {
        // Offline, the list shows at once without info band data. The call is tracked by
        // cancelObserver, which onCreate registered with the lifecycle.
        if (activityRef.get() != null && !activityRef.get().isFinishing()) {
            progressBar.setVisibility(View.VISIBLE);
            if (DBManager.isNetworkConnected(getApplicationContext())) {
                Call responseObjectCall = DBManager.getInfoBandForSKU(context, retailer.getId(), retailer.getDistributor_id(), "take_stock");
                cancelObserver.track(responseObjectCall);
            } else {
                showLoadedItems();
            }
        }
    }

    /**
     * Flips the brand at this position in the sorted brands list and keeps brandCountText in step:
     * "2" becomes "3" on select, and "1" becomes "0" (hidden) on deselect.
     */
    public void toggleBrand(int position) {
        BrandsBean brandedProduct = brands.get(position);
        if (brandedProduct.isSelected()) {
            brandedProduct.setSelected(false);
            brandAdapter.refreshItem(brands, position);

            if (brandCountText.getText().toString().equalsIgnoreCase("1")) {
                brandCountText.setText("0");
                brandCountText.setVisibility(View.GONE);
            } else {
                int tempCount = Integer.parseInt(brandCountText.getText().toString()) - 1;
                brandCountText.setText(tempCount + "");
            }
        } else {
            if (brandCountText.getVisibility() == View.GONE) {
                brandCountText.setVisibility(View.VISIBLE);
            }

            int tempCount = Integer.parseInt(brandCountText.getText().toString()) + 1;
            brandCountText.setText(tempCount + "");
            brandedProduct.setSelected(true);
            brandAdapter.refreshItem(brands, position);

        }
    }

    @Override
    public void update(Observable observable, Object arg) {
        try {
            if (arg instanceof HashMap) {
                // A map with "getSkuServiceStopped" set to true ends observation and loads the SKU
                // list, only in mode "2".
                if (((HashMap<String, Boolean>) arg).get("getSkuServiceStopped")) {
                    ObservableHub.getInstance().deleteObserver(this);
                    if (AppController.getBeatRouteThree().equals("2")) {
                        new Thread((new Runnable() {
                            @Override
                            public void run() {
                                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                                String distributorList = Utils.getInstance().getDistributorIdSqlList(retailer);
                                // Fall back to the retailer's distributor when the id list is empty
                                if ("()".equals(distributorList))
                                    distributorList = retailer.distributor_id;
                                DBManagerKotlin.Companion.getSkuList(context, distributorList, null, progressText, false, 0);
                            }
                        })).start();
                    }
                }
            } else if (arg instanceof Integer) {
                Log.e("checkpoint", "Inerger arg");
                // An Integer is download progress; 40 makes the text end in "40%".
                Integer percent = (Integer) arg;
                if (percent != null) {
                    Log.e("checkpoint", "percent arg!! " + percent);
                    final String msg = getResources().getString(R.string.fetching_all_sku) + String.valueOf(percent) + "%";
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressText.setText(msg);
                        }
                    });
                }
            }
        } catch (Exception e) {
            Log.v("Exception", e.getLocalizedMessage());
        }
    }

    public void showFilterDialog() {
        filterDialog = new Dialog(TakeStock_ProductListActivity.this);

        filterDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        filterDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        filterDialog.setContentView(R.layout.dialog_filter_category_saleslog);
        filterDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        ImageButton cancelButton = filterDialog.findViewById(R.id.ib_create_cancel);

        RelativeLayout cancelLayout = filterDialog.findViewById(R.id.rl_dialog_title);

        Button applyButton = filterDialog.findViewById(R.id.btn_applyFilters);
        Button clearButton = filterDialog.findViewById(R.id.btn_clearAllFilters);

        categoryRecycler = filterDialog.findViewById(R.id.rvSkuCategory);
        brandRecycler = filterDialog.findViewById(R.id.rvSkuBrand);
        LinearLayout layoutToAddForCustomField = filterDialog.findViewById(R.id.llSKUFilterCustom);

        brandLabel = filterDialog.findViewById(R.id.Brand);
        categoryLabel = filterDialog.findViewById(R.id.tv_productCategory);

        AppCompatTextView categoryCounter = filterDialog.findViewById(R.id.tvCountCategories);
        brandCountText = filterDialog.findViewById(R.id.tvCountBrands);

        // Counters show the last applied selection, not changes made in a dialog closed without
        // Apply.
        if (selectedCategoryIds.size() == 0) {
            categoryCounter.setVisibility(View.GONE);
        } else {
            categoryCounter.setVisibility(View.VISIBLE);
            categoryCounter.setText(selectedCategoryIds.size() + "");
        }

        if (selectedBrandIds.size() == 0) {
            brandCountText.setVisibility(View.GONE);
        } else {
            brandCountText.setVisibility(View.VISIBLE);
            brandCountText.setText(selectedBrandIds.size() + "");
        }

        // With HORIZONTAL orientation the span count is the number of rows, ceil(n / 3). For
        // example, 7 categories give 3 rows.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager((int) Math.ceil(categories.size() / 3F), StaggeredGridLayoutManager.HORIZONTAL);
        categoryRecycler.setLayoutManager(layoutManager);
        StaggeredGridLayoutManager layoutManager2 = new StaggeredGridLayoutManager((int) Math.ceil(brands.size() / 3F), StaggeredGridLayoutManager.HORIZONTAL);
        brandRecycler.setLayoutManager(layoutManager2);

        if (brands.size() == 0) {
            brandLabel.setVisibility(View.GONE);
        }
        if (categories.size() == 0) {
            categoryLabel.setVisibility(View.GONE);
        }
        categoryLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View closeFilter) {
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
            public void onClick(View closeFilter) {
                if (brandRecycler.getVisibility() == View.VISIBLE) {
                    brandRecycler.setVisibility(View.GONE);
                    brandLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down_black, 0);
                } else {
                    brandRecycler.setVisibility(View.VISIBLE);
                    brandLabel.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_black_up, 0);
                }
            }
        });

        // Chip state is reset from the applied ids, discarding selections from a dialog that was
        // closed without Apply.
        for (SkuCategory category : categories) {
            if (selectedCategoryIds.contains(category.getId() + "")) {
                category.setSelected(true);
            } else {
                category.setSelected(false);
            }
        }

        for (BrandsBean brand : brands) {
            if (selectedBrandIds.contains(brand.getId() + "")) {
                brand.setSelected(true);
            } else {
                brand.setSelected(false);
            }
        }

        categoryAdapter = new ActivityHost2(TakeStock_ProductListActivity.this, categories, null, 2, categoryCounter, categoryRecycler);
        categoryRecycler.setAdapter(categoryAdapter);
        categoryAdapter.setClickListener(this);

        Comparator<BrandsBean> descendingComparator = new Comparator<BrandsBean>() {
            @Override
            public int compare(BrandsBean item1, BrandsBean item2) {
                return item1.getName().compareToIgnoreCase(item2.getName());
            }
        };
        // Brands sort A to Z ignoring case. The shared list itself is reordered, so positions
        // passed to toggleBrand refer to this order.
        Collections.sort(brands, descendingComparator);

        brandAdapter = new BrandFilterAdapter(TakeStock_ProductListActivity.this, brands);
        brandRecycler.setAdapter(brandAdapter);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View closeFilter) {
                fetchState = 0;
                filterDialog.dismiss();
            }
        });

        cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View closeFilter) {
                fetchState = 0;
                filterDialog.dismiss();
            }
        });

        HashMap<String, ArrayList<SkuCustomOptions>> skuCustomOptionsHashMap = new HashMap<>();

        // Only options committed by a previous Apply survive reopening. A committed option that
        // was deselected but not applied is restored as selected.
        for (String keys : selectedCustomOptions.keySet()) {
            ArrayList<SkuCustomOptions> innerList = new ArrayList<>();
            for (SkuCustomOptions options : selectedCustomOptions.get(keys)) {
                if (options.isCommited()) {
                    if (options.isSoftDeleted()) {
                        options.setSoftDeleted(false);
                        options.setSelected(true);
                    }
                    innerList.add(options);
                }
            }
            if (innerList.size() > 0) {
                skuCustomOptionsHashMap.put(keys, innerList);
            }
        }
        selectedCustomOptions = skuCustomOptionsHashMap;

        for (int i = 0; i < customQuestionModels.size(); i++) {
            CustomQuestionModel question = customQuestionModels.get(i);
            // Only radio, checkbox and select fields appear as filters, with options taken from
            // the JSON array in getOptions(). An unparsable array leaves the field out.
            if (question.getField_type().equalsIgnoreCase(Custom_Field_Types.radio) || question.getField_type().equalsIgnoreCase(Custom_Field_Types.checkbox) || question.getField_type().equalsIgnoreCase(Custom_Field_Types.select)) {
                ArrayList<String> labelNames = new ArrayList<>();
                if (question.getField_type().equalsIgnoreCase(Custom_Field_Types.radio) || question.getField_type().equalsIgnoreCase(Custom_Field_Types.checkbox) || question.getField_type().equalsIgnoreCase(Custom_Field_Types.select)) {
                    JSONArray jArray;
                    try {
                        jArray = new JSONArray(question.getOptions());
                        for (int g = 0; g < jArray.length(); g++) {
                            labelNames.add(jArray.getString(g));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (question.getField_type().equalsIgnoreCase(Custom_Field_Types.date)) {
                    labelNames.add(getString(R.string.no_activity_start_date));
                    labelNames.add(getString(R.string.no_activity_end_date));
                }
                if (labelNames.size() > 0) {
                    LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View nameCountView = inflater.inflate(R.layout.custom_filter_row, null);
                    AppCompatTextView labelName = nameCountView.findViewById(R.id.tv_custom_name);
                    AppCompatTextView labelCount = nameCountView.findViewById(R.id.tv_custom_count);
                    RecyclerView rvCustomOptions = nameCountView.findViewById(R.id.rvCustom);
                    // These ids let Clear find the views by question id: question 25 gets count
                    // view 10025 and option list 11025.
                    labelCount.setId(question.getId() + 10000);
                    rvCustomOptions.setId(question.getId() + 11000);
                    labelName.setText(question.getField_name());
                    layoutToAddForCustomField.addView(nameCountView);
                    ArrayList<SkuCustomOptions> addedOptions = new ArrayList<>();
                    if (selectedCustomOptions.keySet().size() > 0 && selectedCustomOptions.keySet().contains(question.getId() + "")) {
                        for (SkuCustomOptions options : selectedCustomOptions.get(question.getId() + "")) {
                            addedOptions.add(options);
                        }
                        if (addedOptions.size() > 0) {
                            labelCount.setVisibility(View.VISIBLE);
                            labelCount.setText("" + addedOptions.size());
                        }
                    }
                    ArrayList<SkuCustomOptions> options = new ArrayList<>();
                    labelName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View closeFilter) {
                            if (rvCustomOptions.getVisibility() == View.VISIBLE) {
                                rvCustomOptions.setVisibility(View.GONE);
                                labelName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down_black, 0);
                            } else {
                                rvCustomOptions.setVisibility(View.VISIBLE);
                                labelName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_black_up, 0);
                            }
                        }
                    });

                    // Previously selected options come first, then every other label as an
                    // unselected option; a label already present is not repeated.
                    options.addAll(addedOptions);

                    for (int j = 0; j < labelNames.size(); j++) {
                        boolean optionContained = false;
                        for (int k = 0; k < options.size(); k++) {
                            if (options.get(k).getFieldType().equalsIgnoreCase(Custom_Field_Types.date)) {
                                if (options.get(k).getName().contains(labelNames.get(j))) {
                                    optionContained = true;
                                }
                            } else {
                                if (options.get(k).getName().equals(labelNames.get(j))) {
                                    optionContained = true;
                                }
                            }
                        }
                        if (!optionContained) {
                            options.add(new SkuCustomOptions(labelNames.get(j), false, question.getId() + "", question.getField_type(), false, false));
                        }
                    }
                    ActivityHost2 customOptionAdapter;
                    if (question.getField_type().equalsIgnoreCase(Custom_Field_Types.date)) {
                        if (options.get(0).getName().contains("End")) {
                            SkuCustomOptions start = options.get(0);
                            SkuCustomOptions end = options.get(1);
                            options.add(0, end);
                            options.add(1, start);
                            options.remove(2);
                            options.remove(2);
                        }
                        customOptionAdapter = new ActivityHost2(TakeStock_ProductListActivity.this, options, null, 15, labelCount, rvCustomOptions);
                        StaggeredGridLayoutManager layoutManager1 = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL);
                        rvCustomOptions.setLayoutManager(layoutManager1);
                    } else {
                        customOptionAdapter = new ActivityHost2(TakeStock_ProductListActivity.this, options, null, 14, labelCount, rvCustomOptions);
                        // The option list uses ceil(count / 3) rows, as above.
                        StaggeredGridLayoutManager layoutManager1 = new StaggeredGridLayoutManager((int) Math.ceil(options.size() / 3F), StaggeredGridLayoutManager.HORIZONTAL);
                        rvCustomOptions.setLayoutManager(layoutManager1);
                    }


                    customOptionAdapter.setClickListener(this);
                    rvCustomOptions.setAdapter(customOptionAdapter);
                }
            }
        }

        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View apply) {
                // Apply rebuilds the id lists from the chip state, then filters on a worker thread
                // behind a progress dialog that cannot be cancelled.
                selectedCategoryIds.clear();
                selectedBrandIds.clear();
                selectedBrandFilter = "";
                selectedCategoryFilter = "";

                for (SkuCategory category : categories) {
                    if (category.isSelected()) {
                        selectedCategoryIds.add(category.getId() + "");
                    }
                }

                for (BrandsBean brand : brands) {
                    if (brand.isSelected()) {
                        selectedBrandIds.add(brand.getId() + "");
                    }
                }

                final ProgressDialog dialog = ProgressDialog.show(TakeStock_ProductListActivity.this, null,
                        getString(R.string.dialog_message_loading), true, false);
                stockAction = 5;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                        applyFiltersInBackground(TakeStock_ProductListActivity.this, stockAction, dialog);
                    }
                }).start();
                filterDialog.dismiss();
                fetchState = 0;
            }
        });

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clear) {
                // Clear resets only the dialog state; filtering changes after Apply, which drops
                // the soft-deleted options.
                for (String key : selectedCustomOptions.keySet()) {
                    for (SkuCustomOptions options : selectedCustomOptions.get(key)) {
                        options.setSelected(false);
                        options.setSoftDeleted(true);
                    }
                    AppCompatTextView customCount = filterDialog.findViewById(Integer.parseInt(key) + 10000);
                    customCount.setText("0");
                    customCount.setVisibility(View.GONE);
                    RecyclerView customOptions = filterDialog.findViewById(Integer.parseInt(key) + 11000);
                    ActivityHost2 customAdapter = (ActivityHost2) customOptions.getAdapter();
                    customAdapter.notifyDataSetChanged();
                }
                for (SkuCategory category : categories) {
                    category.setSelected(false);
                }

                for (BrandsBean brand : brands) {
                    brand.setSelected(false);
                }
                categoryCounter.setText("0");
                categoryCounter.setVisibility(View.GONE);
                brandCountText.setText("0");
                brandCountText.setVisibility(View.GONE);
                // The indicator stays visible while applied categories, brands or any custom
                // options remain, or while stockAction is 3.
                if ((selectedCategoryIds.size() <= 0 && selectedBrandIds.size() <= 0) && stockAction != 3
                && selectedCustomOptions.size()<=0) {
                    filterIndicator.setVisibility(View.GONE);
                } else {
                    filterIndicator.setVisibility(View.VISIBLE);
                    Utils.getInstance().startPulseAnimation(filterIndicator);
                }
                if (categoryAdapter != null) {
                    categoryAdapter.notifyDataSetChanged();
                }

                if (brandAdapter != null) {
                    brandAdapter.notifyDataSetChanged();
                }
            }
        });

        filterDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                fetchState = 0;
            }
        });

        filterDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(final DialogInterface listener) {
                fetchState = 0;
            }
        });

        filterDialog.show();
        // fetchState 1 while the dialog is open blocks a second dialog; cancel, close, Apply and
        // dismiss reset it to 0.
        fetchState = 1;
    }

    /**
     * Runs on a worker thread. displayItems is cleared for every action, only action 5 refills it,
     * and then the UI refresh is posted.
     */
    static void applyFiltersInBackground(TakeStock_ProductListActivity context, int action, ProgressDialog dialog) {
        context.displayItems.clear();
        if (action == 5) {
            // Get a copy of all the line Items
            ArrayList<ProductLineItem> allItems = new ArrayList<>();
            allItems.addAll(context.allLineItems);

            // Get the selected category and brand ids
            ArrayList<String> selectedCategories = context.selectedCategoryIds;
            ArrayList<String> selectedBrands = context.selectedBrandIds;

            HashMap<String, ArrayList<SkuCustomOptions>> skuCustomOptionsHashMap = new HashMap<>();
            for (String keys : context.selectedCustomOptions.keySet()) {
                ArrayList<SkuCustomOptions> innerList = new ArrayList<>();
                // Options deselected in the dialog are dropped, and the rest are marked committed
                // so reopening the dialog keeps them.
                for (SkuCustomOptions options : context.selectedCustomOptions.get(keys)) {
                    if (options.isSoftDeleted()) {
                        continue;
                    }
                    options.setCommited(true);
                    innerList.add(options);
                }
                if (innerList.size() > 0) {
                    skuCustomOptionsHashMap.put(keys, innerList);
                }
            }
            context.selectedCustomOptions = skuCustomOptionsHashMap;

            // Reset the custom filter names
            context.customFilterNames.clear();
            HashSet<Integer> productIds = new HashSet<Integer>();

            // Custom options narrow the result to product ids from the database; with none
            // selected the query is skipped.
            if (context.selectedCustomOptions.size() > 0) {
                productIds = context.dataSource.applyCustomFieldFilters(context.selectedCustomOptions);
            }

            // Keep the line items that match the category, brand and custom field criteria
            for (ProductLineItem tmpItem : allItems) {
                // An empty category or brand selection matches every item.
                boolean matchesCategoryCriteria = selectedCategories.size() == 0 || selectedCategories.contains(tmpItem.getProduct().getCategory());
                boolean matchesBrandCriteria = selectedBrands.size() == 0 || selectedBrands.contains(tmpItem.getProduct().getBrand_id());
                if (matchesCategoryCriteria && matchesBrandCriteria) {
                    if (context.selectedCustomOptions.size() == 0) {
                        context.displayItems.add(tmpItem);
                    } else {
                        if (SharedFunctions.containsProductId(tmpItem, productIds)) {
                            context.displayItems.add(tmpItem);
                        }
                    }
                }
            }

            if (context.customFilterNames.size() > 0) {
                context.skuFilterLabels = TextUtils.join(" , ", context.customFilterNames);
            } else {
                context.skuFilterLabels = "";
            }

            if (context.selectedCategoryIds.size() > 0) {
                // Builds a quoted id list. Ids 3 and 7 join to 3' , '7, and the "'" arguments
                // supply the outer quotes.
                context.selectedCategoryFilter =  AppHelpers.appendBuilderContents(new StringBuilder(TextUtils.join("' , '", context.selectedCategoryIds)), AppHelpers2.newBuilderFrom("'"), "'");
            } else {
                context.selectedCategoryFilter = "";
            }

            if (context.selectedBrandIds.size() > 0) {
                context.selectedBrandFilter =AppHelpers.appendBuilderContents(new StringBuilder(TextUtils.join("' , '", context.selectedBrandIds)), AppHelpers2.newBuilderFrom("'"), "'");
            } else {
                context.selectedBrandFilter = "";
            }
            if (context.selectedCategoryIds.isEmpty() && context.selectedBrandIds.isEmpty()) {
                context.selectedCategoryFilter = "";
                context.selectedBrandFilter = "";
            }
            try {
                // Keeps the progress dialog up for at least one second before the refresh is
                // posted.
                Thread.sleep(1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        context.runOnUiThread(new TakeStockRefreshRunnable(context, true, action, dialog));
    }

    ArrayList<CustomQuestionModel> customQuestionModels = new ArrayList<>();
    private String selectedCategoryFilter = "";
    private String selectedBrandFilter = "";
    private String skuFilterLabels = "";
    /**
     * Keyed by custom question id as text; each list holds the options chosen for that field.
     * Committed options were applied by Apply, and soft-deleted ones were deselected since.
     */
    HashMap<String, ArrayList<SkuCustomOptions>> selectedCustomOptions = new HashMap<>();

    private ArrayList<String> customFilterNames = new ArrayList<>();

    /**
     * Static entry points for the posted runnables; both add the children immediately.
     */
    public static void queueChildQuestions(TakeStock_ProductListActivity activity,
                                    ArrayList<Integer> childQuestions, CustomQuestionModel question) {

        activity.addChildQuestions(childQuestions, question);

    }

    public static void queueChildQuestionsLater(TakeStock_ProductListActivity activity,
                                         ArrayList<Integer> childQuestionIds, CustomQuestionModel question) {

        activity.addChildQuestions(childQuestionIds, question);
    }

    private void addChildQuestions(ArrayList<Integer> childQuestionIds, CustomQuestionModel question) {
        ProductLineItem item = question.getSkuItem();
        final ArrayList<CustomQuestionModel> questions = question.getSkuItem().getCustomQuestions();
        if (ListUtils.isNotEmpty(questions) && ListUtils.isNotEmpty(childQuestionIds)) {
            for (int i = 0; i < childQuestionIds.size(); i++) {
                Integer newValue = childQuestionIds.get(i);
                // When the parent is the only question, there is nothing to place the child after,
                // so it is appended at the end.
                if (ListUtils.isNotEmpty(questions) && questions.size() != 1) {

                    // A child that is already in the list is skipped, so selecting the same value
                    // again doesn't add it twice.
                    if (item.getCustomQuestions().stream().anyMatch(new IdMatchPredicate(newValue))) {
                        continue;
                    }
                    int idx = indexOfQuestion(questions, question.getId());
                    // If the parent is no longer in the item's list, nothing is inserted for this
                    // child.
                    if (idx == -1) continue;

                    // For radio and select parents, changing the value first drops dependents
                    // shown by the previous value and keeps only the new children. Checkbox
                    // parents keep them, since several values can be ticked at once.
                    if (TakeStock_ProductListActivity.this.childQuestionIds != null &&
                            ListUtils.isNotEmpty(TakeStock_ProductListActivity.this.childQuestionIds.get(question.getId())) &&
                            !question.getField_type().equalsIgnoreCase("checkbox")) {
                        Utils.getInstance().removeDependentQuestionsExcept(question,
                                TakeStock_ProductListActivity.this.childQuestionIds,
                                childQuestionIds);

                    }
                    CustomQuestionModel q = CustomQuestionModel.from(customQuestionById.get(newValue), true);
                    // Children go right after the parent, in the order of childQuestionIds. A
                    // parent at index 2 with children [9, 12] puts 9 at index 3 and 12 at index 4.
                    // The parent index is read again here so it matches the list after the removal
                    // above.
                    item.getCustomQuestions().add(indexOfQuestion(questions, question.getId()) + i + 1, q);
                    // Newly inserted children start with their configured defaults while they have
                    // no answer yet.
                    fillDefaultValues(item);
                    productAdapter.updateDependentItem(item);
                } else {
                    item.getCustomQuestions().add(CustomQuestionModel.from(customQuestionById.get(newValue), true));
                    fillDefaultValues(item);
                    productAdapter.updateDependentItem(item);
                }
            }
        } else if (ListUtils.isEmpty(childQuestionIds)) {
            // An empty child list means the chosen value reveals nothing. For radio and select
            // parents, any dependents shown by an earlier value are removed.
            if (question.getField_type().equalsIgnoreCase("radio")) {
                if (Utils.getInstance().removeDependentQuestions(question,
                        TakeStock_ProductListActivity.this.childQuestionIds)) {
                    productAdapter.updateDependentItem(question.getSkuItem());
                }
            } else if (question.getField_type().equalsIgnoreCase("select")) {
                if (Utils.getInstance().removeDependentQuestions(question,
                        TakeStock_ProductListActivity.this.childQuestionIds)) {
                    productAdapter.updateDependentItem(question.getSkuItem());
                }
            }
        }
    }

    /**
     * Returns the first index whose question has id t, or -1.
     */
    private int indexOfQuestion(ArrayList<CustomQuestionModel> questions, Integer t) {
        return IntStream.range(0, questions.size())
                .filter(i -> t.equals(questions.get(i).getId()))
                .findFirst().orElse(-1);
    }

    /**
     * Filled from the loaded custom questions; child questions are copied from here when they are
     * shown.
     */
    private HashMap<Integer, CustomQuestionModel> customQuestionById = new HashMap<>();
    private HashMap<Integer, String> defaultValuesById = new HashMap<>();
    private HashMap<Integer, List<Integer>> childQuestionIds = new HashMap<>();
    Handler mainHandler = new Handler(Looper.getMainLooper());


    private void fillDefaultValues(ProductLineItem item) {
        // Fill empty answers with their default values
        for (CustomQuestionModel q : item.getCustomQuestions()) {
            // Only empty answers are filled, so an answer the user already gave is never
            // overwritten.
            if (TextUtils.isEmpty(q.getValue()) && defaultValuesById.get(q.getId()) != null) {
                q.setValue(defaultValuesById.get(q.getId()));
            }
        }
    }

    /**
     * Maps a parent question id to a table from each parent answer value to the child question ids
     * that answer reveals, e.g. {5: {"Yes": [8], "No": [9]}}. onCustomQuestionsLoaded fills it,
     * and the option, selection and checkbox callbacks read it.
     */
    private HashMap<Integer, Map<String, ArrayList<Integer>>> parentValueIndex = new HashMap<>();

    /**
     * Indexes the custom questions by id, parent value and default value, then creates the
     * adapter with the top-level questions.
     *
     * @param questions
     */
    static void onCustomQuestionsLoaded(TakeStock_ProductListActivity activity, Map items, ArrayList<CustomQuestionModel> questions) {

        ArrayList<CustomQuestionModel> parentQuestions = new ArrayList<>();

        if (questions != null) {
            for (CustomQuestionModel question : questions) {
                activity.customQuestionById.put(question.getId(), question);
                // Keeps each question's dependents so they can be dropped when the parent's answer
                // is cleared or changed.
                activity.childQuestionIds.put(question.getId(),
                        Utils.getInstance().getChildQuestionIds(question.getId(), questions));
                // Defaults are kept only for dependent questions. fillDefaultValues applies them
                // when such a question is inserted under its parent.
                if (question.getParent_field_id() != null && question.getParent_field_id() != 0 &&
                        !TextUtils.isEmpty(question.getDefault_value())) {
                    activity.defaultValuesById.put(question.getId(), question.getDefault_value());
                }

                // A question with a nonzero parent id is a dependent and is indexed under every
                // parent value that shows it. For example, question 8 with parent 5 and values
                // ["Yes"], followed by question 9 with parent 5 and values ["No"], gives {5:
                // {"Yes": [8], "No": [9]}}. Questions with a null or 0 parent go to
                // parentQuestions instead, and those are the only ones the adapter starts with.
                if (question.getParent_field_id() != null && question.getParent_field_id() != 0) {

                    Map<String, ArrayList<Integer>> valuesList = new HashMap<>();
                    ArrayList<Integer> children = new ArrayList<>();
                    if (activity.parentValueIndex.get(question.getParent_field_id()) != null) {
                        valuesList = activity.parentValueIndex.get(question.getParent_field_id());
                        for (String value : question.getParent_field_value()) {
                            if (valuesList.get(value) != null) {
                                children = valuesList.get(value);
                                children.add(question.getId());
                            } else {
                                children = new ArrayList<>();
                                children.add(question.getId());
                            }
                            valuesList.put(value, children);
                        }
                        activity.parentValueIndex.put(question.getParent_field_id(), valuesList);

                    } else {
                        for (String value : question.getParent_field_value()) {
                            children = new ArrayList<>();
                            children.add(question.getId());
                            valuesList.put(value, children);
                        }
                        activity.parentValueIndex.put(question.getParent_field_id(), valuesList);
                    }
                } else {
                    parentQuestions.add(question);
                }
            }
        }
        // The adapter is built on the UI thread, because this method may run on whatever thread
        // delivers the custom fields.
        activity.runOnUiThread(new CustomQuestionsLoadedRunnable(activity, items, parentQuestions, 3));
    }

    Handler skuLoadHandler = new Handler(new ProductListMessageCallback(this));


    public static void createProductAdapter(TakeStock_ProductListActivity context, Map productGroup, ArrayList<CustomQuestionModel> customQuestionModels) {
        // Builds the adapter over the full allLineItems list; the flag is false only for
        // "stock_in".
        context.productAdapter = new ProductListAdapter3(context.context, context.allLineItems, null, null, null, false, productGroup, !TextUtils.isEmpty(context.stockType) && context.stockType.equalsIgnoreCase("stock_in") ? false : true, null, customQuestionModels);

        context.productAdapter.notifyDataSetChanged();
        context.loadingBar.setVisibility(View.GONE);
        context.progressText.setVisibility(View.GONE);
        // Loading is over, so the filter menu is unblocked.
        context.fetchState = 0;

        // With no items the empty text shows and the list gets no adapter.
        if (ListUtils.isEmpty(context.allLineItems)) {
            context.emptyText.setVisibility(View.VISIBLE);
        } else {
            context.productList.setVisibility(View.VISIBLE);

            context.productList.setAdapter(context.productAdapter);
        }

    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void viewTouched() {
    }
}
