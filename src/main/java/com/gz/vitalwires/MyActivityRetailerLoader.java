package com.gz.vitalwires;

import android.text.TextUtils;
import android.view.View;

import com.gz.vitalwires.dao.Retailer;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.utils.Utils;

/**
 * Opens the fetched retailer, or reports why the fetch failed.
 */
class MyActivityRetailerLoader implements Runnable { final MyActivity activity;
    final Retailer retailer;
    MyActivityRetailerLoader(MyActivity activity, Retailer retailer)
    {
        this.activity=activity;
        this.retailer=retailer;
    }

        @Override
        public void run() {
            // The progress bar is hidden before branching, so it is cleared on success and on
            // failure.
            activity.progressBar.setVisibility(View.GONE);
            // A retailer without an id is treated the same as no retailer.
            if (retailer != null && !TextUtils.isEmpty(retailer.getId())) {
                MyActivity.openRetailerView(activity, retailer);
            } else {
                // something went wrong
                if (DBManager.isExceptionOnNetworkFetching()) {
                    Utils.getInstance().showShortToast(activity, activity.getString(R.string.toastNoNetwork));
                } else {
                    Utils.getInstance().showShortToast(activity, activity.getString(R.string.toastError));
                }
                if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                }
            }
        }
    }
