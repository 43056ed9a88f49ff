package unnamed;

import android.view.View;

/**
 * Close icon of the code entry dialog: dismisses it without verifying.
 */
class EmailOtpCancelListener implements View.OnClickListener {
    final EmailOtpDialogFragment fragment;

    EmailOtpCancelListener(EmailOtpDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.dismiss();
    }
}
