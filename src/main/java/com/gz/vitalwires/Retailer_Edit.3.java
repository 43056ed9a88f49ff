package com.gz.vitalwires;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.core.content.res.ResourcesCompat;
import com.gz.vitalwires.dao.CustomFields;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.location.LocationActivity;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.utils.Custom_Field_Types;
import com.gz.vitalwires.utils.Utils;
import com.gz.vitalwires.utils.UtilsKotlin;
import com.gz.vitalwires.widget.MySpinner;
import com.gz.vitalwires.widgets.CustomCircularImageView;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Pattern;
import unnamed.ActivityCallbacks;
import unnamed.AppHelpers;
import unnamed.ListItemCallback;
import unnamed.ProgressDialog2;
import unnamed.TaskCallback;

public class Retailer_Edit extends LocationActivity implements TaskCallback,
        ListItemCallback, ActivityCallbacks {

    /**
     * Both are static, so they are shared across instances of this screen. The save logic compares
     * them to detect edits.
     */
    static Retailer currentRetailer;
    static Retailer editedRetailer;
    private String lastPhotoPath;
    private EditText etContactPhone;
    private EditText mobileEdit;
    private String nameValue;
    private EditText etFax;
    private EditText emailEdit;
    private EditText contactPersonEdit;
    private EditText dealEdit;
    TextView subtypeLabel;
    private String shopName;
    String contactName;
    String cityValue;
    private ImageView contactPersonIcon;
    String districtValue;
    String retailerAddress;
    private String dealValue;
    private CustomCircularImageView profileImageView;
    private String mobileNumber;
    private RelativeLayout mobileLayout;
    boolean mobileChanged;
    String[] storeTypes;
    private String[] typeNames;
    ProgressDialog2 progressDialog;
    private Bitmap photoBitmap;
    private boolean contactPersonRequired;
    private Bitmap contactBitmap;
    private LinearLayout contactPersonContainer;
    private String customerImagePath;
    private String contactPersonImagePath;
    DataStoreManager dataStoreManager;
    private EditText extraInputEdit;
    private MySpinner secondarySpinner;
    private int customFieldCount;
    MySpinner subtypeSpinner;
    private ArrayList<CustomFields> customFieldList;
    private EditText codeInput;
    private HashMap<String, String> filePaths;
    private EditText etRetailerName;
    private ArrayList<CustomFields> customFields2;
    private HashMap<String, Uri> documentUris;
    EditText etLocality;
    EditText amountInput1;
    EditText amountInput2;
    EditText amountInput3;
    private EditText countryEdit;
    private int statutoryCount;
    EditText etPin;
    private String retailerType;
    EditText barcodeEditText;
    private String cameraFileName = "";
    private String contactImagePath = "";
    public boolean addWatermark = false;
    public boolean flagM = false;
    public boolean editable2 = false;
    public boolean contactPicDeleted = false;
    boolean flagS = false;
    private boolean canSave = true;
    private boolean mobileRequired = false;
    String errorMessage = "";
    boolean isGeoCodeFetchEnabled = false;
    private boolean autoFillLocation = false;
    private boolean subTypeRequired = false;
    private boolean imageRequired = false;
    String mobileText = "";
    private boolean dealValueRequired = false;
    private String cachedSource = "";
    boolean editable = true;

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
            lastPhotoPath = findKeyByValue(AppController.paymentModes, type);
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
        // Any exception thrown in this block is only printed. Control still reaches the equality
        // check at the end, with editedRetailer holding whatever was set before the throw.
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


}
