package com.gz.vitalwires;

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
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.gz.vitalwires.dao.ProductLineItem;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.dao.SalesLog;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.location.LocationProviderAlgorithm;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.sqlite.MySQLiteHelper;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import com.gz.vitalwires.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import unnamed.AppHelpers2;
import unnamed.SharedAdapters;
import unnamed.OrderCart;
import unnamed.PermissionHelper;
import unnamed.PermissionRequester;
import unnamed.PreferenceKeys;
import unnamed.RefreshFlags;

public class LogSales_CommentActivity extends PermissionGateActivity {

    // Core Properties

    Retailer retailer;
    ImageView previewImage;
    private LogSales_CommentActivity activity;
    private String orderType;
    String imagePath = "";
    /**
     * Static, so the preview is shared by every instance of this screen and outlives each one.
     */
    public static Bitmap previewBitmap;
    private FrameLayout imagePreviewFrame;
    DataStoreManager preferenceStore;

    // UI Components

    private Button proceedButton;
    private EditText remarkEditText;
    LinearLayout verticalContainer;

    // Menu Items

    MenuItem cameraMenuItem;
    MenuItem distanceMenuItem;
    TextView distanceTextView;

    // Status Flags

    boolean proceedToSign = false;
    private boolean showEffectiveDate;
    private boolean salesLogCreated = false;
    ProgressDialog progressDialog;
    private boolean isSaving;

    // Path Tracking

    private String savedImagePath;
    /**
     * Static, so the temp path survives a new instance of this activity being created while the
     * camera is open.
     */
    private static String tempImagePath;

    // Utility Classes

    private SQLiteDataSource dataSource;
    private LocalBroadcastManager broadcastManager;
    private BroadcastReceiver liveDistanceReceiver;
    private PermissionRequester permissionRequester;

    /**
     * Builds the .beatroute/images folder under the app pictures directory. The parent is made
     * first because mkdir does not create missing parents. The returned file is a new timestamped
     * file in that folder. temp=true records its absolute path as the temp capture; otherwise its
     * path becomes the saved image used by the sales log.
     */
    private File createImageFile(boolean temp) throws IOException {
        File mainDir = new File(
                this.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                        + "/.beatroute/images"
        );

        if (!mainDir.exists()) {
            File parentDir = new File(
                    this.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/.beatroute"
            );

            if (!parentDir.exists()) {
                parentDir.mkdir();
            }

            mainDir.mkdir();
        }

        mainDir.isDirectory();

        String timeStamp = new SimpleDateFormat(
                SharedAdapters.appendTimestamp(AppHelpers2.newBuilderFrom("yyyyMMdd_"))
        ).format(new Date());

        AppController.getBeatRouteTwo();

        File file = File.createTempFile(timeStamp, ".jpg", mainDir);
        String path = file.getAbsolutePath();

        if (temp) {
            tempImagePath = path;
        } else {
            savedImagePath = path;
        }

        return file;
    }


    /**
     * Stores the user values and image path under PreferencesBeatRoute. The 2001 result branch
     * reads the same keys back into AppController. The bitmap flag is written only when a preview
     * exists and is never cleared here.
     */
    private void saveImageState() {
        DataStoreManager manager = DataStoreManager.Companion.getInstance(
                this,
                "PreferencesBeatRoute"
        );

        manager.putString(
                PreferenceKeys.loggedInUserIdKey,
                AppController.getBeatRouteTwo()
        );

        manager.putString(
                PreferenceKeys.accessTokenAltKey,
                AppController.getBeatRouteOne()
        );

        manager.putString(
                PreferenceKeys.userRoleKey,
                AppController.getBeatRouteThree()
        );

        manager.putString(
                PreferenceKeys.localImageNameKey,
                imagePath
        );

        if (previewBitmap != null) {
            manager.putBoolean(
                    PreferenceKeys.bitmap1PathKey,
                    true
            );
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning with 103 or 116 re-runs the same permission request, which leads back into
        // onPermissionGranted for location or camera.
        if (requestCode == 103) {
            permissionRequester.requestPermissions(103);
        }
        if (requestCode == 116) {
            permissionRequester.requestPermissions(116);
        }
        // 2001 is the request code used when the camera is opened. The captured path arrives in
        // the "MESSAGE" extra.
        if (requestCode == 2001) {
            if (data != null) {
                // Without mounted external storage only the alert is shown, and the preview and
                // saved path are left unchanged.
                if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(LogSales_CommentActivity.this);
                    alertDialog.setMessage(getString(R.string.picture_can_t_be_saved_please_check_memory))
                            .setCancelable(false)
                            .setPositiveButton(getString(R.string.goto_ok),
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                        }
                                    });
                    AlertDialog alert = alertDialog.create();
                    alert.show();
                } else {
                    previewBitmap = null;
                    imagePath = data.getStringExtra("MESSAGE");

                    Log.d("imagePath11", String.valueOf(imagePath));

                    Uri selectedImageUri = imagePath != null ? Uri.parse(imagePath) : null;

                    Log.d("imagePath12", String.valueOf(selectedImageUri));

                    imagePreviewFrame.setVisibility(View.VISIBLE);

                    if (imagePath != null) {
                        ExifInterface exif = null;
                        int orientationInt;
                        try {
                            exif = new ExifInterface(imagePath);
                            // Orientation defaults to 1, the normal orientation. A read failure
                            // sets 0, so the image is used unrotated.
                            orientationInt = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
                        } catch (IOException e) {
                            e.printStackTrace();
                            orientationInt = 0;
                        }
                        int rotationAngle = 0;
                        if (orientationInt == ExifInterface.ORIENTATION_ROTATE_90)
                            rotationAngle = 90;

                        if (orientationInt == ExifInterface.ORIENTATION_ROTATE_180)
                            rotationAngle = 180;

                        if (orientationInt == ExifInterface.ORIENTATION_ROTATE_270)
                            rotationAngle = 270;

                        BitmapFactory.Options optionsaba = new BitmapFactory.Options();
                        // Bounds-only pass: reads outWidth and outHeight without allocating
                        // pixels, so the sample size can be chosen before the full decode.
                        optionsaba.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(imagePath, optionsaba);

                        int width = optionsaba.outWidth;
                        int height = optionsaba.outHeight;

                        //calculate subsamplesize required to scale the image to a given size
                        int maxHeight = 1024;
                        int maxWidth = 816;
                        if (height > 1600) {
                            maxHeight = 1632;
                            maxWidth = 1224;
                        }
                        // Must be reset before the real decode, otherwise decodeFile returns only
                        // bounds and no bitmap.
                        optionsaba.inJustDecodeBounds = false;
                        int inSampleSize = 1;

                        if (height > maxHeight || width > maxWidth) {

                            // Calculate ratios of height and width to requested width and height
                            final int heightRatio = Math.round((float) height
                                    / (float) maxHeight);
                            final int widthRatio = Math.round((float) width
                                    / (float) maxWidth);

                            // Choose the smallest ratio as inSampleSize value
                            inSampleSize = heightRatio < widthRatio ? heightRatio
                                    : widthRatio;
                        }

                        // grow the sample size until the decoded pixels fit within twice the requested size
                        final float totalPixels = width * height;
                        final float totalReqPixelsCap = maxWidth * maxHeight * 2;
                        while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
                            inSampleSize++;
                        }
                        optionsaba.inSampleSize = inSampleSize;

                        optionsaba.inPurgeable = true;

                        previewBitmap = BitmapFactory.decodeFile(imagePath, optionsaba);

                        if (rotationAngle != 0) {
                            Matrix m = new Matrix();
                            m.postRotate(rotationAngle);
                            // Rotation by 90 or 270 swaps the bitmap's width and height. The
                            // rotated copy replaces the shared preview.
                            previewBitmap = Bitmap.createBitmap(previewBitmap, 0, 0, previewBitmap.getWidth(),
                                    previewBitmap.getHeight(), m, true);
                        }

                        previewImage.setImageBitmap(previewBitmap);
                        try {
                            File outFile = createImageFile(false);

                            FileOutputStream out = new FileOutputStream(outFile);
                            previewBitmap.compress(Bitmap.CompressFormat.JPEG, 75, out);
                            out.close();
                            try {
                                // tempImagePath is recorded by createImageFile(true) before the
                                // camera opens. If it was never set, File throws and the catch
                                // lets the capture flow continue.
                                File tFile = new File(tempImagePath);
                                if (tFile.exists()) {
                                    tFile.delete();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else
                        System.out.println("6666 Output file is null");

                    DataStoreManager mPrefs = DataStoreManager.Companion.getInstance(this, "PreferencesBeatRoute");
                    AppController.setBeatRouteTwo(mPrefs.getString(PreferenceKeys.loggedInUserIdKey, ""));
                    AppController.beatRouteThree = mPrefs.getString(PreferenceKeys.userRoleKey, "");
                    AppController.setBeatRouteOne(mPrefs.getString(PreferenceKeys.accessTokenAltKey, ""));
                    if (mPrefs.getBoolean(PreferenceKeys.bitmap1PathKey, false)) {
                        previewBitmap = BitmapFactory.decodeFile(imagePath);
                    }
                }
            }
        } else if (requestCode == 1001) {
            // Both results dismiss the fetching-location dialog shown in the 103 flow, and only
            // RESULT_OK shows the toast. Any other result code leaves the dialog open.
            switch (resultCode) {
                case RESULT_OK:
                    progressDialog.dismiss();
                    Utils.getInstance().showShortToast(this,
                            getString(R.string.location_has_been_turned_on));
                    break;
                case RESULT_CANCELED:
                    progressDialog.dismiss();
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Utils.getInstance();
    }

    @Override
    public void onClick(View v) {

        if (v.equals(proceedButton)) {
            //check the status

            if ((preferenceStore.getBoolean(PreferenceKeys.tertiarySalesImageRequiredKey, false) && (savedImagePath == null))) {
                Utils.getInstance().showShortToast(this, getString(R.string.taking_picture_is_mandatory));
            } else {
                //gps check
                if (!proceedToSign) {
                    if (!Utils.getInstance().checkAutoTime(this)) {
                        return;
                    }
                    permissionRequester.requestPermissions(103);
                } else {
                    Calendar localCalendar = Calendar.getInstance();
                    long timeInMillis = localCalendar.getTimeInMillis();
                    // On the signature path the visit is recorded before moving on, and the log is
                    // built with empty coordinates.
                    DBManager.setTodayVisitedRetailerList(retailer.getId(), DBManager.getDateWithTime(timeInMillis), this);

                    SalesLog log = buildSalesLog("", "");
                    Intent intent = new Intent(LogSales_CommentActivity.this, LogSales_SignActivity.class);
                    // REORDER_TO_FRONT brings an existing sign screen forward instead of stacking
                    // another one.
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    intent.putExtra("ordertype", orderType);

                    intent.putExtra("salesLog", log);
                    if (getIntent() != null) {
                        // When an intent exists, this replaces the ordertype put above with the
                        // raw extra. That extra may be null where orderType fell back to "".
                        intent.putExtra("ordertype", getIntent().getStringExtra("ordertype"));
                        intent.putExtra("customername", (getIntent().getStringExtra("customername")));
                        intent.putExtra("CustomerNumber", (getIntent().getStringExtra("CustomerNumber")));
                        intent.putExtra("effectiveDate", getIntent().getStringExtra("effectiveDate"));
                        intent.putExtra("custom_attributes", (getIntent().getSerializableExtra("custom_attributes")));
                        intent.putExtra("retailer", (getIntent().getSerializableExtra("retailer")));
                        intent.putExtra("associate_retailer", (getIntent().getStringExtra("associate_retailer")));
                        intent.putExtra("associate_name", (getIntent().getSerializableExtra("associate_name")));
                        intent.putExtra("associate_address", (getIntent().getSerializableExtra("associate_address")));
                    }
                    if (getIntent() != null) {
                        intent.putExtra("ordertype", getIntent().getStringExtra("ordertype"));
                    }
                    startActivity(intent);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        preferenceStore = DataStoreManager.Companion.getInstance(this, "PreferencesBeatRoute");

        // This flag decides both the button label and which branch onClick takes.
        proceedToSign = (preferenceStore.getBoolean(PreferenceKeys.enableSignatureImageSalesLogKey, false));

        Utils.getInstance();
        showEffectiveDate = preferenceStore.getBoolean(PreferenceKeys.allowBackDateForSalesKey, false);

        //customer info allowed
        boolean isCustomerInfoEnabled = preferenceStore.getBoolean(PreferenceKeys.allowCustomerInfoForSalesKey, false);

        permissionRequester = new PermissionRequester(this);

        setContentView(R.layout.sales_log_comments);

        initToolBar(this, getString(R.string.title_log_sales_comment), null, 0, 0);

        if (savedImagePath != null) {
            savedImagePath = null;
        }

        if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("ordertype"))) {
            orderType = getIntent().getStringExtra("ordertype");
        } else {
            orderType = "";
        }

        verticalContainer = (LinearLayout) findViewById(com.gz.vitalwires.R.id.linearVertical);

        LayoutInflater layoutInflater =
                (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        // Inflated without a parent, so it is wrapped in a RelativeLayout below before being added
        // to the container.
        View view = layoutInflater.inflate(com.gz.vitalwires.R.layout.activity_image, null);
        imagePreviewFrame = (FrameLayout) view.findViewById(com.gz.vitalwires.R.id.fl_preview_image_custom);

        previewImage = (ImageView) view.findViewById(com.gz.vitalwires.R.id.iv_preview);
        previewImage.setImageBitmap(null);
        previewImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The viewer opens only for paths on device storage or in the app files folder,
                // and only if the file still exists.
                if (!TextUtils.isEmpty(imagePath) && (imagePath.contains("/storage") || imagePath.contains("com.gz.vitalwires/files")))
                {
                    File file = new File(imagePath);
                    if (file.exists()) {
                        Pair<View, String> pair = Pair.create((View) previewImage, getString(com.gz.vitalwires.R.string.list_to_detail));
                        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(LogSales_CommentActivity.this, pair);
                        startActivity(new Intent(LogSales_CommentActivity.this, PicViewActivity.class)
                                .putExtra("fileName", "")
                                .putExtra("source", "bitmapPath")
                                .putExtra("bitmapPath", file.getAbsolutePath()), options.toBundle());
                    }
                }
            }
        });
        ImageView imageView_Cross = (ImageView) view.findViewById(com.gz.vitalwires.R.id.iv_cross);
        imageView_Cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (imagePath != null) {
                        final File imgfile = new File(imagePath);
                        if (imgfile.exists()) {

                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(LogSales_CommentActivity.this);
                            alertDialog.setMessage(R.string.do_you_really_want_to_delete_this_picture).setCancelable(false)
                                    .setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                        }
                                    }).setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                                // Clearing savedImagePath makes the mandatory-image check fail
                                // again. imagePath keeps the deleted file's name.
                                public void onClick(DialogInterface dialog, int id) {
                                    try {
                                        imgfile.delete();
                                        imagePreviewFrame.setVisibility(View.GONE);
                                        savedImagePath = null;
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            alertDialog.create().show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // savedImagePath is always null here, so the shared static preview is dropped and the
        // frame hidden every time the screen is created.
        if (savedImagePath == null) {
            imagePreviewFrame.setVisibility(View.GONE);
            previewBitmap = null;
        }
        if (getIntent() != null)
            retailer = (Retailer) getIntent().getSerializableExtra("retailer");

        //get the activity instance
        activity = this;

        proceedButton = (Button) findViewById(R.id.relBottom);
        if (proceedToSign) {
            proceedButton.setText(getString(R.string.proceed));
        }


        //find elements
        remarkEditText = (EditText) findViewById(R.id.etRemark);



        //add click listeners
        proceedButton.setOnClickListener(this);


        //get the datasource
        dataSource = SQLiteDataSource.getInstance(new MySQLiteHelper(getApplicationContext()));

        RelativeLayout layout = new RelativeLayout(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.addView(view, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT));
        verticalContainer.addView(layout, params);


        // Registered here and unregistered in onDestroy; the two calls must stay paired.
        broadcastManager = LocalBroadcastManager.getInstance(getApplicationContext());
        liveDistanceReceiver = new LogSalesLiveDistanceReceiver(LogSales_CommentActivity.this);

        IntentFilter actionFilter = AppHelpers2.intentFilterFor("liveStrDis");
        broadcastManager.registerReceiver(liveDistanceReceiver, actionFilter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.camerabutton, menu);

        cameraMenuItem = menu.findItem(R.id.button_camera);
        distanceMenuItem = menu.findItem(R.id.tvStrDistance);
        distanceTextView = (TextView) distanceMenuItem.getActionView().findViewById(R.id.tv_distanceTool);
        // Re-shows a preview decoded earlier. A recycled bitmap is skipped because an ImageView
        // cannot draw it.
        if (previewBitmap != null && !previewBitmap.isRecycled()) {
            imagePreviewFrame.setVisibility(View.VISIBLE);
            previewImage.setImageBitmap(previewBitmap);
        }
        cameraMenuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                permissionRequester.requestPermissions(116);

                // Returning false leaves the click unconsumed.
                return false;
            }
        }).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);


        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        broadcastManager.unregisterReceiver(liveDistanceReceiver);
    }


    @Override
    public void onPermissionDenied(int requestCode) {

        PermissionHelper.getInstance().handlePermissionDenied(this, requestCode);
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        // Shows an indeterminate dialog that cannot be cancelled. It is passed to the observer and
        // dismissed by the 1001 result. retailer must come from the launch intent, or this throws.
        if (requestCode == 103) {
            progressDialog = ProgressDialog.show(this,
                    null,
                    getString(R.string.text_dialog_fetching_location, DBManager.TIMEOUT), true, false);
            LocationProviderAlgorithm locationProviderAlgorithm = new LocationProviderAlgorithm(
                    this,
                    retailer.getLatitude(),
                    retailer.getLongitude(),
                    retailer.getId());
            locationProviderAlgorithm.getAccurateLocation().observe(this, new LogSalesLocationObserver(this, locationProviderAlgorithm, progressDialog));
            Thread thread2 = new Thread(new LogSalesCommentLocationRunnable(this, locationProviderAlgorithm));
            thread2.start();
        } else if (requestCode == 116) {
            try{
            // The preview is cleared and state stored before the camera opens. An IOException from
            // file creation only logs and skips the camera. Any other failure shows the camera
            // toast.
            previewBitmap = null;
            saveImageState();
            try {
                File imageFile = createImageFile(true);
                boolean front = false;
                Utils.getInstance().openCamera(this, 2001, front);
            } catch (IOException e) {
                e.printStackTrace();
            }} catch (Exception ex) {
                Utils.getInstance().showShortToast(this, getString(com.gz.vitalwires.R.string.camera_issue));
            }

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }


    /**
     * isSaving blocks repeated saves. It stays true after a successful save and is reset only on
     * failure, so a retry is possible. UI work is posted with runOnUiThread, which lets this be
     * called from a background thread. The dialog is dismissed right after posting, possibly
     * before the posted work runs.
     */
    public void saveSalesLog(String latitude, String longitude, String accuracy, ProgressDialog progressDialog) {
        if (!isSaving) {
            isSaving = true;
            final SalesLog buildSalesLog = buildSalesLog(latitude, longitude);
            progressDialog.setMessage(getString(R.string.saving_sales));
            buildSalesLog.setLocationAccuracy(accuracy);
            salesLogCreated = dataSource.createSalesLog(this, buildSalesLog);
            // The last action retailer is recorded only when the save succeeded and the visit
            // status is 1.
            if (salesLogCreated && retailer.getVisitStatus() == 1) {
                RefreshFlags.retailerVisited = true;
                DataStoreManager mPrefs = DataStoreManager.Companion.getInstance(this, "PreferencesBeatRoute");
                mPrefs.putString(PreferenceKeys.lastActionRetailerKey, buildSalesLog.getRetailerId());
            }
            this.runOnUiThread(new Runnable() {
                public void run() {
                    String orderType = "";
                    if (LogSales_CommentActivity.this.salesLogCreated) {
                        Utils.getInstance().updateActivityStatus(retailer.id);
                        RefreshFlags.activityLogged = true;
                        // Offline saves start no sync here.
                        if (DBManager.isNetworkConnected(LogSales_CommentActivity.this)) {
                            startSyncServiceToSyncAdhocTask("single_activity", buildSalesLog, 4);
                        }
                        // Role "1" returns to the menu, and roles "2", "4" and "5" go to the
                        // schedule or retailer screen. Any other role stays here with isSaving
                        // still true.
                        if (AppController.getBeatRouteThree().equals("1")) {
                            // clear the order cart
                            OrderCart.clearAll();
                            openMenuActivity(activity);
                        } else if (AppController.getBeatRouteThree().equals("2") || AppController.getBeatRouteThree().equals("4") || AppController.getBeatRouteThree().equals("5")) {
                            // clear the order cart
                            OrderCart.clearAll();
                            long timeInMillis = Calendar.getInstance().getTimeInMillis();
                            DBManager.setTodayVisitedRetailerList(retailer.getId(), DBManager.getDateWithTime(timeInMillis), LogSales_CommentActivity.this);
                            if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("ordertype")))
                                orderType = getIntent().getStringExtra("ordertype");
                            // An order type of "sch", in any case, returns to the schedule detail.
                            // Everything else goes to the retailer view.
                            if (orderType != null && orderType.equalsIgnoreCase("sch")) {
                                openMyScheduleDetailActivity(activity);
                            } else
                                openRetailerViewActivity(activity);
                        }
                    } else {
                        // The order cart is cleared whether or not the save succeeded.
                        Toast.makeText(activity, R.string.error_saving_try_again, Toast.LENGTH_SHORT).show();
                        isSaving = false;
                        // clear the order cart
                        OrderCart.clearAll();
                        if (AppController.getBeatRouteThree().equals("1")) {

                            openMenuActivity(activity);
                        } else if (AppController.getBeatRouteThree().equals("2") || AppController.getBeatRouteThree().equals("4") || AppController.getBeatRouteThree().equals("5")) {


                            if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("ordertype")))
                                orderType = getIntent().getStringExtra("ordertype");
                            if (orderType != null && orderType.equalsIgnoreCase("sch")) {
                                openMyScheduleDetailActivity(activity);
                            } else
                                openRetailerViewActivity(activity);
                        }

                    }
                }
            });
            progressDialog.dismiss();
        }
    }
    public SalesLog buildSalesLog(String latitude, String longitude) {
        SalesLog salesLog;
        ArrayList<ProductLineItem> lineItems = OrderCart.getLineItems();
        String beatRouteOne = AppController.getBeatRouteOne();
        // The id is the user value followed by the current millis, so two logs built in the same
        // millisecond share an id.
        SalesLog salesLog2 = new SalesLog(beatRouteOne + System.currentTimeMillis());
        // Role "1" takes the retailer from preferences. retailer must still be non-null for the
        // subtype set below.
        if (AppController.getBeatRouteThree().equals("1")) {
            salesLog2.setRetailerName(preferenceStore.getString(PreferenceKeys.retailerNameKey, "").toString());
            salesLog2.setRetailerId(preferenceStore.getString(PreferenceKeys.retailerIdKey, "").toString());
        } else {
            salesLog2.setRetailerName(retailer.getName());
            salesLog2.setBeatplanID(retailer.getBeatplanid());
            salesLog2.setRetailerId(retailer.getId());
        }
        if (getIntent() != null) {
            salesLog2.setComment2(getIntent().getStringExtra("customername"));
            salesLog2.setComment3(getIntent().getStringExtra("CustomerNumber"));
            salesLog2.setCustom_attributes((List) getIntent().getSerializableExtra("custom_attributes"));
            salesLog2.setAssociate_retailer(getIntent().getStringExtra("associate_retailer"));
            salesLog2.setAssociate_name(getIntent().getStringExtra("associate_name"));
            salesLog2.setAssociate_address(getIntent().getStringExtra("associate_address"));
        }
        if (showEffectiveDate && getIntent() != null) {
            salesLog2.setEffectiveDate(getIntent().getStringExtra("effectiveDate"));
        }
        String remarks = remarkEditText.getText().toString();
        // Remarks over 150 characters are not stored. A toast is shown and the log is still built
        // without them. Exactly 150 characters are accepted.
        if (remarks.length() > 150) {
            Utils.getInstance().showShortToast(this, getString(R.string.max_150_characters_are_allowed_in_remark));
        } else {
            salesLog2.setRemarks(remarks);
        }
        salesLog2.setLongitude(longitude);
        salesLog2.setLatitude(latitude);
        salesLog2.setImagepath(savedImagePath);
        Iterator<ProductLineItem> it = lineItems.iterator();
        while (it.hasNext()) {
            ProductLineItem next = it.next();
            // The quantity is multiplied by the conversion rate on a copy of the item returned by
            // OrderCart, so 3 units at a rate of "12" are recorded as 36 and the cart keeps 3 for a
            // later build. A rate that is not numeric makes Double.parseDouble throw
            // NumberFormatException.
            if (!TextUtils.isEmpty(next.getProduct().getSelectConversionRate())) {
                double parseDouble = Double.parseDouble(next.getProduct().getSelectConversionRate());
                salesLog = salesLog2;
                try {
                    next = (ProductLineItem) next.clone();
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
                next.setQuantity(next.getQuantity() * parseDouble);
            } else {
                salesLog = salesLog2;
            }

            salesLog.addProduct(next);

            salesLog2 = salesLog;
        }
        SalesLog salesLog3 = salesLog2;
        salesLog3.setCustom_attributes(getIntent() != null ? (List) getIntent().getSerializableExtra("custom_attributes") : new ArrayList());
        salesLog3.setRetailer_subtype(retailer.getRetailer_subtype());
        // This runs after the showEffectiveDate check, so whenever an intent exists the
        // effectiveDate extra is stored even when back-dating is off, and it replaces any value
        // set above.
        salesLog3.setEffectiveDate(getIntent() != null ? getIntent().getStringExtra("effectiveDate") : "");
        return salesLog3;
    }
}
