package com.gz.vitalwires;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;

import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.sqlite.MySQLiteHelper;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import com.gz.vitalwires.utils.FaceOverlayView;
import com.gz.vitalwires.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import kotlin.Pair;

import com.gz.vitalwires.BaseActivity2;
import unnamed.DrawerMenuItem;
import unnamed.GsonHelper;
import unnamed.PermissionHelper;
import unnamed.PermissionRequester;
import unnamed.PreferenceKeys;
import unnamed.RefreshFlags;

/**
 * Captures a selfie for the retailer stored in preferences and saves it as an attendance record.
 * It is a check-in by default and a check-out when the intent has a "type" extra. capturedBitmap
 * is static, so it outlives this instance; it is recycled and nulled after a successful save, on
 * delete and on back.
 */
public class MarkAttendance extends BaseActivity2 {

    TextView addressView;
    String imagePath = "";
    private SQLiteDataSource dataSource;
    private ImageView deleteButton;
    private ImageView cameraButton;
    private Button saveButton;
    private boolean isSaving = false;
    private FaceOverlayView faceOverlayView;
    private TextView selfieInstructionView;
    public static Bitmap capturedBitmap;
    private PermissionRequester permissionHelper;
    File imageFile;

    Attendance attendance;

    Retailer retailer;

    ProgressDialog progressDialog;
    private boolean checkInStarted;
    DataStoreManager dataStore;

    @Override
    public void onPermissionGranted(int requestCode) {
        // camera permission
        if (requestCode == 116) {
            try {
                // Clears any earlier selfie. It also stores the session values and image path,
                // which the 2001 result reads back.
                capturedBitmap = null;
                savePreferences();
                if (imagePath!=null) {
                    Utils.getInstance().openCamera(MarkAttendance.this,2001,false);
                }
            } catch (Exception e) {
                Utils.getInstance().showMessage(MarkAttendance.this, getString(R.string.camera_issue));
            }
        } else if (requestCode == 103) {
            // isSaving blocks a second save while one is in progress. onResume also clears it.
            if (!isSaving) {
                isSaving = true;
                attendance = new Attendance();
                attendance.setUserId(AppController.getBeatRouteTwo());
                // A save needs a live selfie: a null or recycled bitmap means none was taken or it
                // was already released.
                if (capturedBitmap == null || capturedBitmap.isRecycled()) {
                    Utils.getInstance().showMessage(this, getString(R.string.selfie_at_the_store_for_marking_attendance));
                    isSaving = false;
                } else {
                    if (faceOverlayView.getmFaces() != null) {
                        // With no face detected, the bitmap is rotated step by step (index -4 to
                        // 4, times 90 degrees) until the overlay finds a face. If none is found,
                        // the user is asked for a new selfie and nothing is saved.
                        if (!(faceOverlayView.getmFaces().size() > 0)) {
                            // no face found, rotate the picture until one is detected
                            boolean isImageRotated = false;
                            Matrix matrix = new Matrix();
                            for (int index = -4; index < 5; index++) {
                                matrix.postRotate(index * 90);
                                capturedBitmap = Bitmap.createBitmap(capturedBitmap, 0, 0, capturedBitmap.getWidth(), capturedBitmap.getHeight(), matrix, true);
                                faceOverlayView.setBitmap(capturedBitmap);
                                if (faceOverlayView.getmFaces() != null) {
                                    if (faceOverlayView.getmFaces().size() > 0) {
                                        faceOverlayView.setImageBitmap(capturedBitmap);
                                        isImageRotated = true;
                                        break;
                                    }
                                }
                            }
                            if (!isImageRotated) {
                                Utils.getInstance().showMessage(this, getString(R.string.take_selfie, AppController.getInstance().getLabel()));
                                isSaving = false;
                                return;
                            }
                        }
                    }


                    attendance.setImagepath(imagePath);
                    // Saving goes on only when checkAutoTime returns true. Otherwise the guard is
                    // released so the user can try again.
                    if (Utils.getInstance().checkAutoTime(this)) {

                        // When this flag is true, location is fetched asynchronously: the observer
                        // gets the dialog and a background task is started, both holding this
                        // activity. Otherwise the record is saved at once with null latitude,
                        // longitude and accuracy.
                        if (dataStore.getBoolean(PreferenceKeys.deviceGpsSettingsOptionalKey, false)) {
                            if (Utils.getInstance().checkAutoTime(this)) {
                                // Kept in a field so the 1001 settings result can dismiss it.
                                progressDialog = ProgressDialog.show(this, null, getString(R.string.text_dialog_fetching_location, DBManager.TIMEOUT), true, false);

                                locationProvider.getAccurateLocation().observe(this, new MarkAttendanceLocationObserver(this, progressDialog));
                                Thread t = new Thread(new MarkAttendanceLocationTask(this));
                                t.start();
                            }
                        } else {
                            saveAttendance(null, null, null, progressDialog = ProgressDialog.show(this, null, getString(R.string.saving_attendance), true, false));
                        }
                    } else {
                        isSaving = false;
                    }
                }
            }
        }
    }

    @Override
    protected void onMenuItemClicked(int position, DrawerMenuItem selectedItem) {

    }


    @Override
    protected void onStop() {
        super.onStop();
    }


    // Saves the attendance with the given location.
    final void saveAttendance(String latitude, String longitude, String locationAccuracy, ProgressDialog dialog) {

        // Only the first call goes through. checkInStarted is cleared only when the insert fails,
        // so a retry can proceed.
        if (checkInStarted) {
            return;
        }
        checkInStarted = true;

        final String checkin = getString(R.string.text_activity_checkin);

        System.out.println("finallatitude & lng value in here" + latitude + "--" + longitude);

        attendance.setLatitude(latitude);
        attendance.setLongitude(longitude);
        attendance.setLocationAccuracy(locationAccuracy);
        attendance.setRetailer_id(retailer.getId());


        // The "type" extra overrides the default check-in label. It also picks the toolbar title
        // and which preference update runs after saving.
        String type = checkin;
        if (getIntent().hasExtra("type")) {
            type = getIntent().getStringExtra("type");
        }
        attendance.setType_name(type);
        attendance.setRetailer_name(retailer.getName());
        attendance.setRetailer_subtype(retailer.retailer_subtype);
        // Empty string when no check-in time was stored.
        attendance.setCheckins_time(dataStore.getString(PreferenceKeys.checkInsKey, ""));

        dialog.setMessage(getString(R.string.saving_attendance));
        // Returns whether the row was created, plus its time in millis; the time is only used for a check-in.
        Pair<Boolean, Long> attendanceInfo = dataSource.createAttendance(attendance, this, "");
        boolean isCreated = attendanceInfo.getFirst();
        Long attendanceId = attendanceInfo.getSecond();


        dialog.dismiss();

        if (isCreated) {
            // A check-out clears the check-in marker. A check-in stores the retailer and its
            // time so the check-in view shows.
            if (getIntent().hasExtra("type")) {
                removePref_markCheckInViewInVisible(this);
            } else {
                addPref_markCheckInViewVisible(this, retailer, (long) attendanceId);   // the drawer screen's banner
            }
            RefreshFlags.attendanceUpdated = true;

            Utils.getInstance().showMessage(this, getString(R.string.attendance_saved));
            isSaving = false;
            // Released only after the record is stored, so a failed save keeps the selfie for a
            // retry.
            if (MarkAttendance.capturedBitmap != null && !MarkAttendance.capturedBitmap.isRecycled()) {
                faceOverlayView.setImageBitmap(null);
                MarkAttendance.capturedBitmap.recycle();
                MarkAttendance.capturedBitmap = null;
            }
            this.finish();
        } else {
            isSaving = false;
            checkInStarted = false;
            Utils.getInstance().showMessage(this, getString(R.string.error_saving_attendance_try_again));
        }
    }

    /*
     * resize the captured image and save the same.
     */
    protected void resizeAndSaveImage() {


        if (imagePath == null) {
            System.out.println("6666 Output file is null");
            return;
        }

        int inWidth = 0;
        // Final image width.
        int outWidth = 240;
        // Final image height
        int outHeight = 320;
        int MyI = 0;
        int RotatedValue = 0;

        int sc = 1;
        try {
            ExifInterface exif = new ExifInterface(imagePath);
            // If EXIF cannot be read, MyI stays 0 and no rotation is applied. Flip and transpose
            // orientations are also left as is.
            MyI = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL); // Extracting information from image.
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (MyI == ExifInterface.ORIENTATION_ROTATE_270) // Check whether the
        {
            RotatedValue = 270; // image need to rotate.
        }

        if (MyI == ExifInterface.ORIENTATION_ROTATE_90) {
            RotatedValue = 90;
        }

        if (MyI == ExifInterface.ORIENTATION_ROTATE_180) {
            RotatedValue = 180;
        }

        // Get width and height of the unscaled bitmap

        final BitmapFactory.Options opts = new BitmapFactory.Options();
        // Bounds-only decode: fills outWidth and outHeight without allocating pixels.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, opts);

        // Get the actual image width and height
        inWidth = opts.outWidth;
        int inHeight = opts.outHeight;

        // The resulting image will be smaller if the sample size is higher
        sc = Math.min(inWidth / outWidth, inHeight / outHeight);

        // Use decodeFile to create the scaled bitmap
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = sc;
        opts.inPurgeable = true;


        capturedBitmap = BitmapFactory.decodeFile(imagePath, opts); // scaling the image.
        if (RotatedValue != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(RotatedValue);
            capturedBitmap = Bitmap.createBitmap(capturedBitmap, 0, 0, capturedBitmap.getWidth(), capturedBitmap.getHeight(), matrix, true);
        }

        // Face detection sees the full rotated bitmap. The scaled copy replaces capturedBitmap and
        // is what gets shown and written.
        faceOverlayView.setBitmap(capturedBitmap);
        capturedBitmap = Utils.getInstance().scaleBitmap(capturedBitmap, 400);
        faceOverlayView.setImageBitmap(capturedBitmap);    /// scaling image.
        try {

            FileOutputStream out = new FileOutputStream(imagePath);
            // Overwrites the camera file, so the path stored with the attendance points to the
            // reduced image.
            capturedBitmap.compress(Bitmap.CompressFormat.JPEG, 75, out);
            out.close();
            try {

                File file = new File((String) null);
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


    private static final String PREFS_NAME = "PreferencesBeatRoute";

    /**
     * Runs before the camera opens. The stored user id, token and role are read back into
     * AppController when the 2001 result arrives. bitmap1PathKey is set only while a bitmap
     * exists.
     */
    private void savePreferences() {

        DataStoreManager dm = DataStoreManager.Companion.getInstance(this, PREFS_NAME);

        dm.putString(PreferenceKeys.loggedInUserIdKey, AppController.getBeatRouteTwo());
        dm.putString(PreferenceKeys.accessTokenAltKey, AppController.getAccessToken());
        dm.putString(PreferenceKeys.userRoleKey, AppController.getUserRole());

        dm.putString(PreferenceKeys.localImageNameKey, imagePath);

        if (capturedBitmap != null) {
            dm.putBoolean(PreferenceKeys.bitmap1PathKey, Boolean.TRUE);
        }
    }


    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);

        Utils.getInstance().setWindowFlag(this);

        setContentView(R.layout.mark_attendance);
        initToolBar(this, getString(R.string.title_mark_attendance), null, 0, 0);
        if (getIntent().hasExtra("type")) {
            initToolBar(this, getString(R.string.title_mark_attendance_checkOut), null, 0, 0);
        }
        saveButton = (Button) findViewById(R.id.btnSave);
        permissionHelper = new PermissionRequester(this);
        saveButton.setOnClickListener(this);
        faceOverlayView = (FaceOverlayView) findViewById(R.id.iv_attendance);
        faceOverlayView.setOnClickListener(this);
        dataStore = DataStoreManager.Companion.getInstance(this, PREFS_NAME);

        addressView = (TextView) findViewById(R.id.tvAddress);
        selfieInstructionView = (TextView) findViewById(R.id.txtViewForTakeSelfie);
        selfieInstructionView.setText(getString(R.string.selfie_inst_text, AppController.getInstance().getLabel()));
        TextView textView1 = (TextView) findViewById(R.id.textView1);
        textView1.setText(getString(R.string.capture_image_attendance, AppController.getInstance().getLabel()));
        RelativeLayout relAddress = (RelativeLayout) findViewById(R.id.relAddress);
        relAddress.setVisibility(View.VISIBLE);
        String streetAddress = dataStore.getString(PreferenceKeys.retailerStreetAltKey, "").toString();
        String newLocStoreName = dataStore.getString(PreferenceKeys.retailerNameKey, "").toString();
        String newLocCity = dataStore.getString(PreferenceKeys.retailerCityKey, "").toString();
        // show address
        if (streetAddress != null) {
            // Bold store name, then street and city in italics.
            String temp = "<b><font color=\"#404040\">" + newLocStoreName + ", " +
                    "</font></b><i><font color=\"#666666\">" + streetAddress + ","
                    + newLocCity + "</font></i>";
            addressView.setText(Html.fromHtml(temp));
        } else {
            String temp = "<b><font color=\"#404040\">" + newLocStoreName + "</font></i>";
            addressView.setText(Html.fromHtml(temp));
        }
        dataSource = SQLiteDataSource.getInstance(new MySQLiteHelper(getApplicationContext()));


        deleteButton = (ImageView) findViewById(R.id.button_delete);
        cameraButton = (ImageView) findViewById(R.id.button_camera);

        deleteButton.setOnClickListener(this);
        cameraButton.setOnClickListener(this);

        String json = dataStore.getString(PreferenceKeys.retailerKey, "").toString();
        com.google.gson.Gson gson = GsonHelper.getInstance();
        retailer = gson.fromJson(json, Retailer.class);
        startFetchingLocation(retailer);

    }


    @Override
    public void onClick(View v) {
        if (v.equals(cameraButton)) {
            permissionHelper.requestPermissions(116);

        } else if (v.equals(faceOverlayView)) {
            try {
                // The preview opens only for an existing file whose path contains "/storage" or
                // the app's files directory. It uses a shared-element transition named by
                // list_to_detail.
                if ((TextUtils.isEmpty(imagePath) == false && (imagePath.contains("/storage") || imagePath.contains("com.gz.vitalwires/files")))) {

                    File file = new File(imagePath);
                    if (file.exists()) {
                        ActivityOptionsCompat options = ActivityOptionsCompat
                                .makeSceneTransitionAnimation(MarkAttendance.this,
                                        new androidx.core.util.Pair<View, String>(faceOverlayView, getString(R.string.list_to_detail))

                                );
                        startActivity(new Intent(MarkAttendance.this,
                                        PicViewActivity.class).putExtra("fileName", "")
                                        .putExtra("source", "bitmapPath").putExtra("bitmapPath", file.getAbsolutePath()),
                                options.toBundle());

                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (v.equals(deleteButton)) {
            try {

                // Asks for confirmation. On yes, it deletes the file and puts the placeholder back
                // in both the shown image and the face-detection bitmap. It also releases
                // capturedBitmap, so save then refuses until a new selfie is taken. imagePath
                // itself is left unchanged.
                if (imagePath != null) {
                    final File file = new File(imagePath);

                    if (file.exists()) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(MarkAttendance.this);
                        builder.setMessage(getString(R.string.do_you_really_want_to_delete_this_picture))
                                .setCancelable(false)
                                .setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                                    public void onClick(final DialogInterface dialog, final int id) {
                                    }
                                })
                                .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        try {
                                            file.delete();
                                            deleteButton.setVisibility(View.GONE);

                                            selfieInstructionView.setVisibility(View.VISIBLE);
                                            faceOverlayView.setImageBitmap(null);

                                            Bitmap defaultSelfieBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.selfie_preview);
                                            faceOverlayView.setImageBitmap(defaultSelfieBitmap);
                                            faceOverlayView.setBitmap(defaultSelfieBitmap);
                                            if (MarkAttendance.capturedBitmap != null && !MarkAttendance.capturedBitmap.isRecycled()) {
                                                MarkAttendance.capturedBitmap.recycle();
                                                MarkAttendance.capturedBitmap = null;
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }
                                });
                        AlertDialog alert = builder.create();
                        alert.show();
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (v.equals(saveButton)) {
            permissionHelper.requestPermissions(103);
        }
    }


    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only imageFile and imagePath go into the bundle. capturedBitmap, being static, survives
        // recreation within the same process.
        if (imageFile != null) outState.putString("imageUri", imageFile.getAbsolutePath());
        outState.putString("imagePath", imagePath);
    }


    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState.containsKey("imageUri")) {
            imageFile = new File(savedInstanceState.getString("imageUri"));
        }
        if (savedInstanceState.containsKey("imagePath")) {
            imagePath = savedInstanceState.getString("imagePath");
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Utils.getInstance().releaseSoftKeydoard(MarkAttendance.this, this);
        if (capturedBitmap != null && !capturedBitmap.isRecycled()) {
            capturedBitmap.recycle();
            capturedBitmap = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        switch (item.getItemId()) {
            case android.R.id.home:
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        System.out.println("65555 In on resume");
        // Releases the save guard whenever the screen returns. It also shows the static selfie
        // again after recreation or a camera round trip.
        isSaving = false;
        if (capturedBitmap != null && !capturedBitmap.isRecycled()) {
            System.out.println("65555 In on resume part2");
            faceOverlayView.setImageBitmap(capturedBitmap);
            faceOverlayView.setVisibility(View.VISIBLE);
        }
    }


    public void onRequestPermissionsResult(int requestCode,
                                           final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions,
                grantResults);
        PermissionHelper.getInstance().onRequestPermissionsResult(MarkAttendance.this, requestCode, permissions, grantResults);
    }

    @Override
    public void onPermissionDenied(int requestCode) {
        PermissionHelper.getInstance().handlePermissionDenied(this, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for 116 and 103 issue the same permission request again.
        if (requestCode == 116) {
            permissionHelper.requestPermissions(116);
        } else if (requestCode == 103) {
            permissionHelper.requestPermissions(103);
        } else if (requestCode == 2001) {

            if (data != null) {

                String state = Environment.getExternalStorageState();
                if (!state.equals(Environment.MEDIA_MOUNTED)) {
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
                    Bundle bundle = data.getExtras();
                    // The camera screen returns the photo path under the "MESSAGE" extra.
                    imagePath = (String) bundle.get("MESSAGE");
                    faceOverlayView.setVisibility(View.VISIBLE);
                    cameraButton.setVisibility(View.VISIBLE);
                    deleteButton.setVisibility(View.VISIBLE);
                    selfieInstructionView.setVisibility(View.GONE);


                    try {
                        resizeAndSaveImage();    // resizing captured image.
                    } catch (Exception e) {
                        Utils.getInstance().showMessage(this, getString(R.string.please_try_again));
                        faceOverlayView.setVisibility(View.GONE);
                        cameraButton.setVisibility(View.GONE);
                        deleteButton.setVisibility(View.GONE);
                        selfieInstructionView.setVisibility(View.VISIBLE);
                        return;
                    }

                    DataStoreManager dm = DataStoreManager.Companion.getInstance(this, PREFS_NAME);

                    // Restores the session values that savePreferences wrote before the camera
                    // opened.
                    AppController.setUserId(dm.getString(PreferenceKeys.loggedInUserIdKey, ""));
                    AppController.setUserRole(dm.getString(PreferenceKeys.userRoleKey, ""));
                    AppController.setAccessToken(dm.getString(PreferenceKeys.accessTokenAltKey, ""));

                    if (dm.getBoolean(PreferenceKeys.bitmap1PathKey, false)) {
                        // Decodes the saved file again, which by now holds the resized image.
                        capturedBitmap = BitmapFactory.decodeFile(imagePath);
                        faceOverlayView.setImageBitmap(capturedBitmap);
                    }


                }
            }
        } else if (requestCode == 1001) {
            switch (resultCode) {
                case RESULT_OK:
                    // All required changes were successfully made
                    if (progressDialog != null) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                    Utils.getInstance().showMessage(this, getString(R.string.location_has_been_turned_on));
                    break;
                case RESULT_CANCELED:
                    // The user was asked to change settings, but chose not to
                    if (progressDialog != null) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                    break;
                default:
                    break;
            }

        }
        else if (requestCode == 9999) {
            // Forwarded to locationProvider unchanged.
            locationProvider.onActivityResult(requestCode, resultCode, data);
        }
    }


}
