package com.gz.vitalwires;

import android.view.View;

/** Verifies the email address: sets the edit type, then shows the matching dialog. */
class EmailVerifyClickListener implements View.OnClickListener {
    private final Profile_Edit edit;

    EmailVerifyClickListener(Profile_Edit edit) {
        this.edit = edit;
    }

    public void onClick(View view) {
        edit.editType = "email";
        Profile_Edit.showVerifyDialog(edit);
    }
}
