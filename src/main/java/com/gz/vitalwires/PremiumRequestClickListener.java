package com.gz.vitalwires;

import android.app.ProgressDialog;
import android.view.View;

import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.utils.Utils;

import retrofit2.Call;

/** OnClickListener that sends request on click. */
class PremiumRequestClickListener implements View.OnClickListener {

    final Premium_dialog premiumDialog;

    PremiumRequestClickListener(Premium_dialog premiumDialog) {
        this.premiumDialog = premiumDialog;
    }

    @Override
    public void onClick(View v) {
        premiumDialog.interestButton.setBackgroundResource(R.drawable.rounded_layout);
        // Indeterminate and not cancelable, so the user cannot dismiss it while the request is
        // sent.
        premiumDialog.progressDialog = ProgressDialog.show(premiumDialog, null, premiumDialog.getString(R.string.sending_request), true, false);
        premiumDialog.progressDialog.show();

        // Without a network the request is never started, and the dialog is dismissed at once.
        if (DBManager.isNetworkConnected(premiumDialog)) {
            // The request runs on its own thread; the returned call goes to cancelObserver.
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {

                    Call call;
                    call = DBManager.requestPremium(premiumDialog);
                    premiumDialog.cancelObserver.setCall(call);
                }
            });
            thread.start();
        } else {
            Utils.getInstance().showShortToast(premiumDialog, premiumDialog.getString(R.string.no_internet_connection_found));
            premiumDialog.progressDialog.dismiss();
        }
    }
}
