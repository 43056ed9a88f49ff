package com.gz.vitalwires;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.FileProvider;
import androidx.core.util.Pair;
import com.gz.vitalwires.activity.VerifyMobileNumber;
import com.gz.vitalwires.dao.Configuration;
import com.gz.vitalwires.dao.CustomFields;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.location.LocationActivity;
import com.gz.vitalwires.model.Response.StatutoryFields;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import com.gz.vitalwires.utils.RetrofitCancelOberver;
import com.gz.vitalwires.utils.Utils;
import com.gz.vitalwires.widget.MyCustomExpandableListView;
import com.gz.vitalwires.widget.MySpinner;
import com.gz.vitalwires.widgets.CustomCircularImageView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import unnamed.ActivityCallbacks;
import unnamed.ListItemCallback;
import unnamed.PermissionRequester;
import unnamed.StatutoryFieldsAdapter;
import unnamed.TaskCallback;
import android.util.Log;
import com.gz.vitalwires.model.login.CoreAttributesItem;
import unnamed.ProgressBarDialog;
import android.text.InputType;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import androidx.core.content.res.ResourcesCompat;
import com.gz.vitalwires.utils.Custom_Field_Types;
import com.gz.vitalwires.utils.UtilsKotlin;
import java.io.InputStream;
import java.util.regex.Pattern;
import unnamed.AppHelpers;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import com.gz.vitalwires.db.DBManagerKotlin;
import com.gz.vitalwires.model.requestKT.PinCodeRequest;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import org.json.JSONObject;
import retrofit2.Call;
import unnamed.AnalyticsLogger;
import unnamed.DecimalInputFilter;
import unnamed.PreferenceKeys;
import android.graphics.BitmapFactory;
import android.telephony.SmsManager;
import android.view.LayoutInflater;
import com.google.gson.reflect.TypeToken;
import com.gz.vitalwires.dao.ContactPerson;
import com.gz.vitalwires.model.Response.Request.CheckRetailer;
import com.gz.vitalwires.model.Response.customfield.CustomQuestionModel;
import com.gz.vitalwires.widgets.CustomS3ImageView;
import java.util.Locale;
import unnamed.AppUtils;
import unnamed.GsonHelper;
import unnamed.ListUtils;
import android.app.Dialog;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import androidx.appcompat.widget.AppCompatImageView;
import com.gz.vitalwires.dao.Task;
import java.io.FileNotFoundException;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Objects;
import unnamed.ImageHolder;
import unnamed.ImageLoaderHelper;
import unnamed.RefreshFlags;
import unnamed.SharedAdapters;
import unnamed.SharedFunctions;
import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.Toast;
import com.gz.vitalwires.dao.ContactPersonData;
import com.gz.vitalwires.model.login.AccessControl;
import com.gz.vitalwires.sqlite.MySQLiteHelper;
import java.util.LinkedHashMap;
import org.json.JSONArray;
import unnamed.Helpers;
import android.app.Activity;
import android.os.Environment;
import android.os.Looper;
import com.google.zxing.integration.android.IntentIntegrator;
import unnamed.DateHelpers;
import unnamed.UriPathResolver;
import com.google.zxing.integration.android.IntentResult;
import unnamed.AppHelpers2;
import unnamed.TextHelpers;
import androidx.lifecycle.Observer;
import com.gz.vitalwires.dao.ConfigBean;
import androidx.annotation.NonNull;
import com.gz.vitalwires.model.responseKT.PinCodeResponse;
import org.json.JSONException;
import unnamed.PermissionHelper;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.util.TypedValue;
import android.widget.CompoundButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import com.gz.vitalwires.dao.CustomField_Retailer_Child;
import com.gz.vitalwires.utils.CustomPdfViewActivity;
import java.util.Arrays;
import java.util.HashSet;
import unnamed.CustomFieldViewFactory;
import unnamed.CustomImageClickListener;

/**
 * Screen for editing an existing retailer. Button taps go through one shared listener, and the
 * results of background work come back through handlerSave as what codes 1 (data), 2 (error) and 3
 * (no network).
 */
public class Retailer_Edit extends LocationActivity implements TaskCallback, ListItemCallback, ActivityCallbacks {
    /**
     * Static, so every instance of this screen shares the same pair of retailers, and they stay
     * set after the activity is gone. currentRetailer holds the loaded values and editedRetailer
     * the working copy.
     */
    static Retailer currentRetailer;
    static Retailer editedRetailer;
    public static final int initialZero;
    private String shopName;
    private EditText etContactPhone;
    private EditText contactPersonEdit;
    private String lastPhotoPath;
    private List<String> statutoryFieldNames;
    private EditText addressEdit;
    private EditText mobileEdit;
    ArrayAdapter<String> adapter;
    private Map<String, List<String>> cityStateMap;
    private EditText etFax;
    public PermissionRequester cameraHelper;
    private EditText codeInput;
    private StatutoryFieldsAdapter expandableAdapter;
    private MySpinner secondarySpinner;
    public boolean cameraRequested;
    private CheckBox cbSameAddress;
    public boolean cameraPickPending;
    TextView subtypeLabel;
    String retailerCode;
    public boolean hasDocument;
    private TextView mobileLabel;
    String storeGroup;
    public boolean hasSecondaryDocument;
    private TextView dealLabel;
    String storeCode;
    private ImageView contactPersonIcon;
    private RelativeLayout layoutLoading;
    String retailerAddress;
    private ImageView ivShopPhoto;
    RelativeLayout mobileLayout;
    String cityValue;
    private ImageView attachButton;
    RelativeLayout contentLayout;
    String districtValue;
    private CustomCircularImageView profileImageView;
    private View errorView;
    String stateValue;
    private RelativeLayout layoutContact;
    private RelativeLayout imageLayout;
    boolean mobileChanged;
    private Button actionButton;
    private Button contactPersonButton;
    RetrofitCancelOberver cancelObserver;
    String[] storeTypes;
    private ImageView cameraButton;
    boolean pendingSync;
    private String[] typeNames;
    private ImageView cameraIconView;
    String accessSubtype;
    private ImageView editNumberImage;
    private ImageView ivEditIcon;
    String mobileText = "";
    private LinearLayout contactPersonLayout;
    private File photoFile;
    private Button btnSave;
    Intent verifyIntent;
    private Button errorButton;
    private MyCustomExpandableListView expandableList;
    private CustomFields customField;
    private TextView headerView;
    private SQLiteDataSource dataSource;
    TextView rsubTypeText;
    private Bitmap photoBitmap;
    private ProgressDialog progressDialog;
    private boolean imageRequired = false;
    private Bitmap contactBitmap;
    private LinearLayout contactPersonContainer;
    private boolean contactPersonEnabled = false;
    private String contactPersonValue;
    private ProgressBar progressBar;
    private String cameraImageName;
    DataStoreManager dataStoreManager;
    private LinearLayout actionLayout;
    private EditText dealEdit;
    private TextView infoText;
    private TextView dealHint;
    private TextView spinner1TypeText;
    private TextView talukaText;
    private TextView pendingUploadText;
    MySpinner citySpinner;
    private int statutoryCount;
    MySpinner subtypeSpinner;
    private ArrayList<CustomFields> customFieldList;
    String pinValue;
    MySpinner retailerTypeSpinner;
    private EditText emailEdit;
    private HashMap<String, String> fileNames;
    private EditText etRetailerName;
    private ArrayList<CustomFields> editedCustomFields;
    private HashMap<String, Uri> documentUris;
    EditText etLocality;
    String mobileValue;
    private HashMap<String, String> filePaths;
    EditText amountInput1;
    String dealValue;
    EditText amountInput2;
    private SimpleDateFormat dateFormat;
    boolean canEdit;
    EditText amountInput3;
    SimpleDateFormat dateFormatOut;
    String notesValue;
    private EditText countryEdit;
    private int customFieldCount;
    EditText etPin;
    String gstinValue;
    EditText gstinEdit;
    private String cameraFileName = "";
    private String contactImagePath = "";
    public boolean changed = false;
    public boolean contactImageSet = false;
    public boolean addWatermark = false;
    public boolean mapLoaded = false;
    public boolean editable = false;
    public boolean formModified = false;
    private boolean canEditRetailer = false;
    boolean isSaving = false;
    private boolean canSave = true;
    private boolean mobileRequired = false;
    private boolean autoFillLocation = false;
    String errorMessage = "";
    private String emailValue = "";
    boolean isGeoCodeFetchEnabled = false;
    Collection<String> selectedItems = new ArrayList<>();
    Collection<String> pendingFiles = new ArrayList<>();
    private String lastSearchQuery = "";
    private boolean imageChanged = false;
    private ArrayList<StatutoryFields> statutoryFields = new ArrayList<>();
    String contactEmail = "";
    String contactPhone = "";
    String emailStr = "";
    String faxValue = "";
    String ownerName = "";
    String remarks = "";
    String taxNumber = "";
    boolean dataLoaded = false;
    private boolean dealValueRequired = false;
    private String dealFlag = "";
    private ArrayList viewIds = new ArrayList<>();
    private boolean allowImageEdit = true;
    ArrayList<Configuration> configurationList = new ArrayList<>();
    private boolean configLoaded = false;
    private boolean mobileVerified = false;
    String mobileNumberText = "";
    Timer purgeTimer = null;
    /**
     * Returns false for every message, so this callback never consumes one.
     */
    private Handler handlerIgnore = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            return false;
        }
    });
    private Handler handlerSave = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // The dialog is dismissed only while the activity is not finishing. The message
            // branches below still run either way.
            if (!isFinishing())
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }

            // what 1 means the extra fields arrived in the bundle under the keys "customFields"
            // and "staturyFields". The keys must match the sender's spelling exactly.
            if (msg.what == 1){
                Bundle bundle = msg.getData();
                ArrayList<CustomFields> customFieldsA = (ArrayList<CustomFields>) bundle.getSerializable("customFields");
                ArrayList<StatutoryFields> staturyFieldsA = (ArrayList<StatutoryFields>) bundle.getSerializable("staturyFields");
                // Two separate copy lists are built so editedRetailer and currentRetailer never
                // share StatutoryFields objects. Editing a field on the edited retailer leaves the
                // current one as it was.
                ArrayList<StatutoryFields> statutoryFieldsU = new ArrayList<>();
                ArrayList<StatutoryFields> statutoryFieldsN = new ArrayList<>();
                for (int i = 0; i < staturyFieldsA.size(); i++) {
                    statutoryFieldsU.add(new StatutoryFields(staturyFieldsA.get(i)));
                }

                for (int i = 0; i < staturyFieldsA.size(); i++) {
                    statutoryFieldsN.add( new StatutoryFields(staturyFieldsA.get(i)));
                }

                editedRetailer.setStatutoryFields(statutoryFieldsN);
                currentRetailer.setStatutoryFields(statutoryFieldsU);

                // Both retailers get the same customFieldsA list instance, so a change made
                // through one retailer's custom fields shows up in the other. Statutory fields are
                // copied instead.
                editedRetailer.setCustomFields(customFieldsA);
                currentRetailer.setCustomFields(customFieldsA);
            } else if (msg.what == 2) {
                Utils.getInstance().showShortToast(Retailer_Edit.this, getString(R.string.toastError));
                layoutLoading.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);
            } else if (msg.what == 3) {
                Utils.getInstance().showShortToast(Retailer_Edit.this, getString(R.string.toastNoNetwork));
                errorView.setVisibility(View.VISIBLE);
            }
            // populateForm(false) runs for every message, including the error (2) and no-network
            // (3) cases and any other what value. The form is redrawn even when nothing was
            // loaded.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    populateForm(false);
                }
            });
            return false;
        }
    });
    private boolean locationChecked = false;
    private String selectedState = "";
    private Integer retryCount = 0;
    boolean firstLoad = true;

    //Clicklistener for all buttons in Retailer Update screen
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                // Both photo buttons request permission with the same code 107. The flags set
                // first are what tell the retailer photo (cameraRequested) apart from the
                // contact-person photo (cameraPickPending). The document flags are cleared each
                // time.
                case R.id.btnCamera:
                    cameraRequested = true;
                    cameraPickPending = false;
                    hasDocument = false;
                    hasSecondaryDocument = false;
                    cameraHelper.requestPermissions(107);
                    break;
                // Mirror of the retailer-photo case with the two flags swapped.
                case R.id.btnCameraContactPerson:
                    cameraRequested = false;
                    cameraPickPending = true;
                    hasDocument = false;
                    hasSecondaryDocument = false;
                    cameraHelper.requestPermissions(107);
                    break;

                case R.id.btnDelete:
                    try {
                        if (cameraFileName != null) {
                            final File file1 = new File(cameraFileName);
                            // The confirmation dialog appears only when the file exists on disk. A
                            // missing or stale path makes the button do nothing.
                            if (file1.exists()) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(
                                        Retailer_Edit.this);
                                builder.setMessage(getString(R.string.do_you_really_want_to_delete_this_picture))
                                        .setCancelable(false)
                                        .setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {

                                            }
                                        }).setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {

                                        try {
                                            file1.delete();
                                            // The image and the changed flag are reset only when a
                                            // live bitmap is held. The delete/camera buttons are
                                            // swapped in every case.
                                            if (photoBitmap != null && !photoBitmap.isRecycled()) {
                                                photoBitmap = null;
                                                profileImageView.setImageDrawable(getResources().getDrawable(R.drawable.retailer_create_update_xxhdpi));
                                                changed = false;
                                            }
                                            actionButton.setVisibility(View.GONE);
                                            cameraButton.setVisibility(View.VISIBLE);
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }

                                    }
                                });
                                AlertDialog alert = builder.create();
                                alert.show();
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    break;
                case R.id.btnDeleteContactPerson:
                    try {
                        if (contactImagePath != null) {
                            final File file1 = new File(contactImagePath);
                            if (file1.exists()) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(
                                        Retailer_Edit.this);
                                builder.setMessage(getString(R.string.do_you_really_want_to_delete_this_picture))
                                        .setCancelable(false)
                                        .setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {

                                            }
                                        }).setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {

                                        try {
                                            file1.delete();
                                            // contactImageSet is cleared only together with a live
                                            // bitmap. The view toggles below run regardless.
                                            if (contactBitmap != null && !contactBitmap.isRecycled()) {
                                                contactBitmap = null;
                                                contactPersonIcon.setImageDrawable(getResources().getDrawable(R.drawable.store_pic));
                                                contactImageSet = false;
                                            }
                                            contactPersonButton.setVisibility(View.VISIBLE);
                                            contactPersonIcon.setVisibility(View.GONE);
                                            cameraIconView.setVisibility(View.GONE);
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }

                                    }
                                });
                                AlertDialog alert = builder.create();
                                alert.show();
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    break;
                // Save retailer details button
                case R.id.btnSave:
                    // openMenuActivity does not end this branch. validateAndSave still runs right
                    // after it, even when a beat route is missing.
                    if (AppController.getBeatRouteOne() == null ||
                            AppController.getBeatRouteTwo() == null) {
                        openMenuActivity(Retailer_Edit.this);
                    }
                    validateAndSave();
                    break;
                case R.id.errorButton:
                    fetchExtraFields();
                    errorView.setVisibility(View.GONE);
                    break;
                // Three outcomes. A verified existing number that was not changed gets a toast. An
                // empty stored number that was changed opens verification in update mode. Every
                // other combination does nothing.
                case R.id.etMobile:
                    //If the mobile number already exists and is verified, a toast is shown instead
                    if (!TextUtils.isEmpty(currentRetailer.getMobile()) && !mobileChanged &&
                            currentRetailer.getMobile_validated().equalsIgnoreCase("1")) {
                        Utils.getInstance().showShortToast(Retailer_Edit.this, getString(R.string.contact_admin));
                    } else if (TextUtils.isEmpty(currentRetailer.getMobile()) && mobileChanged) {
                        verifyIntent = new Intent(Retailer_Edit.this, VerifyMobileNumber.class);
                        verifyIntent.putExtra("update_mobile_number", true);
                        startActivity(verifyIntent);
                    }
                    break;
                case R.id.imageView_back:
                case R.id.text_header:
                    onBackPressed();
                    break;
                case R.id.imgViewForPerson:
                    // With a contact image, it is previewed only if its path contains "/storage"
                    // or "com.gz.vitalwires/files" and the file still exists. Otherwise the tap is
                    // silently ignored. Without an image, the tap is routed to the capture button.
                    if(contactImageSet) {
                        try {
                            if (contactImagePath.contains("/storage") || contactImagePath.contains("com.gz.vitalwires/files")) {
                                File file = new File(contactImagePath);
                                if (file.exists()) {
                                    Pair<View, String> transitionet = Pair.create(contactPersonIcon, getString(R.string.list_to_detail));
                                    ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(Retailer_Edit.this, transitionet);
                                    startActivity(new Intent(Retailer_Edit.this, PicViewActivity.class)
                                            .putExtra("fileName", "")
                                            .putExtra("source", "bitmapPath")
                                            .putExtra("bitmapPath", file.getAbsolutePath()), optionsCompat.toBundle());
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }else{
                        contactPersonButton.callOnClick();
                    }
                    break;
                case R.id.imgViewForRetailer:
                    if(changed){//Intent to preview the captured image
                        try {
                            // The authority is the package name plus a fixed suffix. It must equal
                            // the FileProvider authority declared for this app, or getUriForFile
                            // throws and the exception is only printed.
                            Uri contentUri = FileProvider.getUriForFile(Retailer_Edit.this, getApplicationContext().getPackageName() + ".com.gz.vitalwires.utility.GenericFileProvider", new File(cameraFileName));
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setDataAndType(contentUri, "image/*");
                            // Without the read grant, the external viewer cannot open the content
                            // URI.
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            startActivity(intent);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }else {
                        // With no captured photo, tapping the image opens the camera only when
                        // dealFlag is empty or "true" (any case). Any other value makes the tap do
                        // nothing.
                        if (TextUtils.isEmpty(dealFlag) ||
                                dealFlag.equalsIgnoreCase("true")) {
                            // Open camera
                            cameraRequested = true;
                            cameraPickPending = false;
                            hasDocument = false;
                            hasSecondaryDocument = false;
                            cameraHelper.requestPermissions(107);
                        }
                    }
                    break;
                case R.id.img_edit_number:
                    verifyIntent = new Intent(Retailer_Edit.this, VerifyMobileNumber.class);
                    // update_mobile_number is false only when the number is validated ("1") and
                    // not empty. Every other case opens verification in update mode.
                    if (currentRetailer.getMobile_validated().equalsIgnoreCase("1")) {
                        if (!TextUtils.isEmpty(currentRetailer.getMobile())) {
                            verifyIntent.putExtra("update_mobile_number", false);
                        } else {
                            verifyIntent.putExtra("update_mobile_number", true);
                        }
                    } else {
                        verifyIntent.putExtra("update_mobile_number", true);
                    }
                    verifyIntent.putExtra("mobile_number", currentRetailer.getMobile());
                    startActivity(verifyIntent);
                    break;
                case R.id.tvSpinner2Type:
                    subtypeLabel.setVisibility(View.GONE);
                    subtypeSpinner.setVisibility(View.VISIBLE);
                    showSubtypeDialog();

                    adapter = new ArrayAdapter<String>(Retailer_Edit.this, R.layout.simple_spinner_item_custom, storeTypes){
                        @Override
                        public View getDropDownView(int position, View convertView, ViewGroup parent) {
                            // Position 0 is a placeholder. Its drop-down row is a zero-height,
                            // hidden TextView, so it cannot be picked from the list but can still
                            // be the spinner's selection.
                            View mView = null;
                            if (position == 0) {
                                // Hide the first item in the drop-down
                                TextView mTextView = new TextView(getContext());
                                mView = mTextView;
                                mTextView.setHeight(0);
                                mTextView.setVisibility(View.GONE);
                            } else {
                                // convertView is deliberately not passed on. That keeps the
                                // zero-height placeholder view from being recycled into a visible
                                // row.
                                mView = super.getDropDownView(position, null, parent);
                            }
                            parent.setVerticalScrollBarEnabled(false);
                            return mView;
                        }

                    };
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    subtypeSpinner.setAdapter(adapter);

                    // Selects the first store type that matches the mapped subtype, ignoring case.
                    // If nothing matches, or the map has no entry (equalsIgnoreCase(null) is
                    // false), the selection is left unchanged.
                    for(int i = 0 ;i<storeTypes.length;i++){
                        if(storeTypes[i].equalsIgnoreCase(AppController.paymentModes.get(accessSubtype))){
                            subtypeSpinner.setSelection(i);
                            break;
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    static {
        // Constant zero, assigned once when the class is loaded.
        initialZero = 0;
    }

    //Sets which input fields can be edited
    static void setEditFieldsEnabled(Retailer_Edit retailerEdit) {
        retailerEdit.etRetailerName.setEnabled(true);
        retailerEdit.etLocality.setEnabled(true);
        retailerEdit.etPin.setEnabled(true);
        // The three amount inputs are always left disabled, whatever the other fields allow.
        retailerEdit.amountInput1.setEnabled(false);
        retailerEdit.amountInput2.setEnabled(false);
        retailerEdit.amountInput3.setEnabled(false);
        retailerEdit.amountInput2.setEnabled(false);
    }

    /**
     * Expects progressDialog to be already created, since its message is set unconditionally. When
     * offline, the save happens immediately without any address lookup.
     */
    static void saveRetailerDetails(Retailer_Edit mContext, String retName, String retAddress, String score) {
        mContext.progressDialog.setMessage(mContext.getString(R.string.saving_retailer, AppController.getInstance().getRetailerLabel()));

        boolean isNetEnabled = DBManager.isNetworkConnected(mContext.getBaseContext());

        if (!isNetEnabled) {
            mContext.saveRetailerWithLocation(retName, retAddress, score);
        } else {
            // Online with geocoding enabled, the address lookup runs on a new background thread
            // instead of the caller's. Otherwise the save goes straight through on the current
            // thread.
            if (mContext.isGeoCodeFetchEnabled) {
                new Thread(new RetailerAddressLookupRunnable(mContext, retName, retAddress, score)).start();
            } else {
                mContext.saveRetailerWithLocation(retName, retAddress, score);
            }
        }
    }

    /**
     * Same spinner setup as the tvSpinner2Type click, but with RetailerEditSpinnerAdapter. The
     * preselection rule is identical: the first case-insensitive match wins, and with no match the
     * selection is left alone.
     */
    static void setupStoreTypeSpinner(Retailer_Edit editActivity) {
        editActivity.subtypeLabel.setVisibility(View.GONE);
        editActivity.subtypeSpinner.setVisibility(View.VISIBLE);
        editActivity.showSubtypeDialog();

        editActivity.adapter = new RetailerEditSpinnerAdapter(editActivity,editActivity, R.layout.simple_spinner_item_custom, editActivity.storeTypes);
        editActivity.adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        editActivity.subtypeSpinner.setAdapter(editActivity.adapter);

        for(int i = 0 ;i<editActivity.storeTypes.length;i++){
            if(editActivity.storeTypes[i].equalsIgnoreCase(AppController.paymentModes.get(editActivity.accessSubtype))){
                editActivity.subtypeSpinner.setSelection(i);
                break;
            }
        }

    }

    private boolean contactPersonRequired;

    /**
     * Following for deals
     */
    private boolean dealValueEditable;

    /**
     * Applies the stored core attributes to the edit form, then always ends with
     * populateForm(true). Items are handled in list order, so a later item for the same field can
     * change what an earlier one set. Only the first access-control entry of an item is ever
     * consulted.
     */
    static void applyCoreAttributes(Retailer_Edit retailer_edit) {

        retailer_edit.getConfigurationsList();

        // The observer gets the configuration data on its own path, apart from the core-attribute
        // pass below.
        retailer_edit.viewModel.getConfigurations().observe(retailer_edit,
                new RetailerEditConfigObserver(retailer_edit));
        ArrayList<CoreAttributesItem> coreAttributesItemArrayList = DBManager.requestCoreAttributes();

        // A null or empty attribute list skips every field rule and goes straight to populateForm.
        if (coreAttributesItemArrayList != null && coreAttributesItemArrayList.size() > 0) {

            // With no retailer set, no field rule runs, even though attributes exist.
            if (editedRetailer != null) {

                for (int j = 0; j < coreAttributesItemArrayList.size(); j++) {

                    CoreAttributesItem item = coreAttributesItemArrayList.get(j);
                    // Disabled items are skipped, which leaves that field in whatever state it
                    // already had.
                    if (item.getFieldName().equals("deal_value") && item.isEnabled()) {
                        //PROCEDDED WITH DEAL VALUE
                        retailer_edit.dealValueEditable = false;
                        retailer_edit.dealValueRequired = false;
                        // Both deal flags were just reset, so an item that grants nothing leaves
                        // the deal value read-only and optional. Required is only ever set
                        // together with editable.
                        if (item.getSubtype_config().isEmpty()) {
                            // The field is editable if the first access-control entry allows edit,
                            // or if the item allows all access.
                            if (item.getAccessControl().size() > 0 && item.getAccessControl().get(0).getEdit()) {
                                retailer_edit.dealValueEditable = true;
                                if (item.isRequired()) {
                                    retailer_edit.dealValueRequired = true;
                                }
                            } else {
                                if (item.isAccessControlAllAllowed()) {
                                    retailer_edit.dealValueEditable = true;
                                    if (item.isRequired()) {
                                        retailer_edit.dealValueRequired = true;
                                    }
                                }
                            }
                        } else {
                            // With a non-empty subtype list and no access subtype, nothing is
                            // granted and the deal flags stay false.
                            if (retailer_edit.accessSubtype != null) {
                                // A duplicate subtype entry only repeats the same assignment, so
                                // the result is unchanged.
                                for (final String s : item.getSubtype_config()) {
                                    if (s.equals(retailer_edit.accessSubtype)) {
                                        if (item.getAccessControl().size() > 0 && item.getAccessControl().get(0).getEdit()) {
                                            retailer_edit.dealValueEditable = true;
                                            if (item.isRequired()) {
                                                retailer_edit.dealValueRequired = true;
                                            }
                                        } else {
                                            if (item.isAccessControlAllAllowed()) {
                                                retailer_edit.dealValueEditable = true;
                                                if (item.isRequired()) {
                                                    retailer_edit.dealValueRequired = true;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Runs once for each deal item, after its flags are settled.
                        retailer_edit.updateDealField();
                    } else if (item.getFieldName().equals("contact_person") && item.isEnabled()) {
                        //PROCESSED WITH CONTACT PERSON
                        retailer_edit.contactPersonEnabled = false;
                        // contactPersonEnabled is reset for each item, but contactPersonRequired
                        // is only ever set to true in this method and never cleared.
                        if (item.getSubtype_config().isEmpty()) {
                            // Allowing all access makes every contact-person control usable,
                            // whatever the access-control list says.
                            if (item.isAccessControlAllAllowed()) {
                                retailer_edit.contactPersonEnabled = true;
                                retailer_edit.contactPersonLayout.setVisibility(View.VISIBLE);
                                retailer_edit.contactPersonEdit.setEnabled(true);
                                retailer_edit.contactPersonEdit.setClickable(true);
                                retailer_edit.contactPersonButton.setEnabled(true);
                                retailer_edit.contactPersonButton.setClickable(true);
                                retailer_edit.contactPersonIcon.setEnabled(true);
                                retailer_edit.contactPersonIcon.setClickable(true);
                                if (item.isRequired()) {
                                    retailer_edit.contactPersonRequired = true;
                                }
                            } else if (item.getAccessControl().size() > 0) {
                                if (item.getAccessControl().get(0).getEdit()) {
                                    retailer_edit.contactPersonEnabled = true;
                                    retailer_edit.contactPersonLayout.setVisibility(View.VISIBLE);
                                    retailer_edit.contactPersonEdit.setEnabled(true);
                                    retailer_edit.contactPersonEdit.setClickable(true);
                                    retailer_edit.contactPersonButton.setEnabled(true);
                                    retailer_edit.contactPersonButton.setClickable(true);
                                    retailer_edit.contactPersonIcon.setEnabled(true);
                                    retailer_edit.contactPersonIcon.setClickable(true);
                                } else if (item.getAccessControl().get(0).getView()) {
                                    retailer_edit.contactPersonEnabled = true;
                                    retailer_edit.contactPersonLayout.setVisibility(View.VISIBLE);
                                    retailer_edit.contactPersonEdit.setEnabled(false);
                                    retailer_edit.contactPersonEdit.setClickable(false);
                                    retailer_edit.contactPersonButton.setEnabled(false);
                                    retailer_edit.contactPersonButton.setClickable(false);
                                    retailer_edit.contactPersonIcon.setEnabled(false);
                                    retailer_edit.contactPersonIcon.setClickable(false);
                                }
                                // Required counts only with the edit right, so a view-only field
                                // never blocks the form.
                                if (item.isRequired() && item.getAccessControl().get(0).getEdit()) {
                                    retailer_edit.contactPersonRequired = true;
                                }
                            }
                        } else {
                            if (retailer_edit.accessSubtype != null) {
                                // Entries are compared as Object, and equals on each entry decides
                                // the match with accessSubtype.
                                for (final Object s : item.getSubtype_config()) {
                                    if (s.equals(retailer_edit.accessSubtype)) {
                                        if (item.isAccessControlAllAllowed()) {
                                            retailer_edit.contactPersonEnabled = true;
                                            retailer_edit.contactPersonLayout.setVisibility(View.VISIBLE);
                                            retailer_edit.contactPersonEdit.setEnabled(true);
                                            retailer_edit.contactPersonEdit.setClickable(true);
                                            retailer_edit.contactPersonButton.setEnabled(true);
                                            retailer_edit.contactPersonButton.setClickable(true);
                                            retailer_edit.contactPersonIcon.setEnabled(true);
                                            retailer_edit.contactPersonIcon.setClickable(true);
                                            if (item.isRequired()) {
                                                retailer_edit.contactPersonRequired = true;
                                            }
                                        } else if (item.getAccessControl().size() > 0) {
                                            if (item.getAccessControl().get(0).getEdit()) {
                                                retailer_edit.contactPersonEnabled = true;
                                                retailer_edit.contactPersonLayout.setVisibility(View.VISIBLE);
                                                retailer_edit.contactPersonEdit.setEnabled(true);
                                                retailer_edit.contactPersonEdit.setClickable(true);
                                                retailer_edit.contactPersonButton.setEnabled(true);
                                                retailer_edit.contactPersonButton.setClickable(true);
                                                retailer_edit.contactPersonIcon.setEnabled(true);
                                                retailer_edit.contactPersonIcon.setClickable(true);
                                            } else if (item.getAccessControl().get(0).getView()) {
                                                retailer_edit.contactPersonEnabled = true;
                                                retailer_edit.contactPersonLayout.setVisibility(View.VISIBLE);
                                                retailer_edit.contactPersonEdit.setEnabled(false);
                                                retailer_edit.contactPersonEdit.setClickable(false);
                                                retailer_edit.contactPersonButton.setEnabled(false);
                                                retailer_edit.contactPersonButton.setClickable(false);
                                                retailer_edit.contactPersonIcon.setEnabled(false);
                                                retailer_edit.contactPersonIcon.setClickable(false);
                                            }
                                            if (item.isRequired() && item.getAccessControl().get(0).getEdit()) {
                                                retailer_edit.contactPersonRequired = true;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else if (item.getFieldName().equals("mobile") && item.isEnabled()) {
                        //PROCESSING FOR MOBILE
                        if (item.getSubtype_config().isEmpty()) {
                            // Either the view or the edit right is enough to show the mobile
                            // field. Only edit makes it clickable and able to be required.
                            if (item.getAccessControl().size() > 0 && (item.getAccessControl().get(0).getView() || item.getAccessControl().get(0).getEdit())) {
                                retailer_edit.mobileLabel.setVisibility(View.VISIBLE);
                                Log.v("check_6061", "check_point");
                                // The shop-photo indicator appears only for a non-empty mobile
                                // whose validated flag is "1", ignoring case.
                                if (!TextUtils.isEmpty(editedRetailer.getMobile()) && editedRetailer.getMobile_validated().equalsIgnoreCase("1")) {
                                    retailer_edit.ivShopPhoto.setVisibility(View.VISIBLE);
                                }
                                retailer_edit.mobileLayout.setVisibility(View.VISIBLE);
                                // An existing number stops focus, so it cannot be typed over.
                                // Clickability is cleared next and comes back only with the edit
                                // right.
                                if (!TextUtils.isEmpty(editedRetailer.getMobile())) {
                                    retailer_edit.mobileEdit.setFocusable(false);
                                }
                                retailer_edit.mobileEdit.setClickable(false);
                                if (item.getAccessControl().get(0).getEdit()) {
                                    retailer_edit.mobileEdit.setEnabled(true);
                                    retailer_edit.mobileEdit.setClickable(true);
                                    if (item.isRequired()) {
                                        // The " *" suffix on the label marks the field as
                                        // required.
                                        retailer_edit.mobileLabel.setText(retailer_edit.getString(R.string.contact_person_nmber) + " *");
                                        retailer_edit.mobileRequired = true;
                                    }
                                }
                            } else {
                                if (item.isAccessControlAllAllowed()) {
                                    retailer_edit.mobileLabel.setVisibility(View.VISIBLE);
                                    if (!TextUtils.isEmpty(editedRetailer.getMobile()) && editedRetailer.getMobile_validated().equalsIgnoreCase("1")) {
                                        retailer_edit.ivShopPhoto.setVisibility(View.VISIBLE);
                                    }
                                    retailer_edit.mobileLayout.setVisibility(View.VISIBLE);
                                    retailer_edit.mobileEdit.setEnabled(true);
                                    retailer_edit.mobileEdit.setClickable(true);
                                    if (item.isRequired()) {
                                        retailer_edit.mobileLabel.setText(retailer_edit.getString(R.string.contact_person_nmber) + " *");
                                        retailer_edit.mobileRequired = true;
                                    }
                                } else {
                                    // With no access at all, the field is hidden and the required
                                    // flag is cleared.
                                    retailer_edit.mobileLabel.setVisibility(View.GONE);
                                    retailer_edit.mobileLayout.setVisibility(View.GONE);
                                    retailer_edit.mobileRequired = false;
                                }
                            }
                        } else {
                            if (retailer_edit.accessSubtype != null) {
                                // stays true until a subtype entry has matched
                                boolean isFirst = true;
                                // Example with subtypes ["A","B"]. If accessSubtype is "A", entry
                                // A shows the field, and B, coming after the match, does not hide
                                // it again. If accessSubtype is "B", entry A hides the field and
                                // then B shows it.
                                for (final String s : item.getSubtype_config()) {
                                    if (s.equals(retailer_edit.accessSubtype) && item.getAccessControl().size() > 0 && (item.getAccessControl().get(0).getView() || item.getAccessControl().get(0).getEdit())) {
                                        retailer_edit.mobileLabel.setVisibility(View.VISIBLE);
                                        if (!TextUtils.isEmpty(editedRetailer.getMobile()) && editedRetailer.getMobile_validated().equalsIgnoreCase("1")) {
                                            retailer_edit.ivShopPhoto.setVisibility(View.VISIBLE);
                                        }
                                        retailer_edit.mobileLayout.setVisibility(View.VISIBLE);
                                        if (!TextUtils.isEmpty(editedRetailer.getMobile())) {
                                            retailer_edit.mobileEdit.setClickable(false);
                                        }
                                        if (item.getAccessControl().get(0).getEdit()) {
                                            // A validated number ("1") only loses focus, while an
                                            // unvalidated one is enabled for editing.
                                            if (editedRetailer.getMobile_validated().equalsIgnoreCase("1")) {
                                                retailer_edit.mobileEdit.setFocusable(false);
                                            } else {
                                                retailer_edit.mobileEdit.setEnabled(true);
                                            }
                                            retailer_edit.mobileEdit.setClickable(true);
                                            if (item.isRequired()) {
                                                retailer_edit.mobileLabel.setText(retailer_edit.getString(R.string.contact_person_nmber) + " *");
                                                retailer_edit.mobileRequired = true;
                                            }
                                        }
                                    } else {
                                        // This branch is reached for a non-matching entry, or for
                                        // a matching entry that has no view or edit right. The
                                        // matching entry still shows the field if the item allows
                                        // all access.
                                        if (!s.equals(retailer_edit.accessSubtype) || !item.isAccessControlAllAllowed()) {
                                            if (isFirst) {
                                                retailer_edit.mobileLabel.setVisibility(View.GONE);
                                                retailer_edit.mobileLayout.setVisibility(View.GONE);
                                                retailer_edit.mobileRequired = false;
                                            }
                                            // continue skips the isFirst = false below, so entries
                                            // keep hiding the field until one has matched.
                                            continue;
                                        }
                                        retailer_edit.mobileLabel.setVisibility(View.VISIBLE);
                                        if (!TextUtils.isEmpty(editedRetailer.getMobile()) && editedRetailer.getMobile_validated().equalsIgnoreCase("1")) {
                                            retailer_edit.ivShopPhoto.setVisibility(View.VISIBLE);
                                        }
                                        retailer_edit.mobileLayout.setVisibility(View.VISIBLE);
                                        if (editedRetailer.getMobile_validated().equalsIgnoreCase("1")) {
                                            retailer_edit.mobileEdit.setFocusable(false);
                                        } else {
                                            retailer_edit.mobileEdit.setEnabled(true);
                                        }
                                        retailer_edit.mobileEdit.setClickable(true);
                                        if (item.isRequired()) {
                                            retailer_edit.mobileLabel.setText(retailer_edit.getString(R.string.contact_person_nmber) + " *");
                                            retailer_edit.mobileRequired = true;
                                        }
                                    }
                                    // Once an entry has matched, later non-matching entries no
                                    // longer hide the field.
                                    isFirst = false;
                                }
                            }
                        }
                    } else if (item.getFieldName().equals("image") && item.isEnabled()) {
                        //PROCESSING FOR IMAGE VIEW
                        if (item.getSubtype_config().isEmpty()) {
                            if (item.isAccessControlAllAllowed()) {
                                retailer_edit.imageLayout.setVisibility(View.VISIBLE);
                                retailer_edit.profileImageView.setEnabled(true);
                                if (item.isRequired()) {
                                    retailer_edit.imageRequired = true;
                                }
                            } else {
                                if (item.getAccessControl().size() > 0) {
                                    // With view-only access the image shows but stays disabled,
                                    // and it cannot become required.
                                    if (item.getAccessControl().get(0).getEdit() || item.getAccessControl().get(0).getView()) {
                                        retailer_edit.imageLayout.setVisibility(View.VISIBLE);
                                        retailer_edit.profileImageView.setEnabled(item.getAccessControl().get(0).getEdit());
                                    }
                                    if (item.getAccessControl().get(0).getEdit()) {
                                        if (item.isRequired()) {
                                            retailer_edit.imageRequired = true;
                                        }
                                    }
                                } else {
                                    // No access-control entries and no allow-all means the image
                                    // is hidden and optional.
                                    retailer_edit.imageLayout.setVisibility(View.GONE);
                                    retailer_edit.imageRequired = false;
                                }
                            }
                        } else {
                            if (retailer_edit.accessSubtype != null) {
                                // stays true until a subtype entry has matched
                                boolean isFirst = true;
                                for (final String s : item.getSubtype_config()) {
                                    // A matching entry that has an access-control list never
                                    // reaches the allow-all branch below. If that entry grants
                                    // neither right, the image is left as it was.
                                    if (s.equals(retailer_edit.accessSubtype) && item.getAccessControl().size() > 0) {
                                        if (item.getAccessControl().get(0).getEdit() || item.getAccessControl().get(0).getView()) {
                                            retailer_edit.imageLayout.setVisibility(View.VISIBLE);
                                            retailer_edit.profileImageView.setEnabled(item.getAccessControl().get(0).getEdit());
                                            isFirst = false;
                                        }
                                        if (item.getAccessControl().get(0).getEdit()) {
                                            if (item.isRequired()) {
                                                retailer_edit.imageRequired = true;
                                            }
                                        }
                                    } else if (s.equals(retailer_edit.accessSubtype) && item.isAccessControlAllAllowed()) {
                                        retailer_edit.imageLayout.setVisibility(View.VISIBLE);
                                        retailer_edit.profileImageView.setEnabled(true);
                                        if (item.isRequired()) {
                                            retailer_edit.imageRequired = true;
                                        }
                                        isFirst = false;
                                    } else if (isFirst) {
                                        retailer_edit.imageLayout.setVisibility(View.GONE);
                                        retailer_edit.imageRequired = false;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Runs whether or not any attribute was applied.
        retailer_edit.populateForm(true);
    }

    private String nameValue;

    String contactName;

    private String mobileNumber = "";

    private String customerImagePath;

    private String contactPersonImagePath;

    private EditText extraInputEdit;

    private ArrayList<CustomFields> customFields2;

    private String retailerType;

    EditText barcodeEditText;

    public boolean flagM = false;

    public boolean editable2 = false;

    public boolean contactPicDeleted = false;

    boolean flagS = false;

    private boolean subTypeRequired = false;

    private String cachedSource = "";

    /**
     * Each check stops at its first failure, shows a message and returns, so the checks run in a
     * fixed order. Only when all of them pass is editedRetailer filled from the form and compared
     * with currentRetailer.
     */
    private void validateAndSave() {
        if (subTypeRequired) {
            // When the spinner is hidden, the label text stands in for the choice, and a blank
            // label or "Sub-Type" means nothing was picked. flagS skips both subtype checks.
            if (subtypeSpinner.getVisibility() == View.GONE && (subtypeLabel.getText().toString().equalsIgnoreCase("") || subtypeLabel.getText().toString().equalsIgnoreCase("Sub-Type")) && !flagS) {
                subtypeLabel.requestFocus();
                errorMessage = getString(R.string.sub_type_is_mandatory);
                String message = getString(R.string.toast_error_retailer_subtype_blank, AppController.getInstance().getRetailerLabel());
                Utils.getInstance().showToast(this, message);
                return;
            } else if (subtypeSpinner.getVisibility() == View.VISIBLE && (subtypeSpinner.getSelectedItemPosition() == 0) && !flagS) {
                subtypeLabel.requestFocus();
                String message = getString(R.string.toast_error_retailer_subtype_blank, AppController.getInstance().getRetailerLabel());
                Utils.getInstance().showToast(this, message);
                return;
            }
        }
        // The pincode is checked only when geocode fetching is off. Validity depends on
        // cachedSource as well as the text.
        if (!isGeoCodeFetchEnabled) {
            if (barcodeEditText.getText().toString().trim().isEmpty()) {
                barcodeEditText.setError(getString(R.string.toast_error_pincode_blank));
                Utils.getInstance().showToast(this, getString(R.string.toast_error_pincode_blank));
                barcodeEditText.requestFocus();
                return;
            } else if (!UtilsKotlin.Companion.isValidPincode(AppHelpers.getTrimmedText(barcodeEditText), cachedSource)) {
                barcodeEditText.setError(getString(R.string.invalid_pincode));
                Utils.getInstance().showToast(this, getString(R.string.invalid_pincode));
                barcodeEditText.requestFocus();
                return;
            }
        }
        if (dealValueRequired && TextUtils.isEmpty(dealEdit.getText().toString().trim())) {
            Utils.getInstance().showToast(this, getString(R.string.please_enter_deal_value));
            return;
        }
        nameValue = codeInput.getText().toString();
        shopName = etRetailerName.getText().toString();
        contactName = etLocality.getText().toString();
        cityValue = amountInput1.getText().toString();
        districtValue = amountInput2.getText().toString();
        retailerAddress = amountInput3.getText().toString();
        dealValue = AppHelpers.getTrimmedText(dealEdit);

        // TextUtils.isEmpty is true for null, so this turns a null result into "".
        if(TextUtils.isEmpty(dealValue)){
            dealValue = "";
        }
        // mobileNumber holds the earlier number. When it is empty, currentRetailer takes the
        // field's text. When it differs from the field, currentRetailer is set back to
        // mobileNumber. editedRetailer always takes the field text further down, so the comparison
        // at the end sees the change.
        if (mobileChanged) {
            if (TextUtils.isEmpty(mobileNumber)) {
                currentRetailer.setMobile(mobileEdit.getText().toString().trim());
            } else {
                if (!mobileNumber.equalsIgnoreCase(mobileEdit.getText().toString().trim())) {
                    currentRetailer.setMobile(mobileNumber);
                }
            }
        }
        // The spinner position indexes storeTypes, and that name is looked up in reverse in
        // AppController.paymentModes to get the key, which is held in lastPhotoPath. Any exception
        // here, such as a position out of range or a null array, falls back to the subtype already
        // on editedRetailer.
        try {
            String type = storeTypes[subtypeSpinner.getSelectedItemPosition()];
            lastPhotoPath = findKeyByValue1(AppController.paymentModes, type);
        } catch (Exception e) {
            lastPhotoPath = editedRetailer.getRetailer_subtype();
        }
        // Same fallback as above: if typeNames cannot be indexed by the spinner position, the type
        // already on editedRetailer is kept.
        try {
            retailerType = typeNames[secondarySpinner.getSelectedItemPosition()];
        } catch (Exception e) {
            retailerType = editedRetailer.getRetailer_type();
        }
        // Any exception thrown in this block shows an error and stops the save before the
        // equality check at the end.
        try {
            // A new image path is used only when addWatermark is set: the camera file when a
            // bitmap was taken, otherwise customerImagePath, and the image is marked as cloud "1".
            // Otherwise the image and its flag are copied from currentRetailer.
            if (addWatermark) {
                if (photoBitmap != null) {
                    editedRetailer.setImagepath("file://" + cameraFileName);
                } else {
                    editedRetailer.setImagepath(customerImagePath);
                }
                editedRetailer.setIs_cloud_image("1");
            } else {
                editedRetailer.setImagepath(currentRetailer.getImagePath());
                editedRetailer.setIs_cloud_image(currentRetailer.getIs_cloud_image());
            }
            // editable2 overrides the choice above and clears the image, and the required-image
            // check below then fails.
            if (editable2)//Deleting Existing image
            {
                editedRetailer.setImagepath("");
                editedRetailer.setIs_cloud_image("0");
            }
            // An image counts as present only when the path is non-empty and does not contain
            // "no_geo".
            boolean imageExist = false;
            if (TextUtils.isEmpty(editedRetailer.getImagepath()) || editedRetailer.getImagePath().contains("no_geo"))
                imageExist = false;
            else if (editedRetailer.getImagepath().equalsIgnoreCase(""))
                imageExist = false;
            else
                imageExist = true;
            dataStoreManager = DataStoreManager.Companion.getDataStore(this,"PreferencesBeatRoute");
            if (imageRequired && (!imageExist || editable2))
            {
                errorMessage = getString(R.string.toast_error_customer_pic, AppController.getInstance().getRetailerLabel());
                profileImageView.requestFocus();
                Utils.getInstance().showToast(this, errorMessage);
                canSave = false;
                return;
            }
            // The mobile number is validated when it is required, or when the field has text and
            // is visible, clickable and enabled.
            if ((mobileRequired || (!mobileEdit.getText().toString().isEmpty() && mobileLayout.getVisibility() == View.VISIBLE && mobileEdit.isClickable() && mobileEdit.isEnabled()))) {
                canSave = validateMobile();
                if (!canSave) {
                    return;
                }
            }
            if (nameValue.trim().length() == 0) {
                codeInput.requestFocus();
                errorMessage = getString(R.string.name_cannot_be_blank);
                codeInput.setError(errorMessage);
                Utils.getInstance().showToast(this, errorMessage);
                canSave = false;
                return;
            }
            // Statutory fields are checked only when at least one exists.
            if (statutoryCount > 0)
            {
                if (!validateStatutoryFields()) {
                    return;
                }
            }
            if (shopName.trim().length() == 0) {
                etRetailerName.requestFocus();
                errorMessage = getString(R.string.toast_error_street_blank);
                etRetailerName.setError(errorMessage);
                Utils.getInstance().showToast(this, errorMessage);
                canSave = false;
                return;
            }
            // When a contact person is required, a name and a contact picture are both needed, and
            // a deleted picture fails even if a path was set.
            if (contactPersonRequired) {
                if (contactPersonEdit.getText().toString().trim().length() <= 0) {
                    contactPersonEdit.requestFocus();
                    errorMessage = getString(R.string.contact_person_name_can_not_be_blank);
                    contactPersonEdit.setError(errorMessage);
                    Utils.getInstance().showToast(this, errorMessage);
                    canSave = false;
                    return;
                } else {
                    if (flagM) {
                        if (contactBitmap != null) {
                            editedRetailer.setContact_person_pic("file://" + contactImagePath);
                        } else {
                            editedRetailer.setContact_person_pic(contactPersonImagePath);
                        }
                    } else {
                        editedRetailer.setContact_person_pic(currentRetailer.getContact_person_pic());
                    }
                    if (contactPicDeleted)//Deleting Existing image
                    {
                        editedRetailer.setContact_person_pic("");
                    }
                    if ((editedRetailer.getContact_person_pic() == null ? true : editedRetailer.getContact_person_pic().equalsIgnoreCase("")) || contactPicDeleted) {
                        errorMessage = getString(R.string.toast_error_customer_pic, getString(R.string._contact_person));
                        contactPersonIcon.requestFocus();
                        Utils.getInstance().showToast(this, errorMessage);
                        canSave = false;
                        return;
                    }
                }
            }
            // Same picture assignment as above, but without any requirement on the name or
            // picture.
            if (!contactPersonRequired) {
                if (flagM) {
                    if (contactBitmap != null) {
                        editedRetailer.setContact_person_pic("file://" + contactImagePath);
                    } else {
                        editedRetailer.setContact_person_pic(contactPersonImagePath);
                    }
                } else {
                    editedRetailer.setContact_person_pic(currentRetailer.getContact_person_pic());
                }
                if (contactPicDeleted)//Deleting Existing image
                {
                    editedRetailer.setContact_person_pic("");
                }
            }
            // The list is rebuilt on every call. Without clearing it, a save retried after a
            // failed check would add the same fields again.
            customFieldList.clear();
            // Only the first customFieldCount entries of customFields2 are checked. Each view is
            // found by its label id parsed as an int, and the view's tag selects the field kind. A
            // missing or hidden view contributes nothing, and a non-numeric label id jumps to the
            // outer catch.
            for (int i = 0; i < customFieldCount; i++) {
                CustomFields item = customFields2.get(i);
                View view = findViewById(Integer.parseInt(item.getLabelID()));
                if (view != null && view.getTag().toString().equalsIgnoreCase("TextView") && view.getVisibility() == View.VISIBLE) {
                    TextView editText = view.findViewById(R.id.CustomEditText2);
                    String rules = item.getParams().getRules();
                    // Despite the local name, this is the maximum length, and longer text is
                    // rejected. For example, a limit of "10" rejects an 11-character entry. A
                    // non-numeric limit jumps to the outer catch.
                    String min_length = item.getMax_length();
                    if (editText.getText().toString().trim().length() == 0 && item.getMandatoryField().equalsIgnoreCase("1") && view.getVisibility() == View.VISIBLE) {
                        editText.setError(item.getLabelName() + getString(R.string._cannot_be_blank));
                        errorMessage = item.getLabelName() + getString(R.string._cannot_be_blank);
                        editText.requestFocus();
                        Utils.getInstance().showToast(this, errorMessage);
                        canSave = false;
                        return;
                    } else if (!TextUtils.isEmpty(min_length) && editText.getText().toString().trim().length() > Integer.parseInt(min_length)) {
                        editText.setError(getString(R.string.maximum_) + min_length + getString(R.string._characters_allowed));
                        errorMessage = getString(R.string.maximum_) + min_length + getString(R.string._characters_allowed);
                        editText.requestFocus();
                        Utils.getInstance().showToast(this, errorMessage);
                        canSave = false;
                        return;
                    } else {
                        // In text fields, the email, url and match rules apply only to non-empty
                        // text, so an optional blank field passes.
                        if (!rules.equalsIgnoreCase("")) {
                            if (rules.equalsIgnoreCase("email")) {
                                if (!Utils.getInstance().isValidEmail(editText.getText()) && !editText.getText().toString().isEmpty()) {
                                    editText.setError(item.getLabelName() + getString(R.string._not_a_valid_email));
                                    errorMessage = item.getLabelName() + getString(R.string._not_a_valid_email);
                                    editText.requestFocus();
                                    canSave = false;
                                    return;
                                }

                            } else if (rules.equalsIgnoreCase("url")) {
                                if (!Utils.getInstance().isValidUrl(editText.getText()) && !editText.getText().toString().isEmpty()) {
                                    editText.setError(item.getLabelName() + getString(R.string._not_a_valid_url));
                                    errorMessage = item.getLabelName() + getString(R.string._not_a_valid_url);
                                    editText.requestFocus();
                                    canSave = false;
                                    Utils.getInstance().showToast(this, errorMessage);
                                    return;
                                }

                            } else if (rules.equalsIgnoreCase("match")) {
                                String pattern = item.getParams().getPattern();

                                // Pattern.matches needs the whole text to match. For example,
                                // "[0-9]+" rejects "12a" but accepts "123".
                                if (!Pattern.matches(pattern, editText.getText()) && !editText.getText().toString().equalsIgnoreCase("")) {
                                    editText.setError(getString(R.string.only_) + pattern + getString(R.string._allowed));
                                    errorMessage = item.getLabelName() + getString(R.string._not_valid);
                                    editText.requestFocus();
                                    canSave = false;
                                    return;
                                }
                            }
                        }
                    }
                    item.setValue(editText.getText().toString());
                    customFieldList.add(item);
                } else if (view != null && view.getTag().toString().equalsIgnoreCase("Numeric") && view.getVisibility() == View.VISIBLE) {
                    TextView editText = view.findViewById(R.id.CustomEditText2);
                    // The input type is reset to signed decimal on every save attempt, before the
                    // value is read.
                    editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    String rules = item.getParams().getRules();
                    String min_length = item.getMax_length();
                    if (editText.getText().toString().trim().length() == 0 && item.getMandatoryField().equalsIgnoreCase("1") && view.getVisibility() == View.VISIBLE) {
                        editText.setError(item.getLabelName() + getString(R.string._cannot_be_blank));
                        errorMessage = item.getLabelName() + getString(R.string._cannot_be_blank);
                        editText.requestFocus();
                        canSave = false;
                        Utils.getInstance().showToast(this, errorMessage);
                        return;
                    } else if (!TextUtils.isEmpty(min_length) && editText.getText().toString().trim().length() > Integer.parseInt(min_length)) {
                        editText.setError(getString(R.string.maximum_) + min_length + getString(R.string._digits_allowed));
                        errorMessage = getString(R.string.maximum_) + min_length + getString(R.string._digits_allowed);
                        editText.requestFocus();
                        Utils.getInstance().showToast(this, errorMessage);
                        canSave = false;
                        return;
                    } else {
                        // Unlike the text branch, the email and url checks here also run on empty
                        // text. Only the match rule skips blanks.
                        if (!rules.equalsIgnoreCase("")) {
                            if (rules.equalsIgnoreCase("email")) {
                                if (!Utils.getInstance().isValidEmail(editText.getText())) {
                                    editText.setError(item.getLabelName() + getString(R.string._not_a_valid_email));
                                    errorMessage = item.getLabelName() + getString(R.string._not_a_valid_email);
                                    editText.requestFocus();
                                    canSave = false;
                                    Utils.getInstance().showToast(this, errorMessage);
                                    return;
                                }

                            } else if (rules.equalsIgnoreCase("url")) {
                                if (!Utils.getInstance().isValidUrl(editText.getText())) {
                                    editText.setError(item.getLabelName() + getString(R.string._not_a_valid_url));
                                    errorMessage = item.getLabelName() + getString(R.string._not_a_valid_url);
                                    editText.requestFocus();
                                    canSave = false;
                                    Utils.getInstance().showToast(this, errorMessage);
                                    return;
                                }

                            } else if (rules.equalsIgnoreCase("match")) {
                                String pattern = item.getParams().getPattern();

                                if (!Pattern.matches(pattern, editText.getText()) && !editText.getText().toString().equalsIgnoreCase("")) {
                                    editText.setError(getString(R.string.only_) + pattern + getString(R.string._allowed));
                                    errorMessage = item.getLabelName() + getString(R.string._not_valid);
                                    editText.requestFocus();
                                    canSave = false;
                                    Utils.getInstance().showToast(this, errorMessage);
                                    return;
                                }

                            }
                        }
                    }

                    item.setValue(editText.getText().toString());
                    customFieldList.add(item);
                } else if (view != null && view.getTag().toString().equalsIgnoreCase("Spinner") && view.getVisibility() == View.VISIBLE) {

                    Spinner spinner = view.findViewById(R.id.customSpinner);
                    TextView autoCompleteTextView = view.findViewById(R.id.CustomText);
                    String selectedValue = spinner.getSelectedItem().toString();
                    // "Select" is the placeholder entry. It blocks saving only for mandatory
                    // fields, and an optional field left on it is stored as "".
                    if (selectedValue.equalsIgnoreCase("Select") && item.getMandatoryField().equalsIgnoreCase("1") && view.getVisibility() == View.VISIBLE) {
                        autoCompleteTextView.setError(item.getLabelName() + getString(R.string._cannot_be_blank));
                        errorMessage = item.getLabelName() + getString(R.string._cannot_be_blank);
                        autoCompleteTextView.requestFocus();
                        canSave = false;
                        Utils.getInstance().showToast(this, errorMessage);
                        return;
                    } else if (selectedValue.equalsIgnoreCase("Select")) {
                        item.setValue("");
                        customFieldList.add(item);
                    } else {
                        item.setValue(selectedValue);
                        customFieldList.add(item);
                    }

                } else if (view != null && view.getTag().toString().equalsIgnoreCase("Radio") && view.getVisibility() == View.VISIBLE) {
                    RadioGroup radioGroup = view.findViewById(R.id.customradiogroup);
                    TextView items = view.findViewById(R.id.CustomText);
                    items.setTypeface(ResourcesCompat.getFont(getApplicationContext(), R.font.roboto_medium));
                    items.setPadding(0, Utils.getInstance().scaleDpToPixels(8), 0, 0);
                    // With nothing checked, the group returns -1, so no button is found. An
                    // optional unchecked group keeps the item's existing value.
                    RadioButton radioButton = radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());
                    if (radioButton != null) {
                        radioButton.setPadding(10, 0, 10, 0);
                        item.setValue(radioButton.getText().toString());
                        customFieldList.add(item);
                    } else {
                        if (item.getMandatoryField().equalsIgnoreCase("1") && view.getVisibility() == View.VISIBLE) {
                            items.setError(item.getLabelName() + getString(R.string._cannot_be_blank));
                            errorMessage = item.getLabelName() + getString(R.string._cannot_be_blank);
                            items.requestFocus();
                            canSave = false;
                            Utils.getInstance().showToast(this, errorMessage);
                            return;
                        } else {
                            customFieldList.add(item);
                        }
                    }
                } else if (view != null && view.getTag().toString().equalsIgnoreCase("Bar") && view.getVisibility() == View.VISIBLE) {
                    EditText editfield = view.findViewById(R.id.mScanText);
                    TextView items = view.findViewById(R.id.CustomText);
                    String text = editfield.getText().toString();
                    if (text.trim().length() == 0 && item.getMandatoryField().equalsIgnoreCase("1") && view.getVisibility() == View.VISIBLE) {
                        items.setError(item.getLabelName() + getString(R.string._cannot_be_blank));
                        errorMessage = item.getLabelName() + getString(R.string._cannot_be_blank);
                        items.requestFocus();
                        canSave = false;
                        Utils.getInstance().showToast(this, errorMessage);
                        return;
                    } else {
                        item.setValue(text);
                        customFieldList.add(item);
                    }
                } else if (view != null && view.getTag().toString().equalsIgnoreCase("Qr") && view.getVisibility() == View.VISIBLE) {
                    EditText editfield = view.findViewById(R.id.mScanText);
                    TextView items = view.findViewById(R.id.CustomText);
                    String text = editfield.getText().toString();
                    if (text.trim().length() == 0 && item.getMandatoryField().equalsIgnoreCase("1") && view.getVisibility() == View.VISIBLE) {
                        items.setError(item.getLabelName() + getString(R.string._cannot_be_blank));
                        errorMessage = item.getLabelName() + getString(R.string._cannot_be_blank);
                        items.requestFocus();
                        canSave = false;
                        Utils.getInstance().showToast(this, errorMessage);
                        return;
                    } else {
                        item.setValue(text);
                        customFieldList.add(item);
                    }
                } else if (view != null && view.getTag().toString().equalsIgnoreCase("Date") && view.getVisibility() == View.VISIBLE) {
                    TextView editfield = view.findViewById(R.id.tvDate);
                    TextView items = view.findViewById(R.id.CustomText);
                    String text = editfield.getText().toString();
                    if (text.trim().length() == 0 && item.getMandatoryField().equalsIgnoreCase("1") && view.getVisibility() == View.VISIBLE && (text.contains("dd/mm/yyyy") || TextUtils.isEmpty(text))) {
                        items.setError(item.getLabelName() + getString(R.string._cannot_be_blank));
                        errorMessage = item.getLabelName() + getString(R.string._cannot_be_blank);
                        items.requestFocus();
                        canSave = false;
                        Utils.getInstance().showToast(this, errorMessage);
                        return;
                    } else {
                        item.setValue(text);
                        customFieldList.add(item);
                    }
                } else if (view != null && view.getTag().toString().equalsIgnoreCase("CheckBox") && view.getVisibility() == View.VISIBLE) {
                    // label and checkbox ids are derived from the field's position and label id
                    TextView items = view.findViewById(((300 * i) + (Integer.parseInt(item.getLabelID()) + 300)));
                    String optionlist[];
                    String value = "";
                    optionlist = item.getParams().getOptions();
                    for (int j = 0; j < optionlist.length; j++) {
                        CheckBox checkBox = view.findViewById(((100 * i) + (Integer.parseInt(item.getLabelID()) + 100)) + j);
                        if (checkBox.isChecked()) {
                            value = value + checkBox.getText().toString() + ",";
                        }
                    }
                    if (value.trim().length() == 0 && item.getMandatoryField().equalsIgnoreCase("1") && view.getVisibility() == View.VISIBLE) {
                        items.setError(item.getLabelName() + getString(R.string._cannot_be_blank));
                        errorMessage = item.getLabelName() + getString(R.string._cannot_be_blank);
                        items.requestFocus();
                        canSave = false;
                        Utils.getInstance().showToast(this, errorMessage);
                        return;
                    } else {
                        item.setValue(value);
                        customFieldList.add(item);
                    }
                }
                // Doc and Image are plain ifs, not part of the else-if chain above. A mandatory
                // field with no newly picked file still passes when the item already has a value
                // from before. filePaths is keyed by the view id as a string.
                if (view != null && view.getTag().toString().equalsIgnoreCase("Doc") && view.getVisibility() == View.VISIBLE) {
                    if (TextUtils.isEmpty(filePaths.get("" + view.getId()))) {
                        if (item.getMandatoryField().equalsIgnoreCase("1") && view.getVisibility() == View.VISIBLE) {
                            if (TextUtils.isEmpty(item.getValue())) {
                                errorMessage = item.getLabelName() + getString(R.string._cannot_be_blank);
                                view.requestFocus();
                                canSave = false;
                                Utils.getInstance().showToast(this, errorMessage);
                                return;
                            } else {
                                try {
                                    item.setLocal_value(filePaths.get("" + view.getId()));
                                    customFieldList.add(item);
                                } catch (Exception e) {
                                    item.setLocal_value("");
                                }
                            }

                        } else {
                            try {
                                item.setLocal_value(filePaths.get("" + view.getId()));
                                customFieldList.add(item);
                            } catch (Exception e) {
                                item.setLocal_value("");
                            }
                        }
                    } else {
                        try {
                            item.setLocal_value(filePaths.get("" + view.getId()));
                            customFieldList.add(item);
                        } catch (Exception e) {
                            item.setLocal_value("");
                        }
                    }
                }
                if (view != null && view.getTag().toString().equalsIgnoreCase("Image") && view.getVisibility() == View.VISIBLE) {
                    if (TextUtils.isEmpty(filePaths.get("" + view.getId()))) {
                        if (item.getMandatoryField().equalsIgnoreCase("1") && view.getVisibility() == View.VISIBLE) {
                            if (TextUtils.isEmpty(item.getValue())) {
                                errorMessage = item.getLabelName() + getString(R.string._cannot_be_blank);
                                view.requestFocus();
                                canSave = false;
                                Utils.getInstance().showToast(this, errorMessage);
                                return;
                            } else {
                                try {
                                    item.setLocal_value(filePaths.get("" + view.getId()));
                                    customFieldList.add(item);
                                } catch (Exception e) {
                                    item.setLocal_value("");
                                }
                            }

                        } else {
                            try {
                                item.setLocal_value(filePaths.get("" + view.getId()));
                                customFieldList.add(item);
                            } catch (Exception e) {
                                item.setLocal_value("");
                            }
                        }
                    } else {
                        try {
                            item.setLocal_value(filePaths.get("" + view.getId()));
                            customFieldList.add(item);
                        } catch (Exception e) {
                            item.setLocal_value("");
                        }
                    }
                }
            }
            // This time check runs after the fields are collected but before any file is copied,
            // so a failure leaves editedRetailer unchanged here.
            if (!Utils.getInstance().checkAutoTime(this)) {
                return;
            }
            // This loop covers all of customFields2, not only customFieldCount. Each file field
            // with a local path gets its file name as its value. PDFs are also copied to a temp
            // folder from the Uri stored under the label id. If that copy fails, it is ignored and
            // no temp folder is set.
            for (int j = 0; j < customFields2.size(); j++) {
                CustomFields item = customFields2.get(j);
                if (item.getField_type().equalsIgnoreCase(Custom_Field_Types.file_img) || item.getField_type().equalsIgnoreCase(Custom_Field_Types.file_doc)) {
                    if (!TextUtils.isEmpty(item.getLocal_value())) {
                        item.setValue(getFileName(item.getLocal_value()));
                        if (item.getLocal_value() != null && item.getLocal_value().toLowerCase().contains(".pdf")) {
                            try {
                                Uri selectedUri = documentUris.get(item.getLabelID());
                                InputStream stream = getContentResolver().openInputStream(selectedUri);
                                File dir = Utils.getInstance().createTempPdf(stream);
                                item.setTemp_folder(dir.toString());
                            } catch (Exception e) {

                            }


                        }
                    }
                }
            }
            editedRetailer.setCustomFields(customFieldList);
            editedRetailer.setName(codeInput.getText().toString());
            editedRetailer.setRetailer_type(retailerType);
            editedRetailer.setRetailer_subtype(lastPhotoPath);
            editedRetailer.setStreet(etRetailerName.getText().toString());
            editedRetailer.setLocality(etLocality.getText().toString());
            // The taluka comes from etPin only while it is visible; otherwise it comes from
            // mobileText.
            if (etPin.getVisibility() == View.VISIBLE)
                editedRetailer.setTaluka(etPin.getText().toString());
            else
                editedRetailer.setTaluka(mobileText);
            editedRetailer.setCity(amountInput1.getText().toString());
            editedRetailer.setDistrict(amountInput2.getText().toString());
            editedRetailer.setState(amountInput3.getText().toString());
            // An empty country field leaves the country already on editedRetailer.
            if(!countryEdit.getText().toString().isEmpty()) {
                editedRetailer.setCountry(countryEdit.getText().toString());
            }
            editedRetailer.setPincode(barcodeEditText.getText().toString());
            editedRetailer.setLandline(etContactPhone.getText().toString());
            editedRetailer.setMobile(mobileEdit.getText().toString());
            editedRetailer.setFax(etFax.getText().toString());
            editedRetailer.setEmail(emailEdit.getText().toString());
            editedRetailer.setContact_person(contactPersonEdit.getText().toString());
            // An empty new deal value keeps the current one when that current value contains "0".
            // In every other case the new value, possibly "", is written.
            if(TextUtils.isEmpty(dealValue) && !TextUtils.isEmpty(currentRetailer.deal_value) && currentRetailer.deal_value.contains("0")){
                editedRetailer.setDeal_value(currentRetailer.deal_value);
            }else {
                editedRetailer.setDeal_value(dealValue);
            }

        } catch (Exception e) {
            e.printStackTrace();
            Utils.getInstance().showShortToast(this, getString(R.string.toastError));
            return;
        }
        // Equality with currentRetailer decides the outcome. When nothing differs, the screen
        // closes and DBManager.retailerUpdated is cleared. Otherwise the duplicate check runs, but
        // only on the first call that reaches here, because autoFillLocation stays true afterwards
        // in this method.
        if (currentRetailer.equals(editedRetailer)) {
            Utils.getInstance().showToast(this, getString(R.string.you_have_not_updated_anything));
            DBManager.retailerUpdated = false;
            finish();
        } else if (!autoFillLocation) {
            autoFillLocation = true;
            checkRetailerDuplicate();
        }
    }

    ProgressBarDialog apiService;

    String country;

    private ImageView refreshIcon;

    private Button actionButton2;

    private Button btnAddContact;

    Collection<String> valueList = new ArrayList<>();

    private boolean validateMobile() {
        dataStoreManager = DataStoreManager.Companion.getInstance(Retailer_Edit.this, "PreferencesBeatRoute");
        String pattern = dataStoreManager.getString(
                PreferenceKeys.retailerMobileNumberPatternKey, "");
        // The allowed length is 8 to 13 characters inclusive. Empty text fails this check and also
        // gets the separate "empty" toast.
        if (mobileEdit.getText().toString().length() < 8
                || mobileEdit.getText().toString().length() > 13) {
            errorMessage = getString(R.string.toast_error_mobile_length);
            mobileEdit
                    .setError(getString(R.string.toast_error_mobile_length));
            mobileEdit.requestFocus();
            canSave = false;
            if (TextUtils.isEmpty(mobileEdit.getText().toString()))
                Utils.getInstance().showShortToast(this,
                        getString(R.string.toast_error_mobile_empty));
        } else {
            // Pattern.matches runs first, so the stored pattern is compiled on every call. A
            // stored value of "" or "null" then lets any number of valid length pass.
            if (!Pattern.matches(pattern, mobileEdit.getText())
                    && !pattern.equalsIgnoreCase("")
                    && !pattern.equalsIgnoreCase("null")) {
                errorMessage = getString(R.string.toast_error_mobile_pattern);
                mobileEdit
                        .setError(getString(R.string.toast_error_mobile_pattern));
                mobileEdit.requestFocus();
                canSave = false;
                Utils.getInstance()
                        .showShortToast(this,
                                getString(R.string.toast_error_mobile_pattern));
            } else
                canSave = true;
        }
        // The result is also kept in canSave, so it stays false until a later call passes.
        return canSave;
    }

    static void checkPincode(Retailer_Edit instance, String pincode) {
        // An invalid pincode only sets an error on the field and starts no request.
        if (!UtilsKotlin.Companion.isValidPincode(pincode, instance.cachedSource)) {
            instance.barcodeEditText.setError(instance.getString(R.string.invalid_pincode));
        } else if (DBManager.isNetworkConnected(instance.getApplicationContext())) {
            // The manual address block is hidden while the online lookup runs and is shown only
            // when there is no network.
            instance.layoutContact.setVisibility(View.GONE);
            PinCodeRequest request = new PinCodeRequest(pincode, editedRetailer.getRetailer_subtype());
            DBManagerKotlin.Companion.fetchAddressFromPincode(instance, request);
            instance.showProgressDialog();
        } else {
            // Without network the address has to be typed in by hand
            instance.layoutContact.setVisibility(View.VISIBLE);
            Utils.getInstance().showLongToast(instance.getApplicationContext(),
                    instance.getString(R.string.please_enter_address_manually));
        }
    }

    private Integer intID = 0;

    final void updateContactLabels() {
        // Visibility and the asterisks on the two labels both follow from the enabled and required
        // flags.
        if (contactPersonEnabled) {
            contactPersonLayout.setVisibility(View.VISIBLE);
        } else {
            contactPersonLayout.setVisibility(View.GONE);
            // Required is cleared along with visibility, so the hidden section shows no asterisk
            // and is not treated as mandatory.
            contactPersonRequired = false;
        }

        if (contactPersonRequired) {
            setText(getResources().getString(R.string.contact_person_name) + "*",
                    R.id.tvContactPerson);
            setText(getResources().getString(R.string.contact_person_Image) + "*",
                    R.id.tv_customer_image_title);
        } else {
            setText(getResources().getString(R.string.contact_person_name), R.id.tvContactPerson);
            setText(getResources().getString(R.string.contact_person_Image), R.id.tv_customer_image_title);
        }
    }

    /**
     * A missing source throws from the FileInputStream constructor before any try block. Failures
     * opening dest, copying or closing dest are logged and rethrown. A failure closing the source
     * is also thrown.
     */
    public static void copyFile(File src, File dest) throws IOException {
        InputStream in = new FileInputStream(src);
        try {
            OutputStream out = new FileOutputStream(dest);
            try {

                byte[] buf = new byte[1024];
                int len;

                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            } catch (Exception ex) {
                Log.d("errorLog", ex.getMessage());
                throw ex;
            } finally {
                out.close();
            }
        } catch (Exception ex) {
            Log.d("errorLog", ex.getMessage());
            throw ex;
        } finally {
            in.close();
        }
    }

    private void fetchExtraFields() {
        progressDialog = ProgressDialog.show(this, null,
                getString(R.string.fetching_data), true, false);
        // The call is built off the main thread, and the dialog cannot be cancelled by the user.
        // Adding the call to cancelObserver lets it be cancelled together with the screen's other
        // requests.
        Thread t = new Thread(() -> {
            Call call = DBManager.getRetailerExtraFields(
                    Retailer_Edit.this, editedRetailer,
                    editedRetailer.getId(),
                    handlerSave);
            cancelObserver.add(call);
        });
        t.start();
    }

    private String findKeyByValue1(HashMap<String, String> map, String value) {
        for (Map.Entry<String, String> entry : map.entrySet()) {
            // A null value matches a null entry. If several keys share the value, the one returned
            // depends on HashMap iteration order, which is unspecified.
            if ((value == null && entry.getValue() == null) || (value != null && value.equals(entry.getValue()))) {
                return entry.getKey();  // Return the key if the value matches
            }
        }
        return null;  // Return null if no key-value pair is found
    }

    static void updateBarVisibility(Retailer_Edit instance) {
        if (currentRetailer != null && editedRetailer != null) {
            currentRetailer.getRetailer_subtype();
            // The bar is hidden when the role check passes, when the status is "2" or when editing
            // is off. Nothing changes if either retailer is null.
            if (Utils.getInstance().hasRoleAccess(instance,
                            currentRetailer.getCreatedByUserRole(),
                            currentRetailer.modifiedByUserRole)
                            || currentRetailer.getStatus().equalsIgnoreCase("2")
                            || !instance.canEdit) {
                instance.contentLayout.setVisibility(View.GONE);

            } else {
                instance.contentLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    private void bindViews() {
        View errorMessageLayout = findViewById(R.id.vRefresh);
        actionButton2 = (Button) errorMessageLayout.findViewById(R.id.errorButton);
        errorView = errorMessageLayout.findViewById(R.id.vRefresh);
        layoutLoading = (RelativeLayout) findViewById(R.id.main_rel);
        progressBar = (ProgressBar) findViewById(R.id.pBar);
        attachButton = findViewById(R.id.ivProfile);
        ivShopPhoto = (ImageView) findViewById(R.id.iv_mobile_verify);
        expandableList = (MyCustomExpandableListView) findViewById(R.id.document_list);
        contactPersonContainer = (LinearLayout) findViewById(R.id.first_parent);
        codeInput = (EditText) findViewById(R.id.etName);
        infoText = (TextView) findViewById(R.id.text_msg);
        dealEdit = (EditText) findViewById(R.id.etDeal);
        dealLabel = (TextView) findViewById(R.id.textView_deal);
        dealHint = (TextView) findViewById(R.id.textView_dealWord);
        etStreet = etRetailerName = (EditText) findViewById(R.id.etStreet);
        etLocality = (EditText) findViewById(R.id.etLocality);
        etTaluka = etPin = (EditText) findViewById(R.id.ettaluka);
        citySpinner = (MySpinner) findViewById(R.id.spinner_taluka);
        talukaText = (TextView) findViewById(R.id.txt_taluka);
        etCity = amountInput1 = (EditText) findViewById(R.id.etCity);
        etDistrict = amountInput2 = (EditText) findViewById(R.id.editTextDistrict);
        etState = amountInput3 = (EditText) findViewById(R.id.editTextState);
        countryEdit = (EditText) findViewById(R.id.etCountry);
        etPincode = barcodeEditText = (EditText) findViewById(R.id.etPincode);
        etContactPhone = (EditText) findViewById(R.id.etLandline);
        mobileEdit = (EditText) findViewById(R.id.etMobile);
        etFax = (EditText) findViewById(R.id.etFax);
        emailEdit = (EditText) findViewById(R.id.etEmail);
        contactPersonEdit = (EditText) findViewById(R.id.etContactPerson);
        cbSameAddress = (CheckBox) findViewById(R.id.cbLocation);
        subtypeLabel = (TextView) findViewById(R.id.tvSpinner2Type);
        spinner1TypeText = (TextView) findViewById(R.id.tvSpinner1Type);
        mobileLabel = (TextView) findViewById(R.id.tvMobile);
        actionLayout = (LinearLayout) findViewById(R.id.layout_customfields);
        cameraButton = (ImageView) findViewById(R.id.btnCamera);
        actionButton = (Button) findViewById(R.id.btnDelete);
        profileImageView = (CustomCircularImageView) findViewById(R.id.imgViewForRetailer);
        contactPersonLayout = (LinearLayout) findViewById(R.id.ll_custom_details);
        contactPersonButton = (Button) findViewById(R.id.btnCameraContactPerson);
        cameraIconView = (ImageView) findViewById(R.id.btnDeleteContactPerson);
        contactPersonIcon = (ImageView) findViewById(R.id.imgViewForPerson);
        contentLayout = (RelativeLayout) findViewById(R.id.rel_bar);
        layoutContact = (RelativeLayout) findViewById(R.id.rel_pincode);
        imageLayout = (RelativeLayout) findViewById(R.id.relativeLayoutForImage);
        mobileLayout = (RelativeLayout) findViewById(R.id.contactlayout);
        attachButton = (ImageView) findViewById(R.id.ivProfile);

        secondarySpinner = (MySpinner) findViewById(R.id.spinner1);
        headerView = (TextView) findViewById(R.id.textView_rtype);
        retailerSubType = rsubTypeText = (TextView) findViewById(R.id.textView_rsubType);
        subtypeSpinner = (MySpinner) findViewById(R.id.spinner2);

        btnAddContact = (Button) findViewById(R.id.btnSave);
        editNumberImage = (ImageView) findViewById(R.id.img_edit_number);
        TextView tvPicText = (TextView) findViewById(R.id.tvPicText);
        TextView tvStoreName = (TextView) findViewById(R.id.tvStoreName);

        infoText.setText(getString(R.string.customer_edit_msg,
                AppController.getInstance().getRetailerLabel()));
        errorView.setVisibility(View.GONE);
        layoutLoading.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        attachButton.bringToFront();
        refreshIcon = (ImageView) findViewById(R.id.refresh_icon);
        String string = getString(R.string.enter_retailer_name,
                AppController.getInstance().getRetailerLabel());
        codeInput.setHint(string);
        String sameLocation = getString(
                R.string.mark_location_as_default,
                AppController.getInstance().getRetailerLabel());
        cbSameAddress.setText(sameLocation);
        attachButton.setVisibility(View.GONE);
        expandableList.setVisibility(View.VISIBLE);
        secondarySpinner.setFocusable(true);
        String subTypeString = AppController.getInstance().getRetailerLabel()
                + getString(R.string._sub_type);
        // subTypeRequired is read once here, so a later change to it does not update this label.
        if (subTypeRequired)
            rsubTypeText.setText(subTypeString + " *");
        else
            rsubTypeText.setText(subTypeString);
        String rTypeString = AppController.getInstance().getRetailerLabel()
                + getString(R.string._type);
        headerView.setText(rTypeString);
        // When this flag is set, the type spinner and its header are hidden and the type is fixed
        // to "GT".
        if (canEditRetailer) {
            secondarySpinner.setVisibility(View.GONE);
            retailerType = "GT";
            headerView.setVisibility(View.GONE);
        }
        // The taluka input is shown only when the country is empty or "IN".
        if (!TextUtils.isEmpty(country) && !country.equalsIgnoreCase("IN")) {
            etPin.setVisibility(View.GONE);
            talukaText.setVisibility(View.GONE);
        }
        subtypeSpinner.setFocusable(true);
        String subTypeHeading = AppController.getInstance().getRetailerLabel()
                + getString(R.string._sub_type);
        subtypeSpinner.setPrompt(subTypeHeading);
        // currentRetailer must be non-null here. Both fields start from the current subtype.
        accessSubtype = currentRetailer.getRetailer_subtype();
        lastSearchQuery = currentRetailer.getRetailer_subtype();

        tvPicText.setText(AppController.getInstance().getRetailerLabel() + getString(R.string.photo));

        tvStoreName.setText(AppController.getInstance().getRetailerLabel() + getString(R.string.name_));

        btnAddContact.setOnClickListener(clickListener);
        mobileEdit.setOnClickListener(clickListener);
        contactPersonButton.setOnClickListener(clickListener);
        cameraIconView.setOnClickListener(clickListener);
        contactPersonIcon.setOnClickListener(clickListener);
        cameraButton.setOnClickListener(clickListener);
        profileImageView.setOnClickListener(clickListener);
        actionButton.setOnClickListener(clickListener);
        actionButton2.setOnClickListener(clickListener);
        editNumberImage.setOnClickListener(clickListener);
        dataStoreManager = DataStoreManager.Companion.getInstance(Retailer_Edit.this, "PreferencesBeatRoute");
        updateDealField();
        dealEdit.setFilters(new InputFilter[]{new DecimalInputFilter(10, 2, new BigDecimal("9999999999"))});
        // Keeps the amount within its digit limits and shows it in words below the field
        dealEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                System.out.print("After text change called");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }


            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                long num = 0;
                String newStr = "";
                if (TextUtils.isEmpty(s)) {
                } else {
                    String a1 = s.toString();
                    // The filter is rebuilt on every change from the current text. At ten
                    // characters, text holding a dot such as "123456789." keeps the (10, 2)
                    // filter, while ten plain digits such as "1234567890" switch to (10, 0, 0).
                    // Shorter text with a dot, such as "12345.6", gets (9, 2, 999999999), and
                    // shorter text without one gets (10, 2) again.
                    if (a1.length() == 10) {
                        if (a1.contains(".")) {
                            dealEdit.setFilters(new InputFilter[]{new DecimalInputFilter
                                    (10,2,new BigDecimal("9999999999"))});
                        } else {
                            dealEdit.setFilters(new InputFilter[]{new DecimalInputFilter
                                    (10, 0, new BigDecimal("0"))});
                        }
                    } else if (a1.contains(".")) {
                        dealEdit.setFilters(new InputFilter[]{new DecimalInputFilter
                                (9, 2, new BigDecimal("999999999"))});
                    } else {
                        dealEdit.setFilters(new InputFilter[]{new DecimalInputFilter
                                (10, 2, new BigDecimal("9999999999"))});
                    }
                    // The integer part goes to num and the fraction to newStr, and a failed step
                    // leaves its default. "12." splits to ["12"], so newStr stays "". ".5" gives
                    // an empty first part, so num stays 0 and newStr is "5".
                    String[] splitStr = (a1).split("\\.");
                    try {
                        num = Long.parseLong(splitStr[0]);
                    } catch (Exception ignored) {
                    }

                    try {
                        newStr = splitStr[1];
                    } catch (Exception ignored) {
                    }
                }
                String words = AnalyticsLogger.numberToWords(num, newStr);
                // Empty text leaves num 0 and newStr "", so the hint is hidden whenever the words
                // come back as "zero".
                if (words.equalsIgnoreCase("zero")) {
                    dealHint.setText("");
                    dealHint.setVisibility(View.GONE);
                } else {
                    dealHint.setText(words);
                    dealHint.setVisibility(View.VISIBLE);
                }
            }
        });
        // The allowed pincode length depends on cachedSource. A null length installs an empty
        // filter array, which removes any earlier length limit.
        if ((intID = UtilsKotlin.Companion.getPincodeLength(cachedSource)) != null) {
            barcodeEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(intID)});
        } else {
            barcodeEditText.setFilters(new InputFilter[]{});
        }
        barcodeEditText.addTextChangedListener(new RetailerPincodeWatcher(this));
        refreshIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String postalCode = AppHelpers.getTrimmedText(barcodeEditText);
                checkPincode(Retailer_Edit.this, postalCode);
            }
        });
        // The verified icon appears only when a mobile number is present and its validated flag is
        // "1".
        if (!TextUtils.isEmpty(editedRetailer.getMobile())) {
            if (editedRetailer.getMobile_validated().equalsIgnoreCase("1")) {
                ivShopPhoto.setVisibility(View.VISIBLE);
            } else {
                ivShopPhoto.setVisibility(View.GONE);
            }
        } else {
            ivShopPhoto.setVisibility(View.GONE);
        }
    }

    private void openDetailsDialog(JSONObject body, String title) {
        String currentAddress = body.toString();
        // Reset before the dialog opens, so a later return does not auto-fill from an earlier
        // state.
        autoFillLocation = false;
        Intent i = new Intent(Retailer_Edit.this,
                Premium_dialog.class);
        // REORDER_TO_FRONT brings an existing dialog activity forward instead of stacking a second
        // one.
        i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        i.putExtra("header", title);
        i.putExtra("content", "");
        i.putExtra("layout", R.layout.retailer_details_indialog);
        i.putExtra("data", currentAddress);
        Retailer_Edit.this.startActivity(i);
    }

    boolean skipDuplicateCheck = false;

    EditText etCity;

    EditText etDistrict;

    EditText etState;

    EditText etTaluka;

    EditText etPincode;

    private CustomFields customFields;

    private EditText etStreet;

    private boolean addressEditable = false;

    Collection<String> selectedValues = new ArrayList<>();

    private void populateContacts(ArrayList<ContactPerson> contactPersons) {
        LinearLayout llContactContainer = (LinearLayout) findViewById(R.id.ll_contact_container);
        // Cleared first so repeated calls do not stack duplicate rows.
        llContactContainer.removeAllViews();

        if (ListUtils.isNotEmpty(contactPersons)) {
            showVisibility(new int[]{R.id.textView_additionalcontacts});
            for (final ContactPerson contactPerson : contactPersons) {
                // Only contacts with is_available == 1 get a row. A non-empty list keeps the
                // heading visible even if every entry is skipped.
                if (contactPerson.getIs_available() == 1) {

                    final View contactLayout = LayoutInflater.from(Retailer_Edit.this).inflate(R.layout.row_contacts, null);

                    setText(contactPerson.getName(), R.id.et_name, contactLayout);
                    setText(contactPerson.getEmail(), R.id.et_email, contactLayout);
                    setText(contactPerson.getMobile(), R.id.et_number, contactLayout);
                    setText(contactPerson.getDesignation(), R.id.et_designation, contactLayout);
                    setText(contactPerson.getDepartment(), R.id.et_department, contactLayout);

                    final LinearLayout llMore = (LinearLayout) contactLayout.findViewById(R.id.ll_more);
                    final LinearLayout llQuesSection = (LinearLayout) contactLayout.findViewById(R.id.ll_questions_section);
                    final TextView btnMore = (TextView) contactLayout.findViewById(R.id.btnMore);
                    final TextView btnEdit = (TextView) contactLayout.findViewById(R.id.btnEdit);
                    final TextView btnRemove = (TextView) contactLayout.findViewById(R.id.btnRemove);
                    btnEdit.setBackgroundResource(R.drawable.ic_edit_icon_copy);
                    btnRemove.setBackgroundResource(R.drawable.ic_delete_icon_copy);

                    // Contacts are read-only on this screen, so edit and remove stay hidden.
                    btnEdit.setVisibility(View.GONE);
                    btnRemove.setVisibility(View.GONE);

                    btnMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Toggles the details section. The answers are rebuilt on every expand
                            // rather than cached.
                            if (llMore.getVisibility() == View.VISIBLE) {
                                hideVisibility(contactLayout, new int[]{R.id.ll_more});
                                String viewMore = getResources().getString(R.string.view_more);
                                btnMore.setText(viewMore);

                            } else {
                                showVisibility(contactLayout, new int[]{R.id.ll_more});
                                // Rebuild the custom attribute answers of this contact
                                if (llQuesSection != null) {
                                    llQuesSection.removeAllViews();
                                }
                                List<CustomQuestionModel> customAttributes = contactPerson.getCustom_attributes();
                                if (ListUtils.isNotEmpty(customAttributes)) {
                                    for (final CustomQuestionModel model : customAttributes) {
                                        View row = getLayoutInflater().inflate(R.layout.row_custom_attribute_response_contact, null);
                                        TextView tvQues = (TextView) row.findViewById(R.id.tv_ques);
                                        TextView tvAns = (TextView) row.findViewById(R.id.tv_ans);
                                        CustomS3ImageView ivCustom = (CustomS3ImageView) row.findViewById(R.id.iv_custom);
                                        LinearLayout llAnswer = (LinearLayout) row.findViewById(R.id.ll_answer);
                                        tvQues.setText("" + model.getField_name());
                                        String value = model.getValue();
                                        // A value wrapped in [ ] is read as a JSON list of
                                        // strings, with one answer row per entry. tvAns is hidden
                                        // only once a row is added, so "[]" leaves it visible. On
                                        // a parse failure the trace is printed and the value is
                                        // shown as plain text.
                                        if (!TextUtils.isEmpty(value) && value.startsWith("[") && value.endsWith("]")) {
                                            try {
                                                List<String> answers = (List<String>) (List) GsonHelper.getInstance()
                                                        .fromJson(value, new TypeToken<List<String>>() {
                                                        }.getType());
                                                for (String answer : answers) {
                                                    View answerRow = getLayoutInflater().inflate(R.layout.row_answer, null);
                                                    TextView tvAnsArray = (TextView) answerRow.findViewById(R.id.tv_ans_array);
                                                    tvAns.setVisibility(View.GONE);
                                                    tvAnsArray.setText(answer);
                                                    llAnswer.addView(answerRow);
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                tvAns.setVisibility(View.VISIBLE);
                                                tvAns.setText(value);
                                            }
                                        } else if (!model.getField_type().equalsIgnoreCase("signature")
                                                && !model.getField_type().equalsIgnoreCase("image")) {
                                            tvAns.setVisibility(View.VISIBLE);
                                            tvAns.setText(model.getValue());
                                        } else {
                                            // Signature and image answers: an empty value hides
                                            // the image, otherwise the bitmap is decoded from the
                                            // model's local path. decodeFile returns null for a
                                            // missing or unreadable file, which leaves the view
                                            // blank. The click listener is attached in both cases.
                                            if (TextUtils.isEmpty(model.getValue())) {
                                                ivCustom.setVisibility(View.GONE);
                                            } else {
                                                String path = model.getPath();
                                                int ignored = AppUtils.NONE;
                                                ivCustom.setImageBitmap(BitmapFactory.decodeFile(path));
                                                tvAns.setVisibility(View.GONE);
                                                ivCustom.setVisibility(View.VISIBLE);
                                            }
                                            ivCustom.setOnClickListener(new CustomImageClickListener(Retailer_Edit.this, model, ivCustom, 1));
                                        }
                                        llQuesSection.addView(row);
                                    }
                                }
                                String viewLess = getResources().getString(R.string.view_less);
                                btnMore.setText(viewLess);
                            }
                        }
                    });
                    llContactContainer.addView(contactLayout);
                }
            }
        } else {
            llContactContainer.setVisibility(View.GONE);
            hideVisibility(new int[]{R.id.textView_additionalcontacts});
        }
    }

    private void restoreImages() {

        dataStoreManager = DataStoreManager.Companion.a(this, "PreferencesBeatRoute");
        // Each flag, set by saveImageFlags, decides whether the in-memory bitmap is redrawn. Both
        // flags are read from the "PreferencesBeatRoute" store.
        if (dataStoreManager.getBoolean(PreferenceKeys.retailerImagePathKey, false)) {

            Bitmap circleBitmap = AppUtils.toCircle(this.photoBitmap);
            profileImageView.setImageBitmap(circleBitmap);

        }
        if (dataStoreManager.getBoolean(PreferenceKeys.retailerImagePathContactPersonKey, false)) {
            contactPersonIcon.setImageBitmap(this.contactBitmap);
        }


    }

    private void saveImageFlags() {
        dataStoreManager = DataStoreManager.Companion.a(this, "PreferencesBeatRoute");
        // A flag is written only for a bitmap that already exists. This runs just before the
        // camera opens so restoreImages can put the pictures back afterwards. Flags are only ever
        // set to true here; nothing in this class clears them.
        if (photoBitmap != null) {
            dataStoreManager.putBoolean(PreferenceKeys.retailerImagePathKey, true);
        }
        if (contactBitmap != null) {
            dataStoreManager.putBoolean(PreferenceKeys.retailerImagePathContactPersonKey, true);
        }

    }

    /**
     * Three paths save without asking the server: the skip flag is set, there is no network (the
     * user is told the check was skipped), or the mobile field is blank. Only the remaining path
     * runs the remote check, and this method does not call saveRetailer on that path.
     */
    private void checkRetailerDuplicate() {
        mobileNumber = mobileEdit.getText().toString();
        etRetailerName.getText().toString();

        if (skipDuplicateCheck) {
            saveRetailer();
        } else if (!DBManager.isNetworkConnected(this)) {
            Utils.getInstance().showToast(this, getString(R.string.toast_error_network_duplicacy));
            saveRetailer();
        } else {

            final CheckRetailer checkRetailerModel = new CheckRetailer();

            // Any exception while filling the request is swallowed, so the check can still go out
            // with only some fields set.
            try {
                checkRetailerModel.setMobile_number(mobileNumber);
                checkRetailerModel.setRetailer_id(currentRetailer.getId());
                // Statutory fields are attached only when statutoryCount is positive; otherwise
                // the request carries the mobile number and id alone.
                if (statutoryCount > 0) {
                    checkRetailerModel.setStatutoryFields(statutoryFields);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            if (mobileNumber != null && !mobileNumber.trim().isEmpty()) {
                apiService = ProgressBarDialog.showProgress(Retailer_Edit.this, "", "");
                // The check runs off the main thread. The progress dialog opened just above is not
                // dismissed here.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        DBManager.checkRetailer(Retailer_Edit.this, checkRetailerModel, null);
                    }
                }).start();
            } else {
                saveRetailer();
            }
        }
    }

    private void showImageChooser(final int requestCode, final int cameraRequestCode) {
        // Request code 143 gets the photo-only chooser. Every other code gets the document chooser
        // with a wider MIME list.
        if (requestCode == 143) {
            final CharSequence colors[] = {getString(R.string.text_alert_take_photo), getString(R.string.text_alert_upload_photo), getString(R.string.text_alert_cancel)};
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.title_alert_add_photo));
            builder.setItems(colors, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Options are matched by their label text, not by index. If two labels ever
                    // resolve to the same string, the first branch always wins.
                    if (colors[which].equals(getString(R.string.text_alert_take_photo))) {
                        saveImageFlags();
                        Utils.getInstance().openCamera(Retailer_Edit.this, cameraRequestCode, false);

                    } else if (colors[which].equals(getString(R.string.text_alert_upload_photo))) {
                        Intent intent = new Intent();
                        // Show only images, no videos or anything else
                        intent.setAction(Intent.ACTION_OPEN_DOCUMENT);

                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                        // Restricts the picker to content already on the device.
                        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
                        intent.setType("image/*");
                        startActivityForResult(intent, requestCode);
                    } else if (colors[which].equals(getString(R.string.text_alert_cancel))) {
                        dialog.dismiss();
                    }
                }
            });
            builder.show();
        } else {
            final CharSequence colors[] = {getString(R.string.text_alert_take_photo), getString(R.string.text_upload_custom_file), getString(R.string.text_alert_cancel)};
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.title_alert_add_doc));
            builder.setItems(colors, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (colors[which].equals(getString(R.string.text_alert_take_photo))) {
                        saveImageFlags();
                        Utils.getInstance().openCamera(Retailer_Edit.this, cameraRequestCode, false);
                    } else if (colors[which].equals(getString(R.string.text_upload_custom_file))) {
                        Intent intent = new Intent();
                        String[] mimeTypes = {"image/*", "application/msword",
                                "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
                                , "application/vnd.ms-powerpoint", "application/vnd.openxmlformats-officedocument.presentationml.presentation",
                                "application/vnd.ms-excel", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", "text/plain", "application/pdf"};
                        intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
                        intent.addCategory(Intent.CATEGORY_OPENABLE);
                        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
                        intent.setType("*/*");
                        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
                        startActivityForResult(intent, requestCode);
                    } else if (colors[which].equals(getString(R.string.text_alert_cancel))) {
                        dialog.dismiss();
                    }
                }
            });
            builder.show();
        }
    }

    private void sendOtp() {
        dataStoreManager = DataStoreManager.Companion.a(this, "PreferencesBeatRoute");
        // The six-character code is stored before the SMS is sent, and the server flag is cleared
        // to mark it as generated on the device. No sent or delivery intents are passed, so the
        // send result is not observed.
        final String otpValue = Utils.getInstance().generateRandomId(6);
        dataStoreManager.putString(PreferenceKeys.otpValueKey, otpValue);
        dataStoreManager.putBoolean(PreferenceKeys.otpFromServerKey, false);
        // Locale.US keeps the code's formatting independent of the device language.
        String message = String.format(Locale.US, getResources().getString(R.string.your_code_is), otpValue);
        SmsManager smsManager = SmsManager.getDefault();
        smsManager.sendTextMessage(AppHelpers.getTrimmedText(mobileEdit), null, message, null, null);
    }

    private void updateAddressFieldsState() {
        if (addressEditable) {
            etLocality.setEnabled(true);
        }
        // With geocoding on, city, district, state and pincode are locked and greyed, since they
        // are filled from location.
        if (isGeoCodeFetchEnabled) {
            etCity.setEnabled(false);
            etDistrict.setEnabled(false);
            etState.setEnabled(false);
            etPincode.setEnabled(false);
            etPincode.setTextColor(getResourceColor(R.color.light_gray));
            etState.setTextColor(getResourceColor(R.color.light_gray));
            etCity.setTextColor(getResourceColor(R.color.light_gray));
            etDistrict.setTextColor(getResourceColor(R.color.light_gray));
        } else {
            // Without geocoding, the pincode is enabled only for country "IN" while online;
            // otherwise it keeps its current state.
            if (country.equalsIgnoreCase("IN") && DBManager.isNetworkConnected(this))
                etPincode.setEnabled(true);
            else if (country.equalsIgnoreCase("IN") && DBManager.isNetworkConnected(this) && addressEditable)
                etPincode.setEnabled(true);
        }
    }

    private void updateDealField() {
        if (dealValueEditable) {
            showVisibility(new int[]{R.id.textView_deal, R.id.etDeal});
            if (dealValueRequired) {
                // The asterisk marks the deal value as required.
                dealLabel.setText(getString(R.string.deal_value) + "*");
            }
        } else {
            hideVisibility(new int[]{R.id.textView_deal, R.id.etDeal});
        }

        // Prefill happens only when a deal value exists and the field is editable.
        if (!TextUtils.isEmpty(currentRetailer.getDeal_value()) && dealValueEditable) {
            // The grouped two-decimal form is used only when dealFlag is non-empty and not "true".
            // An empty dealFlag, or "true", shows the stored value unchanged.
            if (!TextUtils.isEmpty(dealFlag) && !dealFlag.equalsIgnoreCase("true")) {
                String dealValueStr = currentRetailer.getDeal_value();

                try {
                    double doubleValue = Double.parseDouble(dealValueStr);
                    String result = String.format(Locale.US, "%,f", doubleValue);
                    // "%,f" always prints six decimals, so cutting the last four leaves two. For
                    // example, 1234.5 becomes "1,234.500000" and then "1,234.50". If parsing
                    // fails, the catch below is empty and the raw stored string is shown instead.
                    result = result.substring(0, result.length() - 4);
                    dealValueStr = result;
                } catch (Exception e) {

                }

                dealEdit.setText(dealValueStr);
                dealHint.setVisibility(View.GONE);
            } else {
                dealEdit.setText(currentRetailer.getDeal_value());
            }
        }
    }

    private void fillRetailerFields(Retailer retailer) {

        // With geocoding, street and taluka stay editable while city, district and state are
        // locked. Without it, taluka is locked.
        if (isGeoCodeFetchEnabled) {
            etStreet.setEnabled(true);
            etTaluka.setEnabled(true);
            etCity.setEnabled(false);
            etDistrict.setEnabled(false);
            etState.setEnabled(false);
            etDistrict.setEnabled(false);
        } else {
            etTaluka.setEnabled(false);
        }


        if (!TextUtils.isEmpty(retailer.getDeal_value()) && dealValueEditable) {
            // The same dealFlag rule as in updateDealField. An empty flag or "true" keeps the raw
            // value, and anything else gets the grouped two-decimal format.
            if (!TextUtils.isEmpty(dealFlag) && !dealFlag.equalsIgnoreCase("true")) {
                String dealValueStr = retailer.getDeal_value();

                try {
                    double doubleValue = Double.parseDouble(dealValueStr);
                    String result = String.format(Locale.US, "%,f", doubleValue);
                    // Same trim as in updateDealField: six decimals from "%,f" minus four leaves
                    // two, so 1234.5 becomes "1,234.50". Input that does not parse is shown as
                    // stored.
                    result = result.substring(0, result.length() - 4);
                    dealValueStr = result;
                } catch (Exception e) {

                }

                dealEdit.setText(dealValueStr);
                dealHint.setVisibility(View.GONE);
            } else {
                dealEdit.setText(retailer.getDeal_value());
            }
        }

        // A stored path containing "file:" is a local file and is skipped here. For a server image
        // the add-photo button is hidden.
        if (retailer.getImagepath() != null && !retailer.getImagepath().equalsIgnoreCase("") && !retailer.getImagepath().contains("file:")) {
            this.actionButton.setVisibility(View.GONE);
            customerImagePath = retailer.getImagepath();

            if (retailer.getImagepath() != null && retailer.getImagepath().compareTo("") != 0) {
                // Cloud images use the presigned URL if one exists, or else ask fetchS3Url for one
                // under the "storePic" tag. Images marked "no_geo_image", and non-cloud images,
                // load from the server's images/retailer/ path.
                if ((retailer.getIs_cloud_image().equalsIgnoreCase("1")) && !retailer.getImagePath().contains("no_geo_image")) {
                    if (!TextUtils.isEmpty(retailer.getPreSignedS3URL())) {
                        String newURl = retailer.getPreSignedS3URL();
                        loadPhotoInto(newURl, profileImageView);
                    } else {
                        Utils.getInstance().fetchS3Url(this, "retailer", retailer.getImagepath(), retailer.getId(), null, null, "storePic");
                    }
                } else {
                    String newURl = DBManager.getBaseUrl() + "images/retailer/" + retailer.getImagepath();
                    loadPhotoInto(newURl, profileImageView);
                }
            }

        }

        if (retailer.getContact_person_pic() != null && !retailer.getContact_person_pic().equalsIgnoreCase("") && !retailer.getContact_person_pic().contains("file:")) {
            this.contactPersonButton.setVisibility(View.GONE);
            this.contactPersonIcon.setVisibility(View.VISIBLE);
            cameraIconView.setVisibility(View.GONE);
            contactPersonImagePath = retailer.getContact_person_pic();
            if (retailer.getContact_person_pic() != null && retailer.getContact_person_pic().compareTo("") != 0) {

                // The contact photo prefers its presigned URL and otherwise requests one under the
                // "contactPersonPic" tag.
                if (!TextUtils.isEmpty(retailer.getPreSignedS3URLforContactPerson())) {
                    String newURl = retailer.getPreSignedS3URLforContactPerson();
                    loadPhotoInto(newURl, contactPersonIcon);
                } else {
                    Utils.getInstance().fetchS3Url(this, "retailer", retailer.getContact_person_pic(), retailer.getId(), null, null, "contactPersonPic");
                }


            }

        }

        if (retailer.getName() != null) {
            this.codeInput.setText(retailer.getName());
        }

        // Null, blank and the literal text "null" all count as absent. The field is then cleared,
        // so text from an earlier fill does not remain.
        if (retailer.getStreet() != null && !retailer.getStreet().equalsIgnoreCase("null") && retailer.getStreet().trim().length() != 0) {
            etStreet.setText(retailer.getStreet());
        } else {
            etStreet.setText("");
        }

        // A locality that is already known is locked; it stays editable only while empty.
        if (retailer.getLocality() != null && !retailer.getLocality().equalsIgnoreCase("null") && retailer.getLocality().trim().length() != 0) {
            etLocality.setText(retailer.getLocality());
            etLocality.setEnabled(false);
            if (isGeoCodeFetchEnabled)
                etLocality.setTextColor(getResourceColor(R.color.light_gray));
        } else {
            etLocality.setText("");
            etLocality.setEnabled(true);
        }

        if (retailer.getTaluka() != null && !retailer.getTaluka().equalsIgnoreCase("null") && retailer.getTaluka().trim().length() != 0) {
            etTaluka.setText(retailer.getTaluka());
            if (!isGeoCodeFetchEnabled)
                etTaluka.setTextColor(getResourceColor(R.color.light_gray));
        } else {
            etTaluka.setText("");
        }

        if (retailer.getCity() != null && !retailer.getCity().equalsIgnoreCase("null") && retailer.getCity().trim().length() != 0) {
            etCity.setText(retailer.getCity());
            etCity.setTextColor(getResourceColor(R.color.light_gray));
        } else {
            etCity.setText("");
        }

        if (retailer.getDistrict() != null && !retailer.getDistrict().equalsIgnoreCase("null") && retailer.getDistrict().trim().length() != 0) {
            etDistrict.setText(retailer.getDistrict());
            etDistrict.setTextColor(getResourceColor(R.color.light_gray));
        } else {
            etDistrict.setText("");
        }

        if (retailer.getState() != null && !retailer.getState().equalsIgnoreCase("null") && retailer.getState().trim().length() != 0) {
            etState.setText(retailer.getState());
            etState.setTextColor(getResourceColor(R.color.light_gray));
        } else {
            etState.setText("");
        }

        if (retailer.getCountry() != null && !retailer.getCountry().equalsIgnoreCase("null") && retailer.getCountry().trim().length() != 0) {
            countryEdit.setText(retailer.getCountry());
            countryEdit.setTextColor(getResourceColor(R.color.light_gray));
        } else {
            countryEdit.setText("");
        }

        if (retailer.getPincode() != null && !retailer.getPincode().equalsIgnoreCase("null") && retailer.getPincode().trim().length() != 0) {
            etPincode.setText(retailer.getPincode());
        } else {
            etPincode.setText("");
        }


        if (retailer.getLandline() != null && !retailer.getLandline().equalsIgnoreCase("null") && retailer.getLandline().trim().length() != 0) {
            etContactPhone.setText(retailer.getLandline());
        } else {
            etContactPhone.setText("");
        }

        if (retailer.getMobile() != null && !retailer.getMobile().equalsIgnoreCase("null") && retailer.getMobile().trim().length() != 0) {
            mobileEdit.setText(retailer.getMobile());
        } else {
            mobileEdit.setText("");
        }

        if (retailer.getFax() != null && !retailer.getFax().equalsIgnoreCase("null") && retailer.getFax().trim().length() != 0) {
            etFax.setText(retailer.getFax());
        } else {
            etFax.setText("");
        }


        if (retailer.getEmail() != null && !retailer.getEmail().equalsIgnoreCase("null") && retailer.getEmail().trim().length() != 0) {
            emailEdit.setText(retailer.getEmail());
        } else {
            emailEdit.setText("");
        }

        if (retailer.getContact_person() != null && !retailer.getContact_person().equalsIgnoreCase("null") && retailer.getContact_person().trim().length() != 0) {
            contactPersonEdit.setText(retailer.getContact_person());
        } else {
            contactPersonEdit.setText("");
        }

        // When a contact person is required, an existing photo is shown but cannot be tapped, and
        // a missing one brings back the add button. The name is unlocked only when empty and is
        // never disabled here.
        if (contactPersonRequired) {
            if (!TextUtils.isEmpty(retailer.getContact_person_pic())) {
                contactPersonIcon.setEnabled(false);
                contactPersonButton.setVisibility(View.GONE);
                contactPersonIcon.setVisibility(View.VISIBLE);
            } else {
                contactPersonIcon.setEnabled(true);
                contactPersonButton.setVisibility(View.VISIBLE);
                contactPersonIcon.setVisibility(View.GONE);
            }

            if (TextUtils.isEmpty(retailer.getContact_person())) {
                contactPersonEdit.setEnabled(true);
            }
        }

        // The count is taken before the loader starts.
        this.customFieldCount = retailer.getCustomFields(false).size();

        new CustomFieldsLoader().execute(new String[0]);

    }

    /**
     * Asks for confirmation before the subtype can be changed. The dialog is not cancelable, so
     * one of the two buttons must close it.
     */
    private void showSubtypeDialog() {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_subtype);
        Button btnConfirm = dialog.findViewById(R.id.btnConfirm);
        TextView tvAlert = dialog.findViewById(R.id.tvAlert);
        tvAlert.setText(getString(R.string.alert_subtype, AppController.getInstance().getRetailerLabel()));
        Button btnCancel = dialog.findViewById(R.id.btnCancel);

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

                // This opens the spinner's dropdown and then swaps the read-only label for the
                // spinner.
                subtypeSpinner.performClick();
                subtypeLabel.setVisibility(View.GONE);
                subtypeSpinner.setVisibility(View.VISIBLE);


            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                subtypeLabel.setVisibility(View.VISIBLE);
                subtypeSpinner.setVisibility(View.GONE);
                dialog.dismiss();
            }
        });

        dialog.show();
        // The size is set after show(), so it applies to the window that show() created.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    private boolean isOpenedForDirectShop = false;

    /**
	 * This method is static and writes its date formats and today's date into the given activity's
	 * fields. storeCode holds yyyy-MM-dd and storeGroup holds dd MMM yyyy. Locale.US keeps month
	 * names and digits the same on every device.
	 */
	static void showDatePicker(final Retailer_Edit activity, final TextView dateTv) {
        activity.dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        activity.dateFormatOut = new SimpleDateFormat("dd MMM yyyy", Locale.US);

        GregorianCalendar calendar = new GregorianCalendar();
        Date date = new Date(calendar.getTimeInMillis());
        activity.storeCode = activity.dateFormat.format(date);
        activity.storeGroup = activity.dateFormatOut.format(date);

        final Dialog dialog = new Dialog(activity, R.style.DateTimePickerTheme);
        Objects.requireNonNull(dialog.getWindow()).getAttributes().windowAnimations = R.style.DialogAnimation;
        DatePicker datePicker = (DatePicker) SharedAdapters.setupDialogView(dialog, 1, R.layout.date_time_layout,
            R.id.datePicker1);

        Calendar cal = Calendar.getInstance();

        try {
            // storeCode is parsed straight back, so the picker always opens on today's date.
            date = activity.dateFormat.parse(activity.storeCode);
        } catch (ParseException ex) {
            date = null;
            ex.printStackTrace();
        }

        cal.setTime(date);

        datePicker.init(cal.get(Calendar.YEAR),
            cal.get(Calendar.MONTH),
            cal.get(Calendar.DAY_OF_MONTH),


            null);

        TextView doneButton = dialog.findViewById(R.id.dialog_date_confirm);
        doneButton.setOnClickListener(new DatePickerDoneListener(activity, datePicker, dateTv, dialog));

        TextView cancelButton = dialog.findViewById(R.id.dialog_date_cancel);
        cancelButton.setOnClickListener(new DatePickerCancelListener(activity, dialog));
        dialog.show();

    }

    @Override
    public void onTaskResult(Object object, Task task, ImageHolder holder, String key) {

        // The upload result arrives as a String and is used as the image URL, despite the variable
        // name.
        String error = (String) object;

        // The key "storePic" means the store photo, and any other key means the contact photo. The
        // remote URL is shown only when no local bitmap is held, so a newly captured photo stays
        // on screen.
        if (key.equalsIgnoreCase("storePic")) {
            if (photoBitmap == null && !TextUtils.isEmpty(error)) {
                loadPhotoInto(error, profileImageView);
                dataSource.updateS3URLOfRetailerInAllTables(currentRetailer.getId(), error, key);
            }
        } else {
            if (contactBitmap == null && !TextUtils.isEmpty(error)) {
                loadPhotoInto(error, contactPersonIcon);
                dataSource.updateS3URLOfRetailerInAllTables(currentRetailer.getId(), error, key);
            }
        }
    }

    final void saveRetailerWithLocation(String latitude, String longitude,
                                        String accuracy) {
        // Watermarking needs photoBitmap to be set. The watermark strip is as wide as the photo
        // and uses a translucent grey with alpha 0x66. The stamped JPEG overwrites cameraFileName.
        if (addWatermark) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

            String text = SharedFunctions.formatNow(dateFormat);

            Bitmap watermarkBitmap = Utils.getInstance()
                .createTextBitmap(editedRetailer.getName() + ", " + latitude + "/" + longitude
                        + ", " + text,
                    photoBitmap.getWidth(), Color.parseColor("#66d7d7d7"));
            photoBitmap = Utils.getInstance()
                .overlayBitmaps(photoBitmap, watermarkBitmap);

            try {
                FileOutputStream fos = new FileOutputStream(cameraFileName);

                photoBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.close();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        editedRetailer.setLatitude(latitude);
        editedRetailer.setLongitude(longitude);
        editedRetailer.setLocationAccuracy(accuracy);


        editedRetailer.setIsNew(false);

        try {

            // The score is stored as text, so a double of 85 becomes "85.0".
            editedRetailer.setProfile_per(calculateProfileCompletion(editedRetailer) + "");


            long updatedId = dataSource.createRetailer(this, editedRetailer);

            Calendar cal = Calendar.getInstance();
            // The visit is recorded before the save result is checked, so it is written even when
            // createRetailer returns 0 or less.
            DBManager.setTodayVisitedRetailerList(editedRetailer.getId(),
                DBManager.getDateWithTime(cal.getTimeInMillis()), this);

            if (progressDialog != null) {
                progressDialog.dismiss();
            }

            if (updatedId > 0) {

                RefreshFlags.retailersUpdated = true;

                String message = getString(R.string.info_updated);

                Utils.getInstance().showShortToast(this, message);

                // finish() only schedules the close, so the sync below still starts from this
                // activity.
                finish();

                if (DBManager.isNetworkConnected(getApplicationContext())) {

                    int isSingleOrder = 12;

                    startSyncServiceToSyncAdhocTask("single_activity",
                        editedRetailer, isSingleOrder);

                }
            } else {
                Utils.getInstance().showShortToast(this,
                    getString(R.string.error_saving_retailer,
                        AppController.getInstance().getRetailerLabel()));
                // Clears the flag, so a later save needs a fresh location rather than an automatic
                // one.
                autoFillLocation = false;
            }
        } catch (Exception e) {
            Utils.getInstance().showShortToast(this, e.getMessage());
        }
    }

    /**
     * Returns a completion score. The weights depend on which of the custom and statutory field
     * lists are non-empty, and only one of the four branches below runs. When both lists are
     * present, custom fields share 20 points evenly. Any one filled statutory field adds 20. The
     * image adds 30, street 10, mobile 5, contact person 5 and subtype 10, for a maximum of 100.
     */
    public double calculateProfileCompletion(Retailer selectedObj) {
        double complete_profile_weightage = 0.0;
        String retailerImagePath = selectedObj.getImagePath();
        String retailerStreet = selectedObj.getStreet();
        String mobile = selectedObj.getMobile();
        String retailerContactPersonString = selectedObj.getContact_person();
        String retailerSubTypeIdString = selectedObj.getRetailer_subtype();

        if (selectedObj.getCustomFields(false).size() > 0 && selectedObj.getStatutoryFields().size() > 0) {
            ArrayList<CustomFields> cf_array = selectedObj.getCustomFields(false);
            double cf_value = 0.0;
            if (cf_array.size() > 0)
                cf_value = (double) 20 / cf_array.size();


            ArrayList<StatutoryFields> sf_array = selectedObj.getStatutoryFields();

            for (int i = 0; i < cf_array.size(); i++) {
                CustomFields cf = cf_array.get(i);
                // The placeholders "Select" and "dd/mm/yyyy" count as empty, in any letter case.
                if (cf.getValue() != null && !cf.getValue().equalsIgnoreCase("") && !cf.getValue().equalsIgnoreCase("Select") && !cf.getValue().equalsIgnoreCase("dd/mm/yyyy")) {
                    complete_profile_weightage += cf_value;
                }
            }

            for (int i = 0; i < sf_array.size(); i++) {
                StatutoryFields sf = sf_array.get(i);
                if ((sf.getFilename() != null && !sf.getFilename().equalsIgnoreCase("")) || (sf.getValue() != null && !sf.getValue().equalsIgnoreCase(""))) {
                    complete_profile_weightage += 20;
                    // Statutory fields score all or nothing: the first filled one adds the points
                    // and ends the loop.
                    break;
                }
            }

            if (retailerImagePath != null && !retailerImagePath.equalsIgnoreCase(""))
                complete_profile_weightage += 30;

            if (retailerStreet != null && !retailerStreet.equalsIgnoreCase(""))
                complete_profile_weightage += 10;

            if (mobile != null && !mobile.equalsIgnoreCase(""))
                complete_profile_weightage += 5;

            if (retailerContactPersonString != null && !retailerContactPersonString.equalsIgnoreCase(""))
                complete_profile_weightage += 5;

            // A subtype of "0" counts as unset, the same as an empty subtype.
            if (retailerSubTypeIdString != null && !retailerSubTypeIdString.equalsIgnoreCase("") && !retailerSubTypeIdString.equalsIgnoreCase("0"))
                complete_profile_weightage += 10;

        }

        if (selectedObj.getCustomFields(false).size() > 0 && selectedObj.getStatutoryFields().size() == 0) {
            ArrayList<CustomFields> cf_array = selectedObj.getCustomFields(false);
            double cf_value = 0.0;
            if (cf_array.size() > 0)
                cf_value = (double) 20 / cf_array.size();

            for (int i = 0; i < cf_array.size(); i++) {
                CustomFields cf = cf_array.get(i);
                if (cf.getValue() != null && !cf.getValue().equalsIgnoreCase("") && !cf.getValue().equalsIgnoreCase("Select") && !cf.getValue().equalsIgnoreCase("dd/mm/yyyy")) {
                    complete_profile_weightage += cf_value;
                }
            }

            if (retailerImagePath != null && !retailerImagePath.equalsIgnoreCase(""))
                complete_profile_weightage += 35;
            if (retailerStreet != null && !retailerStreet.equalsIgnoreCase(""))
                complete_profile_weightage += 13;
            if (mobile != null && !mobile.equalsIgnoreCase(""))
                complete_profile_weightage += 7;
            if (retailerContactPersonString != null && !retailerContactPersonString.equalsIgnoreCase(""))
                complete_profile_weightage += 7;
            if (retailerSubTypeIdString != null && !retailerSubTypeIdString.equalsIgnoreCase("") && !retailerSubTypeIdString.equalsIgnoreCase("0"))
                complete_profile_weightage += 13;
        }
        if (selectedObj.getStatutoryFields().size() > 0 && selectedObj.getCustomFields(false).size() == 0) {
            ArrayList<StatutoryFields> sf_array = selectedObj.getStatutoryFields();

            for (int i = 0; i < sf_array.size(); i++) {
                StatutoryFields sf = sf_array.get(i);
                if ((sf.getFilename() != null && !sf.getFilename().equalsIgnoreCase("")) || (sf.getValue() != null && !sf.getValue().equalsIgnoreCase(""))) {
                    // Without custom fields, the statutory share rises to 25 and the other weights
                    // are rescaled: 25+35+13+7+7+13 = 100.
                    complete_profile_weightage += 25;
                    break;
                }
            }

            if (retailerImagePath != null && !retailerImagePath.equalsIgnoreCase(""))
                complete_profile_weightage += 35;
            if (retailerStreet != null && !retailerStreet.equalsIgnoreCase(""))
                complete_profile_weightage += 13;
            if (mobile != null && !mobile.equalsIgnoreCase(""))
                complete_profile_weightage += 7;
            if (retailerContactPersonString != null && !retailerContactPersonString.equalsIgnoreCase(""))
                complete_profile_weightage += 7;
            if (retailerSubTypeIdString != null && !retailerSubTypeIdString.equalsIgnoreCase("") && !retailerSubTypeIdString.equalsIgnoreCase("0"))
                complete_profile_weightage += 13;
        }

        // With neither list present, only the five basic fields score: 44+18+10+10+18 = 100.
        if (selectedObj.getStatutoryFields().size() == 0 && selectedObj.getCustomFields(false).size() == 0) {
            if (retailerImagePath != null && !retailerImagePath.equalsIgnoreCase(""))
                complete_profile_weightage += 44;
            if (retailerStreet != null && !retailerStreet.equalsIgnoreCase(""))
                complete_profile_weightage += 18;
            if (mobile != null && !mobile.equalsIgnoreCase(""))
                complete_profile_weightage += 10;
            if (retailerContactPersonString != null && !retailerContactPersonString.equalsIgnoreCase(""))
                complete_profile_weightage += 10;
            if (retailerSubTypeIdString != null && !retailerSubTypeIdString.equalsIgnoreCase("") && !retailerSubTypeIdString.equalsIgnoreCase("0"))
                complete_profile_weightage += 18;
        }

        return complete_profile_weightage;
    }

    /**
     * Shrinks the photo at filePath to fit within 612x816, keeping its aspect ratio. It then
     * applies the EXIF rotation and writes the result back over the same file as a quality-100
     * JPEG.
     */
    public void resizeAndRotatePhoto(String filePath) {

            /*First decode with inJustDecodeBounds=true to check dimensions*/

        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        Bitmap bmp = BitmapFactory.decodeFile(filePath, options);
        int actualHeight = options.outHeight;
        int actualWidth = options.outWidth;
        //max Height and width values of the compressed image is taken as 612x816
        float maxHeight = 816.0f;
        float maxWidth = 612.0f;
        float maxRatio = maxWidth / maxHeight;

        //width and height values are set maintaining the aspect ratio of the image
        try {
            float imgRatio = (float) actualWidth / actualHeight;
            // Worked example: a 3000 wide by 4000 high photo becomes 612x816. Images already
            // inside the bounds keep their size.
            if (actualHeight > maxHeight || actualWidth > maxWidth) {
                if (imgRatio < maxRatio) {
                    imgRatio = maxHeight / actualHeight;
                    actualWidth = (int) (imgRatio * actualWidth);
                    actualHeight = (int) maxHeight;
                } else if (imgRatio > maxRatio) {
                    imgRatio = maxWidth / actualWidth;
                    actualHeight = (int) (imgRatio * actualHeight);
                    actualWidth = (int) maxWidth;
                } else {
                    actualHeight = (int) maxHeight;
                    actualWidth = (int) maxWidth;

                }
            }

            //setting inSampleSize value allows to load a scaled down version of the original image
            int inSampleSize;
            if (options.outHeight <= actualHeight && options.outWidth <= actualWidth) {
                inSampleSize = 1;
            } else {
                int heightRatio = Math.round((float) options.outHeight / actualHeight);
                int widthRatio = Math.round((float) options.outWidth / actualWidth);
                // Uses the smaller of the two rounded ratios. For the 3000x4000 example both round
                // to 5.
                inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
            }
            final float totalPixels = options.outWidth * options.outHeight;
            final float totalReqPixelsCap = actualWidth * actualHeight * 2;
            // keep halving until the decoded image is at most twice the requested pixel count
            while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
                inSampleSize++;
            }
            options.inSampleSize = inSampleSize;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        //inJustDecodeBounds set to false to load the actual bitmap
        options.inJustDecodeBounds = false;

        //this options allow android to claim the bitmap memory if it runs low on memory
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inTempStorage = new byte[16 * 1024];

        try {
            //load the bitmap from its path
            bmp = BitmapFactory.decodeFile(filePath, options);
        } catch (OutOfMemoryError exception) {
            exception.printStackTrace();
        }

        Bitmap scaledBitmap = null;
        try {
            scaledBitmap = Bitmap.createBitmap(actualWidth, actualHeight, Bitmap.Config.ARGB_8888);

            // After the second decode, outWidth and outHeight hold the sampled bitmap's size.
            // These ratios therefore scale the decoded bitmap, not the original, onto the target
            // size.
            float ratioX = actualWidth / (float) options.outWidth;
            float ratioY = actualHeight / (float) options.outHeight;
            float middleX = actualWidth / 2.0f;
            float middleY = actualHeight / 2.0f;

            Matrix scaleMatrix = new Matrix();
            // Scaling about the centre, together with drawing the bitmap centred, keeps the image
            // centred in the target.
            scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);

            Canvas canvas = new Canvas(scaledBitmap);
            canvas.setMatrix(scaleMatrix);
            canvas.drawBitmap(bmp, middleX - bmp.getWidth() / 2, middleY - bmp.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));
        } catch (Exception e) {
            e.printStackTrace();
        }

        //check the rotation of the image and display it properly
        ExifInterface exif;
        try {
            exif = new ExifInterface(filePath);

            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
            Log.d("EXIF", "Exif: " + orientation);
            Matrix matrix = new Matrix();
            // These are the EXIF orientation codes for 90, 180 and 270 degree rotation. Any other
            // value, including the default 0, leaves the matrix as identity.
            if (orientation == 6) {
                matrix.postRotate(90);
                Log.d("EXIF", "Exif: " + orientation);
            } else if (orientation == 3) {
                matrix.postRotate(180);
                Log.d("EXIF", "Exif: " + orientation);
            } else if (orientation == 8) {
                matrix.postRotate(270);
                Log.d("EXIF", "Exif: " + orientation);
            }
            // Rebuilding with the rotation matrix swaps width and height for 90 and 270 degree
            // rotations.
            scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix, true);
        } catch (IOException e) {
            e.printStackTrace();
        }
        FileOutputStream out;
        try {
            out = new FileOutputStream(filePath);

            //write the compressed bitmap at the destination specified by filename.
            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Loading any image locks image editing. The target view must be an AppCompatImageView because
     * of the cast below.
     */
    public void loadPhotoInto(String imagePath, final ImageView imageView) {

        allowImageEdit = false;

        ImageLoaderHelper imageLoaderHelper = new ImageLoaderHelper(Retailer_Edit.this);
        imageLoaderHelper.setImageListener(new ImageLoaderHelper.ImageListener() {
            @Override
            public void onImageLoaded(boolean success, View view, Bitmap bitmap1) {
                Log.e("checkpoint", "onLoadingComplete onImageLoaded");

                if (success) {
                    // On success, the click handler is always set on profileImageView, whichever
                    // view was loaded, and a tap forwards to the camera button.
                    profileImageView.setClickable(true);
                    profileImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            cameraButton.performClick();
                        }
                    });
                } else {
                    // A failed load clears both change flags, so the image no longer counts as
                    // set.
                    changed = false;
                    contactImageSet = false;
                }

            }

            @Override
            public void onHolderLoaded(boolean b, ImageHolder imageHolder, Object o) {

            }
        });
        imageLoaderHelper.loadImage(imagePath, (AppCompatImageView) imageView);

    }

    /**
     * Returns the part after the last '/'. Trailing empty parts are dropped by split, so "a/b/"
     * gives "b", and a path with no '/' is returned whole.
     */
    public String getFileName(String completePath) {
        String[] str = completePath.split("/");
        String final_str = str[str.length - 1];
        return final_str;
    }

    TextView retailerSubType;

    private Bitmap secondImgBitmap;

    private EditText retailerNameInput;

    private TextView textSkip;

    private EditText emailInput;

    private boolean fromUnsync;

    private String imgPath = "";

    private String imgData = "";

    public boolean updated = false;

    boolean hideSubtype = false;

    Collection<String> valueCollection = new ArrayList<>();

    private String bundleValue = "";

    boolean result = true;

    /**
     * Rebuilds the whole edit form from currentRetailer and editedRetailer, which are static and
     * must be non-null before this runs. The attachment maps are recreated, so earlier selections
     * are dropped. The intent extras must be non-null, because later checks call getExtras()
     * without the guard used at the top.
     */
    public void populateForm(boolean cleared) {
        if (cleared) {
            textSkip.setVisibility(View.GONE);
            profileImageView.setImageDrawable(getResources().getDrawable(R.drawable.retailer_create_update_xxhdpi));
            addWatermark = false;
        }
        String retailerSubTypeSt = null;
        photoBitmap = null;
        customFieldList = new ArrayList<>();
        new HashMap<String, String>();
        HashMap<String, String> areaHashmap = new HashMap<>();
        filePaths = new HashMap<>();
        documentUris = new HashMap<>();
        fileNames = new HashMap<>();

        dataStoreManager = DataStoreManager.Companion.getInstance(this, "PreferencesBeatRoute");
        String retailerTypesJson = dataStoreManager.getString(PreferenceKeys.retailerTypeKey, "");

        JSONArray arrRetailerType;
        try {
            // A missing preference (default "") or malformed JSON ends in the catch, which leaves
            // only the prompt slot.
            arrRetailerType = new JSONArray(retailerTypesJson);
            for (int i = 0; i < arrRetailerType.length(); i++) {
                JSONObject jsonSiteList = arrRetailerType.getJSONObject(i);
                String id = jsonSiteList.getString("id");
                String value = jsonSiteList.getString("value");
                areaHashmap.put(id, value);

                // pendingFiles becomes the key set of areaHashmap, so the type spinner lists the
                // "id" strings, not the "value" strings. Its order is HashMap order, not the JSON
                // order. An empty array leaves pendingFiles as it was before this call.
                pendingFiles = areaHashmap.keySet();

            }
            Object[] objct = pendingFiles.toArray();

            // Index 0 holds the prompt, so the array is one longer than the number of ids. For
            // example, 3 ids give length 4: index 0 is "Type" and indexes 1 to 3 are the ids.
            typeNames = new String[objct.length + 1];

            // slot 0 is reserved for the "Type" prompt
            for (int j = 0; j < objct.length; j++) {

                typeNames[j + 1] = (String) objct[j];

            }
        } catch (Exception e) {
            typeNames = new String[1];
        }

        typeNames[0] = "Type";

        if (getIntent().getExtras() != null) {
            getIntent().getExtras().getString("orderType");
            fromUnsync = getIntent().getExtras().getBoolean("fromUnsync");
        }
        // Statutory fields are filtered only when editedRetailer is set. A field with a subtype
        // config is kept only if one of its ids equals accessSubtype. If accessSubtype is null,
        // all such fields are dropped. An id listed twice in subtype_config adds the field twice.
        ArrayList<StatutoryFields> allFields = DBManager.requestStatuoryFields();
        if (allFields != null && allFields.size() > 0) {
            if (editedRetailer != null) {
                statutoryFields = new ArrayList<>();
                for (StatutoryFields item : allFields) {
                    if (item.getSubtype_config() != null && item.getSubtype_config().size() > 0) {
                        if (accessSubtype != null) {
                            for (String id : item.getSubtype_config()) {
                                if (id.equals(accessSubtype) && item.getAccessControl().size() > 0 && item.getAccessControl().get(0).getEdit()) {
                                    statutoryFields.add(item);
                                } else {
                                    if(id.equals(accessSubtype) && item.isAccessControlAllAllowed()){
                                        statutoryFields.add(item);
                                    }
                                }

                            }
                        }
                    } else {
                        // A field with no subtype config is kept if its first AccessControl entry
                        // allows edit, or if all access is allowed.
                        if (item.getAccessControl() != null && item.getAccessControl().size() > 0 && item.getAccessControl().get(0).getEdit()) {
                            statutoryFields.add(item);
                        } else {
                            if(item.isAccessControlAllAllowed()){
                                statutoryFields.add(item);
                            }
                        }

                    }
                }
            }
        }

        Log.d("Bottom_Fragment_fields", "onActivityCreated: " + statutoryFields.size());
        // With no statutory fields, the adapter and the list listeners are never set up, and
        // neither retailer's statutory fields are replaced.
        statutoryCount = statutoryFields.size();
        if (statutoryCount > 0) {
            if (statutoryCount > 0) {
                statutoryFieldNames = new ArrayList<>();
                for (int i = 0; i < statutoryCount; i++) {
                    StatutoryFields field = statutoryFields.get(i);
                    statutoryFieldNames.add(field.getName());

                }
            }
            // A LinkedHashMap keeps entries in the order of statutoryFieldNames. Two fields with
            // the same name collapse to one entry. Each group has a single child holding the
            // "enter" prompt.
            cityStateMap = new LinkedHashMap<>();
            for (int j = 0; j < statutoryCount; j++) {
                StatutoryFields field = statutoryFields.get(j);
                ArrayList<String> fieldForm = new ArrayList<>();
                fieldForm.add(getString(R.string.enter) + field.getName());
                String key = field.getName();
                cityStateMap.put(key, fieldForm);
            }

            // take the saved values of the retailer, with access rules from the current configuration
            for (int i = 0; i < statutoryFields.size(); i++) {
                // Each kept field is replaced by a copy of the retailer's saved field with the
                // same id. Access control, all-allowed and is_required still come from the current
                // configuration. currentRetailer and its statutoryFields must be non-null here.
                if (currentRetailer.statutoryFields.size() > 0) {
                    for (int j = 0; j < currentRetailer.statutoryFields.size(); j++) {
                        if (statutoryFields.get(i).getId().equals(currentRetailer.statutoryFields.get(j).getId())) {
                            StatutoryFields fields = new StatutoryFields(currentRetailer.statutoryFields.get(j));
                            fields.setAccessControl(statutoryFields.get(i).getAccessControl());
                            fields.setAccessControlAllAllowed(statutoryFields.get(i).isAccessControlAllAllowed());
                            fields.setIs_required(statutoryFields.get(i).getIs_required());
                            statutoryFields.set(i, fields);
                        }
                    }
                }
            }

            // The adapter below is built on editedRetailer and works on this list. currentRetailer
            // is given the duplicate() result instead of the same list object.
            editedRetailer.setStatutoryFields(statutoryFields);
            currentRetailer.setStatutoryFields(Utils.getInstance().duplicate(statutoryFields));


            expandableAdapter = new StatutoryFieldsAdapter(this, statutoryFieldNames, cityStateMap, editedRetailer, attachButton);
            expandableList.setAdapter(expandableAdapter);
            expandableList.setExpanded(true);
            expandableList.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
                @Override
                public void onGroupCollapse(int arg0) {
                    // Collapsing a group hides the soft keyboard that a field input inside it may
                    // have opened.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(expandableList.getWindowToken(), 0);
                }

            });

            expandableList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                // This keeps at most one group expanded: expanding a new group collapses the one
                // opened before it.
                int lastExpandedGroup = -1;

                @Override
                public void onGroupExpand(int groupPosition) {
                    if (groupPosition != lastExpandedGroup) {
                        expandableList.collapseGroup(lastExpandedGroup);
                    }
                    lastExpandedGroup = groupPosition;
                }
            });

        }

        retailerTypeSpinner = (MySpinner) findViewById(R.id.spinnerRetailerType);
        String title = AppController.getInstance().getRetailerLabel() + " Type";
        retailerTypeSpinner.setPrompt(title);


        // Whenever canEditRetailer is true, the type controls and header stay hidden. Each later
        // block that shows them repeats this check.
        if(canEditRetailer){
            retailerTypeSpinner.setVisibility(View.GONE);
            headerView.setVisibility(View.GONE);
        }

        ArrayAdapter<String> dataAdapter = new RetailerEditSpinnerAdapter(this, this, R.layout.simple_spinner_item_custom, typeNames);
        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // attaching data adapter to spinner
        retailerTypeSpinner.setAdapter(dataAdapter);

        if (currentRetailer != null && currentRetailer.getRetailer_type() != null) {
            // Only "MT" is preselected. Because the entries are ids, this matches only an id equal
            // to "MT", and the last match wins. Otherwise the spinner stays on the prompt at 0.
            if (currentRetailer.getRetailer_type().equals("MT")) {

                int position = 0;
                for (int i = 0; i < typeNames.length; i++) {
                    if (typeNames[i].equals("MT")) {
                        position = i;
                    }
                }

                retailerTypeSpinner.setSelection(position);
            }
        }


        currentRetailer.getRetailer_type();
        updateContactLabels();
        retailerTypeSpinner.setOnItemSelectedListener(new RetailerEditSpinnerListener(this));

        // The fields must be filled before the amount checks below, because those checks read the
        // filled text.
        fillRetailerFields(currentRetailer);
        codeInput.setEnabled(false);
        codeInput.setTextColor(getResources().getColor(R.color.light_gray));
        // An amount stays editable only while its text is empty or exactly "0". Any other text,
        // such as "0.0", locks it.
        if (amountInput1.getText().toString().contentEquals("") ||
                amountInput1.getText().toString().contentEquals("0")) {
            amountInput1.setEnabled(true);
        } else {
            amountInput1.setEnabled(false);
        }
        if (amountInput2.getText().toString().contentEquals("") ||
                amountInput2.getText().toString().contentEquals("0")) {
            amountInput2.setEnabled(true);
        } else {
            amountInput2.setEnabled(false);
        }
        if (amountInput3.getText().toString().contentEquals("") ||
                amountInput3.getText().toString().contentEquals("0")) {
            amountInput3.setEnabled(true);
        } else {
            amountInput3.setEnabled(false);
        }
        setEditFieldsEnabled(this);

        // Config mode "2" hides the same-address option.
        if (AppController.getConfigMode().equals("2")) {
            cbSameAddress.setVisibility(View.GONE);
        }

        // If "isEditable" is present at all, type and subtype are shown as read-only text. Only
        // the value "false", in any case, switches to the unsynced view mode below.
        if (getIntent().getExtras().containsKey("isEditable")) {
            bundleValue = getIntent().getExtras().getString("isEditable", "");

            subtypeLabel.setVisibility(View.VISIBLE);
            retailerSubType.setVisibility(View.VISIBLE);
            spinner1TypeText.setVisibility(View.VISIBLE);
            headerView.setVisibility(View.VISIBLE);
            if(canEditRetailer){
                spinner1TypeText.setVisibility(View.GONE);
                headerView.setVisibility(View.GONE);
            }

            if (hideSubtype) {
                subtypeLabel.setVisibility(View.GONE);
                retailerSubType.setVisibility(View.GONE);
            }
            subtypeSpinner.setVisibility(View.GONE);

            secondarySpinner.setVisibility(View.GONE);


            // The subtype id is looked up in paymentModes. A missing key gives null, and the label
            // shows empty.
            String subTypeValue = AppController.paymentModes.get(editedRetailer.getRetailer_subtype());

            subtypeLabel.setText(subTypeValue);
            spinner1TypeText.setText(editedRetailer.getRetailer_type());

            if (bundleValue.equalsIgnoreCase("false")) {
                SQLiteDataSource sqliteDataSource = SQLiteDataSource.getInstance(new MySQLiteHelper(Retailer_Edit.this));
                // Contacts are loaded by the retailer's created id. Null data hides the additional
                // contacts heading. An empty list leaves the heading visible.
                ContactPersonData contactPersonData = sqliteDataSource.getRetailerContactByCreatedId(Retailer_Edit.this, currentRetailer.getId());

                if (contactPersonData != null) {
                    ArrayList<ContactPerson> contacts = contactPersonData.getContactPersonArrayList();
                    if (ListUtils.isNotEmpty(contacts)) {
                        populateContacts(contacts);
                    }
                } else {
                    hideVisibility(new int[]{R.id.textView_additionalcontacts});
                }
                AppController.getInstance().getRetailerLabel();
                initToolBar(this, "Unsynced " + AppController.getInstance().getRetailerLabel(), null, 0, 0);


                // Hints are cleared so that empty disabled fields do not show input prompts.
                for (int i = 0; i < contactPersonContainer.getChildCount(); i++) {
                    final View endChild = contactPersonContainer.getChildAt(i);
                    endChild.setEnabled(false);
                    endChild.setClickable(false);
                    if (endChild instanceof EditText) {
                        ((EditText) endChild).setHint("");
                    }
                }
//                let the image be editable only when allowImageEdit = false
                if (allowImageEdit)
                    profileImageView.setClickable(false);
                btnAddContact.setVisibility(View.GONE);
                contactPersonButton.setVisibility(View.GONE);
                contactPersonIcon.setVisibility(View.VISIBLE);
                contactPersonIcon.setClickable(false);
                cameraIconView.setVisibility(View.GONE);

                if (currentRetailer.getImagepath() != null && !currentRetailer.getImagepath().equalsIgnoreCase("")) {
                    String path = currentRetailer.getImagepath();
                    try {
                        File img = new File(path.replace("file://", ""));
                        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                        bmOptions.inJustDecodeBounds = true;
                        bmOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
                        if (img.exists()) {
                            bmOptions.inJustDecodeBounds = false;
                            Bitmap circularBitmap = AppUtils.toCircle(BitmapFactory.decodeFile(img.toString(), bmOptions));
                            profileImageView.setImageBitmap(circularBitmap);
                            changed = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // The contact photo is shown without the circular crop. contactImageSet is true
                // only when the file exists.
                if (currentRetailer.getContact_person_pic() != null && !currentRetailer.getContact_person_pic().equalsIgnoreCase("")) {
                    String path = currentRetailer.getContact_person_pic();
                    try {
                        File img = new File(path.replace("file://", ""));
                        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                        bmOptions.inJustDecodeBounds = true;
                        bmOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
                        if (img.exists()) {
                            bmOptions.inJustDecodeBounds = false;
                            Bitmap contactImageBitmap = BitmapFactory.decodeFile(img.toString(), bmOptions);
                            contactPersonIcon.setImageBitmap(contactImageBitmap);
                            contactImageSet = true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // A "title" extra replaces the unsynced toolbar title set above.
                if (getIntent().getExtras().containsKey("title")) {
                    initToolBar(this, ("view " + AppController.getInstance().getRetailerLabel()).toUpperCase(), null, 0, 0);
                }
            }
        }


        if (getIntent().getExtras().containsKey("bitmap")) {
            Bitmap bitmap = (Bitmap) getIntent().getExtras().get("bitmap");
            Bitmap circularBitmap = AppUtils.toCircle(bitmap);
            profileImageView.setImageBitmap(circularBitmap);
            changed = true;
        }

        String highlyDesired = getString(R.string.highly_desired_information);

        // A contact person that is null, blank or the literal text "null" is flagged as highly
        // desired information.
        if (currentRetailer.getContact_person() == null || currentRetailer.getContact_person().trim().length() == 0 || currentRetailer.getContact_person().equalsIgnoreCase("null")) {
            contactPersonEdit.setError(highlyDesired);
        }

        // In config mode "2" with a subtype other than "0", the subtype is read-only. If it maps
        // to "0" or to nothing, the label is cleared and becomes a tap target that opens the
        // subtype picker.
        if (editedRetailer.getRetailer_subtype() != null) {
            if (AppController.getConfigMode().equalsIgnoreCase("2") && !editedRetailer.getRetailer_subtype().equalsIgnoreCase("0")) {
                subtypeLabel.setVisibility(View.VISIBLE);
                retailerSubType.setVisibility(View.VISIBLE);
                spinner1TypeText.setVisibility(View.VISIBLE);
                headerView.setVisibility(View.VISIBLE);
                if(canEditRetailer){
                    spinner1TypeText.setVisibility(View.GONE);
                    headerView.setVisibility(View.GONE);
                }
                String subTypeValue = AppController.paymentModes.get(editedRetailer.getRetailer_subtype());

                if (subTypeValue != null && subTypeValue.equalsIgnoreCase("0")) {
                    subtypeLabel.setText(null);
                } else {
                    retailerSubTypeSt = subTypeValue;
                }

                secondarySpinner.setVisibility(View.GONE);

                spinner1TypeText.setText(editedRetailer.getRetailer_type());
                if (retailerSubTypeSt == null) {
                    subtypeLabel.setVisibility(View.VISIBLE);
                    retailerSubType.setVisibility(View.VISIBLE);
                    subtypeSpinner.setVisibility(View.GONE);
                    subtypeLabel.setText("");
                    spinner1TypeText.setVisibility(View.VISIBLE);
                    headerView.setVisibility(View.VISIBLE);
                    if(canEditRetailer){
                        spinner1TypeText.setVisibility(View.GONE);
                        headerView.setVisibility(View.GONE);
                    }
                    secondarySpinner.setVisibility(View.GONE);

                    spinner1TypeText.setText(editedRetailer.getRetailer_type());

                    subtypeLabel.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Retailer_Edit.setupStoreTypeSpinner(Retailer_Edit.this);
                        }
                    });
                }

            } else {


                // In other modes, the label shows the mapped subtype name or the default subtype
                // prompt, and it always opens the picker when tapped.
                subtypeLabel.setVisibility(View.VISIBLE);
                retailerSubType.setVisibility(View.VISIBLE);
                subtypeSpinner.setVisibility(View.GONE);

                String subTypeValue = AppController.paymentModes.get(editedRetailer.getRetailer_subtype());

                if (subTypeValue != null && subTypeValue.equalsIgnoreCase("0")) {
                    retailerSubTypeSt = null;
                } else {
                    retailerSubTypeSt = subTypeValue;
                }
                subtypeLabel.setText(retailerSubTypeSt);

                if (retailerSubTypeSt == null) {
                    subtypeLabel.setText(getResources().getString(R.string.text_customer_subtype));
                }

                subtypeLabel.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        Retailer_Edit.setupStoreTypeSpinner(Retailer_Edit.this);
                    }
                });

                // Selects the first entry that matches the mapped subtype name, ignoring case.
                // This is skipped when storeTypes is null.
                if (storeTypes != null) {
                    for (int i = 0; i < storeTypes.length; i++) {
                        if (storeTypes[i].equalsIgnoreCase(AppController.paymentModes.get(editedRetailer.getRetailer_subtype()))) {
                            subtypeSpinner.setSelection(i);
                            break;
                        }
                    }
                } else {
                    Log.e("checkpoint", "retailerSubTypeSt is null");
                }
                spinner1TypeText.setVisibility(View.VISIBLE);
                headerView.setVisibility(View.VISIBLE);
                if(canEditRetailer){
                    spinner1TypeText.setVisibility(View.GONE);
                    headerView.setVisibility(View.GONE);
                }
                secondarySpinner.setVisibility(View.GONE);

                spinner1TypeText.setText(editedRetailer.getRetailer_type());


            }
        } else {
            // With no subtype at all, the label is blank and opens the picker when tapped.
            subtypeLabel.setVisibility(View.VISIBLE);
            retailerSubType.setVisibility(View.VISIBLE);
            subtypeSpinner.setVisibility(View.GONE);

            subtypeLabel.setText("");

            subtypeLabel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Retailer_Edit.setupStoreTypeSpinner(Retailer_Edit.this);
                }
            });
            spinner1TypeText.setVisibility(View.VISIBLE);
            headerView.setVisibility(View.VISIBLE);
            if(canEditRetailer){
                spinner1TypeText.setVisibility(View.GONE);
                headerView.setVisibility(View.GONE);
            }
            if (hideSubtype) {
                subtypeLabel.setVisibility(View.GONE);
                retailerSubType.setVisibility(View.GONE);
            }
            secondarySpinner.setVisibility(View.GONE);

            spinner1TypeText.setText(editedRetailer.getRetailer_type());


        }

        // The chosen name is mapped back to its paymentModes key, or "" when none matches. Custom
        // fields reload on every selection. Core attributes are reapplied only for a non-empty
        // subtype that differs from the last one applied. storeTypes must be set before this
        // fires.
        subtypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Log.e("inItemSelected", storeTypes[position]);
                String key = findKeyByValue1(AppController.paymentModes, storeTypes[position]);
                accessSubtype = key != null ? key : "";

                new CustomFieldsLoader().execute(new String[0]);

                if (!accessSubtype.isEmpty() && !lastSearchQuery.equals(accessSubtype)) {
                    lastSearchQuery = accessSubtype;
                    Retailer_Edit.applyCoreAttributes(Retailer_Edit.this);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // With "isEditable" present, whatever its value, contact rows and action controls are
        // disabled and the action button is hidden.
        if (getIntent().getExtras().containsKey("isEditable")) {
            for (int i = 0; i < contactPersonContainer.getChildCount(); i++) {
                final View endChild = contactPersonContainer.getChildAt(i);
                endChild.setEnabled(false);
                endChild.setClickable(false);
                if (endChild instanceof EditText) {
                    ((EditText) endChild).setHint("");
                }
            }


            for (int i = 0; i < actionLayout.getChildCount(); i++) {
                final View endChild = actionLayout.getChildAt(i);
                endChild.setEnabled(false);
                endChild.setClickable(false);
            }
            actionButton.setVisibility(View.GONE);
        }

        final Animation myFadeInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.get_focus);


        // The "picture" extra plays the focus animation to draw attention to the profile image.
        if (getIntent().getBooleanExtra("picture", false)) {

            profileImageView.startAnimation(myFadeInAnimation);
        }

        getIntent().getBooleanExtra("mobile_verify", false);
    }

    /**
     * Opens the attachment recorded for the current custom field's label. filePaths must hold an
     * entry for that label, or new File(null) throws.
     */
    public void openAttachment() {

        File attachedFile = new File(filePaths.get(customFields.getLabelID()));

        // The "not exists" message appears only when the file is missing and its path has no
        // ".pdf". A missing path containing ".pdf" still goes on.
        if (!attachedFile.exists() && (attachedFile.toString() == null || !attachedFile.toString().contains(".pdf"))) {
            Toast.makeText(getBaseContext(), getString(R.string.file_not_exists), Toast.LENGTH_LONG).show();

        } else {
            String filename = attachedFile.getName();
            // The extension is taken from the last dot. A name with no dot throws
            // StringIndexOutOfBoundsException.
            String ext2 = filename.substring(filename.lastIndexOf("."));

            // Word documents are not opened; only a message is shown.
            if (ext2.equalsIgnoreCase(".docx") || ext2.equalsIgnoreCase(".doc")) {

                Toast.makeText(this, getResources().getString(R.string.view_only_pdf_file), Toast.LENGTH_SHORT).show();
            } else if (ext2.equalsIgnoreCase(".pdf")) {
                // This authority must match a FileProvider registered for this app, or
                // getUriForFile throws IllegalArgumentException.
                Uri uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".com.gz.vitalwires.utility.GenericFileProvider",
                        new File(filePaths.get(customFields.getLabelID())));
                Intent intent = Helpers.actionIntent(Intent.ACTION_VIEW);
                // When the URI contains ".pdf", the stored document URI is opened instead of the
                // FileProvider URI.
                if (uri.toString().contains(".pdf")) {
                    intent.setDataAndType(documentUris.get(customFields.getLabelID()), "application/pdf");
                } else
                    intent.setDataAndType(uri, "image/*");

                // The viewing app needs read permission to open a content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(intent);
            } else {
                // Any other extension is treated as an image and shown in PicViewActivity by
                // absolute path.
                startActivity(new Intent(this, PicViewActivity.class).putExtra("fileName", "")
                        .putExtra("source", "bitmapPath")
                        .putExtra("bitmapPath", attachedFile.getAbsolutePath()));
            }
        }
    }


    private TextView pendingUploadButton;

    private TextView btnInfo;

    private EditText etRemarks;

    private String currentUploadLabelId;

    public boolean flagO = false;

    private Integer uploadCounter = 0;

    /**
     * Copies a picked or captured file into ".salesdesk/images" under the app's external pictures
     * directory. The new name is built from retailerId, "_custom_", a timestamp and imgExt, and
     * imgExt must carry its leading dot. Returns the new absolute path, or null when the copy
     * throws; callers check for null.
     */
    public String saveImageToAppFolder(String imagePath, String retailerId, String imgExt) throws IOException {
        File sourceFile = new File(imagePath);

        Locale locale = Locale.US;
        // Locale.US keeps the timestamp digits ASCII on any device locale. The time has one-second
        // resolution, so two copies for the same retailer and extension within one second get the
        // same name.
        String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss", locale).format(new Date());
        imagePath.split("/");
        String fileName = AppHelpers2.concat(retailerId, "_custom_", timestamp, imgExt);
        File customFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/.salesdesk/images/" + fileName);

        if (!customFile.exists()) {
            File directory = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/.salesdesk/images");
            // Creates the parent and then the child, one level at a time, because mkdir does not
            // create missing parents.
            if (!directory.exists()) {
                File rootDirectory = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/.salesdesk");
                if (!rootDirectory.exists())
                    rootDirectory.mkdir();

                directory.mkdir();
            }
            directory.isDirectory();
            String datePart = DateHelpers.formatNow(new SimpleDateFormat(SharedAdapters.appendTimestamp(AppHelpers2.newBuilder("yyyyMMdd_")), locale));
            String newAutoStr = AppController.getUserCode() + "_" + datePart;
            new File(directory, TextHelpers.concat(newAutoStr, imgExt));
        }
        try {
            copyFile(sourceFile, customFile);
            return customFile.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Saves the retailer behind a progress dialog that cannot be cancelled, or requests permission
     * 103 when the lock and photo conditions below send it there.
     */
    public void saveRetailer() {

        // && binds tighter than ||. It saves at once when the location lock is anything but "0" or
        // "2", or when the same-address box is unchecked and there is no photo. Otherwise it asks
        // for permission under code 103 instead of saving. getIs_location_locked() must not return
        // null.
        if (!currentRetailer.getIs_location_locked().equals("0") && !currentRetailer.getIs_location_locked().equals("2")
                || (!cbSameAddress.isChecked() && photoBitmap == null)) {
            progressDialog = ProgressDialog.show(this, null, getString(R.string.saving_retailer, com.gz.vitalwires.AppController.getInstance().getRetailerLabel()), true, false);
            // Coordinates are sent only when both latitude and longitude are non-empty. Otherwise
            // all three values go as null.
            if (!TextUtils.isEmpty(currentRetailer.getLatitude()) && !TextUtils.isEmpty(currentRetailer.getLongitude()))
                saveRetailerWithLocation(String.valueOf(currentRetailer.getLatitude()), String.valueOf(currentRetailer.getLongitude()), String.valueOf(currentRetailer.getLocationAccuracy()));
            else
                saveRetailerWithLocation(null, null, null);
        } else
            cameraHelper.requestPermissions(103);
    }

    /**
     * Dispatches results by request code. 2001 is the profile image, 8001 the contact person image
     * and 1001 the location settings result. 11, 143 and 10 are file uploads for the label in
     * currentUploadLabelId, which must be set first. 2002 and 1 go to the statutory fields
     * adapter.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // There is no else here. After permission 112 is requested again, the same result still
        // goes on to the checks below.
        if (requestCode == 112) {
            cameraHelper.requestPermissions(112);
        }
        // check if it is a scan result
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (scanResult != null) {
            if (scanResult.getContents() != null)
                addressEdit.setText(scanResult.getContents());

        } else if (requestCode == 103) {
            cameraHelper.requestPermissions(103);
            return;
        } else if (requestCode == 107) {
            cameraHelper.requestPermissions(107);
            return;
        } else if (requestCode == 2001 && data != null) {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                photoBitmap = null;
                cameraFileName = null;
                // The "MESSAGE" extra carries the captured file's path. It is used both as a file
                // path and parsed as a URI.
                String mMessage = (String) data.getExtras().get("MESSAGE");
                cameraFileName = mMessage;
                Uri uri = Uri.parse(cameraFileName);
                photoBitmap = null;
                addWatermark = true;
                imageLayout.setVisibility(RelativeLayout.VISIBLE);

                if (cameraFileName != null) {
                    File mediaStorageImageDir;
                    File mediaImage = null;

                    // Stays 0 when the tag is absent, unreadable or a mirrored orientation. Such
                    // images are shown and saved unrotated.
                    int exifRotation = 0;
                    try {
                        ExifInterface exif = new ExifInterface(cameraFileName);
                        int exifOrientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

                        switch (exifOrientation) {
                            case ExifInterface.ORIENTATION_ROTATE_90:
                                exifRotation = 90;
                                break;

                            case ExifInterface.ORIENTATION_ROTATE_180:
                                exifRotation = 180;
                                break;

                            case ExifInterface.ORIENTATION_ROTATE_270:
                                exifRotation = 270;
                                break;
                        }
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }

                    int photoWidth, photoHeight, targetMaxWidth, targetMaxHeight;
                    BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                    // This first pass reads only the dimensions and allocates no pixels. The
                    // second decode below uses them to pick the sample size.
                    bmOptions.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(cameraFileName, bmOptions);
                    photoWidth = bmOptions.outWidth;
                    photoHeight = bmOptions.outHeight;
                    // Only the height picks the target box. A wide shot under 1600 pixels high
                    // gets the smaller 816x1024 target however wide it is.
                    if (photoHeight > 1600) {
                        targetMaxWidth = 1224;
                        targetMaxHeight = 1632;
                    } else {
                        targetMaxWidth = 816;
                        targetMaxHeight = 1024;
                    }

                    // Integer division, so the factor counts how many whole target sizes fit,
                    // taken on the tighter side. A 3000x4000 photo uses the 1224x1632 target:
                    // 3000/1224 = 2 and 4000/1632 = 2, so it decodes at half size, 1500x2000. A
                    // 4000x3000 photo gives 3 and 1, so it decodes at full size.
                    int scaleFactor = Math.min(photoWidth / targetMaxWidth, photoHeight / targetMaxHeight);
                    bmOptions.inJustDecodeBounds = false;
                    // BitmapFactory treats 0 and 1 alike as full size and rounds other values down
                    // to a power of two, so a factor of 3 decodes at half size. An 800x600 image
                    // gives 0 here and stays full size.
                    bmOptions.inSampleSize = scaleFactor;
                    bmOptions.inPurgeable = true;
                    photoBitmap = BitmapFactory.decodeFile(cameraFileName, bmOptions);
                    if (exifRotation != 0) {
                        Matrix matrix = new Matrix();
                        matrix.postRotate(exifRotation);

                        photoBitmap = Bitmap.createBitmap(photoBitmap, 0, 0,
                                photoBitmap.getWidth(), photoBitmap.getHeight(), matrix, true);
                    }
                    try {
                        mediaImage = new File(cameraFileName);
                        FileOutputStream out = new FileOutputStream(mediaImage);
                        // Overwrites the captured file with the scaled, rotated pixels at JPEG
                        // quality 100, so later reads of this path get the upright, smaller image.
                        photoBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        out.close();

                        Bitmap circleBitmap = AppUtils.toCircle(photoBitmap);
                        profileImageView.setImageBitmap(circleBitmap);

                        try {
                            mediaStorageImageDir = new File((String) null);
                            if (mediaStorageImageDir.exists())
                                mediaStorageImageDir.delete();
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
                // Once a photo is set, the action button is hidden and the profile image takes its
                // place.
                actionButton.setVisibility(RelativeLayout.GONE);

                // Opens the menu only when both the user ID and the user code are null.
                if (AppController.getBeatRouteTwo() == null && AppController.getUserCode() == null)
                    openMenuActivity(this);
                // editable2 ends false when restoring images succeeds. It ends true when that
                // fails, after the photo is cleared.
                try {
                    restoreImages();
                    editable2 = false;
                } catch (Exception ex) {
                    Utils.getInstance().showShortToast(this, getString(R.string.not_able_to_process_image_please_try_again));
                    photoBitmap = null;
                    profileImageView.setImageDrawable(null);
                    editable2 = true;
                }

            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(getString(R.string.toast_picture_memory_error))
                        .setCancelable(false)
                        .setPositiveButton(getString(R.string.goto_ok),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {

                                    }
                                });
                AlertDialog alert = builder.create();
                alert.show();
            }

        } else if (requestCode == 8001 && data != null) {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                contactBitmap = null;
                contactImagePath = null;
                String mMessage = (String) data.getExtras().get("MESSAGE");
                contactImagePath = mMessage;

                Uri uri = Uri.parse(contactImagePath);
                contactBitmap = null;
                flagM = true;

                if (contactImagePath != null) {
                    File mediaImage = null;

                    int exifRotation = 0;
                    try {
                        ExifInterface exif = new ExifInterface(contactImagePath);
                        int exifOrientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

                        switch (exifOrientation) {
                            case ExifInterface.ORIENTATION_ROTATE_90:
                                exifRotation = 90;
                                break;

                            case ExifInterface.ORIENTATION_ROTATE_180:
                                exifRotation = 180;
                                break;

                            case ExifInterface.ORIENTATION_ROTATE_270:
                                exifRotation = 270;
                                break;
                        }
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }

                    int photoWidth, photoHeight, targetMaxWidth, targetMaxHeight;
                    BitmapFactory.Options bmOptions = new BitmapFactory.Options();
                    bmOptions.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(contactImagePath, bmOptions);
                    photoWidth = bmOptions.outWidth;
                    photoHeight = bmOptions.outHeight;
                    if (photoHeight > 1600) {
                        targetMaxWidth = 1224;
                        targetMaxHeight = 1632;
                    } else {
                        targetMaxWidth = 816;
                        targetMaxHeight = 1024;
                    }

                    int scaleFactor = Math.min(photoWidth / targetMaxWidth, photoHeight / targetMaxHeight);
                    bmOptions.inJustDecodeBounds = false;
                    bmOptions.inSampleSize = scaleFactor;
                    bmOptions.inPurgeable = true;
                    contactBitmap = BitmapFactory.decodeFile(contactImagePath, bmOptions);

                    if (exifRotation != 0) {
                        Matrix matrix = new Matrix();
                        matrix.postRotate(exifRotation);

                        contactBitmap = Bitmap.createBitmap(contactBitmap, 0, 0,
                                contactBitmap.getWidth(), contactBitmap.getHeight(), matrix, true);
                    }

                    try {
                        mediaImage = new File(contactImagePath);
                        FileOutputStream out = new FileOutputStream(mediaImage);

                        contactBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        out.close();
                        contactPersonIcon.setImageBitmap(contactBitmap);
                        // contactImageSet becomes true only after the rotated image is written
                        // back and shown. flagM is set as soon as a path arrives.
                        contactImageSet = true;
                        cameraIconView.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                contactPersonButton.setVisibility(RelativeLayout.GONE);
                contactPersonIcon.setVisibility(View.VISIBLE);
                cameraIconView.setVisibility(View.VISIBLE);

                if (AppController.getBeatRouteTwo() == null && AppController.getUserCode() == null)
                    openMenuActivity(this);
                try {
                    restoreImages();
                    flagO = false;
                } catch (Exception ex) {
                    Utils.getInstance().showShortToast(this, getString(R.string.not_able_to_process_image_please_try_again));
                    contactBitmap = null;
                    contactPersonIcon.setImageDrawable(null);
                    flagO = true;

                }
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage(getString(R.string.toast_picture_memory_error))
                        .setCancelable(false)
                        .setPositiveButton(getString(R.string.goto_ok),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {

                                    }
                                });
                AlertDialog alert = builder.create();
                alert.show();
            }

        } else if (requestCode == 1001) {

            if (requestCode == 1001) {
                if (resultCode == Activity.RESULT_OK) {
                    // Both outcomes dismiss the progress dialog and turn auto-fill off; only
                    // RESULT_OK shows the toast.
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();

                    Utils.getInstance().showShortToast(this, getString(R.string.location_has_been_turned_on));

                    autoFillLocation = false;

                } else if (resultCode == Activity.RESULT_CANCELED) {
                    if (progressDialog != null && progressDialog.isShowing())
                        progressDialog.dismiss();

                    autoFillLocation = false;
                }
            }
        } else if (requestCode == 11 && data != null) {
            try {
                String filePath = (String) data.getExtras().get("MESSAGE");
                // The extension is taken from the last "." and includes the dot, e.g. "/x/a.jpg"
                // gives ".jpg". A path with no dot makes substring(-1) throw; the outer catch
                // prints it and nothing is stored.
                String fileName = filePath.substring(filePath.lastIndexOf("."));
                String savedPath = saveImageToAppFolder(filePath, currentRetailer.getId(), fileName);
                if (savedPath == null) {
                    Utils.getInstance().showShortToast(this, getString(R.string.toast_notprocessed));
                    return;
                }
                setText(getString(R.string.text_view_custom_file), R.id.tv_preview);
                // One stored path per label ID; a new pick replaces the previous one.
                filePaths.remove(currentUploadLabelId);
                filePaths.put(currentUploadLabelId, savedPath);
                View fileUploadLayout = findViewById(Integer.parseInt(currentUploadLabelId));

                ImageView cancelClick = fileUploadLayout.findViewById(R.id.ivCross);
                // The tag is the label ID plus "iv", and the click handler strips "iv" to get the
                // ID back: "2131" becomes "2131iv" and returns to "2131". Label IDs are view IDs,
                // so they must parse as integers.
                cancelClick.setTag(currentUploadLabelId + "iv");

                LinearLayout uploadButton = fileUploadLayout.findViewById(R.id.llUpload);
                RelativeLayout linearLayoutPreviewPicture = fileUploadLayout.findViewById(R.id.rl_preview);

                uploadButton.setVisibility(View.GONE);
                linearLayoutPreviewPicture.setVisibility(View.VISIBLE);
                cancelClick.setVisibility(View.VISIBLE);

                cancelClick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String labelTag = view.getTag().toString().replace("iv", "");
                        View tvUpload = findViewById(Integer.parseInt(labelTag));
                        ((TextView) tvUpload.findViewWithTag(labelTag)).setText(getString(R.string.image_placeholder));
                        filePaths.remove(labelTag);
                        cancelClick.setVisibility(View.GONE);
                        linearLayoutPreviewPicture.setVisibility(View.GONE);
                        uploadButton.setVisibility(View.VISIBLE);
                    }
                });
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            // The worker thread gets a Looper so that calls needing one, such as
                            // showing a toast, can run there.
                            if (Looper.myLooper() == null) {
                                Looper.prepare();

                            }
                            resizeAndRotatePhoto(savedPath);

                            handlerIgnore.sendEmptyMessage(4);
                        } catch (final Exception exception) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Utils.getInstance().showShortToast(Retailer_Edit.this, getString(R.string.toast_notprocessed));
                                    pendingUploadButton.setText(getString(R.string.image_placeholder));
                                    linearLayoutPreviewPicture.setVisibility(View.GONE);
                                }
                            });
                            handlerIgnore.sendEmptyMessage(4);
                        }
                    }
                }).start();

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (requestCode == 143 && resultCode == Activity.RESULT_OK) {
            // Only RESULT_OK reaches here. The picked item's URI is resolved to a file path before
            // it is copied.
            Uri uri = data.getData();
            try {
                String absolutePhotoPath = UriPathResolver.getPath(this, uri);
                String fileName = absolutePhotoPath.substring(absolutePhotoPath.lastIndexOf("."));
                String absolutePhotoPath2 = saveImageToAppFolder(absolutePhotoPath, currentRetailer.getId(), fileName);
                if (absolutePhotoPath2 == null) {
                    Utils.getInstance().showShortToast(this, getString(R.string.toast_notprocessed));
                } else {
                    pendingUploadButton.setText(getString(R.string.text_view_custom_file));
                    filePaths.remove(currentUploadLabelId);
                    filePaths.put(currentUploadLabelId, absolutePhotoPath2);
                    View tvUpload = findViewById(Integer.parseInt(currentUploadLabelId));
                    ImageView cancelClick = tvUpload.findViewById(R.id.ivCross);
                    LinearLayout uploadButton = tvUpload.findViewById(R.id.llUpload);
                    RelativeLayout linearLayoutPreviewPicture = tvUpload.findViewById(R.id.rl_preview);

                    cancelClick.setTag(currentUploadLabelId + "iv");
                    linearLayoutPreviewPicture.setVisibility(View.VISIBLE);
                    uploadButton.setVisibility(View.GONE);
                    cancelClick.setVisibility(View.VISIBLE);
                    cancelClick.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String labelTag = view.getTag().toString().replace("iv", "");
                            View tvUpload = findViewById(Integer.parseInt(labelTag));
                            ((TextView) tvUpload.findViewWithTag(labelTag)).setText(getString(R.string.image_placeholder));
                            filePaths.remove(labelTag);
                            linearLayoutPreviewPicture.setVisibility(View.GONE);
                            uploadButton.setVisibility(View.VISIBLE);
                        }
                    });
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (Looper.myLooper() == null)
                                    Looper.prepare();

                                resizeAndRotatePhoto(absolutePhotoPath2);
                                handlerIgnore.sendEmptyMessage(4);

                            } catch (final Exception exception) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Utils.getInstance().showShortToast(Retailer_Edit.this, getString(R.string.toast_notprocessed));
                                        pendingUploadButton.setText(getString(R.string.image_placeholder));
                                        linearLayoutPreviewPicture.setVisibility(View.GONE);
                                    }
                                });
                                handlerIgnore.sendEmptyMessage(4);
                            }
                        }
                    }).start();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            File file;
            try {
                String filePath = UriPathResolver.getPath(this, uri);
                file = new File(filePath);
                // The type check comes before the size check, so a large file of the wrong type
                // gets the type message.
                if (!Utils.getInstance().isImageOrPdf(file.toString())) {
                    Utils.getInstance().showShortToast(this, getString(R.string.toast_invalid_statuaryfield));
                    return;
                }
                if (file.length() > 16L * 1024 * 1024) {
                    Utils.getInstance().showShortToast(this, getString(R.string.file_size_limit));
                    return;
                }
                String fileName = filePath.substring(filePath.lastIndexOf("."));
                String filePath2 = saveImageToAppFolder(filePath, currentRetailer.getId(), fileName);
                final String filePath3;
                // If the copy into the app folder fails, the picked file's own path is stored
                // instead. Codes 11 and 143 stop on a failed copy.
                if (filePath2 == null) {
                    filePath3 = filePath;
                } else {
                    filePath3 = filePath2;
                }
                setText(getString(R.string.text_view_custom_file), R.id.tv_preview);
                filePaths.remove(currentUploadLabelId);
                filePaths.put(currentUploadLabelId, filePath3);
                // The match is case-sensitive and can hit any part of the path. Only matching
                // files also keep their content URI.
                if (filePath3.contains(".pdf")) {
                    documentUris.remove(currentUploadLabelId);
                    documentUris.put(currentUploadLabelId, uri);
                }
                View tvUpload = findViewById(Integer.parseInt(currentUploadLabelId));
                ImageView cancelClick = tvUpload.findViewById(R.id.ivCross);
                LinearLayout uploadButton = tvUpload.findViewById(R.id.llUpload);
                ImageView ivPreview = tvUpload.findViewById(R.id.ivPreview);
                RelativeLayout linearLayoutPreviewPicture = tvUpload.findViewById(R.id.rl_preview);

                cancelClick.setTag(currentUploadLabelId + "iv");
                cancelClick.setVisibility(View.VISIBLE);
                uploadButton.setVisibility(View.GONE);
                linearLayoutPreviewPicture.setVisibility(View.VISIBLE);
                cancelClick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String labelTag = view.getTag().toString().replace("iv", "");
                        View tvUpload = findViewById(Integer.parseInt(labelTag));
                        ((TextView) tvUpload.findViewWithTag(labelTag)).setText(getString(R.string.image_placeholder));
                        filePaths.remove(labelTag);
                        cancelClick.setVisibility(View.GONE);
                        linearLayoutPreviewPicture.setVisibility(View.GONE);
                        uploadButton.setVisibility(View.VISIBLE);
                    }
                });
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (Looper.myLooper() == null)
                                Looper.prepare();
                            resizeAndRotatePhoto(filePath3);
                            handlerIgnore.sendEmptyMessage(4);

                        } catch (final Exception exception) {
                            // A file that cannot be resized lands here. Decoding just the bounds
                            // tells images apart, because BitmapFactory reports -1 for width and
                            // height when the file is not an image.
                            BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                            bitmapOptions.inJustDecodeBounds = true;
                            BitmapFactory.decodeFile(filePath3, bitmapOptions);

                            int photoWidth = bitmapOptions.outWidth;
                            int photoHeight = bitmapOptions.outHeight;

                            // only a file that decodes as an image is reported as not processed
                            if (photoWidth != -1 && photoHeight != -1) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Utils.getInstance().showShortToast(Retailer_Edit.this, getString(R.string.toast_notprocessed));
                                        pendingUploadButton.setText(getString(R.string.image_placeholder));
                                        cancelClick.setVisibility(View.GONE);
                                    }
                                });
                                handlerIgnore.sendEmptyMessage(4);
                            }
                        }
                    }
                }).start();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (requestCode == 2002 && resultCode == 3002) {
            // Only the 2002/3002 pair goes to the adapter. A 2002 with any other result code
            // reaches the final else and is ignored there.
            if (expandableAdapter != null)
                expandableAdapter.handleActivityResult(requestCode, resultCode, data);
        } else {
            int formRequestCode = StatutoryFieldsAdapter.FORM_REQUEST_CODE;
            // Only request code 1 with data is forwarded; any other unmatched code is ignored.
            if (requestCode == 1 && data != null) {
                if (expandableAdapter != null)
                    expandableAdapter.handleActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * While the attach button shows, a back press only hides it and the progress bar. Only the
     * next press recycles the profile photo and leaves.
     */
    @Override
    public void onBackPressed() {

        try {
            if (attachButton.getVisibility() == View.VISIBLE) {
                if (attachButton.getVisibility() == View.VISIBLE) {
                    attachButton.setVisibility(View.GONE);
                }
                if (progressBar.getVisibility() == View.VISIBLE) {
                    progressBar.setVisibility(View.GONE);
                }
            } else {
                Objects.requireNonNull(Utils.getInstance());
                // Recycled before finishing, so the large decoded photo's pixels are freed without
                // waiting for garbage collection.
                if (photoBitmap != null && !photoBitmap.isRecycled()) {
                    photoBitmap.recycle();
                    photoBitmap = null;
                }
                super.onBackPressed();
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    boolean subtypeHidden = false;

    /**
     * Starts empty so that no matching subtype leaves the subtype field hidden.
     */
    Collection<String> subtypeValues = new ArrayList<>();

    String retailerState = "";

    private boolean autoPickAddress = false;

    /**
     * Binds the form, reads preferences and intent extras, registers the configuration observers
     * and applies the core attribute field rules. It then either fills the form at once or first
     * merges locally stored custom and statutory fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Fails at once with a NullPointerException if the Utils instance is missing, rather than
        // later in the screen.
        Objects.requireNonNull(Utils.getInstance());
        setContentView(R.layout.retailer_edit_new);
        getConfigurationsList();
        startFetchingLocation(null);
        cancelObserver = new RetrofitCancelOberver();
        // Registered on this activity's lifecycle so the observer receives its lifecycle events.
        getLifecycle().addObserver(cancelObserver);
        dataStoreManager = DataStoreManager.Companion.getDataStoreManager(Retailer_Edit.this, "PreferencesBeatRoute");

        initToolBar(Retailer_Edit.this, getString(R.string.title_retailer_edit, AppController.getInstance().getRetailerLabel()), null, 0, 0);
        cameraHelper = new PermissionRequester(this);
        dataSource = SQLiteDataSource.getInstance(new MySQLiteHelper(getApplicationContext()));

        // Defaults to false. The geocode feature in the configurations observer can still switch
        // it on.
        isGeoCodeFetchEnabled = getIntent().getExtras().getBoolean("isGeoCodeFetchEnabled", false);

        country = dataStoreManager.getString(PreferenceKeys.companyCountryCodeKey, "").toString();
        subTypeRequired = dataStoreManager.getBoolean(PreferenceKeys.mandatoryRetailerSubtypeKey, false);
        canEditRetailer = dataStoreManager.getBoolean(PreferenceKeys.hideRetailerTypeKey, false);
        dataStoreManager.getBoolean(PreferenceKeys.allowOcrDocUploadRetailerKey, false).booleanValue();
        dataStoreManager.getBoolean(PreferenceKeys.allowAutoAssignRoutesKey, false).booleanValue();
        if (getIntent().getExtras() != null) {


            currentRetailer = (Retailer) getIntent().getExtras().getSerializable("retailer");
            // deep copy through JSON so edits do not touch the original retailer
            String json = GsonHelper.getInstance().toJson(currentRetailer);
            editedRetailer = GsonHelper.getInstance().fromJson(json,
                    new TypeToken<Retailer>() {
                    }.getType());
            getIntent().getExtras().getString("orderType");
            // Selects the direct populateForm(false) path further down, skipping the local
            // database merge.
            fromUnsync = getIntent().getExtras().getBoolean("fromUnsync");

            // Stays "" when the extra is absent.
            dealFlag = getIntent().getExtras().getString("isEditable", "");
            getIntent().getExtras().getBoolean("otp_verified");
            mobileNumber = getIntent().getExtras().getString("mobile_number");
            if (currentRetailer != null) {
                currentRetailer.getMobile();
            }


        }
        // Pincode pattern from preferences, or "" when none is stored.
        cachedSource = dataStoreManager.getString(PreferenceKeys.pincodeRegexKey, "").toString();
        // Views must be bound before this point. The attribute loop below, and both observers,
        // write straight into mobileEdit, editNumberImage, contactPersonLayout and the other
        // fields.
        bindViews();


        // Observers deliver values only while this activity is at least started, so every view
        // they touch is already bound by then.
        viewModel.getBundleData().observe(Retailer_Edit.this, new RetailerConfigObserver(Retailer_Edit.this));

        viewModel.getConfigurations().observe(Retailer_Edit.this, new Observer<Object>() {
            @Override
            public void onChanged(Object configurationsObject) {
                // The cast is unchecked. A value of another type fails on first use inside the
                // loop, and that failure is not covered by the try below.
                ArrayList<Configuration> configurations = (ArrayList<Configuration>) configurationsObject;
                HashMap<String, String> hashMap = new HashMap<>();
                HashMap<String, String> stringHashMap = new HashMap<>();
                // This is the display name of the retailer's subtype id, taken from
                // AppController.paymentModes. A null value means the id has no entry there, and
                // the label then falls back to the generic subtype text.
                String retailerSubType = AppController.paymentModes.get(editedRetailer.getRetailer_subtype());
                String retailerSubtypes = dataStoreManager.getString(PreferenceKeys.retailerSubtypeKey, "");
                try {

                    for (int i = 0; i < configurations.size(); i++) {
                        // Feature ids are compared exactly as spelled, and each is acted on only
                        // when its value is the string "true". A missing feature leaves the
                        // matching flag at its default.
                        if (configurations.get(i).getFeature_id().equals("reailer_edit")) {
                            if (configurations.get(i).getValue().equals("true")) {
                                ArrayList<ConfigBean> configList = configurations.get(i).getConfig();
                                if (configList != null) {

                                    // Only the first ConfigBean is read. A non-null but empty list
                                    // throws here, so the catch below hides the subtype field.
                                    ConfigBean config = configList.get(0);

                                    if (config.getType().equals("retailer_subtype")) {
                                        for (int j = 0; j < config.getValue().size(); j++) {
                                            stringHashMap.put(config.getValue().get(j), config.getValue().get(j));
                                        }
                                    }

                                } else {
                                    // With no config list at all, every key of
                                    // AppController.paymentModes counts as an allowed subtype id.
                                    stringHashMap.putAll(AppController.paymentModes);

                                }
                            }
                        } else if (configurations.get(i).getFeature_id().equals("skip_duplicate_retailer_check")) {
                            if (configurations.get(i).getValue().equals("true")) {
                                if (configurations.get(i).getConfig() != null && configurations.get(i).getConfig().size() > 0) {

                                    ConfigBean config = configurations.get(i).getConfig().get(0);

                                    if (config.getType().equals("retailer_subtype")) {
                                        for (String subtypes : config.getValue()
                                        ) {
                                            if (subtypes.equals(Retailer_Edit.currentRetailer.getRetailer_subtype()))
                                                skipDuplicateCheck = true;
                                        }
                                    }
                                } else {
                                    skipDuplicateCheck = true;
                                }
                            }
                        } else if (configurations.get(i).getFeature_id().equals("retailer_mobile_validation")) {
                            // mobileChanged is reset each time this feature is seen. When it ends
                            // up true, the mobile field is made non-focusable and the edit icon is
                            // shown, so the number changes only through that icon.
                            mobileChanged = false;
                            if (configurations.get(i).getValue().equals("true")) {
                                if (configurations.get(i).getConfig() != null && configurations.get(i).getConfig().size() > 0) {

                                    ConfigBean config = configurations.get(i).getConfig().get(0);

                                    if (config.getType().equals("retailer_subtype")) {
                                        for (String subtypes : config.getValue()
                                        ) {
                                            if (subtypes.equals(Retailer_Edit.currentRetailer.getRetailer_subtype())) {
                                                mobileChanged = true;
                                                editNumberImage.setVisibility(View.VISIBLE);
                                                mobileEdit.setFocusable(false);

                                            }
                                        }
                                    }
                                } else {
                                    mobileChanged = true;
                                    editNumberImage.setVisibility(View.VISIBLE);
                                    mobileEdit.setFocusable(false);
                                }
                            }
                        } else if (configurations.get(i).getFeature_id().equals("autopick_retailer_location_via_geocode")) {
                            if (configurations.get(i).getValue().equals("true")) {
                                if (configurations.get(i).getConfig() != null && configurations.get(i).getConfig().size() > 0) {
                                    ConfigBean config = configurations.get(i).getConfig().get(0);
                                    if (config.getType().equals("retailer_subtype")) {
                                        for (String subtype :
                                                config.getValue()) {
                                            if (subtype.equals(currentRetailer.getRetailer_subtype())) {
                                                isGeoCodeFetchEnabled = true;
                                            }
                                        }
                                    }
                                } else {
                                    isGeoCodeFetchEnabled = true;
                                }
                            }
                        } else if (configurations.get(i).getFeature_id().equals("autopick_retailer_address_via_pincode")) {
                            if (configurations.get(i).getValue().equals("true")) {
                                if (configurations.get(i).getConfig() != null && configurations.get(i).getConfig().size() > 0) {
                                    ConfigBean config = configurations.get(i).getConfig().get(0);
                                    if (config.getType().equals("retailer_subtype")) {
                                        for (String subtype :
                                                config.getValue()) {
                                            if (subtype.equals(currentRetailer.getRetailer_subtype())) {
                                                autoPickAddress = true;
                                            }
                                        }
                                    }
                                } else {
                                    autoPickAddress = true;
                                }
                            }

                            // Field enablement is reapplied only when the pincode feature switched
                            // autoPickAddress on. It is never called to turn it off.
                            if (autoPickAddress) {
                                setEditFieldsEnabled(Retailer_Edit.this);
                            }
                        }
                    }
                    // The stored subtypes are a JSON array of objects with "id" and "value". An
                    // empty preference string cannot be parsed as an array, which sends control to
                    // the catch and hides the subtype field.
                    JSONArray jsonArray = new JSONArray(retailerSubtypes);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // Only ids allowed above survive. For example, stored
                        // [{"id":"a","value":"Shop"},{"id":"b","value":"Kiosk"}] with allowed ids
                        // {a} yields storeTypes ["Sub-Type","Shop"].
                        if (stringHashMap.get(jsonObject.optString("id")) != null) {
                            hashMap.put(jsonObject.getString("id"), jsonObject.getString("value"));
                            // subtypeValues becomes a live view of hashMap's values, so its order
                            // follows the HashMap rather than the JSON order. If no id matches, it
                            // stays the initial empty list.
                            subtypeValues = hashMap.values();
                        }
                    }
                    Object[] objArr = subtypeValues.toArray();
                    if (objArr.length == 0)
                        subtypeHidden = true;

                    // index 0 is kept for the "Sub-Type" placeholder
                    storeTypes = new String[objArr.length + 1];
                    for (int i = 0; i < objArr.length; i++)
                        storeTypes[i + 1] = (String) objArr[i];

                } catch (Exception e) {
                    // Any failure still leaves a one-slot array, so the placeholder assignment
                    // below never goes out of bounds.
                    storeTypes = new String[1];
                    subtypeHidden = true;
                }

                if (subtypeHidden) {

                    subtypeSpinner.setVisibility(View.GONE);
                    rsubTypeText.setVisibility(View.GONE);
                    subtypeLabel.setVisibility(View.GONE);

                } else {

                    rsubTypeText.setVisibility(View.VISIBLE);
                    subtypeLabel.setVisibility(View.VISIBLE);
                    // The spinner stays hidden in both branches. Only the text view and label
                    // change visibility.
                    subtypeSpinner.setVisibility(View.GONE);

                }
                // Slot 0 is left null while the array is filled, so the placeholder must be
                // written before the comparison loop calls equalsIgnoreCase on every entry.
                storeTypes[0] = "Sub-Type";
                // This selects the first entry whose text matches the display name, ignoring case.
                // If nothing matches, the spinner's selection is left as it was.
                for (int i = 0; i < storeTypes.length; i++) {
                    if (storeTypes[i].equalsIgnoreCase(AppController.paymentModes.get(editedRetailer.getRetailer_subtype()))) {
                        subtypeSpinner.setSelection(i);
                        break;
                    }
                }
                // With no known display name, the label and spinner are enabled so a subtype can
                // be picked.
                if (retailerSubType == null) {
                    subtypeLabel.setText(getResources().getString(R.string.text_customer_subtype));
                    subtypeSpinner.setVisibility(View.GONE);
                    subtypeLabel.setEnabled(true);
                    subtypeLabel.setClickable(true);
                    subtypeSpinner.setEnabled(true);
                    subtypeSpinner.setClickable(true);
                } else {

                    subtypeLabel.setText(retailerSubType);
                }

            }
        });

        // Field rules from the core attributes are applied only when a retailer was passed in. A
        // null or empty attribute list leaves every field at its layout and default state.
        ArrayList<CoreAttributesItem> attributesList = DBManager.requestCoreAttributes();
        if (attributesList != null && attributesList.size() > 0 && currentRetailer != null) {
            for (int i = 0; i < attributesList.size(); i++) {
                CoreAttributesItem coreAttributesItem = attributesList.get(i);
                // Both deal flags start false. With an empty subtype config the rule covers all
                // retailers. Editing is granted either by the first access-control entry's edit
                // flag or by all-allowed access, and required is set only together with editable.
                if (coreAttributesItem.getFieldName().equals("deal_value") && coreAttributesItem.isEnabled()) {
                    dealValueEditable = false;
                    dealValueRequired = false;

                    if (coreAttributesItem.getSubtype_config().isEmpty()) {

                        if (coreAttributesItem.getAccessControl().size() > 0 && coreAttributesItem.getAccessControl().get(0).getEdit()) {
                            dealValueEditable = true;
                            if (coreAttributesItem.isRequired()) {
                                dealValueRequired = true;
                            }
                        } else if (coreAttributesItem.isAccessControlAllAllowed()) {
                            dealValueEditable = true;
                            if (coreAttributesItem.isRequired()) {
                                dealValueRequired = true;
                            }
                        }
                    } else {
                        // Under a subtype config the rule applies only if the retailer's subtype
                        // is listed. A retailer with a null subtype keeps both flags false.
                        if(currentRetailer.getRetailer_subtype() != null) {
                            for (String subType :
                                    coreAttributesItem.getSubtype_config()
                            ) {
                                if (subType.equals(currentRetailer.getRetailer_subtype()) && coreAttributesItem.getAccessControl().size() > 0 && coreAttributesItem.getAccessControl().get(0).getEdit()) {
                                    dealValueEditable = true;
                                    if (coreAttributesItem.isRequired()) {
                                        dealValueRequired = true;
                                    }
                                } else if (subType.equals(currentRetailer.getRetailer_subtype()) && coreAttributesItem.isAccessControlAllAllowed()) {
                                    dealValueEditable = true;
                                    if (coreAttributesItem.isRequired()) {
                                        dealValueRequired = true;
                                    }
                                }
                            }
                        }

                    }

                    // Runs once for the deal attribute, after both flags have been settled.
                    updateDealField();

                } else if (coreAttributesItem.getFieldName().equals("contact_person") && coreAttributesItem.isEnabled()) {
                    // The contact person block is shown editable for all-allowed access or an edit
                    // grant, and read-only for a view-only grant. It can become required only with
                    // edit rights. This method never sets contactPersonRequired back to false.
                    contactPersonEnabled = false;

                    if (coreAttributesItem.getSubtype_config().isEmpty()) {

                        if (coreAttributesItem.isAccessControlAllAllowed()) {
                            contactPersonEnabled = true;
                            contactPersonLayout.setVisibility(View.VISIBLE);
                            contactPersonEdit.setEnabled(true);
                            contactPersonEdit.setClickable(true);
                            contactPersonButton.setEnabled(true);
                            contactPersonButton.setClickable(true);
                            contactPersonIcon.setEnabled(true);
                            contactPersonIcon.setClickable(true);
                            if (coreAttributesItem.isRequired()) {
                                contactPersonRequired = true;
                            }
                        } else if (coreAttributesItem.getAccessControl().size() > 0) {
                            if (coreAttributesItem.getAccessControl().get(0).getEdit()) {
                                contactPersonEnabled = true;
                                contactPersonLayout.setVisibility(View.VISIBLE);
                                contactPersonEdit.setEnabled(true);
                                contactPersonEdit.setClickable(true);
                                contactPersonButton.setEnabled(true);
                                contactPersonButton.setClickable(true);
                                contactPersonIcon.setEnabled(true);
                                contactPersonIcon.setClickable(true);
                            } else if (coreAttributesItem.getAccessControl().get(0).getView()) {
                                contactPersonEnabled = true;
                                contactPersonLayout.setVisibility(View.VISIBLE);
                                contactPersonEdit.setEnabled(false);
                                contactPersonEdit.setClickable(false);
                                contactPersonButton.setEnabled(false);
                                contactPersonButton.setClickable(false);
                                contactPersonIcon.setEnabled(false);
                                contactPersonIcon.setClickable(false);
                            }
                            if (coreAttributesItem.isRequired() && coreAttributesItem.getAccessControl().get(0).getEdit()) {
                                contactPersonRequired = true;
                            }

                        }
                    } else {
                        if(currentRetailer.getRetailer_subtype() != null) {
                            for (Object subType :
                                    coreAttributesItem.getSubtype_config()
                            ) {
                                if (subType.equals(currentRetailer.getRetailer_subtype()) && coreAttributesItem.isAccessControlAllAllowed()) {
                                    contactPersonEnabled = true;
                                    contactPersonLayout.setVisibility(View.VISIBLE);
                                    contactPersonEdit.setEnabled(true);
                                    contactPersonEdit.setClickable(true);
                                    contactPersonButton.setEnabled(true);
                                    contactPersonButton.setClickable(true);
                                    contactPersonIcon.setEnabled(true);
                                    contactPersonIcon.setClickable(true);
                                    if (coreAttributesItem.isRequired()) {
                                        contactPersonRequired = true;
                                    }
                                } else if (subType.equals(currentRetailer.getRetailer_subtype()) && coreAttributesItem.getAccessControl().size() > 0) {
                                    if (coreAttributesItem.getAccessControl().get(0).getEdit()) {
                                        contactPersonEnabled = true;
                                        contactPersonLayout.setVisibility(View.VISIBLE);
                                        contactPersonEdit.setEnabled(true);
                                        contactPersonEdit.setClickable(true);
                                        contactPersonButton.setEnabled(true);
                                        contactPersonButton.setClickable(true);
                                        contactPersonIcon.setEnabled(true);
                                        contactPersonIcon.setClickable(true);
                                    } else if (coreAttributesItem.getAccessControl().get(0).getView()) {
                                        contactPersonEnabled = true;
                                        contactPersonLayout.setVisibility(View.VISIBLE);
                                        contactPersonEdit.setEnabled(false);
                                        contactPersonEdit.setClickable(false);
                                        contactPersonButton.setEnabled(false);
                                        contactPersonButton.setClickable(false);
                                        contactPersonIcon.setEnabled(false);
                                        contactPersonIcon.setClickable(false);
                                    }
                                    if (coreAttributesItem.isRequired() && coreAttributesItem.getAccessControl().get(0).getEdit()) {
                                        contactPersonRequired = true;
                                    }
                                }

                            }
                        }
                    }
                } else if (coreAttributesItem.getFieldName().equals("mobile") && coreAttributesItem.isEnabled()) {

                    // A mobile number already marked validated ("1") is locked against focus and
                    // the validated icon is shown. An empty or unvalidated number stays enabled.
                    if (coreAttributesItem.getSubtype_config().isEmpty()) {

                        if (coreAttributesItem.getAccessControl().size() > 0 && (coreAttributesItem.getAccessControl().get(0).getView() || coreAttributesItem.getAccessControl().get(0).getEdit())) {
                            mobileLabel.setVisibility(View.VISIBLE);
                            if (!TextUtils.isEmpty(editedRetailer.getMobile())) {
                                if (editedRetailer.getMobile_validated().equalsIgnoreCase("1")) {
                                    ivShopPhoto.setVisibility(View.VISIBLE);
                                }
                            }
                            mobileLayout.setVisibility(View.VISIBLE);
                            mobileEdit.setClickable(false);
                            if (coreAttributesItem.getAccessControl().get(0).getEdit()) {

                                if (!TextUtils.isEmpty(editedRetailer.getMobile())) {
                                    if (editedRetailer.getMobile_validated().equalsIgnoreCase("1")) {
                                        mobileEdit.setFocusable(false);
                                        mobileEdit.setClickable(false);
                                    } else {
                                        mobileEdit.setEnabled(true);
                                        mobileEdit.setClickable(true);
                                    }
                                } else {
                                    mobileEdit.setEnabled(true);
                                }

                                if (coreAttributesItem.isRequired()) {
                                    // A trailing " *" on the label marks the field as mandatory,
                                    // matching mobileRequired.
                                    mobileLabel.setText(getString(R.string.contact_person_nmber) + " *");
                                    mobileRequired = true;
                                }
                            }
                        } else if (coreAttributesItem.isAccessControlAllAllowed()) {
                            mobileLabel.setVisibility(View.VISIBLE);

                            if (!TextUtils.isEmpty(editedRetailer.getMobile())) {

                                if (editedRetailer.getMobile_validated().equalsIgnoreCase("1")) {
                                    ivShopPhoto.setVisibility(View.VISIBLE);
                                    mobileEdit.setFocusable(false);
                                    mobileEdit.setClickable(false);
                                } else {
                                    mobileEdit.setEnabled(true);
                                    mobileEdit.setClickable(true);
                                }
                            } else {
                                mobileEdit.setEnabled(true);
                            }
                            mobileLayout.setVisibility(View.VISIBLE);
                            if (coreAttributesItem.isRequired()) {
                                mobileLabel.setText(getString(R.string.contact_person_nmber) + " *");
                                mobileRequired = true;
                                editNumberImage.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Without view or edit rights the whole mobile block is hidden and
                            // cannot be required.
                            mobileLabel.setVisibility(View.GONE);
                            mobileLayout.setVisibility(View.GONE);
                            mobileRequired = false;
                        }
                    } else {
                        if (currentRetailer.getRetailer_subtype() != null) {
                            // Stays true until an entry in the subtype config matches the
                            // retailer's subtype. From then on, later non-matching entries no
                            // longer hide the field.
                            boolean isMobileFound = true;
                            for (String subType : coreAttributesItem.getSubtype_config()) {
                                if (subType.equals(currentRetailer.getRetailer_subtype()) && coreAttributesItem.getAccessControl().size() > 0 && (coreAttributesItem.getAccessControl().get(0).getView() || coreAttributesItem.getAccessControl().get(0).getEdit())) {
                                    mobileLabel.setVisibility(View.VISIBLE);
                                    Log.v("check_point817", "check");
                                    if (!TextUtils.isEmpty(editedRetailer.getMobile())) {
                                        if (editedRetailer.getMobile_validated().equalsIgnoreCase("1")) {
                                            ivShopPhoto.setVisibility(View.VISIBLE);
                                        }
                                    }
                                    mobileLayout.setVisibility(View.VISIBLE);
                                    mobileEdit.setClickable(false);
                                    if (!TextUtils.isEmpty(editedRetailer.getMobile())) {
                                        if (editedRetailer.getMobile_validated().equalsIgnoreCase("1")) {
                                            ivShopPhoto.setVisibility(View.VISIBLE);
                                        }
                                    }

                                    if (coreAttributesItem.getAccessControl().get(0).getEdit()) {
                                        if (!TextUtils.isEmpty(editedRetailer.getMobile())) {
                                            if (editedRetailer.getMobile_validated().equalsIgnoreCase("1")) {
                                                mobileEdit.setFocusable(false);
                                            } else {
                                                mobileEdit.setEnabled(true);
                                            }
                                        } else {
                                            mobileEdit.setEnabled(true);
                                        }
                                        // The edit icon appears here only if the mobile validation
                                        // feature already set mobileChanged. That depends on the
                                        // configurations observer having run first.
                                        if (mobileChanged) {
                                            editNumberImage.setVisibility(View.VISIBLE);
                                        }
                                        mobileEdit.setClickable(true);
                                        if (coreAttributesItem.isRequired()) {
                                            mobileLabel.setText(getString(R.string.contact_person_nmber) + " *");
                                            mobileRequired = true;
                                        }
                                    }
                                    isMobileFound = false;
                                } else if (subType.equals(currentRetailer.getRetailer_subtype()) && coreAttributesItem.isAccessControlAllAllowed()) {
                                    mobileLabel.setVisibility(View.VISIBLE);
                                    Log.v("check_point854", "check");
                                    if (!TextUtils.isEmpty(editedRetailer.getMobile())) {
                                        if (editedRetailer.getMobile_validated().equalsIgnoreCase("1")) {
                                            ivShopPhoto.setVisibility(View.VISIBLE);
                                        }
                                    }
                                    mobileLayout.setVisibility(View.VISIBLE);
                                    if (editedRetailer.getMobile_validated().equalsIgnoreCase("1")) {
                                        mobileEdit.setFocusable(false);
                                    } else {
                                        mobileEdit.setEnabled(true);
                                    }
                                    mobileEdit.setClickable(true);
                                    if (coreAttributesItem.isRequired()) {
                                        mobileLabel.setText(getString(R.string.contact_person_nmber) + " *");
                                        mobileRequired = true;
                                    }
                                    isMobileFound = false;
                                }
                                // hide the mobile field until a matching subtype has been seen
                                if (isMobileFound) {
                                    ivShopPhoto.setVisibility(View.GONE);
                                    mobileLabel.setVisibility(View.GONE);
                                    mobileLayout.setVisibility(View.GONE);
                                    mobileRequired = false;
                                }
                            }

                        }
                    }
                } else if (coreAttributesItem.getFieldName().equals("image") && coreAttributesItem.isEnabled()) {

                    // With an empty subtype config the image is editable under all-allowed access.
                    // A first access-control entry with only view rights shows it with the picker
                    // disabled.
                    if (coreAttributesItem.getSubtype_config().isEmpty()) {

                        if (coreAttributesItem.isAccessControlAllAllowed()) {
                            imageLayout.setVisibility(View.VISIBLE);
                            profileImageView.setEnabled(true);
                            if (coreAttributesItem.isRequired()) {
                                imageRequired = true;
                            }
                        } else if (coreAttributesItem.getAccessControl().size() > 0) {
                            if (coreAttributesItem.getAccessControl().get(0).getEdit() || coreAttributesItem.getAccessControl().get(0).getView()) {
                                imageLayout.setVisibility(View.VISIBLE);
                                profileImageView.setEnabled(coreAttributesItem.getAccessControl().get(0).getEdit());
                            }
                            // An image is required only when the user also has edit rights.
                            if (coreAttributesItem.getAccessControl().get(0).getEdit() && coreAttributesItem.isRequired()) {
                                imageRequired = true;
                            }

                        } else {
                            imageLayout.setVisibility(View.GONE);
                            imageRequired = false;
                        }
                    } else {
                        if(currentRetailer.getRetailer_subtype() != null) {
                            // Non-matching subtype entries hide the image block only until a
                            // matching entry has been seen.
                            boolean isImageFound = true;
                            for (String subType : coreAttributesItem.getSubtype_config()) {
                                if (subType.equals(currentRetailer.getRetailer_subtype()) && coreAttributesItem.getAccessControl().size() > 0) {
                                    if (coreAttributesItem.getAccessControl().get(0).getEdit() || coreAttributesItem.getAccessControl().get(0).getView()) {
                                        imageLayout.setVisibility(View.VISIBLE);
                                        profileImageView.setEnabled(coreAttributesItem.getAccessControl().get(0).getEdit());
                                        isImageFound = false;
                                    }
                                    if (coreAttributesItem.getAccessControl().get(0).getEdit() && coreAttributesItem.isRequired()) {
                                        imageRequired = true;
                                    }

                                } else if (subType.equals(currentRetailer.getRetailer_subtype()) && coreAttributesItem.isAccessControlAllAllowed()) {
                                    imageLayout.setVisibility(View.VISIBLE);
                                    profileImageView.setEnabled(true);
                                    if (coreAttributesItem.isRequired()) {
                                        imageRequired = true;
                                    }
                                    isImageFound = false;
                                } else if (isImageFound) {
                                    imageLayout.setVisibility(View.GONE);
                                    // The hide step runs once per non-matching entry before a
                                    // match, so the final state depends on whether any listed
                                    // subtype equals the retailer's.
                                    imageRequired = false;
                                }
                            }
                        }
                    }
                }
            }
        }

        // Only unsynced retailers, and companies whose getBeatRouteThree() value is neither "5"
        // nor "4", fill the form straight from the passed retailer. Every other case first merges
        // custom and statutory fields from the local database, or fetches them when the database
        // has none.
        if (fromUnsync || !(AppController.getBeatRouteThree().equals("5") || AppController.getBeatRouteThree().equals("4"))) {
            populateForm(false);
        } else {
            // The same id is looked up twice, once with the second flag false and once with it
            // true. This gives two independent sources for custom and statutory fields.
            Retailer genericFields = dataSource.checkAllRetailers(editedRetailer.getId(), false, false);
            Retailer nonGenericFields = dataSource.checkAllRetailers(editedRetailer.getId(), true, false);
            // A missing database row becomes an empty Retailer so that the getter calls below run
            // without null checks on the retailer itself.
            if (genericFields == null)
                genericFields = new Retailer();
            if (nonGenericFields == null)
                nonGenericFields = new Retailer();
            // The local data is used if any of the four lists, generic or non-generic custom and
            // statutory fields, has at least one entry. Only when all four are null or empty does
            // fetchExtraFields() run instead of populateForm().
            if ((genericFields.getCustomFields(false) != null && !genericFields.getCustomFields(false).isEmpty()) || (genericFields.getStatutoryFields() != null && !genericFields.getStatutoryFields().isEmpty()) || (nonGenericFields.getCustomFields(false) != null && !nonGenericFields.getCustomFields(false).isEmpty()) || (nonGenericFields.getStatutoryFields() != null && !nonGenericFields.getStatutoryFields().isEmpty())) {
                // Generic custom fields win over non-generic ones. The fallback copies the
                // non-generic list as is, even when it is null or empty.
                if (genericFields.getCustomFields(false) != null && !genericFields.getCustomFields(false).isEmpty()) {
                    editedRetailer.setCustomFields(genericFields.getCustomFields(false));
                    currentRetailer.setCustomFields(genericFields.getCustomFields(false));
                } else {
                    editedRetailer.setCustomFields(nonGenericFields.getCustomFields(false));
                    currentRetailer.setCustomFields(nonGenericFields.getCustomFields(false));
                }
                if (genericFields.getStatutoryFields() != null && !genericFields.getStatutoryFields().isEmpty()) {
                    // Each retailer gets its own list of new StatutoryFields objects, built from
                    // the same source. The two retailers therefore never share a list or an
                    // element instance, and editing one list leaves the other unchanged.
                    ArrayList<StatutoryFields> statutoryCopy1 = new ArrayList<>();
                    ArrayList<StatutoryFields> statutoryCopy2 = new ArrayList<>();
                    ArrayList<StatutoryFields> tempResource = genericFields.getStatutoryFields();
                    for (int j = 0; j < tempResource.size(); j++)
                        statutoryCopy1.add(new StatutoryFields(tempResource.get(j)));
                    for (int j = 0; j < tempResource.size(); j++)
                        statutoryCopy2.add(new StatutoryFields(tempResource.get(j)));
                    editedRetailer.setStatutoryFields(statutoryCopy2);
                    currentRetailer.setStatutoryFields(statutoryCopy1);
                } else {
                    ArrayList<StatutoryFields> statutoryCopy1 = new ArrayList<>();
                    ArrayList<StatutoryFields> statutoryCopy2 = new ArrayList<>();
                    ArrayList<StatutoryFields> tempResource = nonGenericFields.getStatutoryFields();
                    for (int j = 0; j < tempResource.size(); j++) {
                        statutoryCopy1.add(new StatutoryFields(tempResource.get(j)));
                    }
                    for (int j = 0; j < tempResource.size(); j++) {
                        statutoryCopy2.add(new StatutoryFields(tempResource.get(j)));
                    }
                    editedRetailer.setStatutoryFields(statutoryCopy2);
                    currentRetailer.setStatutoryFields(statutoryCopy1);

                }
                populateForm(false);
            } else {
                fetchExtraFields();
            }
        }
    }

    private File imageFile;

    Collection<String> stringCollection = new ArrayList<String>();

    @Override
	protected void onDestroy() {
		super.onDestroy();

		// The bitmap is recycled here, so onResume checks isRecycled before drawing it.
		if (photoBitmap != null && !photoBitmap.isRecycled()) {
			photoBitmap.recycle();
			photoBitmap = null;
		}

		// Cancel stops future runs and purge drops the cancelled tasks. Nulling the field keeps
		// this block from running twice.
		if (this.purgeTimer != null) {
			this.purgeTimer.cancel();
			this.purgeTimer.purge();
			this.purgeTimer = null;
		}
	}

    @Override
	public void onPermissionDenied(int i) {
		PermissionHelper.getInstance().handlePermissionDenied(this, i);
	}

    @Override
	public void onPermissionGranted(int i) {
		switch (i) {
			case 107:
				// Capture flags take priority over the document chooser. If both flags are set,
				// both camera requests (2001 and 8001) are launched.
				if (cameraRequested || cameraPickPending) {
					try {
						saveImageFlags();

						if (cameraFileName != null && cameraRequested)
							Utils.getInstance().openCamera(this, 2001, false);

						if (contactImagePath != null && cameraPickPending)
							Utils.getInstance().openCamera(this, 8001, false);
					} catch (Exception e) {
						Utils.getInstance().showShortToast(this, getString(R.string.camera_issue));
					}
				} else if (this.hasDocument && !hasSecondaryDocument) {
					showImageChooser(10, 11);
				} else if (this.hasDocument && hasSecondaryDocument) {
					showImageChooser(143, 11);
				}
				else if (expandableAdapter != null)
					expandableAdapter.showImageSourceDialog();
				break;

			case 103:
				// The dialog is indeterminate and cannot be cancelled, so it stays until the
				// location observer or the runnable dismisses it.
				this.progressDialog = ProgressDialog.show(this, null,
						getString(R.string.text_dialog_fetching_location, DBManager.TIMEOUT), true, false);
				// The observer is bound to this activity's lifecycle, so it stops once the
				// activity is destroyed.
				locationProvider.getAccurateLocation().observe(this, new RetailerLocationObserver(this));

				new Thread(new RetailerLocationRequestRunnable(this)).start();
				break;

			case 112:
				if (validateMobile()) {
					try {
						// Any failure while sending the OTP falls back to requesting permission
						// 113.
						sendOtp();
					} catch (Exception e) {
						cameraHelper.requestPermissions(113);
					}
				}
				break;

			case 102:
				IntentIntegrator barcodeScanner = new IntentIntegrator(this);
				barcodeScanner.addExtra("key", "bar");
				barcodeScanner.initiateScan();
				break;
		}
	}

    @Override
	public void onRequestPermissionsResult(int i, @NonNull String[] strings, @NonNull int[] is) {
		super.onRequestPermissionsResult(i, strings, is);
		PermissionHelper.getInstance().onRequestPermissionsResult(this, i, strings, is);
	}

    @Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Restores the capture target path so a camera result still finds its file after the
		// activity is recreated.
		if (savedInstanceState.containsKey("imageUri")) {
			imageFile = new File(savedInstanceState.getString("imageUri"));
		}
	}

    @Override
	protected void onResume() {
		super.onResume();

		if (photoBitmap != null && !photoBitmap.isRecycled()) {

			// The profile view gets a circular copy, while the contact icon shows its bitmap
			// unchanged.
			Bitmap circleBitmap = AppUtils.toCircle(photoBitmap);
			profileImageView.setImageBitmap(circleBitmap);
			profileImageView.setVisibility(View.VISIBLE);
		}

		if (contactBitmap != null && !contactBitmap.isRecycled()) {
			contactPersonIcon.setImageBitmap(contactBitmap);
			contactPersonIcon.setVisibility(View.VISIBLE);
		}
	}

    @Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (imageFile != null) {
			// This stores an absolute file path, despite the "imageUri" key.
			outState.putString("imageUri", imageFile.getAbsolutePath());
		}
	}

    /**
	 * Returns false when there is no adapter, on the first field that fails a check, or when a
	 * document is mandatory and none was entered. Only on success are the fields copied onto the
	 * shared editedRetailer.
	 */
	public boolean validateStatutoryFields() {
		if (expandableAdapter != null) {
			statutoryFields = expandableAdapter.statutoryFields;
			boolean isAnyTextEntered = false;
			// The adapter list must hold at least statutoryCount entries, or get(i) throws.
			for (int i = 0; i < statutoryCount; i++) {

				StatutoryFields fields = statutoryFields.get(i);

				// An unsaved entry replaces the stored value only when status is "0" or the field
				// is not masked.
				if (!TextUtils.isEmpty(fields.getUnSavedValue()) &&
						(fields.getStatus().equals("0") || !fields.isMasked()))
					fields.setValue(fields.getUnSavedValue());

				if (fields.getValue() != null && !fields.getValue().equalsIgnoreCase("")) {

					if (fields.getParams() != null
							&& fields.getParams().getPattern() != null && !fields.getParams().getPattern().equalsIgnoreCase("")) {
						// Pattern.matches must match the whole value, not just a part of it. A
						// failing value is cleared before returning.
						if (!Pattern.matches(fields.getParams().getPattern(), fields.getValue())) {

							errorMessage = getString(R.string.please_enter_valid) + fields.getName();
							expandableList.requestFocus();

							fields.setValue("");
							Utils.getInstance().showShortToast(this, errorMessage);
							return false;
						}
					}

					isAnyTextEntered = true;
				} else if (fields.getIs_required().equals("1")) {
					Utils.getInstance().showShortToast(this, getString(R.string.toast_eneter_statuaryfield, fields.getName()));
					return false;
				}


				// An attached file counts as an entry even when the text value is empty.
				if (fields.getFilename() != null && !fields.getFilename().equalsIgnoreCase("")) {
					isAnyTextEntered = true;
				}

			}

			if (!isAnyTextEntered) {
				dataStoreManager = DataStoreManager.Companion.getManager(this, "PreferencesBeatRoute");
				boolean mandatoryStatutoryField = dataStoreManager.getBoolean(PreferenceKeys.mandatoryRetailerStatutoryFieldKey, false);
				if (mandatoryStatutoryField)
					if (statutoryCount > 0) {
						errorMessage = getString(R.string.please_provide_at_least_one_document);
						expandableList.requestFocus();
						Utils.getInstance().showShortToast(this, errorMessage);
						canSave = false;
						return false;
					}
			}
			editedRetailer.setStatutoryFields(statutoryFields);
			return true;
		}
		return false;
	}

    @Override
	public void sendmessage(String message) {
	}

    @Override
	public void sendMessage(String message) {
		boolean requestToSave = true;
		// An HTML body is handled as the slow-network path rather than parsed as JSON.
		if (message != null && !message.substring(0, 6).equalsIgnoreCase("<HTML>")) {
			apiService.dismiss();
			try {
				JSONObject jsonRet = new JSONObject(message);
				if (jsonRet.has("success")) {
					int success = jsonRet.getInt("success");

					// Only success 1 with a non-boolean "retailer" opens the details dialog and
					// blocks the save. Every other outcome, including a parse error, still saves.
					if (success == 1 && !(jsonRet.get("retailer") instanceof Boolean)) {
						openDetailsDialog(jsonRet, jsonRet.getString("message"));
						requestToSave = false;
					}
				}

			} catch (JSONException json) {
				errorMessage = getString(R.string.toast_duplicacy_error);
				Utils.getInstance().showShortToast(this, errorMessage);
				json.printStackTrace();
			} catch (Exception json) {
				errorMessage = getString(R.string.toast_duplicacy_error);
				Utils.getInstance().showShortToast(this, errorMessage);
			}

		} else {
			runOnUiThread(new RetailerEditSlowNetworkRunnable(this));
		}

		apiService.dismiss();
		if (requestToSave) {
			// The save is posted to the UI thread because this callback may arrive on another
			// thread.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					saveRetailer();
				}
			});
		}
	}

    @Override
	public void sendObject(Object object) {
		// The object must be a PinCodeResponse, or the cast throws.
		PinCodeResponse bean = (PinCodeResponse) object;
		runOnUiThread(new RetailerPinCodeApplyRunnable(this, bean));
	}

    @Override
	public void sendStatus(boolean response) {
	}

    ArrayAdapter<String> listAdapter;

    private TextView headerText;

    private Bitmap firstBitmap;

    private Bitmap secondBitmap;

    private String currentText;

    public boolean isModified = false;

    private boolean isFirstLoad = true;

    Collection<String> collectedIds = new ArrayList<>();

    /**
     * Holds child label IDs as strings, added by parent fields whose saved value selects them.
     */
    private ArrayList visibleChildIds = new ArrayList<>();

    /**
     * Loads the custom field definitions from the database in the background, then builds one view
     * per field into actionLayout on the main thread. A field type that matches no branch gets no
     * view.
     */
    public class CustomFieldsLoader extends AsyncTask {

        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            customFieldCount = customFields2.size();
            System.out.println("Custom Field Size is" + customFieldCount);

            // With no definitions this returns before actionLayout is cleared, so views from an
            // earlier run stay on screen.
            if (customFieldCount <= 0) return;
            Retailer r = currentRetailer;
            // Saved values are matched to definitions by label ID, ignoring case. If several saved
            // entries share an ID, the last one wins in every branch below.
            final ArrayList<CustomFields> savedFields = r.getCustomFields(false);

            if (actionLayout != null) {
                actionLayout.removeAllViews();
            }

            for (int i = 0; i < customFieldCount; i++) {
                final CustomFields field = customFields2.get(i);
                String[] s = field.getSubtype_config();
                // A field is shown only when the user's subtype may edit it
                Boolean show = false;
                // When the subtype list is null, show stays false but the value is not cleared,
                // and the view is built but never added. A non-empty list needs an entry equal to
                // accessSubtype. An empty list grants access on the same two checks without any
                // match. Only the first AccessControl entry is consulted.
                if (s != null) {
                    for (int j = 0; j < s.length; j++) {
                        if ((accessSubtype.equals(s[j])) && field.getAccessControl() != null && field.getAccessControl().size() > 0 && field.getAccessControl().get(0).getEdit()) {
                            show = true;
                        } else if (accessSubtype.equals(s[j]) && field.isAccessControlAllAllowed()) {
                            show = true;
                        }
                    }
                    if (s.length == 0 && field.isAccessControlAllAllowed()) {
                        show = true;
                    }
                    if (s.length == 0 && field.getAccessControl() != null && field.getAccessControl().size() > 0 && field.getAccessControl().get(0).getEdit()) {
                        show = true;
                    }
                    // A field hidden from this subtype is blanked in the definition list, so
                    // nothing read later from customFields2 carries its old value.
                    if (!show) {
                        customFields2.get(i).setValue("");
                    }
                }
                String fieldType = field.getField_type();

                if (fieldType.equalsIgnoreCase(Custom_Field_Types.string)) {
                    String savedValue = "";

                    CustomFieldViewFactory customFieldViewFactory = new CustomFieldViewFactory(Retailer_Edit.this);

                    View customTextView = customFieldViewFactory.getTextView();
                    // The layout ID is the label ID, so child rules and tag lookups can reach the
                    // field with findViewById. Integer.parseInt throws NumberFormatException if
                    // the label ID is not numeric.
                    customTextView.setId(Integer.parseInt(field.getLabelID()));
                    final TextView customText = customTextView.findViewById(R.id.CustomText);
                    final EditText customEditText = customTextView.findViewById(R.id.CustomEditText2);

                    for (int j = 0; j < savedFields.size(); j++) {
                        final CustomFields savedField = savedFields.get(j);
                        if (savedField.getLabelID().equalsIgnoreCase(field.getLabelID())) {
                            if (!show) {
                                savedField.setValue("");
                            }
                            Log.e("Checkpoint", "savedField.getValue()" + savedField.getValue());
                            savedValue = savedField.getValue();
                            customEditText.setText(savedValue);
                        }
                    }
                    customText.setText(field.getLabelName());
                    // This runs before the visibility below is assigned, so it sees the view's
                    // initial state rather than the parent/child rule. The same holds in every
                    // branch.
                    if (field.getMandatoryField().equalsIgnoreCase("1") && customTextView.getVisibility() == View.VISIBLE) {
                        customText.setText(field.getLabelName() + " *");
                    }

                    if (field.isIs_parent()) {
                        customTextView.setVisibility(View.VISIBLE);
                    } else {
                        // A child's visibility can be set in two ways. A parent handled earlier in
                        // the list records its shown children in visibleChildIds, which is read
                        // here. A parent handled later finds the already-added child with
                        // findViewById and shows it directly. The comparison is against the view
                        // ID as a decimal string, so child_id must equal the label ID text
                        // exactly, e.g. "15" and not "015".
                        if (visibleChildIds.contains(customTextView.getId() + "")) {
                            customTextView.setVisibility(View.VISIBLE);
                        } else {
                            customTextView.setVisibility(View.GONE);
                        }
                    }

                    // Read-only mode depends only on whether the "isEditable" extra is present;
                    // its value is never read. getExtras() must be non-null for this screen.
                    if (getIntent().getExtras().containsKey("isEditable")) {
                        customTextView.setEnabled(false);
                        customEditText.setEnabled(false);
                        customEditText.setClickable(false);
                    }
                    // Fields hidden from this subtype are built but never added, so findViewById
                    // calls from other fields' rules never reach them.
                    if (show) {
                        actionLayout.addView(customTextView);
                    }
                } else if (fieldType.equalsIgnoreCase(Custom_Field_Types.numeric)) {
                    String savedValue = "";

                    CustomFieldViewFactory customFieldViewFactory = new CustomFieldViewFactory(Retailer_Edit.this);

                    View customTextView = customFieldViewFactory.getNumericTextView();
                    customTextView.setId(Integer.parseInt(field.getLabelID()));
                    final TextView customText = customTextView.findViewById(R.id.CustomText);
                    final EditText customEditText = customTextView.findViewById(R.id.CustomEditText2);
                    // Accepts signed decimal numbers.
                    customEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);

                    for (int j = 0; j < savedFields.size(); j++) {
                        final CustomFields savedField = savedFields.get(j);
                        if (savedField.getLabelID().equalsIgnoreCase(field.getLabelID())) {
                            if (!show) {
                                savedField.setValue("");
                            }
                            savedValue = savedField.getValue();
                            customEditText.setText(savedValue);
                        }
                    }
                    customText.setText(field.getLabelName());
                    if (field.getMandatoryField().equalsIgnoreCase("1") && customTextView.getVisibility() == View.VISIBLE) {
                        customText.setText(field.getLabelName() + " *");
                    }

                    if (field.isIs_parent()) {
                        customTextView.setVisibility(View.VISIBLE);
                    } else {
                        if (visibleChildIds.contains(customTextView.getId() + "")) {
                            customTextView.setVisibility(View.VISIBLE);
                        } else {
                            customTextView.setVisibility(View.GONE);
                        }
                    }

                    if (getIntent().getExtras().containsKey("isEditable")) {
                        customTextView.setClickable(false);
                        customTextView.setEnabled(false);
                        customEditText.setEnabled(false);
                        customEditText.setClickable(false);
                    }
                    if (show) {
                        actionLayout.addView(customTextView);
                    }
                } else if (fieldType.equalsIgnoreCase(Custom_Field_Types.radio)) {
                    String savedValue = "";

                    for (int j = 0; j < savedFields.size(); j++) {
                        final CustomFields savedField = savedFields.get(j);
                        if (savedField.getLabelID().equalsIgnoreCase(field.getLabelID())) {
                            savedValue = savedField.getValue();
                        }
                    }

                    CustomFieldViewFactory customFieldViewFactory = new CustomFieldViewFactory(Retailer_Edit.this);
                    View radioGroupLayout = customFieldViewFactory.getRadioGroup();
                    radioGroupLayout.setId(Integer.parseInt(field.getLabelID()));

                    TextView fieldName = radioGroupLayout.findViewById(R.id.CustomText);

                    Log.e("checkpoint", field.getLabelName());

                    fieldName.setText(field.getLabelName());


                    final RadioGroup radioGroup = radioGroupLayout.findViewById(R.id.customradiogroup);
                    radioGroup.setPadding(0, 0, 0, 0);

                    String[] options = field.getParams().getOptions();
                    for (int k = 0; k < options.length; k++) {
                        AppCompatRadioButton radioButton = new AppCompatRadioButton(Retailer_Edit.this);
                        radioButton.setPadding(Utils.getInstance().scaleDpToPixels(6), 0, 0, 0);
                        radioButton.setTextColor(ContextCompat.getColorStateList(getApplicationContext(), R.color.new_grey));
                        int[][] states = new int[][]{
                                new int[]{-android.R.attr.state_checked}, // unchecked
                                new int[]{android.R.attr.state_checked} // checked
                        };

                        int[] colors = new int[]{
                                getResources().getColor(R.color.border),
                                getResources().getColor(R.color.color_primary_blue)
                        };

                        ColorStateList colorStateList = new ColorStateList(states, colors);
                        radioButton.setSupportButtonTintList(colorStateList);

                        // Radio button IDs combine the field's position, its label ID and the
                        // option index. Example: position 3, label ID 15, option 2 gives 300 +
                        // 2015 + 2 = 2317.
                        int uniqueId = ((i * 100) + (Integer.parseInt(field.getLabelID()) + 2000) + k);

                        radioButton.setId(uniqueId);

                        // The saved value is matched to an option ignoring case.
                        if (savedValue != null) {
                            if (savedValue.equalsIgnoreCase(options[k])) {
                                radioButton.setChecked(true);
                            }
                        }

                        radioButton.setText(options[k]);
                        radioGroup.addView(radioButton);
                        if (getIntent().getExtras().containsKey("isEditable")) {
                            radioGroup.setClickable(false);
                            radioGroup.setEnabled(false);
                            radioButton.setClickable(false);
                            radioButton.setEnabled(false);
                        }
                    }

                    if (field.getMandatoryField().equalsIgnoreCase("1") && radioGroupLayout.getVisibility() == View.VISIBLE) {
                        fieldName.setText(field.getLabelName() + " *");
                    }

                    if (field.isIs_parent()) {
                        radioGroupLayout.setVisibility(View.VISIBLE);
                        // Attached only after the buttons were checked from the saved value.
                        // RadioGroup handles that initial check while no listener is set, so
                        // restoring does not fire it.
                        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(RadioGroup group, int checkedId) {
                                // This will get the radiobutton that has changed in its check state
                                RadioButton checkedRadioButton = (RadioButton) group.findViewById(checkedId);
                                String selectedText = checkedRadioButton.getText().toString();

                                CustomField_Retailer_Child[] childFields = field.getParams().getChild();
                                if (childFields != null) {
                                    for (int j = 0; j < childFields.length; j++) {
                                        CustomField_Retailer_Child customField_retailer_child = childFields[j];
                                        List<String> parentOptions = Arrays.asList(customField_retailer_child.getParent_values());
                                        if (parentOptions.contains(selectedText)) {
                                            View visibleControl = findViewById(Integer.parseInt(customField_retailer_child.getChild_id()));
                                            if (visibleControl != null) {
                                                visibleControl.setVisibility(View.VISIBLE);
                                            }
                                        } else {
                                            View goneControl = findViewById(Integer.parseInt(customField_retailer_child.getChild_id()));
                                            if (goneControl != null) {
                                                goneControl.setVisibility(View.GONE);
                                            }
                                        }
                                    }
                                }
                            }
                        });
                    }

                    // Because the listener does not fire for the restored choice, this block
                    // applies child visibility for the saved value. Matching against parent_values
                    // here is exact and case-sensitive, while the button match above ignores case.
                    if ((savedValue != null) && (!savedValue.equalsIgnoreCase(""))) {
                        CustomField_Retailer_Child[] childFields = field.getParams().getChild();
                        if (childFields != null) {
                            for (int j = 0; j < childFields.length; j++) {
                                CustomField_Retailer_Child customField_retailer_child = childFields[j];
                                List<String> parentOptions = Arrays.asList(customField_retailer_child.getParent_values());
                                if (parentOptions.contains(savedValue)) {
                                    View visibleControl = findViewById(Integer.parseInt(customField_retailer_child.getChild_id()));
                                    if (visibleControl != null) {
                                        visibleControl.setVisibility(View.VISIBLE);
                                    }
                                    // Recorded so that child fields appearing later in the list
                                    // start out visible.
                                    visibleChildIds.add(customField_retailer_child.getChild_id());
                                }
                            }
                        }
                    }

                    if (field.isIs_parent()) {
                        radioGroupLayout.setVisibility(View.VISIBLE);
                    } else {
                        if (visibleChildIds.contains(radioGroupLayout.getId() + "")) {
                            radioGroupLayout.setVisibility(View.VISIBLE);
                        } else {
                            radioGroupLayout.setVisibility(View.GONE);
                        }
                    }
                    if (show) {
                        actionLayout.addView(radioGroupLayout);
                    }
                } else if (fieldType.equalsIgnoreCase(Custom_Field_Types.checkbox)) {
                    // Starts as an array of nulls the size of the option list. A field with no
                    // saved value therefore checks nothing, and the null entries are skipped
                    // below.
                    String[] selectedOptions = new String[field.getParams().getOptions().length];

                    for (int j = 0; j < savedFields.size(); j++) {
                        final CustomFields savedField = savedFields.get(j);
                        if (savedField.getLabelID().equalsIgnoreCase(field.getLabelID())) {
                            // Saved selections are comma-separated, e.g. "Red,Blue" gives two
                            // entries, so an option containing a comma never matches on restore.
                            // An empty saved value splits into one empty string, which the child
                            // loop below skips.
                            selectedOptions = savedField.getValue().split(",");
                        }
                    }

                    final LinearLayout linearlayout = new LinearLayout(Retailer_Edit.this);
                    linearlayout.setId(Integer.parseInt(field.getLabelID()));
                    linearlayout.setOrientation(LinearLayout.VERTICAL);
                    linearlayout.setTag("CheckBox");
                    linearlayout.setPadding(0, Utils.getInstance().scaleDpToPixels(0), 0, 0);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.setMargins(Utils.getInstance().scaleDpToPixels(0), Utils.getInstance().scaleDpToPixels(24), 0, 0);
                    linearlayout.setLayoutParams(params);

                    TextView tvCustomField = new TextView(Retailer_Edit.this);
                    tvCustomField.setText(field.getLabelName());


                    Typeface typeface = ResourcesCompat.getFont(getApplicationContext(), R.font.roboto_medium);
                    tvCustomField.setTypeface(typeface);
                    tvCustomField.setPadding(Utils.getInstance().scaleDpToPixels(0), Utils.getInstance().scaleDpToPixels(0), 0, Utils.getInstance().scaleDpToPixels(4));

                    // A new TextView is VISIBLE by default, so a mandatory checkbox field always
                    // gets the asterisk.
                    if (field.getMandatoryField().equalsIgnoreCase("1") && tvCustomField.getVisibility() == View.VISIBLE) {
                        tvCustomField.setText(field.getLabelName() + " *");
                    }

                    // The title gets its own derived ID. Example: position 3, label ID 15 gives
                    // 900 + 315 = 1215.
                    tvCustomField.setId(((i * 300) + (Integer.parseInt(field.getLabelID()) + 300)));

                    linearlayout.addView(tvCustomField);

                    final String[] options = field.getParams().getOptions();

                    // Shared by all checkboxes of this field. It holds the checked options that
                    // appear in some child's parent values.
                    final HashSet<String> checkedOptions = new HashSet<>();

                    for (int k = 0; k < options.length; k++) {
                        final AppCompatCheckBox checkBox = new AppCompatCheckBox(Retailer_Edit.this);
                        checkBox.setTextColor(ContextCompat.getColorStateList(getApplicationContext(), R.color.new_grey));
                        checkBox.setPadding(Utils.getInstance().scaleDpToPixels(6), Utils.getInstance().scaleDpToPixels(0), 0, 0);
                        int[][] states = new int[][]{
                                new int[]{-android.R.attr.state_checked}, // unchecked
                                new int[]{android.R.attr.state_checked} // checked
                        };

                        int[] colors = new int[]{
                                getResources().getColor(R.color.border),
                                getResources().getColor(R.color.color_primary_blue)
                        };

                        ColorStateList colorStateList = new ColorStateList(states, colors);
                        checkBox.setSupportButtonTintList(colorStateList);

                        // Checkbox IDs use an offset of 100 instead of 2000. Example: position 3,
                        // label ID 15, option 2 gives 300 + 115 + 2 = 417.
                        int uniqueId = (i * 100) + (Integer.parseInt(field.getLabelID()) + 100) + k;

                        checkBox.setId(uniqueId);
                        checkBox.setText(options[k]);
                        if (getIntent().getExtras().containsKey("isEditable")) {
                            checkBox.setClickable(false);
                            checkBox.setEnabled(false);
                        }


                        if (field.isIs_parent()) {
                            // The listener is attached before the saved options are re-checked
                            // further down, so restoring a checked option fires it too. That is
                            // how checkedOptions gets its starting content. If setChecked ran
                            // before this point, the set would start empty, and unchecking one
                            // option could hide a child that another checked option still needs.
                            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                                    String optionText = checkBox.getText().toString();

                                    CustomField_Retailer_Child[] childFields = field.getParams().getChild();
                                    if (childFields != null) {
                                        for (int j = 0; j < childFields.length; j++) {
                                            CustomField_Retailer_Child customField_retailer_child = childFields[j];
                                            List<String> parentOptions = Arrays.asList(customField_retailer_child.getParent_values());
                                            if (parentOptions.contains(optionText)) {
                                                if (checked) {
                                                    checkedOptions.add(optionText);

                                                    View visibleControl = findViewById(Integer.parseInt(customField_retailer_child.getChild_id()));
                                                    if (visibleControl != null) {
                                                        visibleControl.setVisibility(View.VISIBLE);
                                                    }
                                                } else {
                                                    checkedOptions.remove(optionText);
                                                    View goneControl = findViewById(Integer.parseInt(customField_retailer_child.getChild_id()));
                                                    if (goneControl != null) {
                                                        goneControl.setVisibility(View.GONE);
                                                    }

                                                    // A child shared by several options stays visible
                                                    // while any of them is still checked. Example: child
                                                    // C lists parent values A and B, and both are
                                                    // checked. Unchecking A hides C, then B is found in
                                                    // checkedOptions and C is shown again.
                                                    if (checkedOptions.size() != 0) {
                                                        for (String checkedOption : checkedOptions) {
                                                            if (parentOptions.contains(checkedOption)) {
                                                                View visibleControl = findViewById(Integer.parseInt(customField_retailer_child.getChild_id()));
                                                                if (visibleControl != null) {
                                                                    visibleControl.setVisibility(View.VISIBLE);
                                                                }
                                                            }
                                                        }
                                                    }

                                                }
                                            }
                                        }
                                    }
                                }
                            });
                        }

                        for (int j = 0; j < selectedOptions.length; j++) {
                            if (options[k].equalsIgnoreCase(selectedOptions[j])) {
                                checkBox.setChecked(true);
                            }
                        }
                        linearlayout.addView(checkBox);
                    }

                    for (int j = 0; j < selectedOptions.length; j++) {
                        if ((selectedOptions[j] != null) && (!selectedOptions[j].equalsIgnoreCase(""))) {
                            String optionText = selectedOptions[j];
                            CustomField_Retailer_Child[] childFields = field.getParams().getChild();
                            if (childFields != null) {
                                for (int k = 0; k < childFields.length; k++) {
                                    CustomField_Retailer_Child customField_retailer_child = childFields[k];
                                    List<String> parentOptions = Arrays.asList(customField_retailer_child.getParent_values());
                                    if (parentOptions.contains(optionText)) {
                                        View visibleControl = findViewById(Integer.parseInt(customField_retailer_child.getChild_id()));
                                        if (visibleControl != null) {
                                            visibleControl.setVisibility(View.VISIBLE);
                                        }
                                        visibleChildIds.add(customField_retailer_child.getChild_id());
                                    }
                                }
                            }
                        }
                    }

                    if (field.isIs_parent()) {
                        linearlayout.setVisibility(View.VISIBLE);
                    } else {
                        if (visibleChildIds.contains(linearlayout.getId() + "")) {
                            linearlayout.setVisibility(View.VISIBLE);
                        } else {
                            linearlayout.setVisibility(View.GONE);
                        }
                    }
                    if (show) {
                        actionLayout.addView(linearlayout);
                    }
                } else if (fieldType.equalsIgnoreCase(Custom_Field_Types.select)) {
                    String savedValue = "";
                    int customTypespinnerPosition = -1;
                    for (int j = 0; j < savedFields.size(); j++) {
                        final CustomFields savedField = savedFields.get(j);
                        if (savedField.getLabelID().equalsIgnoreCase(field.getLabelID())) {
                            savedValue = savedField.getValue();
                            String[] options = field.getParams().getOptions();
                            for (int k = 0; k < options.length; k++) {
                                if (options[k].equalsIgnoreCase(savedValue)) {
                                    customTypespinnerPosition = k;
                                }
                            }
                        }
                    }

                    CustomFieldViewFactory customFieldViewFactory = new CustomFieldViewFactory(Retailer_Edit.this);
                    View spinnerLayout = customFieldViewFactory.getSpinner();
                    spinnerLayout.setId(Integer.parseInt(field.getLabelID()));
                    final TextView customTextSpinner = spinnerLayout.findViewById(R.id.CustomText);
                    customTextSpinner.setText(field.getLabelName());

                    if (field.getMandatoryField().equalsIgnoreCase("1") && spinnerLayout.getVisibility() == View.VISIBLE) {
                        customTextSpinner.setText(field.getLabelName() + " *");
                    }

                    final Spinner customSpinner = spinnerLayout.findViewById(R.id.customSpinner);
                    final String[] options = field.getParams().getOptions();
                    ArrayAdapter<String> aa = new ArrayAdapter<>(Retailer_Edit.this, R.layout.simple_spinner_item_custom, options);
                    customSpinner.setAdapter(aa);

                    // Child visibility for the saved choice is applied now, so children later in
                    // the list find their IDs in visibleChildIds.
                    if ((savedValue != null) && (!savedValue.equalsIgnoreCase(""))) {
                        String optionText = savedValue;
                        CustomField_Retailer_Child[] childFields = field.getParams().getChild();
                        if (childFields != null) {
                            for (int k = 0; k < childFields.length; k++) {
                                CustomField_Retailer_Child customField_retailer_child = childFields[k];
                                List<String> parentOptions = Arrays.asList(customField_retailer_child.getParent_values());
                                if (parentOptions.contains(optionText)) {
                                    View visibleControl = findViewById(Integer.parseInt(customField_retailer_child.getChild_id()));
                                    if (visibleControl != null) {
                                        visibleControl.setVisibility(View.VISIBLE);
                                    }
                                    visibleChildIds.add(customField_retailer_child.getChild_id());
                                }
                            }
                        }
                    }

                    // -1 means no saved value matched an option, and the spinner keeps its default
                    // selection.
                    if (customTypespinnerPosition != -1) {
                        customSpinner.setSelection(customTypespinnerPosition);
                    }

                    if (field.isIs_parent()) {
                        spinnerLayout.setVisibility(View.VISIBLE);
                        if (field.isIs_parent()) {
                            customSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long index) {
                                    // A Spinner reports its selection through this callback once
                                    // laid out, so children are also re-evaluated for the restored
                                    // option. The view at index 0 is the displayed selection, and
                                    // it is drawn in newgrey when the first option is selected.
                                    if (position == 0) {
                                        TextView selectedSpinnerText = (TextView) parent.getChildAt(0);
                                        selectedSpinnerText.setTextColor(getResources().getColor(R.color.newgrey));
                                    }

                                    // Positions map directly onto options because the adapter was
                                    // built from the same array.
                                    String optionText = options[position];

                                    CustomField_Retailer_Child[] childFields = field.getParams().getChild();
                                    if (childFields != null) {
                                        for (int j = 0; j < childFields.length; j++) {
                                            CustomField_Retailer_Child customField_retailer_child = childFields[j];
                                            List<String> parentOptions = Arrays.asList(customField_retailer_child.getParent_values());
                                            if (parentOptions.contains(optionText)) {
                                                View visibleControl = findViewById(Integer.parseInt(customField_retailer_child.getChild_id()));
                                                if (visibleControl != null) {
                                                    visibleControl.setVisibility(View.VISIBLE);
                                                }
                                            } else {
                                                View goneControl = findViewById(Integer.parseInt(customField_retailer_child.getChild_id()));
                                                if (goneControl != null) {
                                                    goneControl.setVisibility(View.GONE);
                                                }
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {

                                }
                            });
                        }
                    }

                    if (getIntent().getExtras().containsKey("isEditable")) {
                        customSpinner.setEnabled(false);
                        customSpinner.setClickable(false);
                    }
                    if (field.isIs_parent()) {
                        spinnerLayout.setVisibility(View.VISIBLE);
                    } else {
                        if (visibleChildIds.contains(spinnerLayout.getId() + "")) {
                            spinnerLayout.setVisibility(View.VISIBLE);
                        } else {
                            spinnerLayout.setVisibility(View.GONE);
                        }
                    }
                    if (show) {
                        actionLayout.addView(spinnerLayout);
                    }
                } else if (fieldType.equalsIgnoreCase(Custom_Field_Types.bar)) {
                    CustomFieldViewFactory customFieldViewFactory = new CustomFieldViewFactory(Retailer_Edit.this);
                    View barCodeReaderLayout = customFieldViewFactory.getBarCodeReader();
                    barCodeReaderLayout.setId(Integer.parseInt(field.getLabelID()));
                    final TextView customText = barCodeReaderLayout.findViewById(R.id.CustomText);
                    customText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_desc_13sp));
                    customText.setText(field.getLabelName());

                    if (field.getMandatoryField().equalsIgnoreCase("1") && barCodeReaderLayout.getVisibility() == View.VISIBLE) {
                        customText.setText(field.getLabelName() + " *");
                    }

                    final EditText mScanText = barCodeReaderLayout.findViewById(R.id.mScanText);

                    for (int j = 0; j < savedFields.size(); j++) {
                        final CustomFields savedField = savedFields.get(j);
                        if (savedField.getLabelID().equalsIgnoreCase(field.getLabelID())) {
                            String savedValue = savedField.getValue();
                            mScanText.setText(savedValue);
                        }
                    }

                    ImageView mScanDynamic = barCodeReaderLayout.findViewById(R.id.mScan_dynamic);
                    // The tag carries the label ID so the click handler can find this field's
                    // layout and its text box.
                    mScanDynamic.setTag(field.getLabelID());

                    mScanDynamic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String labelId = view.getTag().toString();
                            View relativeLayout = findViewById(Integer.parseInt(labelId));
                            // addressEdit is pointed at the tapped field's text box before the
                            // permission request, so the scanner field tapped last is the current
                            // target. Bar and QR fields use the same request code.
                            addressEdit = relativeLayout.findViewById(R.id.mScanText);
                            cameraHelper.requestPermissions(102);
                        }
                    });

                    if (field.isIs_parent()) {
                        barCodeReaderLayout.setVisibility(View.VISIBLE);
                    } else {
                        if (visibleChildIds.contains(barCodeReaderLayout.getId() + "")) {
                            barCodeReaderLayout.setVisibility(View.VISIBLE);
                        } else {
                            barCodeReaderLayout.setVisibility(View.GONE);
                        }
                    }
                    if (getIntent().getExtras().containsKey("isEditable")) {
                        mScanText.setClickable(false);
                        mScanText.setEnabled(false);
                        mScanDynamic.setClickable(false);
                        mScanDynamic.setEnabled(false);
                    }
                    if (show) {
                        actionLayout.addView(barCodeReaderLayout);
                    }
                } else if (fieldType.equalsIgnoreCase(Custom_Field_Types.qr)) {
                    CustomFieldViewFactory customFieldViewFactory = new CustomFieldViewFactory(Retailer_Edit.this);
                    View qrCodeReaderLayout = customFieldViewFactory.getQRCodeReader();
                    qrCodeReaderLayout.setId(Integer.parseInt(field.getLabelID()));
                    final TextView customText = qrCodeReaderLayout.findViewById(R.id.CustomText);
                    customText.setText(field.getLabelName());
                    if (field.getMandatoryField().equalsIgnoreCase("1") && qrCodeReaderLayout.getVisibility() == View.VISIBLE) {
                        customText.setText(field.getLabelName() + " *");
                    }
                    final EditText mScanText = qrCodeReaderLayout.findViewById(R.id.mScanText);

                    for (int j = 0; j < savedFields.size(); j++) {
                        final CustomFields savedField = savedFields.get(j);
                        if (savedField.getLabelID().equalsIgnoreCase(field.getLabelID())) {
                            String savedValue = savedField.getValue();
                            mScanText.setText(savedValue);
                        }
                    }

                    ImageView mScanDynamic = qrCodeReaderLayout.findViewById(R.id.mScan_dynamic);
                    mScanDynamic.setTag(field.getLabelID());

                    mScanDynamic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String labelId = v.getTag().toString();
                            View relativeLayout = findViewById(Integer.parseInt(labelId));
                            addressEdit = relativeLayout.findViewById(R.id.mScanText);
                            cameraHelper.requestPermissions(102);
                        }
                    });

                    if (field.isIs_parent()) {
                        qrCodeReaderLayout.setVisibility(View.VISIBLE);
                    } else {
                        if (visibleChildIds.contains(qrCodeReaderLayout.getId() + "")) {
                            qrCodeReaderLayout.setVisibility(View.VISIBLE);
                        } else {
                            qrCodeReaderLayout.setVisibility(View.GONE);
                        }
                    }
                    if (getIntent().getExtras().containsKey("isEditable")) {
                        mScanText.setClickable(false);
                        mScanText.setEnabled(false);
                        mScanDynamic.setClickable(false);
                        mScanDynamic.setEnabled(false);
                    }
                    if (show) {
                        actionLayout.addView(qrCodeReaderLayout);
                    }
                } else if (fieldType.equalsIgnoreCase(Custom_Field_Types.date)) {
                    CustomFieldViewFactory customFieldViewFactory = new CustomFieldViewFactory(Retailer_Edit.this);
                    View dateLayout = customFieldViewFactory.getDate();
                    dateLayout.setId(Integer.parseInt(field.getLabelID()));
                    final TextView customText = dateLayout.findViewById(R.id.CustomText);
                    final RelativeLayout relativeLayout = dateLayout.findViewById(R.id.rel_date);
                    customText.setText(field.getLabelName());

                    if (field.getMandatoryField().equalsIgnoreCase("1") && dateLayout.getVisibility() == View.VISIBLE) {
                        customText.setText(field.getLabelName() + " *");
                    }

                    final TextView tvDate = dateLayout.findViewById(R.id.tvDate);

                    for (int j = 0; j < savedFields.size(); j++) {
                        final CustomFields savedField = savedFields.get(j);
                        if (savedField.getLabelID().equalsIgnoreCase(field.getLabelID())) {
                            String savedValue = savedField.getValue();
                            // Stored as yyyy-MM-dd and shown as dd MMM yyyy, so the month number
                            // becomes a short month name.
                            tvDate.setText(Utils.getInstance().reformatDate(savedValue, "yyyy-MM-dd", "dd MMM yyyy"));
                        }
                    }

                    relativeLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showDatePicker(Retailer_Edit.this, tvDate);
                        }
                    });

                    if (field.isIs_parent()) {
                        dateLayout.setVisibility(View.VISIBLE);
                    } else {
                        if (visibleChildIds.contains(dateLayout.getId() + "")) {
                            dateLayout.setVisibility(View.VISIBLE);
                        } else {
                            dateLayout.setVisibility(View.GONE);
                        }
                    }
                    if (getIntent().getExtras().containsKey("isEditable")) {
                        tvDate.setClickable(false);
                        tvDate.setEnabled(false);
                    }
                    if (show) {
                        actionLayout.addView(dateLayout);
                    }
                } else if (fieldType.equalsIgnoreCase(Custom_Field_Types.file_doc)) {
                    CustomFieldViewFactory customFieldViewFactory = new CustomFieldViewFactory(Retailer_Edit.this);
                    final View docLayout = customFieldViewFactory.getDocUpload();
                    docLayout.setId(Integer.parseInt(field.getLabelID()));
                    TextView tvLabel = docLayout.findViewById(R.id.CustomText);
                    tvLabel.setText(field.getLabelName());

                    if (field.getMandatoryField().equalsIgnoreCase("1") && docLayout.getVisibility() == View.VISIBLE) {
                        tvLabel.setText(field.getLabelName() + " *");
                    }

                    final LinearLayout linearLayout = docLayout.findViewById(R.id.llUpload);
                    final ImageView ivCamera = docLayout.findViewById(R.id.ivCamera);
                    final ImageView ivPreview = docLayout.findViewById(R.id.ivPreview);
                    final ProgressBar pbUpload = docLayout.findViewById(R.id.pbUpload);
                    final ImageView ivDeleteDoc = docLayout.findViewById(R.id.ivDeleteDoc);
                    // The delete icon's tag is the label ID with "iv" appended, e.g. "42iv". The
                    // handler strips that suffix to find the layout by ID, then finds the upload
                    // button, whose tag is the bare label ID.
                    ivDeleteDoc.setTag(field.getLabelID() + "iv");
                    final TextView btnUpload = docLayout.findViewById(R.id.btnUpload);
                    btnUpload.setTag(field.getLabelID());
                    btnUpload.setText(getString(R.string.image_placeholder));

                    ivPreview.setTag(field.getLabelID());
                    ivPreview.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            customFields = field;
                            hasDocument = false;
                            hasSecondaryDocument = true;
                            openAttachment();
                        }
                    });

                    // This check runs before the saved value is copied into field just below, so
                    // it reads the definition's own value.
                    if (TextUtils.isEmpty(field.getValue())) {
                        btnUpload.setTextColor(getResourceColor(R.color.light_gray));
                    }

                    // Copies the saved value into the definition itself, so field.getValue() below
                    // and in the click handlers reads the stored file name.
                    for (int j = 0; j < savedFields.size(); j++) {
                        final CustomFields savedField = savedFields.get(j);
                        if (savedField.getLabelID().equalsIgnoreCase(field.getLabelID())) {
                            String savedValue = savedField.getValue();
                            field.setValue(savedValue);
                        }
                    }

                    if (field.getValue() != null) {
                        if (!field.getValue().equalsIgnoreCase("")) {
                            btnUpload.setText(getString(R.string.text_view_custom_file));
                            if (!getIntent().getExtras().containsKey("isEditable")) {
                                ivDeleteDoc.setVisibility(View.VISIBLE);
                                ivDeleteDoc.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        String labelID = v.getTag().toString().replace("iv", "");
                                        View relativeLayout = findViewById(Integer.parseInt(labelID));
                                        TextView textView = (AppCompatTextView) relativeLayout.findViewWithTag(labelID);
                                        textView.setText(getString(R.string.image_placeholder));
                                        textView.setTextColor(getResourceColor(R.color.light_gray));
                                        // Removing the path and blanking the value, together with
                                        // the placeholder text, makes the next tap on the row
                                        // start a new pick instead of opening a file.
                                        filePaths.remove(labelID);
                                        v.setVisibility(View.GONE);
                                        for (int j = 0; j < customFields2.size(); j++) {
                                            if (customFields2.get(j).getLabelID().equalsIgnoreCase(labelID)) {
                                                customFields2.get(j).setValue("");
                                            }
                                        }
                                    }
                                });
                            }
                        } else {
                            btnUpload.setText(getString(R.string.image_placeholder));
                        }
                    }

                    linearLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Upload state is carried by the button text. The placeholder string
                            // means nothing is attached, and any other text means a file exists.
                            // Changing either string, or setting the text elsewhere, changes which
                            // branch a tap takes.
                            if (btnUpload.getText().toString().equalsIgnoreCase(getString(R.string.image_placeholder))) {
                                // Empty entries are registered for this label before the picker
                                // starts. currentUploadLabelId and pendingUploadButton record
                                // which field and button the pending pick belongs to.
                                filePaths.put(field.getLabelID(), "");
                                fileNames.put(field.getLabelID(), "");
                                currentUploadLabelId = field.getLabelID();
                                pendingUploadButton = docLayout.findViewById(R.id.btnUpload);
                                cameraRequested = false;
                                cameraPickPending = false;
                                hasDocument = true;
                                hasSecondaryDocument = false;
                                // Documents clear hasSecondaryDocument while images set it. Both
                                // use the same request code.
                                cameraHelper.requestPermissions(107);

                            } else {
                                // A path in filePaths means a file picked on this device. An entry
                                // still holding "" (a pick started, nothing stored) fails the
                                // exists() check and shows the not-found toast. With no entry, the
                                // stored value is treated as a file name and opened in an in-app
                                // viewer.
                                if (filePaths.get(field.getLabelID()) != null) {
                                    File file = new File(filePaths.get(field.getLabelID()));
                                    if (file.exists()) {
                                        // The authority is the package name plus a fixed suffix,
                                        // so it must match the FileProvider authority declared for
                                        // the app.
                                        Uri uri = FileProvider.getUriForFile(Retailer_Edit.this, getApplicationContext().getPackageName() + ".com.gz.vitalwires.utility.GenericFileProvider", new File(filePaths.get(field.getLabelID())));

                                        Intent intent = new Intent();
                                        intent.setAction(Intent.ACTION_VIEW);
                                        intent.setDataAndType(uri, "*/*");
                                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        startActivity(intent);
                                    } else {
                                        Toast.makeText(getBaseContext(),
                                                getString(R.string.file_not_exists), Toast.LENGTH_LONG).show();
                                    }

                                } else {
                                    String fileNameWithExtension = field.getValue();
                                    // A stored name without a '.' is taken whole. The extension keeps
                                    // the dot and is compared ignoring case, e.g. "report.PDF" gives
                                    // ".PDF" and opens the PDF viewer. Word files get a message
                                    // instead, and any other extension goes to the image viewer.
                                    String extension = fileNameWithExtension.substring(Math.max(0, fileNameWithExtension.lastIndexOf(".")));
                                    if (extension.equalsIgnoreCase(".docx") || extension.equalsIgnoreCase(".doc")) {
                                        Toast.makeText(Retailer_Edit.this, getResources().getString(R.string.view_only_pdf_file), Toast.LENGTH_SHORT).show();
                                    } else if (extension.equalsIgnoreCase(".pdf")) {
                                        Intent intent = new Intent(Retailer_Edit.this, CustomPdfViewActivity.class);
                                        intent.putExtra("fileName", field.getValue());
                                        intent.putExtra("source", "custom");
                                        startActivity(intent);

                                    } else {
                                        Pair<View, String> p1 = Pair.create((View) ivPreview, getString(R.string.list_to_detail));
                                        ActivityOptionsCompat activityOptions =
                                                ActivityOptionsCompat.makeSceneTransitionAnimation(Retailer_Edit.this, p1);
                                        Intent intent = new Intent(Retailer_Edit.this, PicViewActivity.class);
                                        intent.putExtra("fileName", field.getValue());
                                        intent.putExtra("source", "custom");
                                        startActivity(intent, activityOptions.toBundle());
                                    }
                                }
                            }
                        }
                    });

                    if (field.isIs_parent()) {
                        docLayout.setVisibility(View.VISIBLE);
                    } else {
                        if (visibleChildIds.contains(docLayout.getId() + "")) {
                            docLayout.setVisibility(View.VISIBLE);
                        } else {
                            docLayout.setVisibility(View.GONE);
                        }
                    }

                    // Read-only mode here also disables the activity's attachButton and
                    // progressBar, not just this row.
                    if (getIntent().getExtras().containsKey("isEditable")) {
                        attachButton.setClickable(false);
                        attachButton.setEnabled(false);
                        progressBar.setClickable(false);
                        progressBar.setEnabled(false);
                        btnUpload.setClickable(false);
                        btnUpload.setEnabled(false);
                    }
                    if (show) {
                        actionLayout.addView(docLayout);
                    }
                } else if (fieldType.equalsIgnoreCase(Custom_Field_Types.file_img)) {
                    CustomFieldViewFactory customFieldViewFactory = new CustomFieldViewFactory(Retailer_Edit.this);
                    final View docLayout = customFieldViewFactory.getDocUpload();
                    docLayout.setId(Integer.parseInt(field.getLabelID()));
                    TextView tvCustomImage = docLayout.findViewById(R.id.CustomText);
                    tvCustomImage.setText(field.getLabelName());

                    if (field.getMandatoryField().equalsIgnoreCase("1") && docLayout.getVisibility() == View.VISIBLE) {
                        tvCustomImage.setText(field.getLabelName() + " *");
                    }

                    final LinearLayout linearLayout = docLayout.findViewById(R.id.llUpload);
                    final ImageView ivDoc = docLayout.findViewById(R.id.ivCamera);
                    final ImageView ivPreview = docLayout.findViewById(R.id.ivPreview);
                    final ProgressBar pbUpload = docLayout.findViewById(R.id.pbUpload);
                    final ImageView ivDeleteDoc = docLayout.findViewById(R.id.ivDeleteDoc);
                    ivDeleteDoc.setTag(field.getLabelID() + "iv");
                    final TextView btnUpload = docLayout.findViewById(R.id.btnUpload);
                    btnUpload.setTag(field.getLabelID());

                    ivPreview.setTag(field.getLabelID());
                    ivPreview.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            customFields = field;
                            hasDocument = false;
                            hasSecondaryDocument = true;
                            openAttachment();
                        }
                    });

                    for (int j = 0; j < savedFields.size(); j++) {
                        final CustomFields savedField = savedFields.get(j);
                        if (savedField.getLabelID().equalsIgnoreCase(field.getLabelID())) {
                            String savedValue = savedField.getValue();
                            field.setValue(savedValue);
                        }
                    }

                    Log.e("checkpoint", field.getValue() + "!!!");

                    if (field.getValue() != null) {
                        if (!field.getValue().equalsIgnoreCase("")) {
                            btnUpload.setText(getString(R.string.text_view_custom_file));
                            if (!getIntent().getExtras().containsKey("isEditable")) {
                                ivDeleteDoc.setVisibility(View.VISIBLE);
                                ivDeleteDoc.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        String labelID = v.getTag().toString().replace("iv", "");
                                        View relativeLayout = findViewById(Integer.parseInt(labelID));
                                        TextView textView = (AppCompatTextView) relativeLayout.findViewWithTag(labelID);
                                        textView.setText(getString(R.string.image_placeholder));
                                        filePaths.remove(labelID);
                                        v.setVisibility(View.GONE);
                                        for (int j = 0; j < customFields2.size(); j++) {
                                            if (customFields2.get(j).getLabelID().equalsIgnoreCase(labelID)) {
                                                customFields2.get(j).setValue("");
                                            }
                                        }
                                    }
                                });
                            }
                        }
                    }

                    // Here the check follows the copy above, so a field with a stored file keeps
                    // its default text colour.
                    if (TextUtils.isEmpty(field.getValue())) {
                        btnUpload.setTextColor(getResourceColor(R.color.light_gray));
                    }

                    linearLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (btnUpload.getText().toString().equalsIgnoreCase(getString(R.string.image_placeholder))) {
                                filePaths.put(field.getLabelID(), "");
                                fileNames.put(field.getLabelID(), "");
                                currentUploadLabelId = field.getLabelID();
                                pendingUploadButton = docLayout.findViewById(R.id.btnUpload);
                                pendingUploadButton.setTextColor(getResourceColor(R.color.light_gray));
                                cameraRequested = false;
                                cameraPickPending = false;
                                hasDocument = true;
                                hasSecondaryDocument = true;
                                cameraHelper.requestPermissions(107);

                            } else {
                                if (filePaths.get(field.getLabelID()) != null) {
                                    File file = new File(filePaths.get(field.getLabelID()));
                                    if (file.exists()) {
                                        Intent intent = Helpers.actionIntent(Intent.ACTION_VIEW);
                                        Uri uri = FileProvider.getUriForFile(Retailer_Edit.this, getApplicationContext().getPackageName() + ".com.gz.vitalwires.utility.GenericFileProvider", file);
                                        intent.setDataAndType(uri, "image/*");
                                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        startActivity(intent);
                                    } else {
                                        Toast.makeText(getBaseContext(),
                                                getString(R.string.file_not_exists), Toast.LENGTH_LONG).show();
                                    }
                                } else {
                                    Pair<View, String> p1 = Pair.create((View) ivPreview, getString(R.string.list_to_detail));
                                    ActivityOptionsCompat activityOptions =
                                            ActivityOptionsCompat.makeSceneTransitionAnimation(Retailer_Edit.this, p1);
                                    Intent intent = new Intent(Retailer_Edit.this, PicViewActivity.class);
                                    intent.putExtra("fileName", field.getValue());
                                    intent.putExtra("source", "custom");
                                    startActivity(intent, activityOptions.toBundle());
                                }
                            }
                        }
                    });

                    if (field.isIs_parent()) {
                        docLayout.setVisibility(View.VISIBLE);
                    } else {
                        if (visibleChildIds.contains(docLayout.getId() + "")) {
                            docLayout.setVisibility(View.VISIBLE);
                        } else {
                            docLayout.setVisibility(View.GONE);
                        }
                    }

                    if (getIntent().getExtras().containsKey("isEditable")) {
                        attachButton.setClickable(false);
                        attachButton.setEnabled(false);
                        progressBar.setClickable(false);
                        progressBar.setEnabled(false);
                        btnUpload.setClickable(false);
                        btnUpload.setEnabled(false);
                    }
                    if (show) {
                        actionLayout.addView(docLayout);
                    }
                }
            }
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            objects = (String[]) objects;
            // Runs off the main thread. customFields2 is read only in onPostExecute, after this
            // returns.
            customFields2 = DBManager.requestCustomFields(false);

            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            // The raw AsyncTask calls this Object overload, which forwards to the String version
            // above. doInBackground always returns null, so the result passed there is null.
            onPostExecute((String) o);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }
    }
}
