package com.gz.vitalwires;

import android.view.View;

/**
 * Closes the fragment's OTP dialog; otpDialog must already exist.
 */
class DismissDialogClickListener4 implements View.OnClickListener{

    final Top_Fragment fragment;

    DismissDialogClickListener4(Top_Fragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.otpDialog.dismiss();
    }

}
