package com.gz.vitalwires;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.gz.vitalwires.dao.ContactPerson;
import com.gz.vitalwires.dao.ContactPersonData;
import com.gz.vitalwires.dao.Task;
import com.gz.vitalwires.model.Response.customfield.CustomQuestionModel;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.sqlite.MySQLiteHelper;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import com.gz.vitalwires.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import unnamed.AppUtils;
import unnamed.CustomImageQuestionFragment;
import unnamed.CustomQuestionFragment;
import unnamed.DebouncedClickListener;
import unnamed.ImageHolder;
import unnamed.ListUtils;
import unnamed.PreferenceKeys;
import unnamed.SignatureFragment;
import unnamed.TaskCallback;

/**
 * Edits a retailer's contact persons and their custom questions, then stores them and returns the
 * saved list as the result.
 */
public class View_EditContactActivity extends PermissionGateActivity implements TaskCallback {

    public static final int DEFAULT_LIST_POSITION = 0;
    private String retailerId = "";
    private String retailerName = "";
    ArrayList<ContactPerson> contactPersons = new ArrayList<>();
    private LinearLayout contactContainer;
    private Button submitButton;
    private String retailerSubtype = "";
    private boolean hasValidationError;
    private int totalCount = 0;
    TextView totalContactsText;
    private DataStoreManager dataStoreManager;

    @Override
    public void viewTouched() {
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view__edit_contact);
        initToolBar(this, this.getResources().getString(R.string.edit_contact), null, 0, 0);
        dataStoreManager = DataStoreManager.Companion.getInstance(this, "PreferencesBeatRoute");
        totalContactsText = findViewById(R.id.tvTotalContacts);
        if (getIntent().getExtras() != null) {
            retailerId = getIntent().getExtras().getString("retailerId");
            retailerName = getIntent().getExtras().getString("retailer_name");
            retailerSubtype = getIntent().getExtras().getString("retailer_subtype");
            // The list must be present in the extras. Without extras the field keeps its empty
            // default.
            contactPersons = (ArrayList<ContactPerson>) getIntent().getExtras().getSerializable("contactPersonList");
            totalContactsText.setText(getIntent().getExtras().getInt("total_contacts", 0) + " " + getString(R.string.additional_contact));
        }

        for (ContactPerson contactPerson : contactPersons) {
            String name = contactPerson.getName();
        }

        contactContainer = findViewById(R.id.ll_contact_container);
        submitButton = findViewById(R.id.btn_submit);

        refreshContactViews();
        setOnClickListener(R.id.rl_add_another_contact);
        // 2000L is the interval given to the debounced listener for submit taps.
        submitButton.setOnClickListener(new DebouncedClickListener(2000L) {
            @Override
            public void onDebouncedClick(View v) {
                // An empty list is never validated or saved. The user is only asked to add a
                // contact.
                if (ListUtils.isEmpty(contactPersons)) {
                    showToast(getResources().getString(R.string.please_add_to_save));
                } else {
                    validateContacts();
                    if (!hasValidationError)
                        saveContacts();
                }
            }
        });
    }

    // Validate the entered contacts
    private void validateContacts() {
        int count = contactContainer.getChildCount();
        int row = 0;
        // Rows exist only for available contacts, so row counts rows of contactContainer while
        // i walks contactPersons.
        for (int i = 0; i < contactPersons.size() && row < count; i++) {
            // A null availability counts as available here.
            if (contactPersons.get(i).getIs_available() == null || contactPersons.get(i).getIs_available() == 1) {
                View rowView = contactContainer.getChildAt(row++);
                EditText et_name = rowView.findViewById(R.id.et_name);
                EditText et_email = rowView.findViewById(R.id.et_email);
                EditText et_number = rowView.findViewById(R.id.et_number);
                EditText et_designation = rowView.findViewById(R.id.et_designation);
                EditText et_department = rowView.findViewById(R.id.et_department);
                // The row's question section is found by the same id that refreshContactViews
                // gives it: 39945 plus the contact's list index. DEFAULT_LIST_POSITION is 0, so
                // the third contact's section is id 39947.
                LinearLayout llQuestions = (LinearLayout) rowView.findViewById(DEFAULT_LIST_POSITION + 39945 + i);

                if (TextUtils.isEmpty(et_name.getText().toString().trim())) {
                    et_name.setBackground(getResources().getDrawable(R.drawable.new_error_edittext));
                    // Validation stops at the first failing field and leaves hasValidationError
                    // true. The submit listener reads this field rather than a return value.
                    hasValidationError = true;
                    et_name.requestFocus();
                    et_name.setError(getString(R.string.mandatoryfield));
                    return;
                } else {
                    // Each check that passes resets the flag, so after a full pass it reflects
                    // only the last check made.
                    hasValidationError = false;
                    et_name.setBackground(getResources().getDrawable(R.drawable.shape_rectangle));
                }
                if (!TextUtils.isEmpty(et_number.getText().toString().trim())) {
                    String patternMobileNumber = dataStoreManager.getString(PreferenceKeys.retailerMobileNumberPatternKey, "");
                    // Length is checked on the untrimmed text and must be 10 to 15 characters
                    // inclusive. An empty field skips all phone checks.
                    if (et_number.getText().toString().length() < 10 || et_number.getText().toString().length() > 15) {
                        et_number.setError(getString(R.string.toast_error_mobile_length));
                        et_number.requestFocus();
                        hasValidationError = true;
                        return;
                    } else if (!Pattern.matches(patternMobileNumber, et_number.getText()) && !patternMobileNumber.equalsIgnoreCase("") && !patternMobileNumber.equalsIgnoreCase("null")) {
                        et_number.setError(getString(R.string.toast_error_mobile_pattern));
                        et_number.requestFocus();
                        hasValidationError = true;
                        return;
                    } else {
                        hasValidationError = false;
                    }
                }
                if (!TextUtils.isEmpty(et_email.getText().toString().trim())) {
                    if (!AppUtils.isValidEmail(et_email.getText().toString().trim())) {
                        et_email.setError(getString(R.string.error_invalid_email));
                        et_email.requestFocus();
                        hasValidationError = true;
                        return;
                    } else {
                        hasValidationError = false;
                        et_email.setBackground(getResources().getDrawable(R.drawable.shape_rectangle));
                    }
                }
                if (ListUtils.isNotEmpty(contactPersons.get(i).getCustom_attributes())) {
                    for (CustomQuestionModel custom_attribute : contactPersons.get(i).getCustom_attributes()) {
                        Integer is_required = custom_attribute.getIs_required();
                        String strValue = custom_attribute.getValue().trim();
                        // On the first required answer that is empty, this contact's questions are
                        // redrawn with the error flag set, and the loop stops.
                        if (is_required == 1 && TextUtils.isEmpty(strValue)) {
                            hasValidationError = true;
                            addCustomQuestions(contactPersons.get(i).getCustom_attributes(), llQuestions);
                            break;
                        }
                        hasValidationError = false;
                    }
                }
                if (hasValidationError) {
                    return;
                }
            }
        }
    }

    // Save new contacts
    private void saveContacts() {
        Utils utils = Utils.getInstance();
        // Nothing is saved unless the auto time check passes.
        if (utils.checkAutoTime(this)) {
        ArrayList<ContactPerson> contactPersonArrayList = new ArrayList<>();
        final ArrayList<ContactPerson> availableContactPersons = new ArrayList<>();
        int count = contactContainer.getChildCount();
        int row = 0;

        for (int i = 0; i < contactPersons.size() && row < count; i++) {
            if (contactPersons.get(i).getIs_available() == null || contactPersons.get(i).getIs_available() == 1) {
                View rowView = contactContainer.getChildAt(row++);
                EditText et_name = rowView.findViewById(R.id.et_name);
                EditText et_email = rowView.findViewById(R.id.et_email);
                EditText et_number = rowView.findViewById(R.id.et_number);
                EditText et_designation = rowView.findViewById(R.id.et_designation);
                EditText et_department = rowView.findViewById(R.id.et_department);
                LinearLayout llQuestions = (LinearLayout) rowView.findViewById(DEFAULT_LIST_POSITION + 39945 + i);

                ContactPerson contactPerson = new ContactPerson();
                if (contactPersons.get(i).getId() != null) {
                    contactPerson.setId(contactPersons.get(i).getId());
                }
                // Integer.parseInt throws NumberFormatException if retailerId is empty or not
                // numeric.
                contactPerson.setRetailer_id(Integer.parseInt(retailerId));
                contactPerson.setName(et_name.getText().toString().trim());
                contactPerson.setEmail(et_email.getText().toString().trim());
                contactPerson.setMobile(et_number.getText().toString().trim());
                contactPerson.setDesignation(et_designation.getText().toString().trim());
                contactPerson.setDepartment(et_department.getText().toString().trim());
                contactPerson.setCustom_attributes(contactPersons.get(i).getCustom_attributes());
                contactPersonArrayList.add(contactPerson);
            }
        }
        // Contacts marked unavailable (0) are carried along only when some list entries were not
        // rebuilt from rows.
        if (contactPersonArrayList.size() != contactPersons.size()) {
            for (ContactPerson contactPerson : contactPersons) {
                if (contactPerson.getIs_available() != null && contactPerson.getIs_available() == 0) {
                    availableContactPersons.add(contactPerson);
                }
            }
        }
        ContactPersonData contactPersonData = new ContactPersonData();
        contactPersonData.setRetailer_id(Integer.parseInt(retailerId));
        contactPersonData.setName(retailerName);
        contactPersonData.setRetailer_subtype(retailerSubtype);
        // If no row produced a contact, the original list is saved as it is.
        if (ListUtils.isEmpty(contactPersonArrayList))
            contactPersonArrayList.addAll(contactPersons);
        else
            contactPersonArrayList.addAll(availableContactPersons);

        // This local copy shadows the field so entries can be removed from contactPersonArrayList
        // while iterating, without a ConcurrentModificationException.
        ArrayList<ContactPerson> contactPersons = new ArrayList<>();
        contactPersons.addAll(contactPersonArrayList);

        for (ContactPerson contactPerson : contactPersons) {
            // Unavailable contacts with no id were never stored, so they are dropped instead of
            // being sent as removals.
            if (contactPerson.getId() == null && contactPerson.getIs_available() == 0)
                contactPersonArrayList.remove(contactPerson);
        }

        contactPersonData.setContactPersonArrayList(contactPersonArrayList);
        MySQLiteHelper mySQLiteHelper = new MySQLiteHelper(getApplicationContext());
        SQLiteDataSource sqLiteDataSource = SQLiteDataSource.getInstance(mySQLiteHelper);
        if (ListUtils.isNotEmpty(contactPersonData.getContactPersonArrayList())) {
            long id = sqLiteDataSource.createRetailerContacts(contactPersonData);
            if (id > 0)
                showToast(getResources().getString(R.string.contact_saved));

            Intent intent = new Intent();
            // The saved list is returned to the caller under "contactPersonList" even when the
            // insert id is not positive. Only the toast depends on id.
            intent.putExtra("contactPersonList", contactPersonArrayList);
            setResult(RESULT_OK, intent);
            finish();

        } else {
            showToast(getResources().getString(R.string.please_add_to_save));
        }
    }
}

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Clearing the bundle drops everything super wrote, so views and fragments are not
        // restored after recreation. The screen is rebuilt from the intent extras instead.
        outState.clear();
    }

    private void addCustomQuestions(List<CustomQuestionModel> customQuestions, LinearLayout llQuestions) {
        List<CustomQuestionFragment> customQuestionFragments = new ArrayList<>();
        int containerId = llQuestions != null ? llQuestions.getId() : R.id.ll_questions_section;
        for (Fragment existing : getSupportFragmentManager().getFragments()) {
            if (existing instanceof CustomQuestionFragment && existing.getId() == containerId)
                customQuestionFragments.add((CustomQuestionFragment) existing);
        }
        if (llQuestions != null)
            llQuestions.removeAllViews();
        for (Fragment fragment : customQuestionFragments) {
            if (fragment != null)
                getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
        customQuestionFragments.clear();
        if (ListUtils.isNotEmpty(customQuestions)) {
            for (CustomQuestionModel item : customQuestions) {
                CustomQuestionFragment fragment = CustomQuestionFragment.newInstance(item, hasValidationError);
                customQuestionFragments.add(fragment);
                // With no section given, fragments go into the layout's default
                // ll_questions_section.
                if (fragment != null)
                    if (llQuestions == null) {
                        // Each fragment is tagged with its question id. onTaskResult finds it
                        // again by this tag.
                        getSupportFragmentManager().beginTransaction().add(R.id.ll_questions_section, fragment, String.valueOf(item.getId())).commitAllowingStateLoss();
                    } else
                        getSupportFragmentManager().beginTransaction().add(llQuestions.getId(), fragment, String.valueOf(item.getId())).commitAllowingStateLoss();
            }
        }
    }

    /**
     * Method that shows the info for the contact persons.
     */
    final void refreshContactViews() {
        showVisibility(R.id.ll_contact_container);
        hideVisibility(R.id.rl_add_another_contact);
        // Every call rebuilds all rows, so text typed but not yet stored in contactPersons is
        // replaced by the list values.
        contactContainer.removeAllViews();
        if (ListUtils.isNotEmpty(contactPersons)) {
            updateContactCount();
            // The add row appears only while fewer than 25 contacts are available, so 25 is the
            // upper limit.
            if (totalCount < 25)
                showVisibility(R.id.rl_add_another_contact);

            for (final ContactPerson contactPerson : contactPersons) {
                // Only available contacts get a row. Unavailable ones stay in the list and are
                // still sent on save.
                if (contactPerson.getIs_available() == 1) {
                    View contactView = LayoutInflater.from(this).inflate(R.layout.row_contact_editable,
                            null);

                    setTextWithoutDash(contactPerson.getName(), R.id.et_name, contactView);
                    setTextWithoutDash(contactPerson.getEmail(), R.id.et_email, contactView);
                    setTextWithoutDash(contactPerson.getMobile(), R.id.et_number, contactView);
                    setTextWithoutDash(contactPerson.getDesignation(), R.id.et_designation, contactView);
                    setTextWithoutDash(contactPerson.getDepartment(), R.id.et_department, contactView);
                    LinearLayout llQuestions = contactView.findViewById(R.id.ll_questions_section);
                    // This id is the lookup key for validateContacts and saveContacts, which
                    // compute 39945 + i from the list index, so both formulas must change together.
                    llQuestions.setId(contactPersons.indexOf(contactPerson) + 39945);
                    TextView btnMore = contactView.findViewById(R.id.btnMore);
                    TextView btnEdit = contactView.findViewById(R.id.btnEdit);

                    TextView tvDelete = contactView.findViewById(R.id.tvDelete);
                    /** show all custom questions for this contact on view*/
                    addCustomQuestions(contactPerson.getCustom_attributes(), llQuestions);

                    tvDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            AlertDialog.Builder alertDialog = new AlertDialog.Builder(View_EditContactActivity.this);
                            alertDialog.setTitle(getResources().getString(R.string.delete_contact_heading));
                            alertDialog.setMessage(getResources().getString(R.string.delete_contact_msg,AppController.getInstance().getRetailerLabel()));
                            alertDialog.setPositiveButton("DELETE", new ContactRemoveListener(View_EditContactActivity.this, contactPerson));
                            alertDialog.setNegativeButton("CANCEL", new DismissDialogListener(View_EditContactActivity.this));

                            final AlertDialog dialog2 = alertDialog.create();
                            dialog2.show();
                        }
                    });

                    contactContainer.addView(contactView);
                }
            }
        } else {
            showVisibility(R.id.rl_add_another_contact);
            hideVisibility(R.id.ll_contact_container);
        }
    }

    private void updateContactCount() {
        // Counts only contacts with availability 1 and replaces the count text that onCreate set
        // from the total_contacts extra.
        totalCount = 0;
        for (ContactPerson contactPerson : contactPersons) {
            if (contactPerson.getIs_available() == 1)
                totalCount = totalCount + 1;
        }
        totalContactsText.setText(totalCount + " " + getString(R.string.additional_contact));
    }

    /**
     * Called when a task completes.
     *
     * @param result - file path produced by the task
     * @param task   - task associated with the result
     * @param tag
     * @param obj
     */
    @Override
    public void onTaskResult(final Object result, final Task task, final ImageHolder tag, final String obj) {
        String filePath = (String) result;
        // The result is treated as a file path for an image or signature question and is stored on
        // the question model before the UI is told.
        if (!TextUtils.isEmpty(filePath) && task != null && task instanceof CustomQuestionModel) {
            CustomQuestionModel questionModel = (CustomQuestionModel) task;
            questionModel.setPath(filePath);
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(String.valueOf(questionModel.getId()));
            // Only a visible fragment receives the path and triggers a full redraw.
            if (fragment != null && fragment.isVisible()) {
                if (fragment instanceof CustomImageQuestionFragment) {
                    ((CustomImageQuestionFragment) fragment).onImagePathReady(filePath, task);
                } else if (fragment instanceof SignatureFragment) {
                    ((SignatureFragment) fragment).onImagePathReceived(filePath, task);
                }
                refreshContactViews();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 3 matches the startActivityForResult call in onClick.
        if (requestCode == 3) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    ContactPerson newContactPerson = (ContactPerson) data.getSerializableExtra("contactPersonData");
                    // The default of 26, like any index of 25 or more, means append rather than
                    // replace.
                    int requestedIndex = data.getIntExtra("list_position", 26);
                    updateContactCount();
                    // totalCount is taken before the new contact is added. For example, 24
                    // available plus one added gives 25, and the refresh then hides the add row.
                    if (totalCount <= 25) {
                        if (requestedIndex < 25)
                            contactPersons.set(requestedIndex, newContactPerson);
                        else
                            contactPersons.add(newContactPerson);

                        refreshContactViews();
                        showVisibility(R.id.ll_main);
                        if (totalCount == 25) //restrict user to add contacts beyond 25
                            hideVisibility(R.id.rl_add_another_contact);
                    } else {
                        hideVisibility(R.id.rl_add_another_contact); //Do not show add contact row
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(View_EditContactActivity.this);
        alertDialog.setTitle(R.string.are_you_sure);
        alertDialog.setMessage(R.string.all_the_added_and_updated_information_will_be_discarded);
        // Leaving always asks first, and discarding finishes without saving.
        alertDialog.setPositiveButton("DISCARD", new FinishActivityClickListener(View_EditContactActivity.this));
        alertDialog.setNegativeButton("CANCEL", new DismissDialogClickListener5(View_EditContactActivity.this));
        final AlertDialog dialog2 = alertDialog.create();
        dialog2.show();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.rl_add_another_contact:
                Intent intent;
                intent = new Intent(this, AddMultipleContactActivity.class);
                intent.putExtra("retailerId", retailerId);
                intent.putExtra("retailer_subtype", retailerSubtype);
                // fromRetailer false tells the add screen it was opened from this edit flow.
                intent.putExtra("fromRetailer", false);
                // SINGLE_TOP reuses the add screen if it is already on top instead of stacking a
                // second copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivityForResult(intent, 3);
                break;
        }

    }

    @Override
    protected int getHomeIcon() {
        return R.drawable.filter_close_cross_24dp;
    }
}
