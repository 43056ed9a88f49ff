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
import unnamed.RetailerEditHelper;
import unnamed.StatutoryFieldsAdapter;
import unnamed.TaskCallback;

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
    private String retailerCode;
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
    private RelativeLayout contentLayout;
    private String districtValue;
    private CustomCircularImageView profileImageView;
    private View errorView;
    private String stateValue;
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
    String mobileText;
    private LinearLayout contactPersonLayout;
    private File photoFile;
    private Button btnSave;
    Intent verifyIntent;
    private Button errorButton;
    RetailerEditHelper editHelper;
    private MyCustomExpandableListView expandableList;
    private CustomFields customField;
    private TextView headerView;
    private SQLiteDataSource dataSource;
    TextView rsubTypeText;
    private Bitmap photoBitmap;
    private ProgressDialog progressDialog;
    private boolean imageRequired;
    private Bitmap contactBitmap;
    private LinearLayout contactPersonContainer;
    private boolean contactPersonEnabled;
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
    private MySpinner citySpinner;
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
    private boolean canEdit;
    EditText amountInput3;
    SimpleDateFormat dateFormatOut;
    private String notesValue;
    private EditText countryEdit;
    private int customFieldCount;
    EditText etPin;
    private String gstinValue;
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
    private Collection<String> pendingFiles = new ArrayList<>();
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

}
