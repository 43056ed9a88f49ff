package com.gz.vitalwires;

import android.text.Editable;
import android.text.TextWatcher;

import java.util.Timer;

import unnamed.AppHelpers;

class RetailerPincodeWatcher implements TextWatcher {
    final Retailer_Edit retailerEdit;

    RetailerPincodeWatcher(Retailer_Edit edit) {
        this.retailerEdit = edit;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String pincode = AppHelpers.getTrimmedText(this.retailerEdit.barcodeEditText);
        // Any pending lookup is cancelled first, so only the latest text can trigger a lookup.
        if (this.retailerEdit.purgeTimer != null) {
            this.retailerEdit.purgeTimer.cancel();
            this.retailerEdit.purgeTimer.purge();
            this.retailerEdit.purgeTimer = null;
        }
        if (pincode.isEmpty()) {
            return;
        }
        // With geocode fetch enabled, a pincode equal to the retailer's saved one needs no lookup.
        if (this.retailerEdit.isGeoCodeFetchEnabled &&
                Retailer_Edit.editedRetailer.getPincode() != null &&
                !Retailer_Edit.editedRetailer.getPincode().isEmpty() &&
                Retailer_Edit.editedRetailer.getPincode().equals(pincode)) {
            return;
        }

        // While editable is true, one change is skipped and the flag cleared; the next change
        // schedules a lookup.
        if (this.retailerEdit.editable) {
            this.retailerEdit.editable = false;
        } else {
            // Wait one second after the last edit before looking up the pincode
            this.retailerEdit.purgeTimer = new Timer();
            // For example, typing "560001" quickly triggers a single lookup, one second after the
            // last digit.
            this.retailerEdit.purgeTimer.schedule(new PincodeSearchTask(this, pincode), 1000L);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }
}
