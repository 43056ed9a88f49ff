package com.gz.vitalwires;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gz.vitalwires.dao.KPIData;
import com.gz.vitalwires.dao.ProductLineItem;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.dao.Stock;
import com.gz.vitalwires.dao.Task;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.db.DBManagerKotlin;
import com.gz.vitalwires.location.LocationProviderAlgorithm;
import com.gz.vitalwires.model.Response.customfield.CustomQuestionModel;
import com.gz.vitalwires.model.responseKT.CustomFieldRequestItem;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.utils.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.ActivityHost2;
import unnamed.AppHelpers2;
import unnamed.CustomImageQuestionFragment;
import unnamed.CustomQuestionFragment;
import unnamed.DataPasser;
import unnamed.ImageHolder;
import unnamed.GlobalFlags;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ListUtils;
import unnamed.OrderCart;
import unnamed.PermissionHelper;
import unnamed.PermissionRequester;
import unnamed.PreferenceKeys;
import unnamed.SignatureFragment;
import unnamed.TakeStockConfirmAdapter;
import unnamed.TaskCallback;

/**
 * Confirmation screen for a stock count taken at a retailer, or for distributor stock when no
 * retailer is passed. It shows KPI tiles, the product lines, custom questions, remarks and an
 * optional photo, and saves once location permission and a location fix are obtained.
 */
public class TakeStock_ConfirmActivity extends PermissionGateActivity implements TaskCallback, ActivityHost2.ClickListener, DataPasser<CustomQuestionModel> {
    Retailer retailer;
    private RecyclerView productRecycler, kpiRecycler;
    private ActivityHost2 kpiAdapter;
    ArrayList<ProductLineItem> productLineItems;
    private TakeStockConfirmAdapter productAdapter;
    View refreshView;
    private Button bottomButton;
    String currency;
    ProgressDialog progressDialog;
    private PermissionRequester resultHandler;
    private TextView valueText, orderTypeText;
    TextView distanceText, progressText;
    private RelativeLayout detailsLayout;
    private Bitmap previewBitmap;
    private EditText remarkInput;
    private ImageView crossImage;
    MenuItem distanceMenuItem;
    ProgressBar progressBar;
    private NestedScrollView customFieldsScroll;
    private String tempImagePath;
    private boolean saving;
    private String remarks;
    private BroadcastReceiver stockReceiver;
    private LocalBroadcastManager broadcastManager;
    private boolean validationFailed;
    private TextView addressText;
    private String orderType;
    private String stockType = "";

    boolean reportOptionDisabled = false;


    RelativeLayout uploadLayout;
    ImageView previewImage;
    FrameLayout previewFrame, imageShadowFrame;


    List<CustomQuestionModel> customQuestions = new ArrayList<>();
    private Map<Integer, Map<String, Object>> questions = new HashMap<>();
    private Map<CustomQuestionModel, String> questionAnswers = new HashMap<>();
    private List<CustomQuestionFragment> questionFragments = new ArrayList<>();
    String imagePath = "";


    /**
     * Loads the image into the activity's preview view. The downloader timeouts are in
     * milliseconds: 50 s to connect and 20 s to read. A load failure is only logged and leaves the
     * view as it was.
     */
    static void loadPreviewImage(TakeStock_ConfirmActivity activity, String imageUrl) {
        ImageLoader imageLoader = ImageLoader.getInstance();
        ImageLoaderConfiguration.Builder configBuilder = new ImageLoaderConfiguration.Builder(activity);
        configBuilder.imageDownloader(new BaseImageDownloader(activity, 50000, 20000));
        imageLoader.init(configBuilder.build());
        DisplayImageOptions options = AppHelpers2.buildDisplayOptions(new DisplayImageOptions.Builder(), true, true);
        try {
            imageLoader.displayImage(imageUrl, activity.previewImage, options);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the question section from scratch. Old fragments are removed first so that each
     * question id is used as a fragment tag only once, which onTaskResult relies on to find the
     * right fragment. commitAllowingStateLoss lets this run from async callbacks after state has
     * been saved.
     */
    private void showCustomQuestions(@NonNull List<CustomQuestionModel> customQuestions) {
        for (CustomQuestionFragment fragment : questionFragments) {
            if (fragment != null) {
                getSupportFragmentManager()
                        .beginTransaction()
                        .remove(fragment)
                        .commitAllowingStateLoss();
            }
        }
        questionFragments.clear();

        if (ListUtils.isNotEmpty(customQuestions)) {
            for (CustomQuestionModel customQuestion : customQuestions) {
                CustomQuestionFragment fragment = CustomQuestionFragment.newInstance(customQuestion, validationFailed);
                questionFragments.add(fragment);
                if (fragment != null) {
                    getSupportFragmentManager()
                            .beginTransaction()
                            .add(R.id.ll_questions_section, fragment, String.valueOf(customQuestion.getId()))
                            .commitAllowingStateLoss();
                }
                // After a failed validation the scroll is posted, so it runs after the new
                // fragments are laid out and brings the highlighted questions into view.
                if (validationFailed)
                    customFieldsScroll.post(() -> scrollToTop(TakeStock_ConfirmActivity.this));
            }
        }
    }

    /**
     * Returns a File for the current imagePath. A camera capture also remembers that path in
     * tempImagePath, so onActivityResult can remove that file once the rotated copy is written.
     */
    private File createImageFile(boolean isCameraCaptured) throws IOException {

        if (!new File(this.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/.beatroute/images").exists()) {
            File systemDir = new File(this.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/.beatroute");
            if (!systemDir.exists())
                systemDir.mkdir();
        }

        new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());

        AppController.getAppVariant();
        File image = new File(imagePath);
        String mCurrentPhotoPath = image.getAbsolutePath();
        if (isCameraCaptured) tempImagePath = mCurrentPhotoPath;
        return image;
    }

    private void hideProgress() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.GONE);
                progressText.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Leaves the loading or error state: it refreshes the cached retailer_stock data, hides the
     * retry view and shows the save button.
     */
    private void refreshStockData() {
        runOnUiThread(new TakeStockLoadingRunnable(this));
        DBManagerKotlin.Companion.refreshCache(this, "retailer_stock");
        refreshView.setVisibility(View.GONE);
        showVisibility(R.id.relBottom);
    }

    /**
     * Rounds half up to the given number of places. For example, roundTo(33.3333, 2) gives power
     * 100, Math.round(3333.33) is 3333, and the result is 33.33. decimalPlaces must be zero or
     * more, because a negative count makes the long cast turn power into 0.
     */
    public static double roundTo(double value, int decimalPlaces) {
        double power = (long) Math.pow(10, decimalPlaces);
        return Math.round(value * power) / power;
    }

    /**
     * Builds the KPI tiles from the product lines: available, out of stock and deviating from
     * norm.
     */
    private void updateKpiData(ArrayList<ProductLineItem> products) {
        ArrayList<KPIData> kpis = new ArrayList<>();
        KPIData available, outOfStock, deviatingValue;
        available = new KPIData();
        outOfStock = new KPIData();
        deviatingValue = new KPIData();
        int total = products.size(), outOfStockCount = 0, deviation = 0, normSet = 0, available_sku = 0;

        available.setName(getString(R.string.sku_type_available));
        outOfStock.setName(getString(R.string.sku_oos));
        deviatingValue.setName(getString(R.string.sku_deviating));
        double deviatingSKU;
        for (ProductLineItem item : products) {
            // Any quantity above zero counts as available, whether or not the product has a norm.
            if (item.getQuantity() > 0)
                available_sku = available_sku + 1;
            // Out of stock only counts products without a norm. A product with a norm and quantity
            // 0 is judged against its norm band instead.
            if (item.getQuantity() == 0 && TextUtils.isEmpty(item.getProduct().getMinimum_stock_quantity()))
                outOfStockCount = outOfStockCount + 1;
            // Products without a norm take no part in the deviation count, so normSet is the
            // denominator for the deviation percentage.
            if (TextUtils.isEmpty(item.getProduct().getMinimum_stock_quantity())) continue;

            normSet = normSet + 1;
            // The norm band is the norm plus or minus 20%, with inclusive bounds. A norm of 10
            // gives the band 8 to 12, so quantities 8 and 12 are as expected while 7 and 13
            // deviate. updateItemStatus uses the same band for each row.
            double normVal = Double.parseDouble(item.getProduct().getMinimum_stock_quantity()),
                    quantity = item.getQuantity(),
                    lowerthreshValue = normVal - 0.2 * normVal;
            double higherthreshValue = normVal + 0.2 * normVal;
            if (quantity < lowerthreshValue || quantity > higherthreshValue) {
                deviation = deviation + 1;
            }


        }
        // The percentages use the whole list and the normed subset as their bases. For example, 3
        // out-of-stock lines out of 8 gives 37.5, and 1 deviating line out of 4 normed lines gives
        // 25.0. With an empty list, or no normed products, the division is 0/0.0, which in double
        // arithmetic yields NaN rather than an exception.
        double oosSKUs = roundTo(outOfStockCount * 100 / ((double) total), 2);
        deviatingSKU = roundTo(deviation * 100 / ((double) normSet), 2);
        available.setValue("" + available_sku);
        outOfStock.setValue("" + outOfStockCount);
        deviatingValue.setValue("" + deviation);
        outOfStock.setValuePercent((int) Utils.getInstance().roundToDecimals(oosSKUs, 0) + "");
        deviatingValue.setValuePercent((int) Utils.getInstance().roundToDecimals(deviatingSKU, 0) + "");

        // The available tile is left out when no line has stock. The other two tiles are always
        // shown.
        if (!available.getValue().equalsIgnoreCase("0"))
            kpis.add(available);
        kpis.add(outOfStock);
        kpis.add(deviatingValue);

        // A new adapter is created on every call, so the click listener has to be attached again
        // each time.
        kpiAdapter = new ActivityHost2(TakeStock_ConfirmActivity.this, kpis, null, 8, null, null);
        kpiRecycler.setAdapter(kpiAdapter);
        kpiAdapter.setClickListener((ActivityHost2.ClickListener) TakeStock_ConfirmActivity.this);
        kpiAdapter.notifyDataSetChanged();
    }

    public static void scrollToTop(TakeStock_ConfirmActivity context) {
        context.customFieldsScroll.smoothScrollTo(0, context.customFieldsScroll.getTop());
    }

    /**
     * The retry button only reloads when online. Offline it stays in the error state through
     * TakeStockResultRunnable.
     */
    static void retryLoad(TakeStock_ConfirmActivity originActivity) {
        if (DBManager.isNetworkConnected(originActivity.getApplicationContext()))
            originActivity.refreshStockData();
        else
            originActivity.runOnUiThread(new TakeStockResultRunnable(originActivity));
    }

    /**
     * Saves the stock locally, queues it for sync and navigates on. saving is set on entry and
     * cleared only when the local save fails, so any later call after a save does nothing. That
     * keeps repeated location callbacks from saving twice.
     */
    static void saveStock(TakeStock_ConfirmActivity context, String lat, String lon, String accu, ProgressDialog progressDialog) {
        if (!context.saving) {
            context.saving = true;
            if (context.retailer != null)
                Utils.getInstance().updateActivityStatus(context.retailer.getId());
            progressDialog.setMessage(context.getString(R.string.saving_stock));
            // The id is built from the current time in milliseconds, e.g. "Stock_1700000000000".
            String stockId = "Stock_" + System.currentTimeMillis();
            ArrayList<ProductLineItem> lineItems = OrderCart.getLineItems();
            for (ProductLineItem item : lineItems) {
                ArrayList<CustomFieldRequestItem> requestAttributes = new ArrayList<>();
                if (ListUtils.isNotEmpty(item.getCustomQuestions())) {
                    for (CustomQuestionModel customQuestion : item.getCustomQuestions()) {
                        // Only answered questions are sent. An item with no answers keeps its
                        // request list unset rather than getting an empty one.
                        if (!TextUtils.isEmpty(customQuestion.getValue())) {
                            CustomFieldRequestItem requestItem = new CustomFieldRequestItem();
                            requestItem.setId(customQuestion.getId());
                            requestItem.setValue(customQuestion.getValue());
                            requestItem.setField_type(customQuestion.getField_type());
                            requestItem.setPath(customQuestion.getPath());
                            requestAttributes.add(requestItem);
                        }
                    }
                }
                if (ListUtils.isNotEmpty(requestAttributes))
                    item.setRequestCustomAttributesList(requestAttributes);
            }
            Stock stock = new Stock();
            stock.setStockId(stockId);
            stock.setProducts(lineItems);
            DataStoreManager manager = DataStoreManager.Companion.getManager(context, "PreferencesBeatRoute");
            if (context.retailer != null) {
                stock.setBeatplanID(context.retailer.getBeatplanid());
                stock.setRetailerId(context.retailer.getId());

            }
            boolean productsSaved = false;

            if (context.retailer != null) {
                // In app mode "1" the retailer name comes from the stored preference, not from the
                // Retailer passed in.
                if (AppController.getAppMode().equals("1")) {
                    stock.setRetailerName(manager.getString(PreferenceKeys.retailerNameKey, ""));
                } else
                    stock.setRetailerName(context.retailer.getName());
            }
            stock.setLongitude(lon);
            stock.setLatitude(lat);
            stock.setLocationAccuracy(accu);
            stock.setRemarks(context.remarks);
            stock.setImagepath(context.imagePath);
            if (context.retailer != null)
                stock.setRetailer_subtype(context.retailer.getRetailer_subtype());


            if (!TextUtils.isEmpty(context.imagePath)) {
                String imageName = context.imagePath.substring(context.imagePath.lastIndexOf("/") + 1);
                stock.setImageName(imageName);
            }


            stock.setCustom_attributes(context.customQuestions);


            // With a retailer, the stock is saved as retailer stock typed by the "stock_type"
            // extra. Without one, it is saved as distributor stock.
            if (context.retailer != null) {
                stock.setType(context.getIntent().getStringExtra("stock_type"));
                productsSaved = context.datasource.createStock(context, stock);
                // The visit flag and last-action retailer are recorded only when the save
                // succeeded and the retailer's visit status is 1.
                if (productsSaved && context.retailer.getVisitStatus() == 1) {
                    GlobalFlags.updateTbLastPatch = true;
                    manager.putString(PreferenceKeys.lastActionRetailerKey, context.retailer.getId());
                }


            } else {
                productsSaved = context.datasource.createDistributorStock(context, stock);
            }
            // A failed local save keeps the cart, photo and remark, and clears saving so the user
            // can save again.
            if (!productsSaved) {
                progressDialog.dismiss();
                context.saving = false;
                Utils.getInstance().showShortToast(context, context.getString(R.string.error_saving_try_again));
                return;
            }

            Utils.getInstance().showShortToast(context.getApplicationContext(), context.getString(R.string.stock_saved) + " " + context.getString(R.string.queued_sync));
            // The cart and the stored image path and remark are cleared before any navigation, so
            // the next stock-taking starts empty.
            OrderCart.clearAll();
            manager.putString(PreferenceKeys.takeStockImagePathKey, "");
            manager.putString(PreferenceKeys.remarkTextKey, "");
            progressDialog.dismiss();
            if (context.retailer != null) {
                boolean disableRetailerStockIn = DataStoreManager.Companion.getManager(context, "PreferencesBeatRoute")
                        .getBoolean(PreferenceKeys.disableRetailerStockInKey, false);
                // Today's per-product stock is recorded unless this is a stock-in while stock-in
                // recording is enabled. That happens only in app modes 2, 4 and 5.
                if (disableRetailerStockIn || !stock.getType().equals("stock_in")) {
                    if (AppController.getAppMode().equals("2") ||
                            AppController.getAppMode().equalsIgnoreCase("4") || AppController.getAppMode().equalsIgnoreCase("5")) {

                        for (ProductLineItem productLineItem : lineItems) {
                            // The key has the form "<retailerId>#<productId>", and the quantity is
                            // stored as text, e.g. "12.0".
                            String retailer_product = context.retailer.getId() + "#" + productLineItem.getProduct().getId();
                            double quantity = productLineItem.getQuantity();
                            HashMap<String, String> keyValues = DBManager.getTodayRetailerStock(context);
                            Iterator e = keyValues.entrySet().iterator();
                            while (e.hasNext()) {
                                try {
                                    Map.Entry pair = (Map.Entry) e.next();
                                    if (retailer_product.equalsIgnoreCase(pair.getKey().toString())) {
                                        break;
                                    }
                                } catch (Exception e1) {
                                    continue;
                                }
                            }
                            DBManager.setTodayRetailerStock(retailer_product, quantity + "", context);
                        }
                    }
                }

                // Immediate sync runs only when online and the local save succeeded. Otherwise the
                // record stays queued.
                if (DBManager.isNetworkConnected(context) && productsSaved) {
                    context.startSyncServiceToSyncAdhocTask("single_activity", stock, 5);
                }
                if (AppController.getAppMode().equals("1")) {
                    OrderCart.clearAll();
                    context.openMenuActivity(context);
                } else {
                    // A scheduled order ("sch") marks the retailer as visited today and returns to
                    // the schedule detail. Modes 2, 4 and 5 do the same but return to the retailer
                    // view.
                    if (context.orderType != null && context.orderType.equals("sch")) {
                        Calendar calendar = Calendar.getInstance();
                        DBManager.setTodayVisitedRetailerList(context.retailer.getId(),
                                DBManager.getDateWithTime(calendar.getTimeInMillis()), context);
                        context.openMyScheduleDetailActivity(context);
                    } else if (AppController.getAppMode().equals("2") ||
                            AppController.getAppMode().equalsIgnoreCase("4") || AppController.getAppMode().equalsIgnoreCase("5")) {

                        // Add the retailer to today's visited retailer list.
                        Calendar calendar = Calendar.getInstance();
                        DBManager.setTodayVisitedRetailerList(context.retailer.getId(),
                                DBManager.getDateWithTime(calendar.getTimeInMillis()), context);

                        context.openRetailerViewActivity(context);
                    }

                }
            }
        }
    }

    /**
     * The save button is shown only while there are product lines.
     */
    public void updateBottomVisibility() {
        if (ListUtils.isEmpty(productLineItems))
            hideVisibility(R.id.relBottom);
        else showVisibility(R.id.relBottom);
    }

    public ArrayList<CustomQuestionModel> getCustomQuestions() {
        return customQuestionList;
    }

    private ArrayList<CustomQuestionModel> customQuestionList = new ArrayList<>();


    /**
     * Routes a returned input by what it belongs to. Custom question answers go to the fragment
     * tagged with the question id. Product images go to the adapter, and anything else goes to the
     * confirm runnable. Empty results are ignored.
     */
    @Override
    public void onTaskResult(@org.jetbrains.annotations.NotNull Object inputResult, @org.jetbrains.annotations.Nullable Task task, @org.jetbrains.annotations.Nullable ImageHolder image, @org.jetbrains.annotations.Nullable String key) {
        String resultString = (String) inputResult;
        if (!TextUtils.isEmpty(resultString)) {
            if (task != null && task instanceof CustomQuestionModel) {
                CustomQuestionModel question = ((CustomQuestionModel) task);
                String tag = String.valueOf(question.getId());
                Fragment customFragment = getSupportFragmentManager().findFragmentByTag(tag);
                if (customFragment != null) {
                    if (customFragment instanceof CustomImageQuestionFragment)
                        ((CustomImageQuestionFragment) customFragment).onImagePathReady(resultString, task);
                    else if (customFragment instanceof SignatureFragment)
                        ((SignatureFragment) customFragment).onImagePathReceived(resultString, task);

                }

            } else if (task != null && task instanceof ProductLineItem && productAdapter != null) {
                productAdapter.updateProductImageUrl(resultString, task, image);
            } else {
                runOnUiThread(new ShowConfirmRunnable(this, resultString));
            }

        }
    }

    /**
     * Shows the norm status for one row. Rows with a norm show "deviation" or "as expected" using
     * the same plus or minus 20% band as the KPI. Rows without a norm show "out of stock" only
     * when the quantity is 0, and otherwise hide the status.
     */
    public void updateItemStatus(ProductLineItem item, RelativeLayout relLayStatus, TextView txtNorms, TextView statusTv) {
        double quantity_filled = item.getQuantity();

        // CASE FOR SKUs WITH NORM SETS
        if (!TextUtils.isEmpty(item.getProduct().getMinimum_stock_quantity())) {

            // The status row is shown when the report option is enabled, or always for stock-in.
            if (!reportOptionDisabled || stockType.equalsIgnoreCase("stock_in"))
                relLayStatus.setVisibility(View.VISIBLE);

            txtNorms.setText(getResources().getString(R.string.minimum_expected) + " " + item.getProduct().getMinimum_stock_quantity());

            double normVal = Double.parseDouble(item.getProduct().getMinimum_stock_quantity());
            double lowerthreshValue = normVal - (0.2 * normVal);
            double higherthreshValue = normVal + (0.2 * normVal);

            if (quantity_filled < lowerthreshValue || quantity_filled > higherthreshValue) {
                statusTv.setText(getResources().getString(R.string.deviation));
                statusTv.setTextColor(getResources().getColor(R.color.color_primary_orange));
                txtNorms.setTextColor(getResources().getColor(R.color.color_primary_orange));

                relLayStatus.setBackgroundColor(getResources().getColor(R.color.CFDF1DB));
            } else {
                statusTv.setText(getResources().getString(R.string.as_expected));
                statusTv.setTextColor(getResources().getColor(R.color.expected_green));
                txtNorms.setTextColor(getResources().getColor(R.color.expected_green));
                relLayStatus.setBackgroundColor(getResources().getColor(R.color.expected_green_back));
            }
        } else {
            // SUB CASE: APPEARS OUT OF STOCK IF QUANTITY FILLED IS 0
            if (item.getQuantity() == 0) {

                if (!reportOptionDisabled || stockType.equalsIgnoreCase("stock_in"))
                    relLayStatus.setVisibility(View.VISIBLE);

                statusTv.setText(getResources().getString(R.string.outofstock));
                statusTv.setTextColor(getResources().getColor(R.color.color_primary_orange));
                txtNorms.setTextColor(getResources().getColor(R.color.color_primary_orange));


                relLayStatus.setBackgroundColor(getResources().getColor(R.color.CFDF1DB));
                txtNorms.setText("");

            } else {
                relLayStatus.setVisibility(View.GONE);

            }
        }
    }

    /**
     * Shows the total value as quantity times MOP, summed over the cart. Lines whose value is
     * negative are logged and left out of the sum.
     */
    public void updateTotalValue() {
        double total = 0;
        ArrayList<ProductLineItem> productLineItems = OrderCart.getLineItems();
        if (ListUtils.isNotEmpty(productLineItems)) {
            for (ProductLineItem lineItem : productLineItems) {
                double mop = lineItem.getProduct().getMop();
                double values = lineItem.getQuantity() * mop;
                if (values < 0) {
                    Log.e("mop is negative ", "neglect negative mop");
                } else {
                    total += values;
                }
                if (!TextUtils.isEmpty(lineItem.getProduct().getMinimum_stock_quantity())) {
                    double quantity_filled = lineItem.getQuantity();
                    int comparisonResult = Double.compare(quantity_filled, Double.parseDouble(lineItem.getProduct().getMinimum_stock_quantity()));
                }
            }
        }


        if (total < 0) {
            // "##.##" keeps at most two decimals and drops trailing zeros, so 12.5 shows as "12.5"
            // and 3.0 as "3".
            valueText.setText(currency + new DecimalFormat("##.##").format(0));
        } else {
            valueText.setText(currency + new DecimalFormat("##.##").format(total));

        }


        // The KPI tiles are recomputed from the list captured in onCreate, not the one read above.
        updateKpiData(this.productLineItems);
    }

    public void setupProductAdapter(ArrayList<ProductLineItem> productLineItems, ArrayList<CustomQuestionModel> customQuestions) {
        productAdapter = new TakeStockConfirmAdapter(this, productLineItems, customQuestions);
        productRecycler.setAdapter(productAdapter);
        productAdapter.notifyDataSetChanged();
    }

    public void setCustomQuestions(ArrayList<CustomQuestionModel> customQuestions) {
        customQuestionList = customQuestions;
    }


    @Override
    public void viewTouched() {
    }


    @Override
    public void onItemClick(int pos, Object Object, View view, int dummy, ArrayList list, AppCompatTextView kpiText,
                               RecyclerView currentCustomerRecycler) {
        KPIData data = (KPIData) Object;


        // The tile is identified by its localized display name, which has to match the name set in
        // updateKpiData.
        if (data.getName().equals(getString(R.string.sku_deviating))) {

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setMessage(getResources().getString(R.string.sku_norms_deviation_info))
                    .setCancelable(false);

            // The builder marks the dialog as not cancelable. Once it is shown, it is made
            // dismissable by back and by an outside touch.
            AlertDialog alertDialog = alertDialogBuilder.create();

            alertDialog.show();
            alertDialog.setCancelable(true);
            alertDialog.setCanceledOnTouchOutside(true);

        }


    }


    /**
     * Question lists from every callback are appended to customQuestions, and then the whole
     * section is rebuilt.
     */
    @Override
    public void notifyDataPasser(@NonNull ArrayList<CustomQuestionModel> customQuestionModelArrayList) {
        hideProgress();
        if (ListUtils.isNotEmpty(customQuestionModelArrayList)) {
            this.customQuestions.addAll(customQuestionModelArrayList);
            showCustomQuestions(customQuestions);
        }

    }

    /**
     * With no questions returned, the screen shows its fallback state through
     * TakeStockShowRunnable instead.
     */
    @Override
    public void notifyFailurePasser(@NonNull ArrayList<CustomQuestionModel> customQuestionModelArrayList) {
        hideProgress();
        if (ListUtils.isNotEmpty(customQuestionModelArrayList)) {
            this.customQuestions.addAll(customQuestionModelArrayList);
            showCustomQuestions(customQuestions);

        } else {
            runOnUiThread(new TakeStockShowRunnable(this));
        }

    }

    @Override
    public void notifyLowNetworkPasser(@NonNull ArrayList<CustomQuestionModel> customQuestionModelArrayList) {
        hideProgress();
        if (ListUtils.isNotEmpty(customQuestionModelArrayList)) {
            this.customQuestions.addAll(customQuestionModelArrayList);
            showCustomQuestions(customQuestions);

        } else {
            runOnUiThread(new TakeStockShowRunnable(this));
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @org.jetbrains.annotations.Nullable Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // 2001 is the camera request opened in onPermissionGranted. The picture path comes back in
        // the "MESSAGE" extra.
        if (requestCode == 2001 && data != null) {
            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(R.string.picture_can_t_be_saved_please_check_memory)
                        .setCancelable(false)
                        .setPositiveButton(getString(R.string.goto_ok), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                            }
                        });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            } else {
                previewBitmap = null;
                imagePath = (String) data.getExtras().get("MESSAGE");
                Uri imageUri = imagePath == null ? null : Uri.parse(imagePath);
                Log.d("imagePath12", String.valueOf(imageUri));

                uploadLayout.setVisibility(View.GONE);

                previewFrame.setVisibility(View.VISIBLE);
                imageShadowFrame.setVisibility(View.VISIBLE);

                // The ExifInterface orientation is turned into a clockwise rotation. Any other
                // tag, or a read failure, leaves the image unrotated.
                if (imagePath == null) {
                    System.out.println("6666 Output file is null");
                } else {


                    int orientation = 0;

                    try {
                        ExifInterface ei = new ExifInterface(imagePath);
                        orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    int rotate = 0;
                    switch (orientation) {
                        case ExifInterface.ORIENTATION_ROTATE_270:
                            rotate = 270;
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_180:
                            rotate = 180;
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_90:
                            rotate = 90;
                            break;
                    }


                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // The first decode reads only the dimensions; in this mode BitmapFactory
                    // allocates no pixels and returns null.
                    options.inJustDecodeBounds = true;
                    Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);

                    final int REQUIRED_SIZE = 1024;
                    final int REQUIRED_WIDTH = 816;


                    int scale = 1;

                    int currentWidth = options.outWidth;
                    int currentHeight = options.outHeight;

                    // The sample size is the whole-number downscale factor. Tall images (height
                    // over 1600) are measured against 1224 by 1632: for 3000 by 4000,
                    // min(3000/1224, 4000/1632) is min(2, 2), which gives 2. Other images are
                    // measured against 816 by 1024, so 800 by 1200 gives min(0, 1), which is 0.
                    // BitmapFactory treats values of 1 or less as 1, and rounds others down to a
                    // power of two.
                    if (currentHeight > 1600) {

                        scale = Math.min(currentWidth / (REQUIRED_WIDTH * 3 / 2), currentHeight / (REQUIRED_WIDTH * 2));
                    } else {
                        scale = Math.min(currentWidth / REQUIRED_WIDTH, currentHeight / REQUIRED_SIZE);
                    }


                    options.inJustDecodeBounds = false;
                    options.inSampleSize = scale;
                    options.inPurgeable = true;


                    previewBitmap = BitmapFactory.decodeFile(imagePath, options);


                    if (rotate != 0) {
                        Matrix matrix = new Matrix();
                        matrix.postRotate(rotate);
                        // Rotating through a matrix yields a new bitmap, so the preview and the
                        // saved file both have the picture upright.
                        previewBitmap = Bitmap.createBitmap(previewBitmap, 0, 0, previewBitmap.getWidth(), previewBitmap.getHeight(), matrix, true);
                    }


                    previewImage.setImageBitmap(previewBitmap);


                    try {
                        // The rotated, downscaled bitmap is written over the file at imagePath as
                        // JPEG at quality 100. The path recorded at capture time is then deleted
                        // if that file still exists.
                        File image = createImageFile(false);


                        try (FileOutputStream out = new FileOutputStream(image)) {

                            previewBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        }


                        try {
                            File file = new File(tempImagePath);
                            if (file.exists()) {
                                file.delete();
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // 1001 is the result of the location-settings prompt. Either outcome closes the location
        // progress dialog.
        if (requestCode == 1001) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    progressDialog.dismiss();

                    Utils.getInstance().showShortToast(this, getString(R.string.location_has_been_turned_on));

                    break;
                case Activity.RESULT_CANCELED:
                    progressDialog.dismiss();

                    break;
            }
        }
        // Coming back from these request codes repeats the permission request: 103, 108 for
        // location before saving, and 116 for the camera.
        switch (requestCode) {
            case 103:
                this.resultHandler.requestPermissions(103);
                break;
            case 108:
                this.resultHandler.requestPermissions(108);
                break;
            case 116:
                this.resultHandler.requestPermissions(116);
                break;
        }

    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Utils.getInstance();
    }


    @Override
    public void onClick(View view) {
        if (view.equals(uploadLayout)) {
            resultHandler.requestPermissions(116);


        } else if (view.equals(bottomButton)) {
            // Required questions are checked in order, and the check stops at the first empty one.
            // Its flag is then set and the section is redrawn highlighted. Any question that
            // passes clears the flag, so only the last question checked decides the outcome.
            if (ListUtils.isNotEmpty(customQuestions)) {
                for (CustomQuestionModel customQuestion : customQuestions) {
                    Integer isRequired = customQuestion.getIs_required();
                    String customQuestionValue = customQuestion.getValue().trim();
                    if (isRequired == 1) {

                        if (TextUtils.isEmpty(customQuestionValue)) {
                            validationFailed = true;
                            showCustomQuestions(customQuestions);
                            break;
                        }
                    }
                    this.validationFailed = false;

                }
            }


            // Saving goes on through the location permission (108) only when validation passed.
            if (!validationFailed)
                resultHandler.requestPermissions(108);

            // For stock-in, a zero quantity only raises a warning toast. It does not hold back the
            // save requested above.
            if (getIntent().getStringExtra("stock_type").equalsIgnoreCase("stock_in")) {

                boolean switched_off = false;
                for (ProductLineItem productLineItem : productLineItems) {

                    if (productLineItem.getQuantity() == 0) {
                        switched_off = true;
                        break;
                    }
                }

                if (switched_off) {
                    Utils.getInstance().showShortToast(this, getString(R.string.message_product_quantity_check));
                }
            }

        }
    }

    /**
     * Reads display flags from preferences and the retailer, order type and stock type from the
     * intent. It then wires the views, starts the custom question fetch, registers the
     * live-distance receiver and enters the loaded state.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.getInstance();
        resultHandler = new PermissionRequester(this);
        setContentView(R.layout.confirmproducts);
        initToolBar(this, getString(R.string.title_take_stock_confirm), null, 0, 0);

        DataStoreManager manager = DataStoreManager.Companion.getManager(this, "PreferencesBeatRoute");

        boolean allowQuantityDecimal = manager.getBoolean(PreferenceKeys.allowQuantityDecimalKey, false);
        reportOptionDisabled = manager.getBoolean(PreferenceKeys.disableReportOptionInStockUpdateKey, false);
        currency = Utils.getInstance().getCurrencySymbol(this);

        WeakReference<TakeStock_ConfirmActivity> weakReference = new WeakReference<>(this);
        Bundle bundle = getIntent().getExtras();
        retailer = (Retailer) bundle.getSerializable("customer");
        orderType = bundle.getString("ordertype");
        boolean infoBandFetched = bundle.getBoolean("infoBandFetched");


        productLineItems = OrderCart.getLineItems();
        stockType = getIntent().getStringExtra("stock_type");
        kpiRecycler = findViewById(R.id.rv_kpi_data);
        // With the report option disabled, the KPI strip is hidden for reset_stock. For stock-in
        // it is always hidden.
        if (reportOptionDisabled && stockType.equalsIgnoreCase("reset_stock"))
            kpiRecycler.setVisibility(View.GONE);


        productRecycler = findViewById(R.id.list_product);
        productRecycler.setVisibility(View.VISIBLE);
        refreshView = findViewById(R.id.vRefresh);
        progressBar = findViewById(R.id.pbar);
        uploadLayout = findViewById(R.id.rlUpload);

        uploadLayout.setOnClickListener(this);
        progressText = findViewById(R.id.progress_text);

        previewImage = findViewById(R.id.iv_preview);
        Button errorButton = refreshView.findViewById(R.id.errorButton);
        crossImage = findViewById(R.id.iv_cross);
        previewFrame = findViewById(R.id.fl_preview_stock);
        imageShadowFrame = findViewById(R.id.fl_image_shadow);
        remarkInput = findViewById(R.id.etRemark);
        bottomButton = findViewById(R.id.relBottom);
        detailsLayout = findViewById(R.id.relDetails);
        valueText = findViewById(R.id.tvValueText);
        customFieldsScroll = findViewById(R.id.nsCustomFields);

        bottomButton.setOnClickListener(this);
        detailsLayout.setOnClickListener(this);


        errorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TakeStock_ConfirmActivity.retryLoad(TakeStock_ConfirmActivity.this);
            }
        });
        if (!TextUtils.isEmpty(remarks))
            remarkInput.setText(remarks);

        remarkInput.addTextChangedListener(new TextWatcher() {
                                               @Override
                                               public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                               }

                                               @Override
                                               public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                               }

                                               @Override
                                               public void afterTextChanged(Editable editable) {
                                                   remarks = editable.toString().trim();
                                               }
                                           }
        );


        orderTypeText = findViewById(R.id.tvOrderType);
        if (orderType == null || orderType.equals("") || orderType.length() == 0) {
            orderTypeText.setVisibility(View.GONE);
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        kpiRecycler.setLayoutManager(linearLayoutManager);
        linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        productRecycler.setLayoutManager(linearLayoutManager);


        if (stockType.equalsIgnoreCase("stock_in")) {
            kpiRecycler.setVisibility(View.GONE);
        } else if (!reportOptionDisabled || stockType.equalsIgnoreCase("stock_in")) {
            kpiRecycler.setVisibility(View.VISIBLE);
            updateKpiData(productLineItems);
        }

        addressText = findViewById(R.id.tvAddress);

        // Fetch Detail level for retailer stock
        DBManagerKotlin.Companion.fetchDetailLevel(this, "retailer_stock", "detail_level", new CustomQuestionPasser(this));


        if (AppController.getAppMode().equals("1")) {

            addressText.setText(Html.fromHtml(AppHelpers2.newBuilderFrom("<b><font color=\"#404040\">").append(manager.getString(PreferenceKeys.retailerNameKey, ""))
                    .append(", </font></b><i><font color=\"#666666\">").append(manager.getString(PreferenceKeys.retailerStreetKey, "")).append(",").
                            append(manager.getString(PreferenceKeys.retailerTalukaKey, "")).append(",").append(manager.getString(PreferenceKeys.retailerCityKey, ""))
                    .append("</font></i>").toString()));

        } else {
            if (retailer != null && retailer.getName() != null) {
                if (retailer.getStreet() != null) {
                    addressText.setText(Html.fromHtml(AppHelpers2.newBuilderFrom("<b><font color=\"#404040\">").append(retailer.getName()).append(", </font></b><i><font color=\"#666666\">").append(retailer.getStreet()).append("</font></i>").toString()));
                } else {
                    addressText.setText(Html.fromHtml(AppHelpers2.newBuilderFrom("<b><font color=\"#404040\">").append(retailer.getName()).toString()));
                }
            }
        }
        broadcastManager = LocalBroadcastManager.getInstance(getApplicationContext());
        stockReceiver = new TakeStockConfirmLiveDistanceReceiver(this);
        IntentFilter filter = AppHelpers2.intentFilterFor("liveStrDis");
        // Registered here and unregistered in onDestroy, so live distance updates reach the
        // toolbar only while this activity exists.
        broadcastManager.registerReceiver(stockReceiver, filter);
        Log.d("register", "register");

        previewFrame.setVisibility(View.GONE);
        imageShadowFrame.setVisibility(View.GONE);

        previewImage.setOnClickListener(new OpenPicClickListener(this));
        crossImage.setOnClickListener(new DeletePicClickListener(this));

        refreshStockData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_process, menu);
        distanceMenuItem = menu.findItem(R.id.tvStrDistance);
        distanceText = distanceMenuItem.getActionView().findViewById(R.id.tv_distanceTool);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        broadcastManager.unregisterReceiver(stockReceiver);
    }

    @Override
    public void onPermissionDenied(int i) {
        PermissionHelper.getInstance().handlePermissionDenied(this, i);
    }

    @Override
    public void onPermissionGranted(int i) {
        // Saving needs automatic device time. If that check passes, the progress dialog stays up
        // while the location provider looks for a fix near the retailer's coordinates (any fix
        // for distributor stock, which has no retailer).
        if (i == 108) {
            if (Utils.getInstance().checkAutoTime(this)) {
                progressDialog = ProgressDialog.show(this, (String) null, TakeStock_ConfirmActivity.this.getString(R.string.text_dialog_fetching_location, new Object[]{DBManager.TIMEOUT}), true, false);
                LocationProviderAlgorithm locationProviderAlgorithm = retailer != null
                        ? new LocationProviderAlgorithm(TakeStock_ConfirmActivity.this, retailer.getLatitude(), retailer.getLongitude(), retailer.getId())
                        : new LocationProviderAlgorithm(TakeStock_ConfirmActivity.this, null, null, null);
                ProgressDialog finalProgressDialog = progressDialog;
                locationProviderAlgorithm.getAccurateLocation().observe(TakeStock_ConfirmActivity.this, new TakeStockConfirmLocationObserver(TakeStock_ConfirmActivity.this, locationProviderAlgorithm, finalProgressDialog));
                (new Thread(new TakeStockLocationFetchRunnable(this, locationProviderAlgorithm))).start();

            }
        } else if (i == 116) {
            // The image file is prepared before the camera opens, so tempImagePath is set when the
            // result comes back on 2001.
            try {
                previewBitmap = null;

                try {

                    createImageFile(true);
                    Utils.getInstance().openCamera(this, 2001, false);

                } catch (IOException e) {
                    e.printStackTrace();
                }
            } catch (Exception ex) {
                Utils.getInstance().showShortToast(this, this.getString(R.string.camera_issue));
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResult) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResult);
        PermissionHelper.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResult);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The currency symbol is read again on each resume, so a change made elsewhere shows up in
        // the total.
        this.currency = Utils.getInstance().getCurrencySymbol(this);
    }
}
