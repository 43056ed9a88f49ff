/*
 * Wraps one inflated retailer_route_row view tree: a LinearLayout root plus six required
 * descendants, which are an inner LinearLayout, a CheckBox and four TextViews. inflate creates the
 * tree, and bind resolves each id once in field order. The private constructor stores the results
 * in final public fields.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.gz.vitalwires.R;

/**
 * Binding for the retailer_route_row layout (route rows of RetailerRouteAdapter).
 */
public final class RetailerRouteRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A separate LinearLayout found below the root. The lookup searches only descendants, so
   * item_root cannot be the root view itself.
   */
  @NonNull
  public final LinearLayout itemRoot;

  @NonNull
  public final CheckBox cbChild;

  @NonNull
  public final TextView tvRouteName;

  @NonNull
  public final TextView tvDistributorName;

  @NonNull
  public final TextView tvLastOrder;

  @NonNull
  public final TextView tvAmount;

  private RetailerRouteRowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemRoot, @NonNull CheckBox cbChild, @NonNull TextView tvRouteName, @NonNull TextView tvDistributorName, @NonNull TextView tvLastOrder, @NonNull TextView tvAmount) {
    this.rootView = rootView;
    this.itemRoot = itemRoot;
    this.cbChild = cbChild;
    this.tvRouteName = tvRouteName;
    this.tvDistributorName = tvDistributorName;
    this.tvLastOrder = tvLastOrder;
    this.tvAmount = tvAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so nothing resolves the root's layout_ attributes against a
   * container.
   */
  @NonNull
  public static RetailerRouteRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RetailerRouteRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.retailer_route_row, parent, false);
    // Attaching afterwards keeps root as the row, since attaching during inflate would return
    // parent. parent must be non-null on this path.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RetailerRouteRowBinding bind(@NonNull View rootView) {
    int id;
    // Stops at the first absent id. For example, if item_root and cb_child are found but
    // tv_route_name is not, id stays at R.id.tv_route_name and the last three lookups never run.
    missingId: {
      id = R.id.item_root;
      LinearLayout itemRoot = ViewBindings.findChildViewById(rootView, id);
      if (itemRoot == null) {
        break missingId;
      }

      id = R.id.cb_child;
      CheckBox cbChild = ViewBindings.findChildViewById(rootView, id);
      if (cbChild == null) {
        break missingId;
      }

      id = R.id.tv_route_name;
      TextView tvRouteName = ViewBindings.findChildViewById(rootView, id);
      if (tvRouteName == null) {
        break missingId;
      }

      id = R.id.tv_distributor_name;
      TextView tvDistributorName = ViewBindings.findChildViewById(rootView, id);
      if (tvDistributorName == null) {
        break missingId;
      }

      id = R.id.tv_last_order;
      TextView tvLastOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvLastOrder == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      // The cast comes last, so a root that is not a LinearLayout fails only after all six ids are
      // found.
      return new RetailerRouteRowBinding((LinearLayout) rootView, itemRoot, cbChild, tvRouteName, tvDistributorName, tvLastOrder, tvAmount);
    }
    // For that case the message ends in :id/tv_route_name, taken from the resource name of the
    // failed id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
