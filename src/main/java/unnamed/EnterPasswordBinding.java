/*
 * Holds typed references to twelve views of the password layout: the root and eleven children.
 * inflate builds the view tree and hands it to bind. bind looks up each child id in a fixed order.
 * It either returns a binding holding all of them or throws at the first id it cannot find, so a
 * returned binding never holds a null view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.gz.vitalwires.R;

/**
 * Binding for the enter_password layout.
 */
public final class EnterPasswordBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as RelativeLayout rather
   * than View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbPolicyLink;

  @NonNull
  public final TextView tvHi;

  @NonNull
  public final TextView tvPolicyLink;

  @NonNull
  public final ImageView imgBtn;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final RelativeLayout passwordContainer;

  @NonNull
  public final TextView tvForgotPassword;

  /**
   * Private, so bind is the only way to get an instance, and every argument has already passed its
   * null check.
   */
  private EnterPasswordBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox cbPolicyLink, @NonNull TextView tvHi, @NonNull TextView tvPolicyLink, @NonNull ImageView imgBtn, @NonNull ImageView ivBack, @NonNull EditText etPassword, @NonNull Button btnLogin, @NonNull ImageView ivAvatar, @NonNull ScrollView scrollView, @NonNull RelativeLayout passwordContainer, @NonNull TextView tvForgotPassword) {
    this.rootView = rootView;
    this.cbPolicyLink = cbPolicyLink;
    this.tvHi = tvHi;
    this.tvPolicyLink = tvPolicyLink;
    this.imgBtn = imgBtn;
    this.ivBack = ivBack;
    this.etPassword = etPassword;
    this.btnLogin = btnLogin;
    this.ivAvatar = ivAvatar;
    this.scrollView = scrollView;
    this.passwordContainer = passwordContainer;
    this.tvForgotPassword = tvForgotPassword;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root's layout_ attributes from the XML are not turned into
   * LayoutParams. Use the three-argument form when the future parent is known.
   */
  @NonNull
  public static EnterPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnterPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached, then added once below only if asked. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.enter_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths go through bind, so a layout mismatch fails the same way whether the view
    // was inflated here or elsewhere.
    return bind(root);
  }

  @NonNull
  public static EnterPasswordBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the exception can name the one that failed.
    int id;
    // The labeled block is left by break only when a lookup misses. The successful path returns
    // from inside the block, so the code after it runs only for a missing view.
    missingId: {
      // Lookups run in this fixed order. When several views are missing, the first one in this
      // sequence is the one named in the exception.
      id = R.id.cb_policy_link;
      CheckBox cbPolicyLink = ViewBindings.findChildViewById(rootView, id);
      if (cbPolicyLink == null) {
        break missingId;
      }

      id = R.id.tvHi;
      TextView tvHi = ViewBindings.findChildViewById(rootView, id);
      if (tvHi == null) {
        break missingId;
      }

      id = R.id.tv_policy_link;
      TextView tvPolicyLink = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicyLink == null) {
        break missingId;
      }

      id = R.id.img_btn;
      ImageView imgBtn = ViewBindings.findChildViewById(rootView, id);
      if (imgBtn == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.etPassword;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.btn_login;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.password_container;
      RelativeLayout passwordContainer = ViewBindings.findChildViewById(rootView, id);
      if (passwordContainer == null) {
        break missingId;
      }

      id = R.id.tv_forgot_password;
      TextView tvForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPassword == null) {
        break missingId;
      }

      // The layout root must be a RelativeLayout; another root type makes this cast throw
      // ClassCastException.
      return new EnterPasswordBinding((RelativeLayout) rootView, cbPolicyLink, tvHi, tvPolicyLink, imgBtn, ivBack, etPassword, btnLogin, ivAvatar, scrollView, passwordContainer, tvForgotPassword);
    }
    // getResourceName turns the numeric id into its readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown on purpose with the missing id's name, so the failure points at the layout here
    // rather than at a later use of a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
