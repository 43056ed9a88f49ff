package com.gz.vitalwires;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gz.vitalwires.dao.Product;
import com.gz.vitalwires.dao.ProductLineItem;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.db.DBManagerKotlin;
import com.gz.vitalwires.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

import unnamed.DataNotifier;
import unnamed.ProductListAdapter2;

/**
 * Lists the promotional products of one category for one retailer. The DataNotifier callbacks may
 * arrive off the main thread, so each one moves its work onto the UI thread before touching views.
 */
public class PromotionalProductList extends PermissionGateActivity implements DataNotifier<Product> {

    RecyclerView recyclerView;
    ProductListAdapter2 adapter;

    ArrayList<Product> products;

    private Retailer retailer;
    private PromotionalProductList activity;

    String searchQuery = "";
    String savedQuery = "";
    int selectedCategory = 0;
    private ProgressBar progressBar;
    private TextView progressText;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Objects.requireNonNull(Utils.getInstance());
    }



    /**
     * Used only when a build produces no line items. The toast text depends on whether the last
     * DBManager request timed out. Created without a looper argument, so messages are handled on
     * the thread that built the activity.
     */
    private final Handler messageHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (DBManager.hasTimeoutError) {
                Utils.getInstance().showShortToast(activity, getString(R.string.you_are_in_poor_internet_zone_please_try_again_later));
            } else {
                Utils.getInstance().showShortToast(activity, getString(R.string.unable_to_load_data_please_check_your_internet_connection));
            }
        }
    };

    /**
     * On success the progress views are hidden. A non-empty result replaces products and rebuilds
     * the list. An empty result keeps the current list and adapter and only shows a toast.
     */
    public void notifyData(ArrayList<Product> returnProducts) {

        runOnUiThread(new Runnable() {
            public void run() {
                progressBar.setVisibility(View.GONE);
                progressText.setVisibility(View.GONE);
                if (returnProducts.size() > 0) {

                    PromotionalProductList.this.products = returnProducts;
                    buildProductList(PromotionalProductList.this);

                } else {
                    Utils.getInstance().showShortToast(activity, getString(R.string.toastNoData));
                }
            }
        });
    }

    /**
     * A failure can still carry partial products. They are shown, and the error toast appears
     * whether or not any came back.
     */
    public void notifyFailure(ArrayList<Product> returnProducts) {

        runOnUiThread(new Runnable() {
            public void run() {
                progressBar.setVisibility(View.GONE);
                progressText.setVisibility(View.GONE); if (returnProducts.size() > 0) {

                    PromotionalProductList.this.products = returnProducts;

                    buildProductList(PromotionalProductList.this);
                    Utils.getInstance().showShortToast(activity, getString(R.string.toastError_sku_sr));
                } else {
                    Utils.getInstance().showShortToast(activity, getString(R.string.toastError_sku_sr));
                }
            }
        });
    }

    @Override
    public void notifyLowNetwork(ArrayList<Product> lowResultProducts) {
        runOnUiThread(new Runnable() {
            public void run() {
                progressBar.setVisibility(View.GONE);
                progressText.setVisibility(View.GONE);
                if (lowResultProducts.size() > 0) {
                    PromotionalProductList.this.products = lowResultProducts;
                    buildProductList(PromotionalProductList.this);
                    Utils.getInstance().showShortToast(activity, getString(R.string.toastNoNetwork_sku_sr));
                } else {
                    Utils.getInstance().showShortToast(activity, getString(R.string.toastNoNetwork_sku_sr));
                }
            }
        });
    }

    /**
     * Wraps each product in a line item with its own price, discount "0.0" and quantity 0, sorts
     * the items, then keeps only the selected category. It is static, so it reads all state from
     * the activity passed in.
     */
    static void buildProductList(PromotionalProductList activity) {

        AppController.getProductMasterFlag();
        System.out.println("3333 product list size in fb" + activity.products.size());

        ArrayList<ProductLineItem> lineItems = new ArrayList<ProductLineItem>();

        for (Product p : activity.products) {
            ProductLineItem li = new ProductLineItem(p);
            li.setPrice(p.getPrice());
            li.setDiscount("0.0");
            li.setQuantity(0.0);
            lineItems.add(li);
        }

        // An empty product list posts message 0 instead of toasting directly, so messageHandler
        // picks the toast text.
        if (lineItems.size() <= 0)
            activity.messageHandler.sendEmptyMessage(0);

        if (lineItems.size() > 0) {

            Collections.sort(lineItems, new ProductLineItemComparator(activity));
        }

        // keep only the items of the selected promotional category
        ArrayList<ProductLineItem> filteredLineItems = new ArrayList<ProductLineItem>();
        // Category 1 keeps "posm" items and category 2 keeps "artifacts" items, ignoring case. Any
        // other value leaves the filtered list empty.
        if (activity.selectedCategory == 1) {

            for (int i = 0; i < lineItems.size(); i++)
            {
                if(lineItems.get(i).getProduct().getActualCategory().equalsIgnoreCase("posm"))
                    filteredLineItems.add(lineItems.get(i));
            }
        } else if (activity.selectedCategory == 2) {
            for (int i = 0; i < lineItems.size(); i++)
            {
                if(lineItems.get(i).getProduct().getActualCategory().equalsIgnoreCase("artifacts"))
                    filteredLineItems.add(lineItems.get(i));
            }
        }

            // The adapter is replaced on every build, so search filtering always acts on the
            // latest list.
            activity.adapter = new ProductListAdapter2(activity.activity, filteredLineItems, null, null, null, false, null);

        // Attaching the adapter to the RecyclerView is posted to the UI thread.
        activity.activity.runOnUiThread(new PromotionalProductListAdapterTask(activity));


    }


    @Override
    public void onClick(View v) {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Objects.requireNonNull(Utils.getInstance());
        setContentView(R.layout.skuproduct_list);
        String listName = getString(R.string.choose_product);
        initToolBar(this, listName, null, 0, 0);

        recyclerView = (RecyclerView) findViewById(R.id.listViewProduct);
        // Must be set before the fetch below, which receives activity as its callback target.
        activity = this;

        LinearLayoutManager llm = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        PromotionalProductList.this.recyclerView.setLayoutManager(llm);
        progressBar = (ProgressBar) findViewById(R.id.pbar);

        progressText = (TextView) findViewById(R.id.progress_text);
        progressBar.setVisibility(View.VISIBLE);
        progressText.setVisibility(View.VISIBLE);
        Intent intExtra = getIntent();
        Bundle bun = intExtra.getExtras();
        // The intent must carry a Retailer under "customer". A missing "selectedCat" reads as 0,
        // which matches neither category.
        retailer = (Retailer) bun.getSerializable("customer");
        selectedCategory = bun.getInt("selectedCat");

        progressText.setText(getResources().getString(R.string.populating_sku_list));

        //fetching product list
        String masterproductFlag = AppController.getProductMasterFlag();

            // Flag "2" filters by the retailer's distributor and needs the retailer extra. Any
            // flag other than "1" or "2" loads the default list.
            if (masterproductFlag.equals("1"))    //flag 1: products without a distributor filter
                DBManagerKotlin.Companion.fetchProductList(activity, null, null, progressText, false,0);
            else if (masterproductFlag.equals("2"))  //flag 2: products of the retailer's distributor
                DBManagerKotlin.Companion.fetchProductList(activity, retailer.getDistributor_id(), null, progressText, false,0);
            else
                DBManagerKotlin.Companion.fetchDefaultProductList(activity);

        Button confirmButton = findViewById(R.id.btnConfirm);
        // The shared layout's confirm button is hidden on this screen.
        confirmButton.setVisibility(View.GONE);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Built with the action bar's themed context so the search field matches the toolbar
        // theme.
        final SearchView searchView = new SearchView(getSupportActionBar()
                .getThemedContext());

        searchView.setQueryHint(getString(R.string.search));

        MenuItem searchMenuItem = menu
                .add(0, 0, 1, getString(R.string.search))
                .setIcon(R.drawable.search).setActionView(searchView);
        searchMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS
                | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);

        // Submit and text change apply the same filter. Empty text resets searchQuery to "" before
        // filtering.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            public boolean onQueryTextSubmit(String query) {

                System.out.println("7777 query text submit called");
                if (query.length() > 0)
                    searchQuery = query;
                else
                    searchQuery = "";
                if (adapter != null)
                    adapter.getFilter().filter(searchQuery);
                return true;
            }

            public boolean onQueryTextChange(String newText) {

                System.out.println("7777 query text change called" + searchQuery);
                if (newText.length() > 0)
                    searchQuery = newText;
                else
                    searchQuery = "";
                if (adapter != null)
                    adapter.getFilter().filter(searchQuery);

                return true;
            }
        });


        searchView.setOnSearchClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Passing true submits the query, so expanding the search reapplies the last saved
                // filter.
                searchView.setQuery(savedQuery, true);
            }

        });


        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                // savedQuery only changes when the field loses focus, so it holds the query as it
                // stood at the last focus loss.
                if (!hasFocus) {
                    savedQuery = searchQuery;
                }
                System.out.println("7777 focus change called" + hasFocus);
            }
        });

        return true;
    }


}
