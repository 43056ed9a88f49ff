package com.gz.vitalwires;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.distributor.Distributor;
import com.gz.vitalwires.distributor.DistributorlistActivity;
import com.gz.vitalwires.sqlite.DataStoreManager;
import java.util.Objects;
import com.gz.vitalwires.utils.Utils;
import com.gz.vitalwires.widgets.CustomCircularImageView;

import java.io.File;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppHelpers2;
import unnamed.AppUtils;
import unnamed.ImageHolder;
import unnamed.ImageLoaderHelper;
import unnamed.ListItemCallback;
import unnamed.LocationFinder;
import unnamed.PermissionHelper;
import unnamed.PermissionRequester;
import unnamed.PreferenceKeys;

/**
 * Edit screen for the Distributor passed in the "distributor" extra. Saving goes permission 103,
 * then field checks, then an optional fresh location fix, then a background database write.
 * sendStatus closes the progress dialog and either finishes the screen or allows another save.
 */
public class Distributor_Edit extends BaseActivity2 implements ListItemCallback {

    private ImageView cameraButton;
    private EditText nameEdit, streetEdit, cityEdit, emailEdit,
            countryEdit, regionEdit, pincodeEdit, telephoneEdit,
            mobileEdit;
    private CheckBox locationCheckBox;
    private Button deleteButton;
    private String nameValue, streetValue, cityValue, emailValue,
            countryValue, pincodeValue, telephoneValue,
            mobileValue;
    /**
     * Holds the image URL of the distributor edited by this instance. A save with no
     * new photo writes this value back.
     */
    private String imageUrl;
    private boolean locationSaved;
    Distributor distributor;
    Bitmap imageBitmap;
    Boolean hasImage = false;

    public static final int defaultValue = 0;
    private RelativeLayout imageLayout;
    int imageRotation;
    private boolean saving = false;
    String statusMessage;
    boolean saveSucceeded, loaded = false;
    String imagePath = "";
    ProgressDialog progressDialog;
    LocationFinder locationFetcher;
    CustomCircularImageView distributorImage;
    PermissionRequester requestDispatcher;


    /**
     * Only the first call per save attempt writes anything, because locationSaved (and the location
     * callback's loaded flag) is cleared only when a save fails. The database write runs on a new thread so the UI thread is not blocked; null
     * arguments store null coordinates.
     */
    final void updateLocation(final String latitude, final String longitude, final String accuracy) {

        if(!locationSaved) {
            locationSaved = true;
            distributor.setLatitude(latitude);
            distributor.setLongitude(longitude);
            distributor.setLocationAccuracy(accuracy);

            // The distributor fields are set before the thread starts, so the write sees the new
            // coordinates and the form values copied in onPermissionGranted.
            Thread t = new Thread(new Runnable() {
                public void run() {
                    DBManager.updateDistributor(Distributor_Edit.this, distributor);
                }
            });

            t.start();
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Objects.requireNonNull(Utils.getInstance());
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes: 103 save, 116 camera permission, 2001 camera result, 1001 location
        // switch, 9999 location settings. They must match the codes used in this class.
        switch (requestCode) {
            case 103:
                // Returning with 103 or 116 re-issues the permission request under the same code.
                requestDispatcher.requestPermissions(103);
                break;

            case 116:
                requestDispatcher.requestPermissions(116);
                break;

            case 9999:
                locationFetcher.handleSettingsResult(requestCode);
                break;

            // Both outcomes close the dialog that was shown while fetching a location. Only
            // RESULT_OK confirms that location is on.
            case 1001:
                if (resultCode == RESULT_OK) {
                    progressDialog.dismiss();
                    Utils.getInstance().showShortToast(this, getString(R.string.location_now_on));
                } else if (resultCode == RESULT_CANCELED) {
                    progressDialog.dismiss();
                }
                break;

            case 2001:
                // A null intent means the camera returned nothing, and the current image is left
                // as it was.
                if (data == null)
                    break;

                // Without mounted external storage, the new picture is not taken up. Only an alert
                // is shown.
                if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(Distributor_Edit.this);

                    builder.setMessage(getString(R.string.toast_picture_memory_error))
                            .setCancelable(false)
                            .setPositiveButton(getString(R.string.goto_ok), new DialogInterface.OnClickListener() {

                                public void onClick(final DialogInterface dialog, final int id) {
                                }
                            });
                    final AlertDialog alert = builder.create();
                    alert.show();

                    break;
                } else {
                    imageBitmap = null;
                    imagePath = null;
                    // The picture path comes back in the "MESSAGE" extra. If it is missing,
                    // imagePath stays null and no location fix starts.
                    imagePath = (String) data.getExtras().get("MESSAGE");
                    deleteButton.setVisibility(View.VISIBLE);
                    imageLayout.setVisibility(View.VISIBLE);

                    if (imagePath != null) {
                        int rotationInfo = 0;
                        try {
                            // If the EXIF read fails, rotationInfo stays 0 and imageRotation stays
                            // 0.
                            ExifInterface info = new ExifInterface(imagePath);
                            rotationInfo = info.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        imageRotation = 0;


                        // EXIF codes map to degrees: ROTATE_90 gives 90, ROTATE_180 gives 180,
                        // ROTATE_270 gives 270. Flipped or normal orientations give 0.
                        if (rotationInfo == ExifInterface.ORIENTATION_ROTATE_270) {
                            imageRotation = 270;
                        }

                        if (rotationInfo == ExifInterface.ORIENTATION_ROTATE_90) {
                            imageRotation = 90;
                        }

                        if (rotationInfo == ExifInterface.ORIENTATION_ROTATE_180) {
                            imageRotation = 180;
                        }

                        //Location Stuff
                        progressDialog = ProgressDialog.show(this, null, getString(R.string.text_dialog_fetching_location, (DBManager.TIMEOUT)), true, false);
                        // A location fix is taken for each new photo. DistributorPhotoLocationCallback receives
                        // this screen as both context and callback.
                        locationFetcher = new DistributorPhotoLocationCallback(this, this);
                        locationFetcher.startLocationDetection();
                    }
                    break;
                }
        }
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btnCamera:
                requestDispatcher.requestPermissions(116);
                break;
            case R.id.imgViewFordistributor:
                try {
                    if (hasImage) {
                        if (!TextUtils.isEmpty(imagePath)) {
                            // The viewer opens only for paths under "/storage" or the app's own
                            // files directory, and only if the file still exists.
                            if (imagePath.contains("/storage") || imagePath.contains("com.gz.vitalwires/files")) {
                                File file = new File(imagePath);
                                if (file.exists()) {
                                    // The shared element name list_to_detail ties the circular
                                    // image to the viewer's transition.
                                    ActivityOptionsCompat options =
                                            ActivityOptionsCompat.makeSceneTransitionAnimation(this, Pair.create((View) distributorImage, getString(R.string.list_to_detail)));

                                    Intent intent = new Intent(this, PicViewActivity.class);
                                    intent.putExtra("fileName", "");
                                    // The value of "source" equals the key of the extra that
                                    // carries the path.
                                    intent.putExtra("source", "bitmapPath");
                                    intent.putExtra("bitmapPath", file.getAbsolutePath());

                                    startActivity(intent, options.toBundle());
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.btnDelete:
                try {
                    if (imagePath != null) {

                        final File file = new File(imagePath);
                        if (file.exists()) {

                            AlertDialog.Builder builder = new AlertDialog.Builder(Distributor_Edit.this);
                            builder.setMessage(getString(R.string.do_you_really_want_to_delete_this_picture))
                                    .setCancelable(false)

                                    .setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                        }
                                    })
                                    .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            try {
                                                // The file is removed before the preview is reset.
                                                // The placeholder comes back only while a bitmap is
                                                // held.
                                                file.delete();
                                                if (imageBitmap != null && !imageBitmap.isRecycled()) {
                                                    imageBitmap = null;
                                                    distributorImage.setImageDrawable(getResources().getDrawable(R.drawable.retailer_create_update_xxhdpi));

                                                    hasImage = false;
                                                }

                                                deleteButton.setVisibility(View.GONE);
                                                cameraButton.setVisibility(View.VISIBLE);

                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                            final AlertDialog alert = builder.create();
                            alert.show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;

        }

        if (v.equals(null)) {
            requestDispatcher.requestPermissions(116);
        } else if (v.equals(deleteButton)) {
            try {
                if (imagePath != null) {

                    final File file = new File(imagePath);
                    if (file.exists()) {

                        AlertDialog.Builder builder = new AlertDialog.Builder(Distributor_Edit.this);
                        builder.setMessage(getString(R.string.do_you_really_want_to_delete_this_picture))
                                .setCancelable(false)

                                .setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                    }
                                })
                                .setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        try {
                                            file.delete();
                                            deleteButton.setVisibility(View.GONE);
                                            // the follow-up step always fails; the failure is reported below
                                            throw new NullPointerException();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                        final AlertDialog alert = builder.create();
                        alert.show();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Objects.requireNonNull(Utils.getInstance());

        setContentView(R.layout.distributor_edit);

        initToolBar(this, AppController.getInstance().getDistributorLabel(), null, 0, 0);

        requestDispatcher = new PermissionRequester(Distributor_Edit.this);

        cameraButton = findViewById(R.id.btnCamera);
        deleteButton = findViewById(R.id.btnDelete);

        TextView imageTextView = findViewById(R.id.tvPicText);
        imageTextView.setText(AppController.getInstance().getDistributorLabel() +  getString(R.string.pic));

        distributorImage = (CustomCircularImageView) findViewById(R.id.imgViewFordistributor);
        distributorImage.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        cameraButton.setOnClickListener(this);

        deleteButton.setOnClickListener(this);

        imageLayout =  findViewById(R.id.relativeLayoutForImage);

        if (!(getIntent().getExtras() == null))
            distributor = (Distributor) getIntent().getExtras().getSerializable("distributor");

        nameEdit = (EditText) findViewById(R.id.etName);
        nameEdit.setHint(getString(R.string.type_here));
        streetEdit = (EditText) findViewById(R.id.etStreet);
        cityEdit = (EditText) findViewById(R.id.etCity);
        emailEdit = (EditText) findViewById(R.id.etEmail);
        countryEdit = (EditText) findViewById(R.id.etCountry);
        regionEdit = (EditText) findViewById(R.id.etRegion);
        pincodeEdit = (EditText) findViewById(R.id.etPincode);
        telephoneEdit = (EditText) findViewById(R.id.etTelephone);
        mobileEdit = (EditText) findViewById(R.id.etMobile);
        locationCheckBox = (CheckBox) findViewById(R.id.cbLocation);

        locationCheckBox.setText(getString(R.string.text_distributor_current_location, AppController.getInstance().getDistributorLabel().toLowerCase()));

        // distributor must have come in the extras, because its fields are read directly from here
        // on.
        String distributorFirm = distributor.getName();

        // The name gets only a null check, while the other fields below also drop the literal
        // "null".
        if (distributorFirm != null)
            nameEdit.setText(distributorFirm);

        // null, "null" in any case, and blank text all show as an empty field. For example, "NULL"
        // or "  " gives "".
        if (distributor.getStreet() != null && !distributor.getStreet().equalsIgnoreCase("null") && distributor.getStreet().trim().length() != 0)
            streetEdit.setText(distributor.getStreet());
        else
            streetEdit.setText("");

        if (distributor.getCity() != null && !distributor.getCity().equalsIgnoreCase("null") && distributor.getCity().trim().length() != 0)
            cityEdit.setText(distributor.getCity());
        else
            cityEdit.setText("");
        if (distributor.getEmail() != null && !distributor.getEmail().equalsIgnoreCase("null") && distributor.getEmail().trim().length() != 0)
            emailEdit.setText(distributor.getEmail());
        else
            emailEdit.setText("");
        if (distributor.getCountry() != null && !distributor.getCountry().equalsIgnoreCase("null") && distributor.getCountry().trim().length() != 0)
            countryEdit.setText(distributor.getCountry());
        else
            countryEdit.setText("");
        if (distributor.getRegion() != null && !distributor.getRegion().equalsIgnoreCase("null") && distributor.getRegion().trim().length() != 0)
            regionEdit.setText(distributor.getRegion());
        else
            regionEdit.setText("");
        if (distributor.getPincode() != null && !distributor.getPincode().equalsIgnoreCase("null") && distributor.getPincode().trim().length() != 0)
            pincodeEdit.setText(distributor.getPincode());
        else
            pincodeEdit.setText("");
        if (distributor.getTelephone() != null && !distributor.getTelephone().equalsIgnoreCase("null") && distributor.getTelephone().trim().length() != 0)
            telephoneEdit.setText(distributor.getTelephone());
        else
            telephoneEdit.setText("");
        if (distributor.getMobile() != null && !distributor.getMobile().equalsIgnoreCase("null") && distributor.getMobile().trim().length() != 0)
            mobileEdit.setText(distributor.getMobile());
        else
            mobileEdit.setText("");

        // An existing image is loaded from the base URL plus "images/distributor/" plus image_url.
        // For example, "d1.jpg" becomes base + "images/distributor/d1.jpg".
        if (distributor.getImage_url() != null && !distributor.getImage_url().equalsIgnoreCase("")) {

            deleteButton.setVisibility(View.GONE);

            imageUrl = distributor.getImage_url();

            if (distributor.getImage_url() != null && distributor.getImage_url().compareTo("") != 0) {
                ImageLoaderHelper imageLoader = new ImageLoaderHelper(getApplicationContext());
                imageLoader.setImageListener(new ImageLoaderHelper.ImageListener() {
                    @Override
                    public void onImageLoaded(boolean isImmediate, View view, Bitmap bitmap) {
                        // Both branches make a tap on the image act as a camera button tap. This
                        // replaces the viewer listener set above.
                        if (isImmediate) {
                            distributorImage.setClickable(true);
                            distributorImage.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    cameraButton.performClick();
                                }
                            });
                        } else {
                            distributorImage.setClickable(true);
                            distributorImage.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    cameraButton.performClick();
                                }
                            });
                        }

                    }

                    @Override
                    public void onHolderLoaded(boolean isImmediate, ImageHolder holder, Object extraData) {
                    }
                });
                imageLoader.loadImageView(DBManager.getBaseUrl() + "images/distributor/" + distributor.getImage_url(), distributorImage);
            }
        } else {
            cameraButton.setVisibility(View.VISIBLE);
            // The camera button's listener is replaced here, after the activity itself was set as
            // its listener above.
            cameraButton.setOnClickListener(new ClickDispatcher4(Distributor_Edit.this, 1));
        }
        // Role "4" cannot edit name or region.
        if (AppController.getRole().equals("4")){
            //Set the disabled properties
            nameEdit.setEnabled(false);
            regionEdit.setEnabled(false);
        }

        Button saveButton = (Button) findViewById(R.id.btnSave);
        saveButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Save first goes through the 103 permission request. Field checks and the write
                // happen in onPermissionGranted.
                requestDispatcher.requestPermissions(103);


            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The bitmap is recycled only if no earlier path has already done so, which avoids using a
        // recycled bitmap.
        if (imageBitmap != null && !imageBitmap.isRecycled()) {
            imageBitmap.recycle();
            imageBitmap = null;
        }
    }




    @Override
    public void onPermissionDenied(int requestCode) {
        PermissionHelper.getInstance().handlePermissionDenied(this,requestCode);
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        // 116 is the camera flow: the result comes back to onActivityResult as 2001. The camera
        // opens only while imagePath is non-null.
        if (requestCode == 116) {
            try {
                DataStoreManager dataStoreManager = DataStoreManager.Companion.open(Distributor_Edit.this, "PreferencesBeatRoute");
                if (imageBitmap != null)
                    dataStoreManager.putBoolean(PreferenceKeys.retailerImagePathKey, true);

                if (imagePath != null)
                    Utils.getInstance().openCamera(this, 2001, false);

            } catch (Exception e) {
                e.printStackTrace();
                Utils.getInstance().showShortToast(this, getString(R.string.camera_issue));
            }
        } else if (requestCode == 103) {

            // Saving needs a network connection. Without one, only a toast is shown and nothing is
            // read from the form.
            if (!DBManager.isNetworkConnected(this)) {
                Toast.makeText(this, getResources().getString(R.string.toastNoNetwork), Toast.LENGTH_SHORT).show();
            }

            else {

                nameValue = nameEdit.getText().toString();
                streetValue = streetEdit.getText().toString();
                cityValue = cityEdit.getText().toString();
                emailValue = emailEdit.getText().toString();
                countryValue = countryEdit.getText().toString();
                pincodeValue = pincodeEdit.getText().toString();
                telephoneValue = telephoneEdit.getText().toString();
                mobileValue = mobileEdit.getText().toString();

                boolean cancel = false;
                View focusView = null;

                // Every field except region is required. All checks run so that each bad field
                // shows its own error at once.
                if (nameValue.trim().length() == 0) {
                    nameEdit.setError(getString(R.string.name_cannot_be_blank));
                    focusView = nameEdit;
                    cancel = true;

                }
                if (streetValue.trim().length() == 0) {
                    streetEdit.setError(getString(R.string.street_cannot_be_blank));
                    focusView = streetEdit;
                    cancel = true;
                }

                if (cityValue.trim().length() == 0) {
                    cityEdit.setError(getString(R.string.city_cannot_be_blank));
                    focusView = cityEdit;
                    cancel = true;
                }
                if (emailValue.trim().length() == 0) {
                    emailEdit.setError(getString(R.string.email_cannot_be_blank));
                    focusView = emailEdit;
                    cancel = true;
                }
                // This runs even after the blank check. A later setError on the same field
                // replaces the earlier text.
                if (!(AppUtils.isValidEmail(emailValue.trim()))) {
                    emailEdit.setError(getString(R.string.email_is_not_valid));
                    focusView = emailEdit;
                    cancel = true;
                }
                if (countryValue.trim().length() == 0) {
                    countryEdit.setError(getString(R.string.country_cannot_be_blank));
                    focusView = countryEdit;
                    cancel = true;
                }
                if (pincodeValue.trim().length() == 0) {
                    pincodeEdit.setError(getString(R.string.pincode_cannot_be_blank));
                    focusView = pincodeEdit;
                    cancel = true;
                }
                if (telephoneValue.trim().length() == 0) {
                    telephoneEdit.setError(getString(R.string.telephone_cannot_be_blank));
                    focusView = telephoneEdit;
                    cancel = true;
                }
                if (mobileValue.trim().length() == 0) {
                    mobileEdit.setError(getString(R.string.mobile_cannot_be_blank));
                    focusView = mobileEdit;
                    cancel = true;
                }

                // focusView ends on the last failing field in check order. With a blank name and a
                // blank mobile, focus goes to mobile.
                if (cancel) {
                    focusView.requestFocus();
                } else {

                    distributor.setName(nameEdit.getText().toString());
                    distributor.setStreet(streetEdit.getText().toString());
                    distributor.setCity(cityEdit.getText().toString());
                    distributor.setEmail(emailEdit.getText().toString());
                    distributor.setCountry(countryEdit.getText().toString());
                    distributor.setRegion(regionEdit.getText().toString());
                    distributor.setPincode(pincodeEdit.getText().toString());
                    distributor.setTelephone(telephoneEdit.getText().toString());
                    distributor.setMobile(mobileEdit.getText().toString());
                    if(imageBitmap != null) {
                        distributor.setImage_url(AppHelpers2.newBuilderFrom("file://").append(imagePath).toString());
                    } else {
                        distributor.setImage_url(imageUrl);
                    }

                    // Guard against a second submission while a save is in flight. It is cleared
                    // only by a failed sendStatus.
                    if (saving == false) {
                        saving = true;
                        // will call saving in callback
                        if (locationCheckBox.isChecked()) {
                            progressDialog = ProgressDialog.show(this, null, getString(R.string.text_dialog_fetching_location, (DBManager.TIMEOUT)), true, false);
                            locationFetcher = new DistributorEditCallback(this, this);
                            locationFetcher.startLocationDetection();
                        } else {

                            progressDialog = ProgressDialog.show(this, null, getString(R.string.saving_retailer, AppController.getInstance().getDistributorLabel()), true, false);
                            // Both latitude and longitude must be non-empty to reuse them.
                            // Otherwise updateLocation gets nulls.
                            if (!TextUtils.isEmpty(distributor.getLatitude()) &&
                                    !TextUtils.isEmpty(distributor.getLongitude())) {
                                updateLocation(
                                        String.valueOf(distributor.getLatitude()),
                                        String.valueOf(distributor.getLongitude()),
                                        String.valueOf(distributor.getLocationAccuracy()));
                            } else {
                                updateLocation(null, null, null);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results go to PermissionHelper. The onPermissionGranted and
        // onPermissionDenied methods here handle the outcome.
        PermissionHelper.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);

    }

    /**
     * The text is kept for the failure toast in sendStatus. It must arrive before
     * sendStatus(false) to be the one shown.
     */
    @Override
    public void sendMessage(String message) {
        statusMessage = message;
    }

    /**
     * This can be called off the main thread, so the dialog and views are only touched inside
     * runOnUiThread. It expects progressDialog to have been shown by the save path.
     */
    @Override
    public void sendStatus(boolean status) {
        saveSucceeded = status;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialog.cancel();

                if (saveSucceeded) {

                    // Only roles "4" and "5" keep the offline search cache and the shared
                    // in-memory list in step with the save.
                    if (AppController.getRole().equals("4") || AppController.getRole().equals("5")) {
                        DataStoreManager dataStoreManager = DataStoreManager.Companion.open(Distributor_Edit.this, "PreferencesBeatRoute");
                        // The default is an empty string. An empty or malformed stored string
                        // makes the JSONArray constructor throw JSONException, and then the cache
                        // is not rewritten.
                        String searchDistributorOfflineArray = dataStoreManager.getString(PreferenceKeys.offlineDistributorSearchStringKey, "");

                        try {
                            JSONArray offlineDistributorArray = new JSONArray(searchDistributorOfflineArray);
                            for (int i = 0; i < offlineDistributorArray.length(); i++) {
                                // Entries are matched on their "id" string. Every matching entry
                                // gets the saved values, but location accuracy is not copied.
                                if (((JSONObject) offlineDistributorArray.get(i)).getString("id").equals(distributor.getId())) {
                                    ((JSONObject) offlineDistributorArray.get(i)).put("name", distributor.getName());
                                    ((JSONObject) offlineDistributorArray.get(i)).put("street", distributor.getStreet());
                                    ((JSONObject) offlineDistributorArray.get(i)).put("city", distributor.getCity());
                                    ((JSONObject) offlineDistributorArray.get(i)).put("email", distributor.getEmail());
                                    ((JSONObject) offlineDistributorArray.get(i)).put("country", distributor.getCountry());
                                    ((JSONObject) offlineDistributorArray.get(i)).put("region", distributor.getRegion());
                                    ((JSONObject) offlineDistributorArray.get(i)).put("pincode", distributor.getPincode());
                                    ((JSONObject) offlineDistributorArray.get(i)).put("telephone", distributor.getTelephone());
                                    ((JSONObject) offlineDistributorArray.get(i)).put("mobile", distributor.getMobile());
                                    ((JSONObject) offlineDistributorArray.get(i)).put("latitude", distributor.getLatitude());
                                    ((JSONObject) offlineDistributorArray.get(i)).put("longitude", distributor.getLongitude());
                                    ((JSONObject) offlineDistributorArray.get(i)).put("image_url", distributor.getImage_url());

                                }
                            }
                            dataStoreManager.putString(PreferenceKeys.offlineDistributorSearchStringKey, offlineDistributorArray.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (DistributorlistActivity.allDistributors != null && DistributorlistActivity.allDistributors.size() > 0)
                            for (int i = 0; i < DistributorlistActivity.allDistributors.size(); i++) {
                                if (DistributorlistActivity.allDistributors.get(i).getId().equals(distributor.getId())) {
                                    // The in-memory list takes text straight from the edit fields,
                                    // while latitude, longitude and image URL come from the
                                    // distributor object.
                                    DistributorlistActivity.allDistributors.get(i).setName(nameEdit.getText().toString());
                                    DistributorlistActivity.allDistributors.get(i).setStreet(streetEdit.getText().toString());
                                    DistributorlistActivity.allDistributors.get(i).setCity(cityEdit.getText().toString());
                                    DistributorlistActivity.allDistributors.get(i).setEmail(emailEdit.getText().toString());
                                    DistributorlistActivity.allDistributors.get(i).setCountry(countryEdit.getText().toString());
                                    DistributorlistActivity.allDistributors.get(i).setRegion(regionEdit.getText().toString());
                                    DistributorlistActivity.allDistributors.get(i).setPincode(pincodeEdit.getText().toString());
                                    DistributorlistActivity.allDistributors.get(i).setTelephone(telephoneEdit.getText().toString());
                                    DistributorlistActivity.allDistributors.get(i).setMobile(mobileEdit.getText().toString());
                                    DistributorlistActivity.allDistributors.get(i).setLatitude(distributor.getLatitude());
                                    DistributorlistActivity.allDistributors.get(i).setLongitude(distributor.getLongitude());
                                    DistributorlistActivity.allDistributors.get(i).setImage_url(distributor.getImage_url());

                                }
                            }
                    }
                    String message = getString(R.string.dis_saved, AppController.getInstance().getDistributorLabel());
                    Utils.getInstance().showShortToast(getApplicationContext(), message);
                    // The flag is raised before finish() so the next screen can see that a
                    // distributor changed.
                    DBManager.distributorUpdated = true;
                    Distributor_Edit.this.finish();
                    // The bitmap is recycled only after the success path. onDestroy repeats the
                    // check for other exits.
                    if (imageBitmap != null && !imageBitmap.isRecycled()) {
                        imageBitmap.recycle();
                        imageBitmap = null;
                    }

                } else {
                    // On failure the saving guard is dropped so the user can press Save again.
                    Utils.getInstance().showShortToast(getApplicationContext(), statusMessage);
                    saving = false;
                    locationSaved = false;
                    loaded = false;
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // A held bitmap is drawn again as a circle each time the screen resumes.
        if (imageBitmap != null && !imageBitmap.isRecycled()) {
            Bitmap roundBitmap = AppUtils.toCircle(imageBitmap);
            distributorImage.setImageBitmap(roundBitmap);
            distributorImage.setVisibility(View.VISIBLE);
        }
    }

}
