package com.gz.vitalwires;

import com.gz.vitalwires.utils.Utils;

class RetailerEditSlowNetworkRunnable implements Runnable {
    final Retailer_Edit retailerEdit;

    RetailerEditSlowNetworkRunnable(Retailer_Edit retailer_Edit) {
        this.retailerEdit = retailer_Edit;
    }

    @Override
    public void run() {
        // The message is kept in errorMessage as well as shown as a toast, and apiService is then
        // dismissed.
        this.retailerEdit.errorMessage = this.retailerEdit.getString(R.string.toast_error_slownetwork_duplicacy);
        Utils.getInstance().showShortToast(this.retailerEdit, this.retailerEdit.errorMessage);
        this.retailerEdit.apiService.dismiss();
    }
}
