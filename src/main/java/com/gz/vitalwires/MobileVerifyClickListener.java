package com.gz.vitalwires;

import android.view.View;

/** Verifies the mobile number: sets the edit type, then shows the matching dialog. */
class MobileVerifyClickListener implements View.OnClickListener {
    private final Profile_Edit edit;

    MobileVerifyClickListener(Profile_Edit edit) {
        this.edit = edit;
    }

    public void onClick(View view) {
        edit.editType = "mobile";
        Profile_Edit.showVerifyDialog(edit);
    }
}
