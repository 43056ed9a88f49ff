/*
 * Checks the code typed into an OtpView against the OTP stored in the fragment's preferences,
 * after logging an analytics event that says whether that OTP came from the server. On a match it
 * marks the fragment verified, stops the resend timer, enables saving, refreshes the verify view,
 * runs the retailer check and closes the dialogs. Otherwise it shows an incorrect-OTP toast and
 * clears the verified flag.
 */
package com.gz.vitalwires;

import android.text.TextUtils;
import android.view.View;

import com.gz.vitalwires.utils.Utils;
import com.gz.vitalwires.widgets.OtpView;

import unnamed.PreferenceKeys;

class TopFragmentOtpVerifyListener implements View.OnClickListener {
  private final Top_Fragment fragment;
  private final OtpView view;

  TopFragmentOtpVerifyListener(Top_Fragment fragment, OtpView view) {
    this.fragment = fragment;
    this.view = view;
  }

  @Override
  public void onClick(View v) {

    String otpValue = fragment.prefsManager.getString(PreferenceKeys.otpValueKey, "");
    if(fragment.prefsManager.getBoolean(PreferenceKeys.otpFromServerKey, false)){
      Utils.getInstance().logAnalyticsRole(fragment.getActivity(),"CustomerVerificationOnline");
    }else{
      Utils.getInstance().logAnalyticsRole(fragment.getActivity(),"CustomerVerificationOffline");
    }
    String text = view.getText().toString().trim();

    // The typed text is trimmed and compared case-insensitively, and an empty entry is rejected
    // before any comparison.
    if (!TextUtils.isEmpty(text) && view.getText().toString().trim().equalsIgnoreCase(otpValue)) {
      fragment.otpVerified = true;

      if (fragment.resendTimer != null) {
        fragment.resendTimer.cancel();
      }
      fragment.saveDisabled = false;
      // These two calls run after otpVerified and saveDisabled are set, so they see the verified
      // state.
      Top_Fragment.updateVerifyView(fragment);
      Top_Fragment.checkRetailer(fragment);

      if (fragment.addMobileDialog != null) {
        fragment.addMobileDialog.dismiss();
      }
      fragment.otpDialog.dismiss();

    } else {
      fragment.showToast(fragment.getString(R.string.incorrect_otp));
      fragment.otpVerified = false;
    }
  }
}
