package com.gz.vitalwires;

import android.view.View;

/**
 * Closes the fragment's OTP dialog; otpDialog must already exist.
 */
class OtpChangeNumberClickListener implements View.OnClickListener{

    final Top_Fragment fragment;

    OtpChangeNumberClickListener(Top_Fragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.otpDialog.dismiss();
    }

}
