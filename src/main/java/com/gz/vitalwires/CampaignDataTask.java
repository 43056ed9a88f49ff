package com.gz.vitalwires;

import android.util.Log;

import com.gz.vitalwires.utils.Utils;

import unnamed.AppHelpers2;

public final class CampaignDataTask implements Runnable {
    public final CampaignDataCallback owner;
    public final long startTime;

    public final void run () {
        // Each load's action list replaces the campaign tiles of the load before it.
        owner.activity.campaignsMerged = true;
        owner.activity.campaigns.removeIf(action -> action.getPromotedCampingId() != 0);
        owner.activity.campaigns.addAll(owner.activity.actionList);
        owner.activity.listAdapter.notifyDataSetChanged();

        // The grid height is recalculated after the data change; 3 is passed as it stands.
        Utils.getInstance().setGridHeight(owner.activity.binding.campaignGrid, 3);
        // Dividing nanoseconds by 1,000,000 gives milliseconds, so 250,000,000 ns logs "250mS".
        Log.d("getCampaignData", AppHelpers2.newBuilder("TASK took : ").append((System.nanoTime() - startTime) / 1000000L).append("mS\n").toString());
    }

    public CampaignDataTask(CampaignDataCallback owner, long startTime) {
        this.owner = owner;
        this.startTime = startTime;
    }
}
