package com.gz.vitalwires;

import android.view.View;

/**
 * Starts an OTP request through the fragment.
 */
class TopFragmentActionListener implements View.OnClickListener{

    final Top_Fragment fragment;

    TopFragmentActionListener(Top_Fragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Top_Fragment.requestOtp(fragment);
    }

}
