package unnamed;

import android.view.View;

import android.app.AlertDialog;

/**
 * Closes the request-sent message and, when the request came from a verification dialog, that
 * dialog too.
 */
class GotItClickListener implements View.OnClickListener {
    final RequestCorrectionDialog fragment;
    final AlertDialog alertDialog;

    GotItClickListener(RequestCorrectionDialog fragment, AlertDialog alertDialog) {
        this.fragment = fragment;
        this.alertDialog = alertDialog;
    }

    @Override
    public void onClick(View view) {
        alertDialog.dismiss();
        if (fragment.alertDialog != null) {
            fragment.alertDialog.dismiss();
        }
    }
}
