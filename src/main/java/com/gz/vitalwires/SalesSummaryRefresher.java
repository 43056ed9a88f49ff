package com.gz.vitalwires;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.gz.vitalwires.utils.Utils;

/**
 * Fills the retailer header of the sales log summary and wires the retailer name link.
 */
class SalesSummaryRefresher implements Runnable {

    final ViewSalesLogsSummaryActivity activity;

    SalesSummaryRefresher(ViewSalesLogsSummaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Name and subtype are set only for a retailer with a non-empty id.
        if (activity.retailer != null && !TextUtils.isEmpty(activity.retailer.getId())) {
            activity.salesLog.setRetailerName(activity.retailer.getName());
            // The subtype text comes from AppController.paymentModes, keyed by the retailer's
            // subtype.
            activity.subtype.setText(AppController.paymentModes.get(activity.retailer.getRetailer_subtype()));
            activity.updateDistance();
            // The view is only ever made visible here; with empty text it keeps whatever
            // visibility it had.
            if (!activity.subtype.getText().toString().isEmpty()) {
                activity.subtype.setVisibility(View.VISIBLE);
            }
        }
        String address = Utils.getInstance().formatAddress(activity.retailer);
        // A non-empty address overwrites the text; otherwise the previous text stays.
        if (!TextUtils.isEmpty(address)) {
            activity.retailerAddress.setText(address);
        }
        // In app mode "1" the link is greyed, and a click there only disables further clicks.
        if (AppController.getAppMode().equals("1") && activity.salesLog != null && activity.salesLog.getRetailerName() != null) {
            activity.retailerName.setTextColor(activity.getResources().getColor(R.color.light_gray));
        }
        if (activity.salesLog != null && activity.salesLog.getRetailerName() != null) {
            activity.retailerName.setText(activity.salesLog.getRetailerName());
            activity.retailerName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Checked again at click time rather than relying on the check above.
                    if (activity.retailer == null || TextUtils.isEmpty(activity.retailer.getId())) {
                        Utils.getInstance().showShortToast(activity, activity.getString(R.string.customer_information_not_available, new Object[]{AppController.getInstance().getRetailerLabel()}));
                    } else if (AppController.getAppMode().equals("1")) {
                        activity.retailerName.setClickable(false);
                    } else {
                        Intent intent = new Intent(activity, RetailersViewActivity.class);
                        // FLAG_ACTIVITY_REORDER_TO_FRONT: an existing
                        // RetailersViewActivity is brought forward instead of a new one being
                        // stacked.
                        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        intent.putExtra("retailer", activity.retailer);
                        activity.startActivity(intent);
                    }
                }
            });
        }
        // Always runs last, whether or not the header was filled.
        ViewSalesLogsSummaryActivity.loadRetailerImage(activity);
    }
}
