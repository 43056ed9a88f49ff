package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.gz.vitalwires.dao.VerifyEmailRequest;

/**
 * Save on the code entry dialog: sends the typed code for the dialog's username and type, with a
 * progress dialog until EmailVerifyObserver gets the reply. An empty code sends nothing.
 */
class EmailOtpSaveListener implements View.OnClickListener {
    final EmailOtpDialogFragment fragment;

    EmailOtpSaveListener(EmailOtpDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        String code = fragment.otpInput.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            return;
        }
        fragment.progressDialog = ProgressBarDialog.showProgress(fragment.getActivity(), "", "");
        EmailOtpDialogFragment.observeEmailLive(fragment);
        VerifyEmailRequest request = new VerifyEmailRequest();
        request.setContact(EmailOtpDialogFragment.username);
        request.setOtp(Integer.parseInt(code));
        request.setType(EmailOtpDialogFragment.type);
        fragment.profileViewModel.verifyEmail(request);
    }
}
