package unnamed;

import androidx.lifecycle.Observer;

import com.gz.vitalwires.dao.VerifyEmailResponse;
import com.gz.vitalwires.utils.Utils;

/**
 * Reply to a code check from the code entry dialog. A VerifyEmailResponse closes the dialog; an
 * error arrives as message text or as a string resource id and is shown as a toast.
 */
class EmailVerifyObserver implements Observer<Object> {
    final EmailOtpDialogFragment fragment;

    EmailVerifyObserver(EmailOtpDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object result) {
        if (fragment.progressDialog != null) {
            fragment.progressDialog.dismiss();
        }
        if (result instanceof VerifyEmailResponse) {
            fragment.dismiss();
        } else if (result instanceof String) {
            Utils.getInstance().showShortToast(fragment.getActivity(), (String) result);
        } else if (result instanceof Integer) {
            Utils.getInstance().showShortToast(fragment.getActivity(), fragment.getString((Integer) result));
        }
    }
}
