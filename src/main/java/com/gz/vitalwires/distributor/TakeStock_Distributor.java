package com.gz.vitalwires.distributor;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gz.vitalwires.PermissionGateActivity;
import com.gz.vitalwires.R;
import com.gz.vitalwires.dao.Product;
import com.gz.vitalwires.dao.ProductLineItem;
import com.gz.vitalwires.dao.Scheme;
import com.gz.vitalwires.dao.Task;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.DataNotifier;
import unnamed.DataPasser;
import com.google.zxing.integration.android.IntentIntegrator;
import unnamed.FunctionHolder;
import unnamed.ImageHolder;
import unnamed.StubGuard;
import unnamed.OrderCart;
import unnamed.PermissionHelper;
import unnamed.PermissionRequester;
import unnamed.PreferenceKeys;
import unnamed.ProductListAdapter2;
import com.google.zxing.integration.android.IntentResult;
import unnamed.TaskCallback;

/**
 * Stock-taking list for one distributor. Products arrive through the DataNotifier callbacks,
 * usually off the UI thread, so every view change is posted with runOnUiThread.
 */
public class TakeStock_Distributor extends PermissionGateActivity implements DataNotifier<Product>, DataPasser<Scheme>, TaskCallback {

    ArrayList<Product> products = null;

    RecyclerView recyclerView;

    Distributor distributor;
    ProductListAdapter2 adapter;
    Button confirmButton;

    /**
     * The no-argument Handler binds to the thread that builds the activity, the main thread, so
     * loadProducts can queue toasts from a worker thread.
     */
    final Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Utils.getInstance().showToast(TakeStock_Distributor.this, (String) msg.obj);
        }
    };
    TakeStock_Distributor context;
    private View refreshView;
    private SearchView searchView;
    private ImageView scanBar;
    private boolean anyReported = false;
    DataStoreManager dataStore;
    private PermissionRequester scanHelper;
    private String searchQuery = "";
    private String lastQuery = "";
    /**
     * Regex from preferences used to pull a value out of scanned barcodes. An empty value means
     * scans are searched as they are.
     */
    String scanPattern = "";

    @Override
    public void notifyData(ArrayList<Product> prds) {
        // An empty result leaves the previous product list in place and only ends the progress
        // dialog.
        if (prds.size() > 0) {
            products = prds;
            loadProducts(prds);
        } else {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideProgressDialog();
                    Utils.getInstance().showToast(TakeStock_Distributor.this, getString(R.string.toastNoData));
                }
            });

        }
    }

    @Override
    public void notifyFailure(ArrayList<Product> prds) {
        // A failed fetch that still returns rows shows those rows and an error toast. Only an
        // empty result leaves the screen without a list.
        if (prds.size() > 0) {

            products = prds;
            loadProducts(prds);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Utils.getInstance().showToast(TakeStock_Distributor.this, getString(R.string.toastError_sku_sr));
                }
            });
        } else {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideProgressDialog();
                    Utils.getInstance().showToast(TakeStock_Distributor.this, getString(R.string.toastError_sku_sr));
                }
            });
        }
    }

    @Override
    public void notifyLowNetwork(ArrayList<Product> prds) {

        if (prds.size() > 0) {

            products = prds;
            loadProducts(prds);

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Utils.getInstance().showToast(TakeStock_Distributor.this, getString(R.string.toastNoNetwork_sku_sr));
                }
            });
        } else {

            // With nothing loaded and no network, the refresh view is shown. Its retry button
            // restarts the loader.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideProgressDialog();
                    refreshView.setVisibility(View.VISIBLE);

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Utils.getInstance().showToast(TakeStock_Distributor.this, getString(R.string.toastNoNetwork_sku_sr));
                        }
                    });
                }
            });
        }
    }

    @Override
    public void notifyDataPasser(ArrayList<Scheme> scheme) {
        int marker = StubGuard.marker;
        throw null;
    }

    @Override
    public void notifyFailurePasser(ArrayList<Scheme> scheme) {
        int marker = StubGuard.marker;
        throw null;
    }

    @Override
    public void notifyLowNetworkPasser(ArrayList<Scheme> scheme) {
        int marker = StubGuard.marker;
        throw null;
    }

    @Override
    public void onTaskResult(Object key, Task task, ImageHolder holder, String path) {

        // Keys are expected to be SKU strings. Images that arrive before the adapter exists are
        // dropped.
        String o = (String) key;
        if (null != adapter) {

            adapter.loadSkuImage(o, task, holder);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        IntentResult sr = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (sr != null) {
            if (sr.getContents() != null) {

                String result = sr.getContents();
                // Clearing focus stores the current query as lastQuery before the scan replaces
                // it.
                searchView.clearFocus();

                result = result.trim();
                // The pattern must contain at least one capture group, since group(1) is read. For
                // example, "SKU-(\d+)" turns a scan of "SKU-123" into the query "123". With no
                // match, an invalid pattern or no group, the trimmed raw scan is used instead.
                if (!scanPattern.isEmpty()) {
                    try {

                        Pattern pattern = Pattern.compile(scanPattern);
                        Matcher matcher = pattern.matcher(result);
                        if (matcher.find()) {
                            String extractedValue = matcher.group(1);
                            // Passing true also submits, which filters the list through
                            // onQueryTextSubmit.
                            searchView.setQuery(extractedValue + "", true);
                        } else {
                            searchView.setQuery(result, true);
                        }
                    } catch (Exception ex) {

                        searchView.setQuery(result, true);
                    }
                } else {

                    searchView.setQuery(result, true);
                }

            }

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Objects.requireNonNull(Utils.getInstance());
    }

    @Override
    public void onClick(View v) {
        if (v.equals(confirmButton)) {
            if (adapter != null) {
                // Only reported lines go to the cart. Each product gets its line price first, so
                // the confirm screen reads the entered price from the product.
                ArrayList<ProductLineItem> cartItems = adapter.getAllItems();
                ArrayList<ProductLineItem> filteredCartItems = new ArrayList<>();
                for (ProductLineItem prd : cartItems) {
                    if (prd.isReported()) {
                        prd.getProduct().setPrice(prd.getPrice());

                        prd.getProduct().getPtd();
                        filteredCartItems.add(prd);
                    }
                }
                // Stops at the first reported line. anyReported ends true only if at least one
                // line is reported.
                for (ProductLineItem item : cartItems) {
                    if (item.isReported()) {
                        anyReported = true;
                        break;
                    } else {
                        anyReported = false;

                    }
                }
                if (!anyReported) {
                    Utils.getInstance().showToast(this, getString(R.string.please_select_product_s_for_the_stock));
                    return;
                }
                // The confirm screen gets the lines through OrderCart, not the intent. They are
                // the same objects the adapter shows.
                OrderCart.setLineItems(filteredCartItems);

                Intent intent = new Intent(this, TakeStock_Confirmdistributor.class);
                intent.putExtra("customer", distributor);
                // Brings an existing confirm screen forward instead of stacking a second one.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Objects.requireNonNull(Utils.getInstance());
        // Registers this screen with DBManager. onDestroy clears it again.
        DBManager.setCurrentActivity(this);

        setContentView(R.layout.product_list);
        initToolBar(this, getString(R.string.title_stock_distributor), null, 0, 0);
        showProgressDialogWithText(getString(R.string.fetching_all_sku));
        if (getIntent().getExtras() != null) {
            // Without a "customer" extra, distributor stays null. Search then cannot run, because
            // it reads distributor.getId().
            distributor = (Distributor) getIntent().getExtras().getSerializable("customer");
        }
        this.context = this;
        recyclerView = findViewById(R.id.listViewProduct);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        showProgressDialogWithText(getString(R.string.fetching_all_sku));
        new TakeStockLoaderThread(this).start();
        dataStore = DataStoreManager.Companion.getInstance(this, "PreferencesBeatRoute");
        scanHelper = new PermissionRequester(this);
        refreshView = findViewById(R.id.vRefresh);
        Button errorButton = (Button) refreshView.findViewById(R.id.errorButton);

        errorButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                showProgressDialogWithText(getString(R.string.fetching_all_sku));
                new TakeStockLoaderThread(TakeStock_Distributor.this).start();
                refreshView.setVisibility(View.GONE);
            }
        });
        refreshView.setVisibility(View.GONE);
        confirmButton = findViewById(R.id.btnConfirm);
        confirmButton.setOnClickListener(this);

        searchView = findViewById(R.id.mbutton_search);
        searchView.setIconified(false);
        searchView.setIconifiedByDefault(false);

        scanBar = findViewById(R.id.mScanbar);
        // The scan button is shown only when a barcode pattern is configured.
        scanPattern = dataStore.getString(PreferenceKeys.regexBarcodeScanKey, "").toString();
        if (!scanPattern.isEmpty()) {
            scanBar.setVisibility(View.VISIBLE);
        }

        // Whites out the search field's inner plate. The hint is then drawn in light grey through
        // HTML.
        int id = searchView.findViewById(R.id.search_plate).getId();
        View theView = searchView.findViewById(id);
        theView.setBackgroundColor(Color.parseColor("#ffffff"));
        searchView.setQueryHint(Html.fromHtml("<font color = #cccccc >" + getString(R.string.search_for_products) + "</font>"));

        scanBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 102 is the request code that onPermissionGranted checks before starting the
                // scanner.
                scanHelper.requestPermissions(102);

            }
        });

        searchView.clearFocus();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                if (adapter != null) {
                    System.out.println("7777 query text submit called");
                    if (query.length() > 0) {
                        searchQuery = query.toLowerCase();
                    } else {
                        searchQuery = "";
                    }

                    adapter.refreshSkuSales(searchQuery, "", "", "", distributor.getId(), "", new HashMap<>());

                }
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (adapter != null) {

                    System.out.println("7777 query text change called" + searchQuery);
                    if (newText.length() > 0) {
                        searchQuery = newText.toLowerCase();
                    } else {
                        searchQuery = "";
                    }
                    adapter.refreshSkuSales(searchQuery, "", "", "", distributor.getId(), "", new HashMap<>());
                }
                return false;
            }
        });
        searchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Restores the query saved when the field last lost focus.
                searchView.setQuery(lastQuery, true);
            }
        });
        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b) {
                    lastQuery = searchQuery;
                }
                System.out.println("7777 focus change called" + b);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        this.hideProgressDialog();

        // Clears the registration only if the current activity is still this class, so a screen
        // registered later is left alone.
        if (DBManager.getCurrentActivity() instanceof TakeStock_Distributor) {
            DBManager.setCurrentActivity(null);
        }
    }

    @Override
    public void onPermissionDenied(int requestCode) {
        PermissionHelper.getInstance().handlePermissionDenied(this, requestCode);
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        if (requestCode == 102) {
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
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds one line per product with quantity 0 and discount "0.0". It runs on the caller's
     * thread, and the adapter is built on the UI thread.
     */
    public void loadProducts(ArrayList<Product> products) {

        // We fetch all the products and set a default discount of 0 and make the initial quantity to 0 //

        ArrayList<ProductLineItem> lineitems = new ArrayList<>();
        DataStoreManager sharedPreferenceU = DataStoreManager.Companion.getInstance(this, "PreferencesBeatRoute");
        for (Product prd : products) {
            ProductLineItem pli = new ProductLineItem(prd);

            pli.setDiscount("0.0");
            pli.setQuantity(0.0);
            lineitems.add(pli);
        }

        boolean noData = false;
        // noData means a SKU list sync time exists and the list was synced for the logged-in user. An empty
        // list is then taken as really having no data, not as a network problem.
        if (!sharedPreferenceU.getString(PreferenceKeys.skuListDate1Key, "").isEmpty() &&
                sharedPreferenceU.getString(PreferenceKeys.skuListIdKey, "").compareTo(sharedPreferenceU.getString(PreferenceKeys.loggedInUserIdKey, "")) == 0) {
            noData = true;
        }

        Message msg = Message.obtain();
        // Only one message is shown, checked in order: offline and not synced today, then timeout,
        // then synced today. No message is shown when lines exist.
        if (lineitems.size() <= 0 && !noData && !DBManager.isNetworkConnected(this)) {
            msg.obj = getString(R.string.unable_to_load_data_please_check_your_internet_connection);
            messageHandler.sendMessage(msg);
        } else if (lineitems.size() <= 0 && DBManager.hasTimeoutError) {
            msg.obj = getString(R.string.you_are_in_poor_internet_zone_please_try_again_later);
            messageHandler.sendMessage(msg);
        } else if (lineitems.size() <= 0 && noData) {
            msg.obj = getString(R.string.no_data_available);
            messageHandler.sendMessage(msg);
        }
        if (lineitems.size() > 0) {
            // Only non-empty lists are sorted. Ordering comes from
            // FunctionHolder.compareItemDescription.
            Collections.sort(lineitems, new Comparator() {

                public int compare(Object obj1, Object obj2) {
                    ProductLineItem item = (ProductLineItem) obj1;
                    return FunctionHolder.compareItemDescription((ProductLineItem) obj2, item.getProduct().getDescription());
                }
            });
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Replaces the adapter on every load, so earlier line edits are not carried over.
                adapter = new ProductListAdapter2(context, lineitems, null, null, null, false, null);
                hideProgressDialog();
                recyclerView.setAdapter(adapter);
            }
        });
    }

}
