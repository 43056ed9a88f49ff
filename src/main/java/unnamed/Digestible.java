/*
 * Keeps direct references to eighteen child views of the points layout, plus its RelativeLayout
 * root, so a screen reads them from fields instead of searching the tree each time. Both inflate
 * overloads end in bind, which is the only caller of the private constructor. bind either returns
 * a binding with every field set or throws, so no field is ever null. inflate builds the tree and
 * bind does the lookups, so a view inflated some other way can be handed straight to bind.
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
 * Binding for the points_earned_redeem layout: loyalty points detail screen (PointsEarnedRedeem).
 */
public final class Digestible implements ViewBinding {
  /**
   * Root handed to bind; getRoot returns it, and it is the view a caller attaches or sets as
   * content.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed only as View, like the other layout and button fields, so this binding ties no widget
   * class to that id; callers needing more than View methods must cast.
   */
  @NonNull
  public final View infoLayout;

  @NonNull
  public final View errorLayout;

  @NonNull
  public final View summaryLayout;

  @NonNull
  public final View detailsLayout;

  @NonNull
  public final ImageView retailerImage;

  @NonNull
  public final TextView retailerNameText;

  @NonNull
  public final TextView retailerSubtypeText;

  @NonNull
  public final TextView retailerAddressText;

  @NonNull
  public final ImageView pointsIcon;

  @NonNull
  public final TextView pointsText;

  @NonNull
  public final TextView pointsLabelText;

  @NonNull
  public final TextView pointsByLabelText;

  @NonNull
  public final TextView activityIdText;

  @NonNull
  public final TextView activityTypeText;

  @NonNull
  public final TextView activityTimeText;

  @NonNull
  public final View earnedOnlyLayout;

  @NonNull
  public final TextView remarksText;

  @NonNull
  public final View viewDispatchButton;

  /**
   * Parameters come in the same order as the fields and the lookups in bind; adding a view means
   * adding a field, a parameter, an assignment and a lookup in matching places.
   */
  private Digestible(@NonNull RelativeLayout rootView, @NonNull View infoLayout, @NonNull View errorLayout, @NonNull View summaryLayout, @NonNull View detailsLayout, @NonNull ImageView retailerImage, @NonNull TextView retailerNameText, @NonNull TextView retailerSubtypeText, @NonNull TextView retailerAddressText, @NonNull ImageView pointsIcon, @NonNull TextView pointsText, @NonNull TextView pointsLabelText, @NonNull TextView pointsByLabelText, @NonNull TextView activityIdText, @NonNull TextView activityTypeText, @NonNull TextView activityTimeText, @NonNull View earnedOnlyLayout, @NonNull TextView remarksText, @NonNull View viewDispatchButton) {
    this.rootView = rootView;
    this.infoLayout = infoLayout;
    this.errorLayout = errorLayout;
    this.summaryLayout = summaryLayout;
    this.detailsLayout = detailsLayout;
    this.retailerImage = retailerImage;
    this.retailerNameText = retailerNameText;
    this.retailerSubtypeText = retailerSubtypeText;
    this.retailerAddressText = retailerAddressText;
    this.pointsIcon = pointsIcon;
    this.pointsText = pointsText;
    this.pointsLabelText = pointsLabelText;
    this.pointsByLabelText = pointsByLabelText;
    this.activityIdText = activityIdText;
    this.activityTypeText = activityTypeText;
    this.activityTimeText = activityTimeText;
    this.earnedOnlyLayout = earnedOnlyLayout;
    this.remarksText = remarksText;
    this.viewDispatchButton = viewDispatchButton;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, which the cast in bind guarantees.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater ignores the root's layout_ attributes, and the returned root is
   * in no hierarchy until the caller places it.
   */
  @NonNull
  public static Digestible inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent even when not attaching lets the inflater build the root's layout params for
   * that parent's type.
   */
  @NonNull
  public static Digestible inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached, then added once below only if asked. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.points_earned_redeem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches the children of rootView, not rootView itself, and lookups run in field
   * order, so the first absent id is the one reported.
   */
  @NonNull
  public static Digestible bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the exception can name the one that failed.
    int id;
    // A null lookup breaks out of this labelled block, skipping the return and landing on the
    // throw below with id still holding the failed lookup; for example, with info_layout present
    // and error_layout absent, id is R.id.error_layout when the block exits.
    missingId: {
      id = R.id.info_layout;
      View infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.error_layout;
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.summary_layout;
      View summaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (summaryLayout == null) {
        break missingId;
      }

      id = R.id.details_layout;
      View detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.retailer_image;
      // The lookup is generic, so a view with this id but of another class fails here with
      // ClassCastException instead of reaching the missing-view error.
      ImageView retailerImage = ViewBindings.findChildViewById(rootView, id);
      if (retailerImage == null) {
        break missingId;
      }

      id = R.id.retailer_name_text;
      TextView retailerNameText = ViewBindings.findChildViewById(rootView, id);
      if (retailerNameText == null) {
        break missingId;
      }

      id = R.id.retailer_subtype_text;
      TextView retailerSubtypeText = ViewBindings.findChildViewById(rootView, id);
      if (retailerSubtypeText == null) {
        break missingId;
      }

      id = R.id.retailer_address_text;
      TextView retailerAddressText = ViewBindings.findChildViewById(rootView, id);
      if (retailerAddressText == null) {
        break missingId;
      }

      id = R.id.points_icon;
      ImageView pointsIcon = ViewBindings.findChildViewById(rootView, id);
      if (pointsIcon == null) {
        break missingId;
      }

      id = R.id.points_text;
      TextView pointsText = ViewBindings.findChildViewById(rootView, id);
      if (pointsText == null) {
        break missingId;
      }

      id = R.id.points_label_text;
      TextView pointsLabelText = ViewBindings.findChildViewById(rootView, id);
      if (pointsLabelText == null) {
        break missingId;
      }

      id = R.id.points_by_label_text;
      TextView pointsByLabelText = ViewBindings.findChildViewById(rootView, id);
      if (pointsByLabelText == null) {
        break missingId;
      }

      id = R.id.activity_id_text;
      TextView activityIdText = ViewBindings.findChildViewById(rootView, id);
      if (activityIdText == null) {
        break missingId;
      }

      id = R.id.activity_type_text;
      TextView activityTypeText = ViewBindings.findChildViewById(rootView, id);
      if (activityTypeText == null) {
        break missingId;
      }

      id = R.id.activity_time_text;
      TextView activityTimeText = ViewBindings.findChildViewById(rootView, id);
      if (activityTimeText == null) {
        break missingId;
      }

      id = R.id.earned_only_layout;
      View earnedOnlyLayout = ViewBindings.findChildViewById(rootView, id);
      if (earnedOnlyLayout == null) {
        break missingId;
      }

      id = R.id.remarks_text;
      TextView remarksText = ViewBindings.findChildViewById(rootView, id);
      if (remarksText == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all eighteen views were found.
      id = R.id.view_dispatch_button;
      View viewDispatchButton = ViewBindings.findChildViewById(rootView, id);
      if (viewDispatchButton == null) {
        break missingId;
      }

      // The layout root must be a RelativeLayout; another root type makes this cast throw
      // ClassCastException.
      return new Digestible((RelativeLayout) rootView, infoLayout, errorLayout, summaryLayout, detailsLayout, retailerImage, retailerNameText, retailerSubtypeText, retailerAddressText, pointsIcon, pointsText, pointsLabelText, pointsByLabelText, activityIdText, activityTypeText, activityTimeText, earnedOnlyLayout, remarksText, viewDispatchButton);
    }
    // Resource names have the package:type/entry form, so the message names the exact missing id
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown from bind, so callers of either inflate overload see the same NullPointerException
    // when the layout lacks any required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
