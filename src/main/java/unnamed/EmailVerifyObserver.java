package unnamed;

import androidx.lifecycle.Observer;

import com.gz.vitalwires.Profile_Edit;
import com.gz.vitalwires.dao.VerifyEmailResponse;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.utils.Utils;

/**
 * Reply to a code check from the code entry dialog. A VerifyEmailResponse marks the contact verified
 * and closes the dialog; an error arrives as message text or as a string resource id and is shown
 * as a toast.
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
            // the verified flag that log-in stores and the profile (and the home's weekly prompt) reads
            DataStoreManager.Companion.getInstance(fragment.getActivity(), "PreferencesBeatRoute").putString(
                    EmailOtpDialogFragment.type.contains("mobile") ? PreferenceKeys.isMobileVerifiedKey : PreferenceKeys.verifiedEmailStatusKey, "1");
            if (fragment.getActivity() instanceof Profile_Edit) {
                ((Profile_Edit) fragment.getActivity()).updateVerifyVisibility();
            }
            fragment.dismiss();
        } else if (result instanceof String) {
            Utils.getInstance().showShortToast(fragment.getActivity(), (String) result);
        } else if (result instanceof Integer) {
            Utils.getInstance().showShortToast(fragment.getActivity(), fragment.getString((Integer) result));
        }
    }
}
