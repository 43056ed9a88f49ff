package com.gz.vitalwires;

import android.view.View;

/** Asks for a correction of the mobile number: sets the edit type, then shows the matching dialog. */
class MobileCorrectionClickListener implements View.OnClickListener {
    private final Profile_Edit edit;

    MobileCorrectionClickListener(Profile_Edit edit) {
        this.edit = edit;
    }

    public void onClick(View view) {
        edit.editType = "request_correction_mobile";
        Profile_Edit.showVerifyDialog(edit);
    }
}
