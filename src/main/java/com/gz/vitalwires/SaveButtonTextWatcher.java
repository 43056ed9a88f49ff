package com.gz.vitalwires;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.core.content.ContextCompat;

class SaveButtonTextWatcher implements TextWatcher {
   final Top_Fragment fragment;

   SaveButtonTextWatcher(Top_Fragment fragment) {
      this.fragment = fragment;
   }

   /**
    * Re-evaluates the Save button after every edit.
    */
   public void afterTextChanged(Editable editable) {
      // For a valid, editable number: hide the verify image and show Save, but enable it only
      // while no OTP countdown runs.
      if (this.fragment.isMobileValid() && this.fragment.mobileEditable) {
         this.fragment.verifyImageLayout.setVisibility(View.GONE);
         this.fragment.saveButton.setText(R.string.save);
         if (!this.fragment.saveDisabled) {
            this.fragment.saveButton.setBackgroundColor(ContextCompat.getColor(this.fragment.getActivity(), R.color.orange_to_blue));
            this.fragment.saveButton.setTextColor(ContextCompat.getColor(this.fragment.getActivity(), android.R.color.white));
            this.fragment.saveButton.setClickable(true);
            this.fragment.saveButton.setEnabled(true);
         }
      } else if (!this.fragment.retailer.getMobile_validated().equalsIgnoreCase("0") || !this.fragment.isMobileValid()) {
         // Greys out and disables Save when the number is invalid or mobile_validated is not "0".
         // getMobile_validated() must be non-null.
         this.fragment.saveButton.setBackgroundColor(ContextCompat.getColor(this.fragment.getActivity(), R.color.bg_gray));
         this.fragment.saveButton.setTextColor(ContextCompat.getColor(this.fragment.getActivity(), android.R.color.white));
         this.fragment.saveButton.setText(R.string.save);
         this.fragment.saveButton.setClickable(false);
         this.fragment.saveButton.setEnabled(false);
      }

   }

   public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
   }

   public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
   }
}
