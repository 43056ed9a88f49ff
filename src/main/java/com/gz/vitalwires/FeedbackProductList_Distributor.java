package com.gz.vitalwires;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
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
import com.gz.vitalwires.dao.Task;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.db.DBManagerKotlin;
import com.gz.vitalwires.distributor.Distributor;
import com.gz.vitalwires.service.DistributorSKUService;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.sqlite.MySQLiteHelper;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import com.gz.vitalwires.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

import unnamed.AppSession;
import unnamed.DataNotifier;
import unnamed.FunctionHolder;
import unnamed.PreferenceKeys;
import unnamed.ImageHolder;
import unnamed.ProductListAdapter2;
import unnamed.TaskCallback;

/**
 * Lists one distributor's products for feedback. Loaded products arrive either from the local
 * table in loadProducts or through the DataNotifier callbacks below, and task status changes are
 * passed on to the adapter.
 */
public class FeedbackProductList_Distributor extends PermissionGateActivity implements DataNotifier<Product>, TaskCallback {

    private FeedbackProductList_Distributor activity;
    private RecyclerView productList;
    private ProductListAdapter2 adapter;

    ArrayList<Product> products;

    private ProgressBar progressBar;
    private TextView progressText;
    private View refreshView;

    private Distributor distributor;
    public static final int ZERO = 0;

    String query = "";
    String savedQuery = "";
    /**
     * Shows a toast when a load produced no products. The text depends on
     * DBManager.hasTimeoutError: a timeout gets the poor-network message, and anything else gets
     * the check-your-connection message.
     */
    private final Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (DBManager.hasTimeoutError) {
                Utils.getInstance().showShortToast(activity, getString(R.string.you_are_in_poor_internet_zone_please_try_again_later));
            } else {
                Utils.getInstance().showShortToast(activity, getString(R.string.unable_to_load_data_please_check_your_internet_connection));
            }
        }
    };

    @Override
    public void onBackPressed() {
        Utils.getInstance();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.getInstance();
        setContentView(R.layout.skuproduct_list);

        initToolBar(this, getString(R.string.title_feedback_product_list), null, 0, 0);

        productList = (RecyclerView) this.findViewById(R.id.listViewProduct);
        LinearLayoutManager layoutManager
                = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        productList.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(productList.getContext(),
                layoutManager.getOrientation());
        productList.addItemDecoration(dividerItemDecoration);
        
        // Registers this screen with DBManager. onDestroy clears the registration only while an
        // instance of this class still holds it.
        DBManager.setCurrentActivity(this);

        activity = this;
        progressBar = (ProgressBar) findViewById(R.id.pbar);
        progressText = (TextView) findViewById(R.id.progress_text);

        Bundle extras = (getIntent().getExtras());
        // The screen needs a Distributor under the "customer" extra, because every load path reads
        // its id.
        distributor = (Distributor) extras.getSerializable("customer");
        // Before starting its thread, loadProducts touches only progressBar and progressText, so
        // both must be looked up first.
        loadProducts();
        refreshView = findViewById(R.id.vRefresh);
        Button retryButton = refreshView.findViewById(R.id.errorButton);
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadProducts();
                refreshView.setVisibility(View.GONE);
            }
        });
        refreshView.setVisibility(View.GONE);

        Button done_button = (Button) this.findViewById(R.id.btnConfirm);
        // The confirm button stays hidden, so this screen only browses products and never submits
        // them.
        done_button.setVisibility(View.GONE);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        final SearchView searchView = new SearchView(getSupportActionBar().getThemedContext());
        searchView.setQueryHint(getString(R.string.search));
        menu.add(ZERO, ZERO, 1, getString(R.string.search)).
                setIcon(R.drawable.search).setActionView(searchView).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS
                | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                System.out.println("7777 query text submit called");
                // An empty query resets the filter to "". Other filter arguments are always empty,
                // and the distributor id is always passed.
                if (s.length() > 0) {
                    query = s;
                } else {
                    query = "";
                }

                // adapter stays null until a load finishes, so typing before then filters nothing.
                if (adapter != null) {
                    adapter.refreshSkuSales(query, "", "", "", distributor.getId(), "", new HashMap<>());
                }

                return true;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                System.out.println("7777 query text change called" + query);
                if (s.length() > 0) {
                    query = s;
                } else {
                    query = "";
                }
                if (adapter != null) {
                    adapter.refreshSkuSales(query, "", "", "", distributor.getId(), "", new HashMap<>());
                }
                return true;
            }
        });
        searchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reopening search restores the last query and submits it (true), so the list is
                // filtered again straight away.
                searchView.setQuery(savedQuery, true);
            }
        });
        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // savedQuery only changes when the field loses focus, so a reopened search gets
                // the query from the last time focus left.
                if (!hasFocus)
                    savedQuery = query;
                System.out.println("7777 focus change called" + hasFocus);
            }
        });
        return true;
    }

    /**
     * In <code>Method onDestroy</code> we will nullify the
     * current activity held by DBManager if it is this screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        Activity currentActivity = DBManager.getCurrentActivity();
        // The instanceof check leaves a registration made by a screen of another class untouched.
        if (currentActivity instanceof FeedbackProductList_Distributor)
            DBManager.setCurrentActivity(null);
    }

    /**
     * Shows progress, then loads products off the UI thread. Roles "4" and "5" read the local
     * DistributorSKU table and start DistributorSKUService when that table needs refreshing. Role
     * "2" and all other roles hand off to DBManagerKotlin, passing this activity.
     */
    public void loadProducts() {

        progressBar.setVisibility(View.VISIBLE);
        progressText.setVisibility(View.VISIBLE);
        progressText.setText(getResources().getString(R.string.populating_sku_list));

        Thread thread = new Thread() {
            public void run() {
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                // Looper.prepare throws if the thread already has a looper, hence the check.
                if (Looper.myLooper() == null) {
                    Looper.prepare();
                }

                final String role = AppController.getUserRole();
                ArrayList<ProductLineItem> pl_list = new ArrayList<ProductLineItem>();


                SQLiteDataSource dataSource = SQLiteDataSource.getInstance(new MySQLiteHelper(getApplicationContext()));

                if (role.equals("4") || role.equals("5")) {
                    DataStoreManager dataStoreManager = DataStoreManager.Companion.getInstance(FeedbackProductList_Distributor.this, "PreferencesBeatRoute");
                    Calendar calendar = Calendar.getInstance();
                    // A default of 0 makes the first run count as "not same day". The new time is
                    // stored before the fetch starts, so an offline or failed attempt still counts
                    // for today. The next day-based fetch then comes tomorrow, unless the check
                    // below finds no rows for this distributor.
                    long sfa_time_fetched = dataStoreManager.getLong(PreferenceKeys.skuDistListDate1Key, (long) 0);
                    calendar.setTimeInMillis(sfa_time_fetched);
                    dataStoreManager.putLong(PreferenceKeys.skuDistListDate1Key, System.currentTimeMillis());

                    if (DBManager.isSameDay(sfa_time_fetched) == false) {

                        if (DBManager.isNetworkConnected(FeedbackProductList_Distributor.this)) {
                            Intent intent = new Intent(FeedbackProductList_Distributor.this, DistributorSKUService.class);
                            ArrayList<Distributor> distributors = new ArrayList<Distributor>();
                            distributors.add(distributor);
                            intent.putExtra("distributor_list", distributors);
                            // isLoaded is reset before every service start.
                            AppSession.getInstance().isLoaded = false;
                            startService(intent);

                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    progressBar.setVisibility(View.GONE);
                                    progressText.setVisibility(View.GONE);
                                }
                            });
                            Utils.getInstance().showShortToast(activity, getString(R.string.not_able_to_load_price_list));
                        }

                    }

                    // This thread blocks until AppSession reports isLoading as false. Each pass
                    // posts a UI task that keeps the progress views visible.
                    while (AppSession.getInstance().isLoading) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressBar.setVisibility(View.VISIBLE);
                                progressText.setVisibility(View.VISIBLE);
                            }
                        });
                    }

                    // If the table has no rows for this distributor, a fetch starts even when the
                    // same-day check skipped it.
                    if (!dataSource.CheckIsDataAlreadyInDBorNot("DistributorSKU", "distributor_id", distributor.getId())) {
                        if (DBManager.isNetworkConnected(FeedbackProductList_Distributor.this)) {
                            Intent intent = new Intent(FeedbackProductList_Distributor.this, DistributorSKUService.class);
                            ArrayList<Distributor> distributors = new ArrayList<Distributor>();
                            distributors.add(distributor);
                            intent.putExtra("distributor_list", distributors);
                            AppSession.getInstance().isLoaded = false;
                            startService(intent);

                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    progressBar.setVisibility(View.GONE);
                                    progressText.setVisibility(View.GONE);
                                }
                            });
                            Utils.getInstance().showShortToast(activity, getString(R.string.not_able_to_load_price_list));
                        }
                    }
                    try {
                        // If the service sets isLoading, this pause gives it a second to do so
                        // before the wait below checks it.
                        Thread.sleep(1000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    while (AppSession.getInstance().isLoading) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressBar.setVisibility(View.VISIBLE);
                                progressText.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                    products = dataSource.fetchDSKU(distributor.getId());
                    System.out.println("size of products stock " + products.size());
                    String distributor_id = distributor.getId();
                    for (final Product product : products) {
                        // Products with an empty distributor_id count as belonging to every
                        // distributor. Ids are compared ignoring case.
                        if (product.getDistributor_id().equalsIgnoreCase(distributor_id) || product.getDistributor_id().length() == 0) {
                            ProductLineItem item = new ProductLineItem(product);
                            // Each line item starts with quantity 0.0, discount "0.0", and price
                            // and base price both equal to the product price.
                            item.setDiscount("0.0");
                            item.setQuantity(0.0);
                            item.setPrice(product.getPrice());
                            item.setBaseprice(product.getPrice());
                            pl_list.add(item);
                        }
                    }

                    // An empty list only adds a toast. Loading still goes on to install an empty
                    // adapter and hide the progress views.
                    if (pl_list.size() <= 0) {
                        handler.sendEmptyMessage(ZERO);
                    }

                    if (pl_list.size() > 0) {
                        Collections.sort(pl_list, new Comparator<ProductLineItem>() {
                            @Override
                            public int compare(ProductLineItem productLineItem, ProductLineItem t1) {
                                // Items are ordered by description through
                                // FunctionHolder.compareItemDescription, which is given (second
                                // item, first item's description).
                                return FunctionHolder.compareItemDescription(t1, productLineItem.getProduct().getDescription());
                            }
                        });
                    }

                    // The adapter is assigned here, on the background thread, before setAdapter
                    // runs on the UI thread. From this point the search listener can filter it.
                    adapter = new ProductListAdapter2(activity, pl_list, null, null, null, false, null);

                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            productList.setAdapter(adapter);
                            progressBar.setVisibility(View.GONE);
                            progressText.setVisibility(View.GONE);
                        }
                    });
                }
                else if (role.equals("2")) {
                    // Role "2" loads by getDistributor_id(), while the other branch filters by
                    // getId().
                    DBManagerKotlin.Companion.fetchDistributorProducts(activity, distributor.getDistributor_id(), null, null, false, 0);
                }
                else {
                    DBManagerKotlin.Companion.fetchAllProducts(activity);
                }
            }
        };
        thread.start();
    }

    /**
     * Builds line items from every product given. Unlike the local-table path in loadProducts, it
     * does no distributor filtering. An empty list posts the empty toast, and the adapter is still
     * replaced.
     */
    public void displayProducts(final ArrayList<Product> products) {
        refreshView.setVisibility(View.GONE);
        final ArrayList<ProductLineItem> pl_list = new ArrayList<ProductLineItem>();

        for (final Product product : products) {
            ProductLineItem item = new ProductLineItem(product);
            item.setDiscount("0.0");
            item.setQuantity(0.0);
            item.setPrice(product.getPrice());
            item.setBaseprice(product.getPrice());
            pl_list.add(item);
        }
        System.out.println("3333 product list size in fb" + products.size());
        if (pl_list.size() <= 0) {
            handler.sendEmptyMessage(ZERO);
        }

        if (pl_list.size() > 0) {
            Collections.sort(pl_list, new Comparator<ProductLineItem>() {
                @Override
                public int compare(ProductLineItem productLineItem, ProductLineItem t1) {
                    return FunctionHolder.compareItemDescription(t1, productLineItem.getProduct().getDescription());
                }
            });
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter = new ProductListAdapter2(activity, pl_list, null, null, null, false, null);
                productList.setAdapter(adapter);
                progressBar.setVisibility(View.GONE);
                progressText.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Shows the received products, or a toast when none arrived.
     *
     * @param data loaded products
     */
    @Override
    public void notifyData(ArrayList<Product> data) {
        // An empty result keeps the previous products and adapter and only shows a toast.
        if (data.size() > 0) {
            products = data;
            displayProducts(data);
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Utils.getInstance().showShortToast(activity, getString(R.string.toastNoData));
                }
            });
        }
    }

    /**
     * Shows any products received and an error toast.
     *
     * @param data products available despite the failure
     */
    @Override
    public void notifyFailure(ArrayList<Product> data) {
        // Any partial data is shown first, and the error toast follows whether or not data
        // arrived.
        if (data.size() > 0) {
            products = data;
            displayProducts(data);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Utils.getInstance().showShortToast(activity, getString(R.string.toastError_sku_sr));
                }
            });
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressBar.setVisibility(View.GONE);
                    progressText.setVisibility(View.GONE);
                    refreshView.setVisibility(View.VISIBLE);
                    Utils.getInstance().showShortToast(activity, getString(R.string.toastError_sku_sr));
                }
            });
        }
    }

    /**
     * Shows any products received and a low-network toast.
     *
     * @param data products available despite the poor network
     */
    @Override
    public void notifyLowNetwork(ArrayList<Product> data) {
        // Works like notifyFailure, but with the no-network message.
        if (data.size() > 0) {
            products = data;
            displayProducts(data);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Utils.getInstance().showShortToast(activity, getString(R.string.toastNoNetwork_sku_sr));
                }
            });
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressBar.setVisibility(View.GONE);
                    progressText.setVisibility(View.GONE);
                    refreshView.setVisibility(View.VISIBLE);
                    Utils.getInstance().showShortToast(FeedbackProductList_Distributor.this, getString(R.string.toastNoNetwork_sku_sr));
                }
            });
        }
    }

    @Override
    public void onTaskResult(Object obj, Task task, ImageHolder holder, String selectedUom) {
        // obj must be a String, or the cast throws ClassCastException. Updates that arrive before
        // the adapter exists are dropped.
        String status = (String) obj;
        if (adapter != null) {
            adapter.loadSkuImage(status, task, holder);
        }
    }
}
