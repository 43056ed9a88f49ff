package com.gz.vitalwires;

import android.view.View;

/**
 * Clicking the mobile field starts verification for "mobile" on the given Profile_Edit.
 */
class ProfileEditMobileClickListener implements View.OnClickListener {
    final Profile_Edit profileEdit;

    ProfileEditMobileClickListener(Profile_Edit profile_edit) {
        this.profileEdit = profile_edit;
    }

    @Override
    public void onClick(View view) {
        // editType is assigned first, so it already reads "mobile" when showVerifyDialog runs.
        this.profileEdit.editType = "mobile";
        Profile_Edit.showVerifyDialog(this.profileEdit);
    }
}
