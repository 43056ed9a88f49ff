/*
 * Holds typed references to the item_dispatch_order layout's three TextViews, its CheckBox and a
 * plain View, all under a LinearLayout root. Both inflate overloads end in bind. bind looks up the
 * five ids in the order date, ship-to, amount, check box, details, and throws on the first one
 * that is absent, naming it. The fields are final and come only from the private constructor, so
 * each binding stays tied to the one tree it checked.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.gz.vitalwires.R;

/**
 * Binding for the item_dispatch_order layout.
 */
public final class ItemDispatchOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView shipToText;

  @NonNull
  public final TextView amountText;

  /**
   * The lookup assigns straight to CheckBox, so a view with this id must be a CheckBox, or its
   * subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final CheckBox checkBox;

  /**
   * Typed only as View, so any view class with the details_view id passes the lookup. Callers get
   * nothing beyond View methods without casting.
   */
  @NonNull
  public final View detailsView;

  /**
   * Private, so instances come only from bind after all five views have been found.
   */
  private ItemDispatchOrderBinding(@NonNull LinearLayout rootView, @NonNull TextView dateText, @NonNull TextView shipToText, @NonNull TextView amountText, @NonNull CheckBox checkBox, @NonNull View detailsView) {
    this.rootView = rootView;
    this.dateText = dateText;
    this.shipToText = shipToText;
    this.amountText = amountText;
    this.checkBox = checkBox;
    this.detailsView = detailsView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent: the root's layout_ attributes are not applied against a container, and
   * the result is never attached.
   */
  @NonNull
  public static ItemDispatchOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDispatchOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached, then added once below only if asked. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_dispatch_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDispatchOrderBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the exception can name the one that failed.
    int id;
    // A failed lookup breaks out of this block with id still holding the id that was being looked
    // up. Views later in the order are then never looked up.
    missingId: {
      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.ship_to_text;
      TextView shipToText = ViewBindings.findChildViewById(rootView, id);
      if (shipToText == null) {
        break missingId;
      }

      id = R.id.amount_text;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.details_view;
      // Null here means only that no view in rootView's subtree has this id; its class is never
      // checked.
      View detailsView = ViewBindings.findChildViewById(rootView, id);
      if (detailsView == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout; another root type makes this cast throw
      // ClassCastException.
      return new ItemDispatchOrderBinding((LinearLayout) rootView, dateText, shipToText, amountText, checkBox, detailsView);
    }
    // Converts the numeric id into its readable resource name so the message says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Surfaces a layout mismatch immediately at bind, so no caller receives a binding with a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
