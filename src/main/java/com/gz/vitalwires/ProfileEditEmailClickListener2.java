package com.gz.vitalwires;

import android.view.View;

/**
 * Starts email verification for the profile edit.
 */
class ProfileEditEmailClickListener2 implements View.OnClickListener { final Profile_Edit activity;
    ProfileEditEmailClickListener2(Profile_Edit activity)
    {
        this.activity=activity;
    }
        @Override
        public void onClick(View v) {
            // editType is set before the dialog opens because it is the only state this listener
            // hands over.
            activity.editType = "email";
            Profile_Edit.showVerifyDialog(activity);
        }
    }
