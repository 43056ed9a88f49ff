/*
 * Holds typed references to the twenty-two child views of the row_inventory layout plus its
 * LinearLayout root. inflate creates the layout and hands the root to bind. bind looks up each
 * child by id in the order the fields are declared and stops at the first one missing, raising
 * NullPointerException with that id's resource name. The private constructor is called only when
 * all lookups succeed, so every public field of a built binding is non-null and belongs to the
 * same inflated row.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.gz.vitalwires.R;

/**
 * Binding for the row_inventory layout.
 */
public final class RowInventoryBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; bind casts the inflated root to LinearLayout
   * before it is stored here.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed LinearLayout, so the view with this id must be a LinearLayout or a subclass of it. For
   * any other type, bind's assignment of the generic lookup result throws ClassCastException.
   */
  @NonNull
  public final LinearLayout detailsContainer;

  @NonNull
  public final LinearLayout movementContainer;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView openingText;

  @NonNull
  public final TextView openingAmountText;

  @NonNull
  public final TextView closingText;

  @NonNull
  public final TextView closingAmountText;

  @NonNull
  public final TextView netText;

  @NonNull
  public final TextView netAmountText;

  @NonNull
  public final TextView salesText;

  @NonNull
  public final TextView salesAmountText;

  @NonNull
  public final TextView adjustedText;

  @NonNull
  public final TextView adjustedAmountText;

  @NonNull
  public final TextView closingMovementText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView uomText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView toggleText;

  /**
   * Must be the androidx RecyclerView class imported here; a view of another class under this id
   * fails the typed assignment in bind.
   */
  @NonNull
  public final RecyclerView movementRecycler;

  /**
   * Typed as plain View, so any view class under this id is accepted.
   */
  @NonNull
  public final View rowLayout;

  @NonNull
  public final View expandButton;

  /**
   * Private and called only from bind once all twenty-two lookups have returned views, which is
   * what keeps every field non-null.
   */
  private RowInventoryBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout detailsContainer, @NonNull LinearLayout movementContainer, @NonNull TextView valueText, @NonNull TextView openingText, @NonNull TextView openingAmountText, @NonNull TextView closingText, @NonNull TextView closingAmountText, @NonNull TextView netText, @NonNull TextView netAmountText, @NonNull TextView salesText, @NonNull TextView salesAmountText, @NonNull TextView adjustedText, @NonNull TextView adjustedAmountText, @NonNull TextView closingMovementText, @NonNull TextView descriptionText, @NonNull TextView priceText, @NonNull TextView uomText, @NonNull ImageView imageView, @NonNull TextView toggleText, @NonNull RecyclerView movementRecycler, @NonNull View rowLayout, @NonNull View expandButton) {
    this.rootView = rootView;
    this.detailsContainer = detailsContainer;
    this.movementContainer = movementContainer;
    this.valueText = valueText;
    this.openingText = openingText;
    this.openingAmountText = openingAmountText;
    this.closingText = closingText;
    this.closingAmountText = closingAmountText;
    this.netText = netText;
    this.netAmountText = netAmountText;
    this.salesText = salesText;
    this.salesAmountText = salesAmountText;
    this.adjustedText = adjustedText;
    this.adjustedAmountText = adjustedAmountText;
    this.closingMovementText = closingMovementText;
    this.descriptionText = descriptionText;
    this.priceText = priceText;
    this.uomText = uomText;
    this.imageView = imageView;
    this.toggleText = toggleText;
    this.movementRecycler = movementRecycler;
    this.rowLayout = rowLayout;
    this.expandButton = expandButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowInventoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment; the caller adds getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowInventoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached, then added once below only if asked. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.row_inventory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the root after addView, so when attachToParent is true a missing view throws
    // while the row is already added to parent.
    return bind(root);
  }

  @NonNull
  public static RowInventoryBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the exception can name the one that failed.
    int id;
    // Every failed lookup breaks out of this labeled block, skipping the return and reaching the
    // exception after it.
    missingId: {
      // Lookups run in field declaration order, so when several ids are missing the error names
      // the earliest one, with details_container checked before any other.
      id = R.id.details_container;
      // findChildViewById is generic, so the declared variable type decides the checked cast; a
      // null result passes through to the test below.
      LinearLayout detailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailsContainer == null) {
        break missingId;
      }

      id = R.id.movement_container;
      LinearLayout movementContainer = ViewBindings.findChildViewById(rootView, id);
      if (movementContainer == null) {
        break missingId;
      }

      id = R.id.value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.opening_text;
      TextView openingText = ViewBindings.findChildViewById(rootView, id);
      if (openingText == null) {
        break missingId;
      }

      id = R.id.opening_amount_text;
      TextView openingAmountText = ViewBindings.findChildViewById(rootView, id);
      if (openingAmountText == null) {
        break missingId;
      }

      id = R.id.closing_text;
      TextView closingText = ViewBindings.findChildViewById(rootView, id);
      if (closingText == null) {
        break missingId;
      }

      id = R.id.closing_amount_text;
      TextView closingAmountText = ViewBindings.findChildViewById(rootView, id);
      if (closingAmountText == null) {
        break missingId;
      }

      id = R.id.net_text;
      TextView netText = ViewBindings.findChildViewById(rootView, id);
      if (netText == null) {
        break missingId;
      }

      id = R.id.net_amount_text;
      TextView netAmountText = ViewBindings.findChildViewById(rootView, id);
      if (netAmountText == null) {
        break missingId;
      }

      id = R.id.sales_text;
      TextView salesText = ViewBindings.findChildViewById(rootView, id);
      if (salesText == null) {
        break missingId;
      }

      id = R.id.sales_amount_text;
      TextView salesAmountText = ViewBindings.findChildViewById(rootView, id);
      if (salesAmountText == null) {
        break missingId;
      }

      id = R.id.adjusted_text;
      TextView adjustedText = ViewBindings.findChildViewById(rootView, id);
      if (adjustedText == null) {
        break missingId;
      }

      id = R.id.adjusted_amount_text;
      TextView adjustedAmountText = ViewBindings.findChildViewById(rootView, id);
      if (adjustedAmountText == null) {
        break missingId;
      }

      id = R.id.closing_movement_text;
      TextView closingMovementText = ViewBindings.findChildViewById(rootView, id);
      if (closingMovementText == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.uom_text;
      TextView uomText = ViewBindings.findChildViewById(rootView, id);
      if (uomText == null) {
        break missingId;
      }

      id = R.id.image_view;
      // A plain View under image_view makes this assignment throw ClassCastException rather than
      // reaching the null check.
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.toggle_text;
      TextView toggleText = ViewBindings.findChildViewById(rootView, id);
      if (toggleText == null) {
        break missingId;
      }

      id = R.id.movement_recycler;
      // This RecyclerView is found like any other child; the binding sets no adapter or layout
      // manager on it.
      RecyclerView movementRecycler = ViewBindings.findChildViewById(rootView, id);
      if (movementRecycler == null) {
        break missingId;
      }

      id = R.id.row_layout;
      View rowLayout = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout == null) {
        break missingId;
      }

      id = R.id.expand_button;
      // Last lookup; reaching the next statement means all twenty-two views exist.
      View expandButton = ViewBindings.findChildViewById(rootView, id);
      if (expandButton == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout; another root type makes this cast throw
      // ClassCastException.
      return new RowInventoryBinding((LinearLayout) rootView, detailsContainer, movementContainer, valueText, openingText, openingAmountText, closingText, closingAmountText, netText, netAmountText, salesText, salesAmountText, adjustedText, adjustedAmountText, closingMovementText, descriptionText, priceText, uomText, imageView, toggleText, movementRecycler, rowLayout, expandButton);
    }
    // id still holds the value assigned just before the failing lookup, so the message names
    // exactly that view. For example, it gives the resource name of movement_recycler when only
    // that one is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown before any binding exists, so no partly filled binding ever reaches a caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
