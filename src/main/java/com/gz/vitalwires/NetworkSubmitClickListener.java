package com.gz.vitalwires;

import android.view.View;

import com.gz.vitalwires.db.DBManager;

class NetworkSubmitClickListener implements View.OnClickListener {
    final Top_Fragment fragment;

    NetworkSubmitClickListener(Top_Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Clicks do nothing while saving is disabled.
        if (fragment.saveDisabled) {
            return;
        }
        // An editable mobile number needs the network for the OTP request; offline, a dialog is
        // shown instead.
        if (fragment.mobileEditable) {
            if (!DBManager.isNetworkConnected(fragment.getActivity())) {
                fragment.showOfflineDialog();
            } else {
                Top_Fragment.requestOtp(fragment);
            }
        } else if (!fragment.isMobileValid()) {
            fragment.showToast(fragment.getString(R.string.invalid_mobile_number));
        } else {
            fragment.saveRetailer();
        }
    }
}
