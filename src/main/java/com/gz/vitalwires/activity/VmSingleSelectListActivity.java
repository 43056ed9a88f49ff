package com.gz.vitalwires.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.gz.vitalwires.AppController;
import com.gz.vitalwires.PermissionGateActivity;
import com.gz.vitalwires.R;
import com.gz.vitalwires.dao.BrandsBean;
import com.gz.vitalwires.dao.OptionsVmBean;
import com.gz.vitalwires.dao.Product;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.dao.SkuCategory;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.db.DBManagerKotlin;
import com.gz.vitalwires.model.Response.vm.ElementData;
import com.gz.vitalwires.service.RetailerSKUService;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.sqlite.MySQLiteHelper;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import com.gz.vitalwires.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;

import unnamed.SharedAdapters;
import unnamed.ObservableHub;
import unnamed.BrandDataListener;
import unnamed.DataNotifier;
import unnamed.PreferenceKeys;
import unnamed.SkuCategoryListener;
import unnamed.SkuFilterAdapter;
import unnamed.AppHelpers2;
import unnamed.VmOptionAdapter;

/**
 * Single-select list for a question's options: source type 1 lists SKUs, 2 categories and 3
 * brands. Options come inline from the question or, for SKUs, from the local database, with
 * optional category and brand filters.
 */
public class VmSingleSelectListActivity extends PermissionGateActivity implements DataNotifier<Product>, SkuCategoryListener<SkuCategory>, BrandDataListener<BrandsBean>, Observer {

    ElementData elementData;
    View refreshView;
    Button refreshButton;
    private ProgressBar progressBar;
    RecyclerView recyclerView;
    VmOptionAdapter optionsAdapter;
    ImageView errorImage;
    TextView errorMessage;
    Retailer retailer;
    SearchView searchView;
    TextView categoryWiseTab, brandWiseTab;
    ArrayList<SkuCategory> categories = SharedAdapters.newEmptyList();
    ArrayList<BrandsBean> brands = new ArrayList<>();
    String query = "";
    ArrayList<Integer> selectedCategoryIds = new ArrayList<>();
    ArrayList<String> selectedBrandIds = new ArrayList<>();
    ArrayList<OptionsVmBean> allOptions = new ArrayList<>();
    ArrayList<OptionsVmBean> filteredOptions = new ArrayList<>();

    private Dialog filtersDialog;
    SkuFilterAdapter categoryAdapter;
    SkuFilterAdapter brandAdapter;
    private RelativeLayout categoryFilterLayout, brandFilterLayout;
    private ImageView closeFiltersImage;
    private TextView categoryFilterText, brandFilterText;
    private ListView filterList;
    private Button applyFilterButton, clearFilterButton;

    /**
     * Reloads the list from the local database when RetailerSKUService broadcasts on the
     * "RetailerSKUService" action. After loadSkuList starts that service it skips its own database
     * read, so this receiver is the only path that fills the list in that case.
     */
    private final BroadcastReceiver skuReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (errorImage != null) {
                loadSkuCampaignFromDb();
            }
        }
    };

    /**
     * Turns products into options and shows them. Callers include database callbacks, so the view
     * changes are posted to the UI thread while optionList is built on the calling thread. msg is
     * shown only when products is empty, and tells the user why: no data, error or no network.
     */
    private void showProductResults(ArrayList<Product> products, String msg) {
        if (products.size() > 0) {
            refreshView.setVisibility(View.GONE);

            final ArrayList<OptionsVmBean> optionList = new ArrayList<>();

            for (Product p : products) {
                if (AppController.getSkuMode().equalsIgnoreCase("2")) {
                    // In mode "2" only products of the retailer's distributor, or with an empty
                    // distributor id, are kept. A non-empty input can therefore still give an
                    // empty optionList.
                    if (p.getDistributor_id().equals(retailer.getDistributor_id()) || (p.getDistributor_id().length() == 0)) {
                        OptionsVmBean moduleBean = new OptionsVmBean();
                        // ref_id is the product id as text, e.g. id 42 gives "42".
                        moduleBean.setRef_id(AppHelpers2.newBuilder("").append(p.getId()).toString());
                        moduleBean.setValue(p.getDescription());
                        moduleBean.setBrand_id(p.getBrand_id());
                        moduleBean.setCategory_id(p.getCategory());

                        optionList.add(moduleBean);
                    }
                } else {
                    OptionsVmBean moduleBean = new OptionsVmBean();
                    moduleBean.setRef_id(AppHelpers2.newBuilder("").append(p.getId()).toString());
                    moduleBean.setValue(p.getDescription());
                    moduleBean.setBrand_id(p.getBrand_id());
                    moduleBean.setCategory_id(p.getCategory());

                    optionList.add(moduleBean);
                }
            }

            showOptionList(optionList);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    if (optionList.size() == 0) {
                        refreshView.setVisibility(View.VISIBLE);
                        errorMessage.setVisibility(View.VISIBLE);
                        refreshButton.setVisibility(View.GONE);
                        errorImage.setVisibility(View.GONE);
                        errorMessage.setText(getResources().getString(R.string.text_no_sku_avail));
                    } else {
                        refreshView.setVisibility(View.GONE);
                    }

                }
            });
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshView.setVisibility(View.VISIBLE);
                    errorMessage.setVisibility(View.VISIBLE);
                    refreshButton.setVisibility(View.INVISIBLE);
                    errorImage.setVisibility(View.INVISIBLE);
                    errorMessage.setText(msg);
                }
            });
        }
    }

    /**
     * Options passed in the question take priority over storage. Only source type 1 loads from
     * storage; other types without params leave the list empty. The progress bar shown below is
     * hidden again by showOptionList.
     */
    final void loadSkuList() {
        refreshView.setVisibility(View.GONE);
        if ((elementData.getParams() != null) && (elementData.getParams().size() != 0)) {
            allOptions.clear();
            allOptions.addAll(elementData.getParams());
            showOptionList(allOptions);
        } else if (elementData.getSource_type() == 1) {
            progressBar.setVisibility(View.VISIBLE);
            // Mode "2" restricts the query to the retailer's distributor. Mode "1" passes no
            // distributor.
            if (AppController.getSkuMode().equalsIgnoreCase("2")) {
                new Thread(new Runnable() {
                    public void run() {
                        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                        // On the app's first run the activity does not query yet. It observes
                        // ObservableHub and loads in update() once a stop message arrives.
                        if (AppController.getInstance().isFirstRun) {
                            ObservableHub.getInstance().addObserver(VmSingleSelectListActivity.this);
                        } else {
                            DBManagerKotlin.Companion.getSkuList(VmSingleSelectListActivity.this, retailer.getDistributor_id(), null, null, false, 0);
                        }
                    }
                }).start();
            } else if (AppController.getSkuMode().equalsIgnoreCase("1")) {
                new Thread(new Runnable() {
                    public void run() {
                        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                        if (AppController.getInstance().isFirstRun) {
                            ObservableHub.getInstance().addObserver(VmSingleSelectListActivity.this);
                        } else {
                            DBManagerKotlin.Companion.getSkuList(VmSingleSelectListActivity.this, null, null, null, false, 0);
                        }
                    }
                }).start();
            } else if (AppController.getSkuMode().equalsIgnoreCase("5") || AppController.getSkuMode().equalsIgnoreCase("4")) {
                new Thread() {
                    public void run() {
                        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

                        try {
                            // Gives this worker thread a Looper, prepared at most once. Without
                            // one, code on this thread that creates a Handler for the current
                            // thread throws.
                            if (Looper.myLooper() == null) {
                                Looper.prepare();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        SQLiteDataSource dataSource = SQLiteDataSource.getInstance(new MySQLiteHelper(getApplicationContext()));
                        boolean getSKUsFromDb = false;
                        Activity context = VmSingleSelectListActivity.this;
                        String email_id = DataStoreManager.Companion.getInstance(context, "PreferencesBeatRoute").getString(PreferenceKeys.emailIdKey, "");

                        String timestamp = SQLiteDataSource.getInstance(new MySQLiteHelper(context.getApplicationContext())).getUserTimestamp(email_id, "RetailerSKU");
                        // fire the API when there is no timestamp or it is not from today
                        if (TextUtils.isEmpty(timestamp) || !DBManager.isSameDay(Long.parseLong(timestamp))) {
                            if (!DBManager.isNetworkConnected(VmSingleSelectListActivity.this)) {
                                // not able to get the updated SKU list, network fluctuations
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Utils.getInstance().showShortToast(VmSingleSelectListActivity.this, getString(R.string.not_able_to_load_updated_sku_list));
                                    }
                                });
                            } else {
                                //fire API asynchronously
                                Intent intent = new Intent(VmSingleSelectListActivity.this, RetailerSKUService.class);
                                ArrayList<Retailer> arrRet = new ArrayList<>();
                                arrRet.add(retailer);
                                intent.putExtra("retailer_list", arrRet);
                                intent.putExtra("isSKUFilterApplicable", false);
                                intent.putExtra("distributor_list", Utils.getInstance().getDistributorIds(arrRet, false));

                                startService(intent);
                                // The database read below is skipped, and the list is filled when
                                // the service's broadcast reaches skuReceiver.
                                getSKUsFromDb = true;
                            }
                        } else if (!dataSource.CheckIsDataAlreadyInDBorNot("RetailerSKU", "distributor_id", retailer.getDistributor_id())) {
                            // the sku for that retailer is not in db, then fire service
                            if (DBManager.isNetworkConnected(VmSingleSelectListActivity.this)) {
                                Intent intent = new Intent(VmSingleSelectListActivity.this, RetailerSKUService.class);
                                ArrayList<Retailer> arrRet = new ArrayList<>();
                                arrRet.add(retailer);
                                intent.putExtra("retailer_list", arrRet);
                                intent.putExtra("isSKUFilterApplicable", false);
                                intent.putExtra("distributor_list", Utils.getInstance().getDistributorIds(arrRet, false));

                                startService(intent);
                                // As above, the list is filled by skuReceiver once the service
                                // finishes.
                                getSKUsFromDb = true;
                            }
                        }

                        // Reached when no service was started. That covers data already from today
                        // for this distributor, a stale day while offline (the toast is shown and
                        // the older rows are read), and a missing distributor with no network.
                        if (!getSKUsFromDb) {
                            loadSkuCampaignFromDb();
                        }
                    }
                }.start();
            }
        }
    }

    /**
     * Always builds a new adapter, so a query typed in the search box does not carry over to the
     * list shown here. An empty list shows no_data_found with the retry button and error image
     * hidden.
     */
    private void showOptionList(final ArrayList<OptionsVmBean> options) {
        VmSingleSelectListActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.GONE);
                if (!options.isEmpty()) {
                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(VmSingleSelectListActivity.this, RecyclerView.VERTICAL, false);
                    optionsAdapter = new VmOptionAdapter(VmSingleSelectListActivity.this, options);
                    recyclerView.setLayoutManager(mLayoutManager);
                    recyclerView.setAdapter(optionsAdapter);
                    refreshView.setVisibility(View.GONE);
                    errorMessage.setVisibility(View.GONE);
                } else {
                    refreshView.setVisibility(View.VISIBLE);
                    errorMessage.setVisibility(View.VISIBLE);
                    refreshButton.setVisibility(View.INVISIBLE);
                    errorImage.setVisibility(View.INVISIBLE);
                    errorMessage.setText(getString(R.string.no_data_found));
                }
            }
        });


    }

    /////////////// SKU Service

    @Override
    public void notifyData(ArrayList<Product> response) {
        showProductResults(response, getString(R.string.toastNoData));
    }

    @Override
    public void notifyFailure(ArrayList<Product> response) {
        showProductResults(response, getString(R.string.toastError));
    }

    @Override
    public void notifyLowNetwork(ArrayList<Product> response) {
        showProductResults(response, getString(R.string.toastNoNetwork));
    }

    ///////////////////ends SKU Service

    /////////////// Categories

    @Override
    public void notifyDataPasser1(ArrayList<SkuCategory> response) {
        // Appends without clearing, so each successful callback adds to the existing list.
        if ((response.size() > 0)) {
            categories.addAll(response);
        } else {
            Utils.getInstance().showShortToast(VmSingleSelectListActivity.this, getString(R.string.no_cat_found));
        }
    }

    @Override
    public void notifyFailurePasser1(ArrayList<SkuCategory> response) {
        this.runOnUiThread(new Runnable() {
            public void run() {
                Utils.getInstance().showShortToast(VmSingleSelectListActivity.this, getString(R.string.no_cat_fetched));
            }
        });
    }

    @Override
    public void notifyLowNetworkPasser1(ArrayList<SkuCategory> response) {
        this.runOnUiThread(new Runnable() {
            public void run() {
                Utils.getInstance().showShortToast(VmSingleSelectListActivity.this, getString(R.string.no_cat_fetched));
            }
        });
    }

    ///////////// ends Categories

    ///////////// Brands

    @Override
    public void notifyDataPasser2(ArrayList<BrandsBean> response) {
        // Appends to brands as well; an empty response only shows a toast.
        if (response.size() > 0) {
            brands.addAll(response);
        } else {
            Utils.getInstance().showShortToast(VmSingleSelectListActivity.this, getString(R.string.no_brand_found));
        }
    }

    @Override
    public void notifyFailurePasser2(ArrayList<BrandsBean> response) {
        Utils.getInstance().showShortToast(VmSingleSelectListActivity.this, getString(R.string.no_brand_fetched));
    }

    // ends Brands

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vm_list);
        initToolBar(VmSingleSelectListActivity.this, null, getResources().getDrawable(R.drawable.white_bg), 0, R.drawable.ic_close_black_24dp);
        setStatusBarColor(getResourceColor(R.color.white));

        // The "question" extra is required, since elementData is used below without a null check.
        if (getIntent().hasExtra("question")) {
            elementData = (ElementData) getIntent().getSerializableExtra("question");
        }

        retailer = (Retailer) getIntent().getSerializableExtra("retailer");

        // With inline options, the category and brand filter choices are derived from those
        // options instead of being loaded from storage. Maps keyed by id keep each category or
        // brand once; e.g. options with category ids "7", "7", "9" give two categories. Category
        // ids must be numeric text, as they go through Integer.parseInt.
        if ((elementData.getParams() != null) && (elementData.getParams().size() != 0)) {
            // category and brand info will come from options here

            if (elementData.getSource_type() == 1) {
                categories.clear();
                brands.clear();

                HashMap<Integer, String> h = new HashMap<>();
                HashMap<String, String> bnd = new HashMap<>();

                for (int i = 0; i < elementData.getParams().size(); i++) {
                    OptionsVmBean optionsVmBean = elementData.getParams().get(i);

                    if ((optionsVmBean.getCategory_id() != null) && (optionsVmBean.getCategory_name() != null) && (!h.containsKey(Integer.parseInt(optionsVmBean.getCategory_id())))) {
                        SkuCategory c = new SkuCategory();
                        c.setName(optionsVmBean.getCategory_name());
                        c.setId(Integer.parseInt(optionsVmBean.getCategory_id()));
                        h.put(Integer.parseInt(optionsVmBean.getCategory_id()), optionsVmBean.getCategory_name());
                        categories.add(c);
                    }

                    if ((optionsVmBean.getBrand_id() != null) && (optionsVmBean.getBrand_name() != null) && (!bnd.containsKey(optionsVmBean.getBrand_id()))) {
                        BrandsBean b = new BrandsBean();
                        b.setName(optionsVmBean.getBrand_name());
                        b.setId(optionsVmBean.getBrand_id());
                        bnd.put(optionsVmBean.getBrand_id(), optionsVmBean.getBrand_name());
                        brands.add(b);
                    }
                }
            } else if (elementData.getSource_type() == 3) {
                brands.clear();
                categories.clear();

                HashMap<Integer, String> h = new HashMap<>();

                for (int i = 0; i < elementData.getParams().size(); i++) {
                    OptionsVmBean optionsVmBean = elementData.getParams().get(i);

                    if ((optionsVmBean.getCategory_id() != null) && (optionsVmBean.getCategory_name() != null) && (!h.containsKey(Integer.parseInt(optionsVmBean.getCategory_id())))) {
                        SkuCategory c = new SkuCategory();
                        c.setName(optionsVmBean.getCategory_name());
                        c.setId(Integer.parseInt(optionsVmBean.getCategory_id()));
                        h.put(Integer.parseInt(optionsVmBean.getCategory_id()), optionsVmBean.getCategory_name());
                        categories.add(c);
                    }
                }
            }
        } else {
            // Without inline options, categories and brands arrive through notifyDataPasser1 and
            // notifyDataPasser2.
            DBManagerKotlin.Companion.getBrandsList(this);
            DBManagerKotlin.Companion.getSkuCategoryList(this);
        }

        errorImage = findViewById(R.id.iv_error);
        recyclerView = findViewById(R.id.rvlist);
        progressBar = findViewById(R.id.pbar);
        refreshView = findViewById(R.id.vRefresh);
        refreshButton = refreshView.findViewById(R.id.errorButton);
        errorMessage = refreshView.findViewById(R.id.tv_error_msg);
        refreshView.setVisibility(View.GONE);
        searchView = findViewById(R.id.searchview);
        categoryWiseTab = (TextView) findViewById(R.id.tvCategoryWise);
        brandWiseTab = (TextView) findViewById(R.id.tvBrandWise);

        // The search plate is looked up by its framework id name. The null check covers a
        // SearchView where no view carries that id.
        int searchPlateId = searchView.getContext().getResources().getIdentifier("android:id/search_plate", null, null);
        View searchPlateView = searchView.findViewById(searchPlateId);
        if (searchPlateView != null) {
            // search plate background
            searchPlateView.setBackgroundColor(getResourceColor(R.color.white));
        }
        EditText searchPlate = searchView.findViewById(R.id.search_src_text);
        if (searchPlate != null) {
            searchPlate.setTextAppearance(R.style.CustomSearchView);
        }

        //1 - skus list, 2 - category list, 3 - brand list
        switch (elementData.getSource_type()) {
            case 1:
                // skus list
                searchView.setQueryHint(getString(R.string.search_by_sku_name));
                categoryWiseTab.setVisibility(View.VISIBLE);
                brandWiseTab.setVisibility(View.VISIBLE);
                break;
            case 2:
                searchView.setQueryHint(getString(R.string.search_cat_name));
                categoryWiseTab.setVisibility(View.GONE);
                brandWiseTab.setVisibility(View.GONE);
                break;
            case 3:
                searchView.setQueryHint(getString(R.string.search_brand_name));
                categoryWiseTab.setVisibility(View.VISIBLE);
                brandWiseTab.setVisibility(View.GONE);
                break;
        }

        refreshButton.setOnClickListener(view -> loadSkuList());

        categoryWiseTab.setOnClickListener(this::showFiltersDialog);

        brandWiseTab.setOnClickListener(this::showFiltersDialog);

        // Registered before loadSkuList runs, so a completion broadcast from a service started
        // there is not missed. It is unregistered in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(skuReceiver,
                new IntentFilter("RetailerSKUService"));

        switch (elementData.getSource_type()) {
            case 1:
                toolbar.setTitle(R.string.sku_list);
                break;
            case 2:
                toolbar.setTitle(R.string.category_list);
                break;
            case 3:
                toolbar.setTitle(R.string.brand_list);
                break;
        }

        loadSkuList();

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // optionsAdapter stays null until a non-empty list has been shown, so typing
                // before then filters nothing.
                if (optionsAdapter != null) {
                    optionsAdapter.getFilter().filter(query);
                }
                return true;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the observer added on first run in loadSkuList. Deleting an observer that was
        // never added has no effect.
        ObservableHub.getInstance().deleteObserver(this);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(skuReceiver);
    }

    ///// Filter

    public void showFiltersDialog(View view) {

        // A new dialog is built on each call, but categoryAdapter and brandAdapter are kept across
        // dialogs. The chosen items live in the isSelected flags of the SkuCategory and BrandsBean
        // objects. The dialog cannot be cancelled, so it closes only through the close icon or
        // Apply. Closing with the icon keeps any toggled flags, and the next Apply picks them up.
        filtersDialog = new BottomSheetDialog(this, R.style.RoundedTopBottomSheetDialog);
        filtersDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        filtersDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        filtersDialog.setContentView(R.layout.offline_filter_campaign_sku);
        WindowManager.LayoutParams lWindowParams = new WindowManager.LayoutParams();
        lWindowParams.copyFrom(filtersDialog.getWindow().getAttributes());
        lWindowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        lWindowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        filtersDialog.getWindow().setAttributes(lWindowParams);
        filtersDialog.setCancelable(false);

        filtersDialog.show();
        closeFiltersImage = filtersDialog.findViewById(R.id.iv_close);

        categoryFilterLayout = filtersDialog.findViewById(R.id.relCatFilter);
        brandFilterLayout = filtersDialog.findViewById(R.id.relBrandFilter);

        if (elementData.getSource_type() == 3) {
            brandFilterLayout.setVisibility(View.GONE);
        }
        filterList = filtersDialog.findViewById(R.id.detailList);
        applyFilterButton = filtersDialog.findViewById(R.id.applybtn);
        clearFilterButton = filtersDialog.findViewById(R.id.clearbtn);
        categoryFilterText = filtersDialog.findViewById(R.id.tvCatFilter);
        brandFilterText = filtersDialog.findViewById(R.id.tvBrandFilter);

        categoryFilterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                categoryFilterText.setTextColor(getResources().getColor(R.color.teamtextcolor));
                categoryFilterText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                styleFilterText(brandFilterText);
                if (categories != null && !categories.isEmpty()) {
                    // Sorts the shared list in place by name, ignoring case.
                    Collections.sort(categories, new Comparator() {
                        public int compare(Object o1, Object o2) {
                            SkuCategory p1 = (SkuCategory) o1;
                            SkuCategory p2 = (SkuCategory) o2;
                            return p1.getName().toLowerCase().compareTo(p2.getName().toLowerCase());
                        }
                    });
                    // Created once and reused. It receives the live selection id lists.
                    if (categoryAdapter == null) {
                        categoryAdapter = new SkuFilterAdapter(VmSingleSelectListActivity.this, categories, null, selectedCategoryIds, selectedBrandIds);
                    }
                    filterList.setAdapter(categoryAdapter);
                }
            }
        });

        brandFilterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                brandFilterText.setTextColor(getResources().getColor(R.color.teamtextcolor));
                brandFilterText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                styleFilterText(categoryFilterText);
                if (brands != null && !brands.isEmpty()) {
                    Collections.sort(brands, new Comparator() {
                        public int compare(Object o1, Object o2) {
                            BrandsBean p1 = (BrandsBean) o1;
                            BrandsBean p2 = (BrandsBean) o2;
                            return p1.getName().toLowerCase().compareTo(p2.getName().toLowerCase());
                        }
                    });
                    if (brandAdapter == null) {
                        brandAdapter = new SkuFilterAdapter(VmSingleSelectListActivity.this, null, brands, selectedCategoryIds, selectedBrandIds);
                    }
                    filterList.setAdapter(brandAdapter);
                }
            }
        });

        applyFilterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filtersDialog.dismiss();
                // Selection ids are rebuilt from the flags on every Apply. An empty list means no
                // restriction on that dimension.
                selectedCategoryIds.clear();
                for (SkuCategory skuCategory : categories) {
                    if (skuCategory.isSelected()) {
                        selectedCategoryIds.add(skuCategory.getId());
                    }
                }
                selectedBrandIds.clear();
                for (BrandsBean brandsBean : brands) {
                    if (brandsBean.isSelected()) {
                        selectedBrandIds.add(brandsBean.getId());
                    }
                }
                if ((elementData.getParams() != null) && (elementData.getParams().size() != 0)) {
                    if (elementData.getSource_type() == 1) {
                        // filter elementData with both brand and category
                        filteredOptions.clear();
                        for (OptionsVmBean optionsVmBean : allOptions) {
                            // Options lacking either a category id or a brand id are dropped even
                            // when nothing is selected. E.g. with brand "B1" selected and no
                            // category, an option with brand "B1" and category "3" is kept and one
                            // with brand "B2" is not.
                            if ((optionsVmBean.getCategory_id() != null) && (optionsVmBean.getBrand_id() != null)) {
                                if ((selectedBrandIds.isEmpty() || selectedBrandIds.contains(optionsVmBean.getBrand_id() != null ? optionsVmBean.getBrand_id() : 0)) &&
                                        (selectedCategoryIds.isEmpty() || selectedCategoryIds.contains(optionsVmBean.getCategory_id() != null ? Integer.parseInt(optionsVmBean.getCategory_id()) : 0))) {
                                    filteredOptions.add(optionsVmBean);
                                }
                            }
                        }

                        showOptionList(filteredOptions);
                    } else if (elementData.getSource_type() == 3) {
                        // filter elementData with category
                        filteredOptions.clear();
                        for (OptionsVmBean optionsVmBean : allOptions) {
                            // An option without a category id is tested as category 0. It stays
                            // only when no category is selected or 0 is selected.
                            if (selectedCategoryIds.isEmpty() || selectedCategoryIds.contains(optionsVmBean.getCategory_id() != null ? Integer.parseInt(optionsVmBean.getCategory_id()) : 0)) {
                                filteredOptions.add(optionsVmBean);
                            }
                        }
                        showOptionList(filteredOptions);
                    }
                } else {
                    // Without inline options, filters are applied by querying the database again
                    // on the UI thread. Modes "4" and "5" use the TSM query; other modes use the
                    // plain one.
                    if (elementData.getSource_type() == 1) {
                        SQLiteDataSource dataSource = SQLiteDataSource.getInstance(new MySQLiteHelper(getApplicationContext()));
                        ArrayList<Product> allProducts;
                        if (AppController.getSkuMode().equalsIgnoreCase("5") || AppController.getSkuMode().equalsIgnoreCase("4")) {
                            allProducts = dataSource.fetchSKUCampaignTSM(retailer.getDistributor_id(), selectedCategoryIds, selectedBrandIds);
                            showProductResults(allProducts, getString(R.string.toastNoData));
                        } else {
                            allProducts = dataSource.fetchSKUCampaign(retailer.getDistributor_id(), selectedCategoryIds, selectedBrandIds);
                            showProductResults(allProducts, getString(R.string.toastNoData));
                        }
                    }
                }
            }
        });

        // Only clears the flags and refreshes the adapters. The shown list and the saved selection
        // ids stay as they are until Apply is pressed.
        clearFilterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                styleFilterText(brandFilterText);
                styleFilterText(categoryFilterText);

                for (SkuCategory skuCategory : categories) {
                    skuCategory.setSelected(false);
                }
                for (BrandsBean brandsBean : brands) {
                    brandsBean.setSelected(false);
                }
                if (categoryAdapter != null) {
                    categoryAdapter.notifyDataSetChanged();
                }
                if (brandAdapter != null) {
                    brandAdapter.notifyDataSetChanged();
                }
            }
        });

        closeFiltersImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filtersDialog.dismiss();
            }
        });

        // Opens the dialog on the tab that was tapped.
        if (view.getId() == R.id.tvBrandWise) {
            brandFilterLayout.callOnClick();
        } else if (view.getId() == R.id.tvCategoryWise) {
            categoryFilterLayout.callOnClick();
        }
    }

    /**
     * Always reads with no category or brand filter, so a reload through skuReceiver shows the
     * full list even after filters were applied.
     */
    public void loadSkuCampaignFromDb() {
        SQLiteDataSource dataSource = SQLiteDataSource.getInstance(new MySQLiteHelper(getApplicationContext()));
        ArrayList<Product> allProducts;
        allProducts = dataSource.fetchSKUCampaignTSM(retailer.getDistributor_id(), null, null);
        showProductResults(allProducts, getString(R.string.toastNoData));
    }

    /**
     * Expects a HashMap holding a Boolean under "getSkuServiceStopped". A missing key unboxes null
     * and throws, and the empty catch swallows that, so such messages are ignored like non-map
     * arguments. The observer is removed on the first stop message, so the load below runs at most
     * once per registration.
     */
    @Override
    public void update(Observable o, Object arg) {
        try {
            if (arg instanceof HashMap) {
                HashMap<String, Object> map = (HashMap<String, Object>) arg;
                if ((boolean) map.get("getSkuServiceStopped")) {
                    ObservableHub.getInstance().deleteObserver(this);
                    new Thread(new Runnable() {
                        public void run() {
                            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                            // Filters by the retailer's distributor id only in mode "2", as in
                            // loadSkuList.
                            DBManagerKotlin.Companion.getSkuList(VmSingleSelectListActivity.this, AppController.getSkuMode().equalsIgnoreCase("2") ? retailer.getDistributor_id() : null, null, null, false, 0);
                        }
                    }).start();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Style of the inactive tab; the active tab uses teamtextcolor at the same 14 sp size.
     */
    public void styleFilterText(TextView tv) {
        tv.setTextColor(getResources().getColor(R.color.info_icon_grey));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
    }
}
