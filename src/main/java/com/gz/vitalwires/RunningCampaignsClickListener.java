/*
 * Click handler that asks the campaigns activity to load its campaigns again, leaving the
 * adapter's current items in place.
 */
package com.gz.vitalwires;

import android.view.View;

class RunningCampaignsClickListener implements View.OnClickListener {
  private final RunningCampaignsActivity activity;

  RunningCampaignsClickListener(RunningCampaignsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.loadCampaigns();
  }
}
