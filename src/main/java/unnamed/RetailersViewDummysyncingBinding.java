/*
 * Wraps the retailers_view_dummysyncing layout. inflate creates the view and may attach it, then
 * bind looks up thirteen required children by id and passes them with the root to the private
 * constructor. bind checks the children in a fixed order and stops at the first one it cannot
 * find, throwing NullPointerException with that id's resource name. A binding therefore either has
 * every field set or is never created.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.gz.vitalwires.R;

/**
 * Binding for the retailers_view_dummysyncing layout.
 */
public final class RetailersViewDummysyncingBinding implements ViewBinding {
  /**
   * The root that bind searched, so every child field below lies under this view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView retailerImage;

  @NonNull
  public final ProgressBar imageProgress;

  @NonNull
  public final TextView statusTitle;

  @NonNull
  public final TextView statusMessage;

  @NonNull
  public final View secondaryAction;

  @NonNull
  public final TextView actionButton;

  @NonNull
  public final View syncIndicator1;

  @NonNull
  public final View syncIndicator2;

  @NonNull
  public final View syncIndicator3;

  @NonNull
  public final View statusBackground;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView distanceText;

  /**
   * Only bind calls this, after every lookup has returned non-null. The argument order must match
   * the order bind passes them in.
   */
  private RetailersViewDummysyncingBinding(@NonNull LinearLayout rootView, @NonNull ImageView retailerImage, @NonNull ProgressBar imageProgress, @NonNull TextView statusTitle, @NonNull TextView statusMessage, @NonNull View secondaryAction, @NonNull TextView actionButton, @NonNull View syncIndicator1, @NonNull View syncIndicator2, @NonNull View syncIndicator3, @NonNull View statusBackground, @NonNull TextView nameText, @NonNull TextView addressText, @NonNull TextView distanceText) {
    this.rootView = rootView;
    this.retailerImage = retailerImage;
    this.imageProgress = imageProgress;
    this.statusTitle = statusTitle;
    this.statusMessage = statusMessage;
    this.secondaryAction = secondaryAction;
    this.actionButton = actionButton;
    this.syncIndicator1 = syncIndicator1;
    this.syncIndicator2 = syncIndicator2;
    this.syncIndicator3 = syncIndicator3;
    this.statusBackground = statusBackground;
    this.nameText = nameText;
    this.addressText = addressText;
    this.distanceText = distanceText;
  }

  /**
   * Narrows ViewBinding's View return to LinearLayout, so callers can use it without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, then binds the result.
   */
  @NonNull
  public static RetailersViewDummysyncingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RetailersViewDummysyncingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached, then added once below only if asked. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.retailers_view_dummysyncing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The inflated root is bound, not parent, so the lookups search the layout's own tree.
    return bind(root);
  }

  @NonNull
  public static RetailersViewDummysyncingBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the exception can name the one that failed.
    int id;
    // Each failed lookup breaks out of this labeled block past its return, leaving id set to the
    // view that was not found. The return inside is reached only when all thirteen lookups
    // succeed.
    missingId: {
      // Lookup order decides which id is reported when several are missing. For example, if both
      // retailer_image and status_title are absent, the message names retailer_image.
      id = R.id.retailer_image;
      // The generic lookup casts to the declared type, so a view of another class under this id
      // throws ClassCastException here instead of the missing-view exception.
      ImageView retailerImage = ViewBindings.findChildViewById(rootView, id);
      if (retailerImage == null) {
        break missingId;
      }

      id = R.id.image_progress;
      ProgressBar imageProgress = ViewBindings.findChildViewById(rootView, id);
      if (imageProgress == null) {
        break missingId;
      }

      id = R.id.status_title;
      TextView statusTitle = ViewBindings.findChildViewById(rootView, id);
      if (statusTitle == null) {
        break missingId;
      }

      id = R.id.status_message;
      TextView statusMessage = ViewBindings.findChildViewById(rootView, id);
      if (statusMessage == null) {
        break missingId;
      }

      id = R.id.secondary_action;
      // secondaryAction, the three sync indicators and statusBackground are looked up as plain
      // Views, so only their presence is checked, not their widget class.
      View secondaryAction = ViewBindings.findChildViewById(rootView, id);
      if (secondaryAction == null) {
        break missingId;
      }

      id = R.id.action_button;
      TextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.sync_indicator1;
      View syncIndicator1 = ViewBindings.findChildViewById(rootView, id);
      if (syncIndicator1 == null) {
        break missingId;
      }

      id = R.id.sync_indicator2;
      View syncIndicator2 = ViewBindings.findChildViewById(rootView, id);
      if (syncIndicator2 == null) {
        break missingId;
      }

      id = R.id.sync_indicator3;
      View syncIndicator3 = ViewBindings.findChildViewById(rootView, id);
      if (syncIndicator3 == null) {
        break missingId;
      }

      id = R.id.status_background;
      View statusBackground = ViewBindings.findChildViewById(rootView, id);
      if (statusBackground == null) {
        break missingId;
      }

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

      id = R.id.distance_text;
      TextView distanceText = ViewBindings.findChildViewById(rootView, id);
      if (distanceText == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout; another root type makes this cast throw
      // ClassCastException.
      return new RetailersViewDummysyncingBinding((LinearLayout) rootView, retailerImage, imageProgress, statusTitle, statusMessage, secondaryAction, actionButton, syncIndicator1, syncIndicator2, syncIndicator3, statusBackground, nameText, addressText, distanceText);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so a missing
    // name_text is reported with id/name_text in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no binding with a null field is ever returned; the caller sees the
    // failure at bind time, along with the id that was missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
