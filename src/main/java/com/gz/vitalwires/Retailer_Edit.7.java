package com.gz.vitalwires;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.content.FileProvider;
import com.gz.vitalwires.dao.ContactPerson;
import com.gz.vitalwires.dao.ContactPersonData;
import com.gz.vitalwires.dao.CustomFields;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.location.LocationActivity;
import com.gz.vitalwires.model.Response.StatutoryFields;
import com.gz.vitalwires.model.login.AccessControl;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.sqlite.MySQLiteHelper;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import com.gz.vitalwires.utils.Utils;
import com.gz.vitalwires.widget.MyCustomExpandableListView;
import com.gz.vitalwires.widget.MySpinner;
import com.gz.vitalwires.widgets.CustomCircularImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ActivityCallbacks;
import unnamed.AppUtils;
import unnamed.Helpers;
import unnamed.ListItemCallback;
import unnamed.ListUtils;
import unnamed.PreferenceKeys;
import unnamed.ProgressDialog2;
import unnamed.StatutoryFieldsAdapter;
import unnamed.TaskCallback;

public class Retailer_Edit extends LocationActivity implements TaskCallback, ListItemCallback, ActivityCallbacks {

    static Retailer currentRetailer;
    static Retailer editedRetailer;
    private List<String> statutoryFieldNames;
    ArrayAdapter<String> adapter;
    private Map<String, List<String>> cityStateMap;
    private EditText contactPersonEdit;
    private StatutoryFieldsAdapter expandableAdapter;
    private MySpinner retailerTypeSpinner;
    private CheckBox cbSameAddress;
    TextView subtypeLabel;
    private TextView retailerType;
    private ImageView contactPersonIcon;
    private ImageView attachButton;
    private CustomCircularImageView profileImageView;
    private Button actionButton;
    private Button contactPersonButton;
    String[] storeTypes;
    private String[] typeNames;
    private ImageView cameraIconView;
    String accessSubtype;
    private Button btnAddContact;
    ProgressDialog2 progressDialog;
    private MyCustomExpandableListView expandableList;
    private CustomFields customFields;
    private TextView headerView;
    private SQLiteDataSource dataSource;
    TextView retailerSubType;
    private Bitmap photoBitmap;
    private Bitmap secondImgBitmap;
    private LinearLayout contactPersonContainer;
    DataStoreManager dataStoreManager;
    private LinearLayout actionLayout;
    private EditText retailerNameInput;
    private TextView textSkip;
    private MySpinner secondarySpinner;
    MySpinner subtypeSpinner;
    private ArrayList<CustomFields> customFieldList;
    private EditText codeInput;
    private HashMap<String, String> filePaths;
    private EditText emailInput;
    private HashMap<String, Uri> documentUris;
    private HashMap<String, String> fileNames;
    EditText amountInput1;
    EditText amountInput2;
    EditText amountInput3;
    private boolean fromUnsync;
    private int statutoryCount;
    private String imgPath = "";
    private String imgData = "";
    public boolean changed = false;
    public boolean contactImageSet = false;
    public boolean addWatermark = false;
    public boolean editable = false;
    public boolean updated = false;
    private boolean canEditRetailer = false;
    boolean hideSubtype = false;
    private String dealFlag = "";
    Collection<String> valueCollection = new ArrayList<>();
    private Collection<String> pendingFiles = new ArrayList<>();
    private String lastSearchQuery = "";
    private ArrayList<StatutoryFields> statutoryFields = new ArrayList<>();
    private String bundleValue = "";
    private boolean allowImageEdit = true;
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
        String retailerTypesJson = dataStoreManager.getString(PreferenceKeys.RETAILER_TYPE_KEY, "");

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
                                if (id.equals(accessSubtype) && item.getAccessControl().size() > 0 && ((AccessControl) item.getAccessControl().get(0)).getEdit()) {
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
                        if (item.getAccessControl() != null && item.getAccessControl().size() > 0 && ((AccessControl) item.getAccessControl().get(0)).getEdit()) {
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

        ArrayAdapter<String> dataAdapter = new NoScrollbarArrayAdapter(this, this, R.layout.simple_spinner_item_custom, typeNames);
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
        applyFieldEnablement();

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
            retailerType.setVisibility(View.VISIBLE);
            headerView.setVisibility(View.VISIBLE);
            if(canEditRetailer){
                retailerType.setVisibility(View.GONE);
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
            retailerType.setText(editedRetailer.getRetailer_type());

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
            Bitmap circularBitmap = AppUtils.toCircle(photoBitmap);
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
                retailerType.setVisibility(View.VISIBLE);
                headerView.setVisibility(View.VISIBLE);
                if(canEditRetailer){
                    retailerType.setVisibility(View.GONE);
                    headerView.setVisibility(View.GONE);
                }
                String subTypeValue = AppController.paymentModes.get(editedRetailer.getRetailer_subtype());

                if (subTypeValue != null && subTypeValue.equalsIgnoreCase("0")) {
                    subtypeLabel.setText(null);
                } else {
                    retailerSubTypeSt = subTypeValue;
                }

                secondarySpinner.setVisibility(View.GONE);

                retailerType.setText(editedRetailer.getRetailer_type());
                if (retailerSubTypeSt == null) {
                    subtypeLabel.setVisibility(View.VISIBLE);
                    retailerSubType.setVisibility(View.VISIBLE);
                    subtypeSpinner.setVisibility(View.GONE);
                    subtypeLabel.setText("");
                    retailerType.setVisibility(View.VISIBLE);
                    headerView.setVisibility(View.VISIBLE);
                    if(canEditRetailer){
                        retailerType.setVisibility(View.GONE);
                        headerView.setVisibility(View.GONE);
                    }
                    secondarySpinner.setVisibility(View.GONE);

                    retailerType.setText(editedRetailer.getRetailer_type());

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
                retailerType.setVisibility(View.VISIBLE);
                headerView.setVisibility(View.VISIBLE);
                if(canEditRetailer){
                    retailerType.setVisibility(View.GONE);
                    headerView.setVisibility(View.GONE);
                }
                secondarySpinner.setVisibility(View.GONE);

                retailerType.setText(editedRetailer.getRetailer_type());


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
            retailerType.setVisibility(View.VISIBLE);
            headerView.setVisibility(View.VISIBLE);
            if(canEditRetailer){
                retailerType.setVisibility(View.GONE);
                headerView.setVisibility(View.GONE);
            }
            if (hideSubtype) {
                subtypeLabel.setVisibility(View.GONE);
                retailerSubType.setVisibility(View.GONE);
            }
            secondarySpinner.setVisibility(View.GONE);

            retailerType.setText(editedRetailer.getRetailer_type());


        }

        // The chosen name is mapped back to its paymentModes key, or "" when none matches. Custom
        // fields reload on every selection. Core attributes are reapplied only for a non-empty
        // subtype that differs from the last one applied. storeTypes must be set before this
        // fires.
        subtypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Log.e("inItemSelected", storeTypes[position]);
                String key = findKeyByValue(AppController.paymentModes, storeTypes[position]);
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
                Intent intent = Helpers.intentWithAction(Intent.ACTION_VIEW);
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

}
