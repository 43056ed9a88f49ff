/*
 * View binding for retailer_activity_item. bind looks up the four required children of an inflated
 * row and wraps them with the LinearLayout root, and both inflate overloads end in bind. A missing
 * child stops the lookups at once with a NullPointerException naming that id's resource, so a
 * layout edit that drops or renames one of these ids fails at bind time rather than at first use.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.gz.vitalwires.R;

/**
 * Binding for the retailer_activity_item layout.
 */
public final class RetailerActivityItemBinding implements ViewBinding {
  /**
   * The inflated layout root, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView activityName;

  @NonNull
  public final TextView activityTime;

  @NonNull
  public final TextView totalValue;

  /**
   * Typed only as View, so callers get View methods on the label and nothing more.
   */
  @NonNull
  public final View totalLabel;

  /**
   * Private: instances come only from bind, after every child has been found.
   */
  private RetailerActivityItemBinding(@NonNull LinearLayout rootView, @NonNull TextView activityName, @NonNull TextView activityTime, @NonNull TextView totalValue, @NonNull View totalLabel) {
    this.rootView = rootView;
    this.activityName = activityName;
    this.activityTime = activityTime;
    this.totalValue = totalValue;
    this.totalLabel = totalLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RetailerActivityItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout params that depend on a parent are not applied to the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RetailerActivityItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached, then added once below only if asked. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.retailer_activity_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RetailerActivityItemBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the exception can name the one that failed.
    int id;
    // A failed lookup breaks out of this labeled block to the throw below; reaching the return
    // means all four views were found.
    missingId: {
      id = R.id.activity_name;
      TextView activityName = ViewBindings.findChildViewById(rootView, id);
      if (activityName == null) {
        break missingId;
      }

      id = R.id.activity_time;
      TextView activityTime = ViewBindings.findChildViewById(rootView, id);
      if (activityTime == null) {
        break missingId;
      }

      id = R.id.total_value;
      TextView totalValue = ViewBindings.findChildViewById(rootView, id);
      if (totalValue == null) {
        break missingId;
      }

      id = R.id.total_label;
      View totalLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalLabel == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout; another root type makes this cast throw
      // ClassCastException.
      return new RetailerActivityItemBinding((LinearLayout) rootView, activityName, activityTime, totalValue, totalLabel);
    }
    // getResourceName turns the failed id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
