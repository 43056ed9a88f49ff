package unnamed;

import android.app.AlertDialog;
import android.view.View;

/**
 * Any click just dismisses the given dialog.
 */
class DismissClickListener5 implements View.OnClickListener {
   final AlertDialog dialog;

   DismissClickListener5(RequestCorrectionDialog owner, AlertDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void onClick(View view) {
      this.dialog.dismiss();
   }
}
