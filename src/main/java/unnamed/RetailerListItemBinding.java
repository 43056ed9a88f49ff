/*
 * Wraps one inflated retailer_list_item view tree: a LinearLayout root plus seven required
 * descendants, which are one ImageView, four TextViews and two LinearLayouts. inflate produces the
 * tree and passes it to bind. bind looks up every id once and gives the results to the private
 * constructor, so the public fields are final and never null.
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
 * Binding for the retailer_list_item layout (rows of RetailerListAdapter).
 */
public final class RetailerListItemBinding implements ViewBinding {
  /**
   * The inflated root, distinct from pendingView and statusLayout, which are LinearLayouts found
   * below it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView subtypeView;

  @NonNull
  public final TextView addressView;

  @NonNull
  public final TextView statusView;

  @NonNull
  public final LinearLayout pendingView;

  @NonNull
  public final LinearLayout statusLayout;

  private RetailerListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView, @NonNull TextView nameView, @NonNull TextView subtypeView, @NonNull TextView addressView, @NonNull TextView statusView, @NonNull LinearLayout pendingView, @NonNull LinearLayout statusLayout) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.nameView = nameView;
    this.subtypeView = subtypeView;
    this.addressView = addressView;
    this.statusView = statusView;
    this.pendingView = pendingView;
    this.statusLayout = statusLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Detached inflation with no parent; the root's layout_ attributes stay unresolved until some
   * container adds it.
   */
  @NonNull
  public static RetailerListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RetailerListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.retailer_list_item, parent, false);
    // Adding after inflating keeps root as the item rather than parent, which an attaching inflate
    // would return. parent must not be null here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RetailerListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id on the failed lookup. For example, with image_view and name_view found
    // but subtype_view missing, the throw names subtype_view and the last four ids are never
    // searched.
    missingId: {
      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.name_view;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.subtype_view;
      TextView subtypeView = ViewBindings.findChildViewById(rootView, id);
      if (subtypeView == null) {
        break missingId;
      }

      id = R.id.address_view;
      TextView addressView = ViewBindings.findChildViewById(rootView, id);
      if (addressView == null) {
        break missingId;
      }

      id = R.id.status_view;
      TextView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      // findChildViewById is generic, so the declared type here is enforced by an implicit cast.
      // If pending_view named a view that is not a LinearLayout, this line would throw
      // ClassCastException instead of reaching the missing-view path.
      id = R.id.pending_view;
      LinearLayout pendingView = ViewBindings.findChildViewById(rootView, id);
      if (pendingView == null) {
        break missingId;
      }

      id = R.id.status_layout;
      LinearLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      return new RetailerListItemBinding((LinearLayout) rootView, imageView, nameView, subtypeView, addressView, statusView, pendingView, statusLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
