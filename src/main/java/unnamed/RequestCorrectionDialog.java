package unnamed;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProviders;

import com.gz.vitalwires.R;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.model.Response.Request.RequestCorrectionReq;
import com.gz.vitalwires.utils.Utils;
import com.gz.vitalwires.viewmodels.ProfileViewModel;

public class RequestCorrectionDialog extends DialogFragment {

    EditText inputField;
    Button sendButton;
    TextView promptText;
    ImageView cancelIcon;
    ImageView backIcon;
    String requestType;


    private ProfileViewModel profileViewModel;

    ProgressBarDialog progressDialog;
    AlertDialog alertDialog = null;
    public static final int NO_VALUE = 0;


    String currentUsername;

    /**
     * type and username go into the arguments and survive recreation, and getString reads them
     * back because the stored objects are Strings. alertDialog is only a field, so it is null on a
     * fragment the system recreates.
     */
    public static RequestCorrectionDialog newInstance(final String type, final String username, final AlertDialog alertDialog) {
        final RequestCorrectionDialog dialog = new RequestCorrectionDialog();
        final Bundle bundle = new Bundle();
        bundle.putSerializable("type", type);
        bundle.putSerializable("username", username);
        dialog.setArguments(bundle);
        dialog.alertDialog = alertDialog;
        return dialog;
    }


    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getDialog() is non-null only when the fragment is shown as a dialog.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.dialog_request_connection, container, false);
        requestType = getArguments().getString("type");
        currentUsername = getArguments().getString("username");

        inputField = view.findViewById(R.id.et_enter_email);
        sendButton = view.findViewById(R.id.btn_send);
        promptText = view.findViewById(R.id.tv_enter_email);
        cancelIcon = view.findViewById(R.id.iv_cancel);
        backIcon = view.findViewById(R.id.iv_back);


        profileViewModel = ViewModelProviders.of(this).get(ProfileViewModel.class);
        profileViewModel.getCorrectionLive().observe(this, new DialogStateObserver(this));


        // Types ending in _fromDashboard show the back icon, and mobile types get numeric input. A
        // type matching none of the four strings gets the email prompt with the back icon hidden.
        // requestType must not be null.
        if (requestType.equals("request_correction_mobile_fromDashboard")) {
            backIcon.setVisibility(View.VISIBLE);
            promptText.setText(getString(R.string.enter_new_mobile));
            inputField.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (requestType.equals("request_correction_email_fromDashboard"))  {
            backIcon.setVisibility(View.VISIBLE);
            promptText.setText(getString(R.string.enter_new_email_address));
        } else {
            backIcon.setVisibility(View.GONE);
            if (requestType.equals("request_correction_mobile")) {
                promptText.setText(getString(R.string.enter_new_mobile));
                inputField.setInputType(InputType.TYPE_CLASS_NUMBER);
            } else {
                promptText.setText(getString(R.string.enter_new_email_address));
            }
        }

        sendButton.setOnClickListener(v -> onSubmit(this));

        cancelIcon.setOnClickListener(v -> dismiss());

        backIcon.setOnClickListener(new RequestCorrectionBackClickListener(this));

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Called from the send button. Input is not trimmed, so spaces count as characters and toward
     * the mobile length.
     */
    static void onSubmit(final RequestCorrectionDialog dialog) {
        final String input = dialog.inputField.getText().toString();
            // Empty text or the word "null" in any case is rejected before any other check.
            if (input.equalsIgnoreCase("null") || input.equalsIgnoreCase("")) {
                Utils.getInstance().showShortToast(dialog.getContext(), dialog.getString(R.string.feild_blank));
                return;
            }


        // Re-entering the current username is refused; currentUsername must be non-null here.
        if (dialog.currentUsername.equals(input)) {
            Utils.getInstance().showShortToast(dialog.getActivity(), dialog.getString(R.string.already_taken, input));
        } else {
            final String requestType = dialog.requestType;
            // Email and mobile both send the new value through setUsername. Without a network
            // connection nothing is sent and no message is shown. A type outside these four sends
            // nothing.
            if (requestType.equals("request_correction_email") || requestType.equals("request_correction_email_fromDashboard")) {
                if (Utils.getInstance().isValidEmail(input)) {
                    if (DBManager.isNetworkConnected(dialog.getContext())) {
                        // The progress dialog opens before the request goes out; the observer
                        // registered in onCreateView watches getCorrectionLive.
                        dialog.progressDialog = ProgressBarDialog.showProgress(dialog.getActivity(), "", "");
                        final RequestCorrectionReq req = new RequestCorrectionReq();
                        req.setUsername(input);
                        dialog.profileViewModel.requestCorrection(req);
                    }
                } else {
                    Utils.getInstance().showShortToast(dialog.getActivity(), dialog.getString(R.string.toast_error_email, input));
                }
            } else if (dialog.requestType.equals("request_correction_mobile") || dialog.requestType.equals("request_correction_mobile_fromDashboard")) {
                // Length must be 8 to 13 inclusive, so 10 digits pass while 7 or 14 are refused.
                if (!input.equalsIgnoreCase("null") && !input.equalsIgnoreCase("") && input.length() >= 8
                        && input.length() <= 13) {
                    if (DBManager.isNetworkConnected(dialog.getContext())) {
                        dialog.progressDialog = ProgressBarDialog.showProgress(dialog.getActivity(), "", "");
                        final RequestCorrectionReq req = new RequestCorrectionReq();

                        req.setUsername(input);
                        dialog.profileViewModel.requestCorrection(req);
                    }
                }  else {
                    Utils.getInstance().showShortToast(dialog.getActivity(), dialog.getString(R.string.toast_error_mobile_length));
                }
            }
        }

    }

}
