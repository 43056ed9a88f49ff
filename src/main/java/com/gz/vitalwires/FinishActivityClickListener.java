package com.gz.vitalwires;

import android.content.DialogInterface;

class FinishActivityClickListener implements DialogInterface.OnClickListener {
   final View_EditContactActivity activity;

   FinishActivityClickListener(View_EditContactActivity activity) {
      this.activity = activity;
   }

   /**
    * Closes the whole contact screen, taking the dialog with it.
    */
   public void onClick(DialogInterface dialogInterface, int i) {
      this.activity.finish();
   }
}
