package com.gz.vitalwires;

import android.view.View;

class RunningCampaignsClickListener2 implements View.OnClickListener {
   final RunningCampaignsActivity activity;

   RunningCampaignsClickListener2(RunningCampaignsActivity activity) {
      this.activity = activity;
   }

   /**
    * Closes the progress dialog, then reloads the campaign list. progressDialog must be non-null
    * when clicked.
    */
   public void onClick(View view) {
      activity.progressDialog.dismiss();
      activity.reloadCampaigns();
   }
}
