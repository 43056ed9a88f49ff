/*
 * Refresh tap: clears the campaigns adapter first and then loads again, so the list is rebuilt
 * from empty.
 */
package com.gz.vitalwires;

import android.view.View;

class RunningCampaignsRefreshListener implements View.OnClickListener {
  private final RunningCampaignsActivity activity;

  RunningCampaignsRefreshListener(RunningCampaignsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.campaignsAdapter.resetItems();
    activity.loadCampaigns();
  }
}
