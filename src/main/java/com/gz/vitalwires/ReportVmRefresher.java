package com.gz.vitalwires;

import android.widget.TextView;

import unnamed.ListUtils;

class ReportVmRefresher implements Runnable{
    final ReportVmActivity b;

    ReportVmRefresher(ReportVmActivity reportVmActivity) {
        b = reportVmActivity;
    }

    public void run() {
        // An empty processedCampaigns shows only the no-data view. If processed is non-empty but
        // both sublists are empty, no section and no no-data view appear.
        if (ListUtils.isNotEmpty(b.processedCampaigns)) {
            if (ListUtils.isNotEmpty(b.primaryCampaigns)) {
                b.showVisibility(new int[]{R.id.ll_campaign});
                TextView titleView = b.titleView;
                titleView.setText(b.getString(R.string.text_title_campaigns, Integer.valueOf(b.primaryCampaigns.size())));
                b.descView.setText(b.getString(R.string.text_campaigns, AppController.getInstance().getRetailerLabel()));
            }
            if (ListUtils.isNotEmpty(b.secondaryCampaigns)) {
                b.showVisibility(new int[]{R.id.ll_store});
                TextView storeTitleView = b.storeTitleView;
                storeTitleView.setText(b.getString(R.string.text_title_store_guildelines, Integer.valueOf(b.secondaryCampaigns.size())));
                b.storeDescView.setText(b.getString(R.string.text_store_guidelines, AppController.getInstance().getRetailerLabel()));
            }
            // Listeners are set on both sections even when one stays hidden.
            b.setOnClickListener(R.id.ll_campaign, R.id.ll_store);
            // Returning here keeps the no-data view hidden whenever campaigns exist.
            return;
        }
        b.showVisibility(new int[]{R.id.tv_no_data});
    }
}
