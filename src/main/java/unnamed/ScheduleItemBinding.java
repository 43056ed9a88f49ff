/*
 * Wraps the schedule_item layout in typed fields. inflate creates the layout and hands its root to
 * bind, which looks up six required child views by id and stores them with the root in final
 * fields. bind stops at the first id it cannot find and throws NullPointerException naming that
 * id's resource, so a layout that drops or renames one of these ids fails here rather than at
 * first use. getRoot returns the LinearLayout root for attaching or setting as content.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.gz.vitalwires.R;

/**
 * Binding for the schedule_item layout.
 */
public final class ScheduleItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvActivityName;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView checkInView;

  /**
   * Typed as a plain View, so any view class carrying this id is accepted.
   */
  @NonNull
  public final View itemLayout;

  private ScheduleItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvActivityName, @NonNull TextView tvDate, @NonNull ImageView statusIcon, @NonNull TextView tvStatus, @NonNull TextView checkInView, @NonNull View itemLayout) {
    this.rootView = rootView;
    this.tvActivityName = tvActivityName;
    this.tvDate = tvDate;
    this.statusIcon = statusIcon;
    this.tvStatus = tvStatus;
    this.checkInView = checkInView;
    this.itemLayout = itemLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params from the XML are not applied and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached, then added once below only if asked. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.schedule_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleItemBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the exception can name the one that failed.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below. Reaching the block's
    // end always returns, so the code after it runs only when a view is missing.
    missingId: {
      id = R.id.tv_activity_name;
      // A null result means no view under rootView carries this id.
      TextView tvActivityName = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityName == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.status_icon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.check_in_view;
      TextView checkInView = ViewBindings.findChildViewById(rootView, id);
      if (checkInView == null) {
        break missingId;
      }

      id = R.id.item_layout;
      View itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout; another root type makes this cast throw
      // ClassCastException.
      return new ScheduleItemBinding((LinearLayout) rootView, tvActivityName, tvDate, statusIcon, tvStatus, checkInView, itemLayout);
    }
    // getResourceName gives the package:type/entry form of the id, for example ending in
    // ":id/tv_date" when tv_date is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
