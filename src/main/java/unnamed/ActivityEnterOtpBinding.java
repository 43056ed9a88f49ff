package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gz.vitalwires.R;
import com.gz.vitalwires.views.CircularImageView;
import com.gz.vitalwires.widgets.CustomFontEditText;
import com.gz.vitalwires.widgets.CustomFontTextView;

/**
 * View binding for R.layout.activity_enter_otp. Every listed child must exist for inflation to
 * succeed, but only the views with fields are kept.
 */
public final class ActivityEnterOtpBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootLayout;

    @NonNull
    public final Button btnSignUp;

    @NonNull
    public final CheckBox cbPolicyLink;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final CustomFontEditText etOTP;

    @NonNull
    public final EditText etPasswordConfirm;

    @NonNull
    public final EditText etPasswordFirst;

    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final ImageView ivInformation;

    @NonNull
    public final ImageView passwordConfirmHide;

    @NonNull
    public final ImageView pdShow;

    @NonNull
    public final CustomFontTextView remainOtp;

    @NonNull
    public final TextView resendOtp;

    @NonNull
    public final CustomFontTextView tvHelp;

    @NonNull
    public final TextView tvMobileOtp;

    @NonNull
    public final TextView tvHi;

    @NonNull
    public final CustomFontTextView tvPolicyLink;

    /**
     * Parameters follow the lookup order in inflate. Views without a field are accepted only to
     * match that order and are then dropped.
     */
    private ActivityEnterOtpBinding(
            @NonNull CoordinatorLayout root,
            @NonNull Button btnSignUp,
            @NonNull CheckBox CBPolicyLink,
            @NonNull ImageView companyInfo,
            @NonNull CoordinatorLayout coordinatorLayout,
            @NonNull CustomFontEditText etOTP,
            @NonNull EditText et_password_confirm,
            @NonNull EditText etPasswordFirst,
            @NonNull AppCompatImageView iconBeatR,
            @NonNull AppCompatImageView ivBack,
            @NonNull ImageView ivInformation,
            @NonNull CircularImageView ivProfile,
            @NonNull RelativeLayout linear,
            @NonNull RelativeLayout loginOuterLayouot,
            @NonNull ImageView passwordConfirmHide,
            @NonNull ImageView pdShow,
            @NonNull RelativeLayout relNewConfirmPd,
            @NonNull CustomFontTextView remainOtp,
            @NonNull TextView resendOtp,
            @NonNull RelativeLayout rlInfo,
            @NonNull RelativeLayout rlPasswordFirst,
            @NonNull RelativeLayout rlUserInfo,
            @NonNull CustomFontTextView tvHelp,
            @NonNull TextView tvHi,
            @NonNull TextView tvMobileOtp,
            @NonNull TextView tvPassword,
            @NonNull CustomFontTextView tvPolicyLink) {
        // rootLayout and coordinatorLayout are the same view object.
        this.rootLayout = root;
        this.btnSignUp = btnSignUp;
        this.cbPolicyLink = CBPolicyLink;
        this.coordinatorLayout = coordinatorLayout;
        this.etOTP = etOTP;
        this.etPasswordConfirm = et_password_confirm;
        this.etPasswordFirst = etPasswordFirst;
        this.ivBack = ivBack;
        this.ivInformation = ivInformation;
        this.passwordConfirmHide = passwordConfirmHide;
        this.pdShow = pdShow;
        this.remainOtp = remainOtp;
        this.resendOtp = resendOtp;
        this.tvHelp = tvHelp;
        this.tvMobileOtp = tvMobileOtp;
        this.tvHi = tvHi;
        this.tvPolicyLink = tvPolicyLink;
    }

    @NonNull
    public CoordinatorLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    public static ActivityEnterOtpBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller decides where the root goes,
        // usually via setContentView(getRoot()).
        View view = inflater.inflate(R.layout.activity_enter_otp, null, false);
        int id;
        // id is assigned before every lookup, so after any break it names the first missing child.
        // That id is what the exception reports.
        missingId: {
            id = R.id.btnSignUp;
            Button btnSignUp = ViewBindings.findChildViewById(view, id);
            if (btnSignUp == null) {
                break missingId;
            }
            id = R.id.cb_policy_link;
            CheckBox checkBox = ViewBindings.findChildViewById(view, id);
            if (checkBox == null) {
                break missingId;
            }
            id = R.id.company_info;
            ImageView companyInfo = ViewBindings.findChildViewById(view, id);
            if (companyInfo == null) {
                break missingId;
            }
            // The layout root itself is used as coordinatorLayout. If the root element is ever
            // changed from CoordinatorLayout, this cast throws ClassCastException.
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) view;
            id = R.id.etOTP;
            CustomFontEditText etOTP = ViewBindings.findChildViewById(view, id);
            if (etOTP == null) {
                break missingId;
            }
            id = R.id.etPasswordConfirm;
            EditText etPasswordConfirm = ViewBindings.findChildViewById(view, id);
            if (etPasswordConfirm == null) {
                break missingId;
            }
            id = R.id.etPasswordFirst;
            EditText etPasswordFirst = ViewBindings.findChildViewById(view, id);
            if (etPasswordFirst == null) {
                break missingId;
            }
            id = R.id.icon_beatR;
            AppCompatImageView iconBeatR = ViewBindings.findChildViewById(view, id);
            if (iconBeatR == null) {
                break missingId;
            }
            id = R.id.iv_back;
            AppCompatImageView ivBack = ViewBindings.findChildViewById(view, id);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.iv_information;
            ImageView ivInformation = ViewBindings.findChildViewById(view, id);
            if (ivInformation == null) {
                break missingId;
            }
            id = R.id.ivProfile;
            CircularImageView ivProfile = ViewBindings.findChildViewById(view, id);
            if (ivProfile == null) {
                break missingId;
            }
            id = R.id.linear;
            RelativeLayout linear = ViewBindings.findChildViewById(view, id);
            if (linear == null) {
                break missingId;
            }
            id = R.id.login_outer_layouot;
            RelativeLayout login_outer_layouot = ViewBindings.findChildViewById(view, id);
            if (login_outer_layouot == null) {
                break missingId;
            }
            id = R.id.password_confirm_hide;
            ImageView password_confirm_hide = ViewBindings.findChildViewById(view, id);
            if (password_confirm_hide == null) {
                break missingId;
            }
            id = R.id.pd_show;
            ImageView pd_show = ViewBindings.findChildViewById(view, id);
            if (pd_show == null) {
                break missingId;
            }
            id = R.id.rel_new_confirm_pd;
            RelativeLayout rel_new_confirm_pd = ViewBindings.findChildViewById(view, id);
            if (rel_new_confirm_pd == null) {
                break missingId;
            }
            id = R.id.remainOtp;
            CustomFontTextView remainOtp = ViewBindings.findChildViewById(view, id);
            if (remainOtp == null) {
                break missingId;
            }
            id = R.id.resend_otp;
            TextView resend_otp = ViewBindings.findChildViewById(view, id);
            if (resend_otp == null) {
                break missingId;
            }
            id = R.id.rl_info;
            RelativeLayout rl_info = ViewBindings.findChildViewById(view, id);
            if (rl_info == null) {
                break missingId;
            }
            id = R.id.rlPasswordFirst;
            RelativeLayout rlPasswordFirst = ViewBindings.findChildViewById(view, id);
            if (rlPasswordFirst == null) {
                break missingId;
            }
            id = R.id.rlUserInfo;
            RelativeLayout rlUserInfo = ViewBindings.findChildViewById(view, id);
            if (rlUserInfo == null) {
                break missingId;
            }
            id = R.id.tvHelp;
            CustomFontTextView tvHelp = ViewBindings.findChildViewById(view, id);
            if (tvHelp == null) {
                break missingId;
            }
            id = R.id.tvHi;
            TextView tvHi = ViewBindings.findChildViewById(view, id);
            if (tvHi == null) {
                break missingId;
            }
            id = R.id.tvMobileOtp;
            TextView tvMobileOtp = ViewBindings.findChildViewById(view, id);
            if (tvMobileOtp == null) {
                break missingId;
            }
            id = R.id.tvPassword;
            TextView tvPassword = ViewBindings.findChildViewById(view, id);
            if (tvPassword == null) {
                break missingId;
            }
            id = R.id.tv_policy_link;
            CustomFontTextView tv_policy_link = ViewBindings.findChildViewById(view, id);
            if (tv_policy_link == null) {
                break missingId;
            }
            // The argument order must match the constructor exactly. Neighbouring views share
            // types, so a swap would still compile.
            return new ActivityEnterOtpBinding((CoordinatorLayout) view, btnSignUp, checkBox, companyInfo, coordinatorLayout, etOTP, etPasswordConfirm, etPasswordFirst, iconBeatR, ivBack, ivInformation, ivProfile, linear, login_outer_layouot, password_confirm_hide, pd_show, rel_new_confirm_pd, remainOtp, resend_otp, rl_info, rlPasswordFirst, rlUserInfo, tvHelp, tvHi, tvMobileOtp, tvPassword, tv_policy_link);
        }
        // Reached only through a break. getResourceName throws Resources.NotFoundException if the
        // id has no resource name.
        String resourceName = view.getResources().getResourceName(id);
        // A missing view always ends in an exception and never in a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns the same object as getRootLayout().
        return rootLayout;
    }

}
