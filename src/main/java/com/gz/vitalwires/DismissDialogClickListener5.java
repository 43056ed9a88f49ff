package com.gz.vitalwires;

import android.content.DialogInterface;

class DismissDialogClickListener5 implements DialogInterface.OnClickListener {
   DismissDialogClickListener5(View_EditContactActivity activity) {
   }

   /**
    * Closes only the dialog; unlike FinishActivityClickListener, the activity stays open.
    */
   public void onClick(DialogInterface dialogInterface, int i) {
      dialogInterface.dismiss();
   }
}
