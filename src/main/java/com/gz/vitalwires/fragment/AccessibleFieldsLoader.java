package com.gz.vitalwires.fragment;

import com.gz.vitalwires.dao.CustomFields;
import com.gz.vitalwires.db.DBManager;

import java.util.ArrayList;

/**
 * Replaces fragment.customFieldList with only the fields the user may view.
 */
class AccessibleFieldsLoader implements Runnable {
    final JumpCallFragment fragment;

    AccessibleFieldsLoader(JumpCallFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ArrayList<CustomFields> tempList = new ArrayList<CustomFields>();
        fragment.customFieldList = DBManager.requestCustomFields(true);
        if (fragment.customFieldList != null && fragment.customFieldList.size() > 0) {
            for (int i = 0; i < fragment.customFieldList.size(); i++) {
                // A field is kept when all access is allowed or when its first access-control
                // entry grants view. Entries after the first are never checked.
                if (fragment.customFieldList.get(i).isAccessControlAllAllowed()
                        || (fragment.customFieldList.get(i).getAccessControl() != null && fragment.customFieldList.get(i).getAccessControl().size() > 0
                        && fragment.customFieldList.get(i).getAccessControl().get(0) != null
                        && fragment.customFieldList.get(i).getAccessControl().get(0).getView())) {
                    tempList.add(fragment.customFieldList.get(i));
                }
            }
        }
        // A null or empty result from the database ends up as an empty list, never null.
        fragment.customFieldList = tempList;
    }
}
