package unnamed;

import android.view.View;

import com.gz.vitalwires.dao.CheckUserResendOtp;

/**
 * Save on VerifyEmailDialog: after delayMillis a code is requested for the dialog's username and
 * type, with a progress dialog until EmailObserver gets the reply.
 */
class DelayedClickListener implements View.OnClickListener {
    final VerifyEmailDialog dialog;
    final long delayMillis;

    DelayedClickListener(VerifyEmailDialog dialog, long delayMillis) {
        this.dialog = dialog;
        this.delayMillis = delayMillis;
    }

    @Override
    public void onClick(View view) {
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.profileData = ProgressBarDialog.showProgress(dialog.getActivity(), "", "");
                CheckUserResendOtp request = new CheckUserResendOtp();
                request.setUsername(VerifyEmailDialog.username);
                request.setType(VerifyEmailDialog.type);
                dialog.viewModel.resendOtp(request);
            }
        }, delayMillis);
    }
}
