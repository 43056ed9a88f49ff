/*
 * Observes the result of a code resend started from the email code dialog. It first closes the
 * fragment's progress dialog. It then either stores and shows the remaining attempt count, or
 * shows a toast with the server's error message or a generic error.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.gz.vitalwires.R;
import com.gz.vitalwires.dao.CheckOtpResponse;
import com.gz.vitalwires.model.Response.MyResponse;
import com.gz.vitalwires.utils.Utils;

/**
 * Reply to a resend from the code entry dialog: on success the remaining attempts label is
 * updated; otherwise the error message is shown.
 */
class OtpStatusObserver implements Observer<MyResponse<CheckOtpResponse>> {
    final EmailOtpDialogFragment fragment;

    OtpStatusObserver(EmailOtpDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(MyResponse<CheckOtpResponse> response) {
        // Dismissed before any branch, so the spinner closes on success, on a server error and on
        // a null response alike.
        if (fragment.progressDialog != null) {
            fragment.progressDialog.dismiss();
        }
        if (response != null && response.isSuccess() && response.getData() != null) {
            // Kept in a static field, so the count outlives this dialog instance; a value of 2
            // gives the label "(2 " followed by the attemptLeft string and ")".
            EmailOtpDialogFragment.remainingOtp = String.valueOf(response.getData().getRemaining_otp());
            fragment.remainingOtpText.setText(AppHelpers2.newBuilderFrom("(").append(EmailOtpDialogFragment.remainingOtp).append(" ")
                    .append(fragment.getString(R.string.attemptLeft)).append(")").toString());
        } else if (response != null && response.getData_error() != null) {
            Utils.getInstance().showShortToast(fragment.getActivity(), response.getData_error().getMessage());
        } else {
            // Reached for a null response, or a failed one that carries no data_error.
            Utils.getInstance().showShortToast(fragment.getActivity(), fragment.getString(R.string.toastError));
        }
    }
}
