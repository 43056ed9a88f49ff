package com.gz.vitalwires;

import android.content.DialogInterface;

import com.gz.vitalwires.dao.ContactPerson;

/**
 * Marks a contact unavailable instead of deleting it, so it is still in the list.
 */
class ContactRemoveListener implements DialogInterface.OnClickListener {
    final ContactPerson person;
    final View_EditContactActivity activity;

    ContactRemoveListener(View_EditContactActivity activity, ContactPerson person) {
        this.activity = activity;
        this.person = person;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The contact is removed by equals and then added again after the flag changes.
        activity.contactPersons.remove(person);
        person.setIs_available(0);
        activity.contactPersons.add(person);
        activity.refreshContactViews();
    }
}
