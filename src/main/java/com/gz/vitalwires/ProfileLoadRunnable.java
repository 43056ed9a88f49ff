package com.gz.vitalwires;

import com.gz.vitalwires.dao.Profile;

import unnamed.BundleFactory;
import unnamed.PreferenceKeys;

/** Worker runnable that loads the profile from the data store. */
class ProfileLoadRunnable implements Runnable {
    ProfileLoadRunnable(Profile_Edit profileEdit) {
        this.profileEdit = profileEdit;
    }

    @Override
    public void run() {

        // A fresh profile replaces any earlier one, so fields with an empty stored value stay at
        // the Profile defaults.
        profileEdit.profile = new Profile();
        // Each field is copied only when its stored value is non-empty; otherwise its setter is
        // not called.
        if (!BundleFactory.valueEquals(profileEdit.dataStore, PreferenceKeys.idKey, "")) {
            profileEdit.profile.setId(profileEdit.dataStore.getString(PreferenceKeys.idKey, "").toString());
        }

        if (!BundleFactory.valueEquals(profileEdit.dataStore, PreferenceKeys.nameKey, "")) {
            profileEdit.profile.setName(profileEdit.dataStore.getString(PreferenceKeys.nameKey, "").toString());
        }
        if (!BundleFactory.valueEquals(profileEdit.dataStore, PreferenceKeys.roleDescriptionKey, "")) {
            profileEdit.profile.setRole(profileEdit.dataStore.getString(PreferenceKeys.roleDescriptionKey, "").toString());
        }

        if (!BundleFactory.valueEquals(profileEdit.dataStore, PreferenceKeys.companyKey, "")) {
            profileEdit.profile.setCompany(profileEdit.dataStore.getString(PreferenceKeys.companyKey, "").toString());
        }

        if (!BundleFactory.valueEquals(profileEdit.dataStore, PreferenceKeys.emailKey, "")) {
            profileEdit.profile.setEmail(profileEdit.dataStore.getString(PreferenceKeys.emailKey, "").toString());
        }


        if (!BundleFactory.valueEquals(profileEdit.dataStore, PreferenceKeys.designationKey, "")) {
            profileEdit.profile.setDesignation_name(profileEdit.dataStore.getString(PreferenceKeys.designationKey, "").toString());
        }

        if (!BundleFactory.valueEquals(profileEdit.dataStore, PreferenceKeys.mobileKey, "")) {
            profileEdit.profile.setMobile(profileEdit.dataStore.getString(PreferenceKeys.mobileKey, "").toString());
        }

        if (!BundleFactory.valueEquals(profileEdit.dataStore, PreferenceKeys.picUrlKey, "")) {
            profileEdit.profile.setProfileImage(profileEdit.dataStore.getString(PreferenceKeys.picUrlKey, "").toString());
        }
        profileEdit.profile = profileEdit.profile;

        // View work is posted with runOnUiThread because this runnable is meant to run on a worker
        // thread.
        profileEdit.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Fields are bound before they are disabled, and the progress dialog is hidden
                // last, once the screen is filled.
                Profile_Edit.bindProfile(profileEdit, profileEdit.profile);
                Profile_Edit.disableFields(profileEdit);
                profileEdit.updateVerifyVisibility();
                profileEdit.hideProgressDialog();
            }
        });


    }

    final Profile_Edit profileEdit;
}
