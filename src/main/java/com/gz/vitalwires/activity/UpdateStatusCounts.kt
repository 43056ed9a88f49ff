package com.gz.vitalwires.activity

import android.widget.LinearLayout
import com.gz.vitalwires.AppController
import com.gz.vitalwires.R
import com.gz.vitalwires.dao.RetailerStatus
import com.gz.vitalwires.utils.Utils

/**
 * Each count shows its banner and enables its button only when it is non-null, above zero and the
 * feature is allowed. Otherwise the banner is hidden and the flag cleared.
 */
internal fun updateStatusCounts(newRetailers: RetailerStatus, activity: CustomerListActivity):Unit {

        if (newRetailers.unapproved != null && newRetailers.unapproved!! > 0 && Utils.getInstance()
                .isEnabledForUser(activity)
        ) {
            // While a target is being reviewed the banner's visibility is left as it was, but the
            // text and button flag still update.
            if (!activity.isTargetUploading)
                (activity.binding).rvTargetDeadline.visibility = LinearLayout.VISIBLE
            (activity.binding).tvUnapproved.text = activity.getString(
                R.string.unapproved_count,
                newRetailers.unapproved,
                AppController.getInstance().countLabel(),
            )
            activity.showAllCustomersButton = true
        } else {
            (activity.binding).rvTargetDeadline.visibility = LinearLayout.GONE
            activity.showAllCustomersButton = false
        }
        if (newRetailers.unassigned != null && newRetailers.unassigned!! > 0 && activity.retailerCreateEnabled) {
            if (!activity.isTargetUploading)
                (activity.binding).rvUnapproved.visibility = LinearLayout.VISIBLE
            (activity.binding).tvUnassigned.text = activity.getString(
                R.string.unassigned_count,
                newRetailers.unassigned,
                AppController.getInstance().countLabel(),
            )
            activity.showUnassignedButton = true
        } else {
            (activity.binding).rvUnapproved.visibility = LinearLayout.GONE
            activity.showUnassignedButton = false
        }
}
