package com.gz.vitalwires;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gz.vitalwires.dao.Product;
import com.gz.vitalwires.dao.ProductLineItem;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.dao.Task;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.db.DBManagerKotlin;
import com.gz.vitalwires.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;
import java.util.Observable;
import java.util.Observer;

import unnamed.AppHelpers2;
import unnamed.AppStrategies;
import unnamed.DataNotifier;
import unnamed.ImageHolder;
import unnamed.ObservableHub;
import unnamed.ProductListAdapter2;
import unnamed.TaskCallback;

public class FeedbackProductList extends PermissionGateActivity implements DataNotifier<Product>,TaskCallback, Observer {
    RecyclerView recyclerView;
    ProductListAdapter2 adapter;
    ArrayList<Product> products;
    ProgressBar progressBar;
    TextView progressText;
    public Retailer retailer;
    private FeedbackProductList activity;
    private View errorView;
    String searchQuery = "";
    String lastSearchQuery = "";

    /**
     * Shows a toast when the product list comes back empty. The wording depends on
     * DBManager.hasTimeoutError.
     */
    private final Handler networkErrorHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (DBManager.hasTimeoutError) {
                Utils.getInstance().showShortToast(activity, getString(R.string.toastNoNetwork));
            } else {
                Utils.getInstance().showShortToast(FeedbackProductList.this, getString(R.string.unable_to_load_data_please_check_your_internet_connection));
            }

        }
    };

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Objects.requireNonNull(Utils.getInstance());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Objects.requireNonNull(Utils.getInstance());
        setContentView(R.layout.skuproduct_list);

        initToolBar(this,getString(R.string.title_feedback_product_list),null,0,0);
        recyclerView = findViewById(R.id.listViewProduct);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        DividerItemDecoration dividerItemDecoration =
                new DividerItemDecoration(recyclerView.getContext(), mLayoutManager.getOrientation());
        recyclerView.addItemDecoration(dividerItemDecoration);

        // Must be set before loadProducts, because the DB loaders and the adapter receive this
        // reference.
        activity = this;
        progressBar = findViewById(R.id.pbar);
        progressText = findViewById(R.id.progress_text);
        // The launching intent must carry a Retailer under "customer"; search and distributor
        // filtering read it.
        retailer = (Retailer) getIntent().getExtras().getSerializable("customer");
        loadProducts();
        Button btnAction = findViewById(R.id.btnConfirm);
        // This screen only lists products, so the confirm action stays hidden.
        btnAction.setVisibility(View.GONE);

        errorView = findViewById(R.id.vRefresh);
        Button btnRefresh = errorView.findViewById(R.id.errorButton);
        btnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries the whole load and hides the error view, which notifyLowNetwork shows
                // again if nothing arrives.
                loadProducts();
                errorView.setVisibility(View.GONE);
            }
        });
       // Starts hidden; only notifyLowNetwork with an empty result shows it.
       errorView.setVisibility(View.GONE);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        SearchView searchView = new SearchView(getSupportActionBar().getThemedContext());

        searchView.setQueryHint(getString(R.string.search));
        // The search item uses id 0 and order 1, and collapses into its icon when not in use.
        MenuItem searchItem = menu.add(Menu.NONE, 0, 1, getString(R.string.search)).setIcon(R.drawable.search);

        searchItem.setActionView(searchView).setShowAsAction(
                MenuItem.SHOW_AS_ACTION_IF_ROOM
                        | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);

        final SearchView finalSearchView = searchView;
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String newText) {
                if (null!=adapter)
                {
                    // Filtering uses the lowercased text; empty text resets the filter to "" so
                    // every row shows again. No other filters are set and an empty price map is
                    // passed.
                    if (newText.length() > 0) {
                        searchQuery = newText.toLowerCase();
                    } else {
                        searchQuery = "";
                    }
                    // Ignored until populateProducts has built the adapter.
                    adapter.refreshSkuSales(searchQuery,"","","" ,retailer.getDistributor_id(),"",new HashMap<>());
                }
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (null!=adapter)
                {
                    System.out.println(AppHelpers2.newBuilderFrom("7777 query text change called").append(searchQuery).toString());
                    if (newText.length() > 0) {
                        searchQuery = newText.toLowerCase();
                    } else {
                        searchQuery = "";
                    }
                    adapter.refreshSkuSales(searchQuery,"","","" ,retailer.getDistributor_id(),"",new HashMap<>());
                }


                return true;
            }
        });

        searchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reopening the search restores the last query and submits it, so the filter is
                // applied again.
                finalSearchView.setQuery( lastSearchQuery, true);
            }
        });

        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The query is remembered only when focus is lost, so a reopen restores the filter
                // that was active at that moment.
                if (!hasFocus)
                {
                    lastSearchQuery = searchQuery;
                }
                System.out.println("7777 focus change called" + hasFocus);
            }
        });

        return true;
    }



    /**
     * Turns products into line items with base price, zero discount and zero quantity. It then
     * sorts them, keeps only category "SKU" and builds a new adapter. The refresh is posted to the
     * UI thread.
     */
    static void populateProducts(FeedbackProductList myFragment) {
        myFragment.errorView.setVisibility(View.GONE);

        AppController.getBrand();
        System.out.println(AppHelpers2.newBuilderFrom("3333 product list size in fb").append(myFragment.products.size()).toString());
        //loop products and populate array
        ArrayList<ProductLineItem> productLineItemList = new ArrayList<ProductLineItem>();
        for (Product product : myFragment.products) {
            ProductLineItem pli = new ProductLineItem(product);
            pli.setBaseprice(product.getPrice());
            pli.setDiscount("0.0");
            pli.setQuantity(0.0);
            productLineItemList.add(pli);
        }

        // An empty list still leads to an empty adapter; only the toast marks it.
        if (productLineItemList.size() <= 0) {
            myFragment.networkErrorHandler.sendEmptyMessage(0);
        }

        //sort products
        if (productLineItemList.size() > 0) {
            // Sorting happens before the SKU filter, so the kept items keep the comparator's
            // order.
            Collections.sort(productLineItemList, new ProductDescriptionComparator(myFragment));
        }

        // keep only items whose category is SKU
        ArrayList<ProductLineItem> skus = new ArrayList<ProductLineItem>();
        for (int i = 0; i < productLineItemList.size(); i++) {
            // The match ignores case, so "sku" and "Sku" are kept too.
            if (productLineItemList.get(i).getProduct().getActualCategory().equalsIgnoreCase("SKU")) {
                skus.add(productLineItemList.get(i));
            }
        }
        productLineItemList.clear();
        // Reuses the same list instance that the adapter receives.
        productLineItemList.addAll(skus);

        myFragment.adapter = new ProductListAdapter2(myFragment.activity, productLineItemList, null, null, null, false, null);
        myFragment.activity.runOnUiThread(new FeedbackListRefresher(myFragment));
    }

    @Override
    public void onTaskResult(Object tag, Task result, ImageHolder imageHolder, String phoneNumber) {
        // The tag must be the SKU id String. Results arriving before the adapter exists are
        // dropped.
        String skuId = (String) tag;
        if (null != adapter) {
            adapter.loadSkuImage(skuId, result, imageHolder);
        }
    }

    @Override
    public void notifyData(final ArrayList<Product> results) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.GONE);
                progressText.setVisibility(View.GONE);
                // Drops, in place, every product that addUniqueProduct rejects for this set.
                // Iterator.remove avoids a ConcurrentModificationException.
                if (results.size() > 0) {
                    HashSet<Product> productCompilationset = new HashSet<Product>();
                    Iterator<Product> iter = results.iterator();
                    while (iter.hasNext()) {
                        Product item = iter.next();
                        if (!(AppStrategies.addUniqueProduct(item, productCompilationset))) {
                            iter.remove();
                        }
                    }
                    products = results;
                    populateProducts(FeedbackProductList.this);
                } else {
                    Utils.getInstance().showShortToast(FeedbackProductList.this, getString(R.string.toastNoData));
                }
            }
        });
    }

    @Override
    public void notifyFailure(final ArrayList<Product> results) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.GONE);
                progressText.setVisibility(View.GONE);
                // Partial results are still shown; the error toast appears either way.
                if (results.size() > 0) {
                    products = results;
                    populateProducts(FeedbackProductList.this);
                    Utils.getInstance().showShortToast(FeedbackProductList.this, getString(R.string.toastError_sku_sr));
                } else {
                    Utils.getInstance().showShortToast(FeedbackProductList.this, getString(R.string.toastError_sku_sr));
                }
            }
        });
    }

    @Override
    public void notifyLowNetwork(final ArrayList<Product> results) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.GONE);
                progressText.setVisibility(View.GONE);
                // When products arrive they are shown with a weak-network warning; otherwise the
                // refresh view offers a retry.
                if (results.size() > 0 ) {
                    products = results;
                    populateProducts(FeedbackProductList.this);
                    Utils.getInstance().showShortToast(FeedbackProductList.this, getString(R.string.toastNoNetwork_sku_sr));
                } else {
                    errorView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the hub from notifying this activity after it is destroyed.
        ObservableHub.getInstance().deleteObserver(this);
    }

    public void loadProducts() {
        progressBar.setVisibility(View.VISIBLE);
        progressText.setVisibility(View.VISIBLE);
        progressText.setText(getResources().getString(R.string.populating_sku_list));

        String brand = AppController.getBrand();
        // Brand "1" loads all SKUs and brand "2" only the retailer's distributors. During the
        // first run both wait for the hub to report the SKU service stopped, and update() loads
        // then. Any other brand fetches products directly.
        if (brand.equals("1")) {
            if(AppController.getInstance().isFirstRun) {
                ObservableHub.getInstance().addObserver(this);
            } else {
                DBManagerKotlin.Companion.loadSkuProducts(activity, null, null, progressText, false, 0);
            }
        } else if (brand.equals("2")) {
            if(AppController.getInstance().isFirstRun) {
                ObservableHub.getInstance().addObserver(this);
            } else {
                String distributorList = Utils.getInstance().getDistributorIdSqlList(retailer);
                // Fall back to the retailer's distributor when the id list is empty, as take stock does
                if ("()".equals(distributorList))
                    distributorList = retailer.distributor_id;
                DBManagerKotlin.Companion.loadSkuProducts(activity, distributorList, null, progressText, false, 0);
            }
        } else {
            DBManagerKotlin.Companion.fetchProducts(activity);
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        try {
            if (arg instanceof HashMap) {
                HashMap map = (HashMap) arg;
                // The map must hold a Boolean under "getSkuServiceStopped"; a missing key unboxes
                // null and throws, and the catch below logs it.
                if ((boolean) map.get("getSkuServiceStopped")) {
                    // Deregisters before loading, so a repeated stop signal cannot start a second
                    // load.
                    ObservableHub.getInstance().deleteObserver(this);

                    String brand = AppController.getBrand();
                    if (brand.equals("1")) {
                        // The load runs on a new background-priority thread. Brands other than "1"
                        // and "2" load nothing here.
                        Thread thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                                DBManagerKotlin.Companion.loadSkuProducts(activity, null, null, progressText, false, 0);
                            }
                        });
                        thread.start();
                    } else if (brand.equals("2")) {
                        Thread thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                                String distributorList = Utils.getInstance().getDistributorIdSqlList(retailer);
                                if ("()".equals(distributorList))
                                    distributorList = retailer.distributor_id;
                                DBManagerKotlin.Companion.loadSkuProducts(activity, distributorList, null, progressText, false, 0);
                            }
                        });
                        thread.start();
                    }
                }
            } else if (arg instanceof Integer) {
                if (arg != null) {
                    int proc = (int) arg;
                    // An Integer argument is a percentage: 42 shows the populating text followed
                    // by "42%".
                    final String populatingText = getResources().getString(R.string.populating_sku_list) + String.valueOf(proc) + "%";
                    // The text view must be changed on the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressText.setText(populatingText);
                        }
                    });
                }
            }
        } catch (Exception e) {
            Log.v("Exception", e.getLocalizedMessage());
        }
    }
}
