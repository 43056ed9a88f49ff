package com.gz.vitalwires;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.telephony.SmsManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.google.gson.reflect.TypeToken;
import com.gz.vitalwires.dao.ContactPerson;
import com.gz.vitalwires.dao.CustomFields;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.location.LocationActivity;
import com.gz.vitalwires.model.Response.Request.CheckRetailer;
import com.gz.vitalwires.model.Response.StatutoryFields;
import com.gz.vitalwires.model.Response.customfield.CustomQuestionModel;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.sqlite.SQLiteDataSource;
import com.gz.vitalwires.utils.Utils;
import com.gz.vitalwires.widgets.CustomCircularImageView;
import com.gz.vitalwires.widgets.CustomS3ImageView;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import unnamed.ActivityCallbacks;
import unnamed.AppHelpers;
import unnamed.AppUtils;
import unnamed.GsonHelper;
import unnamed.ListItemCallback;
import unnamed.ListUtils;
import unnamed.PreferenceKeys;
import unnamed.ProgressDialog2;
import unnamed.TaskCallback;

/**
 * Retailer edit screen. It fills the form from a Retailer, lists its available contacts, picks
 * photos or documents, sends an OTP by SMS and runs an optional duplicate check before saving.
 */
public class Retailer_Edit extends LocationActivity implements TaskCallback, ListItemCallback, ActivityCallbacks {
    /**
     * Static, so one retailer is shared by every instance of this screen and outlives any single
     * activity.
     */
    static Retailer currentRetailer;
    public boolean changed = false;
    boolean skipDuplicateCheck = false;
    boolean isGeoCodeFetchEnabled = false;
    RelativeLayout contentLayout;
    EditText etLocality, etCity, etDistrict, etState, etTaluka, etPincode;
    ArrayAdapter<String> adapter;
    ProgressDialog2 apiService;
    DataStoreManager dataStoreManager;
    String country;
    private CustomFields customFields;
    private SQLiteDataSource dataSource;
    private ImageView contactPersonIcon, cameraIconView;
    private EditText codeInput, etRetailerName, etStreet, contactPersonEdit, emailEdit, etContactPhone, etFax, mobileEdit, dealEdit, countryEdit;
    private Button contactPersonButton, actionButton;
    private CustomCircularImageView profileImageView;
    private String dealFlag = "";
    private boolean dealValueEditable;
    private TextView dealLabel, dealHint;
    private LinearLayout contactPersonContainer;
    private int customFieldCount, statutoryCount;
    private String mobileNumber = "";
    private String customerImagePath, contactPersonImagePath;
    private boolean addressEditable = false;
    private boolean contactPersonRequired, dealValueRequired = false;
    private Bitmap photoBitmap, contactBitmap;
    private HashMap<String, String> filePaths;
    Collection<String> selectedValues = new ArrayList<>();
    private ArrayList<StatutoryFields> statutoryFields = new ArrayList<>();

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
                                        // a parse failure the trace is printed and the row keeps
                                        // only its question.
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
                                            ivCustom.setOnClickListener(new CustomImageClickListener(Retailer_Edit.this, ivCustom, model));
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
                apiService = ProgressDialog2.showProgress(Retailer_Edit.this, "", "");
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
        final String otpValue = Utils.getInstance().generateRandomCode(6);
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
            contactPersonImagePath = retailer.getImagepath();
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
            this.etRetailerName.setText(retailer.getName());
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

}
