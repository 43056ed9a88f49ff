package unnamed;

import android.app.AlertDialog;
import android.view.View;

class RequestCorrectionBackClickListener implements View.OnClickListener {
    final RequestCorrectionDialog dialogFragment;

    RequestCorrectionBackClickListener(RequestCorrectionDialog requestCorrectionDialog) {
        this.dialogFragment = requestCorrectionDialog;
    }

    @Override
    public void onClick(View view) {
        // Closes this fragment's dialog first, then shows the alert dialog if one is set.
        // getDialog must not return null here.
        this.dialogFragment.getDialog().dismiss();
        AlertDialog alertDialog = this.dialogFragment.alertDialog;
        if (alertDialog != null) {
            alertDialog.show();
        }
    }
}
