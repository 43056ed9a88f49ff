package com.gz.vitalwires;

import android.app.Activity;

import unnamed.LocationProvider;

/**
 * Location callback for saving distributor feedback.
 */
class DistributorFeedbackCallback extends LocationProvider {
   final SubmitFeedbackActivity_Distributor distributor;

   DistributorFeedbackCallback(SubmitFeedbackActivity_Distributor distributor, Activity activity) {
      super(activity);
      this.distributor = distributor;
   }

   /**
    * A mock location stops the submission: the submitting state is reset, the dialog is closed and
    * nothing is saved.
    */
   @Override
   public void onMockLocation() {
      this.distributor.resetSubmitting();
      this.distributor.progressDialog.dismiss();
   }

   @Override
   public void onResult(String latitude, String longitudeStr, String locationText) {
      // pendingFlag stops a second save if onResult fires again. It is set before saving and never
      // cleared here.
      if (!this.distributor.pendingFlag) {
         this.distributor.pendingFlag = true;
         SubmitFeedbackActivity_Distributor.saveFeedback(this.distributor, latitude, longitudeStr, locationText, this.distributor.progressDialog);
      }
   }
}
