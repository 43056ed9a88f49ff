package com.gz.vitalwires;

import android.view.View;

/**
 * Clicking the email field starts verification for "email" on the given Profile_Edit.
 */
class ProfileEditEmailClickListener implements View.OnClickListener {
    final Profile_Edit profileEdit;

    ProfileEditEmailClickListener(Profile_Edit profile_edit) {
        this.profileEdit = profile_edit;
    }

    @Override
    public void onClick(View view) {
        // editType is assigned first, so it already reads "email" when showVerifyDialog runs.
        this.profileEdit.editType = "email";
        Profile_Edit.showVerifyDialog(this.profileEdit);
    }
}
