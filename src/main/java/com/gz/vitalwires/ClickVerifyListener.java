package com.gz.vitalwires;

import android.view.View;

/** Verifies the email address from the click-to-verify text: sets the edit type, then shows the matching dialog. */
class ClickVerifyListener implements View.OnClickListener {
    private final Profile_Edit edit;

    ClickVerifyListener(Profile_Edit edit) {
        this.edit = edit;
    }

    public void onClick(View view) {
        edit.editType = "email";
        Profile_Edit.showVerifyDialog(edit);
    }
}
