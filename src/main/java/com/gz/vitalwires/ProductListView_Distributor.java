package com.gz.vitalwires;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gz.vitalwires.dao.Product;
import com.gz.vitalwires.dao.ProductLineItem;
import com.gz.vitalwires.dao.Sauom;
import com.gz.vitalwires.dao.Scheme;
import com.gz.vitalwires.dao.SkuCategory;
import com.gz.vitalwires.dao.Task;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.db.DBManagerKotlin;
import com.gz.vitalwires.distributor.Distributor;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.utils.RetrofitCancelOberver;
import com.gz.vitalwires.utils.Utils;
import com.gz.vitalwires.widgets.CircularTextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.AppHelpers2;
import unnamed.ActivityHost2;
import com.google.zxing.integration.android.IntentIntegrator;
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
import unnamed.ProductListAdapter2;
import com.google.zxing.integration.android.IntentResult;
import unnamed.SkuCategoryListener;
import unnamed.StubMarker;
import unnamed.TaskCallback;

/**
 * Take-order product list for one distributor. It loads SKUs, lets the user set quantities,
 * filters by SKU category, searches by text or barcode, and sends the chosen lines to the order
 * summary.
 */
public class ProductListView_Distributor extends PermissionGateActivity
        implements DataNotifier<Product>, DataPasser<Scheme>, TaskCallback, Observer, SkuCategoryListener<SkuCategory>, ActivityHost2.ClickListener {

    /**
     * msg.obj must be a String; it is shown as a short toast.
     */
    final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Utils utils = Utils.getInstance();
            utils.showShortToast(ProductListView_Distributor.this, (String) msg.obj);
        }
    };
    String searchQuery = "", lastSearchQuery = "";
    ArrayList<Product> products = null;
    ArrayList<ProductLineItem> items = new ArrayList<>();
    TextView itemsCountText, skuCountText, valueText, errorText;
    DataStoreManager dataStore;
    private RecyclerView categoryRecycler;
    ArrayList<String> selectedCategoryIds = new ArrayList<>();
    ProductListAdapter2 productAdapter;
    RelativeLayout bottomLayout;
    private LinearLayout topLayout;
    Distributor distributor;
    /**
     * 0 when no filter dialog is open, 1 while one is showing.
     */
    private int dialogState = 0;
    /**
     * Full sorted list; items holds the filtered subset the adapter shows.
     */
    private ArrayList<ProductLineItem> allItems = new ArrayList<>();
    private PermissionRequester progressHelper;
    private ArrayList<SkuCategory> categories = new ArrayList<>();
    private Animation slideDownInAnimation;
    private Animation slideDownOutAnimation;
    private TextView valueLabel;
    private TextView errorMessage;
    private View refreshView;
    public RetrofitCancelOberver cancelObserver;
    private ActivityHost2 categoryAdapter;
    CircularTextView filterIndicator;
    private MenuItem filterMenuItem;
    ProductListView_Distributor activityContext;
    private Dialog filterDialog;
    private ImageView scanButton;
    SearchView searchView;
    private String categoryFilterText = "";
    private String brandFilterText = "";
    /**
     * 5 means the SKU category filter.
     */
    int filterMode;
    RecyclerView productList;
    /**
     * Regex from preferences; empty leaves barcode scanning hidden.
     */
    String scanPattern = "";

    Animation.AnimationListener showErrorListener = new Animation.AnimationListener() {

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            errorMessage.startAnimation(slideDownOutAnimation);
        }
    };
    Animation.AnimationListener hideErrorListener = new Animation.AnimationListener() {

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            errorMessage.setVisibility(View.GONE);
        }
    };
    /**
     * Rebuilds items from allItems on a worker thread, then posts ProductListUpdateRunnable to the
     * UI thread with the progress dialog. Only filterIndex 5 filters; any other index leaves items
     * empty before the update is posted.
     */
    static void loadFilteredItems(ProductListView_Distributor activity, int filterIndex, final ProgressDialog progressDialog){

        activity.items.clear();

        // 5: filter by SKU category
        if (filterIndex == 5) {

            ArrayList<ProductLineItem> selectiveLineItems = new ArrayList<ProductLineItem>();

            for(ProductLineItem productLineItem : activity.allItems) {

                // No selected ids means every item passes. Ids are compared as strings, the form
                // getId()+"" gives them in the filter dialog.
                if (activity.selectedCategoryIds.size() == 0 ||
                        activity.selectedCategoryIds.contains(productLineItem.getProduct().getCategory())) {

                    selectiveLineItems.add(productLineItem);
                }
            }
            if(activity.selectedCategoryIds.size() > 0) {

                StringBuilder categoryFilterTextBuilder = AppHelpers2.newBuilderFrom("'");

                // With ids 3 and 7 the join gives 3' , '7, and the trailing append closes the last
                // quote. The result is passed to refreshSkuSales as the category filter.
                categoryFilterTextBuilder.append(android.text.TextUtils.join("' , '", activity.selectedCategoryIds));

                categoryFilterTextBuilder.append("'");

                activity.categoryFilterText = categoryFilterTextBuilder.toString();

            }else{
                activity.categoryFilterText = "";
            }
            activity.items.addAll(selectiveLineItems);
            try{

                // Holds this worker for one second before the UI update is posted, so the loading
                // dialog stays up at least that long.
                Thread.sleep(1000);
            }catch(Exception e){

                e.printStackTrace();
            }
        }
        activity.runOnUiThread(new ProductListUpdateRunnable(activity, progressDialog, true, filterIndex));
    }
    
    /**
     * Builds one line item per product with zero quantity and discount, sorts them and copies them
     * into allItems, the unfiltered source that category filtering reads. Only the adapter work is
     * posted to the UI thread, so this can run on a worker thread. Expects products to be
     * non-null.
     */
    final void populateItems() {
        refreshView.setVisibility(View.GONE);

        items.clear();
        allItems.clear();

        for (final Product product : products) {
            final ProductLineItem productLineItem = new ProductLineItem(product);

            // Products with a negative ptd are logged and left out of items and allItems.
            if(productLineItem.getProduct().getPtd() < 0){
                Log.v("Product ptd is negative","ptd negative");
            }else {
                productLineItem.setDiscount("0.0");
                productLineItem.setQuantity(0.0);
                productLineItem.setPrice(product.getPtd());
                productLineItem.setBaseprice(product.getPtd());
                items.add(productLineItem);

            }
            // Runs after the price is set from ptd, so a selling-unit ptd wins. It also runs for
            // negative-ptd products, which are not listed.
            applySellingUom(productLineItem);
        }
        // Order comes from FunctionHolder.compareItemDescription on the two descriptions.
        Collections.sort(items, new Comparator() {
            public int compare(Object o1, Object o2) {
                ProductLineItem p1 = (ProductLineItem) o1;
                return FunctionHolder.compareItemDescription((ProductLineItem) o2, p1.getProduct().getDescription());
            }
        });

        // Copied after sorting, so filtered lists built from allItems keep the sorted order.
        allItems.addAll(items);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                productAdapter = new ProductListAdapter2(activityContext, items, itemsCountText, valueText, skuCountText, false, null);

                hideProgressDialog();

                productList.setAdapter(productAdapter);

                productAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Rescales every alternate-unit rate against the rate of the unit that becomes the new base.
     * The rates are the strings read before any swap, so the caller must pass them unchanged. An
     * empty divisor skips everything. A non-numeric string throws NumberFormatException, and "0"
     * divides to Infinity.
     */
    private void applyConversionRates(ProductLineItem productLineItem, String rate0, String rate1, String rate2, String rate3, String rate4, String rate) {
        if(TextUtils.isEmpty(rate)) return;
        if(!TextUtils.isEmpty(rate0))
            productLineItem.getProduct().setConversion_rate(Double.parseDouble(rate0) / Double.parseDouble(rate)+"");
        if(!TextUtils.isEmpty(rate1))
            productLineItem.getProduct().setConversion_rate1(Double.parseDouble(rate1)/Double.parseDouble(rate)+"");
        if(!TextUtils.isEmpty(rate2))
            productLineItem.getProduct().setConversion_rate2(Double.parseDouble(rate2)/Double.parseDouble(rate)+"");
        if(!TextUtils.isEmpty(rate3))
            productLineItem.getProduct().setConversion_rate3(Double.parseDouble(rate3)/Double.parseDouble(rate)+"");
        if(!TextUtils.isEmpty(rate4))
            productLineItem.getProduct().setConversion_rate4(Double.parseDouble(rate4)/Double.parseDouble(rate)+"");
    }

    /**
     * Applies the product's PSUOM selling unit. It swaps that unit with the matching alternate
     * unit so it becomes the base, rescales the conversion rates, and takes the unit's own ptd as
     * price. Products without sauoms are left as populateItems set them. Every PSUOM entry is
     * applied in order, and a later one sees the units an earlier one already swapped.
     */
    final void applySellingUom(ProductLineItem productLineItem) {

        if(!ListUtils.isNotEmpty(productLineItem.getProduct().getSauoms())){
            return;
        }

        for ( final Sauom sauom1 : productLineItem.getProduct().getSauoms()) {
            if (sauom1.getSku_type().equalsIgnoreCase("PSUOM")) {
                String value = sauom1.getValue();
                productLineItem.setBaseAuom(productLineItem.getProduct().getUom());
                productLineItem.getProduct().setSellingUnitDefault(sauom1.getDefault());
                // Captured before any setter runs, because applyConversionRates and the reciprocal
                // below both need the original values, not already rescaled ones.
                String rate0 = productLineItem.getProduct().getConversion_rate();
                String rate1 = productLineItem.getProduct().getConversion_rate1();
                String rate2 = productLineItem.getProduct().getConversion_rate2();
                String rate3 = productLineItem.getProduct().getConversion_rate3();
                String rate4 = productLineItem.getProduct().getConversion_rate4();
                productLineItem.getProduct().setBaseUom(productLineItem.getProduct().getUom());
                // If the selling unit is already the base unit, nothing is swapped; only the
                // selling unit, price and Sauom below are set. Otherwise only the first alternate
                // slot with a matching unit is swapped, and a value matching none of them swaps
                // nothing.
                if(!value.equalsIgnoreCase(productLineItem.getProduct().getUom())){
                    if(value.equalsIgnoreCase(productLineItem.getProduct().getAlt_uom())){
                        // Example: rate0 "12" and rate1 "144". This sets conversion_rate1 to
                        // 144/12 = 12.0 and conversion_rate to 12/12 = 1.0. The line below then
                        // replaces conversion_rate with 1/12 ≈ 0.0833, the rate back to the old
                        // base unit.
                        applyConversionRates(productLineItem, rate0, rate1, rate2, rate3, rate4, rate0);
                        String temp = productLineItem.getProduct().getUom();
                         //new sell uom/ base uom
                        productLineItem.getProduct().setUom(productLineItem.getProduct().getAlt_uom());
                        productLineItem.setUom(productLineItem.getProduct().getAlt_uom());
                        //original base uom/ new alt uom
                        productLineItem.getProduct().setAlt_uom(temp);
                        productLineItem.getProduct().setConversion_rate(1/Double.parseDouble(rate0)+"");
                        sauom1.setConvertRate(rate0);

                    }else if(value.equalsIgnoreCase(productLineItem.getProduct().getAlt_uom1())){
                        applyConversionRates(productLineItem, rate0, rate1, rate2, rate3, rate4, rate1);

                        String temp = productLineItem.getProduct().getUom();
                        //new sell uom/ base uom
                        productLineItem.getProduct().setUom(productLineItem.getProduct().getAlt_uom1());
                        productLineItem.setUom(productLineItem.getProduct().getAlt_uom1());
                        //original base uom/ new alt uom
                        productLineItem.getProduct().setAlt_uom1(temp);
                        productLineItem.getProduct().setConversion_rate1(1/Double.parseDouble(rate1)+"");
                        sauom1.setConvertRate(rate1);

                    }else if(value.equalsIgnoreCase(productLineItem.getProduct().getAlt_uom2())){
                        applyConversionRates(productLineItem, rate0, rate1, rate2, rate3, rate4, rate2);

                        String temp = productLineItem.getProduct().getUom();
                        //new sell uom/ base uom
                        productLineItem.getProduct().setUom(productLineItem.getProduct().getAlt_uom2());
                        productLineItem.setUom(productLineItem.getProduct().getAlt_uom2());
                        //original base uom/ new alt uom
                        productLineItem.getProduct().setAlt_uom2(temp);
                        productLineItem.getProduct().setConversion_rate2(1/Double.parseDouble(rate2)+"");
                        sauom1.setConvertRate(rate2);

                    }else if(value.equalsIgnoreCase(productLineItem.getProduct().getAlt_uom3())){
                        applyConversionRates(productLineItem, rate0, rate1, rate2, rate3, rate4, rate3);

                        String temp = productLineItem.getProduct().getUom();
                        //new sell uom/ base uom
                        productLineItem.getProduct().setUom(productLineItem.getProduct().getAlt_uom3());
                        productLineItem.setUom(productLineItem.getProduct().getAlt_uom3());
                        //original base uom/ new alt uom
                        productLineItem.getProduct().setAlt_uom3(temp);
                        productLineItem.getProduct().setConversion_rate3(1/Double.parseDouble(rate3)+"");
                        sauom1.setConvertRate(rate3);

                    }else if(value.equalsIgnoreCase(productLineItem.getProduct().getAlt_uom4())){
                        applyConversionRates(productLineItem, rate0, rate1, rate2, rate3, rate4, rate4);


                        String temp = productLineItem.getProduct().getUom();
                        //new sell uom/ base uom
                        productLineItem.getProduct().setUom(productLineItem.getProduct().getAlt_uom4());
                        productLineItem.setUom(productLineItem.getProduct().getAlt_uom4());
                        //original base uom/ new alt uom
                        productLineItem.getProduct().setAlt_uom4(temp);
                        productLineItem.getProduct().setConversion_rate4(1/Double.parseDouble(rate4)+"");
                        sauom1.setConvertRate(rate4);
                    }
                }

                productLineItem.setSellingAUOM(sauom1.getValue());

                // A non-empty Sauom ptd overrides the ptd set in populateItems, on both the line
                // item and the product.
                if (!TextUtils.isEmpty(sauom1.getPtd()))
                {
                    productLineItem.setPrice(Double.parseDouble(sauom1.getPtd()));
                    productLineItem.getProduct().setPtd(Double.parseDouble(sauom1.getPtd()));
                }

                productLineItem.setSauom(sauom1);
            }
        }
    }



    @Override
    public void onTaskResult(Object keyObject, Task task, ImageHolder tempFileRef, String label) {

        String key = (String) keyObject;

        if(productAdapter != null) {
            productAdapter.loadSkuImage(key, task, tempFileRef);
        }
    }

    /**
     * Reads the previous refresh time, defaulting to now so a first call counts as today. It then
     * overwrites the time on both branches before comparing. A second call on the same day
     * therefore compares against the first call's time.
     */
    public boolean wasRefreshedToday() {
        DataStoreManager dataStore = DataStoreManager.Companion.getInstance(ProductListView_Distributor.this, "PreferencesBeatRoute");
        final Calendar cal = Calendar.getInstance();
        long systemMilli = cal.getTimeInMillis();
        long storedMilli = dataStore.getLong(PreferenceKeys.skuDistListDate1Key, systemMilli);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(storedMilli);
        long l = dataStore.getLong(PreferenceKeys.skuDistListDate1Key,0L);
        if(l!=0) {
            dataStore.putLong(PreferenceKeys.skuDistListDate1Key, System.currentTimeMillis());
        }else{
            dataStore.putLong(PreferenceKeys.skuDistListDate1Key, System.currentTimeMillis());
        }

        // Compares the value read before the overwrite.
        return DBManager.isSameDay(storedMilli);
    }

    /**
     * Builds a full-screen category filter dialog with the brand list hidden. dialogState is 1
     * while it shows, and every dismiss path sets it back to 0; the filter menu checks this before
     * opening another.
     */
    public void showFilterDialog() {

        filterDialog = new Dialog(this);

        // Set before the content and show() so the window uses the dialog animation style.
        filterDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        filterDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        filterDialog.setContentView(R.layout.dialog_filter_category_saleslog);

        filterDialog.getWindow()
                .setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        final ImageButton cancel_btn = (ImageButton) filterDialog
                .findViewById(R.id.ib_create_cancel);
        RelativeLayout rlCategoryTitle = (RelativeLayout) filterDialog
                .findViewById(R.id.rl_dialog_title);
        Button applyFilters = (Button)filterDialog.findViewById(R.id.btn_applyFilters);
        Button clearFilters = (Button)filterDialog.findViewById(R.id.btn_clearAllFilters);

        categoryRecycler = (RecyclerView)filterDialog.findViewById(R.id.rvSkuCategory);

        TextView BrandLabel = (TextView)filterDialog.findViewById(R.id.Brand);

        RecyclerView brandlist = (RecyclerView)filterDialog.findViewById(R.id.rvSkuBrand);

        BrandLabel.setVisibility(View.GONE);
        brandlist.setVisibility(View.GONE);

        GridLayoutManager linearLayoutManager = new GridLayoutManager(this, 2, LinearLayoutManager.VERTICAL,false);

        categoryRecycler.setLayoutManager(linearLayoutManager);

        // Checkboxes reflect the last applied selection, not unapplied clicks from an earlier
        // dialog.
        for(SkuCategory category : categories){

            if(selectedCategoryIds.contains(category.getId()+"")){
                category.setSelected(true);
            }else{
                category.setSelected(false);
            }
        }

        categoryAdapter = new ActivityHost2<SkuCategory>(this, categories, null, 2, null, null);

        categoryRecycler.setAdapter(categoryAdapter);

        categoryAdapter.setClickListener(this);

        cancel_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogState = 0;
                filterDialog.dismiss();
            }
        });
        rlCategoryTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogState = 0;
                filterDialog.dismiss();
            }
        });

        applyFilters.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //category related filter separate
                selectedCategoryIds.clear();
                categoryFilterText = "";
                brandFilterText = "";
                // The selection is committed only here; clicks in the list change nothing but
                // SkuCategory flags.
                for(SkuCategory category : categories){
                    if(category.isSelected()){
                        selectedCategoryIds.add(category.getId()+"");
                    }
                }
                // Not cancelable by the user. It is handed through loadFilteredItems to
                // ProductListUpdateRunnable.
                final ProgressDialog mProgressDialog = ProgressDialog.show(ProductListView_Distributor.this, null, getString(R.string.dialog_message_loading), true, false);
                // 5 selects the category branch in loadFilteredItems.
                filterMode = 5;
                Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                        loadFilteredItems(ProductListView_Distributor.this, filterMode, mProgressDialog);
                    }
                });
                thread.start();
                filterDialog.dismiss();
                dialogState = 0;
            }
        });
        clearFilters.setOnClickListener(new View.OnClickListener() {

                                            @Override
                                            public void onClick(View v) {
                                                // Clearing only unchecks the flags;
                                                // selectedCategoryIds and the shown list stay
                                                // filtered until Apply.
                                                for (SkuCategory category : categories)
                                                    category.setSelected(false);

                                                // The indicator keeps showing while an applied
                                                // selection or filterMode 3 is still in effect.
                                                if(selectedCategoryIds.size() > 0 || filterMode == 3) {

                                                    filterIndicator.setVisibility(View.VISIBLE);
                                                    Utils.getInstance().startPulseAnimation(filterIndicator);
                                                } else {
                                                    filterIndicator.setVisibility(View.GONE);

                                                }
                                                if(categoryAdapter != null)
                                                    categoryAdapter.notifyDataSetChanged();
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
                                            public void onDismiss(DialogInterface dialog) {
                                                dialogState = 0;
                                            }
                                        });
        filterDialog.show();
        dialogState = 1;
    }

    /**
     * Toggles the flag and redraws just that row; nothing is filtered until Apply.
     */
    @Override
    public void onItemClick(int position, Object object, View itemView, int flag, ArrayList modifier, AppCompatTextView e1, RecyclerView recyclerView) {
        SkuCategory selectedObject = (SkuCategory)object;

        if(selectedObject.isSelected()){
            selectedObject.setSelected(false);

            if(categoryAdapter != null)
                categoryAdapter.notifyItemChanged(position);

        }else{
            selectedObject.setSelected(true);

            if(categoryAdapter != null)
                categoryAdapter.notifyItemChanged(position);

        }
    }

    /**
     * Data builds the list; an empty list only shows a toast. The toast goes through
     * runOnUiThread, so this may be called off the UI thread.
     */
    @Override
    public void notifyData(ArrayList<Product> data) {
        if (data.size() > 0) {
            products = data;
            populateItems();
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Utils.getInstance().showShortToast(ProductListView_Distributor.this, getString(R.string.toastNoData));
                }
            });
        }
        hideProgressDialog();
    }

    @Override
    public void notifyDataPasser(ArrayList<Scheme> schemes) {
        int marker = StubMarker.value;
        throw null;
    }

    @Override
    public void notifyDataPasser1(final ArrayList<SkuCategory> categoriesList) {
        // Categories are replaced on the UI thread, where the filter dialog reads them. An empty
        // result keeps the previous list.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (categoriesList.size() > 0) {
                    ProductListView_Distributor.this.categories.clear();
                    ProductListView_Distributor.this.categories.addAll(categoriesList);

                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            return;
                        }
                    });
                }
            }
        });
    }

    /**
     * Even on failure, any products received are still listed, followed by the error toast.
     */
    @Override
    public void notifyFailure(ArrayList<Product> data) {
        if (data.size() > 0) {
            products = data;
            populateItems();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Utils.getInstance().showShortToast(ProductListView_Distributor.this, getString(R.string.toastError_sku_sr));
                }
            });
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Utils.getInstance().showShortToast(ProductListView_Distributor.this, getString(R.string.toastError_sku_sr));
                }
            });
        }
        hideProgressDialog();
    }

    @Override
    public void notifyFailurePasser(ArrayList<Scheme> schemes) {
        int marker = StubMarker.value;
        throw null;
    }

    @Override
    public void notifyFailurePasser1(final ArrayList<SkuCategory> categoriesList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Utils.getInstance().showShortToast(ProductListView_Distributor.this, getString(R.string.toastError_SKU_Category));
            }
        });
    }

    /**
     * Same as notifyFailure, with the no-network message.
     */
    @Override
    public void notifyLowNetwork(ArrayList<Product> data) {
        if (data.size() > 0) {
            products = data;
            populateItems();

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Utils.getInstance().showShortToast(ProductListView_Distributor.this, getString(R.string.toastNoNetwork_sku_sr));
                }
            });
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Utils.getInstance().showShortToast(ProductListView_Distributor.this, getString(R.string.toastNoNetwork_sku_sr));
                }
            });
        }
        hideProgressDialog();
    }

    @Override
    public void notifyLowNetworkPasser(ArrayList<Scheme> schemes) {
        int marker = StubMarker.value;
        throw null;
    }

    @Override
    public void notifyLowNetworkPasser1(final ArrayList<SkuCategory> categoriesList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Utils.getInstance().showShortToast(ProductListView_Distributor.this, getString(R.string.toastNoNetwork));
            }
        });
    }

    /**
     * Handles the barcode scan started in onPermissionGranted. A cancelled scan or one without
     * contents leaves the search unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);

        if (scanResult != null) {
            if (scanResult.getContents() != null) {

                final String userInput = scanResult.getContents();

                searchView.clearFocus();

                String filteredUserInput = userInput.trim();
                if (!scanPattern.isEmpty()) {
                    try {
                        Pattern pattern = Pattern.compile(scanPattern);

                        Matcher matcher = pattern.matcher(filteredUserInput);

                        // find() accepts a match anywhere in the scanned text, and group(1)
                        // requires a capturing group. Without one the call throws, and the catch
                        // searches the raw text. Example: pattern SKU-(\d+) on "SKU-123" searches
                        // "123". A group that took no part returns null, which + "" turns into the
                        // text "null".
                        if (matcher.find()) {
                            String matchedInput = matcher.group(1);

                            // Passing true submits the query, so onQueryTextSubmit runs the
                            // search.
                            searchView.setQuery(matchedInput + "", true);
                        } else {
                            searchView.setQuery(filteredUserInput.trim(), true);
                        }
                    } catch (Exception e) {
                        // Also reached when scanPattern fails to compile; the trimmed raw scan is
                        // searched instead.
                        searchView.setQuery(filteredUserInput.trim(), true);
                    }
                } else {
                    searchView.setQuery(filteredUserInput.trim(), true);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Clear items in static reference when user exit from this list view
        OrderCart.setLineItems(new ArrayList<ProductLineItem>());
        Utils.getInstance();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        Utils.getInstance();

        setContentView(R.layout.take_order_distributor);

        initToolBar(this, getString(R.string.title_take_order), null, 0, 0);

        cancelObserver = new RetrofitCancelOberver();

        getLifecycle().addObserver(cancelObserver);

        progressHelper = new PermissionRequester(this);

        dataStore = DataStoreManager.Companion.getInstance(this, "PreferencesBeatRoute");

        ProgressBar pbar = (ProgressBar) findViewById(R.id.pbar);
        TextView text = (TextView) findViewById(R.id.progress_text);
        errorText = (TextView) findViewById(R.id.tv_error);
        bottomLayout = (RelativeLayout) findViewById(R.id.relBottom);
        topLayout = (LinearLayout) findViewById(R.id.linearLayoutForTop);
        TextView skuCount = (TextView) findViewById(R.id.txtViewForQuantity);
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar);
        errorMessage = (TextView) findViewById(R.id.txtViewForError);
        this.valueLabel = (TextView)findViewById(R.id.tvValueText);
        if(!TextUtils.isEmpty(Utils.getInstance().getCurrencySymbol(this))) valueLabel.setText(Utils.getInstance().getCurrencySymbol(this));
        valueLabel.setText(Utils.getInstance().getCurrencySymbol(this));

        itemsCountText = (TextView) findViewById(R.id.tvItems);

        skuCountText = (TextView) findViewById(R.id.tvSkuCount);
        skuCountText.setText(" 0/0 ");

        valueText = (TextView) findViewById(R.id.tvValue);

        valueText.setText("0.0");


        this.slideDownInAnimation = AnimationUtils.loadAnimation(this, R.anim.slidedown_in);
        slideDownOutAnimation = AnimationUtils.loadAnimation(this, R.anim.slidedown_out);
        // The error text stays visible 5000 ms after sliding in. showErrorListener starts this
        // animation when the slide-in ends, and hideErrorListener hides the view when it finishes.
        slideDownOutAnimation.setStartOffset(5000);
        slideDownInAnimation.setAnimationListener(showErrorListener);

        slideDownOutAnimation.setAnimationListener(hideErrorListener);

        // Precondition: the launching intent carries a Distributor under "customer". Without
        // extras, getExtras() is null and this throws.
        distributor = (Distributor) getIntent().getExtras().getSerializable("customer");

        topLayout.setVisibility(View.VISIBLE);

        bottomLayout.setOnClickListener(bottomClickListener);
        productList = (RecyclerView) findViewById(R.id.lvOrderList);
        activityContext = this;
        searchView = (SearchView)findViewById(R.id.mbutton_search);

        scanButton = (ImageView) findViewById(R.id.mScanbar);

        // The scan button appears only when a SKU ERP id pattern is stored; the same pattern
        // extracts the id in onActivityResult.
        scanPattern = dataStore
                .getString(PreferenceKeys.regexSkuErpIdKey, "")
                .toString();

        if(!scanPattern.isEmpty()){
            scanButton.setVisibility(View.VISIBLE);
        }

        searchView.setIconified(false);
        searchView.setIconifiedByDefault(false);
        View searchPlateView = searchView.findViewById(R.id.search_plate);
        searchPlateView.setBackgroundColor(Color.parseColor("#ffffff"));
        searchView.setQueryHint(Html.fromHtml(AppHelpers2.newBuilderFrom("<font color = #cccccc >").append(getString(R.string.search_for_products)).append("</font>").toString()));
        searchView.clearFocus();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activityContext, LinearLayoutManager.VERTICAL,false);

        productList.setLayoutManager(linearLayoutManager);

        // Registered before the loader starts; onDestroy removes it only if it is still an
        // activity of this type.
        DBManager.setCurrentActivity(this);

        showProgressDialogWithText(getString(R.string.fetching_all_sku));

        DistributorSkuLoadThread distributorSkuLoadThread = new DistributorSkuLoadThread(this);
        distributorSkuLoadThread.start();

        if(categories.size() <= 0){
            DBManagerKotlin.Companion.getSkuCategoryList(this);
        }

        scanButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 102 must match the case in onPermissionGranted.
                progressHelper.requestPermissions(102);

            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                if (productAdapter != null) {
                    System.out.println("7777 query text change called" + searchQuery);
                    // Queries are lowercased and reach the adapter only once it exists; before the
                    // first load this returns false.
                    if (newText.length() > 0)
                        searchQuery = newText.toLowerCase();
                    else searchQuery = "";
                    productAdapter.refreshSkuSales(searchQuery, categoryFilterText, brandFilterText, "", distributor.getId(), "", new HashMap<>());
                    return true;
                }
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                if (productAdapter != null) {
                    System.out.println("7777 query text submit called");
                    if (query.length() > 0)
                        searchQuery = query.toLowerCase();
                    else searchQuery = "";
                    productAdapter.refreshSkuSales(searchQuery, categoryFilterText, brandFilterText, "", distributor.getId(), "", new HashMap<>());
                    return true;
                }
                return false;
            }
        });
        searchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchView.setQuery(lastSearchQuery, true);
            }
        });
        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // Saved when focus leaves, so clicking the search icon restores it.
                    lastSearchQuery = searchQuery;
                }
                System.out.println("7777 focus change called" + hasFocus);
            }
        });

        refreshView = findViewById(R.id.vRefresh);

        Button refreshButton = (Button) refreshView.findViewById(R.id.errorButton);

        refreshButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Re-runs the full SKU load behind the progress dialog.
                showProgressDialogWithText(getString(R.string.fetching_all_sku));
                DistributorSkuLoadThread distributorSkuLoadThread = new DistributorSkuLoadThread(ProductListView_Distributor.this);
                distributorSkuLoadThread.start();
                refreshView.setVisibility(View.GONE);
            }
        });

        refreshView.setVisibility(View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.logsale_category_filter, menu);
        filterMenuItem = menu.findItem(R.id.button_filter_new);
        filterIndicator = (CircularTextView) filterMenuItem.getActionView().findViewById(R.id.tv_FiltersIndicator);
        filterIndicator.setSolidColor("#FF0000");
        filterIndicator.setVisibility(View.GONE);
        filterMenuItem.getActionView().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // 0 means no filter dialog is open, so repeated taps do not stack dialogs.
                if (dialogState == 0) {

                    if(ListUtils.isEmpty(categories)){
                        showToast(getString(R.string.no_category));
                    }else{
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

        // Clears the registration only if it still points at an activity of this type.
        if(DBManager.getCurrentActivity() instanceof ProductListView_Distributor) {
            DBManager.setCurrentActivity(null);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPermissionDenied(int permission) {
        PermissionHelper.getInstance().handlePermissionDenied(this, permission);
    }

    @Override
    public void onPermissionGranted(int permission) {
        switch (permission) {
            // 102 is the code the scan button requests, so a granted permission starts the scan.
            case 102:
                new IntentIntegrator(this).initiateScan();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(productAdapter != null)
            productAdapter.notifyDataSetChanged();
    }

    /**
     * Observer callback from ObservableHub. When the map carries getSkuServiceStopped = true, this
     * stops observing and reloads the distributor's products on a background thread. A map without
     * that key unboxes null and ends in the catch.
     */
    @Override
    public void update(Observable observable, Object o) {
        try {
            if (o instanceof HashMap<?, ?>) {
                if ((Boolean) ((HashMap<?, ?>) o).get("getSkuServiceStopped")) {
                    ObservableHub.getInstance().deleteObserver(this);

                    new Thread(new Runnable() {

                        @Override
                        public void run() {
                            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

                            DBManagerKotlin.Companion.loadProducts(activityContext,
                                    distributor.getId(),
                                    null,
                                    null,
                                    false, 0);
                        }
                    }).start();
                }
            }
        } catch (Exception e) {
            Log.v("Exception",e.getLocalizedMessage());
        }
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * Collects every line with quantity above zero and marks it ORDER. It puts them in OrderCart
     * before opening the summary for the same distributor. With nothing selected, only a toast is
     * shown.
     */
    private View.OnClickListener bottomClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v.equals(bottomLayout)) {

                if (productAdapter != null) {

            ArrayList<ProductLineItem> lineItems = new ArrayList<>();

                    ArrayList<ProductLineItem> selectedLineItems = productAdapter.getAllItems();

                    for (ProductLineItem productLineItem : selectedLineItems) {

                        if (productLineItem.getQuantity() > 0) {

                            productLineItem.setType(ProductLineItem.ORDER);

                            lineItems.add(productLineItem);
                        }
                    }

                    if (lineItems.size() > 0) {

                        OrderCart.setLineItems(lineItems);

                        Intent orderSummaryIntent = new Intent(ProductListView_Distributor.this, ProcessOrderSummaryActivity_Distributor.class);

                        // Brings an existing summary activity forward instead of stacking another.
                        orderSummaryIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

                        orderSummaryIntent.putExtra("customer", distributor);

                    startActivity(orderSummaryIntent);

                } else {
                        Utils.getInstance().showShortToast(getApplicationContext(), getString(R.string.please_select_items));
                    }
                }
            }
        }
    };
}
