package com.gz.vitalwires;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gz.vitalwires.dao.ContactPerson;
import com.gz.vitalwires.db.DBManagerKotlin;
import com.gz.vitalwires.model.Response.customfield.CustomQuestionModel;
import com.gz.vitalwires.sqlite.DataStoreManager;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import unnamed.AppUtils;
import unnamed.BundleFactory;
import unnamed.CustomQuestionFragment;
import unnamed.DataPasser;
import unnamed.DebouncedClickListener;
import unnamed.ListUtils;
import unnamed.PreferenceKeys;

/**
 * Add or edit form for a retailer contact with custom questions. It returns the contact to the
 * caller, or with fromRetailer forwards it to View_EditContactActivity.
 */
public class AddMultipleContactActivity extends PermissionGateActivity implements DataPasser<CustomQuestionModel> {
    private ContactPerson contactPerson;
    private boolean fromRetailer;
    private EditText nameField, emailField, mobileField, designationField, departmentField;
    private String retailerId,retailerSubtype;
    private boolean hasError;
    private String retailerName = "";
    private Integer listPosition;

    private ArrayList<CustomQuestionModel> customAttributes = new ArrayList<>();
    private List<CustomQuestionFragment> questionFragments = new ArrayList<>();

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Clearing after super drops everything the superclass saved, so nothing is restored from
        // this bundle on recreation.
        outState.clear();
    }

    /**
     * Sets hasError by checking name, then mobile, then email, then custom attributes. An empty
     * name skips the other checks. Any later failure focuses its field and returns at once.
     */
    static void validateForm(AddMultipleContactActivity activity) {
        if (TextUtils.isEmpty(activity.nameField.getText().toString().trim())) {
            activity.nameField.setBackground(activity.getResources().getDrawable(R.drawable.new_error_edittext));
            activity.hasError = true;
            activity.nameField.requestFocus();
            activity.nameField.setError(activity.getString(R.string.mandatoryfield));
        } else {
            activity.hasError = false;
            activity.nameField.setBackground(activity.getResources().getDrawable(R.drawable.shape_rectangle));


            /**
             * Check For Mobile
             * */
            if (!(TextUtils.isEmpty(activity.mobileField.getText().toString().trim()))) {
                // An empty or "null" stored pattern disables the pattern check below.
                String retailerNumberPattern = DataStoreManager.Companion.getInstance(activity, "PreferencesBeatRoute").getString(PreferenceKeys.retailerMobileNumberPatternKey, "").toString();
                // Length is measured on the untrimmed text and must be 10 to 15 inclusive.
                // Example: 9 characters fails, 10 passes.
                if (activity.mobileField.getText().toString().length() < 10 || activity.mobileField.getText().toString().length() > 15) {
                    activity.mobileField.setError(activity.getString(R.string.toast_error_mobile_length));
                    activity.mobileField.requestFocus();
                    activity.hasError = true;
                    return;
                } else if (!Pattern.matches(retailerNumberPattern, activity.mobileField.getText()) && !retailerNumberPattern.equalsIgnoreCase("") && !retailerNumberPattern.equalsIgnoreCase("null")) {
                    activity.mobileField.setError(activity.getResources().getString(R.string.toast_error_mobile_pattern));
                    activity.mobileField.requestFocus();
                    activity.hasError = true;
                    return;
                } else {
                    activity.hasError = false;
                }
            }

            if (!(TextUtils.isEmpty(activity.emailField.getText().toString().trim()))) {
                if (!AppUtils.isValidEmail(activity.emailField.getText().toString().trim())) {
                    activity.emailField.setError(activity.getString(R.string.error_invalid_email));
                    activity.emailField.requestFocus();
                    activity.hasError = true;
                    return;
                } else {
                    activity.hasError = false;
                    activity.emailField.setBackground(activity.getResources().getDrawable(R.drawable.shape_rectangle));
                }
            }

            if (ListUtils.isNotEmpty(activity.customAttributes)) {
                // The progress dialog shown here is hidden by renderCustomQuestions on a missing
                // required answer.
                activity.showProgressDialog();
                for (CustomQuestionModel attribute : activity.customAttributes) {
                    // Is_required and value must be non-null: unboxing or trim would throw. Only a
                    // value of 1 makes an answer mandatory.
                    Integer isRequired = attribute.getIs_required();
                    String value = attribute.getValue().trim();
                    if (isRequired == 1) {
                        if (TextUtils.isEmpty(value)) {
                            activity.hasError = true;
                            // Re-rendering with hasError true builds every question fragment in
                            // its error state.
                            activity.renderCustomQuestions(activity.customAttributes);
                            return;
                        } else {
                            activity.hasError = false;
                        }
                    } else {
                        activity.hasError = false;
                    }
                }
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_contact);
        initToolBar(this, getResources().getString(R.string.add_contact), null, 0, 0);

        Bundle bundle = getIntent().getExtras();

        retailerId = getIntent().getStringExtra("retailerId");
        retailerName = getIntent().getStringExtra("retailer_name");
        retailerSubtype = getIntent().getStringExtra("retailer_subtype");
        fromRetailer = getIntent().getBooleanExtra("fromRetailer", false);

        if (bundle != null) {
            // A contactPerson in the extras means edit mode, with prefilled fields and its own
            // custom attributes. Otherwise questions for "retailer_contact" are fetched and arrive
            // in notifyDataPasser. With no extras at all, neither happens.
            contactPerson = (ContactPerson) bundle.getSerializable("contactPersonData");
            if (contactPerson != null) {
                // getInt returns 0 when the key is missing, so list_position defaults to 0.
                listPosition = bundle.getInt("list_position");
                List<CustomQuestionModel> customAttributes = contactPerson.getCustom_attributes();
                setText(contactPerson.getName(), R.id.et_name);
                setText(contactPerson.getEmail(), R.id.et_email);
                setText(contactPerson.getMobile(), R.id.et_number);
                setText(contactPerson.getDesignation(), R.id.et_designation);
                setText(contactPerson.getDepartment(), R.id.et_department);
                if (ListUtils.isNotEmpty(customAttributes)) {
                    showProgressDialog();
                    this.customAttributes.addAll(customAttributes);
                    renderCustomQuestions(this.customAttributes);
                }
            }else
            {
                showProgressDialogWithText(getString(R.string.dialog_message_loading));
                DBManagerKotlin.Companion.fetchCustomQuestions(this, "retailer_contact");
            }
        }

        nameField = findViewById(R.id.et_name);
        emailField = findViewById(R.id.et_email);
        mobileField = findViewById(R.id.et_number);
        designationField = findViewById(R.id.et_designation);
        departmentField = findViewById(R.id.et_department);

        // A 2000 ms debounce stops double saves. Saving happens only if validation leaves hasError
        // false.
        findViewById(R.id.btn_add).setOnClickListener(new DebouncedClickListener(2000) {
            @Override
            public void onDebouncedClick(View v) {
                validateForm(AddMultipleContactActivity.this);
                if (!hasError) {
                    saveContact(AddMultipleContactActivity.this);
                }
            }
        });
    }

    @Override
    public void viewTouched() {

    }

    /**
     * Builds a new ContactPerson and keeps the id when editing, so the caller can replace the
     * entry. A non-numeric retailerId makes Integer.valueOf throw.
     */
    static void saveContact(AddMultipleContactActivity activity) {
        ContactPerson c = new ContactPerson();
        if (activity.contactPerson != null)
            c.setId(activity.contactPerson.getId());
        if (!TextUtils.isEmpty(activity.retailerId))
            c.setRetailer_id(Integer.valueOf(activity.retailerId));
        c.setName(activity.nameField.getText().toString().trim());
        c.setEmail(activity.emailField.getText().toString().trim());
        c.setMobile(activity.mobileField.getText().toString().trim());
        c.setDesignation(activity.designationField.getText().toString().trim());
        c.setDepartment(activity.departmentField.getText().toString().trim());
        c.setCustom_attributes(activity.customAttributes);

        Intent contactIntent = new Intent();
        // Without fromRetailer, the contact and any list_position return straight to the caller.
        // Otherwise a one-item list goes to View_EditContactActivity.
        if (!activity.fromRetailer) {
            contactIntent.putExtra("contactPersonData", c);

            if (activity.listPosition != null)
                contactIntent.putExtra("list_position", activity.listPosition);
            activity.setResult(RESULT_OK, contactIntent);
            activity.finish();
        } else {
            ArrayList<ContactPerson> contactPersonList = new ArrayList<>();
            contactPersonList.add(c);

            Bundle bundle = BundleFactory.bundleOf("contactPersonList", contactPersonList);
            bundle.putString("retailerId", activity.retailerId);
            bundle.putString("retailer_name", activity.retailerName);
            bundle.putString("retailer_subtype", activity.retailerSubtype);

            contactIntent = new Intent(activity, View_EditContactActivity.class);
            contactIntent.putExtras(bundle);


            // Request code 4 must match the check in onActivityResult.
            activity.startActivityForResult(contactIntent, 4);
        }
    }

    /**
     * Removes earlier question fragments before adding one per attribute, tagged with its id.
     * commitAllowingStateLoss lets this run from async callbacks after state is saved. The
     * progress dialog is always hidden at the end.
     */
    private void renderCustomQuestions(List<CustomQuestionModel> customAttributes) {
        for (CustomQuestionFragment fragment : questionFragments) {
            if (fragment != null) {
                getSupportFragmentManager().beginTransaction()
                        .remove(fragment)
                        .commitAllowingStateLoss();
            }
        }
        questionFragments.clear();
        if (ListUtils.isNotEmpty(customAttributes)) {
            for (CustomQuestionModel attribute : customAttributes) {
                CustomQuestionFragment fragment = CustomQuestionFragment.newInstance(attribute, hasError);
                questionFragments.add(fragment);
                if (fragment != null) {
                    getSupportFragmentManager().beginTransaction()
                            .add(R.id.ll_questions_section, fragment, String.valueOf(attribute.getId()))
                            .commitAllowingStateLoss();
                }
            }
        }
        hideProgressDialog();
    }

    @Override
    public void notifyDataPasser(ArrayList<CustomQuestionModel> dataList) {
        // Fetched questions are appended to the existing list. An empty result only hides the
        // progress dialog.
        if (ListUtils.isNotEmpty(dataList)) {
            customAttributes.addAll(dataList);
            renderCustomQuestions(customAttributes);
        } else
            hideProgressDialog();
    }

    @Override
    public void notifyFailurePasser(ArrayList<CustomQuestionModel> dataList) {
        hideProgressDialog();

    }

    @Override
    public void notifyLowNetworkPasser(ArrayList<CustomQuestionModel> dataList) {
        hideProgressDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the contact list from View_EditContactActivity on to this activity's caller.
        if (requestCode == 4 && resultCode == RESULT_OK && data != null) {

            ArrayList<ContactPerson> contactPersonList = (ArrayList<ContactPerson>) data.getSerializableExtra("contactPersonList");
            Intent intent = new Intent();
            intent.putExtra("contactPersonList", contactPersonList);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(RESULT_CANCELED);
        finish();
    }
}
