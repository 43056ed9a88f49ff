/*
 * Closing the OTP dialog notifies the fragment and clears the stored OTP value to an empty string.
 * It then dismisses the add-mobile dialog, if there is one, and the OTP dialog.
 */
package com.gz.vitalwires;

import android.view.View;

import unnamed.PreferenceKeys;

class TopFragmentDismissListener implements View.OnClickListener {
  private final Top_Fragment fragment;

  TopFragmentDismissListener(Top_Fragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    Top_Fragment.onOtpDialogClosing(fragment);
    fragment.prefsManager.putString(PreferenceKeys.otpValueKey, "");
    if (fragment.addMobileDialog != null) {
      fragment.addMobileDialog.dismiss();
    }
    fragment.otpDialog.dismiss();
  }
}
