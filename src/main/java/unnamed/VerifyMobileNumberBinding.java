/*
 * Gives typed access to the mobile-number verification layout: the number field, heading and
 * description texts, the icon, and the change-number, validate, resend and cancel buttons. inflate
 * creates the view tree and passes its root to bind. bind finds all nine children by id before the
 * private constructor runs, so a built instance has no null public field. A layout missing any of
 * them raises a NullPointerException naming that id instead.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.gz.vitalwires.R;

/**
 * Binding for the verify_mobile_number layout.
 */
public final class VerifyMobileNumberBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etMobileNumber;

  @NonNull
  public final Button btnChangeNum;

  @NonNull
  public final Button btnValidateOtp;

  @NonNull
  public final TextView tvHeading;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final Button btnResendOtp;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final TextView numDesc;

  @NonNull
  public final ImageView iconMobile;

  /**
   * Private, so instances come only from bind after all nine lookups succeed.
   */
  private VerifyMobileNumberBinding(@NonNull RelativeLayout rootView, @NonNull EditText etMobileNumber, @NonNull Button btnChangeNum, @NonNull Button btnValidateOtp, @NonNull TextView tvHeading, @NonNull TextView tvDescription, @NonNull Button btnResendOtp, @NonNull Button btnCancel, @NonNull TextView numDesc, @NonNull ImageView iconMobile) {
    this.rootView = rootView;
    this.etMobileNumber = etMobileNumber;
    this.btnChangeNum = btnChangeNum;
    this.btnValidateOtp = btnValidateOtp;
    this.tvHeading = tvHeading;
    this.tvDescription = tvDescription;
    this.btnResendOtp = btnResendOtp;
    this.btnCancel = btnCancel;
    this.numDesc = numDesc;
    this.iconMobile = iconMobile;
  }

  /**
   * Returns the RelativeLayout root; every public field is a descendant of it, found by bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as passing no parent and not attaching, so the root's layout attributes are not resolved
   * against any container.
   */
  @NonNull
  public static VerifyMobileNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerifyMobileNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached, then added once below only if asked. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.verify_mobile_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerifyMobileNumberBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the exception can name the one that failed.
    int id;
    missingId: {
      // Lookups run in field order. When several views are absent, the message names the first of
      // them, starting with the number field.
      id = R.id.et_mobile_number;
      EditText etMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (etMobileNumber == null) {
        break missingId;
      }

      id = R.id.btn_change_num;
      Button btnChangeNum = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeNum == null) {
        break missingId;
      }

      id = R.id.btn_validate_otp;
      Button btnValidateOtp = ViewBindings.findChildViewById(rootView, id);
      if (btnValidateOtp == null) {
        break missingId;
      }

      id = R.id.tv_heading;
      TextView tvHeading = ViewBindings.findChildViewById(rootView, id);
      if (tvHeading == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.btn_resend_otp;
      Button btnResendOtp = ViewBindings.findChildViewById(rootView, id);
      if (btnResendOtp == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.num_desc;
      TextView numDesc = ViewBindings.findChildViewById(rootView, id);
      if (numDesc == null) {
        break missingId;
      }

      // The last required view. Reaching the constructor call means all nine lookups returned
      // non-null.
      id = R.id.icon_mobile;
      ImageView iconMobile = ViewBindings.findChildViewById(rootView, id);
      if (iconMobile == null) {
        break missingId;
      }

      // The layout root must be a RelativeLayout; another root type makes this cast throw
      // ClassCastException.
      return new VerifyMobileNumberBinding((RelativeLayout) rootView, etMobileNumber, btnChangeNum, btnValidateOtp, tvHeading, tvDescription, btnResendOtp, btnCancel, numDesc, iconMobile);
    }
    // The failed id is reported through an exception rather than returning a partly filled
    // binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
