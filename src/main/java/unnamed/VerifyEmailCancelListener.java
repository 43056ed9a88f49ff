/*
 * Keeps the dialog passed at construction and dismisses it on each click, doing nothing else.
 */
package unnamed;

import android.view.View;

/** Closes VerifyEmailDialog without requesting a code. */
class VerifyEmailCancelListener implements View.OnClickListener {
    final VerifyEmailDialog dialog;

    VerifyEmailCancelListener(VerifyEmailDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
