package com.gz.vitalwires;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.db.DBManagerKotlin;
import com.gz.vitalwires.location.LocationActivity;
import com.gz.vitalwires.model.requestKT.PinCodeRequest;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import com.gz.vitalwires.utils.RetrofitCancelOberver;
import com.gz.vitalwires.utils.Utils;
import com.gz.vitalwires.utils.UtilsKotlin;
import com.gz.vitalwires.widget.MyCustomExpandableListView;
import com.gz.vitalwires.widget.MySpinner;
import com.gz.vitalwires.widgets.CustomCircularImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;
import org.json.JSONObject;

import retrofit2.Call;

import unnamed.ActivityCallbacks;
import unnamed.AnalyticsLogger;
import unnamed.AppHelpers;
import unnamed.DecimalInputFilter;
import unnamed.ListItemCallback;
import unnamed.PreferenceKeys;
import unnamed.ProgressDialog2;
import unnamed.TaskCallback;

public class Retailer_Edit extends LocationActivity implements TaskCallback,
        ListItemCallback, ActivityCallbacks {

    private SQLiteDataSource dataSource;
    ProgressDialog2 apiService;
    String country;

    private ProgressBar progressBar;

    private MyCustomExpandableListView expandableList;
    RelativeLayout contentLayout;
    private RelativeLayout layoutContact, layoutLoading;
    private LinearLayout actionLayout;
    private View errorView;

    EditText etPin, barcodeEditText;
    private EditText etContactPhone, mobileEdit, etFax, emailEdit, contactPersonEdit, codeInput;

    private ImageView refreshIcon;

    /**
     * These are static, so every instance of this screen shares them. bindViews, checkPincode and
     * updateBarVisibility read them, and bindViews and checkPincode dereference them without a
     * null check, so both must be set before those run.
     */
    static Retailer editedRetailer, currentRetailer;

    private String retailerType;
    private ProgressDialog progressDialog;
    RetrofitCancelOberver cancelObserver;
    @SuppressWarnings("unused")
    private TextView infoText, headerView, spinner1TypeText, mobileLabel;
    TextView rsubTypeText, subtypeLabel;
    private ImageView cameraButton, attachButton, editNumberImage,
            cameraIconView, ivShopPhoto;

    private TextView talukaText;

    private String cameraFileName = "";

    private Button actionButton, contactPersonButton, actionButton2, btnAddContact;

    private CustomCircularImageView profileImageView;
    private RelativeLayout mobileLayout;
    private LinearLayout contactPersonLayout, contactPersonContainer;
    private RelativeLayout imageLayout;
    private ImageView contactPersonIcon;
    private EditText dealEdit;
    private TextView dealLabel;

    private TextView dealHint;

    private Bitmap photoBitmap;
    private CheckBox cbSameAddress;
    private SimpleDateFormat dateFormat;
    public boolean contactImageSet = false, addWatermark = false,
            cameraRequested;
    @SuppressWarnings("unused")
    private boolean canEditRetailer = false, canSave = true,
            contactPersonEnabled = false;
    private boolean contactPersonRequired;
    private boolean autoFillLocation = false;
    private boolean subTypeRequired = false;

    MySpinner citySpinner;
    private MySpinner secondarySpinner;
    MySpinner subtypeSpinner;
    EditText etLocality, amountInput1, amountInput2, amountInput3;
    private EditText etRetailerName, countryEdit;
    DataStoreManager dataStoreManager;

    String errorMessage = "", accessSubtype;
    boolean canEdit;
    private String emailValue = "";
    private String lastSearchQuery = "";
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

    private String cachedSource = "";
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
     * opening dest, copying or closing dest are only logged, so the method can return normally
     * with dest partly written. Only a failure closing the source is rethrown.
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
            } finally {
                out.close();
            }
        } catch (Exception ex) {
            Log.d("errorLog", ex.getMessage());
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
        errorView = (View) errorMessageLayout.findViewById(R.id.vRefresh);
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
        etRetailerName = (EditText) findViewById(R.id.etStreet);
        etLocality = (EditText) findViewById(R.id.etLocality);
        etPin = (EditText) findViewById(R.id.ettaluka);
        citySpinner = (MySpinner) findViewById(R.id.spinner_taluka);
        talukaText = (TextView) findViewById(R.id.txt_taluka);
        amountInput1 = (EditText) findViewById(R.id.etCity);
        amountInput2 = (EditText) findViewById(R.id.editTextDistrict);
        amountInput3 = (EditText) findViewById(R.id.editTextState);
        countryEdit = (EditText) findViewById(R.id.etCountry);
        barcodeEditText = (EditText) findViewById(R.id.etPincode);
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
        rsubTypeText = (TextView) findViewById(R.id.textView_rsubType);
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
}
