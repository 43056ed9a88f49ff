/*
 * Holds typed references to the root RelativeLayout and four child views of the username layout.
 * Either inflate overload builds the tree and calls bind. bind checks the email field, version
 * text, support text and next button in that order. It throws, naming the id, at the first one
 * that is missing, so a returned binding holds no null view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.gz.vitalwires.R;

/**
 * Binding for the enter_username layout.
 */
public final class EnterUsernameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvCallSupport;

  @NonNull
  public final Button btnNext;

  /**
   * Private, so instances come only from bind, after all four lookups have succeeded.
   */
  private EnterUsernameBinding(@NonNull RelativeLayout rootView, @NonNull EditText etEmail, @NonNull TextView tvVersion, @NonNull TextView tvCallSupport, @NonNull Button btnNext) {
    this.rootView = rootView;
    this.etEmail = etEmail;
    this.tvVersion = tvVersion;
    this.tvCallSupport = tvCallSupport;
    this.btnNext = btnNext;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnterUsernameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not applied. The
    // three-argument form applies them when given a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnterUsernameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached, then added once below only if asked. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.enter_username, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnterUsernameBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the exception can name the one that failed.
    int id;
    // A missed lookup breaks out of this block to the throw below. Only a full set of views
    // reaches the return inside it.
    missingId: {
      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.tv_call_support;
      TextView tvCallSupport = ViewBindings.findChildViewById(rootView, id);
      if (tvCallSupport == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      // The layout root must be a RelativeLayout; another root type makes this cast throw
      // ClassCastException.
      return new EnterUsernameBinding((RelativeLayout) rootView, etEmail, tvVersion, tvCallSupport, btnNext);
    }
    // The numeric id is converted to its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
