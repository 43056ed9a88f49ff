package com.gz.vitalwires;

import android.text.TextUtils;

import com.gz.vitalwires.utils.Utils;

/**
 * Sets the address only when the formatted text is non-empty, so earlier text stays otherwise. It
 * then loads the retailer image.
 */
class ContactsRefreshRunnable implements Runnable {
    final ViewContactsUnsyncActivity activity;
    ContactsRefreshRunnable(ViewContactsUnsyncActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        String address = Utils.getInstance().formatAddress(activity.retailer);
        if (!TextUtils.isEmpty(address)) {
            activity.addressView.setText(address);
        }
        ViewContactsUnsyncActivity.loadRetailerImage(activity);
    }
}
