package com.gz.vitalwires;

import android.view.View;
import android.widget.AdapterView;

class DistributorSpinnerListener implements AdapterView.OnItemSelectedListener {
   DistributorSpinnerListener(SubmitFeedbackActivity_Distributor distributor) {
   }

   public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
      // The position goes into a static field shared by all instances; an empty selection leaves
      // it unchanged.
      SubmitFeedbackActivity_Distributor.callStateIndex = i;
   }

   public void onNothingSelected(AdapterView<?> adapterView) {
   }
}
