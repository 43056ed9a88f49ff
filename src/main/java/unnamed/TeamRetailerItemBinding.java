/*
 * Wraps one inflated retailer row so its seven child views are reached through final fields
 * instead of repeated lookups. Both inflate methods build the view tree and hand it to bind, which
 * looks up each required id in turn. bind either returns a binding with every field filled or
 * throws, naming the first id it could not find. The constructor is private, so an instance can
 * only come from bind, and no field is ever null.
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
 * Binding for the team_retailer_item layout (rows of TeamRetailerAdapter).
 */
public final class TeamRetailerItemBinding implements ViewBinding {
  /**
   * Kept apart from the public fields. getRoot returns it typed as the layout's LinearLayout root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final TextView retailerNameView;

  @NonNull
  public final TextView visitorView;

  @NonNull
  public final TextView checkinView;

  @NonNull
  public final TextView checkoutView;

  @NonNull
  public final TextView addressView;

  private TeamRetailerItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container, @NonNull ImageView avatarView, @NonNull TextView retailerNameView, @NonNull TextView visitorView, @NonNull TextView checkinView, @NonNull TextView checkoutView, @NonNull TextView addressView) {
    this.rootView = rootView;
    this.container = container;
    this.avatarView = avatarView;
    this.retailerNameView = retailerNameView;
    this.visitorView = visitorView;
    this.checkinView = checkinView;
    this.checkoutView = checkoutView;
    this.addressView = addressView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamRetailerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamRetailerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only informs inflation, which never attaches. Attaching happens once through
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.team_retailer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamRetailerItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so leaving the block by break keeps the id of the view that
    // was missing. Lookups stop at the first miss.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.avatar_view;
      ImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.retailer_name_view;
      TextView retailerNameView = ViewBindings.findChildViewById(rootView, id);
      if (retailerNameView == null) {
        break missingId;
      }

      id = R.id.visitor_view;
      TextView visitorView = ViewBindings.findChildViewById(rootView, id);
      if (visitorView == null) {
        break missingId;
      }

      id = R.id.checkin_view;
      TextView checkinView = ViewBindings.findChildViewById(rootView, id);
      if (checkinView == null) {
        break missingId;
      }

      id = R.id.checkout_view;
      TextView checkoutView = ViewBindings.findChildViewById(rootView, id);
      if (checkoutView == null) {
        break missingId;
      }

      id = R.id.address_view;
      TextView addressView = ViewBindings.findChildViewById(rootView, id);
      if (addressView == null) {
        break missingId;
      }

      // Reached only when all seven views were found. The cast needs the inflated root to be a
      // LinearLayout.
      return new TeamRetailerItemBinding((LinearLayout) rootView, container, avatarView, retailerNameView, visitorView, checkinView, checkoutView, addressView);
    }
    // Turns the numeric id into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
