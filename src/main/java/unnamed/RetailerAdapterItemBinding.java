/*
 * View binding for retailer_adapter_item. bind finds the image and the four text children of a row
 * and wraps them with the LinearLayout root, and both inflate overloads end in bind. The first
 * missing child stops the lookups and throws a NullPointerException carrying that child's resource
 * name, so a renamed or removed id fails when the row is bound.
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
 * Binding for the retailer_adapter_item layout (rows of UnapprovedUnassignedCustomerAdapter).
 */
public final class RetailerAdapterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView tvRetailerName;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvWorkflow;

  /**
   * Private, so each instance comes from bind after all five children were found.
   */
  private RetailerAdapterItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView, @NonNull TextView tvRetailerName, @NonNull TextView tvType, @NonNull TextView tvAddress, @NonNull TextView tvWorkflow) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.tvRetailerName = tvRetailerName;
    this.tvType = tvType;
    this.tvAddress = tvAddress;
    this.tvWorkflow = tvWorkflow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RetailerAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout params that depend on a parent are not applied to the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RetailerAdapterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached, then added once below only when attachToParent is true; parent must be
    // non-null in that case.
    View root = inflater.inflate(R.layout.retailer_adapter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RetailerAdapterItemBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so the throw below can report the one that failed.
    int id;
    // Any failed lookup breaks out of this block to the throw; reaching the return means every
    // view exists.
    missingId: {
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tv_retailer_name;
      TextView tvRetailerName = ViewBindings.findChildViewById(rootView, id);
      if (tvRetailerName == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_workflow;
      TextView tvWorkflow = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkflow == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new RetailerAdapterItemBinding((LinearLayout) rootView, imageView, tvRetailerName, tvType, tvAddress, tvWorkflow);
    }
    // getResourceName gives the full package:type/name form of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
