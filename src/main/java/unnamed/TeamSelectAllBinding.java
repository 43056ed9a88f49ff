/*
 * Binds an existing select-all row and exposes its CheckBox as a final field. Only bind is
 * offered, so the view must already be inflated, with a LinearLayout root.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gz.vitalwires.R;

/** Binding for the select-all row included in the team sheet. */
public final class TeamSelectAllBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final CheckBox selectAllCheck;

  private TeamSelectAllBinding(@NonNull LinearLayout rootView, @NonNull CheckBox selectAllCheck) {
    this.rootView = rootView;
    this.selectAllCheck = selectAllCheck;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamSelectAllBinding bind(@NonNull View rootView) {
    int id;
    // If selectAllCheck is absent, the block is left early and the NullPointerException reports
    // that id's resource name. Otherwise the cast at the return needs a LinearLayout root.
    missingId: {
      id = R.id.selectAllCheck;
      CheckBox selectAllCheck = ViewBindings.findChildViewById(rootView, id);
      if (selectAllCheck == null) {
        break missingId;
      }
      return new TeamSelectAllBinding((LinearLayout) rootView, selectAllCheck);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
