/*
 * Lets the user change their password. onCreate wires three fields with show/hide toggles, loads
 * the profile through ProfileViewModel, and shows or cancels a loading dialog as the view state
 * changes. The save button calls submitPasswordChange. That method checks the network and
 * validates the fields against each other, the stored password and a strength pattern. It then
 * sends a ChangePassword request through the view model. The progressDialog field is shared by the
 * loading and saving dialogs. Once saving is set, later taps send no further request.
 */
package com.gz.vitalwires;

import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.gz.vitalwires.dao.Profile;
import com.gz.vitalwires.db.DBManager;
import com.gz.vitalwires.model.Response.Request.ChangePassword;
import com.gz.vitalwires.sqlite.DataStoreManager;
import com.gz.vitalwires.utils.Utils;
import com.gz.vitalwires.viewmodels.ProfileViewModel;

import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.PreferenceKeys;

public class Profile_ChangePassword extends PermissionGateActivity {

    Profile profile;
    ProgressDialog progressDialog;
    String pendingText;
    boolean pendingFlag;
    /**
     * Set when a request is sent. While it is true, further taps still validate but send nothing.
     */
    boolean saving = false;
    private ProfileViewModel profileViewModel;
    private EditText currentPasswordField;
    /**
     * Copied from the fields on every submit; these values fill the request.
     */
    private String currentPassword, confirmPassword, newPassword;

    ChangePassword changePasswordRequest;
    /**
     * Holds the stored password that the current-password entry must equal.
     */
    DataStoreManager preferences;
    ImageView showCurrentToggle, showNewToggle;
    ImageView showConfirmToggle;
    private EditText newPasswordField;
    private EditText confirmPasswordField1;

    /**
     * Static so the click listener can call it with the activity. The network check comes first,
     * so nothing is validated while offline.
     */
    static void submitPasswordChange(Profile_ChangePassword password) {
        Objects.requireNonNull(password);
        if (!DBManager.isNetworkConnected(password)) {
            Utils.getInstance().showShortToast(password, password.getResources().getString(R.string.toastNoNetwork));
            return;
        }
        password.currentPassword = password.currentPasswordField.getText().toString();
        password.newPassword = password.newPasswordField.getText().toString();
        // passwordsValid collects the result, and view ends up as the field to focus.
        boolean passwordsValid = true;       View view = null;
        password.confirmPassword = password.confirmPasswordField1.getText().toString();
        // Checks run from the confirm field up to the current field, and each failing check
        // overwrites view, so the topmost failing field gets focus. For example, blank new and
        // confirm fields put focus on the new field.
        if (password.confirmPassword.trim().length() == 0) {
            password.confirmPasswordField1.setError(password.getString(R.string.confirm_password_can_t_be_blank));
            passwordsValid = false;
            view = password.confirmPasswordField1;
        }
        if (password.newPassword.trim().length() == 0) {
            password.newPasswordField.setError(password.getString(R.string.password_can_t_be_blank));
            passwordsValid = false;
            view = password.newPasswordField;
        }
        if (password.currentPassword.trim().length() == 0) {
            password.currentPasswordField.setError(password.getString(R.string.current_password_can_t_be_blank));
            passwordsValid = false;
            view = password.currentPasswordField;
        }
        // The entry must equal the stored password exactly, with no trimming. When it fails, this
        // message replaces the blank-field message on the same field.
        if (!password.preferences.getString(PreferenceKeys.passwordKey, "").equals(password.currentPassword)) {
            password.currentPasswordField.setError(password.getString(R.string.current_password_is_incorrect));
            passwordsValid = false;
            view = password.currentPasswordField;
        }
        // view is non-null here, because every check that clears the flag also sets it.
        if (!passwordsValid) {
            view.requestFocus();
            return;
        }
        password.profile.getPassword();
        // A mismatch only shows a toast; no field error is set and focus does not move.
        if (!password.newPassword.equals(password.confirmPassword)) {
            Utils.getInstance().showShortToast(password.getApplicationContext(), password.getString(R.string.passwords_did_t_match));
        }
        else {
            String newPassword1 = password.newPassword;
            // 8-32 characters with at least one digit, one letter and one special character
            Pattern passwordPattern = Pattern.compile("((?=.*\\d)(?=.*[a-zA-Z])(?=.*[!@#\\$%\\^&\\*]).{8,32})");
            // matches() requires the whole string to fit, which enforces the 8 to 32 length
            // overall. For example, "abc12345" fails because it has no special character, while
            // "abc123!x" passes.
            Matcher passwordMatcher = passwordPattern.matcher(newPassword1);
            if (!passwordMatcher.matches()) {
                // Failing the pattern gives the new-password field the error background and shows
                // the rules in a toast.
                password.newPasswordField.setBackground(password.getResources().getDrawable(R.drawable.error_shape_rectangle));
                Utils.getInstance().showShortToast(password, password.getString(R.string.password_validation_message));
            }
            else {
                // profile takes the new password before the request is sent.
                password.profile.setPassword(password.newPassword);
                if (!password.saving) {
                    password.saving = true;
                    // A non-cancelable dialog, stored in the progressDialog field that the
                    // view-state observer also uses.
                    password.progressDialog = ProgressDialog.show(password, null, password.getString(R.string.saving), true, false);
                    // The observer is added only when none exists, so repeated submits do not
                    // stack ChangePasswordObserver instances on the status LiveData.
                    if (!password.profileViewModel.getStatusLive().hasObservers())
                        password.profileViewModel.getStatusLive().observe(password, new ChangePasswordObserver(password));
                    password.changePasswordRequest = new ChangePassword();
                    password.changePasswordRequest.setNew_password(password.newPassword);
                    password.changePasswordRequest.setOld_password(password.currentPassword);
                    // The repeat value equals the new password here, because a mismatch never
                    // reaches this branch.
                    password.changePasswordRequest.setRepeat_password(password.confirmPassword);
                    password.profileViewModel.changePassword(password.changePasswordRequest);
                }
            }
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Objects.requireNonNull(Utils.getInstance());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Objects.requireNonNull(Utils.getInstance());
        setContentView(R.layout.profile_changepassword);
        initToolBar(this, getString(R.string.change_password), null,0,0);
        // Opens the named preference store that holds the password the current entry is checked
        // against.
        this.preferences = DataStoreManager.Companion.getInstance(this, "PreferencesBeatRoute");
        this.showCurrentToggle = (ImageView) findViewById(R.id.img_show);
        this.showNewToggle = (ImageView) findViewById(R.id.img_visible_pd);
        this.showConfirmToggle = (ImageView) findViewById(R.id.img_pd);
        this.currentPasswordField = (EditText) findViewById(R.id.etCurrentPassword);
        this.newPasswordField = (EditText) findViewById(R.id.etPassword);
        this.confirmPasswordField1 = (EditText) findViewById(R.id.etConfirmPassword);
        EditText editText = this.currentPasswordField;
        Typeface typeface = Typeface.SANS_SERIF;
        // Sans-serif is set on all three fields, since password input types can otherwise render
        // in a monospace face.
        editText.setTypeface(typeface);
        this.newPasswordField.setTypeface(typeface);
        this.confirmPasswordField1.setTypeface(typeface);
        this.profile = new Profile();
        this.profileViewModel = ViewModelProviders.of(this).get(ProfileViewModel.class);
        // State 1 shows a loading dialog. State 2 cancels whichever dialog progressDialog
        // currently holds. Other values are ignored.
        this.profileViewModel.getViewStateLive().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer num) {
                if (num == 1) {
                    Profile_ChangePassword changePassword = Profile_ChangePassword.this;
                    changePassword.progressDialog = ProgressDialog.show(changePassword, null, changePassword.getString(R.string.dialog_message_loading), true, false);
                } else if (num == 2 && Profile_ChangePassword.this.progressDialog != null) {
                    Profile_ChangePassword.this.progressDialog.cancel();
                }
            }
        });
        // profile starts empty and is handed to the view model's profile task after the state
        // observer is registered.
        this.profileViewModel.viewProfiletask(this.profile);

        // A final alias, so the anonymous listeners can reach the fields.
        final Profile_ChangePassword changePassword = this;
        Button button = (Button) findViewById(R.id.btnSave);
        this.showCurrentToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.img_show) {
                    // The field counts as masked when it uses the password transformation
                    // singleton. A tap unmasks it with HideReturnsTransformationMethod and swaps
                    // the icon; the next tap masks it again.
                    if (changePassword.currentPasswordField.getTransformationMethod().equals(PasswordTransformationMethod.getInstance())) {
                        ((ImageView) v).setImageResource(R.drawable.ic_visible_password);
                        changePassword.currentPasswordField.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    } else {
                        ((ImageView) v).setImageResource(R.drawable.ic_visible_off);
                        changePassword.currentPasswordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    // Puts the cursor back at the end of the text after the switch.
                    changePassword.currentPasswordField.setSelection(changePassword.currentPasswordField.getText().length());
                }
            }
        });
        this.showNewToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.img_visible_pd) {
                    // Same toggle logic as the current-password field, applied to the new-password
                    // field.
                    if (changePassword.newPasswordField.getTransformationMethod().equals(PasswordTransformationMethod.getInstance())) {
                        ((ImageView) v).setImageResource(R.drawable.ic_visible_password);
                        changePassword.newPasswordField.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    } else {
                        ((ImageView) v).setImageResource(R.drawable.ic_visible_off);
                        changePassword.newPasswordField.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    changePassword.newPasswordField.setSelection(changePassword.newPasswordField.getText().length());
                }
            }
        });
        this.showConfirmToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.img_pd) {
                    // Same toggle logic again, for the confirm-password field.
                    if (changePassword.confirmPasswordField1.getTransformationMethod().equals(PasswordTransformationMethod.getInstance())) {
                        ((ImageView) v).setImageResource(R.drawable.ic_visible_password);
                        changePassword.confirmPasswordField1.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    } else {
                        ((ImageView) v).setImageResource(R.drawable.ic_visible_off);
                        changePassword.confirmPasswordField1.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    changePassword.confirmPasswordField1.setSelection(changePassword.confirmPasswordField1.getText().length());
                }
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation and sending all happen in the static helper, which is passed this
                // activity.
                Profile_ChangePassword.submitPasswordChange(changePassword);
            }
        });
    }
}
