package unnamed;

import android.view.View;

import com.gz.vitalwires.dao.CheckUserResendOtp;

/**
 * Resend on the code entry dialog: requests a new code for the dialog's username and type, with a
 * progress dialog until OtpStatusObserver gets the reply. count holds the number of resends.
 */
class EmailOtpResendListener implements View.OnClickListener {
    final EmailOtpDialogFragment fragment;

    EmailOtpResendListener(EmailOtpDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.count++;
        fragment.progressDialog = ProgressBarDialog.showProgress(fragment.getActivity(), "", "");
        CheckUserResendOtp request = new CheckUserResendOtp();
        request.setUsername(EmailOtpDialogFragment.username);
        request.setType(EmailOtpDialogFragment.type);
        fragment.profileViewModel.resendOtp(request);
    }
}
