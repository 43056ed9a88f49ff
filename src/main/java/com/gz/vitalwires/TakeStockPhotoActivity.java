package com.gz.vitalwires;

import unnamed.AppHelpers2;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.sqlite.MySQLiteHelper;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import com.gz.vitalwires.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import unnamed.DateHelpers;
import unnamed.LocationFinder;
import unnamed.SharedAdapters;
import unnamed.PermissionHelper;
import unnamed.PermissionRequester;
import unnamed.PreferenceKeys;
import unnamed.TextHelpers;

/**
 * Screen for taking a stock photo of one retailer. It opens the camera as soon as it is created.
 * On save it fetches a location and stores the retailer with the photo path and the coordinates.
 */
public class TakeStockPhotoActivity extends BaseActivity2 {

    ProgressDialog progressDialog;
    private Retailer retailer;
    private TextView addressView, orderTypeView;
    private String orderType;
    private RelativeLayout imageLayout;
    private Button saveButton;
    private File tempFile;
    private PermissionRequester permissionHelper;
    private ImageView stockPhotoView, cameraButton;
    LocationFinder locationFetcher;
    boolean pendingFlag = false;
    String imagePath = "";
    private static String tempImagePath;
    private boolean saving;
    /**
     * Static, so the preview outlives a recreated activity; onResume shows it again and
     * onBackPressed recycles it.
     */
    private static Bitmap previewBitmap;

    public static boolean locationReady;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.take_stock_photo);
        initToolBar(this, AppController.getInstance().getRetailerLabel() + " " + getString(R.string.title_take_dist_photo), null, 0, 0);

        permissionHelper = new PermissionRequester(this);
        // Reset on every launch because the static value would otherwise carry over from an
        // earlier instance.
        locationReady = false;

        addressView = findViewById(R.id.txtViewForAddress);
        orderTypeView = findViewById(R.id.txtViewForOrderType);

        saveButton = findViewById(R.id.btnSave);
        cameraButton = findViewById(R.id.btnCamera);

        TypedValue outValue = new TypedValue();
        getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
        cameraButton.setBackgroundResource(outValue.resourceId);


        saveButton.setOnClickListener(this);
        cameraButton.setOnClickListener(this);

        stockPhotoView = findViewById(R.id.imgViewForStockPhoto);
        stockPhotoView.setOnClickListener(this);

        imageLayout = findViewById(R.id.relativeLayoutForImage);

        imageLayout.setVisibility(View.GONE);

        if (getIntent().getExtras() != null) {
            retailer = (Retailer) getIntent().getExtras().getSerializable("retailer");
            orderType = getIntent().getExtras().getString("order_type");
        }

        // The order type row shows only when an order type was passed and the order type setting
        // is "2".
        if (orderType == null || orderType.equals("") || orderType.length() == 0 || !AppController.getOrderTypeSetting().equals("2")) {
            orderTypeView.setVisibility(View.GONE);
        }

        if (retailer != null && retailer.getName() != null) {
            if (retailer.getStreet() != null) {
                addressView.setText(Html.fromHtml("<b><font color=\"#404040\">" + retailer.getName() + ", " + "</font></b>" + "<i><font color=\"#666666\">" + retailer.getStreet() + "</font></i>"));
            } else
                addressView.setText(Html.fromHtml("<b><font color=\"#404040\">" + retailer.getName()));
        }

        startCamera();

    }

    /**
     * Builds the path of a timestamped image file but does not create the file. With saveTemp set,
     * the path is also kept in the static tempImagePath so it can be deleted later.
     */
    private File createImageFile(String suffix, boolean saveTemp) throws IOException {

        File storageDir = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/.beatroute/images");

        if (!storageDir.exists()) {
            // mkdir creates only one level, so the parent ".beatroute" folder must exist before
            // "images".
            File sd1 = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/.beatroute");
            if (!sd1.exists()) {
                sd1.mkdir();
            }
            storageDir.mkdir();
        }

        storageDir.isDirectory();
        String imageFileName = DateHelpers.formatNow(new SimpleDateFormat(SharedAdapters.appendTimestamp(AppHelpers2.newBuilderFrom("yyyyMMdd_")), Locale.US));

        imageFileName = AppController.getImagePrefix() + "_" + imageFileName;

        File image = new File(storageDir, TextHelpers.concat(imageFileName, suffix));

        String imagePath = image.getAbsolutePath();

        if (saveTemp) tempImagePath = imagePath;


        return image;
    }

    /**
     * The camera opens only if a temp file path could be built. Request code 2001 must match the
     * branch in onActivityResult.
     */
    private void startCamera() {
        try {
            tempFile = createImageFile(".tmp", true);
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {

            if (tempFile != null) {
                Utils.getInstance().openCamera(this, 2001, false);
            }

        } catch (Exception e) {
            Utils.getInstance().showShortToast(this, getString(R.string.camera_issue));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results under the permission codes rerun the same request, so onPermissionGranted can
        // resume the camera (116) or the save (108).
        if (requestCode == 116) {
            permissionHelper.requestPermissions(116);

        } else if (requestCode == 108) {
            permissionHelper.requestPermissions(108);

        } else if (requestCode == 9999) {
            locationFetcher.handleSettingsResult(requestCode);
        } else if (requestCode == 2001 && data != null) {

            // Without mounted external storage the photo is not processed; the dialog only
            // informs.
            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(getString(R.string.picture_can_t_be_saved_please_check_memory))
                        .setCancelable(false)
                        .setPositiveButton(getString(R.string.goto_ok), new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {
                            }
                        });
                AlertDialog alert = builder.create();
                alert.show();
            } else {
                previewBitmap = null;
                // The camera screen returns the file path in the "MESSAGE" extra.
                imagePath = (String) data.getExtras().get("MESSAGE");
                Log.d("imagePath11", imagePath);
                Log.d("imagePath12", String.valueOf(Uri.parse(imagePath)));
                imageLayout.setVisibility(View.VISIBLE);


                if (tempFile != null) {
                    // If the EXIF data can't be read, orientation stays 0 and the image is not
                    // rotated.
                    int orientation = 0;
                    try {
                        ExifInterface exif = new ExifInterface(imagePath);
                        orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    int rotate = 0;
                    if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                        rotate = 270;
                    }

                    if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                        rotate = 90;
                    }

                    if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                        rotate = 180;
                    }

                    BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                    // A bounds-only decode reads the width and height without allocating pixels.
                    bmOptions.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(imagePath, bmOptions);

                    int photoW = bmOptions.outWidth;
                    int photoH = bmOptions.outHeight;

                    // Determine how much to scale down the image
                    int scaleFactor = Math.min(photoW / 240, photoH / 320);
                    // Decode the image file into a Bitmap sized to fill the view
                    bmOptions.inJustDecodeBounds = false;
                    bmOptions.inSampleSize = scaleFactor;
                    bmOptions.inPurgeable = true;

                    try {


                        previewBitmap = BitmapFactory.decodeFile(imagePath, bmOptions);

                        if (rotate != 0) {
                            Matrix matrix = new Matrix();
                            matrix.postRotate(rotate);
                            // Rotating after downsampling keeps the rotated copy small.
                            previewBitmap = Bitmap.createBitmap(previewBitmap, 0, 0, previewBitmap.getWidth(), previewBitmap.getHeight(), matrix, true);
                        }

                        if (previewBitmap != null) {
                            previewBitmap = Utils.getInstance().scaleBitmap(previewBitmap, 400);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    stockPhotoView.setImageBitmap(previewBitmap);

                    try {
                        //Save the scaled bitmap in storage
                        String filePath = imagePath;
                        // This overwrites the camera's file with the downscaled JPEG at quality
                        // 90, so the stored photo is the reduced one. A null preview throws here
                        // and shows the toast.
                        FileOutputStream out = new FileOutputStream(filePath);
                        previewBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                        out.close();

                        try {
                            // The .tmp path was only named, never written, so it may not exist.
                            File fdelete = new File(tempImagePath);
                            if (fdelete.exists()) {
                                fdelete.delete();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Utils.getInstance().showShortToast(this, getString(R.string.camera_is_not_able_to_capture_picture));
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        Utils.getInstance().showShortToast(this, getString(R.string.camera_is_not_able_to_capture_picture));
                    }
                }

                // This flag is set when a retake starts while a preview exists. The preview is
                // then decoded again from the file just written.
                if (DataStoreManager.Companion.getManager(this, "PreferencesBeatRoute").getBoolean(PreferenceKeys.takeStockPhotoPathKey, false)) {
                    getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath();
                    Bitmap b = BitmapFactory.decodeFile(imagePath);
                    previewBitmap = b;
                    stockPhotoView.setImageBitmap(b);

                }

            }
        } else if (requestCode == 1001) {
            if (requestCode == 1001) {

                // Either outcome of the location settings screen closes the progress dialog shown
                // during save.
                switch (resultCode) {
                    case RESULT_OK:
                        progressDialog.dismiss();
                        Utils.getInstance().showShortToast(this, getString(R.string.location_has_been_turned_on));
                        break;
                    case RESULT_CANCELED:
                        progressDialog.dismiss();
                        break;
                    default:
                        break;
                }
            }

        } else {
            // Any other result closes the screen, including a camera result with no data, such as
            // a cancelled capture.
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Recycling the static bitmap stops it from showing on the next launch.
        if (previewBitmap != null) {
            if (!previewBitmap.isRecycled()) {
                previewBitmap.recycle();
                previewBitmap = null;
            }
        }

        super.onBackPressed();
        Utils.getInstance().slideLeft(this);
    }

    @Override
    public void onClick(View view) {
        if (view.equals(cameraButton)) {
            DataStoreManager mDataStoreManager = DataStoreManager.Companion.getManager(this, "PreferencesBeatRoute");

            // Marks the next capture as a retake, which onActivityResult checks.
            if (previewBitmap != null)
                mDataStoreManager.putBoolean(PreferenceKeys.takeStockPhotoPathKey, true);

            permissionHelper.requestPermissions(116);
        }

        if (view.equals(stockPhotoView)) {
            try {
                // The viewer opens only for local paths that still exist on disk.
                if (!TextUtils.isEmpty(imagePath) && (imagePath.contains("/storage") || imagePath.contains("com.gz.vitalwires/files"))) {

                    File file = new File(imagePath);
                    if (file.exists()) {
                        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, Pair.create(stockPhotoView, getString(R.string.list_to_detail)));
                        startActivity(new Intent(this, PicViewActivity.class).putExtra("fileName", "").putExtra("source", "bitmapPath").putExtra("bitmapPath", file.getAbsolutePath()), options.toBundle());
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (view.equals(saveButton)) {
            permissionHelper.requestPermissions(108);
        }
    }

    @Override
    public void onPermissionDenied(int requestCode) {
        PermissionHelper.getInstance().handlePermissionDenied(this, requestCode);
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        if (requestCode == 116) {
            startCamera();
        } else if (requestCode == 108) {
            // The save stops when the automatic time check fails.
            if (!Utils.getInstance().checkAutoTime(this))
                return;

            if (previewBitmap != null) {
                retailer.setImagepath("file:/" + imagePath);
            } else retailer.setImagepath("");

            // The location fetch and the database save run only when a photo was taken. Without a
            // photo, pressing save only clears the image path.
            if (previewBitmap != null)

            {
                progressDialog = ProgressDialog
                        .show(this,
                                null,
                                getString(
                                        R.string.text_dialog_fetching_location,
                                        DBManager.TIMEOUT), true, false);

                locationFetcher = new StockPhotoCallback(this, this);
                locationFetcher.startLocationDetection();
            }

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
        if (previewBitmap != null) {
            if (!previewBitmap.isRecycled()) {
                stockPhotoView.setImageBitmap(previewBitmap);
                stockPhotoView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * This is static and receives the activity explicitly. The saving flag blocks repeated saves.
     * It is cleared when createRetailer returns a non-positive id or the save throws, which allows a retry.
     */
    static void saveRetailerWithLocation(TakeStockPhotoActivity activity, String latitude, String longitude, String accuracy) {

        if (activity.saving) return;
        activity.saving = true;

        Retailer retailer = activity.retailer;
        retailer.setLatitude(latitude);
        retailer.setLongitude(longitude);
        retailer.setLocationAccuracy(accuracy);

        Calendar.getInstance();

        try {
            SQLiteDataSource mDatasource = SQLiteDataSource.getInstance(new MySQLiteHelper(activity.getApplicationContext()));
            long RetailerId = mDatasource.createRetailer(activity, retailer);

            // The dialog is dismissed before the toast and finish, on both success and failure.
            if (activity.progressDialog != null) {
                activity.progressDialog.dismiss();
            }

            // A positive row id means the retailer was stored. Sync starts only when a network is
            // connected.
            if (RetailerId > 0) {
                Utils.getInstance().showShortToast(activity, activity.getString(R.string.info_updated));
                activity.finish();
                if (DBManager.isNetworkConnected(activity.getApplicationContext())) {
                    activity.startSyncServiceToSyncAdhocTask("single_activity", retailer, 11);
                }
            } else {
                Utils.getInstance().showShortToast(activity, activity.getString(R.string.error_saving_retailer, AppController.getInstance().getRetailerLabel()));
                activity.saving = false;
            }
        } catch (Exception ex) {
            if (activity.progressDialog != null) {
                activity.progressDialog.dismiss();
            }
            activity.saving = false;
            Utils.getInstance().showShortToast(activity, ex.getMessage());
        }
    }
}
