package com.gz.vitalwires;

import android.app.Activity;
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

import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.distributor.Distributor;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Objects;

import unnamed.AppHelpers2;
import unnamed.ListItemCallback;
import unnamed.LocationFinder;
import unnamed.PermissionHelper;
import unnamed.PermissionRequester;
import unnamed.BundleFactory;
import unnamed.PreferenceKeys;
import unnamed.SharedAdapters;
import unnamed.SharedFunctions;
import unnamed.TextHelpers;

/**
 * Takes a distributor photo, then on save fetches a location and submits both. The camera opens as
 * soon as the screen is created.
 */
public class TakeDistPhotoActivity extends PermissionGateActivity implements ListItemCallback {
    boolean statusReceived;
    String message;
    ProgressDialog progressDialog;
    Distributor distributor;
    LocationFinder locationFetcher;
    boolean imageReady = false;
    /**
     * Static, so the bitmap outlives this instance. onBackPressed recycles it and onResume shows
     * it again only while it is not recycled.
     */
    static Bitmap photo;

    private ImageView photoView;
    public static boolean photoPending;
    /**
     * Called with the fetched coordinates and accuracy; submission runs on a new thread so the UI
     * thread is not blocked.
     */
    static void updateLocation(TakeDistPhotoActivity takeDistPhotoActivity, String latitude, String longitude, String accuracy) {
        takeDistPhotoActivity.distributor.setLatitude(latitude);
        takeDistPhotoActivity.distributor.setLongitude(longitude);
        takeDistPhotoActivity.distributor.setLocationAccuracy(accuracy);
        Calendar.getInstance();
        new Thread(new SubmitDistPhotoTask(takeDistPhotoActivity)).start();
    }
    private ImageView cameraButton;
    private Button saveButton;
    private TextView addressView;
    private RelativeLayout imageLayout;

      private static  String pendingImagePath;
        private File photoFile;
        String cameraImagePath = "";
        private PermissionRequester permissionHelper;

    @Override
    public void sendMessage(String msg) {
        message = msg;
    }

    /**
     * Posts to the UI thread so the follow-up runnable can touch views whatever thread called
     * this.
     */
    @Override
    public void sendStatus(boolean status) {
        statusReceived = status;
        runOnUiThread(new DistributorPhotoSaveRunnable(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Objects.requireNonNull(Utils.getInstance());
        setContentView(R.layout.take_stock_photo);
        initToolBar(this, AppController.getInstance().getDistributorLabel() + " " + getString(R.string.title_take_dist_photo), null, 0, 0);
        permissionHelper=new PermissionRequester(this);
        DBManager.setCurrentActivity(this);
        photoPending = false;
        addressView = (TextView) findViewById(R.id.txtViewForAddress);
        TextView textView = (TextView) findViewById(R.id.txtViewForOrderType);
        saveButton = (Button) findViewById(R.id.btnSave);
        cameraButton = (ImageView) findViewById(R.id.btnCamera);
        TypedValue outValue = new TypedValue();
        this.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
        cameraButton.setBackgroundResource(outValue.resourceId);
        saveButton.setOnClickListener(this);
        cameraButton.setOnClickListener(this);
        photoView = (ImageView) findViewById(R.id.imgViewForStockPhoto);
        photoView.setOnClickListener(this);
        imageLayout=(RelativeLayout)findViewById(R.id.relativeLayoutForImage);
        imageLayout.setVisibility(View.GONE);
        // Reads the distributor serialized under "distributor"; without it, the address stays
        // empty.
        if (this.getIntent().getExtras() != null) {
            distributor = (Distributor) this.getIntent().getExtras().getSerializable("distributor");
        }
        if (distributor != null && distributor.getName() != null) {
            if (distributor.getStreet() != null)
                addressView.setText(Html.fromHtml("<b><font color=\"#404040\">" + distributor.getName() + ", </font></b>" + "<i><font color=\"#666666\">" + distributor.getStreet() + "</font></i>"));
            else
                addressView.setText(Html.fromHtml("<b><font color=\"#404040\">" + distributor.getName()));
        }
        openCamera();
    }

    @Override
    public void onBackPressed() {
        imageReady = false;
        if (photo != null && !photo.isRecycled()) {
            photo.recycle();
            photo = null;
        }
        super.onBackPressed();

        Objects.requireNonNull(Utils.getInstance());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 103 and 116 re-request their permissions, and 2001 is the camera request passed to
        // openCamera.
        if (requestCode == 103) {
            permissionHelper.requestPermissions(103);
        }else if(requestCode == 116){
            permissionHelper.requestPermissions(116);
        }else if (requestCode == 9999) {
            locationFetcher.handleSettingsResult(requestCode);
        } else if (requestCode == 2001 && data != null) {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                photo = null;
                cameraImagePath=(String)data.getExtras().get("MESSAGE");
                Log.d("imagePath11", cameraImagePath);

                Uri imageUri = Uri.parse(cameraImagePath);
                Log.d("imagePath12", String.valueOf(imageUri));

                photo = null;
                imageLayout.setVisibility(View.VISIBLE);
                // Decoding only happens after openCamera has created photoFile; otherwise only the
                // stored-path branch below can supply a photo.
                if(photoFile!=null){
                    int orientation = 0;
                    ExifInterface exifInterface = null;
                    try {
                        exifInterface = new ExifInterface(cameraImagePath);
                        orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Maps EXIF orientation to degrees; any other tag, mirrored ones included,
                    // leaves the image unrotated.
                    int nRotation = 0;
                    if (orientation == ExifInterface.ORIENTATION_ROTATE_90)
                        nRotation = 90;

                    if (orientation == ExifInterface.ORIENTATION_ROTATE_270)
                        nRotation = 270;

                    if (orientation == ExifInterface.ORIENTATION_ROTATE_180)
                        nRotation = 180;

                    // First pass reads only the dimensions, so the full image is never loaded into
                    // memory.
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;

                    BitmapFactory.decodeFile(cameraImagePath,options);
                    int scaleW = options.outWidth / 240;
                    int scaleH = options.outHeight / 320;

                    // Uses the smaller ratio so neither side drops below the 240x320 target. For
                    // example, 3000x4000 gives 12 and 12, so 12. A source narrower than 240 gives
                    // 0, which BitmapFactory treats as no subsampling.
                    int scaleBy = Math.min(scaleW, scaleH);

                    options.inJustDecodeBounds = false;
                    options.inSampleSize = scaleBy;
                    options.inPurgeable = true;

                    photo = BitmapFactory.decodeFile(cameraImagePath,options);

                    if (nRotation != 0) {
                        Matrix matrix = new Matrix();
                        matrix.postRotate(nRotation);
                        photo = Bitmap.createBitmap(photo, 0, 0, photo.getWidth(), photo.getHeight(), matrix, true);
                    }
                    // Rotation comes before the final scale to 400 so the limit applies to the
                    // upright image.
                    photo = Utils.getInstance().scaleBitmap(photo, 400);
                    photoView.setImageBitmap(photo);
                    try {
                        // Overwrites the camera file with the smaller JPEG at quality 75, then
                        // removes the placeholder path chosen by createImageFile.
                        FileOutputStream out = new FileOutputStream(cameraImagePath);
                        photo.compress(Bitmap.CompressFormat.JPEG, 75, out);
                        out.close();
                        try {
                            File file = new File(pendingImagePath);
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
                DataStoreManager sharedPreference=DataStoreManager.Companion.getInstance(this,"PreferencesBeatRoute");
                if(!BundleFactory.valueEquals(sharedPreference, PreferenceKeys.takeDistPhotoPathKey,"")){
                    if(sharedPreference.getBoolean(PreferenceKeys.takeDistPhotoPathKey,false)){
                        photo = BitmapFactory.decodeFile(this.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath()+"/.beatroute/images/distributor.jpg");
                        photoView.setImageBitmap(photo);
                    }
                }
            } else {
                AlertDialog alertDialog;
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(getString(R.string.picture_can_t_be_saved_please_check_memory))
                        .setCancelable(false)
                        .setPositiveButton(getString(R.string.goto_ok), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        });
                alertDialog = builder.create();
                alertDialog.show();
            }
        }else if(requestCode == 1001){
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
        }else{
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.equals(cameraButton)) {
            photo = null;
            DataStoreManager sharedPreference=DataStoreManager.Companion.getInstance(this,"PreferencesBeatRoute");
            if(photo!=null){
                sharedPreference.putBoolean(PreferenceKeys.takeDistPhotoPathKey,true);
            }
            // 116 leads to openCamera in onPermissionGranted once permission is granted.
            permissionHelper.requestPermissions(116);
        }
        if (v.equals(photoView)) {
            try {
                // Only paths under storage or the app's files directory are opened in the
                // full-screen viewer, and only if the file still exists.
                if (!TextUtils.isEmpty(cameraImagePath) && (cameraImagePath.contains("/storage")||cameraImagePath.contains("com.gz.vitalwires/files"))) {
                    File pictureFile = new File(cameraImagePath);

                    if (pictureFile.exists()) {
                        // adding a shared element of image
                        ActivityOptionsCompat options =
                                ActivityOptionsCompat.makeSceneTransitionAnimation(this,
                                        Pair.create((View) photoView,
                                                getString(R.string.list_to_detail)));

                        startActivity(new Intent(this, PicViewActivity.class)
                                        .putExtra("fileName","")
                                        .putExtra("source", "bitmapPath")
                                        .putExtra("bitmapPath", pictureFile.getAbsolutePath()),
                                options.toBundle());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (v.equals(saveButton)) {
            // 103 leads to the network check and location fetch in onPermissionGranted.
            permissionHelper.requestPermissions(103);
        }
    }
    /**
     * If the file cannot be created, the camera is not launched; a launch failure shows a toast
     * instead of throwing.
     */
    private void openCamera(){
        try {
            photoFile = createImageFile(".tmp",true);
        } catch (IOException e) {
            e.printStackTrace();
        }
        try{
            if(photoFile!=null) {

                Utils.getInstance().openCamera(this,2001,false);
            }
        }catch (Exception ignored) {
            Utils.getInstance().showShortToast(this,getString(R.string.camera_issue));
        }
    }

    /**
     * Builds the name from the f() value, an underscore and a timestamp, with prefix appended as
     * the suffix, e.g. ending ".tmp". The file itself is not created here.
     */
    private File createImageFile(String prefix,boolean setPendingImage) throws IOException {
        // Create an image file name
        File mediaStorageDir = new File(this.getExternalFilesDir(Environment.DIRECTORY_PICTURES)+ "/.beatroute/images");
        // The parent is created first because mkdir makes only one directory level.
        if (!mediaStorageDir.exists()) {
            File mediaStorage= new File(this.getExternalFilesDir(Environment.DIRECTORY_PICTURES)+ "/.beatroute");
            if(!mediaStorage.exists()){
                mediaStorage.mkdir();
            }
            mediaStorageDir.mkdir();
        }
        if (mediaStorageDir.isDirectory()) {
        }
        String timeStamp = SharedFunctions.formatNow(new SimpleDateFormat(SharedAdapters.appendTimestamp(AppHelpers2.newBuilderFrom("yyyyMMdd_")), Locale.US))
        ;
        String uuid = AppController.f();
        String imageName = uuid + "_" + timeStamp;
        File image = new File(mediaStorageDir,TextHelpers.concat(imageName,prefix) );
        String imagePath = image.getAbsolutePath();
        if(setPendingImage)
        pendingImagePath= imagePath;
        return image;
    }

    @Override
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
        PermissionHelper.getInstance().onRequestPermissionsResult(this, i, strArr, iArr);
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        // Network is required to save. Without a photo the image URL is cleared and no location
        // fetch or submission starts.
        if (requestCode == 116) {
            openCamera();
        } else if (requestCode == 103) {

            if (DBManager.isNetworkConnected(this)) {
                if (photo != null)
                    distributor.setImage_url("file://" + cameraImagePath);
                else
                    distributor.setImage_url("");

                if (photo != null) {
                    progressDialog = ProgressDialog.show(this, null, getString(R.string.text_dialog_fetching_location, DBManager.TIMEOUT), true, false);
                    locationFetcher = new DistPhotoCallback(this, this);
                    locationFetcher.startLocationDetection();
                }
            } else {
                Utils.getInstance().showShortToast(getApplicationContext(), getString(R.string.please_check_your_internet_connection));
            }
        }
    }

    @Override
    public void onPermissionDenied(int requestCode) {
        PermissionHelper.getInstance().handlePermissionDenied(this, requestCode);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (photo != null && !photo.isRecycled()) {
            photoView.setImageBitmap(photo);
            photoView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Clears the shared reference only while it still holds this activity type, so another
        // screen registered later is not unset.
        Activity activity = DBManager.getCurrentActivity();
        if (activity instanceof TakeDistPhotoActivity) {
            DBManager.setCurrentActivity(null);
        }
    }
}
