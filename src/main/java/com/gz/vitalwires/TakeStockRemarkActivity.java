package com.gz.vitalwires;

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
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.gz.vitalwires.dao.ProductLineItem;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.dao.Stock;
import com.gz.vitalwires.dao.Task;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.db.DBManagerKotlin;
import com.gz.vitalwires.distributor.Distributor;
import com.gz.vitalwires.location.LocationProviderAlgorithm;
import com.gz.vitalwires.model.Response.customfield.CustomQuestionModel;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.sqlite.MySQLiteHelper;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import com.gz.vitalwires.utils.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import unnamed.AppHelpers2;
import unnamed.AppUtils;
import unnamed.ListUtils;
import unnamed.CustomImageQuestionFragment;
import unnamed.CustomQuestionFragment;
import unnamed.DataPasser;
import unnamed.DebouncedClickListener;
import unnamed.DrawerMenuItem;
import unnamed.GlobalFlags;
import unnamed.ImageHolder;
import unnamed.OrderCart;
import unnamed.PermissionHelper;
import unnamed.PermissionRequester;
import unnamed.PreferenceKeys;
import unnamed.SignatureFragment;
import unnamed.TaskCallback;

/**
 * Screen for a stock entry's remarks, photo and custom questions. With "FromScreen" set to
 * "my_activity" it only shows a saved Stock read-only; otherwise it collects input and saves a new
 * Stock.
 */
public class TakeStockRemarkActivity extends BaseDrawerActivity implements DataPasser<CustomQuestionModel>, TaskCallback {

    String photoPath = "";
    public TakeStockRemarkActivity activityRef;
    public String fromScreen;
    Retailer retailer;
    private boolean isSaving;
    private boolean requiredMissing;
    private ProgressDialog progressDialog;
    private Bitmap bitmap;
    private LocalBroadcastManager localBroadcastManager;
    private BroadcastReceiver stockReceiver;
    private Distributor distributor;
    TextView distanceText, progressText, noDataText;
    ProgressBar progressBar;
    private SQLiteDataSource dataSource;
    DataStoreManager dataStoreManager;
    View refreshView;
    public boolean fromServer;
    RelativeLayout uploadLayout;
    ImageView previewImage;
    private ImageView crossImage;
    private String photoAbsolutePath;
    private String remarks;
    private PermissionRequester permissionHelper;

    private Button submitButton;
    FrameLayout previewFrame, shadowFrame;
    MenuItem distanceMenuItem;
    private MenuItem cameraMenuItem;
    private String orderType;
    private EditText remarkEditText;
    private ScrollView remarksScroll;
    private List<CustomQuestionFragment> questionFragments = new ArrayList<>();
    List<CustomQuestionModel> customQuestions = new ArrayList<>();

    /**
     * Removes every current question fragment and rebuilds them from the list. In "my_activity"
     * mode only answered questions are shown, never with error marks; otherwise the error mark
     * follows requiredMissing.
     */
    private void refreshQuestionFragments(List<CustomQuestionModel> questions) {
        for (CustomQuestionFragment fragment : questionFragments) {
            if (fragment != null)
                getSupportFragmentManager()
                        .beginTransaction()
                        .remove(fragment)
                        .commitAllowingStateLoss();
        }
        questionFragments.clear();
        if (ListUtils.isNotEmpty(questions)) {
            for (CustomQuestionModel question : questions) {
                if (fromScreen.equals("my_activity")) {
                    if (!TextUtils.isEmpty(question.getValue())) {
                        addQuestionFragment(question, false);
                    }
                } else
                    addQuestionFragment(question, requiredMissing);
            }
        }
    }

    /**
     * The fragment tag is the question id; onTaskResult finds the fragment by that tag. A null
     * fragment is still kept in the list, so removal has to skip nulls.
     */
    private void addQuestionFragment(CustomQuestionModel question, boolean isError) {
        CustomQuestionFragment fragment = CustomQuestionFragment.newInstance(question, isError);
        questionFragments.add(fragment);
        if (fragment != null)
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.ll_questions_section, fragment, String.valueOf(question.getId()))
                    .commitAllowingStateLoss();
    }

    /**
     * Creates the .beatroute folder only when its images subfolder is missing, then returns a File
     * for the current photoPath. With fromFile true it also records that file's absolute path in
     * photoAbsolutePath.
     */
    private File createImageFile(boolean fromFile) throws IOException {
        String mFilePath = getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/.beatroute";
        File storageDirectory = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/.beatroute/images");
        if (!storageDirectory.exists()) {
            File mFolder = new File(mFilePath);
            if (!mFolder.exists())
                mFolder.mkdir();
        }
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        AppController.getInstance();

        File image = new File(photoPath);
        String path = image.getAbsolutePath();
        if (fromFile) photoAbsolutePath = path;
        return image;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataStoreManager = DataStoreManager.Companion.getManager(this, "PreferencesBeatRoute");
        Objects.requireNonNull(Utils.getInstance());
        setContentView(R.layout.activity_take_stock_remark);
        initToolBar(this, getString(R.string.title_remarks), null, 0, 0);
        dataSource = SQLiteDataSource.getInstance(new MySQLiteHelper(getApplicationContext()));
        progressBar = findViewById(R.id.pbar);
        progressText = findViewById(R.id.progress_text);
        noDataText = findViewById(R.id.tvNoDataFound);
        refreshView = findViewById(R.id.vRefresh);
        ImageView btnCamera = findViewById(R.id.ivCamera);
        crossImage = findViewById(R.id.iv_cross);
        previewImage = findViewById(R.id.iv_preview);

        Button errorButton = refreshView.findViewById(R.id.errorButton);
        previewFrame = findViewById(R.id.fl_preview_stock);
        shadowFrame = findViewById(R.id.fl_image_shadow);
        remarksScroll = findViewById(R.id.scroll_remarks);
        submitButton = findViewById(R.id.relBottom);

        uploadLayout = findViewById(R.id.rlUpload);
        remarkEditText = findViewById(R.id.etRemark);

        permissionHelper = new PermissionRequester(this);
        // The intent must carry extras, or every read below fails. A missing "FromScreen" becomes
        // "", so the later equals checks never see null.
        retailer = (Retailer) getIntent().getExtras().getSerializable("customer");
        distributor = (Distributor) getIntent().getExtras().getSerializable("distributor");
        orderType = getIntent().getExtras().getString("ordertype");
        fromScreen = !TextUtils.isEmpty(getIntent().getExtras().getString("FromScreen")) ? getIntent().getExtras().getString("FromScreen") : "";
        Stock stock = (Stock) getIntent().getExtras().getSerializable("stock");
        fromServer = getIntent().getBooleanExtra("fromServer", false);

        hideProgress();

        submitButton.setText(getString(R.string.submit));
        previewFrame.setVisibility(View.GONE);
        shadowFrame.setVisibility(View.GONE);
        previewImage.setOnClickListener(new TakeStockRemarkPreviewClick(this));
        crossImage.setOnClickListener(new TakeStockRemarkCrossClick(this));

        ArrayList<ProductLineItem> lineItems = OrderCart.getLineItems();
        if (ListUtils.isNotEmpty(lineItems)) {
            ProductLineItem item = lineItems.get(0);
        }

        if (!TextUtils.isEmpty(remarks))
            remarkEditText.setText(remarks);

        activityRef = this;

        // Taps within 2000 ms of the last one are ignored, so one press starts one validation.
        submitButton.setOnClickListener(new DebouncedClickListener(2000L) {
            @Override
            public void onDebouncedClick(View v) {
                validateAndSubmit(TakeStockRemarkActivity.this);
            }
        });

        if (!fromScreen.equalsIgnoreCase("my_activity"))
            uploadLayout.setOnClickListener(this);

        errorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkNetworkAndRefresh(TakeStockRemarkActivity.this);
            }
        });

        remarkEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The trimmed remark is stored on every edit; saveStock clears the stored value
                // after a save.
                remarks = editable.toString().trim();
                dataStoreManager.putString(PreferenceKeys.remarkTextKey, TakeStockRemarkActivity.this.remarks.trim());
            }
        });

        // Read-only view: submit is hidden, and the remark box is disabled, or hidden when empty.
        // The image comes from the server on a background thread, or from the saved local path.
        if (fromScreen.equalsIgnoreCase("my_activity")) {
            submitButton.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(stock.getRemarks())) {
                findViewById(R.id.textView2).setVisibility(View.VISIBLE);
                remarkEditText.setText(stock.getRemarks());
                remarkEditText.setEnabled(false);
            } else {
                findViewById(R.id.textView2).setVisibility(View.GONE);
                remarkEditText.setVisibility(View.GONE);
                findViewById(R.id.tv_remark_take_photo).setVisibility(View.GONE);
            }

            // The saved answers are copied into the field, because validation and the question
            // fragments read from it.
            List<CustomQuestionModel> customQuestions = new ArrayList<>(stock.getCustom_attributes());
            this.customQuestions.addAll(customQuestions);
            refreshQuestionFragments(this.customQuestions);

            if (ListUtils.isEmpty(this.customQuestions)) {
                noDataText.setVisibility(View.VISIBLE);
            } else {
                noDataText.setVisibility(View.GONE);
            }

            crossImage.setVisibility(View.GONE);
            previewFrame.setVisibility(View.VISIBLE);
            uploadLayout.setVisibility(View.GONE);
            TextView tv_take_photo = findViewById(R.id.tv_remark_take_photo);

            if (fromServer) {
                if (!TextUtils.isEmpty(stock.getImageName())) {
                    if (!TextUtils.isEmpty(stock.getImageName())) {
                        new Thread(new LoadStockImageRunnable(this, stock)).start();
                    }
                } else {
                    previewFrame.setVisibility(View.GONE);
                    shadowFrame.setVisibility(View.GONE);
                }
            } else {
                if (TextUtils.isEmpty(stock.getImagepath())) {
                    previewFrame.setVisibility(View.GONE);
                } else {
                    photoPath = stock.getImagepath();
                    String file = stock.getImagepath();
                    int maxImageSize = AppUtils.NONE;
                    Bitmap myBitmap = BitmapFactory.decodeFile(file);
                    previewImage.setImageBitmap(myBitmap);
                }
            }
        } else {
            // Questions load asynchronously; the result arrives through notifyDataPasser,
            // notifyFailurePasser or notifyLowNetworkPasser.
            runOnUiThread(new ShowLoadingRunnable(this));
            DBManagerKotlin.Companion.fetchCustomQuestions(this, "retailer_stock");
            refreshView.setVisibility(View.GONE);
            showVisibility(new int[]{R.id.relBottom});
        }

        // Receives "liveStrDis" broadcasts until onDestroy unregisters the receiver.
        localBroadcastManager = LocalBroadcastManager.getInstance(getApplicationContext());
        stockReceiver = new TakeStockRemarkLiveDistanceReceiver(this);
        IntentFilter filter = AppHelpers2.intentFilterFor("liveStrDis");
        localBroadcastManager.registerReceiver(stockReceiver, filter);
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
     * Stops at the first question with is_required == 1 and an empty trimmed value, then redraws
     * every question with error marks. Only when none is missing does it request permissions with
     * code 108, which leads to the location fetch and then the save. Every question value must be
     * non-null. With an empty list, requiredMissing keeps its previous value.
     */
    static void validateAndSubmit(TakeStockRemarkActivity context) {
        if (ListUtils.isNotEmpty(context.customQuestions)) {
            for (CustomQuestionModel question : context.customQuestions) {
                int required = question.getIs_required();
                String value = question.getValue().trim();
                if (required == 1 && TextUtils.isEmpty(value)) {
                    context.requiredMissing = true;
                    context.refreshQuestionFragments(context.customQuestions);
                    break;
                } else
                    context.requiredMissing = false;
            }
        }

        if (!context.requiredMissing) {
            context.permissionHelper.requestPermissions(108);
        }
    }

    /**
     * When online it reloads the questions; offline it shows the retry view again.
     */
    static void checkNetworkAndRefresh(TakeStockRemarkActivity takeStockRemarkActivity) {
        if (DBManager.isNetworkConnected(takeStockRemarkActivity.getApplicationContext())) {
            takeStockRemarkActivity.runOnUiThread(new ShowLoadingRunnable(takeStockRemarkActivity));
            DBManagerKotlin.Companion.fetchCustomQuestions(takeStockRemarkActivity, "retailer_stock");
            takeStockRemarkActivity.refreshView.setVisibility(View.GONE);
            takeStockRemarkActivity.showVisibility(new int[]{R.id.relBottom});
        } else {
            takeStockRemarkActivity.runOnUiThread(new TakeStockRemarkRefresh(takeStockRemarkActivity));
        }
    }

    /**
     * Saves the stock locally and then navigates away. substring is the latitude, substring2 the
     * longitude and substring3 the accuracy. isSaving is set here and cleared only when the local
     * save fails, so any later call after a save does nothing.
     */
    static void saveStock(TakeStockRemarkActivity takeStockRemarkActivity, String substring, String substring2, String substring3, ProgressDialog progressDialog) {
        if (!takeStockRemarkActivity.isSaving) {
            takeStockRemarkActivity.isSaving = true;
            if (takeStockRemarkActivity.retailer != null)
                Utils.getInstance().updateActivityStatus(takeStockRemarkActivity.retailer.id);
            progressDialog.setMessage(takeStockRemarkActivity.getString(R.string.saving_stock));
            boolean b = false;
            // The id is "Stock_" followed by the current epoch milliseconds, so two saves in the
            // same millisecond would share an id.
            String stockId = "Stock_" + System.currentTimeMillis();
            ArrayList<ProductLineItem> lineItems = OrderCart.getLineItems();
            Stock stock = new Stock();
            stock.setStockId(stockId);
            stock.setProducts(lineItems);
            DataStoreManager manager = DataStoreManager.Companion.getManager(takeStockRemarkActivity, "PreferencesBeatRoute");
            // A stock belongs to the retailer when one is set, otherwise to the distributor.
            if (takeStockRemarkActivity.retailer != null) {
                stock.setBeatplanID(takeStockRemarkActivity.retailer.getBeatplanid());
                stock.setRetailerId(takeStockRemarkActivity.retailer.getId());
            } else
                stock.setDistributorId(takeStockRemarkActivity.distributor.getId());
            if (takeStockRemarkActivity.retailer != null) {
                if (AppController.getUserType().equals("1"))
                    stock.setRetailerName(manager.getString(PreferenceKeys.retailerNameKey, ""));
                else
                    stock.setRetailerName(takeStockRemarkActivity.retailer.getName());
            } else
                stock.setDistributorName(takeStockRemarkActivity.distributor.getName());
            stock.setLongitude(substring2);
            stock.setLatitude(substring);
            stock.setLocationAccuracy(substring3);
            stock.setRemarks(takeStockRemarkActivity.remarks);
            stock.setImagepath(takeStockRemarkActivity.photoPath);
            if (takeStockRemarkActivity.retailer != null)
                stock.setRetailer_subtype(takeStockRemarkActivity.retailer.getRetailer_subtype());
            if (!TextUtils.isEmpty(takeStockRemarkActivity.photoPath)) {
                String photoPath = takeStockRemarkActivity.photoPath;
                // The image name is the text after the last "/", e.g. ".../images/a.jpg" gives
                // "a.jpg"; a path with no "/" is used whole.
                stock.setImageName(photoPath.substring(photoPath.lastIndexOf("/") + 1));
            }
            stock.setCustom_attributes(takeStockRemarkActivity.customQuestions);
            if (takeStockRemarkActivity.retailer != null) {
                stock.setType(takeStockRemarkActivity.getIntent().getStringExtra("stock_type"));
                // Only a successful retailer insert marks the visit update and allows the
                // immediate sync below.
                b = takeStockRemarkActivity.dataSource.createStock(takeStockRemarkActivity, stock);
                if (b) {
                    if (takeStockRemarkActivity.retailer.getVisitStatus() == 1) {
                        GlobalFlags.updateTbLastPatch = true;
                        manager.putString(PreferenceKeys.lastActionRetailerKey, takeStockRemarkActivity.retailer.getId());
                    }
                }
            } else
                b = takeStockRemarkActivity.dataSource.createDistributorStock(takeStockRemarkActivity, stock);
            // A failed local save keeps the cart, photo and remark, and clears isSaving so the
            // user can save again.
            if (!b) {
                progressDialog.dismiss();
                takeStockRemarkActivity.isSaving = false;
                Utils.getInstance().showShortToast(takeStockRemarkActivity, takeStockRemarkActivity.getString(R.string.error_saving_try_again));
                return;
            }
            Utils.getInstance().showShortToast(takeStockRemarkActivity.getApplicationContext(), takeStockRemarkActivity.getString(R.string.stock_saved) + " " + takeStockRemarkActivity.getString(R.string.queued_sync));
            // The cart, the stored image path and the stored remark are cleared so the next entry
            // starts empty.
            OrderCart.clearAll();
            manager.putString(PreferenceKeys.takeStockImagePathKey, "");
            manager.putString(PreferenceKeys.remarkTextKey, "");
            progressDialog.dismiss();
            if (takeStockRemarkActivity.retailer != null) {
                // Today's per-product quantities are recorded only for user types 2, 4 and 5, and
                // only when stock-in is disabled or the saved type is not "stock_in".
                if ((DataStoreManager.Companion.getManager(takeStockRemarkActivity, "PreferencesBeatRoute").getBoolean(PreferenceKeys.disableRetailerStockInKey, false) || !stock.getType().equals("stock_in"))
                        && (AppController.getUserType().equals("2") || AppController.getUserType().equalsIgnoreCase("4") || AppController.getUserType().equalsIgnoreCase("5"))) {
                    // Store today's quantity of each product for this retailer
                    for (ProductLineItem lineItem : lineItems) {
                        // The key joins retailer and product ids, e.g. retailer "R7" and product
                        // "P3" give "R7#P3".
                        String key = takeStockRemarkActivity.retailer.getId() + "#" + lineItem.getProduct().getId();
                        double quantity = lineItem.getQuantity();

                        for (Object stringDoubleEntry : DBManager.getTodayRetailerStock(takeStockRemarkActivity).entrySet()) {
                            try {
                                if (key.equalsIgnoreCase(((Map.Entry) stringDoubleEntry).getKey().toString()))
                                    break;
                            } catch (Exception e) {
                                continue;
                            }
                        }
                        // The quantity is written for every line item whatever the scan above
                        // found.
                        DBManager.setTodayRetailerStock(key, String.valueOf(quantity), takeStockRemarkActivity);
                    }
                }
                // An immediate sync runs only when online and the local insert succeeded;
                // otherwise the stock stays queued for a later sync.
                if (DBManager.isNetworkConnected(takeStockRemarkActivity) && b) {
                    takeStockRemarkActivity.startSyncServiceToSyncAdhocTask("single_activity", stock, 5);
                }

                // User type 1 returns to the menu. Scheduled orders ("sch") and user types 2, 4
                // and 5 first record today's visit, then open their own screens.
                if (AppController.getUserType().equals("1")) {
                    OrderCart.clearAll();
                    takeStockRemarkActivity.openMenuActivity(takeStockRemarkActivity);

                } else {
                    String orderType = takeStockRemarkActivity.orderType;
                    if (orderType != null && orderType.equals("sch")) {
                        Calendar c = Calendar.getInstance();
                        DBManager.setTodayVisitedRetailerList(takeStockRemarkActivity.retailer.getId(), DBManager.getDateWithTime(c.getTimeInMillis()), takeStockRemarkActivity);

                        takeStockRemarkActivity.openMyScheduleDetailActivity(takeStockRemarkActivity);
                    } else if (AppController.getUserType().equals("2") || AppController.getUserType().equalsIgnoreCase("4") || AppController.getUserType().equalsIgnoreCase("5")) {
                        Calendar c = Calendar.getInstance();
                        DBManager.setTodayVisitedRetailerList(takeStockRemarkActivity.retailer.getId(), DBManager.getDateWithTime(c.getTimeInMillis()), takeStockRemarkActivity);

                        takeStockRemarkActivity.openRetailerViewActivity(takeStockRemarkActivity);
                    }
                }
            } else {
                // Distributor stock only navigates on for user types 2, 4 and 5.
                if (AppController.getUserType().equals("2") || AppController.getUserType().equals("4") || AppController.getUserType().equals("5")) {
                    ((InputMethodManager) takeStockRemarkActivity.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(1, 0);
                    takeStockRemarkActivity.openDistributorViewActivity(takeStockRemarkActivity);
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
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.camerabutton, menu);
        this.distanceMenuItem = menu.findItem(R.id.tvStrDistance);
        this.distanceText = this.distanceMenuItem.getActionView().findViewById(R.id.tv_distanceTool);
        this.cameraMenuItem = menu.findItem(R.id.button_camera);
        this.cameraMenuItem.setVisible(false);
        this.cameraMenuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                permissionHelper.requestPermissions(116);
                return false;
            }
        }).setShowAsAction(1);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        localBroadcastManager.unregisterReceiver(stockReceiver);
    }

    /**
     * @param context the activity showing the image
     * @param path    the image uri
     */
    static void loadImage(TakeStockRemarkActivity context, String path) {
        Objects.requireNonNull(context);
        ImageLoader imageLoader = ImageLoader.getInstance();
        ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(context);

        // The connect timeout is 50000 ms and the read timeout 20000 ms; the shared ImageLoader is
        // re-initialised on each call.
        builder.imageDownloader(new BaseImageDownloader(context, 50000, 20000));
        imageLoader.init(builder.build());

        DisplayImageOptions options = AppHelpers2.buildDisplayOptions(new DisplayImageOptions.Builder(), true, true);
        try {
            imageLoader.displayImage(path, context.previewImage, options);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Request codes: 116 is the camera permission, 2001 the camera result, 1001 the location
        // settings prompt and 108 the permission for submitting. After 116 or 108 the permission
        // request is repeated.
        if (i == 116) {
            permissionHelper.requestPermissions(116);
        } else if (i == 2001 && intent != null) {
            String state = Environment.getExternalStorageState();
            if (Environment.MEDIA_MOUNTED.equals(state)) {
                bitmap = null;
                // The camera screen returns the file path in the "MESSAGE" extra.
                photoPath = (String) intent.getExtras().get("MESSAGE");
                Uri imageUri = Uri.parse(photoPath);
                Log.d("imagePath12", String.valueOf(imageUri));
                remarksScroll.post(new Runnable() {
                    @Override
                    public void run() {
                        remarksScroll.fullScroll(ScrollView.FOCUS_DOWN);
                    }
                });
                uploadLayout.setVisibility(View.GONE);
                previewFrame.setVisibility(View.VISIBLE);
                shadowFrame.setVisibility(View.VISIBLE);
                if (photoPath == null) {
                    System.out.println("6666 Output file is null");
                } else {
                    ExifInterface exif = null;
                    int orientation;
                    try {
                        exif = new ExifInterface(photoPath);
                        orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
                    } catch (IOException e) {
                        e.printStackTrace();
                        orientation = 0;
                    }
                    int rotate = 0;
                    // EXIF orientation 8 means 270°, 6 means 90° and 3 means 180°. Any other
                    // value, including 0 after a read failure, leaves the image unrotated.
                    if (orientation == 8)
                        rotate = 270;
                    if (orientation == 6)
                        rotate = 90;
                    if (orientation == 3)
                        rotate = 180;

                    //Resize taken image
                    BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                    bmOptions.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(photoPath, bmOptions);

                    int photoW = bmOptions.outWidth;
                    int photoH = bmOptions.outHeight;

                    // Target bounds are 816x1024, or 1224x1632 when the photo is taller than 1600
                    // px.
                    int targetH = 1024;
                    int targetW = 816;
                    if (photoH > 1600) {
                        targetW = 1224;
                        targetH = 1632;
                    }

                    // Determine how much to scale down the image
                    int scaleFactor = Math.min(photoW / targetW, photoH / targetH);

                    // Decode the image file into a Bitmap sized to fill the view
                    bmOptions.inJustDecodeBounds = false;
                    bmOptions.inSampleSize = scaleFactor;
                    bmOptions.inPurgeable = true;

                    bitmap = BitmapFactory.decodeFile(photoPath, bmOptions);
                    if (rotate != 0) {
                        Matrix matrix = new Matrix();
                        matrix.postRotate(rotate);
                        // The matrix produces a rotated copy; for 90 and 270 degrees its width and
                        // height are swapped.
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    }

                    previewImage.setImageBitmap(bitmap);

                    try {
                        // The scaled, rotated JPEG is written at quality 100 to the file at
                        // photoPath, replacing what the camera saved there.
                        File f = createImageFile(false);
                        FileOutputStream fos = new FileOutputStream(f);
                        try {
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                        } finally {
                            fos.close();
                        }
                        try {
                            File file = new File(photoAbsolutePath);
                            if (file.exists()) file.delete();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                dialog.setMessage(getString(R.string.picture_can_t_be_saved_please_check_memory)).setCancelable(false)
                        .setPositiveButton(getString(R.string.goto_ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        });
                AlertDialog alert = dialog.create();
                alert.show();
            }
        }

        // Dismisses the location dialog whether or not location was turned on; only success shows
        // a toast.
        if (i == 1001) {
            if (i2 == RESULT_OK) {
                progressDialog.dismiss();
                Utils.getInstance().showShortToast(this, getString(R.string.location_has_been_turned_on));
            } else if (i2 == RESULT_CANCELED) {
                progressDialog.dismiss();
            }
        }

        if (i == 108) {
            permissionHelper.requestPermissions(108);
        }
    }

    /**
     * Loaded questions are appended, not replaced, and all fragments are rebuilt from the whole
     * list.
     */
    @Override
    public void notifyDataPasser(ArrayList<CustomQuestionModel> dataList) {
        hideProgress();
        if (ListUtils.isNotEmpty(dataList)) {
            customQuestions.addAll(dataList);
            refreshQuestionFragments(customQuestions);
        }
    }

    /**
     * On failure, any questions that were still returned are shown; an empty list shows the retry
     * view.
     */
    @Override
    public void notifyFailurePasser(ArrayList<CustomQuestionModel> dataList) {
        hideProgress();
        if (ListUtils.isNotEmpty(dataList)) {
            customQuestions.addAll(dataList);
            refreshQuestionFragments(customQuestions);
        } else
            runOnUiThread(new TakeStockRemarkRefresh(this));
    }

    @Override
    public void notifyLowNetworkPasser(ArrayList<CustomQuestionModel> dataList) {
        hideProgress();

        if (ListUtils.isNotEmpty(dataList)) {
            customQuestions.addAll(dataList);
            refreshQuestionFragments(customQuestions);
        } else
            runOnUiThread(new TakeStockRemarkRefresh(this));
    }

    @Override
    public void onClick(View view) {
        if (view.equals(uploadLayout)) {
            permissionHelper.requestPermissions(116);
        }
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        // Submitting goes ahead only when automatic time is enabled. The dialog cannot be
        // cancelled while the location is fetched, near the retailer or else the distributor.
        if (requestCode == 108 && Utils.getInstance().checkAutoTime(this)) {
            ProgressDialog dialog = progressDialog = ProgressDialog.show(this, null, getString(R.string.text_dialog_fetching_location, DBManager.TIMEOUT), true, false);
            LocationProviderAlgorithm locationProviderAlgorithm = retailer != null
                    ? new LocationProviderAlgorithm(this, retailer.getLatitude(), retailer.getLongitude(), retailer.getId())
                    : new LocationProviderAlgorithm(this, distributor.getLatitude(), distributor.getLongitude(), distributor.getId());
            locationProviderAlgorithm.getAccurateLocation().observe(this, new TakeStockRemarkLocationObserver(this, locationProviderAlgorithm, dialog));
            new Thread(new LocationRefreshRunnable(this, locationProviderAlgorithm)).start();
        }

        // createImageFile(true) records the target path before the camera opens, so the 2001
        // result can find it.
        if (requestCode == 116) {
            try {
                bitmap = null;
                try {
                    createImageFile(true);
                    Utils.getInstance().openCamera(this, 2001, false);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                Utils.getInstance().showShortToast(this, getString(R.string.camera_issue));
            }
        }
    }

    @Override
    public void onPermissionDenied(int requestCode) {
        PermissionHelper.getInstance().handlePermissionDenied(this, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void viewTouched() {

    }

    @Override
    protected int getHomeIcon() {
        // With the drawer indicator off, home acts as back through onHomePressed.
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        return super.getHomeIcon();
    }

    @Override
    protected void onMenuItemClicked(int menuId, DrawerMenuItem menuItem) {

    }

    @Override
    protected void onHomePressed() {
        onBackPressed();
    }

    /**
     * A non-empty result for a custom question goes to that question's fragment, found by its id
     * tag: image questions get onImageSelected and signatures get onImagePathReceived. Any other
     * task goes to TakeStockRemarkSetTask on the UI thread.
     */
    @Override
    public void onTaskResult(final Object objectTask, final Task task, ImageHolder holder, String text) {
        String urlTask = (String) objectTask;
        if (!TextUtils.isEmpty(urlTask)) {
            if (task != null && task instanceof CustomQuestionModel) {
                CustomQuestionModel customQuestion = (CustomQuestionModel) task;
                Fragment fragment = getSupportFragmentManager().findFragmentByTag(String.valueOf(customQuestion.getId()));
                if (fragment != null) {
                    if (fragment instanceof CustomImageQuestionFragment)
                        ((CustomImageQuestionFragment) fragment).onImagePathReady(urlTask, task);
                    else if (fragment instanceof SignatureFragment)
                        ((SignatureFragment) fragment).onImagePathReceived(urlTask, task);
                }
            } else
                runOnUiThread(new TakeStockRemarkSetTask(this, urlTask));
        }
    }
}
