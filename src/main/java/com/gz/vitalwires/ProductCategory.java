/*
 * Shows SKU categories in a vertical list and opens the product list for the chosen one. onCreate
 * shows a progress dialog and asks DBManagerKotlin to load categories, with this activity as
 * listener. Each of the three callbacks switches to the UI thread. A non-empty result is stored in
 * categories and a ProductCategoryRefreshTask is posted; an empty result hides the dialog and
 * swaps the category layout for the retry view. setupAdapter builds the list adapter from
 * categories, so categories must be set before it runs.
 */
package com.gz.vitalwires;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gz.vitalwires.dao.SkuCategory;
import com.gz.vitalwires.db.DBManagerKotlin;
import com.gz.vitalwires.utils.Utils;

import java.util.ArrayList;
import java.util.Objects;

import unnamed.ActivityHost2;
import unnamed.SkuCategoryListener;

public class ProductCategory extends PermissionGateActivity implements SkuCategoryListener<SkuCategory>, ActivityHost2.ClickListener {

    private RecyclerView categoryList;
    private RelativeLayout showAllProductLayout;
    View refreshView;
    LinearLayout categoryLayout;
    private Button retryButton;
    /**
     * Set only from a non-empty callback result; setupAdapter reads it.
     */
    private ArrayList<SkuCategory> categories;
    private ActivityHost2 adapter;

    /**
     * Static so that helper objects can post the refresh task. requireNonNull fails fast on a null
     * activity before anything is queued.
     */
    static void refreshCategoriesOnUi(final ProductCategory productCategory) {
        Objects.requireNonNull(productCategory);
        productCategory.runOnUiThread(new ProductCategoryRefreshTask(productCategory));
    }

    @Override
    public void onItemClick(int i, Object obj, View view, int i2, ArrayList arrayList, AppCompatTextView appCompatTextView, RecyclerView recyclerView) {
        SkuCategory skuCategory = (SkuCategory) obj;
        Intent intent = new Intent(this, ProductListView.class);
        // Copies the extras this screen was started with, so the product list gets the same
        // context plus the chosen category id.
        intent.putExtras(getIntent().getExtras());
        intent.putExtra("skuCategoryId", skuCategory.getId());
        // REORDER_TO_FRONT brings an existing ProductListView forward instead of stacking a new
        // one.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }

    @Override
    public void notifyDataPasser1(final ArrayList<SkuCategory> arrayList) {
        // Callbacks may arrive off the main thread, so field and view updates are posted to the UI
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (arrayList.size() > 0) {
                    ProductCategory.this.categories = arrayList;
                    ProductCategory.refreshCategoriesOnUi(ProductCategory.this);
                    return;
                }
                // Empty result: no refresh will run, so the dialog is hidden here. A no-data toast
                // appears and the retry view replaces the category layout.
                ProductCategory.this.hideProgressDialog();
                Utils instance = Utils.getInstance();
                ProductCategory productCategory = ProductCategory.this;
                instance.showShortToast(productCategory, productCategory.getString(R.string.toastNoData));
                ProductCategory.this.refreshView.setVisibility(View.VISIBLE);
                ProductCategory.this.categoryLayout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void notifyFailurePasser1(final ArrayList<SkuCategory> arrayList) {
        // Handled exactly like success, so categories delivered alongside a failure are still
        // shown.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (arrayList.size() > 0) {
                    ProductCategory.this.categories = arrayList;
                    ProductCategory.refreshCategoriesOnUi(ProductCategory.this);
                    return;
                }
                ProductCategory.this.hideProgressDialog();
                Utils instance = Utils.getInstance();
                ProductCategory productCategory = ProductCategory.this;
                instance.showShortToast(productCategory, productCategory.getString(R.string.toastNoData));
                ProductCategory.this.refreshView.setVisibility(View.VISIBLE);
                ProductCategory.this.categoryLayout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void notifyLowNetworkPasser1(final ArrayList<SkuCategory> arrayList) {
        // Same as the other two callbacks, except that an empty result shows no toast, only the
        // retry view.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (arrayList.size() > 0) {
                    ProductCategory.this.categories = arrayList;
                    ProductCategory.refreshCategoriesOnUi(ProductCategory.this);
                    return;
                }
                ProductCategory.this.hideProgressDialog();
                ProductCategory.this.refreshView.setVisibility(View.VISIBLE);
                ProductCategory.this.categoryLayout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Objects.requireNonNull(Utils.getInstance());
        setContentView(R.layout.activity_product_category);
        initToolBar(this, getString(R.string.title_product_category), null,0, 0);
        this.categoryList = (RecyclerView) findViewById(R.id.rvSkuCategory);
        this.showAllProductLayout = (RelativeLayout) findViewById(R.id.rl_showAllProduct);
        this.categoryLayout = (LinearLayout) findViewById(R.id.lCategory);
        this.refreshView = findViewById(R.id.vRefresh);
        this.retryButton = (Button) this.refreshView.findViewById(R.id.errorButton);
        // The retry view starts hidden; the callbacks show it only when no categories come back.
        this.refreshView.setVisibility(View.GONE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        this.categoryList.setLayoutManager(linearLayoutManager);
        // The dialog is shown before the load starts; on an empty result the callbacks hide it.
        showProgressDialogWithText(getString(R.string.please_wait));
        DBManagerKotlin.Companion.loadSkuCategories(this);
        // The show-all row and retry button get listener objects that receive this activity.
        this.showAllProductLayout.setOnClickListener(new ProductCategoryClickListener(this));
        this.retryButton.setOnClickListener(new ProductCategoryRefreshListener(this));
    }

    public void setupAdapter() {
        // This activity becomes the adapter's click listener, so taps on a row reach onItemClick.
        this.adapter = new ActivityHost2(this, this.categories, null, 2, null, null);
        this.categoryList.setAdapter(this.adapter);
        this.adapter.setClickListener(this);
    }
}
