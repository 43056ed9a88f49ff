/*
 * Runnable that fills the header of a ViewAttendanceSummary from that screen's retailer and
 * attendance fields. It sets the tappable name, the address, the reformatted visit time and the
 * subtype label, then hands image loading and distance display back to the summary. It reads and
 * writes the summary's fields directly, so those views and data objects must already be set before
 * run is called.
 */
package com.gz.vitalwires;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.gz.vitalwires.utils.Utils;

class AttendanceSummaryBinder implements Runnable {
    AttendanceSummaryBinder(ViewAttendanceSummary summary) {
        this.summary = summary;
    }

    @Override
    public void run() {
        // The header is shown only for a non-null, non-empty name, but the address, date and
        // subtype below are filled either way.
        if (summary.retailer.getName() != null && !summary.retailer.getName().equals("")) {
            summary.headerLayout.setVisibility(View.VISIBLE);
            summary.nameText.setText(summary.retailer.getName());
            summary.nameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The retailer is checked again at tap time. Without an id, a toast naming the
                    // configured retailer label is shown instead of navigating.
                    if (summary.retailer != null && !TextUtils.isEmpty(summary.retailer.getId())) {
                        Intent intent = new Intent(summary, RetailersViewActivity.class);
                        // REORDER_TO_FRONT brings an existing RetailersViewActivity forward rather
                        // than stacking another copy.
                        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        intent.putExtra("retailer", summary.retailer);
                        summary.startActivity(intent);
                    } else {
                        Utils.getInstance().showShortToast(summary, summary.getString(R.string.customer_information_not_available, AppController.getInstance().getRetailerLabel()));
                    }
                }
            });
        } else {
            summary.headerLayout.setVisibility(View.GONE);
        }
        String address = Utils.getInstance().formatAddress(summary.retailer);
        // An empty address leaves whatever text the view already had.
        if (!TextUtils.isEmpty(address)) {
            summary.addressText.setText(address);
        }
        if (!TextUtils.isEmpty(summary.attendance.getDate())) {
            // The stored 24-hour timestamp is shown as 12-hour time with AM/PM first, followed by
            // day, short month and year.
            summary.createdDateText.setText(Utils.getInstance().reformatDate(summary.attendance.getDate(), "yyyy-MM-dd HH:mm:ss", "hh:mm a, dd MMM yyyy"));
        }

        // The subtype code is looked up in AppController.paymentModes. The view is only ever made
        // visible here, never hidden.
        summary.subtypeText.setText(AppController.paymentModes.get(summary.retailer.getRetailer_subtype()));
        if (!summary.subtypeText.getText().toString().isEmpty()) {
            summary.subtypeText.setVisibility(View.VISIBLE);
        }

        ViewAttendanceSummary.loadRetailerImage(summary);
        summary.showDistance();
    }

    final ViewAttendanceSummary summary;
}
