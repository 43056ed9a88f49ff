/*
 * Observes code-request replies on behalf of a VerifyEmailDialog. It reads the dialog's
 * profileData, fromWhere and its static username and type. Every reply first dismisses profileData
 * when it is set. The reply then takes one of three branches: success with data opens the code
 * entry dialog, an error payload shows its message, and anything else, including a null reply,
 * shows a generic error toast.
 */
package unnamed;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.gz.vitalwires.R;
import com.gz.vitalwires.dao.CheckOtpResponse;
import com.gz.vitalwires.model.Response.MyResponse;
import com.gz.vitalwires.utils.Utils;

/**
 * Reply to the code request of VerifyEmailDialog: on success the code entry dialog opens with the
 * remaining attempts and this dialog closes; otherwise the error message is shown.
 */
class EmailObserver implements Observer<MyResponse<CheckOtpResponse>> {
    final VerifyEmailDialog dialog;

    EmailObserver(VerifyEmailDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onChanged(MyResponse<CheckOtpResponse> response) {
        if (dialog.profileData != null) {
            dialog.profileData.dismiss();
        }
        // Both the success flag and non-null data are required, because remaining_otp is read from
        // the data. A success reply with null data falls through to the toast branches.
        if (response != null && response.isSuccess() && response.getData() != null) {
            EmailOtpDialogFragment otpDialog = new EmailOtpDialogFragment();
            Bundle args = new Bundle();
            args.putString("username", VerifyEmailDialog.username);
            args.putString("type", VerifyEmailDialog.type);
            args.putString("from_where", dialog.fromWhere);
            // The remaining count is passed as text, so 3 becomes "3". The code entry dialog
            // receives it as a string argument.
            args.putString("remaining_otp", String.valueOf(response.getData().getRemaining_otp()));
            otpDialog.setArguments(args);
            // Shown on the parent fragment manager, so the new dialog does not depend on this
            // dialog, which is dismissed on the next line.
            otpDialog.show(dialog.getParentFragmentManager(), "EmailOtpDialogFragment");
            dialog.dismiss();
        } else if (response != null && response.getData_error() != null) {
            Utils.getInstance().showShortToast(dialog.getActivity(), response.getData_error().getMessage());
        } else {
            Utils.getInstance().showShortToast(dialog.getActivity(), dialog.getString(R.string.toastError));
        }
    }
}
