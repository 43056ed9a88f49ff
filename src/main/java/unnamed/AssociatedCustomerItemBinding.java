/*
 * Binds one row of the associated_customer_item layout. inflate creates the row unattached and
 * hands it to bind. bind fetches two text views and two image views by id and keeps them in final
 * fields for the caller to fill. Only the three-argument inflate exists here, so a caller always
 * passes a parent, which may be null, and says whether to attach. A missing id makes bind throw a
 * NullPointerException that names it. A root that is not a RelativeLayout makes the cast in bind
 * throw.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.gz.vitalwires.R;

/**
 * Binding for the associated_customer_item layout (one associated customer row).
 */
public final class AssociatedCustomerItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final ImageView menuItem;

  @NonNull
  public final ImageView crossLabelIcon;

  private AssociatedCustomerItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView nameText, @NonNull TextView addressText, @NonNull ImageView menuItem, @NonNull ImageView crossLabelIcon) {
    this.rootView = rootView;
    this.nameText = nameText;
    this.addressText = addressText;
    this.menuItem = menuItem;
    this.crossLabelIcon = crossLabelIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passing parent while not attaching lets the root take layout params from parent. parent may be
   * null only when attachToParent is false; otherwise addView is called on null.
   */
  @NonNull
  public static AssociatedCustomerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.associated_customer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AssociatedCustomerItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves id holding the id it was looking for and jumps past the return to
    // the throw below. The ids are checked in the order name, address, menu, cross icon, and the
    // first missing one is the one reported.
    missingId: {
      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.address_text;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.menu_item;
      ImageView menuItem = ViewBindings.findChildViewById(rootView, id);
      if (menuItem == null) {
        break missingId;
      }

      id = R.id.cross_label_icon;
      ImageView crossLabelIcon = ViewBindings.findChildViewById(rootView, id);
      if (crossLabelIcon == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a RelativeLayout.
      return new AssociatedCustomerItemBinding((RelativeLayout) rootView, nameText, addressText, menuItem, crossLabelIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
