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
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.gz.vitalwires.dao.BrandsBean;
import com.gz.vitalwires.dao.Order;
import com.gz.vitalwires.dao.Product;
import com.gz.vitalwires.dao.ProductLineItem;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.dao.Sauom;
import com.gz.vitalwires.dao.SkuCategory;
import com.gz.vitalwires.dao.SkuCustomOptions;
import com.gz.vitalwires.dao.Task;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.db.DBManagerKotlin;
import com.gz.vitalwires.distributor.Distributor;
import com.gz.vitalwires.fragment.DistributorSelectionDialogFragment;
import com.gz.vitalwires.location.LocationActivity;
import com.gz.vitalwires.model.Response.customfield.CustomQuestionModel;
import com.gz.vitalwires.model.responseKT.RetailerTeamResponse;
import com.gz.vitalwires.service.RetailerSKUService;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.sqlite.MySQLiteHelper;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import com.gz.vitalwires.utility.Triple;
import com.gz.vitalwires.utils.Custom_Field_Types;
import com.gz.vitalwires.utils.RetrofitCancelOberver;
import com.gz.vitalwires.utils.Utils;
import com.gz.vitalwires.widgets.CircularTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.json.JSONArray;
import org.json.JSONException;

import unnamed.ActivityHost2;
import unnamed.ActivityProcessReturnBinding;
import unnamed.AppHelpers;
import unnamed.AppHelpers2;
import com.google.zxing.integration.android.IntentIntegrator;
import unnamed.BrandDataListener;
import unnamed.BrandFilterAdapter;
import unnamed.DataNotifier;
import unnamed.DataPasser;
import unnamed.DistributorIdMissingPredicate;
import unnamed.FunctionHolder;
import unnamed.SharedAdapters;
import unnamed.ImageHolder;
import unnamed.ListUtils;
import unnamed.ObservableHub;
import unnamed.OrderCart;
import unnamed.PermissionHelper;
import unnamed.PermissionRequester;
import unnamed.PreferenceKeys;
import unnamed.ProductListAdapter3;
import unnamed.RetailerTeamListener;
import com.google.zxing.integration.android.IntentResult;
import unnamed.SharedFunctions;
import unnamed.SkuCategoryListener;
import unnamed.TaskCallback;

/**
 * Screen for building a return for one retailer. It loads the retailer's SKUs and lets the user
 * search and filter them. Items with a positive quantity go to ProcessReturnOrderSummaryActivity.
 * SKU, category, brand, custom-question and distributor results arrive through the interfaces
 * listed here.
 */
public class ProcessReturnActivity extends LocationActivity implements DataNotifier<Product>, SkuCategoryListener<SkuCategory>, ActivityHost2.ClickListener, BrandDataListener<BrandsBean>, TaskCallback, Observer, DataPasser<CustomQuestionModel>, RetailerTeamListener {


    Retailer retailer;
    private ExpandableListView orderList;

    //models
    private Order order;
    ArrayList<Product> products;
    ArrayList<ProductLineItem> lineItems;
    ProductListAdapter3 itemAdapter;

    LinearLayout bottomLayout;
    public TextView itemCountText, priceText, quantityText;
    LinearLayout detailsLayout;
    private TextView valueText;
    public TextView totalValueText, taxText;

    public static final int FILTER_NONE = 0;

    SQLiteDataSource dataSource;
    RelativeLayout taxDetailsLayout;
    TextView errorText;
    private ProgressBar progressBar;


    MenuItem distanceMenuItem;
    private MenuItem filterMenuItem;
    int filterMode, clickCount;
    TextView distanceText;
    CircularTextView filterIndicator;
    private boolean isReturn;
    private String orderType;
    private RecyclerView categoryRecycler, brandRecycler;
    AppCompatTextView categoryCountText;
    TextView brandCountText;
    private Dialog filterDialog;
    public TextView brandFilterText, categoryFilterText;
    private ArrayList<SkuCategory> categories = new ArrayList<>();
    ArrayList<String> selectedCategoryIds = new ArrayList<>();
    private ArrayList<BrandsBean> brands = new ArrayList<>();
    ArrayList<String> selectedBrandIds = new ArrayList<>();


    private ProgressDialog progressDialog;
    String lastSearchText = "";
    String searchText = "";
    ProcessReturnActivity selfRef;
    private int dialogState = 0;
    SearchView searchView;
    private LocalBroadcastManager localBroadcastManager;
    private BroadcastReceiver liveStrReceiver;
    DataStoreManager prefs;
    /**
     * Created in a field initializer on the main thread, so it is bound to the main looper.
     * loadSkuFromDb posts its toast text here from background threads, and msg.obj must be a
     * String.
     */
    private final Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Utils.getInstance().showShortToast(ProcessReturnActivity.this, (String) msg.obj);
        }
    };
    HashMap<String, ArrayList<SkuCustomOptions>> customOptionsMap = new HashMap<>();
    ArrayList<CustomQuestionModel> customQuestions = new ArrayList<>();

    private TextView errorMsgText;
    private ActivityHost2 categoryAdapter;
    private Animation slideDownAnimation;
    private ActivityProcessReturnBinding binding;
    private View refreshView;
    private String distributorId = "";
    private String routeId = "";

    /**
     * Handles the barcode scan started in onPermissionGranted. A result that is not a scan, or a
     * scan with no contents, leaves the search untouched.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (Objects.nonNull(scanResult)) {
            String contents = scanResult.getContents();
            if (Objects.nonNull(contents)) {
                searchView.clearFocus();
                String scannedData = contents.trim();
                // With no regex stored in preferences, the trimmed scan text is searched as it is.
                if (!scanPattern.isEmpty()) {
                    try {
                        Pattern pattern = Pattern.compile(scanPattern);
                        Matcher matcher = pattern.matcher(scannedData);
                        // find() accepts a match anywhere in the scan, not only across the whole
                        // string. Only capturing group 1 is searched for, e.g. pattern "SKU-(\d+)"
                        // on "SKU-4471" searches "4471".
                        if (matcher.find()) {
                            String extracted = matcher.group(1);
                            searchView.setQuery("" + extracted, true);
                        } else {
                            searchView.setQuery(scannedData, true);
                        }
                    } catch (Exception e) {
                        // An invalid pattern, or one without a group (group(1) then throws), falls
                        // back to the raw scan text.
                        searchView.setQuery(scannedData, true);
                    }
                } else {
                    searchView.setQuery(scannedData, true);
                }
            }
        }
    }

    /**
     * Expects the extras "customer" (a serializable Retailer), "ordertype" and "return"; the
     * extras bundle itself must be present.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityProcessReturnBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootLayout());
        prefs = DataStoreManager.Companion.getInstance(this, "PreferencesBeatRoute");
        DBManagerKotlin.Companion.getCustomFieldsData(this, "sku");
        initToolBar(ProcessReturnActivity.this, getString(R.string.return_order), null, 0, 0);
        // Registered with the lifecycle so it receives this activity's lifecycle events.
        cancelObserver = new RetrofitCancelOberver();
        getLifecycle().addObserver(cancelObserver);
        dataSource = SQLiteDataSource.getInstance(new MySQLiteHelper(ProcessReturnActivity.this));
        order = new Order();
        progressBar = findViewById(R.id.pbar);
        permissionRequester = new PermissionRequester(this);
        refreshView = findViewById(R.id.vRefresh);
        errorText = findViewById(R.id.tv_error);
        Button retryButton = refreshView.findViewById(R.id.errorButton);
        errorMsgText = refreshView.findViewById(R.id.tv_error_msg);
        refreshView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);

        bottomLayout = (LinearLayout) findViewById(R.id.relBottom);
        progressBar.setVisibility(View.GONE);
        taxDetailsLayout = (RelativeLayout) findViewById(R.id.tax_details);
        detailsLayout = (LinearLayout) findViewById(R.id.relDetails);
        detailsLayout.setOnClickListener(ProcessReturnActivity.this);
        itemCountText = (TextView) findViewById(R.id.tvItems);
        valueText = (TextView) findViewById(R.id.tvValueText);
        totalValueText = (TextView) findViewById(R.id.tvTotal_value);
        quantityText = (TextView) findViewById(R.id.tvTotal_quantity_sku);

        taxText = ((TextView) findViewById(R.id.tvTotal_tax));
        // Both totals start as the currency symbol followed by "0.0", and quantity starts as
        // "0/0".
        taxText.setText((Utils.getInstance().getCurrencySymbol(ProcessReturnActivity.this) + Double.valueOf("0.0")));
        totalValueText.setText(Utils.getInstance().getCurrencySymbol(ProcessReturnActivity.this) + Double.valueOf("0.0"));
        quantityText.setText("0" + "/" + "0");
        priceText = (TextView) findViewById(R.id.tvValue);
        priceText.setText("0.0");

        Bundle extras = getIntent().getExtras();
        retailer = (Retailer) extras.getSerializable("customer");
        startFetchingLocation(retailer);
        orderType = extras.getString("ordertype");
        isReturn = extras.getBoolean("return");
        extras.getBoolean("fromRetailer");

        orderList = (ExpandableListView) findViewById(R.id.lvOrderList);

        detailsImage = (ImageView) findViewById(R.id.ivDetails);


        bottomLayout.setOnClickListener(bottomClickListener);
        selfRef = ProcessReturnActivity.this;
        valueText.setText(Utils.getInstance().getCurrencySymbol(selfRef));
        slideDownAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_down_title);


        detailsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (taxDetailsLayout.getVisibility() == View.GONE) {
                    taxDetailsLayout.setVisibility(View.VISIBLE);
                    detailsImage.setImageDrawable(getResources().getDrawable(R.drawable.order_minus_white));
                } else if (taxDetailsLayout.getVisibility() == View.VISIBLE) {
                    taxDetailsLayout.setVisibility(View.GONE);
                    detailsImage.setImageDrawable(getResources().getDrawable(R.drawable.order_plus_white));
                }

            }
        });

        searchView = findViewById(R.id.mbutton_search);
        searchView.setIconified(false);
        searchView.setIconifiedByDefault(false);
        scanImage = findViewById(R.id.mScanbar);
        // The scan button is shown only when an SKU ERP id regex is stored, because
        // onActivityResult applies that same pattern to scanned text.
        scanPattern = prefs.getString(PreferenceKeys.regexSkuErpIdKey, "").toString();
        if (!scanPattern.isEmpty()) {
            scanImage.setVisibility(View.VISIBLE);
        }
        View searchPlate = searchView.findViewById(R.id.search_plate);
        searchPlate.setBackgroundColor(Color.parseColor("#ffffff"));
        searchView.setQueryHint(Html.fromHtml("<font color = #cccccc >" + getString(R.string.search_for_products) + "</font>"));
        scanImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                permissionRequester.requestPermissions(102);
            }
        });
        searchView.clearFocus();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            // Both listeners lowercase the text before filtering, and an empty query becomes "" so
            // the adapter lists everything. Filtering happens only when isReturn is true and an
            // adapter exists. Returning true marks the event as handled.
            @Override
            public boolean onQueryTextSubmit(String query) {
                if (itemAdapter != null) {
                    System.out.println("7777 query text submit called");
                    if (query.length() > 0) {
                        searchText = query.toLowerCase();
                    } else {
                        searchText = "";
                    }
                    if (ProcessReturnActivity.this.isReturn) {
                        itemAdapter.saveGroupImage(searchText, categoryFilterLabel, brandFilterLabel, retailer.getId(), retailer.getDistributor_id(), customFilterLabel, customOptionsMap);

                    }

                }
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (itemAdapter != null) {
                    System.out.println("7777 query text change called" + searchText);
                    if (newText.length() > 0) {
                        searchText = newText.toLowerCase();
                    } else {
                        searchText = "";
                    }
                    if (ProcessReturnActivity.this.isReturn) {

                        itemAdapter.saveGroupImage(searchText, categoryFilterLabel, brandFilterLabel, retailer.getId(), retailer.getDistributor_id(), customFilterLabel, customOptionsMap);

                    }
                }
                return true;
            }


        });
        // Restores the text saved when the field last lost focus (see the focus listener below).
        searchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchView.setQuery(lastSearchText, true);
            }
        });
        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View view, boolean queryTextFocused) {
                if (!queryTextFocused) {
                    lastSearchText = searchText;
                    System.out.println("7777 focus change called" + queryTextFocused);
                }
            }
        });

        binding.distributorSection.titleText.setText(R.string.take_return_from);

        updateDistributorDisplay();

        binding.distributorSection.changeDistributorButton.setOnClickListener(new SwitchClickListener(this, 4));


        // Any local broadcast with action "RetailerSKUService" reloads the list from the database
        // (see filterReceiver).
        LocalBroadcastManager.getInstance(this).registerReceiver(filterReceiver,
                new IntentFilter("RetailerSKUService"));

        fetchSkus();

        // Categories load on a separate thread and arrive in notifyDataPasser1; brands arrive in
        // notifyDataPasser2.
        if (categories.size() <= 0) {
            Thread getSalesCategory = new Thread(new ReturnSkuCategoryLoader(ProcessReturnActivity.this));
            getSalesCategory.start();
        }


        if (brands.size() <= 0) {
            DBManagerKotlin.Companion.getBrandsList(this);
        }


        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshView.setVisibility(View.GONE);
                fetchSkus();
            }
        });

        localBroadcastManager = LocalBroadcastManager.getInstance(getApplicationContext());
        // Registered on the application-context manager and unregistered in onDestroy.
        liveStrReceiver = new ProcessReturnLiveDistanceReceiver(this);
        IntentFilter filter = AppHelpers2.intentFilterFor("liveStrDis");
        localBroadcastManager.registerReceiver(liveStrReceiver, filter);

        // Direction is judged by comparing the first visible row with its value at the previous
        // scroll-state change. A larger index hides the distributor bar. A smaller one slides the
        // bar back in, but only when a distributor is set.
        binding.orderList.setOnScrollListener(new AbsListView.OnScrollListener() {
            private int previousFirst;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                ListView listView = binding.orderList;
                if (view.getId() == listView.getId()) {
                    int first = listView.getFirstVisiblePosition();
                    if (first > previousFirst) {
                        // Scrolling down: hide the distributor bar
                        if (binding.distributorSection.getRoot().getVisibility() == View.VISIBLE) {
                            binding.distributorSection.getRoot().setVisibility(View.GONE);
                        }
                    } else if (first < previousFirst) {
                        // Scrolling up
                        if (binding.distributorSection.getRoot().getVisibility() == View.GONE && !TextUtils.isEmpty(distributorId)) {
                            // Apply slide down animation
                            binding.distributorSection.getRoot().startAnimation(slideDownAnimation);
                            binding.distributorSection.getRoot().setVisibility(View.VISIBLE);
                            binding.distributorSection.getRoot().bringToFront();
                        }
                    }
                    // Stored on every state change, so the next comparison is against the latest
                    // position.
                    previousFirst = first;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }

    /**
     * Builds the return from items with quantity above zero, taken from the adapter's backup list.
     * Each chosen item is changed in place: it is marked RETURN when isReturn is true, its return
     * status is cleared and its remarks are emptied. With nothing chosen, only a toast is shown.
     */
    private final View.OnClickListener bottomClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            if (view.equals(bottomLayout)) {
                if (itemAdapter != null) {
                    // Counts every tap that gets past the adapter check, including taps that end
                    // in the empty-selection toast.
                    clickCount += 1;
                    ArrayList<ProductLineItem> finalItems = itemAdapter.getBackupItems();
                    ArrayList<ProductLineItem> lineItems = new ArrayList<ProductLineItem>();
                    for (ProductLineItem item : finalItems) {
                        double qty = item.getQuantity();

                        if (qty > 0) {

                            if (isReturn) {
                                item.setType(ProductLineItem.RETURN);
                            }
                            item.setReturn_status(null);
                            item.setReturnReasonRemarks("");
                            lineItems.add(item);
                        }
                    }
                    if (lineItems.size() <= 0) {
                        Utils.getInstance().showShortToast(getApplicationContext(), getString(R.string.please_select_items));
                        return;
                    } else {
                        if (lineItems.size() > 0) {
                            // The order's customer and distributor fields come from the retailer.
                            // updateDistributorDisplay or onTeamResponse may have switched the
                            // retailer's distributor id.
                            order.setCustomer(retailer.getId());
                            order.setDistributor_id(retailer.getDistributor_id());
                            order.setCustomerName(retailer.getName());
                            order.setCustomerImage(retailer.getImagePath());
                            order.setRetailerStreet(retailer.getStreet());
                            order.setRetailerCity(retailer.getCity());
                            order.setBeatplanid(retailer.getBeatplanid());
                            order.setType(orderType);
                            order.setRetproducts(lineItems);
                            // The same list is both placed on the order and stored in OrderCart.
                            OrderCart.setSavedLineItems(lineItems);

                            Intent intent = new Intent(ProcessReturnActivity.this, ProcessReturnOrderSummaryActivity.class);
                            intent.putExtra("order", order);
                            intent.putExtra("ordertype", orderType);
                            intent.putExtra("customer", retailer);
                            intent.putExtra("return", isReturn);
                            // REORDER_TO_FRONT brings an existing summary activity forward instead
                            // of stacking a second one.
                            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            startActivity(intent);
                        }
                    }
                }
            }
        }
    };

    /**
     * May be called from any thread; the work runs on the UI thread. A non-empty list replaces
     * products and rebuilds the line items, and the toast is skipped when the message equals the
     * localized no-data text. An empty list shows the toast and the retry view, then closes the
     * progress dialog.
     */
    final void showProducts(final ArrayList<Product> products, final String toastMessage) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (products.size() > 0) {
                    ProcessReturnActivity.this.products = products;
                    buildLineItems(ProcessReturnActivity.this);
                    if (!toastMessage.equalsIgnoreCase(getResources().getString(R.string.no_data_found))) {
                        Utils.getInstance().showShortToast(ProcessReturnActivity.this, toastMessage);
                    }
                } else {
                    Utils.getInstance().showShortToast(ProcessReturnActivity.this, toastMessage);
                    if (toastMessage.equalsIgnoreCase("No data found")) {
                        errorMsgText.setText(R.string.no_data_found);
                    }
                    refreshView.setVisibility(View.VISIBLE);
                    hideProgressDialog();
                }
            }
        });
    }


    /**
     * Turns activity.products into line items with zero quantity and discount "0.0". allLineItems
     * keeps every item from before the SKU-only filter and dedupe, and filterProducts filters from
     * it. Ends by requesting the SKU product groups, whose answer comes back through dbHandler.
     */
    static void buildLineItems(ProcessReturnActivity activity) {
        boolean isNetworkCalled = false;
        activity.refreshView.setVisibility(View.GONE);
        activity.lineItems = new ArrayList<>();
        activity.allLineItems = new ArrayList<>();
        for (Product product : activity.products) {
            ProductLineItem item = new ProductLineItem(product);
            activity.applySauoms(item);
            item.setDiscount("0.0");
            item.setQuantity(0.0);
            Double cess = 0.0;
            // Tax percentage for the product. The price below is the price plus that percentage,
            // e.g. 200 with 5 gives 200 + 200 * 5 / 100 = 210.
            cess = DBManager.fetchTax(product, isNetworkCalled);
            // Items that applySauoms gave a selling AUOM are not repriced here. applySauom has
            // already added tax to the sauom price when the sauom had one.
            if (TextUtils.isEmpty(item.getSellingAUOM())) {
                Double basePrice = product.getPrice() + product.getPrice() * cess / 100;
                item.setPrice(basePrice);
                item.setBaseprice(basePrice);
            }
            activity.lineItems.add(item);
        }
        activity.allLineItems.addAll(activity.lineItems);
        // Looper.prepare throws when the calling thread already has a looper, so it is called only
        // when none exists.
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
        // sortAndFilterSku dedupes and keeps only "SKU" items. The sort that follows sets the
        // final order with ReturnLineItemComparator.
        activity.lineItems = activity.sortAndFilterSku(activity.lineItems);
        //sortList
        Collections.sort(activity.lineItems, new ReturnLineItemComparator(activity));
        DBManagerKotlin.Companion.getSkuProductGroup(activity, activity.dbHandler);
    }

    /**
     * Puts lineItems into a fresh adapter on orderList and closes the progress dialog. Must run on
     * the UI thread because it touches views.
     */
    public static void setupItemAdapter(ProcessReturnActivity activity) {

        activity.itemAdapter = new ProductListAdapter3(activity.selfRef, activity.lineItems, activity.itemCountText, activity.priceText, activity.quantityText, false, activity.selectedCustomValues, true, activity.retailer, null);
        activity.orderList.setAdapter(activity.itemAdapter);
        activity.itemAdapter.notifyDataSetChanged();
        activity.hideProgressDialog();
    }

    /**
     * Clears selection flags only. Custom options are marked unselected and soft-deleted but stay
     * in customOptionsMap, and selectedCategoryIds and selectedBrandIds keep their values.
     * showFilterDialog restores committed options that were soft-deleted here.
     */
    private void resetFilters() {

        for (String key : customOptionsMap.keySet()) {
            ArrayList<SkuCustomOptions> options = customOptionsMap.get(key);
            for (SkuCustomOptions option : options) {
                option.setSelected(false);
                option.setSoftDeleted(true);
            }
            // Keys are custom question ids. showFilterDialog gave each question's count and list
            // views the ids key+10000 and key+11000, e.g. question 12 gives 10012 and 11012. Needs
            // filterDialog to exist whenever the map has keys.
            AppCompatTextView customCount = filterDialog.findViewById(Integer.parseInt(key) + 10000);
            customCount.setText("0");
            customCount.setVisibility(View.GONE);
            RecyclerView tempRView = filterDialog.findViewById(Integer.parseInt(key) + 11000);
            ActivityHost2 adapter = (ActivityHost2) tempRView.getAdapter();
            adapter.notifyDataSetChanged();
        }


        for (SkuCategory category : categories) {
            category.setSelected(false);
        }
        for (BrandsBean brandsBean : brands) {
            brandsBean.setSelected(false);
        }


        // categoryCountText is set only once the filter dialog has been shown. brandCountText is
        // set at the same time, so one check covers both.
        if (Objects.nonNull(categoryCountText)) {
            categoryCountText.setText("0");
            categoryCountText.setVisibility(View.GONE);
            brandCountText.setText("0");
            brandCountText.setVisibility(View.GONE);

        }
        // Ids and map keys are not cleared above. The indicator therefore stays visible while any
        // applied ids or map keys remain, or while filterMode is 3.
        if (selectedCategoryIds.size() <= 0 && selectedBrandIds.size() <= 0 && filterMode != 3 && customOptionsMap.size() <= 0) {
            filterIndicator.setVisibility(View.GONE);
        } else {
            filterIndicator.setVisibility(View.VISIBLE);
            Utils.getInstance().startPulseAnimation(filterIndicator);

        }

    }

    /**
     * adapterType 6 items are SkuCategory and type 7 items are SkuCustomOptions; other types are
     * ignored. kpiCount is parsed as an integer, so it must hold plain digits.
     */
    @Override
    public void onItemClick(int position, Object object, View eventOrigin, int adapterType, ArrayList argsData, AppCompatTextView kpiCount, RecyclerView rView) {
        ActivityHost2 adapter = (ActivityHost2) rView.getAdapter();

        if (adapterType == 6) {
            SkuCategory object1 = (SkuCategory) object;
            if (object1.isSelected()) {
                object1.setSelected(false);
                // When a count of "1" goes down, the badge is hidden at "0" rather than showing
                // zero.
                if (kpiCount.getText().toString().equalsIgnoreCase("1")) {
                    kpiCount.setText("0");
                    kpiCount.setVisibility(View.GONE);
                } else {
                    int count1 = Integer.parseInt(kpiCount.getText().toString()) - 1;
                    SharedAdapters.setTextWithPrefix(count1, "", kpiCount);

                }
                if (Objects.nonNull(categoryAdapter)) {
                    categoryAdapter.notifyItemChanged(position);
                }


            } else {
                // Category clicks only flip the flag. selectedCategoryIds is rebuilt from the
                // flags when Apply is pressed.
                object1.setSelected(true);
                if (kpiCount.getVisibility() == View.GONE) {
                    kpiCount.setVisibility(View.VISIBLE);
                }
                int count1 = Integer.parseInt(kpiCount.getText().toString()) + 1;
                SharedAdapters.setTextWithPrefix(count1, "", kpiCount);
                if (Objects.nonNull(categoryAdapter)) {
                    categoryAdapter.notifyItemChanged(position);
                }
            }

        } else if (adapterType == 7) {
            SkuCustomOptions option = (SkuCustomOptions) object;
            // A click tagged "dateDialog" can only select an option; deselecting it needs an
            // untagged click.
            if (Objects.nonNull(argsData) && argsData.get(0).equals("dateDialog")) {
                if (!option.isSelected()) {
                    selectCustomOption(option, kpiCount, adapter, position);
                }
            } else {

                // Deselecting keeps the option in customOptionsMap, marked soft-deleted.
                // filterProducts drops it on Apply, and showFilterDialog restores it if it was
                // committed.
                if (option.isSelected()) {
                    option.setSelected(false);
                    option.setSoftDeleted(true);
                    if (kpiCount.getText().toString().equalsIgnoreCase("1")) {
                        kpiCount.setText("0");
                        kpiCount.setVisibility(View.GONE);
                    } else {
                        int count1 = Integer.parseInt(kpiCount.getText().toString()) - 1;
                        SharedAdapters.setTextWithPrefix(count1, "", kpiCount);

                    }
                    if (Objects.nonNull(adapter)) {
                        adapter.notifyItemChanged(position);
                    }
                } else {
                    selectCustomOption(option, kpiCount, adapter, position);
                }
            }
        }
    }

    /**
     * Marks the option selected and not soft-deleted, adds it to customOptionsMap under its label
     * id and raises the count badge by one.
     */
    public void selectCustomOption(SkuCustomOptions option, AppCompatTextView kpiCount, ActivityHost2 adapter, int position) {
        option.setSelected(true);
        option.setSoftDeleted(false);
        if (customOptionsMap.containsKey(option.getLableId())) {
            ArrayList<SkuCustomOptions> options = customOptionsMap.get(option.getLableId());
            boolean exists = false;
            for (int i = 0; i < options.size(); i++) {
                // Options under one label are matched by name ignoring case, so a second option
                // with the same name is not added again.
                if (options.get(i).getName().equalsIgnoreCase(option.getName())) {
                    exists = true;
                    break;
                }
            }
            if (!exists) {
                options.add(option);
                customOptionsMap.put(option.getLableId(), options);
            }
        } else {
            // The first option for a label starts a new list.
            ArrayList<SkuCustomOptions> options = new ArrayList<>();
            options.add(option);
            customOptionsMap.put(option.getLableId(), options);

        }

        if (kpiCount.getVisibility() == View.GONE) {
            kpiCount.setVisibility(View.VISIBLE);
        }


        // The badge goes up even when the option was already in the map.
        int count1 = Integer.parseInt(kpiCount.getText().toString()) + 1;
        SharedAdapters.setTextWithPrefix(count1, "", kpiCount);
        if (Objects.nonNull(adapter)) {
            adapter.notifyItemChanged(position);
        }

    }

    /**
     * All three outcomes replace customQuestions with whatever list arrives. showFilterDialog
     * builds one filter row per radio, checkbox or select question in it.
     */
    @Override
    public void notifyDataPasser(ArrayList<CustomQuestionModel> t) {
        customQuestions = t;
    }

    @Override
    public void notifyFailurePasser(ArrayList<CustomQuestionModel> t) {
        customQuestions = t;
    }

    @Override
    public void notifyLowNetworkPasser(ArrayList<CustomQuestionModel> t) {
        customQuestions = t;
    }

    /**
     * The parameter is named brands but carries categories. An empty result leaves the existing
     * categories untouched; a non-empty one replaces them.
     */
    @Override
    public void notifyDataPasser1(final ArrayList<SkuCategory> brands) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (brands.size() > 0) {
                    categories.clear();
                    categories.addAll(brands);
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
    public void notifyFailurePasser1(final ArrayList<SkuCategory> brands) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Utils.getInstance().showShortToast(ProcessReturnActivity.this, getString(R.string.toastError_SKU_Category));
            }
        });

    }

    @Override
    public void notifyLowNetworkPasser1(final ArrayList<SkuCategory> brands) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Utils.getInstance().showShortToast(ProcessReturnActivity.this, getString(R.string.toastNoNetwork));
            }
        });

    }

    /**
     * Same rule for brands: only a non-empty result replaces the list.
     */
    @Override
    public void notifyDataPasser2(final ArrayList<BrandsBean> brands) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (brands.size() > 0) {
                    ProcessReturnActivity.this.brands.clear();
                    ProcessReturnActivity.this.brands.addAll(brands);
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
    public void notifyFailurePasser2(final ArrayList<BrandsBean> brands) {
        Utils.getInstance().showShortToast(ProcessReturnActivity.this, getString(R.string.toastError_SKU_Brand));

    }

    /**
     * positon indexes brands in the name order that showFilterDialog sorted them into, which is
     * the order BrandFilterAdapter receives. brandCountText holds plain digits, and "1" going down
     * hides it at "0".
     */
    public void toggleBrand(int positon) {
        BrandsBean brand = brands.get(positon);
        if (brand.isSelected()) {
            brand.setSelected(false);
            brandAdapter.refreshItem(brands, positon);
            if (brandCountText.getText().toString().equalsIgnoreCase("1")) {
                brandCountText.setText("0");
                brandCountText.setVisibility(View.GONE);
            } else {
                int count1 = Integer.parseInt(brandCountText.getText().toString()) - 1;
                brandCountText.setText("" + count1);

            }


        } else {

            if (brandCountText.getVisibility() == View.GONE) {
                brandCountText.setVisibility(View.VISIBLE);

            }
            int count1 = Integer.parseInt(brandCountText.getText().toString()) + 1;
            brandCountText.setText("" + count1);
            brand.setSelected(true);
            brandAdapter.refreshItem(brands, positon);
        }

    }


    /**
     * Runs on the background thread started by Apply. lineItems is emptied first and only
     * filterMode 5 refills it. Any other mode leaves the list empty when the refresh runnable runs
     * on the UI thread.
     */
    static void filterProducts(ProcessReturnActivity activity, final int filterMode, final ProgressDialog dialog) {
        activity.lineItems.clear();
        if (filterMode == 5) {

            // Filters from allLineItems, the full list, so earlier filters do not narrow later
            // ones.
            ArrayList<ProductLineItem> items = new ArrayList<>();
            items.addAll(activity.allLineItems);

            final ArrayList<String> categories = new ArrayList<>();
            categories.addAll(activity.selectedCategoryIds);


            final ArrayList<String> brands = new ArrayList<>();
            brands.addAll(activity.selectedBrandIds);

            // Commits the pending custom selection. Options not soft-deleted are kept and marked
            // committed, soft-deleted ones are dropped, and labels left with no options are
            // removed. For example, {12: [A live, B deleted], 15: [C deleted]} becomes {12: [A]}.
            HashMap<String, ArrayList<SkuCustomOptions>> tempMapOptions = new HashMap();
            for (String key : activity.customOptionsMap.keySet()) {
                ArrayList<SkuCustomOptions> customOptions = new ArrayList<>();
                ArrayList<SkuCustomOptions> options = activity.customOptionsMap.get(key);
                for (SkuCustomOptions option : options) {

                    if (!option.isSoftDeleted()) {
                        option.setCommited(true);
                        customOptions.add(option);
                    }
                }
                if (customOptions.size() > 0) {
                    tempMapOptions.put(key, customOptions);
                }

            }
            activity.customOptionsMap = tempMapOptions;
            activity.customFilterNames.clear();


            // Product ids for the custom filters come from the database, and only when the map is
            // not empty.
            HashSet<Integer> productIds = new HashSet<>();
            if (activity.customOptionsMap.size() > 0) {
                productIds = activity.dataSource.applyCustomFieldFilters(activity.customOptionsMap);
            }

            // An item is kept when its category is among the chosen ids or none are chosen, and
            // likewise for its brand. When custom filters are set, its product id must also be in
            // productIds. contains uses equals, so the product's category and brand id must match
            // the stored id strings exactly.
            for (final ProductLineItem item : items) {
                if ((categories.size() != 0 && !categories.contains(item.getProduct().getCategory()))
                        || (brands.size() != 0 && !brands.contains(item.getProduct().getBrand_id()))) {
                } else {
                    if (activity.customOptionsMap.size() == 0) {
                        activity.lineItems.add(item);

                    } else {
                        if (SharedFunctions.containsProductId(item, productIds)) {
                            activity.lineItems.add(item);
                        }
                    }
                }
            }


            if (activity.customFilterNames.size() > 0) {
                activity.customFilterLabel = activity.customFilterNames.stream()
                        .collect(Collectors.joining(" , "));
            } else {
                activity.customFilterLabel = "";
            }

            // Ids are joined with "' , '" before going to AppHelpers, e.g. ["3", "8"] gives 3' ,
            // '8. The search listeners pass these labels to saveGroupImage.
            if (activity.selectedCategoryIds.size() > 0) {
                activity.categoryFilterLabel = AppHelpers.appendBuilderContents(
                        new StringBuilder(activity.selectedCategoryIds.stream()
                                .collect(Collectors.joining("' , '"))),
                        AppHelpers2.newBuilderFrom("'"), "'");
            } else {
                activity.categoryFilterLabel = "";
            }
            if (activity.selectedBrandIds.size() > 0) {
                activity.brandFilterLabel = AppHelpers.appendBuilderContents(
                        new StringBuilder(activity.selectedBrandIds.stream()
                                .collect(Collectors.joining("' , '"))),
                        AppHelpers2.newBuilderFrom("'"), "'");

            } else {
                activity.brandFilterLabel = "";
            }
            // With neither categories nor brands chosen, both labels are blank even if custom
            // filters are set.
            if (activity.selectedCategoryIds.isEmpty() && activity.selectedBrandIds.isEmpty()) {
                activity.categoryFilterLabel = "";
                activity.brandFilterLabel = "";
            }

            try {
                Thread.sleep(1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        activity.runOnUiThread(new ReturnRefreshRunnable(activity, true, filterMode, dialog));
    }

    /**
     * Rebuilds lineItems and allLineItems from the RetailerSKU rows stored for the retailer's
     * distributor and id. It runs either on the fetchSkus background thread or on the main thread
     * from filterReceiver. Toasts go through messageHandler in both cases.
     */
    public void loadSkuFromDb() {
        SQLiteDataSource dataSource;
        dataSource = SQLiteDataSource.getInstance(new MySQLiteHelper(getApplicationContext()));
        boolean isNetworkCalled = false;
        lineItems = new ArrayList<ProductLineItem>();
        allLineItems = new ArrayList<ProductLineItem>();
        // Reset before the fetch, so a timeout flag left by an earlier call cannot produce the
        // poor-network message.
        DBManager.hasTimeoutError = false;

        ArrayList<Product> products = dataSource.fetchRSKU(retailer.getDistributor_id(), retailer.getId());
        boolean isDataAvailable = products.size() > 0;
        for (Product product : products) {
            ProductLineItem item = new ProductLineItem(product);
            applySauoms(item);
            item.setDiscount("0.0");
            item.setQuantity(0.0);
            Double cess = 0.0;
            cess = DBManager.fetchTax(product, isNetworkCalled);
            // Same pricing rule as buildLineItems: tax is added here only for items with no
            // selling AUOM.
            if (TextUtils.isEmpty(item.getSellingAUOM())) {
                Double basePrice = product.getPrice() + product.getPrice() * cess / 100;
                item.setPrice(basePrice);
                item.setBaseprice(basePrice);
            }
            lineItems.add(item);
        }

        Message msg = Message.obtain();
        try {
            // Messages are checked in priority order: offline with nothing stored, then a timeout,
            // then simply no rows. Nothing is shown when items exist.
            if (lineItems != null && lineItems.size() <= 0 && !isDataAvailable && !DBManager.isNetworkConnected(ProcessReturnActivity.this)) {
                msg.obj = getString(R.string.unable_to_load_data_please_check_your_internet_connection);
                messageHandler.sendMessage(msg);
            } else if (lineItems != null && lineItems.size() <= 0 && DBManager.hasTimeoutError) {
                msg.obj = getString(R.string.you_are_in_poor_internet_zone_please_try_again_later);
                messageHandler.sendMessage(msg);
            } else if (lineItems != null && lineItems.size() <= 0 && !isDataAvailable) {
                msg.obj = getString(R.string.no_data_available);
                messageHandler.sendMessage(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //sort list
        Collections.sort(lineItems, new Comparator() {

            public int compare(Object o1, Object o2) {
                ProductLineItem p1 = (ProductLineItem) o1;
                ProductLineItem p2 = (ProductLineItem) o2;
                return FunctionHolder.compareItemDescription(p2, p1.getProduct().getDescription());
            }
        });
        // allLineItems keeps the sorted list, non-SKU items included; lineItems is narrowed to SKU
        // items next.
        allLineItems.addAll(lineItems);
        lineItems = sortAndFilterSku(lineItems);

        // The adapter is built later, once the product group result reaches dbHandler.
        DBManagerKotlin.Companion.getSkuProductGroup(this, dbHandler);

    }

    /**
     * Dedupes through a HashSet, so duplicates are judged by ProductLineItem's equals and hashCode
     * and the order is lost; the sort below restores an order. Keeps only items whose product's
     * actual category is "SKU", ignoring case. The passed list is cleared and refilled, and that
     * same list is returned.
     */
    public ArrayList<ProductLineItem> sortAndFilterSku(ArrayList<ProductLineItem> lineItems) {
        Set<ProductLineItem> hashSet = new HashSet(lineItems);
        lineItems.clear();
        lineItems.addAll(hashSet);
        ArrayList<ProductLineItem> skuLineItems = new ArrayList<>();
        for (ProductLineItem item : lineItems) {
            if (item.getProduct().getActualCategory().equalsIgnoreCase("SKU")) {
                skuLineItems.add(item);
            }
        }
        lineItems.clear();
        lineItems.addAll(skuLineItems);
        //sort list
        Collections.sort(lineItems, new Comparator() {

            public int compare(Object o1, Object o2) {
                ProductLineItem p1 = (ProductLineItem) o1;
                ProductLineItem p2 = (ProductLineItem) o2;
                return FunctionHolder.compareItemDescription(p2, p1.getProduct().getDescription());
            }
        });
        return lineItems;
    }

    /**
     * Built without a looper argument during construction on the main thread, so its callback runs
     * on the main looper. This is the handler passed to getSkuProductGroup.
     */
    Handler dbHandler = new Handler(new SkuGroupMessageHandler(this, 1));

    public RetrofitCancelOberver cancelObserver;

    /**
     * True only when a RetailerSKU sync timestamp is stored for the signed-in email and falls on
     * the current day. An empty timestamp counts as never synced, and the timestamp is parsed as a
     * long.
     */
    public boolean isSyncedToday() {
        SQLiteDataSource dataSource;
        dataSource = SQLiteDataSource.getInstance(new MySQLiteHelper(getApplicationContext()));
        DataStoreManager skuLastSyncPref = DataStoreManager.Companion.getInstance(this, "PreferencesBeatRoute");
        String emailId = skuLastSyncPref.getString(PreferenceKeys.emailIdKey, "");
        String _SkuLastSyncTimeStamp = dataSource.getUserTimestamp(emailId, "RetailerSKU");
        if (TextUtils.isEmpty(_SkuLastSyncTimeStamp)) {
            return false;
        } else {
            if (DBManager.isSameDay(Long.parseLong(_SkuLastSyncTimeStamp))) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Shows the progress dialog, then picks a load path from the SKU sync mode. Modes "4" and "5"
     * choose between the local table and RetailerSKUService on a background thread. Mode "2" asks
     * DBManagerKotlin for the list, or waits on ObservableHub on the app's first run. Other modes
     * start no load.
     */
    public void fetchSkus() {
        progressDialog = showProgressDialogWithText(getResources().getString(R.string.fetching_all_sku));
        if (AppController.getSkuSyncMode().equals("4") || AppController.getSkuSyncMode().equals("5")) {

            new Thread() {
                @Override
                public void run() {
                    try {
                        // Looper.prepare throws when a looper already exists, so it is called only
                        // on a thread without one.
                        if (Looper.myLooper() == null) {
                            Looper.prepare();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    SQLiteDataSource dataSource;
                    dataSource = SQLiteDataSource.getInstance(new MySQLiteHelper(getApplicationContext()));
                    try {
                        // Whether RetailerSKU already holds rows for this distributor decides
                        // between reading the table and fetching.
                        boolean isDistributorDataAlreadyInDB = dataSource.CheckIsDataAlreadyInDBorNot("RetailerSKU", "distributor_id", retailer.getDistributor_id());
                        // Synced today: stored rows are used. Without stored rows, the service is
                        // started when online; otherwise the retry view is shown.
                        if (isSyncedToday()) {
                            if (isDistributorDataAlreadyInDB) {
                                loadSkuFromDb();


                            } else if (!DBManager.isNetworkConnected(ProcessReturnActivity.this)) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        hideProgressDialog();
                                        refreshView.setVisibility(View.VISIBLE);
                                    }
                                });


                            } else {

                                startSkuService(ProcessReturnActivity.this);

                            }
                        } else {
                            // Not synced today: when online, the service is always started. When
                            // offline, stored rows are used if there are any; otherwise the retry
                            // view and a toast are shown.
                            if (!DBManager.isNetworkConnected(ProcessReturnActivity.this)) {
                                if (!isDistributorDataAlreadyInDB) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            refreshView.setVisibility(View.VISIBLE);
                                            hideProgressDialog();

                                            Utils.getInstance().showShortToast(

                                                    ProcessReturnActivity.this, getString(R.string.not_able_to_load_updated_sku_list));
                                        }
                                    });

                                } else {
                                    loadSkuFromDb();
                                }

                            } else {
                                startSkuService(ProcessReturnActivity.this);

                            }
                        }
                    } catch (Exception e) {
                        System.out.println(e.getMessage());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideProgressDialog();
                                refreshView.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                }
            }.start();
        }
        if (AppController.getSkuSyncMode().equalsIgnoreCase("2")) {
            refreshView.setVisibility(View.GONE);
            new Thread(new Runnable() {
                public void run() {

                    android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                    // On first run, results come through update() once the SKU service reports
                    // that it has stopped.
                    if (AppController.getInstance().isFirstRun) {
                        ObservableHub.getInstance().addObserver(ProcessReturnActivity.this);
                    } else {
                        DBManagerKotlin.Companion.getSkuList(selfRef, retailer.getDistributor_id(), retailer.getId(), null, false, 0);

                    }

                }
            }).start();


        }


    }

    /**
     * Reloads from the database whenever RetailerSKUService broadcasts. The binding check skips
     * broadcasts that arrive before onCreate has set it.
     */
    private final BroadcastReceiver filterReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ProcessReturnActivity.this.binding != null) {
                loadSkuFromDb();
            }
        }
    };

    /**
     * Starts RetailerSKUService for this retailer alone. update_price is false, and is_same_day
     * carries isSyncedToday at the moment of the call.
     */
    static void startSkuService(ProcessReturnActivity selfRef) {
        Intent sskuServiceIntent = new Intent(selfRef, RetailerSKUService.class);
        ArrayList<Retailer> retailers = new ArrayList<>();
        retailers.add(selfRef.retailer);
        sskuServiceIntent.putExtra("retailer_list", retailers);
        sskuServiceIntent.putExtra("update_price", false);
        sskuServiceIntent.putExtra("is_same_day", selfRef.isSyncedToday());
        sskuServiceIntent.putExtra("distributor_list", Utils.getInstance().getDistributorIds(retailers, false));
        selfRef.startService(sskuServiceIntent);
    }

    /**
     * SKU results are shown directly when the Route and Distributor tables both have rows;
     * otherwise ensureDistributorThenShow fills the empty tables first. Failure and low-network
     * results follow the same path with their own message.
     */
    @Override
    public void notifyData(ArrayList<Product> t) {
        if (datasource.getRowCount("Route") != 0 && datasource.getRowCount("Distributor") != 0) {
            showProducts(t, getString(R.string.toastNoData));
        } else {
            ensureDistributorThenShow(t, getString(R.string.toastNoData));

        }

    }

    @Override
    public void notifyFailure(ArrayList<Product> t) {
        if (datasource.getRowCount("Route") != 0 && datasource.getRowCount("Distributor") != 0) {
            showProducts(t, getString(R.string.toastError_sku_sr));
        } else {
            ensureDistributorThenShow(t, getString(R.string.toastError_sku_sr));

        }
    }

    @Override
    public void notifyLowNetwork(ArrayList<Product> t) {
        if (datasource.getRowCount("Route") != 0 && datasource.getRowCount("Distributor") != 0) {
            showProducts(t, getString(R.string.toastNoNetwork_sku_sr));
        } else {
            ensureDistributorThenShow(t, getString(R.string.toastNoNetwork_sku_sr));

        }
    }

    /**
     * When the Route table is empty, routes are fetched first and RouteFetchCallback goes on to
     * distributors. When only Distributor is empty, distributors are fetched here. A distributor
     * failure with an empty list shows only a toast, and the products are not shown.
     */
    private void ensureDistributorThenShow(final ArrayList<Product> products, final String message) {
        if (datasource.getRowCount("Route") == 0) {
            DBManagerKotlin.Companion.getRouteList(selfRef, null, new RouteFetchCallback(this, products, message));
        } else {
            if (datasource.getRowCount("Distributor") == 0) {
                DBManagerKotlin.Companion.getDistributorListCoroutines(selfRef, new DataPasser<Distributor>() {
                    @Override
                    public void notifyDataPasser(ArrayList<Distributor> t) {
                        updateDistributorDisplay();
                        showProducts(products, message);
                    }

                    @Override
                    public void notifyFailurePasser(ArrayList<Distributor> t) {
                        if (ListUtils.isEmpty(t)) {
                            showToast(getString(R.string.toastError));

                        } else {
                            updateDistributorDisplay();
                            showProducts(products, message);
                        }
                    }
                });
            } else {
                showProducts(products, message);

            }
        }
    }

    /**
     * Chooses the distributor and route and writes them onto retailer, which SKU fetching and the
     * return order then read. A stored recent-distributor entry wins when present. Otherwise the
     * first team entry left after empty distributors are removed is used.
     */
    final void updateDistributorDisplay() {
        ArrayList<RetailerTeamResponse> teamList = dataSource.fetchRetailerDistributorRouteList(retailer.getId());
        if (ListUtils.isNotEmpty(teamList)) {
            // The key is "6_" plus the retailer id and the value is "distributorId_routeId", e.g.
            // "41_7" gives distributor 41 and route 7. A value without an underscore is ignored.
            String retailerDistribute = prefs.getHashMapValue("RECENT_ACTIVE_DISTRIBUTOR_LIST").get("6_" + retailer.getId());
            teamList.removeIf(DistributorIdMissingPredicate.INSTANCE);
            if (!TextUtils.isEmpty(retailerDistribute) && retailerDistribute.split("_").length > 1) {
                distributorId = retailerDistribute.split("_")[0];
                routeId = retailerDistribute.split("_")[1];
            } else if (ListUtils.isNotEmpty(teamList)) {
                // If every team entry was filtered out and no stored value exists, distributorId
                // and routeId keep their previous values.
                distributorId = teamList.get(0).getDistributorId();
                routeId = teamList.get(0).getRouteId();
            }
            binding.distributorSection.getRoot().setVisibility(View.VISIBLE);
            binding.distributorSection.distributorName.setText(dataSource.getDistributorName(distributorId));
            retailer.setDistributor_id(distributorId);
            retailer.setRoute_id(routeId);
        } else {
            // With no team rows the bar is hidden, and the retailer's distributor id stays as it
            // came in.
            binding.distributorSection.getRoot().setVisibility(View.GONE);
            binding.distributorSection.distributorName.setText("");

        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.logsale_category_filter, menu);
        filterMenuItem = menu.findItem(R.id.button_filter_new);
        distanceMenuItem = menu.findItem(R.id.tvStrDistance);
        distanceText = (TextView) distanceMenuItem.getActionView().findViewById(R.id.tv_distanceTool);
        filterIndicator = (CircularTextView) filterMenuItem.getActionView().findViewById(R.id.tv_FiltersIndicator);
        filterIndicator.setSolidColor("#FF0000");
        filterIndicator.setVisibility(View.GONE);

        filterMenuItem.getActionView()
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // dialogState is 1 while the filter dialog is open, so a second tap does
                        // not open another one.
                        if (dialogState == 0) {

                            // The dialog needs at least one category or brand to list.
                            if (ListUtils.isEmpty(categories) && ListUtils.isEmpty(brands)) {
                                showToast(getString(R.string.no_category_no_brand));
                            } else {
                                showFilterDialog();
                            }
                        }
                    }
                });

        return true;
    }

    private ImageView detailsImage;
    private BrandFilterAdapter brandAdapter;

    /**
     * Asks for confirmation only when the chosen distributor or route differs from the current
     * one.
     */
    @Override
    public void onTeamResponse(@Nullable RetailerTeamResponse model) {

        String dId = model.getDistributorId();
        if (!dId.equals(distributorId) || !Objects.equals(model.getRouteId(), routeId)) {
            Utils.showConfirmDialog(
                    ProcessReturnActivity.this,
                    getString(R.string.changing_distributor),
                    getString(R.string.it_will_update_the_skus),
                    getString(R.string.no),
                    getString(R.string.yes),
                    (dialog, which) -> {
                        // Yes: switch the distributor and reload the SKUs
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            priceText.setText("0.0");
                            distributorId = dId;
                            routeId = model.getRouteId();
                            binding.distributorSection.distributorName.setText(dataSource.getDistributorName(dId));
                            dialog.dismiss();
                            // On confirm, filters, search and the list are reset before reloading,
                            // so the old distributor's items and totals are not left on screen.
                            resetFilters();
                            searchView.setQuery("", false);
                            searchView.clearFocus();
                            itemAdapter = new ProductListAdapter3(selfRef, new ArrayList<>(), itemCountText, priceText, quantityText, false, selectedCustomValues, true, retailer, null);
                            orderList.setAdapter(itemAdapter);
                            itemAdapter.notifyDataSetChanged();
                            // The retailer is updated before fetchSkus because every load path
                            // reads the distributor id from retailer.
                            retailer.setDistributor_id(dId);
                            retailer.setRoute_id(model.getRouteId());
                            fetchSkus();
                        }
                        // No
                        else if (which == DialogInterface.BUTTON_NEGATIVE) {
                            dialog.dismiss();
                        }

                    });
        }

    }

    /**
     * Applies the first RSUOM entry with an empty subtype and stops. An entry with subtypes
     * applies when one of them equals the retailer subtype, ignoring case. The inner break only
     * leaves the subtype loop, so a later matching RSUOM entry is applied on top.
     */
    private void applySauoms(ProductLineItem item) {
        if (ListUtils.isNotEmpty(item.getProduct().getSauoms())) {
            for (Sauom sauom : item.getProduct().getSauoms()) {
                if (sauom.getSku_type().equalsIgnoreCase("RSUOM")) {
                    String availabilitySubtypes = sauom.getSubtype();
                    if (TextUtils.isEmpty(availabilitySubtypes)) {
                        applySauom(sauom, item);
                        break;
                    }
                    // Subtypes are comma-separated, with optional spaces around the commas, e.g.
                    // "A , B,C" gives A, B and C.
                    List<String> subtypes = Arrays.asList(availabilitySubtypes.split("\\s*,\\s*"));

                    for (String subtype : subtypes) {
                        if (subtype.equalsIgnoreCase(retailer.retailer_subtype)) {
                            applySauom(sauom, item);
                            break;
                        }

                    }


                }


            }

        }
    }

    /**
     * Rescales every non-empty rate by dividing it by finalConversion, e.g. rates 12 and 24 with a
     * final rate of 12 become 1 and 2. Does nothing when finalConversion is empty.
     */
    private void applyConversionRates(ProductLineItem item, String conversionRate, String conversionRate1, String conversionRate2, String conversionRate3, String conversionRate4, String finalConversion) {
        if (TextUtils.isEmpty(finalConversion)) return;

        if (!TextUtils.isEmpty(conversionRate)) {
            item.getProduct().setConversion_rate(String.valueOf(Double.parseDouble(conversionRate) / Double.parseDouble(finalConversion)));
        }
        if (!TextUtils.isEmpty(conversionRate1)) {
            item.getProduct().setConversion_rate1(String.valueOf(Double.parseDouble(conversionRate1) / Double.parseDouble(finalConversion)));
        }
        if (!TextUtils.isEmpty(conversionRate2)) {
            item.getProduct().setConversion_rate2(String.valueOf(Double.parseDouble(conversionRate2) / Double.parseDouble(finalConversion)));
        }
        if (!TextUtils.isEmpty(conversionRate3)) {
            item.getProduct().setConversion_rate3(String.valueOf(Double.parseDouble(conversionRate3) / Double.parseDouble(finalConversion)));
        }
        if (!TextUtils.isEmpty(conversionRate4)) {
            item.getProduct().setConversion_rate4(String.valueOf(Double.parseDouble(conversionRate4) / Double.parseDouble(finalConversion)));
        }
    }

    /**
     * Makes the sauom's value the item's selling unit. When that value matches an alternate unit,
     * the product unit and that alternate swap places and all rates are rescaled against the
     * chosen rate. When it already equals the base unit, no rate changes.
     */
    private void applySauom(Sauom sauom, ProductLineItem item) {
        String selectedUOM = sauom.getValue();
        // The base unit is recorded before any swap, so it always holds the original unit.
        item.setBaseAuom(item.getProduct().getUom());

        item.getProduct().setSellingUnitDefault(sauom.getDefault());
        String conversion_rate = item.getProduct().getConversion_rate();
        String conversion_rate1 = item.getProduct().getConversion_rate1();
        String conversion_rate2 = item.getProduct().getConversion_rate2();
        String conversion_rate3 = item.getProduct().getConversion_rate3();
        String conversion_rate4 = item.getProduct().getConversion_rate4();
        item.getProduct().setBaseUom(item.getProduct().getUom());

        if (!selectedUOM.equalsIgnoreCase(item.getProduct().getUom())) {
            if (selectedUOM.equalsIgnoreCase(item.getProduct().getAlt_uom())) {
                // Example: uom BOX, alt_uom PCS, conversion_rate 12, conversion_rate1 24. After
                // this branch, uom is PCS, alt_uom is BOX, conversion_rate is 1/12 ≈ 0.0833 and
                // conversion_rate1 is 2.
                applyConversionRates(item, conversion_rate, conversion_rate1, conversion_rate2,
                        conversion_rate3, conversion_rate4, conversion_rate);

                String current = item.getProduct().getUom();
                item.getProduct().setUom(item.getProduct().getAlt_uom());
                item.setUom(item.getProduct().getAlt_uom());
                //now change the alt uom to store the existed uom
                item.getProduct().setAlt_uom(current);
                // Replaces the 1 that applyConversionRates left for the chosen rate with its
                // reciprocal, computed from the rate read before rescaling.
                item.getProduct().setConversion_rate(String.valueOf(1f / Double.parseDouble(conversion_rate)));
                // sauom keeps the original, unscaled rate string.
                sauom.setConvertRate(conversion_rate);
            } else if (selectedUOM.equalsIgnoreCase(item.getProduct().getAlt_uom1())) {
                applyConversionRates(item, conversion_rate, conversion_rate1, conversion_rate2,
                        conversion_rate3, conversion_rate4, conversion_rate1);
                String current = item.getProduct().getUom();
                item.getProduct().setUom(item.getProduct().getAlt_uom1());
                item.setUom(item.getProduct().getAlt_uom1());
                //now change the alt uom to store the existed uom
                item.getProduct().setAlt_uom1(current);
                item.getProduct().setConversion_rate1(String.valueOf(1f / Double.parseDouble(conversion_rate1)));
                sauom.setConvertRate(conversion_rate1);
            } else if (selectedUOM.equalsIgnoreCase(item.getProduct().getAlt_uom2())) {
                applyConversionRates(item, conversion_rate, conversion_rate1, conversion_rate2,
                        conversion_rate3, conversion_rate4, conversion_rate2);
                String current = item.getProduct().getUom();
                item.getProduct().setUom(item.getProduct().getAlt_uom2());
                item.setUom(item.getProduct().getAlt_uom2());
                //now change the alt uom to store the existed uom
                item.getProduct().setAlt_uom2(current);
                item.getProduct().setConversion_rate2(String.valueOf(1f / Double.parseDouble(conversion_rate2)));
                sauom.setConvertRate(conversion_rate2);
            } else if (selectedUOM.equalsIgnoreCase(item.getProduct().getAlt_uom3())) {
                applyConversionRates(item, conversion_rate, conversion_rate1, conversion_rate2,
                        conversion_rate3, conversion_rate4, conversion_rate3);
                String current = item.getProduct().getUom();
                item.getProduct().setUom(item.getProduct().getAlt_uom3());
                item.setUom(item.getProduct().getAlt_uom3());
                //now change the alt uom to store the existed uom
                item.getProduct().setAlt_uom3(current);
                item.getProduct().setConversion_rate3(String.valueOf(1f / Double.parseDouble(conversion_rate3)));
                sauom.setConvertRate(conversion_rate3);
            } else if (selectedUOM.equalsIgnoreCase(item.getProduct().getAlt_uom4())) {
                applyConversionRates(item, conversion_rate, conversion_rate1, conversion_rate2,
                        conversion_rate3, conversion_rate4, conversion_rate4);
                String current = item.getProduct().getUom();
                item.getProduct().setUom(item.getProduct().getAlt_uom4());
                item.setUom(item.getProduct().getAlt_uom4());
                //now change the alt uom to store the existed uom
                item.getProduct().setAlt_uom4(current);
                item.getProduct().setConversion_rate4(String.valueOf(1f / Double.parseDouble(conversion_rate4)));
                sauom.setConvertRate(conversion_rate4);
            }
        }
        item.setSellingAUOM(sauom.getValue());
        boolean isNetworkCalled = false;
        // The sauom price replaces both the item price and the product price, but only when the
        // sauom has one. Tax is added the same way as elsewhere, e.g. 80 with 5 gives 84.
        if (sauom.getPrice() != null) {
            Double cess = 0.0;
            cess = DBManager.fetchTax(item.getProduct(), isNetworkCalled);
            Double basePrice = Double.parseDouble(sauom.getPrice()) + Double.parseDouble(sauom.getPrice()) * cess / 100;
            item.setPrice(basePrice);
            item.setBaseprice(basePrice);
            item.getProduct().setPrice(basePrice);
            item.getProduct().setBaseprice(basePrice);

        }
        item.setSauom(sauom);
    }

    /**
     * Stops ObservableHub updates and the live-distance receiver.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ObservableHub.getInstance().deleteObserver(this);
        localBroadcastManager.unregisterReceiver(liveStrReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(filterReceiver);
    }

    private PermissionRequester permissionRequester;

    private ImageView scanImage;
    String scanPattern = "";

    /**
     * 102 is the request code the scan button uses; the scan result arrives in onActivityResult.
     */
    @Override
    public void onPermissionGranted(int requestCode) {
        if (requestCode == 102) {
            IntentIntegrator scanner = new IntentIntegrator(ProcessReturnActivity.this);
            scanner.initiateScan();
        }
    }

    @Override
    public void onPermissionDenied(int requestCode) {
        PermissionHelper.getInstance().handlePermissionDenied(this, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * errorText shows only when the toggled list is empty.
     */
    public void showToggleLineItems(ArrayList<ProductLineItem> toggledItems) {
        if (toggledItems.size() == 0) {
            errorText.setVisibility(View.VISIBLE);
        } else {
            errorText.setVisibility(View.GONE);

        }

    }

    private String categoryFilterLabel = "";
    private String brandFilterLabel = "";
    private String customFilterLabel = "";
    private ArrayList<String> customFilterNames = new ArrayList<>();

    /**
     * Rebuilds the whole dialog every time it opens. Category and brand flags are reset to the
     * applied ids, so toggles made without Apply are discarded.
     */
    public void showFilterDialog() {
        filterDialog = new Dialog(ProcessReturnActivity.this);
        filterDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        filterDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        filterDialog.setContentView(R.layout.dialog_filter_category_saleslog);
        filterDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ImageButton ib = (ImageButton) filterDialog.findViewById(R.id.ib_create_cancel);
        RelativeLayout title = (RelativeLayout) filterDialog.findViewById(R.id.rl_dialog_title);
        Button btnApply = (Button) filterDialog.findViewById(R.id.btn_applyFilters);
        Button btnClear = (Button) filterDialog.findViewById(R.id.btn_clearAllFilters);

        categoryRecycler = filterDialog.findViewById(R.id.rvSkuCategory);
        brandRecycler = filterDialog.findViewById(R.id.rvSkuBrand);
        LinearLayout llSKUFilterCustom = filterDialog.findViewById(R.id.llSKUFilterCustom);
        brandFilterText = filterDialog.findViewById(R.id.Brand);
        categoryFilterText = filterDialog.findViewById(R.id.tv_productCategory);
        categoryCountText = filterDialog.findViewById(R.id.tvCountCategories);
        brandCountText = filterDialog.findViewById(R.id.tvCountBrands);
        // Badges show applied counts, not pending ones.
        if (selectedCategoryIds.size() == 0) {
            categoryCountText.setVisibility(View.GONE);
        } else {
            categoryCountText.setVisibility(View.VISIBLE);
            categoryCountText.setText("" + selectedCategoryIds.size());
        }
        if (selectedBrandIds.size() == 0) {
            brandCountText.setVisibility(View.GONE);
        } else {
            brandCountText.setVisibility(View.VISIBLE);

            brandCountText.setText("" + selectedBrandIds.size());
        }
        // With horizontal orientation the span count is the number of rows, e.g. 7 categories give
        // ceil(7 / 3) = 3 rows.
        int col = (int) Math.ceil((categories.size() / 3f));
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(col, StaggeredGridLayoutManager.HORIZONTAL);
        categoryRecycler.setLayoutManager(layoutManager);
        col = (int) Math.ceil((brands.size() / 3f));
        StaggeredGridLayoutManager brandLayout = new StaggeredGridLayoutManager(col, StaggeredGridLayoutManager.HORIZONTAL);
        brandRecycler.setLayoutManager(brandLayout);

        if (brands.size() == 0) {
            brandFilterText.setVisibility(View.GONE);
        }
        if (categories.size() == 0) {
            categoryFilterText.setVisibility(View.GONE);
        }
        categoryFilterText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (categoryRecycler.getVisibility() == View.VISIBLE) {
                    categoryRecycler.setVisibility(View.GONE);
                    categoryFilterText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down_black, 0);

                } else {
                    categoryRecycler.setVisibility(View.VISIBLE);
                    categoryFilterText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_black_up, 0);

                }

            }
        });
        brandFilterText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (brandRecycler.getVisibility() == View.VISIBLE) {
                    brandRecycler.setVisibility(View.GONE);
                    brandFilterText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down_black, 0);

                } else {
                    brandRecycler.setVisibility(View.VISIBLE);
                    brandFilterText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_black_up, 0);

                }

            }
        });
        for (SkuCategory category : categories) {
            if (selectedCategoryIds.contains("" + category.getId())) {
                category.setSelected(true);
            } else {
                category.setSelected(false);
            }

        }

        for (BrandsBean brandsBean : brands) {
            if (selectedBrandIds.contains("" + brandsBean.getId())) {
                brandsBean.setSelected(true);
            } else {
                brandsBean.setSelected(false);

            }

        }
        categoryAdapter = new ActivityHost2<>(this, categories, null, 2, categoryCountText, categoryRecycler);
        categoryRecycler.setAdapter(categoryAdapter);
        categoryAdapter.setClickListener(this);
        // Sorting reorders brands in place, and toggleBrand indexes into that order.
        Collections.sort(brands, new Comparator<BrandsBean>() {
            @Override
            public int compare(BrandsBean one, BrandsBean two) {
                return one.getName().compareToIgnoreCase(two.getName());
            }
        });
        brandAdapter = new BrandFilterAdapter(this, brands);
        brandRecycler.setAdapter(brandAdapter);
        ib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogState = FILTER_NONE;
                filterDialog.dismiss();

            }
        });
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogState = FILTER_NONE;
                filterDialog.dismiss();

            }
        });

        // Drops options that were selected but never applied (not committed), and reselects
        // committed options that were deselected. The map then matches what filterProducts last
        // applied.
        HashMap<String, ArrayList<SkuCustomOptions>> grouptemp = new HashMap<>();
        for (String key : customOptionsMap.keySet()) {
            ArrayList<SkuCustomOptions> customOptions = new ArrayList<>();
            ArrayList<SkuCustomOptions> options = customOptionsMap.get(key);
            for (SkuCustomOptions option : options) {

                if (option.isCommited()) {

                    if (option.isSoftDeleted()) {
                        option.setSoftDeleted(false);
                        option.setSelected(true);
                    }

                    customOptions.add(option);
                }

            }
            if (customOptions.size() > 0) {
                grouptemp.put(key, customOptions);
            }
        }
        customOptionsMap = grouptemp;


        for (int i = 0; i < customQuestions.size(); i++) {
            CustomQuestionModel questionModel = customQuestions.get(i);
            if (questionModel.getField_type().equalsIgnoreCase(Custom_Field_Types.radio) ||
                    questionModel.getField_type().equalsIgnoreCase(Custom_Field_Types.checkbox) ||
                    questionModel.getField_type().equalsIgnoreCase(Custom_Field_Types.select)
            ) {
                View tempLayout;
                ArrayList<String> options = new ArrayList<>();
                if (questionModel.getField_type().equalsIgnoreCase(Custom_Field_Types.radio) ||
                        questionModel.getField_type().equalsIgnoreCase(Custom_Field_Types.checkbox) ||
                        questionModel.getField_type().equalsIgnoreCase(Custom_Field_Types.select)) {
                    try {
                        // Options are read as a JSON array of strings. A parse error leaves the
                        // list empty, and no row is added for that question.
                        JSONArray array = new JSONArray(questionModel.getOptions());
                        for (int j = 0; j < array.length(); j++) {
                            options.add(array.getString(j));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (questionModel.getField_type().equalsIgnoreCase(Custom_Field_Types.date)) {
                    options.add(getString(R.string.no_activity_start_date));
                    options.add(getString(R.string.no_activity_end_date));
                }
                if (options.size() > 0) {
                    LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    tempLayout = inflater.inflate(R.layout.custom_filter_row, null);
                    AppCompatTextView displayName = tempLayout.findViewById(R.id.tv_custom_name);
                    AppCompatTextView customCount = tempLayout.findViewById(R.id.tv_custom_count);
                    RecyclerView tempRView = tempLayout.findViewById(R.id.rvCustom);
                    // These offset ids let resetFilters find the row's count and list views by
                    // question id.
                    customCount.setId(questionModel.getId() + 10000);
                    tempRView.setId(questionModel.getId() + 11000);

                    displayName.setText(questionModel.getField_name());
                    llSKUFilterCustom.addView(tempLayout);
                    ArrayList<SkuCustomOptions> textList = new ArrayList<>();

                    // Applied options for this question are listed first and counted in its badge.
                    if (customOptionsMap.keySet().size() > 0) {
                        if (customOptionsMap.keySet().contains("" + questionModel.getId())) {
                            ArrayList<SkuCustomOptions> optionsList = customOptionsMap.get("" + questionModel.getId());
                            for (SkuCustomOptions skuCustomOptions : optionsList) {
                                textList.add(skuCustomOptions);
                            }
                            if (textList.size() > 0) {

                                customCount.setVisibility(View.VISIBLE);
                                customCount.setText("" + textList.size());
                            }
                        }
                    }
                    ActivityHost2 customFieldAdapter;
                    ArrayList<SkuCustomOptions> options1 = new ArrayList<>();
                    displayName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (tempRView.getVisibility() == View.VISIBLE) {
                                tempRView.setVisibility(View.GONE);
                                displayName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_down_black, 0);
                            } else {
                                tempRView.setVisibility(View.VISIBLE);
                                displayName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_black_up, 0);

                            }

                        }
                    });
                    options1.addAll(textList);
                    // Then every option from the question that is not already listed is added
                    // unselected; names are compared exactly here.
                    for (int j = 0; j < options.size(); j++) {
                        boolean exists = false;
                        for (int k = 0; k < options1.size(); k++) {
                            if (options1.get(k).getFieldType().equalsIgnoreCase(Custom_Field_Types.date)) {
                                if (options1.get(k).getName().contains(options.get(j))) {
                                    exists = true;
                                    break;
                                }
                            } else {
                                if (options1.get(k).getName().equals(options.get(j))) {
                                    exists = true;
                                    break;
                                }
                            }
                        }
                        if (!exists) {
                            options1.add(new SkuCustomOptions(options.get(j), false, "" + questionModel.getId(), questionModel.getField_type(), false, false));
                        }
                    }
                    if (questionModel.getField_type().equalsIgnoreCase(Custom_Field_Types.date)) {
                        if (options1.get(0).getName().contains("End")) {
                            SkuCustomOptions one = options1.get(0);
                            SkuCustomOptions two = options1.get(1);
                            options1.add(0, two);
                            options1.add(1, one);
                            options1.remove(2);
                            options1.remove(2);

                        }
                        customFieldAdapter = new ActivityHost2(this, options1, null, 15, customCount, tempRView);
                        StaggeredGridLayoutManager layoutManager1 = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL);
                        tempRView.setLayoutManager(layoutManager1);
                    } else {
                        // Same row-count rule as categories, e.g. 5 options give 2 rows.
                        customFieldAdapter = new ActivityHost2(this, options1, null, 14, customCount, tempRView);
                        int col1 = (int) Math.ceil((options1.size() / 3f));
                        StaggeredGridLayoutManager layoutManager1 = new StaggeredGridLayoutManager(col1, StaggeredGridLayoutManager.HORIZONTAL);
                        tempRView.setLayoutManager(layoutManager1);
                    }
                    customFieldAdapter.setClickListener(this);
                    tempRView.setAdapter(customFieldAdapter);
                }

            }
        }
        btnApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selected ids are rebuilt from the flags set while the dialog was open.
                selectedCategoryIds.clear();
                selectedBrandIds.clear();
                categoryFilterLabel = "";
                brandFilterLabel = "";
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
                // Not cancelable, so it stays up until filterProducts passes it to
                // ReturnRefreshRunnable.
                final ProgressDialog dialog =
                        ProgressDialog.show(ProcessReturnActivity.this, null, getString(R.string.dialog_message_loading), true, false);
                // 5 is the only mode for which filterProducts refills the list.
                filterMode = 5;
                new Thread(new Runnable() {
                    public void run() {
                        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                        filterProducts(ProcessReturnActivity.this, filterMode, dialog);
                    }
                }).start();

                filterDialog.dismiss();
                dialogState = FILTER_NONE;

            }
        });
        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clear only resets flags and badges; the list stays filtered until Apply.
                resetFilters();
                if (Objects.nonNull(categoryAdapter)) {
                    categoryAdapter.notifyDataSetChanged();
                }
                if (Objects.nonNull(brandAdapter)) {
                    brandAdapter.notifyDataSetChanged();

                }

            }
        });
        filterDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dialogState = FILTER_NONE;

            }
        });
        filterDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dialogState = FILTER_NONE;

            }
        });
        filterDialog.show();
        dialogState = 1;

    }

    /**
     * tag must be the String key of the image request. Results are dropped while no adapter
     * exists.
     */
    @Override
    public void onTaskResult(Object tag, Task task, ImageHolder imageHolder, String extra) {
        String key = (String) tag;

        if (itemAdapter != null) {
            itemAdapter.onImageLoaded(key, task, imageHolder);
        }
    }

    Map<String, Triple<String, String, String>> selectedCustomValues = new HashMap<String, Triple<String, String, String>>();
    private ArrayList<ProductLineItem> allLineItems;


    /**
     * Handles two kinds of ObservableHub updates: a HashMap when the SKU service stops, and an
     * Integer progress percentage while it runs.
     */
    @Override
    public void update(Observable o, Object obj) {
        try {
            if (obj instanceof HashMap) {
                HashMap<String, Object> map = (HashMap<String, Object>) obj;
                // The map must hold a Boolean under "getSkuServiceStopped"; any failure here is
                // caught and logged below.
                boolean isStopped = (Boolean) map.get("getSkuServiceStopped");
                if (isStopped) {
                    ObservableHub.getInstance().deleteObserver(this);
                    // Only mode "2" reloads, since fetchSkus registers this observer only on that
                    // path.
                    if (AppController.getSkuSyncMode().equals("2")) {
                        new Thread(new Runnable() {
                            public void run() {

                                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                                DBManagerKotlin.Companion.getSkuList(selfRef, retailer.getDistributor_id(), retailer.getId(), null, false, 0);

                            }
                        }).start();
                    }
                }
            } else if (obj instanceof Integer) {
                Log.e("checkpoint", "Inerger arg");
                if (obj != null) {
                    int percent = (int) obj;
                    Log.e("checkpoint", "percent arg!! " + percent);
                    // e.g. 40 gives the fetching text followed by "40%".
                    String percentMessage = getResources().getString(R.string.fetching_all_sku) + String.valueOf(percent) + "%";
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.setMessage(percentMessage);

                        }
                    });
                }

            }


        } catch (Exception e) {
            Log.v("Exception", e.getLocalizedMessage());
        }
    }

    /**
     * Opens the distributor picker for this activity's retailer.
     */
    public static void showDistributorDialog(ProcessReturnActivity source, View button) {
        DistributorSelectionDialogFragment f = DistributorSelectionDialogFragment.newInstance(source.retailer, "7");
        f.show(source.getSupportFragmentManager(), f.getTag());
    }
}
