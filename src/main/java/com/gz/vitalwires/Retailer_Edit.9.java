package com.gz.vitalwires;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.lifecycle.Observer;

import com.google.gson.reflect.TypeToken;
import com.gz.vitalwires.dao.ConfigBean;
import com.gz.vitalwires.dao.Configuration;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.location.LocationActivity;
import com.gz.vitalwires.model.Response.StatutoryFields;
import com.gz.vitalwires.model.login.CoreAttributesItem;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.sqlite.MySQLiteHelper;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import com.gz.vitalwires.utils.RetrofitCancelOberver;
import com.gz.vitalwires.utils.Utils;
import com.gz.vitalwires.widget.MySpinner;
import com.gz.vitalwires.widgets.CustomCircularImageView;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ActivityCallbacks;
import unnamed.GsonHelper;
import unnamed.ListItemCallback;
import unnamed.PermissionRequester;
import unnamed.PreferenceKeys;
import unnamed.ProgressDialog2;
import unnamed.TaskCallback;

/**
 * Screen for editing one retailer. It keeps the passed retailer and a separate working copy, then
 * shows, hides, enables or requires each field according to stored preferences, server feature
 * configurations and per-subtype core attribute rules.
 */
public class Retailer_Edit extends LocationActivity implements TaskCallback, ListItemCallback, ActivityCallbacks {

    /**
     * Static, so it is shared by every instance of this screen and read by name inside the
     * configurations observer. Each onCreate that receives extras replaces it.
     */
    static Retailer currentRetailer;
    /**
     * Working copy that the form edits. Static for the same reason as currentRetailer.
     */
    static Retailer editedRetailer;
    public PermissionRequester cameraHelper;
    TextView subtypeLabel;
    String[] storeTypes;
    String accessSubtype;
    String country;
    ProgressDialog2 apiService;
    TextView rsubTypeText;
    boolean mobileChanged;
    RetrofitCancelOberver cancelObserver;

    private Bitmap photoBitmap;
    private String cameraFileName = "";
    private String contactImagePath = "";
    private EditText etRetailerName;
    private EditText mobileEdit;
    private EditText contactPersonEdit;
    private EditText addressEdit;
    private boolean contactPersonRequired;
    private boolean dealValueEditable;

    private Button contactPersonButton;
    private ImageView contactPersonIcon;
    private ImageView editNumberImage;
    private LinearLayout contactPersonLayout;
    private SQLiteDataSource dataSource;
    private String contactPersonImagePath;
    private boolean fromUnsync;


    public boolean changed = false;

    public boolean flagO = false;
    DataStoreManager dataStoreManager;
    MySpinner subtypeSpinner;
    private CustomCircularImageView profileImageView;
    private boolean canEditRetailer = false;
    boolean subtypeHidden = false;
    private boolean contactPersonEnabled = false;
    private boolean mobileRequired = false;
    private ImageView ivShopPhoto;
    private TextView mobileLabel;
    private RelativeLayout mobileLayout;
    private RelativeLayout imageLayout;
    boolean isGeoCodeFetchEnabled = false;
    /**
     * Starts empty so that no matching subtype leaves the subtype field hidden.
     */
    Collection<String> subtypeValues = new ArrayList<>();
    private boolean autoFillLocation = false;
    String retailerState = "";
    /**
     * Set only by the "skip_duplicate_retailer_check" feature. It stays false when that feature is
     * absent or its value is not "true".
     */
    boolean skipDuplicateCheck = false;
    private Button actionButton2;
    private boolean subTypeRequired = false;
    private String dealFlag = "";
    private boolean imageRequired = false;
    private boolean autoPickAddress = false;
    private boolean dealValueRequired = false;
    private String cachedSource = "";
    private String mobileNumber;
    boolean editable = true;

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
        viewModel.getRetailerConfig().observe(Retailer_Edit.this, new RetailerConfigObserver(Retailer_Edit.this));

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
                                applyFieldEnablement();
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
                                } else if (subType.equals(currentRetailer.getRetailer_subtype()) && coreAttributesItem.getAccessControl().size() > 0 && coreAttributesItem.getAccessControl().get(0).getEdit()) {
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


}
