package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gz.vitalwires.R;
import com.gz.vitalwires.views.CircularImageView;
import com.gz.vitalwires.widgets.CustomFontTextView;

/**
 * Binding for the forgotpassword layout. Four views are kept, but inflate() requires all thirteen
 * listed children to be present.
 */
public final class ForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button forgotPassButton;

  @NonNull
  public final CircularImageView profileImage;

  @NonNull
  public final TextView email;

  @NonNull
  public final TextView greeting;

  private ForgotPasswordBinding(@NonNull RelativeLayout rootView, @NonNull Button forgotPassButton,
      @NonNull ImageView companyInfo, @NonNull AppCompatImageView iconBeatR,
      @NonNull CircularImageView profileImage, @NonNull RelativeLayout rootLayout,
      @NonNull RelativeLayout signInLayout, @NonNull RelativeLayout textLayout,
      @NonNull RelativeLayout textPass1Layout, @NonNull RelativeLayout userInfoLayout,
      @NonNull TextView email, @NonNull TextView greeting,
      @NonNull CustomFontTextView passwordTag, @NonNull TextView textPass,
      @NonNull TextView textPass1) {
    this.rootView = rootView;
    this.forgotPassButton = forgotPassButton;
    this.profileImage = profileImage;
    this.email = email;
    this.greeting = greeting;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the returned view is not attached anywhere. The caller must add
   * getRoot() to a hierarchy.
   */
  @NonNull
  public static ForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout params are not resolved against any container.
    View view = inflater.inflate(R.layout.forgotpassword, null, false);
    int id;
    missingId:
    {
      id = R.id.btnForgotPass;
      Button forgotPassButton = ViewBindings.findChildViewById(view, id);
      if (forgotPassButton == null) {
        break missingId;
      }

      id = R.id.company_info;
      ImageView companyInfo = ViewBindings.findChildViewById(view, id);
      if (companyInfo == null) {
        break missingId;
      }

      id = R.id.icon_beatR;
      AppCompatImageView iconBeatR = ViewBindings.findChildViewById(view, id);
      if (iconBeatR == null) {
        break missingId;
      }

      // The view with this id must be a CircularImageView in this layout. Any other widget class
      // fails with ClassCastException on assignment.
      id = R.id.ivProfile;
      CircularImageView profileImage = ViewBindings.findChildViewById(view, id);
      if (profileImage == null) {
        break missingId;
      }

      // The layout's root element must be a RelativeLayout, or this cast throws.
      RelativeLayout rootLayout = (RelativeLayout) view;

      id = R.id.rlSignIn;
      RelativeLayout signInLayout = ViewBindings.findChildViewById(view, id);
      if (signInLayout == null) {
        break missingId;
      }

      id = R.id.rlText;
      RelativeLayout textLayout = ViewBindings.findChildViewById(view, id);
      if (textLayout == null) {
        break missingId;
      }

      id = R.id.rlTextPass1;
      RelativeLayout textPass1Layout = ViewBindings.findChildViewById(view, id);
      if (textPass1Layout == null) {
        break missingId;
      }

      id = R.id.rlUserInfo;
      RelativeLayout userInfoLayout = ViewBindings.findChildViewById(view, id);
      if (userInfoLayout == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextView email = ViewBindings.findChildViewById(view, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.tvHi;
      TextView greeting = ViewBindings.findChildViewById(view, id);
      if (greeting == null) {
        break missingId;
      }

      id = R.id.tvPasswordTag;
      CustomFontTextView passwordTag = ViewBindings.findChildViewById(view, id);
      if (passwordTag == null) {
        break missingId;
      }

      id = R.id.tvTextPass;
      TextView textPass = ViewBindings.findChildViewById(view, id);
      if (textPass == null) {
        break missingId;
      }

      id = R.id.tvTextPass1;
      TextView textPass1 = ViewBindings.findChildViewById(view, id);
      if (textPass1 == null) {
        break missingId;
      }

      return new ForgotPasswordBinding((RelativeLayout) view, forgotPassButton, companyInfo,
          iconBeatR, profileImage, rootLayout, signInLayout, textLayout, textPass1Layout,
          userInfoLayout, email, greeting, passwordTag, textPass, textPass1);
    }
    // Reached only through a break. The message names the first id that was missing.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the same object as getRoot(), typed as a RelativeLayout.
   */
  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }
}
