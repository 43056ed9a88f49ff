package com.gz.vitalwires;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import com.gz.vitalwires.dao.PrimaryPayment;
import com.gz.vitalwires.dao.ProductLineItem;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.db.DBManagerKotlin;
import com.gz.vitalwires.distributor.Distributor;
import com.gz.vitalwires.model.Response.customfield.CustomQuestionModel;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.sqlite.MySQLiteHelper;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import com.gz.vitalwires.utils.Utils;
import com.gz.vitalwires.widget.MySpinner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import unnamed.CustomQuestionFragment;
import unnamed.DataPasser;
import unnamed.SharedAdapters;
import unnamed.ListUtils;
import unnamed.LocationProvider;
import unnamed.OrderCart;
import unnamed.PermissionHelper;
import unnamed.PermissionRequester;
import unnamed.PreferenceKeys;
import unnamed.AppHelpers2;
import unnamed.SyncState;

/**
 * Collects a payment from a distributor: amount, mode, optional reference, photo and custom
 * questions. The record is stored locally with the current location for later sync.
 */
public class ProcessPaymentActivity_Distributor extends PermissionGateActivity implements DataPasser<CustomQuestionModel> {
    RelativeLayout addPictureLayout;
    FrameLayout imageContainer;
    ImageView pictureView;
    ImageView deletePictureView;
    TextView amountLabel;
    TextView referenceLabel;
    TextView totalLabel;
    TextView locationLabel;
    EditText referenceInput;
    String locationText;
    String amountText = "";
    double paymentAmount;
    String note;
    String remarks;
    Button actionButton;
    Distributor distributor;
    ArrayList<ProductLineItem> lineItems;
    String orderId;
    File imageFile;
    boolean isPayment = false;
    boolean isOrder = false;
    ProgressDialog progressDialog;
    public static Bitmap photoBitmap;
    String orderPicture = null;
    String referenceText;
    private LocationProvider locationFetcher;
    static String pendingImagePath;

    /**
     * Sets pendingImagePath, the file a flagged camera picture is reloaded from in
     * onActivityResult. ProcessPaymentInitializer clears it (null) when the screen is set up.
     */
    static void setupPendingProduct(String imagePath) {
        pendingImagePath = imagePath;
    }
    String pendingText;
    String paymentPicturePath = "";
    private boolean isSaving;
    boolean pendingSync;
    private ProcessPaymentActivity_Distributor activity;
    /**
     * Index 0 is a placeholder that is hidden in the drop-down and rejected by validation; the
     * indexes match spinner positions.
     */
    String[] paymentModes = {"Select ", "Cheque", "Demand Draft","Cash","NEFT","RTGS","OTHER"};
    private MySpinner paymentModeSpinner;
    String paymentMode;
    PermissionRequester pictureChooser;
    private boolean showValidationErrors;
    List<CustomQuestionModel> customQuestions = new ArrayList<>();
    private List<CustomQuestionFragment> questionFragments = new ArrayList<>();

    /**
     * The progress dialog stays up until one of the DataPasser callbacks for the "payment_primary"
     * questions hides it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.getInstance();
        setContentView(R.layout.process_payment);
        initToolBar(this, getString(R.string.title_collect_payment), null, 0, 0);
        showProgressDialog();
        this.pictureChooser = new PermissionRequester(this);
        DBManagerKotlin.Companion.fetchCustomQuestions(this, "payment_primary");
        this.activity = this;
        runOnUiThread(new ProcessPaymentInitializer(this));
    }

    /**
     * Builds the primary payment record, stores it locally and closes the screen. isSaving is set
     * once and never cleared, so repeated callbacks from location fetching cannot insert a second
     * record before finish() takes effect.
     */
    static void savePayment(ProcessPaymentActivity_Distributor paymentActivity, String latitude, String longitude, String locationAccuracy, ProgressDialog progressDialog2, ArrayList<ProductLineItem> lineItems, String paymentMode, String reference, double paymentAmount) {
        if (!paymentActivity.isSaving) {
            paymentActivity.isSaving = true;
            progressDialog2.setMessage(paymentActivity.getString(R.string.saving_payment));
            if (!(photoBitmap == null || photoBitmap.isRecycled())) {
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                photoBitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                Base64.encodeToString(byteArrayOutputStream.toByteArray(), 0);
            }
            String id = SharedAdapters.appendTimestamp(AppHelpers2.newBuilder("Payment_"));
            PrimaryPayment payment3 = new PrimaryPayment();
            payment3.setId(id);
            payment3.setLat(latitude);
            payment3.setLon(longitude);
            payment3.setCustomer(paymentActivity.distributor.getId());
            payment3.setCustomerName(paymentActivity.distributor.getName());
            payment3.setOrderid(paymentActivity.orderId);
            payment3.setPaymentMode(paymentMode);
            payment3.setReference(reference);
            payment3.setPymtAmt(paymentAmount);
            payment3.setPaymentPicturePath(paymentActivity.paymentPicturePath);
            payment3.setOrderpic(paymentActivity.orderPicture);
            payment3.setRemarks(paymentActivity.remarks);
            payment3.setCustom_attributes(paymentActivity.customQuestions);
            payment3.setLocationAccuracy(locationAccuracy);
            SQLiteDataSource.getInstance(new MySQLiteHelper(paymentActivity.getApplicationContext())).createPrimaryPayment(paymentActivity, payment3);
            progressDialog2.dismiss();
            // Marks local data as needing sync; the record is only queued here, as the toast says.
            SyncState.hasPendingChanges=true;
            if (paymentActivity.isPayment) {
                Utils.getInstance().showShortToast(paymentActivity.getApplicationContext(), paymentActivity.getString(R.string.payment_saved) + " " + paymentActivity.getString(R.string.queued_sync));
            } else {
                Utils.getInstance().showShortToast(paymentActivity.getApplicationContext(), paymentActivity.getString(R.string.order_saved) + " " + paymentActivity.getString(R.string.queued_sync));
            }
            Calendar.getInstance();
            paymentActivity.finish();
        }
    }


    /**
     * Existing question fragments are removed before new ones are added. Re-rendering with
     * showValidationErrors switched on therefore replaces the section instead of stacking
     * duplicates. commitAllowingStateLoss lets this run even if the callback arrives after state
     * was saved.
     */
    private void renderQuestions(List<CustomQuestionModel> questions) {
        for (CustomQuestionFragment fragment : this.questionFragments) {
            if (fragment != null) {
                getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
            }
        }
        this.questionFragments.clear();
        if (ListUtils.isNotEmpty(questions)) {
            Iterator<CustomQuestionModel> it = questions.iterator();
            while (it.hasNext()) {
                // newInstance may return null. The null entry is still kept in the list, so the
                // removal loop above must skip nulls.
                CustomQuestionFragment questionFragment = CustomQuestionFragment.newInstance(it.next(), this.showValidationErrors);
                this.questionFragments.add(questionFragment);
                if (questionFragment != null) {
                    getSupportFragmentManager().beginTransaction().add(R.id.ll_questions_section, questionFragment).commitAllowingStateLoss();
                }
            }
            hideProgressDialog();
        }
        hideProgressDialog();
    }
    /**
     * Failure and low-network results only hide the dialog, and the form proceeds without custom
     * questions.
     */
    public void notifyFailurePasser(ArrayList<CustomQuestionModel> questionModels) {
        hideProgressDialog();
    }
    
    /**
     * Fetched questions are appended to customQuestions. That same list is attached to the payment
     * at save time, so answers are read from these model objects.
     */
    public void notifyDataPasser(ArrayList<CustomQuestionModel> questionModels) {
        hideProgressDialog();
        if (ListUtils.isNotEmpty(questionModels)) {
            customQuestions.addAll(questionModels);
            renderQuestions(customQuestions);
        }
    }
    
    public void notifyLowNetworkPasser(ArrayList<CustomQuestionModel> questionModels) {
        hideProgressDialog();
    }
    
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        ExifInterface exif;
        int orientation;
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 116) {
            this.pictureChooser.requestPermissions(116);
        } else if (requestCode == 103) {
            this.pictureChooser.requestPermissions(103);
        } else if (requestCode == 2001 && intent != null) {
            // Without mounted external storage the picture is not processed at all and the screen
            // keeps its previous image state.
            if (!Environment.getExternalStorageState().equals("mounted")) {
                AlertDialog.Builder dialog2 = new AlertDialog.Builder(this);
                dialog2.setMessage(getString(R.string.picture_can_t_be_saved_please_check_memory)).setCancelable(false).setPositiveButton(getString(R.string.goto_ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
                dialog2.create().show();
                return;
            }
            int orientation2 = 0;
            photoBitmap = null;
            this.paymentPicturePath = null;
            // The camera screen returns the saved file path in the "MESSAGE" extra.
            this.paymentPicturePath = (String) intent.getExtras().get("MESSAGE");
            Log.d("imagePath11", this.paymentPicturePath);
            Log.d("imagePath12", String.valueOf(Uri.parse(this.paymentPicturePath)));
            this.imageContainer.setVisibility(View.VISIBLE);
            this.deletePictureView.setVisibility(View.VISIBLE);
            if (this.paymentPicturePath != null) {
                try {
                    exif = new ExifInterface(this.paymentPicturePath);
                    orientation = exif.getAttributeInt("Orientation", 1);
                } catch (IOException e) {
                    e.printStackTrace();
                    orientation = 0;
                }
                // EXIF orientation 8 needs a 270 degree turn, 6 needs 90 and 3 needs 180. Any
                // other value, or a read failure, leaves the bitmap unrotated.
                if (orientation == 8) {
                    orientation2 = 270;
                }
                if (orientation == 6) {
                    orientation2 = 90;
                }
                if (orientation == 3) {
                    orientation2 = 180;
                }
                BitmapFactory.Options options = new BitmapFactory.Options();
                // The first decode reads only the dimensions and allocates no pixels, so the
                // sample size can be picked before the full decode.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(this.paymentPicturePath, options);
                // Sample size is the smaller of the width/240 and height/320 ratios. For example,
                // a 2400x3200 photo gives min(10, 10) = 10, which decodes to about 240x320. An
                // image smaller than 240x320 gives 0, which the decoder treats as no subsampling.
                int widthRatio = options.outWidth / 240;
                int inSampleSize2 = Math.min(widthRatio, options.outHeight / 320);
                options.inJustDecodeBounds = false;
                options.inSampleSize = inSampleSize2;
                options.inPurgeable = true;
                photoBitmap = BitmapFactory.decodeFile(this.paymentPicturePath, options);
                if (orientation2 != 0) {
                    Matrix matrix = new Matrix();
                    matrix.postRotate((float) orientation2);
                    if (photoBitmap != null) {
                        photoBitmap = Bitmap.createBitmap(photoBitmap, 0, 0, photoBitmap.getWidth(), photoBitmap.getHeight(), matrix, true);
                    }
                }
                try {
                    photoBitmap = Utils.getInstance().scaleBitmap(photoBitmap, 400);
                    this.pictureView.setImageBitmap(photoBitmap);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                try {
                    FileOutputStream outputStream = new FileOutputStream(this.paymentPicturePath);
                    try {
                        photoBitmap.compress(Bitmap.CompressFormat.JPEG, 75, outputStream);
                    } finally {
                        outputStream.close();
                    }
                    try {
                        // The stored file is replaced with the rotated and scaled bitmap as JPEG
                        // at quality 75, so any later view or upload gets the reduced image, not
                        // the camera original.
                        File file = new File((String) null);
                        if (file.exists()) {
                            file.delete();
                        }
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                } catch (Exception e4) {
                    e4.printStackTrace();
                }
            }
            this.addPictureLayout.setVisibility(View.GONE);
            // Beat route values were written by savePreferences just before the camera opened.
            // They are read back here so the AppController statics are restored even if the
            // process was recreated during the camera round trip.
            DataStoreManager mgr = DataStoreManager.Companion.getInstance(this, "PreferencesBeatRoute");
            AppController.setBeatRouteTwo(mgr.getString(PreferenceKeys.loggedInUserIdKey, ""));
            String trim = mgr.getString(PreferenceKeys.userRoleKey, "");
            AppController.beatRouteThree = trim;
            String trim2 = mgr.getString(PreferenceKeys.accessTokenAltKey, "");
            AppController.setBeatRouteOne(trim2);
            // When a picture was flagged before the camera launched, it is reloaded from
            // pendingImagePath and replaces the bitmap decoded above.
            if (mgr.getBoolean(PreferenceKeys.bitmap1PathKey, false)) {
                photoBitmap = BitmapFactory.decodeFile(pendingImagePath);
                this.pictureView.setImageBitmap(photoBitmap);
                this.imageContainer.setVisibility(View.VISIBLE);
                System.out.println("image path hai ");
                BitmapDrawable bitmapDrawable = new BitmapDrawable(photoBitmap);
            }
        } else if (requestCode == 1001) {
            // Validation messages overwrite each other, so the toast shows only the last failing
            // check; a missing payment mode outranks reference and amount messages.
            if (requestCode != 1001) {
                return;
            }
            // For the location-settings prompt, RESULT_OK and RESULT_CANCELED both
            // dismiss the fetching dialog; only success shows a toast.
            if (resultCode == RESULT_OK) {
                this.progressDialog.dismiss();
                Utils.getInstance().showShortToast(this, getString(R.string.location_has_been_turned_on));
            } else if (resultCode == RESULT_CANCELED) {
                this.progressDialog.dismiss();
            }
        } else if (requestCode == 9999) {
            this.locationFetcher.onActivityResult(requestCode);
        }
    }


    /**
     * photoBitmap is static and outlives this activity, so it is recycled and nulled on exit,
     * after the picture view lets go of it, as the view is still drawn while the screen closes.
     * onResume and savePayment check for null or recycled before using it.
     */
    public void onBackPressed() {
        super.onBackPressed();
        Bitmap photo = photoBitmap;
        if (photo != null && !photo.isRecycled()) {
            this.pictureView.setImageDrawable(null);
            photoBitmap.recycle();
            photoBitmap = null;
        }
        Utils.getInstance();
    }

    public void onClick(View v) {
        if (v.equals(this.addPictureLayout)) {
            this.pictureChooser.requestPermissions(116);
        } else if (v.equals(this.deletePictureView)) {
            try {
                if (this.paymentPicturePath != null) {
                    final File file = new File(this.paymentPicturePath);
                    if (file.exists()) {
                        AlertDialog.Builder dialog2 = new AlertDialog.Builder(this);
                        dialog2.setMessage(getString(R.string.do_you_really_want_to_delete_this_picture)).setCancelable(false).setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        }).setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                try {
                                    file.delete();
                                    ProcessPaymentActivity_Distributor.this.paymentPicturePath = null;
                                    photoBitmap = null;
                                    ProcessPaymentActivity_Distributor.this.deletePictureView.setVisibility(View.GONE);
                                    ProcessPaymentActivity_Distributor.this.addPictureLayout.setVisibility(View.VISIBLE);
                                    ProcessPaymentActivity_Distributor.this.imageContainer.setVisibility(View.GONE);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        dialog2.create().show();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (v.equals(this.pictureView)) {
            try {
                // Paths under /storage or the app's files directory are opened as local files.
                // Anything else is treated as a server-relative path.
                if (!TextUtils.isEmpty(this.paymentPicturePath) && (this.paymentPicturePath.contains("/storage") || this.paymentPicturePath.contains("com.gz.vitalwires/files"))) {
                    File file2 = new File(this.paymentPicturePath);
                    if (file2.exists()) {
                        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, Pair.create(this.pictureView, getString(R.string.list_to_detail)));
                        startActivity(new Intent(this, PicViewActivity.class).putExtra("fileName", "").putExtra("source", "bitmapPath").putExtra("bitmapPath", file2.getAbsolutePath()), options.toBundle());
                    }
                } else if (!TextUtils.isEmpty(this.paymentPicturePath)) {
                    String imageUrlNew = DBManager.CAMPAIGN_imageUrlAns + this.paymentPicturePath;
                    // Drops the first character of the combined URL before passing it to the
                    // viewer.
                    String result = imageUrlNew.substring(1, imageUrlNew.length());
                    ActivityOptionsCompat options2 = ActivityOptionsCompat.makeSceneTransitionAnimation(this, Pair.create(this.pictureView, getString(R.string.list_to_detail)));
                    startActivity(new Intent(this, PicViewActivity.class).putExtra("fileName", "").putExtra("source", "profile").putExtra("url", result), options2.toBundle());
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    /**
     * Saves beat route state and the current picture path before leaving for the camera.
     * bitmap1PathKey is set only while a bitmap is held; it is never cleared here.
     */
    private void savePreferences() {
        DataStoreManager mgr = DataStoreManager.Companion.getInstance(this, "PreferencesBeatRoute");
        mgr.putString(PreferenceKeys.loggedInUserIdKey, AppController.getBeatRouteTwo());
        mgr.putString(PreferenceKeys.accessTokenAltKey, AppController.getBeatRouteOne());
        String trackId = AppController.getBeatRouteThree();
        mgr.putString(PreferenceKeys.userRoleKey, trackId);
        mgr.putString(PreferenceKeys.localImageNameKey, this.paymentPicturePath);
        if (photoBitmap != null) {
            mgr.putBoolean(PreferenceKeys.bitmap1PathKey, true);
        }
    }


    /**
     * 116 starts a picture capture; 103 validates the form and starts location fetching, which
     * leads to savePayment.
     */
    public void onPermissionGranted(int requestCode) {
        if (requestCode == 116) {
            try {
                // Clearing the static bitmap before savePreferences means HAS_PAYMENT_PICTURE is
                // not set on this path.
                photoBitmap = null;
                savePreferences();
                try {
                    // The camera opens only for a non-null path. The field starts as an empty
                    // string, so the first capture is allowed.
                    if (this.paymentPicturePath != null) {
                        Utils.getInstance().openCamera(this, 2001, false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e2) {
                Utils.getInstance().showShortToast(this, getString(R.string.camera_issue));
            }
        }
        if (requestCode == 103) {
            String ref = this.referenceInput.getText().toString();
            this.referenceText = ref;
            String alert = "";
            boolean allValid = true;
            // The loop stops at the first required question with a blank value and re-renders all
            // questions with errors shown. The flag is reset to false for each answered question
            // before that point.
            if (ListUtils.isNotEmpty(this.customQuestions)) {
                Iterator<CustomQuestionModel> it = this.customQuestions.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    CustomQuestionModel question = it.next();
                    Integer isRequired = question.getIs_required();
                    String trim = question.getValue().trim();
                    if (isRequired.intValue() == 1 && TextUtils.isEmpty(trim)) {
                        allValid = false;
                        this.showValidationErrors = true;
                        renderQuestions(this.customQuestions);
                        break;
                    }
                    this.showValidationErrors = false;
                }
            }
            if (this.amountText.trim().length() == 0) {
                alert = getString(R.string.please_enter_amount);
                allValid = false;
            } else if (!isPositiveAmount(this.amountText)) {
                alert = getString(R.string.please_enter_valid_amount);
                allValid = false;
            }
            // The reference is required only for modes that show the field, so
            // Cash, which hides it, needs no reference.
            if (this.referenceInput.getVisibility() == View.VISIBLE && this.referenceText.trim().length() == 0) {
                alert = getString(R.string.please_enter_the_reference_number);
                allValid = false;
            }
            // Position 0 is the "Select " placeholder, so it counts as no mode chosen.
            if (this.paymentModeSpinner.getSelectedItemPosition() == 0) {
                alert = getString(R.string.please_select_mode);
                allValid = false;
            }
            if (!(allValid)) {
                showToast(alert);
            } else if (Utils.getInstance().checkAutoTime(this)) {
                // The cart's promo code is reused as the order id. When it is absent, a
                // timestamped "Order_" id is generated and stored back in the cart, so later saves
                // in the same cart share one order id.
                this.orderId = OrderCart.getPromoCode();
                if (this.orderId == null) {
                    this.orderId = SharedAdapters.appendTimestamp(AppHelpers2.newBuilder("Order_"));
                    OrderCart.setPromoCode(this.orderId);
                }
                ArrayList<ProductLineItem> lineItemsNew = OrderCart.getLineItems();
                ArrayList<ProductLineItem> lineItemsOld = OrderCart.getSavedLineItems();
                ArrayList combined = new ArrayList(lineItemsNew);
                combined.addAll(lineItemsOld);
                this.lineItems = combined;
                double parseDouble = Double.valueOf(this.amountText).doubleValue();
                this.paymentAmount = parseDouble;
                // The spinner position indexes paymentModes directly, so the array order must
                // match the adapter contents.
                String paymentMode = this.paymentModes[this.paymentModeSpinner.getSelectedItemPosition()];
                this.paymentMode = paymentMode;
                // Non-cancelable indeterminate dialog. It stays up until the location callback
                // saves, and it is the dialog that requestCode 1001 dismisses.
                ProgressDialog show = ProgressDialog.show(this, null, getString(R.string.text_dialog_fetching_location, new Object[]{Integer.valueOf(DBManager.TIMEOUT)}), true, false);
                this.progressDialog = show;
                ProcessPaymentCallback nextCallback = new ProcessPaymentCallback(this, this.activity, show);
                // Kept as locationFetcher so results for requestCode 9999 can be forwarded to the
                // same fetcher.
                this.locationFetcher = nextCallback;
                nextCallback.start2();
            }
        }
    }
    
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
    
    /**
     * imageFile is carried across recreation under "imageUri", matching onSaveInstanceState.
     */
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState.containsKey("imageUri")) {
            this.imageFile = new File(savedInstanceState.getString("imageUri"));
        }
    }
    
    /**
     * The static bitmap survives activity recreation, so the preview is restored from it here.
     */
    protected void onResume() {
        super.onResume();
        Bitmap photo = photoBitmap;
        if (photo != null && !photo.isRecycled()) {
            System.out.println("65555 In on resume part2");
            this.pictureView.setImageBitmap(photoBitmap);
            this.pictureView.setVisibility(View.VISIBLE);
        }
    }
    
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        File file = this.imageFile;
        if (file != null) {
            outState.putString("imageUri", file.getAbsolutePath());
        }
    }
    
    void setupPaymentModeSpinner() {
        this.paymentModeSpinner = (MySpinner) findViewById(R.id.spinner1);
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, R.layout.spinner_custom, this.paymentModes) {
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View dropDownView;
                if (position == 0) {
                    // Hide the "Select " placeholder entry in the drop-down list
                    TextView placeholderView = new TextView(getContext());
                    dropDownView = placeholderView;
                    placeholderView.setHeight(0);
                    placeholderView.setTextColor(ProcessPaymentActivity_Distributor.this.getResources().getColor(R.color.colect_darkgrey));
                    placeholderView.setVisibility(View.GONE);
                } else {
                    // convertView is passed as null on purpose, so the zero-height placeholder
                    // view from position 0 is never recycled into a real row and hides it.
                    dropDownView = super.getDropDownView(position, null, parent);
                }
                parent.setVerticalScrollBarEnabled(false);
                return dropDownView;
            }
        };
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.paymentModeSpinner.setAdapter(arrayAdapter);
        this.paymentModeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onNothingSelected(AdapterView<?> parent) {
            }

            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Greys the collapsed spinner text while the placeholder is selected.
                if (position == 0) {
                    ((TextView) parent.getChildAt(0)).setTextColor(ProcessPaymentActivity_Distributor.this.getResources().getColor(R.color.newgrey));
                }
                // Position 6 (OTHER) has no branch, so the reference field keeps whatever state
                // the previous selection left.
                if (position == 1) {
                    ProcessPaymentActivity_Distributor.this.referenceLabel.setText(ProcessPaymentActivity_Distributor.this.getResources().getString(R.string.Cheque_Number));
                    ProcessPaymentActivity_Distributor.this.referenceInput.setHint(ProcessPaymentActivity_Distributor.this.getResources().getString(R.string.Cheque_Number));
                    ProcessPaymentActivity_Distributor.this.referenceLabel.setVisibility(View.VISIBLE);
                    ProcessPaymentActivity_Distributor.this.referenceInput.setVisibility(View.VISIBLE);
                } else if (position == 2) {
                    ProcessPaymentActivity_Distributor.this.referenceLabel.setText(ProcessPaymentActivity_Distributor.this.getResources().getString(R.string.Draft_Number));
                    ProcessPaymentActivity_Distributor.this.referenceInput.setHint(ProcessPaymentActivity_Distributor.this.getResources().getString(R.string.Draft_Number));                    ProcessPaymentActivity_Distributor.this.referenceLabel.setVisibility(View.VISIBLE);
                    ProcessPaymentActivity_Distributor.this.referenceInput.setVisibility(View.VISIBLE);
                }
                else if (position == 3) {
                    ProcessPaymentActivity_Distributor.this.referenceLabel.setVisibility(View.GONE);
                    ProcessPaymentActivity_Distributor.this.referenceInput.setVisibility(View.GONE);
                }
                else if (position == 4) {
                    ProcessPaymentActivity_Distributor.this.referenceLabel.setText(ProcessPaymentActivity_Distributor.this.getResources().getString(R.string.text_reference_number));
                    ProcessPaymentActivity_Distributor.this.referenceInput.setHint(ProcessPaymentActivity_Distributor.this.getResources().getString(R.string.text_reference_number));                    ProcessPaymentActivity_Distributor.this.referenceLabel.setVisibility(View.VISIBLE);
                    ProcessPaymentActivity_Distributor.this.referenceInput.setVisibility(View.VISIBLE);
                }
                else if (position == 5) {
                    ProcessPaymentActivity_Distributor.this.referenceLabel.setText(ProcessPaymentActivity_Distributor.this.getResources().getString(R.string.text_reference_number));
                    ProcessPaymentActivity_Distributor.this.referenceInput.setHint(ProcessPaymentActivity_Distributor.this.getResources().getString(R.string.text_reference_number));                    ProcessPaymentActivity_Distributor.this.referenceLabel.setVisibility(View.VISIBLE);
                    ProcessPaymentActivity_Distributor.this.referenceInput.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private static boolean isPositiveAmount(String text) {
        try {
            return !(Double.valueOf(text).doubleValue() <= 0.0d);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public void viewTouched() {

    }

    public void onPermissionDenied(int requestCode) {
        PermissionHelper.getInstance().handlePermissionDenied(this, requestCode);
    }
}
