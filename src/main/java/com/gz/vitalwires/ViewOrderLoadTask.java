package com.gz.vitalwires;

import android.text.TextUtils;

import com.gz.vitalwires.dao.Order;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.utils.Utils;

/**
 * Runs once the order detail load ends: dismisses progress, titles the toolbar and reports
 * failures.
 */
class ViewOrderLoadTask implements Runnable {
    final ViewOrderActivity activity;
    final Order order;

    ViewOrderLoadTask(ViewOrderActivity activity, Order order) {
        this.activity = activity;
        this.order = order;
    }

    @Override
    public void run() {
        activity.hideProgressDialog();
        // An order with returned products is titled as a return, otherwise as a plain order view.
        if (order.getRetproducts().isEmpty()) {
            activity.initToolBar(activity, activity.getString(R.string.view_order), null, 0, 0);
        } else {
            activity.initToolBar(activity, activity.getString(R.string.title_view_return), null, 0, 0);
        }
        // A network fetch error only shows a toast and keeps the screen; a server error message
        // posts its toast and then closes the screen.
        if (DBManager.isExceptionOnNetworkFetching()) {
            Utils.getInstance().showShortToast(activity.thisActivity, activity.getString(R.string.failed_to_fetch_detail));
        } else if (!TextUtils.isEmpty(activity.order.getErrorMessage())) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.showToast(activity.order.getErrorMessage());
                }
            });
            activity.finish();
        }
    }
}
