package com.gz.vitalwires;

import android.app.Dialog;
import android.view.View;

import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.utils.Utils;

class RetailerSyncClickListener implements View.OnClickListener {

    final RetailersViewActivity activity;
    final Dialog dialog;

    RetailerSyncClickListener(RetailersViewActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Sync is refused while retailer edits are unsynced. When offline, the offline dialog
        // opens and this dialog stays. It is dismissed only when the mobile dialog is shown.
        if (!activity.hasPendingChanges) {
            if (!DBManager.isNetworkConnected(activity)) {
                activity.showOfflineDialog(true);
            } else {
                RetailersViewActivity.showMobileDialog(activity);
                dialog.dismiss();
            }
        } else {
            Utils.getInstance().showShortToast(activity, activity.getString(R.string.toast_retailer_updated_not_synced));
        }
    }
}
