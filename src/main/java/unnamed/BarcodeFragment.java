package unnamed;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.gz.vitalwires.R;

import java.util.HashMap;

/**
 * Question view for a barcode answer. The element's response is kept in step with the text field.
 */
public class BarcodeFragment extends BaseQuestionFragment {
    public EditText scanInput;
    private RelativeLayout inputLayout;
    private TextView answerText;
    private TextView notForInputText;
    private ImageView scanButton;
    private LinearLayout container;

    public BarcodeFragment() {
        new HashMap<>();
    }

    @Override
    public int getLayoutId() {
        return R.layout.barcode_vm;
    }

    @Override
    public void bindViews() {
        // The title label doubles as the carrier of the required-field error.
        TextView durationLabel = (TextView) findView(R.id.tv_duration);
        notForInputText = (TextView) findView(R.id.tvNotForInput);
        container = (LinearLayout) findView(R.id.llContainer);
        durationLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                durationLabel.requestFocus();
            }
        });
        // With no element, only the title, note and container are bound. scanInput and the other
        // views stay unset.
        if (question == null) {
            return;
        }

        // A value of 1 marks the question as required, and the title then gets a trailing
        // asterisk.
        if (question.getIs_required().equals(1))
            setQuestionText(question.getName() + " *", R.id.tv_duration);
        else
            setQuestionText(question.getName(), R.id.tv_duration);



        scanInput = (EditText) findView(R.id.mScanText);
        inputLayout = (RelativeLayout) findView(R.id.rlInput);
        answerText = (TextView) findView(R.id.tv_ans);
        scanButton = (ImageView) findView(R.id.mScan);

        String response = question.getResponse();
        if (!TextUtils.isEmpty(response))
            scanInput.setText(response);
        else
            scanInput.setText("");

        // There are three separate role checks: viewing, editing outside submit mode, and
        // submitting in submit mode.
        boolean isAllowedToSeeQueView = AppHelpers.matchesAppId(question.getView_allow_roles());
        boolean isAllowedToEditQueView = AppHelpers.matchesAppId(question.getAllowed_roles());
        boolean isAllowedToSubmitView = AppHelpers.matchesAppId(question.getSubmit_allow_roles());
        /**
         * View Permission
         * */
        if (!isAllowedToSeeQueView) {
            container.setVisibility(View.GONE);
        } else {
            /**
             * edit mode permission
             * */
            if (!isEditable) {
                notForInputText.setVisibility(View.GONE);
                durationLabel.setTextColor(getResources().getColor(R.color.new_light_grey));
                inputLayout.setVisibility(View.GONE);
                answerText.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(question.getResponse()))
                    answerText.setText(question.getResponse());
                else
                    answerText.setText(getResources().getString(R.string.empty_response));
            } else {
                inputLayout.setVisibility(View.VISIBLE);
                answerText.setVisibility(View.GONE);
                // The enabled look is reset first, so the role branches below only need to
                // disable.
                scanInput.setEnabled(true);
                scanInput.setTextColor(getResources().getColor(R.color.black));
                durationLabel.setTextColor(getResources().getColor(R.color.black));

                // The role list that governs input depends on isSubmitMode.
                if (!isSubmitMode) {
                    if (!isAllowedToEditQueView) {
                        scanInput.setEnabled(false);
                        durationLabel.setTextColor(getResources().getColor(R.color.new_light_grey));
                        scanInput.setTextColor(getResources().getColor(R.color.light_gray));
                        scanInput.setHint("");
                        notForInputText.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (!isAllowedToSubmitView) {
                        scanInput.setEnabled(false);
                        durationLabel.setTextColor(getResources().getColor(R.color.new_light_grey));
                        scanInput.setTextColor(getResources().getColor(R.color.light_gray));
                        scanInput.setHint("");
                        notForInputText.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        /**
         * Validations code here
         */
        if (TextUtils.isEmpty(question.getResponse()) && question.getIs_required().equals(1) && showErrors) {
            durationLabel.setError(getString(R.string.mandatoryfield));
            durationLabel.requestFocus();
            durationLabel.setFocusable(true);
        } else {
            durationLabel.setError(null);
        }

        /**
         * Edit text on Change
         */
        scanInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null) {
                    String text = AppHelpers.getTrimmedText(scanInput);
                    question.setResponse(text);
                    // Making the label unfocusable stops the error focus from returning once the
                    // user types.
                    durationLabel.setFocusable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = AppHelpers.getTrimmedText(scanInput);
                question.setResponse(text);
                if (text.length() > 0)
                    durationLabel.setFocusable(false);
            }
        });

        // The enabled state is checked once at bind time. If input is enabled later, no click
        // handler is attached.
        if (scanInput.isEnabled()) {
            scanButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isEditable) {
                        if (hasCameraPermission()) {
                            IntentIntegrator.forSupportFragment(BarcodeFragment.this).initiateScan();
                        } else {
                            // Request code 18 must match the case in onRequestPermissionsResult.
                            requestPermissions(new String[]{android.Manifest.permission.CAMERA}, 18);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        // A null result means the request was not the scanner's. Null contents means no barcode
        // was read.
        if (scanResult != null && scanResult.getContents() != null) {
        //We got a barcode
            scanInput.setText(scanResult.getContents());
            question.setResponse(scanResult.getContents());
        }

    }

    private String permission;

    private boolean hasCameraPermission() {
        // onRequestPermissionsResult reads this field. It is set because a request is only made
        // after this check fails.
        permission = android.Manifest.permission.CAMERA;
        return getContext().checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 18 -> {
                // An empty result array counts as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    IntentIntegrator.forSupportFragment(this).initiateScan();
                } else {
                    Context activity = getActivity();
                    permission = android.Manifest.permission.CAMERA;
                    // 0: denied without rationale, 1: rationale should be shown, 2: granted
                    int y = 0;
                    if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                        if (shouldShowRequestPermissionRationale(permission))
                            y = 1;
                    } else {
                        y = 2;
                    }

                    // The dialog shows only when the permission is denied and no rationale is
                    // expected. The rationale case does nothing.
                    if (y == 0) {
                        PermissionHelper.getInstance().handlePermissionDenied(getActivity(), 116);
                    }
                }
            }
        }
    }
}
