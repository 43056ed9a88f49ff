/*
 * Binds the customer_create layout. inflate builds the view tree and hands its root to bind. bind
 * looks up ten required child views by id in a fixed order. It then builds the binding, or throws
 * naming the first id it could not find. Every field is final and set once in the private
 * constructor, so a binding only ever holds views that were found.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.gz.vitalwires.R;

/**
 * Binding for the customer_create layout.
 */
public final class CustomerCreateBinding implements ViewBinding {
  /**
   * The layout's root view, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Spinner subtypeSpinner;

  @NonNull
  public final Spinner routeSpinner;

  @NonNull
  public final TextView subtypeLabel;

  @NonNull
  public final TextView routeLabel;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final LinearLayout llCustomers;

  @NonNull
  public final ImageView addRowButton;

  @NonNull
  public final ImageView removeRowButton;

  @NonNull
  public final TextView removeRowLabel;

  @NonNull
  public final TextView errorText;

  /**
   * Private, so instances come only from bind, after all ten lookups have succeeded.
   */
  private CustomerCreateBinding(@NonNull LinearLayout rootView, @NonNull Spinner subtypeSpinner, @NonNull Spinner routeSpinner, @NonNull TextView subtypeLabel, @NonNull TextView routeLabel, @NonNull Button submitButton, @NonNull LinearLayout llCustomers, @NonNull ImageView addRowButton, @NonNull ImageView removeRowButton, @NonNull TextView removeRowLabel, @NonNull TextView errorText) {
    this.rootView = rootView;
    this.subtypeSpinner = subtypeSpinner;
    this.routeSpinner = routeSpinner;
    this.subtypeLabel = subtypeLabel;
    this.routeLabel = routeLabel;
    this.submitButton = submitButton;
    this.llCustomers = llCustomers;
    this.addRowButton = addRowButton;
    this.removeRowButton = removeRowButton;
    this.removeRowLabel = removeRowLabel;
    this.errorText = errorText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomerCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not applied and the view is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomerCreateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached, then added once below only if asked. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.customer_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end in bind, so a freshly inflated tree is checked the same way as one
    // bound later.
    return bind(root);
  }

  @NonNull
  public static CustomerCreateBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the exception can name the one that failed.
    int id;
    // Labeled block: a failed lookup breaks out to the throw below, with id still holding the id
    // that failed. For example, if route_label is missing, the first three lookups succeed and the
    // message names route_label.
    missingId: {
      id = R.id.subtype_spinner;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // and gives null when the root is not a ViewGroup.
      Spinner subtypeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (subtypeSpinner == null) {
        break missingId;
      }

      id = R.id.route_spinner;
      Spinner routeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (routeSpinner == null) {
        break missingId;
      }

      id = R.id.subtype_label;
      TextView subtypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (subtypeLabel == null) {
        break missingId;
      }

      id = R.id.route_label;
      TextView routeLabel = ViewBindings.findChildViewById(rootView, id);
      if (routeLabel == null) {
        break missingId;
      }

      id = R.id.submit_button;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.ll_customers;
      LinearLayout llCustomers = ViewBindings.findChildViewById(rootView, id);
      if (llCustomers == null) {
        break missingId;
      }

      id = R.id.add_row_button;
      ImageView addRowButton = ViewBindings.findChildViewById(rootView, id);
      if (addRowButton == null) {
        break missingId;
      }

      id = R.id.remove_row_button;
      ImageView removeRowButton = ViewBindings.findChildViewById(rootView, id);
      if (removeRowButton == null) {
        break missingId;
      }

      id = R.id.remove_row_label;
      TextView removeRowLabel = ViewBindings.findChildViewById(rootView, id);
      if (removeRowLabel == null) {
        break missingId;
      }

      // The lookups run in this order, so when several views are missing only the first in this
      // sequence is reported.
      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout; another root type makes this cast throw
      // ClassCastException.
      return new CustomerCreateBinding((LinearLayout) rootView, subtypeSpinner, routeSpinner, subtypeLabel, routeLabel, submitButton, llCustomers, addRowButton, removeRowButton, removeRowLabel, errorText);
    }
    // The numeric id is turned into its full resource name, in the form package:id/entry, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown NullPointerException carries that name, e.g. "Missing required view with ID:
    // ...:id/error_text".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
