/*
 * Holds the views of the change-distributor layout so callers reach them as fields instead of
 * looking each one up. inflate builds the layout and hands its root to bind. bind finds the seven
 * child views in a fixed order and creates the binding only when every one is present; otherwise
 * it throws NullPointerException naming the first id it could not find. All fields are set once in
 * the private constructor, so every instance comes through bind.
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
 * Binding for the layout_change_distributor layout.
 */
public final class ChangeDistributorBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, typed as LinearLayout because bind casts the
   * root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView changeDistributorButton;

  @NonNull
  public final LinearLayout distributorContainer;

  @NonNull
  public final TextView distributorName;

  @NonNull
  public final TextView outstandingAmount;

  @NonNull
  public final LinearLayout outstandingContainer;

  @NonNull
  public final TextView routeName;

  @NonNull
  public final TextView titleText;

  /**
   * Private, so bind is the only way to get an instance, and bind passes only views it has already
   * checked for null.
   */
  private ChangeDistributorBinding(@NonNull LinearLayout rootView, @NonNull TextView changeDistributorButton, @NonNull LinearLayout distributorContainer, @NonNull TextView distributorName, @NonNull TextView outstandingAmount, @NonNull LinearLayout outstandingContainer, @NonNull TextView routeName, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.changeDistributorButton = changeDistributorButton;
    this.distributorContainer = distributorContainer;
    this.distributorName = distributorName;
    this.outstandingAmount = outstandingAmount;
    this.outstandingContainer = outstandingContainer;
    this.routeName = routeName;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeDistributorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not turned into layout
    // parameters, and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangeDistributorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached, then added once below only if asked. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_change_distributor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A layout that drops one of the ids fails here at inflate time, not later when a field is
    // used.
    return bind(root);
  }

  @NonNull
  public static ChangeDistributorBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the exception can name the one that failed.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below; success returns from
    // inside it, so the throw runs only for a missing view.
    missingId: {
      id = R.id.change_distributor_button;
      TextView changeDistributorButton = ViewBindings.findChildViewById(rootView, id);
      // Lookups run in field order, so when two views are missing, such as distributor_container
      // and title_text, the message names distributor_container.
      if (changeDistributorButton == null) {
        break missingId;
      }

      id = R.id.distributor_container;
      LinearLayout distributorContainer = ViewBindings.findChildViewById(rootView, id);
      if (distributorContainer == null) {
        break missingId;
      }

      id = R.id.distributor_name;
      TextView distributorName = ViewBindings.findChildViewById(rootView, id);
      if (distributorName == null) {
        break missingId;
      }

      id = R.id.outstanding_amount;
      TextView outstandingAmount = ViewBindings.findChildViewById(rootView, id);
      if (outstandingAmount == null) {
        break missingId;
      }

      id = R.id.outstanding_container;
      LinearLayout outstandingContainer = ViewBindings.findChildViewById(rootView, id);
      if (outstandingContainer == null) {
        break missingId;
      }

      id = R.id.route_name;
      TextView routeName = ViewBindings.findChildViewById(rootView, id);
      if (routeName == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout; another root type makes this cast throw
      // ClassCastException.
      return new ChangeDistributorBinding((LinearLayout) rootView, changeDistributorButton, distributorContainer, distributorName, outstandingAmount, outstandingContainer, routeName, titleText);
    }
    // getResourceName gives the full package:type/entry form, ending in id/route_name when
    // route_name is the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
