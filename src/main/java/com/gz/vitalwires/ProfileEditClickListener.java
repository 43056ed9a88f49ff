package com.gz.vitalwires;

import android.view.View;

class ProfileEditClickListener implements View.OnClickListener {
    private final Profile_Edit edit;

    ProfileEditClickListener(Profile_Edit edit) {
        this.edit = edit;
    }

    public void onClick(View view) {
        // Sets the edit type before the verify dialog is shown for this screen.
        edit.editType = "request_correction_email";
        Profile_Edit.showVerifyDialog(edit);
    }
}
