package com.gz.vitalwires;

import android.view.View;

/**
 * Starts verification for a mobile number correction request.
 */
class ProfileEditMobileCorrectionClickListener implements View.OnClickListener { final Profile_Edit activity;
    ProfileEditMobileCorrectionClickListener(Profile_Edit activity)
    {
        this.activity=activity;
    }
        @Override
        public void onClick(View v) {
            // editType must be set before showVerifyDialog, which runs with whatever value it
            // holds.
            activity.editType = "request_correction_mobile";
            Profile_Edit.showVerifyDialog(activity);
        }
    }
