package com.gz.vitalwires;

import unnamed.SharedAdapters;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.util.Pair;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.gz.vitalwires.dao.Order;
import com.gz.vitalwires.dao.ProductLineItem;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.dao.VanSKusData;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.db.DBManagerKotlin;
import com.gz.vitalwires.distributor.Distributor;
import com.gz.vitalwires.location.LocationProviderAlgorithm;
import com.gz.vitalwires.model.Response.customfield.CustomQuestionModel;
import com.gz.vitalwires.model.responseKT.ReturnReasonItem;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.sqlite.MySQLiteHelper;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import com.gz.vitalwires.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.ActivityBinding2;
import unnamed.AppHelpers2;
import unnamed.BuilderHelpers;
import unnamed.CustomQuestionFragment;
import unnamed.DataPasser;
import unnamed.DecimalInputFilter;
import unnamed.ListUtils;
import unnamed.OnStringSelectedListener;
import unnamed.OrderCart;
import unnamed.PermissionHelper;
import unnamed.PermissionRequester;
import unnamed.PreferenceKeys;
import unnamed.ReasonBottomSheetFragment;
import unnamed.SharedFunctions;
import unnamed.SyncFlags;
import unnamed.TextHelpers;

/**
 * Summary screen for a secondary return order. It receives custom questions through DataPasser,
 * then return reasons, and saves the order once location is fetched.
 */
public class ProcessReturnOrderSummaryActivity extends PermissionGateActivity implements DataPasser<CustomQuestionModel> {

    LinearLayout itemsContainer;
    TextView itemCountView;
    DataStoreManager dataStore;

    TextView amountView;

    private ImageView crossImageView;
    private FrameLayout previewContainer;
    private boolean questionsInvalid;
    TextView valueView;

    MenuItem distanceMenuItem;
    TextView distanceView;

    private ImageView previewImageView;
    ProcessReturnOrderSummaryActivity selfActivity;
    TextView subtotalView;
    TextView taxView;
    TextView totalQuantityView;
    TextView totalTaxView;

    TextView totalValueView;

    private ArrayList<String> unusableReasons;
    private ArrayList<String> usableReasons;
    private ReasonBottomSheetFragment reasonDialog;
    private TextView addressView;

    private ImageView detailsIconView;

    private TextView reasonErrorView;
    private BroadcastReceiver refreshReceiver;

    private boolean priceEditDisabled;

    private EditText remarksEditText;
    View refreshView;

    /**
     * When online, shows the loading dialog, fetches the return questions again, hides the retry
     * view and shows the bottom bar. When offline, only ReturnSummaryUpdateRunnable is posted to
     * the UI thread.
     */
    static void reloadOrderData(ProcessReturnOrderSummaryActivity processReturnOrderSummaryActivity) {
        if (DBManager.isNetworkConnected(processReturnOrderSummaryActivity.getApplicationContext())) {
            processReturnOrderSummaryActivity.showProgressDialogWithText(processReturnOrderSummaryActivity.getString(R.string.loading_dialog));

            DBManagerKotlin.Companion.fetchCustomQuestions(processReturnOrderSummaryActivity, "order_secondary_return");
            processReturnOrderSummaryActivity.refreshView.setVisibility(View.GONE);
            processReturnOrderSummaryActivity.showVisibility(R.id.relBottom);
        } else {
            processReturnOrderSummaryActivity.runOnUiThread(new ReturnSummaryUpdateRunnable(processReturnOrderSummaryActivity));
        }
    }

    boolean taxInclusive;

    PermissionRequester permissionRequester;
    private static String orderType;

    private boolean isReturn;

    private static String imagePath;

    private static String imageFilePath;

    private static String orderId;
    Boolean isVanSales;
    RelativeLayout taxDetailsLayout;
    private LinearLayout detailsLayout;
    NumberFormat numberFormat;
    String currencySymbol;
    private ActivityBinding2 binding;

    private LocalBroadcastManager localBroadcastManager;

    private boolean isSaving = false;

    View currentRowView;

    File imageFile;

    Boolean allowDecimalQuantity;

    List<CustomQuestionModel> questionModels = new ArrayList<>();
    private List<CustomQuestionFragment> questionFragments = new ArrayList<>();
    public static Bitmap previewBitmap;

    ProgressDialog progressDialog;

    /**
     * Built in a field initializer, so it runs on the looper of the thread that constructs the
     * activity. Messages other than what == 1 are consumed and ignored.
     */
    Handler messageHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (msg.what == 1) {
                Exception exception = (Exception) msg.obj;
                Utils.getInstance().showShortToast(ProcessReturnOrderSummaryActivity.this, exception.getMessage());
            }
            return true;
        }
    });
    /**
     * These are static, so they are shared by every instance and outlive the activity.
     */
    static Retailer retailer;
    static ArrayList<ProductLineItem> lineItems;
    static ArrayList<ProductLineItem> displayedLineItems;
    String capturedPath = "";

    /**
     * Drops the fragments from the previous render first, so redrawing after a failed check does
     * not stack duplicate questions. Each new fragment receives the current questionsInvalid flag.
     * commitAllowingStateLoss lets this run even after the activity state has been saved.
     */
    private void renderQuestions(List<CustomQuestionModel> customQuestionModels) {
        for (CustomQuestionFragment customQuestionFragment: questionFragments) {
            if (customQuestionFragment!= null) {
                getSupportFragmentManager().beginTransaction().remove(customQuestionFragment).commitAllowingStateLoss();
            }
        }
        questionFragments.clear();
        if (ListUtils.isNotEmpty(customQuestionModels)) {
            for (CustomQuestionModel customQuestionModel: customQuestionModels) {
                CustomQuestionFragment customQuestionFragment = CustomQuestionFragment.newInstance(customQuestionModel, questionsInvalid);
                questionFragments.add(customQuestionFragment);
                if (customQuestionFragment != null) {
                    getSupportFragmentManager()
                            .beginTransaction()
                            .add(R.id.ll_questions_section, customQuestionFragment)
                            .commitAllowingStateLoss();
                }
            }
        }
    }
    /**
     * Creates the images folder and its parent when missing. The file name is the user id, "_",
     * the formatted time and postfix. isChange decides whether imageFilePath or imagePath records
     * the path. Throws IOException to the caller.
     */
    private File createImageFile(String postfix, boolean isChange) throws IOException {
        File baseDir = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/.beatroute/images");
        if (!baseDir.exists()) {
            File parentDir = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/.beatroute");
            if (!parentDir.exists()) {
                parentDir.mkdir();
            }
            baseDir.mkdir();
        }
        baseDir.isDirectory();
        SimpleDateFormat sdf = new SimpleDateFormat(SharedAdapters.appendTimestamp(AppHelpers2.newBuilder("yyyyMMdd_")), Locale.US);
        String timeStamp = SharedFunctions.formatNow(sdf);

        String imageFileName = AppController.getBeatRouteTwo() + "_" + timeStamp;

        orderId = SharedAdapters.appendTimestamp(AppHelpers2.newBuilder("Order_"));

        File image = new File(baseDir, BuilderHelpers.concat(imageFileName, postfix));
        String filePath = image.getAbsolutePath();

        if (isChange) {
            imageFilePath = filePath;
        } else {
            imagePath = filePath;
        }
        return image;
    }

    @Override
    public void onBackPressed() {
        // previewBitmap is static and outlives this screen, so it is recycled and released on
        // back. imagePath is cleared as well.
        if (previewBitmap != null && !previewBitmap.isRecycled()) {
           previewBitmap.recycle();
           previewBitmap = null;
        }
        imagePath = null;
        super.onBackPressed();
        Utils.getInstance();
    }

    @Override
    public void onClick(View v) {

        // Deletes the captured photo only after confirmation, then hides the preview frame.
        if (v.equals(crossImageView)) {
            try {
                if (capturedPath != null) {
                    final File file1 = new File(capturedPath);
                    if (file1.exists()) {
                        final AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
                        builder1.setMessage(getString(R.string.do_you_really_want_to_delete_this_picture))
                                .setCancelable(false)
                                .setNegativeButton(getString(R.string.no),
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(final DialogInterface dialog, final int id) {

                                            }
                                        })
                                .setPositiveButton(getString(R.string.yes),
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(final DialogInterface dialog, final int id) {
                                                try {
                                                    file1.delete();
                                                    previewContainer.setVisibility(View.GONE);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }

                                            }
                                        });
                        final AlertDialog alert = builder1.create();
                        alert.show();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The full-screen viewer opens only for a non-empty path under /storage or the app's files
        // folder that still exists on disk.
        if (v.equals(previewImageView) && !TextUtils.isEmpty(capturedPath) && (capturedPath.contains("/storage") || capturedPath.contains("com.gz.vitalwires/files"))) {
            File file1 = new File(capturedPath);
            if (file1.exists()) {
                ActivityOptionsCompat options = ActivityOptionsCompat
                        .makeSceneTransitionAnimation(this,
                                Pair.create((View) previewImageView, getString(R.string.list_to_detail)));

                startActivity(new Intent(this, PicViewActivity.class)
                                .putExtra("fileName", "")
                                .putExtra("source", "bitmapPath")
                                .putExtra("bitmapPath", file1.getAbsolutePath()),
                        options.toBundle()
                );
            }
        }

        // Toggles the tax details panel and switches the icon between plus and minus to match.
        if (v.equals(detailsLayout)) {
            if (taxDetailsLayout.getVisibility() == View.GONE) {
                taxDetailsLayout.setVisibility(View.VISIBLE);
                detailsIconView.setImageDrawable(getResources().getDrawable(R.drawable.order_minus_white));
            } else if (taxDetailsLayout.getVisibility() == View.VISIBLE) {
                taxDetailsLayout.setVisibility(View.GONE);
                detailsIconView.setImageDrawable(getResources().getDrawable(R.drawable.order_plus_white));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.getInstance();
        binding = ActivityBinding2.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initToolBar(this, getString(R.string.title_process_return_summary), null, 0, 0);
        permissionRequester = new PermissionRequester(this);
        SQLiteDataSource.getInstance(new MySQLiteHelper(this));
        showProgressDialogWithText(getString(R.string.loading_dialog));
        DBManagerKotlin.Companion.fetchCustomQuestions(this, "order_secondary_return");
        dataStore = DataStoreManager.Companion.getInstance(this, "PreferencesBeatRoute");
        allowDecimalQuantity = dataStore.getBoolean(PreferenceKeys.allowQuantityDecimalKey, false);
        isVanSales = dataStore.getBoolean(PreferenceKeys.isMakeSalesAllowedAgainstReturnStockKey, false);

        selfActivity = this;
        taxInclusive = dataStore.getBoolean(PreferenceKeys.withoutTaxItemLevelPricingKey, false);

        // Create a number format that uses a fixed number of digits after the decimal point
        numberFormat = NumberFormat.getInstance(new Locale("en", "US"));
        // The cast is guarded because NumberFormat.getInstance is not bound to return a
        // DecimalFormat. The en-US locale keeps '.' as the separator, so 2.5 formats as "2.50".
        if (numberFormat instanceof DecimalFormat) {
            ((DecimalFormat) numberFormat).applyPattern("0.00");
        }

        currencySymbol = Utils.getInstance().getCurrencySymbol(this);
            // The extras must hold a Serializable Retailer under "customer", and they are read
            // without a null check.
            Bundle inBundle = getIntent().getExtras();
            retailer = (Retailer) inBundle.getSerializable("customer");
            orderType = inBundle.getString("ordertype");
            isReturn = inBundle.getBoolean("return");
        if (Utils.getInstance().getConfigMap() != null) {

            // The setting is a list of retailer subtypes. Its toString "[A, B]" is turned into
            // ",A,B,", so testing for ",B," matches whole entries and never a substring such as
            // "AB". "enableAll" as the first entry disables price editing for every subtype. This
            // relies on retailer having been read from the extras just above.
            List disabledRetailersTypes = (List) SharedFunctions.lookupSetting("disable_secondary_order_price_edit");
            if (ListUtils.isNotEmpty(disabledRetailersTypes) &&
                    (disabledRetailersTypes.toString().replaceAll("\\[|\\]", ",")
                            .replace(" ", "")
                            .trim()
                            .contains(AppHelpers2.newBuilder(",").append(ProcessReturnOrderSummaryActivity.retailer.getRetailer_subtype()).append(",").toString()) || disabledRetailersTypes.get(0).equals("enableAll"))) {
                priceEditDisabled = true;
            }
        }

        // A return uses the cart's saved line items. Otherwise the current cart items are used.
        if (isReturn) {
            lineItems = OrderCart.getSavedLineItems();
        } else {
            lineItems = OrderCart.getLineItems();
        }

        refreshView = findViewById(R.id.vRefresh);
        Button reloadButton = refreshView.findViewById(R.id.errorButton);
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reloadOrderData(ProcessReturnOrderSummaryActivity.this);
            }
        });

        // Registered with the application context's LocalBroadcastManager. onDestroy unregisters
        // the same receiver from the same manager.
        localBroadcastManager = LocalBroadcastManager.getInstance(this.getApplicationContext());
        refreshReceiver = new ReturnOrderSummaryLiveDistanceReceiver(this);
        IntentFilter intentFilter = AppHelpers2.intentFilterFor("liveStrDis");
        localBroadcastManager.registerReceiver(refreshReceiver, intentFilter);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_process, menu);
        distanceMenuItem = menu.findItem(R.id.tvStrDistance);
        distanceView = distanceMenuItem.getActionView().findViewById(R.id.tv_distanceTool);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        localBroadcastManager.unregisterReceiver(refreshReceiver);
    }

    @Override
    public void onPermissionDenied(int requestCode) {
        PermissionHelper.getInstance().handlePermissionDenied(this, requestCode);
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        // Request codes: 102 launches the system camera with result 100. 103 validates the cart
        // and starts the location fetch for saving. 116 opens the app camera with result 2001.
        if (requestCode != 102) {
            if (requestCode != 103) {
                if (requestCode == 116) {
                    // Show camera intent
                    try {
                        // previewBitmap is cleared before the preferences are written, and the
                        // target file is created before the camera opens. The camera is only
                        // opened when that file was created.
                        previewBitmap = null;
                        saveImagePreferences();
                        //Create a file to store the image
                        try {
                            imageFile = createImageFile(".tmp", true);
                        } catch (IOException ex) {
                            ex.printStackTrace();
                            // Error occurred while creating the File
                        }
                        // Continue only if the File was successfully created
                        if (imageFile != null) {
                            Utils.getInstance().openCamera(this, 2001, false);
                        }
                    } catch (Exception e) {
                        Utils.getInstance().showShortToast(this, getString(R.string.camera_issue));
                    }
                }

            } else {
                reasonErrorView.setVisibility(View.GONE);
                if (ProcessReturnOrderSummaryActivity.displayedLineItems != null && ProcessReturnOrderSummaryActivity.displayedLineItems.size() > 0) {
                    for (ProductLineItem item : ProcessReturnOrderSummaryActivity.displayedLineItems) {
                        // Any line with zero or negative quantity stops the save and names the
                        // product in a toast.
                        if (item.getQuantity() <= 0.0) {
                            Utils.getInstance().showShortToast(getApplicationContext(),
                                    AppHelpers2.newBuilder("").append(item.getProduct().getDescription()).append(getString(R.string.quantity_must_be_more_than_zero)).toString());
                            return;
                        } else if (item.getQuantity() <= 0.0) {
                            ProcessReturnOrderSummaryActivity.displayedLineItems.remove(item);
                        }
                    }

                    if (Utils.getInstance().checkAutoTime(this)) {
                        // A reason is demanded only when at least one usable or unusable reason is
                        // configured. Return status "0" means neither Usable nor Unusable was
                        // picked. "1" is usable and "2" is unusable.
                        if (ListUtils.isNotEmpty(unusableReasons) || ListUtils.isNotEmpty(usableReasons)) {
                            boolean reasonErr = false;
                            for (ProductLineItem item : ProcessReturnOrderSummaryActivity.displayedLineItems) {
                                if (item.getReturn_status().equals("0")) {
                                    reasonErr = true;
                                    break;
                                }
                            }
                            if (reasonErr) {
                                reasonErrorView.setVisibility(View.VISIBLE);
                                reasonErrorView.requestFocus();
                                return;
                            }
                        }
                        // A question with is_required == 1 and a blank trimmed value sets
                        // questionsInvalid. The questions are then redrawn in their error state
                        // and the save stops. Each valid question before it resets the flag to
                        // false.
                        if (ListUtils.isNotEmpty(questionModels)) {
                            for (CustomQuestionModel customQuestionModel : questionModels) {
                                int r = 1;
                                Integer isRequired = customQuestionModel.getIs_required();
                                String answer = customQuestionModel.getValue().trim();
                                if (isRequired == r && TextUtils.isEmpty(answer)) {
                                    questionsInvalid = true;
                                    renderQuestions(questionModels);
                                    break;
                                }
                                questionsInvalid = false;
                            }
                        }
                        // The dialog cannot be cancelled, so it stays up until the location flow
                        // or a later result dismisses it.
                        if (!questionsInvalid) {
                            progressDialog = ProgressDialog
                                    .show(selfActivity, null,
                                            getString(R.string.text_dialog_fetching_location, DBManager.TIMEOUT),
                                            true, false);
                            LocationProviderAlgorithm algorithm = new LocationProviderAlgorithm(this,
                                    ProcessReturnOrderSummaryActivity.retailer.getLatitude(), ProcessReturnOrderSummaryActivity.retailer.getLongitude(),ProcessReturnOrderSummaryActivity.retailer.getId());
                            algorithm.getAccurateLocation().observe(this, new ReturnOrderSummaryLocationObserver(this, algorithm, progressDialog));
                            Thread locationEnableThread = new Thread(new ReturnOrderLocationFetchRunnable(this, algorithm));
                            locationEnableThread.start();
                        }
                    }
                    return;
                }
                Utils.getInstance().showShortToast(getApplicationContext(),
                        getString(R.string.please_add_items_in_cart));
            }
        } else {
            // Show camera intent
            try {
                previewBitmap = null;
                saveImagePreferences();
                //create a file to store the image
                try {
                    imageFile = createImageFile(".tmp", true);
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".com.gz.vitalwires.utility.GenericFileProvider", imageFile));
                    startActivityForResult(intent, 100);
                } catch (IOException ex) {
                    ex.printStackTrace();
                    // Error occurred while creating the File
                }
            } catch (Exception e) {
                Utils.getInstance().showShortToast(this, getString(R.string.camera_issue));
            }
        }
    }

    /**
     * Writes the session values and image name before the camera takes over, so the 2001 result
     * can put them back into AppController.
     */
    private void saveImagePreferences() {
        DataStoreManager sharedPreferences = DataStoreManager.Companion.getInstance(this, "PreferencesBeatRoute");
        sharedPreferences.putString(PreferenceKeys.loggedInUserIdKey, AppController.getBeatRouteTwo());
        sharedPreferences.putString(PreferenceKeys.accessTokenAltKey, AppController.getAccessToken());
        sharedPreferences.putString(PreferenceKeys.userRoleKey, AppController.getUserRole());
        sharedPreferences.putString(PreferenceKeys.localImageNameKey, imagePath);
        if (previewBitmap != null) {
            sharedPreferences.putBoolean(PreferenceKeys.bitmap1PathKey, Boolean.TRUE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        PermissionHelper.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();

        currencySymbol = Utils.getInstance().getCurrencySymbol(this);
    }

    @Override
    public void viewTouched() {
    }

    /**
     * Recomputes the summary from lineItems. With taxInclusive set, the selling price excludes tax
     * and tax is added on top. Price 100 at 18% with quantity 2 gives linprice 118, linTotal 200
     * and linTax (118 - 118*100/118) * 2 = 36. Otherwise the selling price already contains tax.
     * Price 118 at 18% with quantity 2 gives linTotal 118*100/118*2 = 200 and linTax 36. value is
     * linprice * quantity in both modes, 236 here.
     */
    public void updateTotals() {
        double totalQuantity = 0.0;
        Double value = 0.0;
        Double tax = 0.0;
        Double linTax = 0.0;
        Double netValue = 0.0;
        Double linprice = 0.0;
        Double linTotal = 0.0;

        for (int i = 0; i < lineItems.size(); i++) {

            ProductLineItem currentOrderItem = lineItems.get(i);

            double quantityd = currentOrderItem.getQuantity();
            if (taxInclusive) {
                Double itemTax = DBManager.fetchTax(currentOrderItem.getProduct(), true);
                linprice = currentOrderItem.getSellingPrice()
                        + (currentOrderItem.getSellingPrice() * itemTax) / 100;
                linTotal = roundTo(calculateLineValue(currentOrderItem.getSellingPrice(), currentOrderItem.getQuantity()), 2);
                linTax = roundTo(calculateLineValue((linprice - ((linprice * 100) / (100 + itemTax))), currentOrderItem.getQuantity()), 2);

            } else {
                Double taxPercentage = DBManager.fetchTax(currentOrderItem.getProduct(), false);
                linprice = currentOrderItem.getSellingPrice();
                linTotal = roundTo(calculateLineValue((currentOrderItem.getSellingPrice() * 100) / (100 + taxPercentage), currentOrderItem.getQuantity()), 2);
                linTax = roundTo(calculateLineValue((currentOrderItem.getSellingPrice() - ((currentOrderItem.getSellingPrice() * 100) / (100 + taxPercentage))), currentOrderItem.getQuantity()), 2);
            }

            // A negative price is shown as "--". Such a line still counts toward the quantity but
            // adds nothing to value, net or tax. Lines with zero quantity are skipped entirely.
            if (linprice < 0) {
                totalQuantity += quantityd;
            } else if (quantityd != 0) {
                totalQuantity += quantityd;

                double priceSold = linprice * quantityd;
                value += priceSold;
                netValue += linTotal;
                tax += linTax;
            }
        }

        // A quantity strictly between 0 and 10 is padded with a space on each side.
        if (totalQuantity < 10 && totalQuantity > 0) {
            itemCountView.setText(" " + totalQuantity + " ");
        } else {
            itemCountView.setText("" + totalQuantity);
        }

        Double prodValue = roundTo(value, 2);
        Double itemvalue = roundTo(netValue, 2);
        Double totaltax = roundTo(tax, 2);
        totalValueView.setText(Utils.getInstance().formatCurrency(itemvalue, true));
        totalTaxView.setText(Utils.getInstance().formatCurrency(totaltax, true));

        // Shows "quantity/line count". DecimalFormat "#.##" drops trailing zeros, so 3.0 over 2
        // lines reads " 3/2" and 3.5 reads " 3.5/2".
        totalQuantityView.setText(AppHelpers2.newBuilder(" ").append(new DecimalFormat("#.##").format(totalQuantity)).append("/").append(lineItems.size()).toString());
        // A return shows a leading minus sign unless its value is exactly zero.
        if (isReturn) {
            if (prodValue == 0) {
                valueView.setText(AppHelpers2.newBuilder("").append(Utils.getInstance().formatCurrency(prodValue, true)).append("").toString());
            } else {
                valueView.setText(AppHelpers2.newBuilder("-").append(Utils.getInstance().formatCurrency(prodValue, true)).append("").toString());
            }
        } else {
            valueView.setText(AppHelpers2.newBuilder("").append(Utils.getInstance().formatCurrency(prodValue, true)).append("").toString());
        }
        // A zero value is shown in the plain "0.00" form; the grouped pattern would give ".00".
        if (prodValue == 0){
            valueView.setText("" + Utils.getInstance().formatCurrency(prodValue, false));
        }
    }


    /**
     * Rounds the product to 2 places. Several callers round the result again, which leaves it
     * unchanged.
     */
    final Double calculateLineValue(Double perItemValue, double quantity) {
        Double value = perItemValue * quantity;
        return roundTo(value, 2);
    }


    /**
     * Rounds half toward positive infinity through Math.round. For example roundTo(1.23456, 2)
     * gives 123.456 -> 123 -> 1.23, and roundTo(-0.125, 2) gives -12.5 -> -12 -> -0.12. Math.round
     * saturates at Long.MAX_VALUE, so at 2 places a magnitude above about 9.2e16 comes back
     * clamped.
     */
    public static double roundTo(double valueToRoundOff, int decimalPoints) {
        long placesMultiplier = (long) Math.pow(10.0d, (double) decimalPoints);
        return ((double) Math.round(placesMultiplier * valueToRoundOff)) / ((double) placesMultiplier);
    }

    /**
     * A failed or slow question fetch hides the keyboard and hands the UI thread to
     * ShowViewRunnable.
     */
    @Override
    public void notifyFailurePasser(ArrayList<CustomQuestionModel> customQuestionModels) {
        hideKeyBoard();
        runOnUiThread(new ShowViewRunnable(this));
    }

    @Override
    public void notifyLowNetworkPasser(ArrayList<CustomQuestionModel> customQuestionModels) {
        hideKeyBoard();
        runOnUiThread(new ShowViewRunnable(this));
    }

    /**
     * New questions are appended to questionModels. Reasons are then fetched and both lists
     * rebuilt. A type of "order_return_usable" or "1" (any case) counts as usable, and anything
     * else as unusable. The follow-up runs on the UI thread because the callback's thread is not
     * fixed here.
     */
    @Override
    public void notifyDataPasser(ArrayList<CustomQuestionModel> customQuestionModels) {
        if (ListUtils.isNotEmpty(customQuestionModels)) {
            questionModels.addAll(customQuestionModels);
        }

        DBManagerKotlin.Companion.fetchReturnReasons(this, returnReasonItems -> {
            usableReasons = new ArrayList<>();
            unusableReasons = new ArrayList<>();
            if (ListUtils.isNotEmpty(returnReasonItems)) {
                for (ReturnReasonItem gson : returnReasonItems) {
                    if (gson.getType().equals("order_return_usable") || gson.getType().equalsIgnoreCase("1")) {
                        usableReasons.add(gson.getReason());
                    } else {
                        unusableReasons.add(gson.getReason());
                    }
                }
            }
            runOnUiThread(new TeamRunnable(this, 1));
        });
    }

    static void saveOrder(ProcessReturnOrderSummaryActivity processReturnOrderSummaryActivity, String latitude, String longitude,
                          String accuracy, ProgressDialog progressDialog) {
        // isSaving lets only the first call through, so a second location callback cannot save the
        // order twice.
        if (!processReturnOrderSummaryActivity.isSaving) {
            processReturnOrderSummaryActivity.isSaving = true;
            boolean orderStored = false;
            try {
                progressDialog.setMessage(processReturnOrderSummaryActivity.getString(R.string.saving_order));

                Utils.getInstance().updateActivityStatus(retailer.id);

                Retailer currentOrderRetailer = retailer;

                // Build an order from the line items
                String tempOrderId = OrderCart.getPromoCode();
                String remarks = "" + processReturnOrderSummaryActivity.remarksEditText.getText();

                // The cart's promo code doubles as the order id. When it is empty, an id of
                // "Order_" plus the current epoch millis is stored back into the cart.
                if (TextUtils.isEmpty(tempOrderId)) {
                    tempOrderId = "Order_" + System.currentTimeMillis();
                    OrderCart.setPromoCode(tempOrderId);
                }

                String imagePath = retailer.getImagePath();
                Order currentOrder = new Order();

                // displayedLineItems is a new ArrayList of the same ProductLineItem objects as
                // lineItems. Statuses and reasons set through lineItems therefore appear in the
                // saved order.
                currentOrder.setProducts(displayedLineItems);
                currentOrder.setLat(latitude);
                currentOrder.setLon(longitude);
                currentOrder.setCustomer(currentOrderRetailer.getId());
                currentOrder.setBill_tocustomerid(currentOrderRetailer.getId());
                currentOrder.setCustomerName(currentOrderRetailer.getName());
                currentOrder.setOrderid(tempOrderId);
                currentOrder.setType(orderType);
                currentOrder.setBeatplanid(currentOrderRetailer.getBeatplanid());
                currentOrder.setDistributor_id(currentOrderRetailer.getDistributor_id());
                currentOrder.setOrderpic(processReturnOrderSummaryActivity.capturedPath);
                currentOrder.setRemarks(remarks);
                currentOrder.setSignature_image("");
                currentOrder.setRetailerStreet(currentOrderRetailer.getStreet());
                currentOrder.setRetailerCity(currentOrderRetailer.getCity());
                currentOrder.setCustomerImage(imagePath);
                currentOrder.setRoute_id(currentOrderRetailer.getRoute_id());
                currentOrder.setLocationAccuracy(accuracy);
                currentOrder.setRetailer_subtype(currentOrderRetailer.getRetailer_subtype());
                currentOrder.setFromProposed(false);
                currentOrder.setConfirmation_sku_count(String.valueOf(displayedLineItems.size()));

                if (ListUtils.isNotEmpty(processReturnOrderSummaryActivity.questionModels)) {
                    currentOrder.setCustom_attributes(processReturnOrderSummaryActivity.questionModels);
                }

                // create order.
                boolean isOrderCreated = SQLiteDataSource.getInstance(new MySQLiteHelper(processReturnOrderSummaryActivity.getApplicationContext()))
                        .createOrder(processReturnOrderSummaryActivity, currentOrder);
                orderStored = isOrderCreated;

                // The visit is flagged and the retailer recorded as the last action only when the
                // insert succeeded and the retailer's visit status is 1.
                if (isOrderCreated && retailer.getVisitStatus() == 1) {
                    SyncFlags.retailerVisitUpdated = true;
                    DataStoreManager.Companion.getInstance(processReturnOrderSummaryActivity, "PreferencesBeatRoute")
                            .putString(PreferenceKeys.lastActionRetailerKey, retailer.id);
                }

                // Only van-sales users with role "2" get stock back, and only for lines marked
                // usable ("1"). The returned quantity is multiplied by the UOM convert rate when
                // that is non-empty and non-zero, then added to the current available_for_sale.
                // For example 3 returned at rate 12 with 40 available stores 76. A non-numeric
                // rate or stock value throws NumberFormatException, which lands in the catch
                // below.
                if (processReturnOrderSummaryActivity.isVanSales && AppController.getUserRole().equals("2")) {
                    for (ProductLineItem productLineItem : displayedLineItems) {
                        // put usable returned quantity back into van stock
                        if (productLineItem.getReturn_status().equals("1")) {

                            VanSKusData vanSKusData = processReturnOrderSummaryActivity.datasource.fetchSingleVanSku(String.valueOf(productLineItem.getProduct().getId()));
                            double availableforstore = productLineItem.getQuantity();
                            if (!TextUtils.isEmpty(productLineItem.getSauom().getConvertRate()) && Double.parseDouble(productLineItem.getSauom().getConvertRate()) != 0) {
                                double convertRate = Double.parseDouble(productLineItem.getSauom().getConvertRate());
                                if (convertRate != 0) {
                                    //Multiply returned qty with convertrate
                                    availableforstore = availableforstore * convertRate;
                                }
                            }
                            if (!TextUtils.isEmpty(vanSKusData.getAvailable_for_sale())
                                    && Double.parseDouble(vanSKusData.getAvailable_for_sale()) != 0) {
                                availableforstore += Double.parseDouble(vanSKusData.getAvailable_for_sale());
                            }

                            processReturnOrderSummaryActivity.datasource.updateVanStock(String.valueOf(availableforstore), productLineItem.getProduct().getId(), "VAN_SKUS", false);
                        }
                    }
                }
                SyncFlags.orderSaved = true;

                Utils.getInstance().showShortToast(processReturnOrderSummaryActivity.getApplicationContext(),
                        processReturnOrderSummaryActivity.getString(R.string.order_saved) + " " + processReturnOrderSummaryActivity.getString(R.string.queued_sync));
                // Clear the line items from cart
                OrderCart.clearAll();

                processReturnOrderSummaryActivity.previewImageView.setImageBitmap(null);
                previewBitmap = null;
                processReturnOrderSummaryActivity.capturedPath = "";

                progressDialog.dismiss();

                for (ProductLineItem productLineItem : lineItems) {
                    String productCompoundKey = retailer.getDistributor_id() + "#" + productLineItem.getProduct().getId();
                    int tempQty = 0;
                    Double orderedQuantity = productLineItem.getQuantity();
                    for (Map.Entry entry : DBManager.getTodayRetailerStock(processReturnOrderSummaryActivity).entrySet()) {
                        if (productCompoundKey.equalsIgnoreCase(entry.getKey().toString())) {
                            tempQty = Integer.parseInt(entry.getValue().toString());
                            break;
                        }
                    }
                }
                Calendar c1 = Calendar.getInstance();
                String currentTime2 = DBManager.getDateWithTime(c1.getTimeInMillis());
                DBManager.setTodayVisitedRetailerList(retailer.getId(), currentTime2, processReturnOrderSummaryActivity);

                // An immediate sync is started only when the network is up and the order row was
                // created. Otherwise the order waits in the local queue that the toast mentions.
                if (DBManager.isNetworkConnected(processReturnOrderSummaryActivity) && isOrderCreated) {
                    processReturnOrderSummaryActivity.startSyncServiceToSyncAdhocTask("single_activity",
                            currentOrder, 1);
                }


                // An order type of "sch" (any case) returns to the schedule detail screen. Every
                // other type, including null, returns to the retailer screen.
                if (orderType != null && orderType.equalsIgnoreCase("sch")) {
                    //back to view details
                    processReturnOrderSummaryActivity.openMyScheduleDetailActivity(processReturnOrderSummaryActivity);
                } else {
                    //back to retailer activity
                    processReturnOrderSummaryActivity.openRetailerViewActivity(processReturnOrderSummaryActivity);
                }
            } catch (Exception e) {
                e.printStackTrace();
                progressDialog.dismiss();
                // A retry is allowed only while the order row was not written, so a failure after
                // the insert cannot store the return twice.
                if (!orderStored) {
                    processReturnOrderSummaryActivity.isSaving = false;
                }
                // what = 1 with the exception as obj is the only message messageHandler acts on.
                // It shows the exception text as a toast.
                Message msg = new Message();
                msg.what = 1;
                msg.obj = e;
                processReturnOrderSummaryActivity.messageHandler.sendMessage(msg);
            }
        } else {
            // The return is already stored: a later tap's location dialog is closed again.
            progressDialog.dismiss();
        }
    }

    /**
     * With no usable reasons configured, the line becomes usable ("1") at once and its remarks are
     * cleared. Otherwise the status and remark change only inside the listener, when a reason is
     * picked from the sheet. position indexes lineItems and must match the row's index from
     * bindViews.
     */
    public static void setUsableStatus(ProcessReturnOrderSummaryActivity processOrderSummaryActivity, ImageView ivUsable, ImageView ivUnUsable, TextView tvUsable, Typeface robotoBold, TextView tvUnUsable,
                                        Typeface roboto, LinearLayout usableLayout, LinearLayout unusableLayout, LinearLayout
                                                llReasonRemarks, TextView tvReasonRemarks, int position, View v) {

        if (ListUtils.isEmpty(processOrderSummaryActivity.usableReasons)) {
            ivUsable.setBackgroundResource(R.drawable.ic_usable_green);
            ivUnUsable.setBackgroundResource(R.drawable.ic_unusable_grey);
            tvUsable.setTypeface(robotoBold);
            tvUnUsable.setTypeface(roboto);
            usableLayout.setBackgroundResource(R.drawable.bg_border_semi_round_dark_grey);
            unusableLayout.setBackgroundResource(R.drawable.bg_border_semi_round_grey);
            llReasonRemarks.setVisibility(View.GONE);
            tvReasonRemarks.setText("");
            lineItems.get(position).setReturnReasonRemarks("");
            lineItems.get(position).setReturn_status("1");
        } else {
            final ArrayList<String> reasonsList = processOrderSummaryActivity.usableReasons;
            OnStringSelectedListener listener = selectedReason -> {
                processOrderSummaryActivity.reasonDialog.dismiss();

                // Process the selected reason
                ivUsable.setBackgroundResource(R.drawable.ic_usable_green);
                ivUnUsable.setBackgroundResource(R.drawable.ic_unusable_grey);
                tvUsable.setTypeface(robotoBold);
                tvUnUsable.setTypeface(roboto);
                usableLayout.setBackgroundResource(R.drawable.bg_border_semi_round_dark_grey);
                unusableLayout.setBackgroundResource(R.drawable.bg_border_semi_round_grey);
                llReasonRemarks.setVisibility(View.VISIBLE);
                tvReasonRemarks.setText(selectedReason);
                lineItems.get(position).setReturnReasonRemarks(selectedReason);
                lineItems.get(position).setReturn_status("1");
            };

            // The reason list and listener are set statically on the fragment class, so the most
            // recent call decides which row a selection updates.
            ReasonBottomSheetFragment.Companion.setReasons(reasonsList);
            ReasonBottomSheetFragment.Companion.setListener(listener);

            // Create and show the bottom sheet dialog
            processOrderSummaryActivity.reasonDialog = new ReasonBottomSheetFragment();
            processOrderSummaryActivity.reasonDialog.show(processOrderSummaryActivity.getSupportFragmentManager(), processOrderSummaryActivity.reasonDialog.getTag());
        }
    }

    /**
     * Mirrors setUsableStatus with status "2" and the red unusable icon. The parameter order
     * differs, with tvUnUsable before robotoBold and unusableLayout before usableLayout, so
     * callers must pass arguments in this order.
     */
    public static void setUnusableStatus(ProcessReturnOrderSummaryActivity processOrderSummaryActivity, ImageView ivUsable, ImageView ivUnUsable, TextView tvUnUsable, Typeface robotoBold,
                                          TextView tvUsable, Typeface roboto, LinearLayout unusableLayout, LinearLayout usableLayout,
                                          LinearLayout llReasonRemarks, TextView tvReasonRemarks, int position, View v) {

       if (ListUtils.isEmpty(processOrderSummaryActivity.unusableReasons)) {
            ivUsable.setBackgroundResource(R.drawable.ic_usable_grey);
            ivUnUsable.setBackgroundResource(R.drawable.ic_unusable_red);
            tvUnUsable.setTypeface(robotoBold);
            tvUsable.setTypeface(roboto);
            unusableLayout.setBackgroundResource(R.drawable.bg_border_semi_round_dark_grey);
            usableLayout.setBackgroundResource(R.drawable.bg_border_semi_round_grey);
            llReasonRemarks.setVisibility(View.GONE);
            tvReasonRemarks.setText("");
            lineItems.get(position).setReturnReasonRemarks("");
            lineItems.get(position).setReturn_status("2");
        } else {
           final ArrayList<String> reasonsList = processOrderSummaryActivity.unusableReasons;
           final OnStringSelectedListener listener = selectedReason -> {
               processOrderSummaryActivity.reasonDialog.dismiss();

               // Process the selected reason
               ivUsable.setBackgroundResource(R.drawable.ic_usable_grey);
               ivUnUsable.setBackgroundResource(R.drawable.ic_unusable_red);
               tvUnUsable.setTypeface(robotoBold);
               tvUsable.setTypeface(roboto);
               unusableLayout.setBackgroundResource(R.drawable.bg_border_semi_round_dark_grey);
               usableLayout.setBackgroundResource(R.drawable.bg_border_semi_round_grey);
               llReasonRemarks.setVisibility(View.VISIBLE);
               tvReasonRemarks.setText(selectedReason);
               lineItems.get(position).setReturnReasonRemarks(selectedReason);
               lineItems.get(position).setReturn_status("2");
           };

           ReasonBottomSheetFragment.Companion.setReasons(reasonsList);
           ReasonBottomSheetFragment.Companion.setListener(listener);

            // Create and show the bottom sheet dialog
            processOrderSummaryActivity.reasonDialog = new ReasonBottomSheetFragment();
            processOrderSummaryActivity.reasonDialog.show(processOrderSummaryActivity.getSupportFragmentManager(), processOrderSummaryActivity.reasonDialog.getTag());
        }
    }



    /**
     * Builds one row per line item, then the image row, header text, totals and questions.
     * retailer, lineItems and currencySymbol must already be set. The loading dialog is closed at
     * the end.
     */
    public static void bindViews(ProcessReturnOrderSummaryActivity processOrderSummaryActivity) {

        processOrderSummaryActivity.remarksEditText = (EditText) processOrderSummaryActivity.findViewById(R.id.etRemarks);
        processOrderSummaryActivity.reasonErrorView = (TextView) processOrderSummaryActivity.findViewById(R.id.tvReasonError);

        processOrderSummaryActivity.itemsContainer = (LinearLayout) processOrderSummaryActivity.findViewById(R.id.linearVertical);
        LayoutInflater vi = LayoutInflater.from(processOrderSummaryActivity);

        processOrderSummaryActivity.itemCountView = (TextView) processOrderSummaryActivity.findViewById(R.id.tvItems);

        processOrderSummaryActivity.subtotalView = (TextView) processOrderSummaryActivity.findViewById(R.id.tvValueText);
        processOrderSummaryActivity.amountView = (TextView) processOrderSummaryActivity.findViewById(R.id.tvValueText_am);
        processOrderSummaryActivity.taxView = (TextView) processOrderSummaryActivity.findViewById(R.id.tvValueText_tax);

        processOrderSummaryActivity.totalQuantityView = (TextView) processOrderSummaryActivity.findViewById(R.id.tvTotal_quantity_sku);
        processOrderSummaryActivity.totalValueView = (TextView) processOrderSummaryActivity.findViewById(R.id.tvTotal_value);
        processOrderSummaryActivity.totalTaxView = (TextView) processOrderSummaryActivity.findViewById(R.id.tvTotal_tax);

        processOrderSummaryActivity.subtotalView.setText(processOrderSummaryActivity.currencySymbol);
        processOrderSummaryActivity.amountView.setText(processOrderSummaryActivity.currencySymbol);
        processOrderSummaryActivity.taxView.setText(processOrderSummaryActivity.currencySymbol);


        Retailer retailerDetailsData = retailer;
        if (retailerDetailsData != null && retailerDetailsData.getDistributor_id() != null) {
            processOrderSummaryActivity.binding.distributorLayout.setVisibility(View.VISIBLE);

            Distributor distributor = processOrderSummaryActivity.selfActivity.datasource.fetchDistributor(retailer.distributor_id);

            processOrderSummaryActivity.binding.distributorName.setText(distributor.getName());

            processOrderSummaryActivity.binding.distributorAddress.setText(distributor.getStreet() + " " + distributor.getRegion() + " " + distributor.getCountry());
        } else {
            processOrderSummaryActivity.binding.distributorLayout.setVisibility(View.GONE);

        }

        processOrderSummaryActivity.valueView = (TextView) processOrderSummaryActivity.findViewById(R.id.tvValue);

        for (int i = 0; i < lineItems.size(); i++) {

            final ProductLineItem product_id = lineItems.get(i);
            // Stores the row's index on the item. Delete and status listeners for that row use the
            // same index.
            product_id.setDelete(i);
            processOrderSummaryActivity.currentRowView = new View(processOrderSummaryActivity);
            processOrderSummaryActivity.currentRowView = vi.inflate(R.layout.confirm_order_rowview_retailer, null);
            View rowView = processOrderSummaryActivity.currentRowView;


            final TextView productName = (TextView) rowView.findViewById(R.id.tvProductName);

            final LinearLayout llUsable = rowView.findViewById(R.id.llUsable);
            final LinearLayout llUnUsable = rowView.findViewById(R.id.llUnUsable);
            final LinearLayout llUsableHeader = rowView.findViewById(R.id.llUsableHeader);
            final LinearLayout llUnUsableHeader = rowView.findViewById(R.id.llUnUsableHeader);
            final LinearLayout llReasonRemarks = rowView.findViewById(R.id.llReasonRemarks);
            final ImageView ivUsable = rowView.findViewById(R.id.ivUsable);
            final ImageView ivUnUsable = rowView.findViewById(R.id.ivUnUsable);
            final TextView tvUsable = rowView.findViewById(R.id.tvUsable);
            final TextView tvUnUsable = rowView.findViewById(R.id.tvUnUsable);
            final TextView tvReasonRemarks = rowView.findViewById(R.id.tvReasonRemarks);
            final Typeface roboto = ResourcesCompat.getFont(processOrderSummaryActivity, R.font.roboto);
            final Typeface robotoBold = ResourcesCompat.getFont(processOrderSummaryActivity, R.font.roboto_bold);

            productName.setTextColor(ContextCompat.getColor(processOrderSummaryActivity, R.color.color_sku_name_not_clickable));
            TextView basePrice = (TextView) rowView.findViewById(R.id.tvBasePrice);
            TextView upm = (TextView) rowView.findViewById(R.id.tvUOM);
            final TextView tax = rowView.findViewById(R.id.tvTaxValue);
            final TextView netValue = rowView.findViewById(R.id.tvNetValue);
            basePrice.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            upm.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

            EditText num = (EditText) rowView.findViewById(R.id.etEditQuantity);
            // The decimal input type is set only when decimal quantities are allowed. Both
            // branches cap entry through DecimalInputFilter.
            if (processOrderSummaryActivity.allowDecimalQuantity) {
                num.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                num.setFilters(new InputFilter[] { new DecimalInputFilter(8, 2, new BigDecimal("100000000")) });
            } else {
                num.setFilters(new InputFilter[]{new DecimalInputFilter(8, 0, new BigDecimal("100000000"))});
            }

            ImageView arrowPlus = (ImageView) rowView.findViewById(R.id.plus);
            final RelativeLayout tax_detail = (RelativeLayout) rowView.findViewById(R.id.relTaxDetail);
            EditText sellingPrice = (EditText) rowView.findViewById(R.id.etSellingPrice);

            if (processOrderSummaryActivity.priceEditDisabled) {
                sellingPrice.setEnabled(false);
                sellingPrice.setFocusable(false);
            } else {
                sellingPrice.setEnabled(true);
                sellingPrice.setFocusable(true);
            }
            final TextView totalPriceView = rowView.findViewById(R.id.tvTotalPrice2);
            final TextView totalPriceCurrencyView = rowView.findViewById(R.id.tvTotalPrice_currency);
            final ImageView off_icon = rowView.findViewById(R.id.ivDelete);
            off_icon.setVisibility(View.GONE);

            // A row's net value and tax treat the selling price as tax-inclusive. Price 118 at 18%
            // with quantity 2 gives net 118*100/118*2 = 200.0 and tax 36.0, each rounded to 2
            // places. The selling price is rounded to 4 places before the net split.
            final Double taxper = DBManager.fetchTax(product_id.getProduct(), false);
            // Selling price rounded to 4 decimal places, without tax
            Double calculation = roundTo(product_id.getSellingPrice(), 4) * 100 /
                    (100 + taxper);


            StringBuilder calcString = AppHelpers2.newBuilder("");
            calcString.append(Double.toString(roundTo(processOrderSummaryActivity.calculateLineValue(calculation,
                    product_id.getQuantity()), 2)));

            StringBuilder taxstrig = AppHelpers2.newBuilder("");
            Double taxDouble = (product_id.getSellingPrice()) -
                    (((product_id.getSellingPrice()) * 100) /
                            (100 + taxper));
            taxstrig.append(Double.toString(roundTo(processOrderSummaryActivity.calculateLineValue(taxDouble,
                    product_id.getQuantity()), 2)));


            if (product_id.getPrice() < 0) {
                tax.setText("--");
            } else {
                StringBuilder priceStrBuilder = AppHelpers2.newBuilder("<b><font color=\"#404040\">");
                String priceStr = BuilderHelpers.appendAndGetUtils(priceStrBuilder, processOrderSummaryActivity.currencySymbol,
                        "</font></b><font color=\"#666666\">").formatCurrency(Double.parseDouble(taxstrig.toString()), true);
                priceStrBuilder.append(priceStr);
                priceStrBuilder.append("</font>");
                tax.setText(Html.fromHtml(priceStrBuilder.toString()));
            }


            if (product_id.getPrice() < 0) {
                netValue.setText("--");
            } else {
                StringBuilder priceStrBuilder = AppHelpers2.newBuilder("<b><font color=\"#404040\">");
                String priceStr = BuilderHelpers.appendAndGetUtils(priceStrBuilder, processOrderSummaryActivity.currencySymbol,
                        "</font></b><font color=\"#666666\">").formatCurrency(Double.parseDouble(calcString.toString()), true);
                priceStrBuilder.append(priceStr);
                priceStrBuilder.append("</font>");
                netValue.setText(Html.fromHtml(priceStrBuilder.toString()));
            }


            final int position = i;
            // position is copied from i because the lambda can capture only an effectively final
            // variable.
            llUsableHeader.setOnClickListener(v -> setUsableStatus(processOrderSummaryActivity, ivUsable, ivUnUsable, tvUsable, robotoBold, tvUnUsable, roboto, llUsable, llUnUsable, llReasonRemarks, tvReasonRemarks, position, v));
            llUnUsableHeader.setOnClickListener(v -> {
                setUnusableStatus(processOrderSummaryActivity, ivUsable, ivUnUsable, tvUnUsable, robotoBold, tvUsable, roboto, llUnUsable, llUsable, llReasonRemarks, tvReasonRemarks, position, v);

            });

            arrowPlus.setOnClickListener(new PanelToggleListener(processOrderSummaryActivity, tax_detail, arrowPlus));

            productName.setText(product_id.getProduct().getDescription());
            // Joins the first two space-separated UOM tokens with no space, e.g. "1 Box Large" ->
            // "1Box". A UOM without spaces is shown whole.
            String[] _TempArr = product_id.getProduct().getUom().split(" ");
            StringBuilder uom1 = new StringBuilder();
            uom1.append(_TempArr[0]);
            if (_TempArr.length > 1) {
                uom1.append(_TempArr[1]);
            }
            upm.setText(uom1.toString());
            double cp = roundTo(product_id.getProduct().getPrice(), 2);
            if (cp < 0) {
                basePrice.setText("--");
            } else {
                basePrice.setText(processOrderSummaryActivity.currencySymbol + Utils.getInstance().formatCurrency(cp, true));
            }
            if (processOrderSummaryActivity.allowDecimalQuantity) {
                // Decimal quantities use the en-US "0.00" format (2.5 -> "2.50"). Otherwise the
                // quantity is rounded to a whole number (2.6 -> "3").
                num.setText(String.valueOf(processOrderSummaryActivity.numberFormat.format(product_id.getQuantity())));
            } else {
                num.setText(String.valueOf((int) Math.round(product_id.getQuantity())));
            }

            if (product_id.getSellingPrice() < 0) {
                sellingPrice.setText("--");
                totalPriceView.setText("--");
            } else {
                sellingPrice.setText(Utils.getInstance().formatCurrency(roundTo(product_id.getSellingPrice(), 2), true));
                // The row total is the price rounded to 4 places, times quantity, rounded to 2.
                // For example 10.12346 -> 10.1235, times 3 = 30.3705 -> 30.37.
                totalPriceView.setText(Utils.getInstance().formatCurrency(Double.parseDouble(String.valueOf(roundTo(roundTo(product_id.getSellingPrice(), 4) * product_id.getQuantity(), 2))), true));

                totalPriceCurrencyView.setText(processOrderSummaryActivity.currencySymbol);
            }


            // Row i's quantity and price fields both get the id i + 1000, so row 0 uses 1000.
            String qtyEditTextFullId = Integer.toString(i + 1000);
            num.setId(Integer.parseInt(qtyEditTextFullId));
            sellingPrice.setId(Integer.parseInt(qtyEditTextFullId));
            sellingPrice.setNextFocusDownId(R.id.etEditQuantity);
            sellingPrice.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            // Every row but the last moves focus on Next. The last quantity field shows Done.
            if (i != lineItems.size() - 1) {
                sellingPrice.setNextFocusDownId(R.id.editTextQty);
                sellingPrice.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                num.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            } else {
                num.setImeOptions(EditorInfo.IME_ACTION_DONE);
            }

            off_icon.setOnClickListener(new DeleteItemClickListener(processOrderSummaryActivity, i, rowView));
            num.addTextChangedListener(new ReturnQuantityWatcher(processOrderSummaryActivity, product_id, totalPriceView, totalPriceCurrencyView, tax, netValue));
            sellingPrice.setFilters(new InputFilter[]{processOrderSummaryActivity.new QuantityInputFilter(2)});
            sellingPrice.addTextChangedListener(new ReturnSellingPriceWatcher(processOrderSummaryActivity, product_id, totalPriceView, totalPriceCurrencyView, tax, netValue));

            processOrderSummaryActivity.itemsContainer.addView(processOrderSummaryActivity.currentRowView);

        }
        final LayoutInflater thirdActivityVi = (LayoutInflater) processOrderSummaryActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        thirdActivityVi.inflate(R.layout.process_order_summary_new_header, null);
        final View imageView = thirdActivityVi.inflate(R.layout.activity_image, null);
        final RelativeLayout layout = new RelativeLayout(processOrderSummaryActivity);
        layout.addView(imageView,new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        processOrderSummaryActivity.itemsContainer.addView(layout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView order_no = (TextView) processOrderSummaryActivity.findViewById(R.id.tvOrderType);
        processOrderSummaryActivity.addressView = (TextView) processOrderSummaryActivity.findViewById(R.id.tvAddress);

        // The copy is made after the rows are built. Validation and saving iterate this list, not
        // lineItems.
        displayedLineItems = new ArrayList<>(lineItems);

        Retailer retailerData = retailer;



        if (retailerData != null && retailerData.getName() != null) {
            if (retailer.getStreet() != null) {
                processOrderSummaryActivity.addressView.setText(Html.fromHtml(AppHelpers2.newBuilder("<b><font color=\"#404040\">").append(retailer.getName())
                        .append(", ").append("</font></b>").append("<i><font color=\"#666666\">").append(retailer.getStreet())
                        .append("</font></i>").toString()));
            } else {
                processOrderSummaryActivity.addressView.setText(Html.fromHtml(AppHelpers2.newBuilder("<b><font color=\"#404040\">").append(retailer.getName())
                        .toString()));
            }
        }

        LinearLayout relbottom = (LinearLayout) processOrderSummaryActivity.findViewById(R.id.relBottom);
        // Clicks on the bottom bar are debounced for 2000 ms so one tap cannot start two saves.
        relbottom.setOnClickListener(new ClickDebounceListener(processOrderSummaryActivity, 2000L));

        orderId = SharedAdapters.appendTimestamp(new StringBuilder().append("Order_"));


        processOrderSummaryActivity.previewContainer = imageView.findViewById(R.id.fl_preview_image_custom);
        processOrderSummaryActivity.previewImageView = (ImageView) imageView.findViewById(R.id.iv_preview);
        processOrderSummaryActivity.detailsIconView = processOrderSummaryActivity.findViewById(R.id.ivDetails);
        processOrderSummaryActivity.previewImageView.setOnClickListener(processOrderSummaryActivity);
        processOrderSummaryActivity.crossImageView = (ImageView) imageView.findViewById(R.id.iv_cross);
        processOrderSummaryActivity.crossImageView.setOnClickListener(processOrderSummaryActivity);
        processOrderSummaryActivity.taxDetailsLayout = processOrderSummaryActivity.findViewById(R.id.tax_details);

        processOrderSummaryActivity.detailsLayout = (LinearLayout) processOrderSummaryActivity.findViewById(R.id.relDetails);
        processOrderSummaryActivity.detailsLayout.setOnClickListener(processOrderSummaryActivity);

        // saveOrder later reads this promo code as the order id.
        OrderCart.setPromoCode(orderId);

        processOrderSummaryActivity.updateTotals();

        // Questions are drawn here only if their fetch has already finished.
        if (ListUtils.isNotEmpty(processOrderSummaryActivity.questionModels)) {
            processOrderSummaryActivity.renderQuestions(processOrderSummaryActivity.questionModels);
        }
        processOrderSummaryActivity.showVisibility(R.id.lvOrderList);
        processOrderSummaryActivity.hideProgressDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // For 102, 103 and 116 the permission request runs again with the same code.
            case 102:
                permissionRequester.requestPermissions(102);
                break;
            case 103:
                permissionRequester.requestPermissions(103);
                break;
            case 116:
                permissionRequester.requestPermissions(116);
                break;
            // The system camera (request 102) wrote its picture to the ".tmp" file and returns no
            // path; the picture is moved to a ".jpg" beside it and handled as the app camera's.
            case 100:
                data = null;
                if (resultCode == RESULT_OK && imageFile != null && imageFile.renameTo(new File(imageFilePath.replace(".tmp", ".jpg")))) {
                    data = new Intent().putExtra("MESSAGE", imageFilePath.replace(".tmp", ".jpg"));
                }
            case 2001:
                if (data != null) {
                    // The image is handled only when the result carries data and external storage
                    // reports "mounted".
                    if (!Environment.getExternalStorageState().equals("mounted")) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(selfActivity);
                        builder.setMessage(getString(R.string.picture_can_t_be_saved_please_check_memory))
                                .setCancelable(false)
                                .setPositiveButton(getString(R.string.goto_ok),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int id) {
                                            }
                                        });
                        builder.create().show();
                    } else {
                        capturedPath = (String) data.getExtras().get("MESSAGE");

                        Log.d("imagePath11", capturedPath);
                        Log.d("imagePath12", String.valueOf(Uri.parse(capturedPath)));
                        previewContainer.setVisibility(View.VISIBLE);
                        if (imageFile != null) {
                            try {
                                ExifInterface ei = new ExifInterface(capturedPath);
                                int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                                        ExifInterface.ORIENTATION_NORMAL);
                                int rotateImage = 0;
                                // Maps the EXIF orientation to degrees. Any other tag leaves the
                                // bitmap unrotated.
                                switch (orientation) {
                                    case ExifInterface.ORIENTATION_ROTATE_90:
                                        rotateImage = 90;
                                        break;
                                    case ExifInterface.ORIENTATION_ROTATE_180:
                                        rotateImage = 180;
                                        break;
                                    case ExifInterface.ORIENTATION_ROTATE_270:
                                        rotateImage = 270;
                                        break;
                                }

                                // The first decode reads only the dimensions. scaleFactor =
                                // min(w/240, h/320), so a 3000x4000 photo gives 12. The decoder
                                // uses the power of two at or below the value it gets (8 here) and
                                // treats 0 as 1.
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                options.inJustDecodeBounds = true;
                                BitmapFactory.decodeFile(capturedPath, options);
                                int photoW = options.outWidth;
                                int photoH = options.outHeight;
                                // This is the size to which you want to scale down
                                int scaleFactor = Math.min(photoW / 240, photoH / 320);
                                // Decode the image file into a Bitmap sized to fill the view
                                options.inJustDecodeBounds = false;
                                options.inSampleSize = scaleFactor;
                                options.inPurgeable = true;
                                previewBitmap = BitmapFactory.decodeFile(capturedPath, options);

                                if (rotateImage != 0) {
                                    Matrix matrix = new Matrix();
                                    matrix.postRotate(rotateImage);
                                    previewBitmap = Bitmap.createBitmap(previewBitmap, 0, 0, previewBitmap.getWidth(), previewBitmap.getHeight(), matrix, true);
                                }

                                previewBitmap = Utils.getInstance().scaleBitmap(previewBitmap, 400);
                                previewImageView.setImageBitmap(previewBitmap);
                                // Save the bitmap to file
                                File outputFile = new File(capturedPath);
                                // Overwrites the captured file with the downscaled preview at JPEG
                                // quality 75, so the path saved with the order points to the
                                // smaller image.
                                FileOutputStream fosUPD = new FileOutputStream(outputFile);
                                previewBitmap.compress(Bitmap.CompressFormat.JPEG, 75, fosUPD);
                                fosUPD.close();


                                // Removes the ".tmp" file that createImageFile made before the
                                // camera opened.
                                File file11 = new File(imageFilePath);
                                if (file11.exists()) {
                                    file11.delete();
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }


                        // Restores the session values written by saveImagePreferences before the
                        // camera was opened.
                        DataStoreManager sharedPref = DataStoreManager.Companion.getInstance(this, "PreferencesBeatRoute");
                        AppController.setUserId(sharedPref.getString(PreferenceKeys.loggedInUserIdKey, ""));
                        AppController.setUserRole(sharedPref.getString(PreferenceKeys.userRoleKey, ""));
                        AppController.setAccessToken(sharedPref.getString(PreferenceKeys.accessTokenAltKey, ""));
                        if (sharedPref.getBoolean(PreferenceKeys.bitmap1PathKey, false)) {
                            previewBitmap = BitmapFactory.decodeFile(capturedPath);
                        }

                        System.out.println(AppHelpers2.newBuilder("0000 image path in process order").append(imagePath).toString());
                    }
                }

                break;

            // 1001 closes the location progress dialog whether location was enabled or the request
            // was cancelled. A toast is shown only on success.
            case 1001:
                switch (resultCode) {
                    case RESULT_OK:
                        progressDialog.dismiss();
                        Utils.getInstance().showShortToast(this, getString(R.string.location_has_been_turned_on));
                        break;
                    case RESULT_CANCELED:
                        progressDialog.dismiss();
                        break;
                }

                break;

            // Reloads the retailer after 4011 and keeps the old object when none is found.
            case 4011:
                Retailer retailer1 = getUpdatedRetailer(retailer.getId());
                if (retailer1 != null) {
                    retailer = retailer1;
                }
                Log.v("RetailerLockLocation", "ProcessReturnOrderSummaryActivity : Location not updated");
                break;
        }
    }

    // Rejects a second decimal separator and more than two digits after it
    public class QuantityInputFilter implements InputFilter {
        /**
         * digitsAfterZero is not stored. The two-digit limit is fixed inside filter().
         */
        public QuantityInputFilter(int digitsAfterZero) {
        }

        /**
         * Edits are judged against the text already in the field. Ten or more characters reject
         * every insertion, but deletions still go through, because returning "" for an empty
         * source still removes the replaced range.
         */
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            int len = dest.length();
            if (len > 9) return "";

            int dotPos = -1;
            for (int i = 0; i < len; i++) {
                char c = dest.charAt(i);
                if (c == '.' || c == ',') {
                    dotPos = i;
                    break;
                }
            }
            // Once a '.' or ',' is present, a second separator is refused and typing before it is
            // allowed. Typing after it stops at two digits: "12.3" (4 - 2 = 2) accepts one more
            // digit, "12.34" (5 - 2 = 3) refuses.
            if (dotPos >= 0) {
                if (source.equals(".") || source.equals(",")) {
                    return "";
                }
                if (dend <= dotPos) {
                    return null;
                }
                if (len - dotPos > 2) {
                    return "";
                }
            }
            return null;
        }
    }
}
