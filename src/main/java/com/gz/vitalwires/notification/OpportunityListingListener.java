package com.gz.vitalwires.notification;

import android.content.Intent;
import android.view.View;

import com.gz.vitalwires.Opportunity.OpportunityResponseListing;

/**
 * Opens the opportunity response list, passing the notification's campaign name, campaign id,
 * notification id and to_date.
 */
class OpportunityListingListener implements  View.OnClickListener {
    final NotificationDetailActivity activity;

    OpportunityListingListener(NotificationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, OpportunityResponseListing.class);
        intent.putExtra("campaign_name", activity.notification.getCampaign_name());
        intent.putExtra("campaign_id", activity.notification.getCampaign_id());
        intent.putExtra("id", activity.notification.getId());
        intent.putExtra("to_date", activity.notification.getTo_date());
        activity.startActivity(intent);

    }
}
