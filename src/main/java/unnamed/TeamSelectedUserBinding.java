/*
 * Binds an existing selected-user row and exposes the two TextViews for name and role. Only bind
 * is provided, so the view arrives already inflated from the caller.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gz.vitalwires.R;

/** Binding for the selected-user row included in the team sheet (name and role). */
public final class TeamSelectedUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final TextView tvName;
  @NonNull
  public final TextView tvRole;

  private TeamSelectedUserBinding(@NonNull LinearLayout rootView, @NonNull TextView tvName,
      @NonNull TextView tvRole) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvRole = tvRole;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamSelectedUserBinding bind(@NonNull View rootView) {
    int id;
    // tvName is checked before tvRole, so when both are missing the exception names tvName. id
    // always holds the view being looked up when the block is left.
    missingId: {
      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }
      id = R.id.tvRole;
      TextView tvRole = ViewBindings.findChildViewById(rootView, id);
      if (tvRole == null) {
        break missingId;
      }
      // Both views were found. The root is cast to LinearLayout here, and a root of another type
      // throws ClassCastException.
      return new TeamSelectedUserBinding((LinearLayout) rootView, tvName, tvRole);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
