package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProviders;

import com.gz.vitalwires.R;
import com.gz.vitalwires.viewmodels.ProfileViewModel;

public class EmailOtpDialogFragment extends DialogFragment {
    /**
     * These fields are static, so opening a new dialog overwrites the values that every instance
     * reads.
     */
    static String username;
    static String type;
    static String remainingOtp;
    private TextView emailText;
    private TextView resendOtpText;
    TextView remainingOtpText;
    private TextView enterCodeText;
    private ImageView cancelImage;
    private Button saveButton;
    ProgressBarDialog progressDialog;
    EditText otpInput;
    String fromWhere;
    CoordinatorLayout coordinatorLayout;
    ProfileViewModel profileViewModel;
    int count = 0;

    /**
     * The fragment is the lifecycle owner, so the observer is removed when the fragment is
     * destroyed.
     */
    static void observeEmailLive(EmailOtpDialogFragment emailOtpDialogFragment) {
        emailOtpDialogFragment.profileViewModel.getEmailLive().observe(emailOtpDialogFragment, new EmailVerifyObserver(emailOtpDialogFragment));
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // The dialog already exists at this point, so its window can take the animation style.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.dialog_email_otp, viewGroup, false);
        // The arguments must include username, from_where, remaining_otp and type. A missing
        // from_where makes the equals call below throw.
        username = getArguments().getString("username");
        this.fromWhere = getArguments().getString("from_where");
        this.cancelImage = (ImageView) inflate.findViewById(R.id.iv_cancel);
        this.resendOtpText = (TextView) inflate.findViewById(R.id.resent_otp);
        this.saveButton = (Button) inflate.findViewById(R.id.btn_save);
        this.enterCodeText = (TextView) inflate.findViewById(R.id.tv_entercode_txt);
        this.otpInput = (EditText) inflate.findViewById(R.id.etOTP);
        this.emailText = (TextView) inflate.findViewById(R.id.textview_email);
        this.coordinatorLayout = (CoordinatorLayout) inflate.findViewById(R.id.coordinator);
        this.remainingOtpText = (TextView) inflate.findViewById(R.id.remainOtp);
        remainingOtp = getArguments().getString("remaining_otp");
        // With remaining_otp "3" the label reads "(3 " + attemptLeft text + ")". A missing value
        // shows "null".
        this.remainingOtpText.setText(AppHelpers2.newBuilderFrom("(").append(remainingOtp).append(" ").append(getString(R.string.attemptLeft)).append(")").toString());
        // The ViewModel is scoped to the activity, so the dialog shares state with the activity
        // and with its other fragments.
        ProfileViewModel profileViewModel = ViewModelProviders.of(getActivity()).get(ProfileViewModel.class);
        this.profileViewModel = profileViewModel;
        profileViewModel.getOtpLive().observe(this, new OtpStatusObserver(this));
        type = getArguments().getString("type");
        // When the dialog comes from the dashboard it shows the code label and a
        // generic hint. Otherwise it hides the label and names the type in the hint.
        if (this.fromWhere.equals("from_dashboard")) {
            this.otpInput.setHint(getString(R.string.type_here));
            this.enterCodeText.setVisibility(View.VISIBLE);
        } else {
            this.otpInput.setHint(getString(R.string.enter_code_sent_on_your) + type);
            this.enterCodeText.setVisibility(View.GONE);
        }
        this.emailText.setText(username);
        this.cancelImage.setOnClickListener(new EmailOtpCancelListener(this));
        this.saveButton.setOnClickListener(new EmailOtpSaveListener(this));
        this.resendOtpText.setOnClickListener(new EmailOtpResendListener(this));
        return inflate;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posting waits until the input is attached, so the focus request and the keyboard request
        // are not lost. The value 1 is SHOW_IMPLICIT.
        this.otpInput.post(new Runnable() {
            @Override
            public void run() {
                EmailOtpDialogFragment.this.otpInput.requestFocus();
                ((InputMethodManager) EmailOtpDialogFragment.this.getActivity().getSystemService("input_method")).showSoftInput(EmailOtpDialogFragment.this.otpInput, InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }
}
