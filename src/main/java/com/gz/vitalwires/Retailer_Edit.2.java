package com.gz.vitalwires;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.location.LocationActivity;
import com.gz.vitalwires.model.login.CoreAttributesItem;
import com.gz.vitalwires.widgets.CustomCircularImageView;
import java.util.ArrayList;
import java.util.Collection;
import unnamed.ActivityCallbacks;
import unnamed.ListItemCallback;
import unnamed.ProgressDialog2;
import unnamed.TaskCallback;

/**
 * Edit screen for an existing retailer. The core attributes decide whether the deal value, contact
 * person, mobile and image fields are shown, editable and required.
 */
public class Retailer_Edit extends LocationActivity
        implements TaskCallback, ListItemCallback, ActivityCallbacks {

    /**
     * Static, so every instance shares it. applyCoreAttributes skips all attribute processing
     * while it is null.
     */
    static Retailer editedRetailer;
    private EditText etRetailerName;
    private CustomCircularImageView profileImageView;
    private EditText addressEdit;
    private TextView mobileLabel;
    private EditText mobileEdit;
    private EditText contactPersonEdit;
    private Button contactPersonButton;
    private ImageView contactPersonIcon;
    private LinearLayout contactPersonLayout;
    private boolean contactPersonEnabled = false;
    private RelativeLayout mobileLayout;
    private boolean mobileRequired = false;
    private RelativeLayout imageLayout;
    private ImageView ivShopPhoto;
    private boolean contactPersonRequired;
    String accessSubtype;
    ProgressDialog2 progressDialog;
    /**
     * Following for deals
     */
    private boolean dealValueEditable;
    private boolean dealValueRequired = false;
    Collection<String> selectedItems = new ArrayList<>();
    private boolean imageRequired = false;
    boolean firstLoad = true;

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
        retailer_edit.viewModel.getConfigurationsData().observe(retailer_edit,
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

}
