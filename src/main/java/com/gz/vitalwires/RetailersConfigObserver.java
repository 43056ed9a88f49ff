package com.gz.vitalwires;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.gz.vitalwires.utils.Utils;

import java.util.ArrayList;

/**
 * Observes configuration results for the retailer screen. The notification must be a Bundle with
 * an int "messagecode" and a serializable "configurationList".
 */
class RetailersConfigObserver implements Observer {
    final RetailersViewActivity activity;

    RetailersConfigObserver(RetailersViewActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onChanged(Object notification) {
        Bundle b = (Bundle) notification;
        // Updates are dropped while no retailer is selected, and the progress dialog is then left
        // as it is.
        if (RetailersViewActivity.currentRetailer != null) {
            // Reset first, so a message code other than 1, 2 or 3 leaves an empty list rather than
            // the previous one.
            activity.configurations = new ArrayList<>();
            activity.hideProgressDialog();

            int messagecode = b.getInt("messagecode");
            // Only code 1 recomputes hasValidLocation and refreshes the status view. Codes 2 and 3
            // show the visit note section when the list is empty.
            if (messagecode == 1) {
                activity.configurations = (ArrayList) b.getSerializable("configurationList");
                activity.hasValidLocation = Utils.getInstance().isRetailerAuthenticationRequired(activity, activity.configurations, RetailersViewActivity.currentRetailer.getRetailer_subtype());
                RetailersViewActivity.applyFeatureConfigs(activity, activity.configurations);
                RetailersViewActivity.updateStatusView(activity);
            } else if (messagecode == 2) {
                activity.configurations = (ArrayList) b.getSerializable("configurationList");
                if (activity.configurations.size() != 0) {
                    RetailersViewActivity.applyFeatureConfigs(activity, activity.configurations);
                } else RetailersViewActivity.showVisitNoteSection(activity);
            } else if (messagecode == 3) {
                activity.configurations = (ArrayList) b.getSerializable("configurationList");
                if (activity.configurations.size() != 0) {
                    RetailersViewActivity.applyFeatureConfigs(activity, activity.configurations);
                } else RetailersViewActivity.showVisitNoteSection(activity);
            }
        }
    }
}
