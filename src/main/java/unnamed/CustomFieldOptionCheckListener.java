package unnamed;

import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.gz.vitalwires.RetailerCreateKt3;
import com.gz.vitalwires.dao.CustomField_Retailer_Child;
import com.gz.vitalwires.dao.CustomFields;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Shows or hides the child fields tied to one checkbox option. checkedValues is the set of checked
 * option labels, shared with the other checkboxes of the same field.
 */
public final class CustomFieldOptionCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final AppCompatCheckBox checkBox;
    public final CustomFields field;
    public final HashSet checkedValues;
    public final RetailerCreateKt3 activity;

    public CustomFieldOptionCheckListener(AppCompatCheckBox checkBox, CustomFields customFields, HashSet hashSet, RetailerCreateKt3 retailerCreateKt) {
        this.checkBox = checkBox;
        this.field = customFields;
        this.checkedValues = hashSet;
        this.activity = retailerCreateKt;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        AppCompatCheckBox appCompatCheckBox = this.checkBox;
        CustomFields customFields = this.field;
        HashSet hashSet = this.checkedValues;
        RetailerCreateKt3 retailerCreateKt = this.activity;
        // The checkbox label is the value that is matched against each child's parent values.
        String optionLabel = appCompatCheckBox.getText().toString();
        CustomField_Retailer_Child[] children = customFields.getParams().getChild();
        // A field with no children has nothing to toggle, and the shared set is left unchanged.
        if (children == null) {
            return;
        }
        // show or hide each child field whose parent values include the toggled option
        for (CustomField_Retailer_Child customField_Retailer_Child : children) {
            if (Arrays.asList(customField_Retailer_Child.getParent_values()).contains(optionLabel)) {
                if (isChecked) {
                    hashSet.add(optionLabel);
                    // child_id is parsed as an integer view id, so a non-numeric id throws
                    // NumberFormatException.
                    View findViewById = retailerCreateKt.findViewById(Integer.parseInt(customField_Retailer_Child.getChild_id()));
                    findViewById.setVisibility(View.VISIBLE);
                } else {
                    hashSet.remove(optionLabel);
                    View findViewById2 = retailerCreateKt.findViewById(Integer.parseInt(customField_Retailer_Child.getChild_id()));
                    findViewById2.setVisibility(View.GONE);
                    // After hiding a child, show it again if another still-checked option is also
                    // one of its parents. This keeps unchecking one option from hiding a child
                    // that another option keeps open.
                    if (!hashSet.isEmpty()) {
                        Iterator it = hashSet.iterator();
                        while (it.hasNext()) {
                            if (Arrays.asList(customField_Retailer_Child.getParent_values()).contains((String) it.next())) {
                                View findViewById3 = retailerCreateKt.findViewById(Integer.parseInt(customField_Retailer_Child.getChild_id()));
                                findViewById3.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }
        }
    }
}
