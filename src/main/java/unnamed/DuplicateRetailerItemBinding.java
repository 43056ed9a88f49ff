/*
 * Holds typed references to the six views of a duplicate_retailer_item row under its LinearLayout
 * root: the clickable area, the profile image, the name, address and distance texts, and a
 * heading. bind finds each view by id in that order, stops at the first one that is missing and
 * throws NullPointerException with its resource name, so a returned binding has no null field. The
 * inflate overloads only inflate the layout and pass the root to bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.gz.vitalwires.R;

/**
 * Binding for the duplicate_retailer_item layout.
 */
public final class DuplicateRetailerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View layoutClick;

  @NonNull
  public final ImageView imgProfile;

  @NonNull
  public final TextView itemNameTv;

  @NonNull
  public final TextView addressTv;

  @NonNull
  public final TextView distanceTv;

  @NonNull
  public final TextView similarTxtHeading;

  /**
   * Private, so instances come only from bind, after all six lookups have succeeded.
   */
  private DuplicateRetailerItemBinding(@NonNull LinearLayout rootView, @NonNull View layoutClick, @NonNull ImageView imgProfile, @NonNull TextView itemNameTv, @NonNull TextView addressTv, @NonNull TextView distanceTv, @NonNull TextView similarTxtHeading) {
    this.rootView = rootView;
    this.layoutClick = layoutClick;
    this.imgProfile = imgProfile;
    this.itemNameTv = itemNameTv;
    this.addressTv = addressTv;
    this.distanceTv = distanceTv;
    this.similarTxtHeading = similarTxtHeading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The same view that was passed to bind, not a wrapper around it.
    return rootView;
  }

  @NonNull
  public static DuplicateRetailerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the inflated root gets no layout params from a parent and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DuplicateRetailerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached, then added once below only if asked. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.duplicate_retailer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DuplicateRetailerItemBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the exception can name the one that failed.
    int id;
    // Every break jumps past the return to the throw with id holding the lookup that failed; a
    // missing distance_tv is reported even though the four views before it were found.
    missingId: {
      id = R.id.layout_click;
      View layoutClick = ViewBindings.findChildViewById(rootView, id);
      if (layoutClick == null) {
        break missingId;
      }

      // findChildViewById returns null when no descendant of rootView has the id.
      id = R.id.img_profile;
      ImageView imgProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.item_name_tv;
      TextView itemNameTv = ViewBindings.findChildViewById(rootView, id);
      if (itemNameTv == null) {
        break missingId;
      }

      id = R.id.address_tv;
      TextView addressTv = ViewBindings.findChildViewById(rootView, id);
      if (addressTv == null) {
        break missingId;
      }

      id = R.id.distance_tv;
      TextView distanceTv = ViewBindings.findChildViewById(rootView, id);
      if (distanceTv == null) {
        break missingId;
      }

      id = R.id.similar_txt_heading;
      TextView similarTxtHeading = ViewBindings.findChildViewById(rootView, id);
      if (similarTxtHeading == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout; another root type makes this cast throw
      // ClassCastException.
      return new DuplicateRetailerItemBinding((LinearLayout) rootView, layoutClick, imgProfile, itemNameTv, addressTv, distanceTv, similarTxtHeading);
    }
    // The message names the id as a resource name, for example one ending in similar_txt_heading
    // when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
