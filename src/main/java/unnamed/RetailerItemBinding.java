/*
 * Wraps one inflated retailer_item view tree: a LinearLayout root plus fourteen required
 * descendants, namely two ImageViews, ten TextViews and two CheckBoxes. bind finds them once and
 * keeps them in final fields. Both inflate overloads end in bind, and only bind calls the private
 * constructor, so a binding exists only when all fourteen views were found. A layout missing any
 * of them cannot be bound at all, even by a caller that never reads that field.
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
 * Binding for the retailer_item layout (customer rows of ParticipantCustomerAdapter and CustomerSelectionAdapter,
 * schedule cards of RetailerScheduleAdapter).
 */
public final class RetailerItemBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by both getRoot and getRootLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSubtype;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvNew;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvAddress;

  /**
   * checkBox and selectionCheckBox come from separate ids, check_box and selection_check_box, and
   * both must exist for bind to succeed.
   */
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final CheckBox selectionCheckBox;

  @NonNull
  public final TextView scheduleTimeText;

  @NonNull
  public final TextView firstActivityText;

  @NonNull
  public final TextView secondActivityText;

  @NonNull
  public final TextView moreActivitiesText;

  @NonNull
  public final ImageView distanceIcon;

  /**
   * Called only by bind, once all fourteen lookups have succeeded.
   */
  private RetailerItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivProfile, @NonNull TextView tvName, @NonNull TextView tvSubtype, @NonNull TextView tvInfo, @NonNull TextView tvNew, @NonNull TextView tvDistance, @NonNull TextView tvAddress, @NonNull CheckBox checkBox, @NonNull CheckBox selectionCheckBox, @NonNull TextView scheduleTimeText, @NonNull TextView firstActivityText, @NonNull TextView secondActivityText, @NonNull TextView moreActivitiesText, @NonNull ImageView distanceIcon) {
    this.rootView = rootView;
    this.ivProfile = ivProfile;
    this.tvName = tvName;
    this.tvSubtype = tvSubtype;
    this.tvInfo = tvInfo;
    this.tvNew = tvNew;
    this.tvDistance = tvDistance;
    this.tvAddress = tvAddress;
    this.checkBox = checkBox;
    this.selectionCheckBox = selectionCheckBox;
    this.scheduleTimeText = scheduleTimeText;
    this.firstActivityText = firstActivityText;
    this.secondActivityText = secondActivityText;
    this.moreActivitiesText = moreActivitiesText;
    this.distanceIcon = distanceIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Returns the very same object as getRoot; the two differ only in name, so either can be used.
   */
  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  /**
   * No parent is given, so the root's layout_ attributes are not turned into layout params.
   * Callers that place the row inside a container can pass that container to the three-argument
   * form.
   */
  @NonNull
  public static RetailerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RetailerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.retailer_item, parent, false);
    // Adding here rather than through inflate keeps root as the inflated row, since inflating with
    // attach set would return parent. parent must be non-null on this path.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RetailerItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first missing id. For example, with iv_profile,
    // tv_name and tv_subtype found but tv_info absent, id is left at R.id.tv_info and the ten
    // later ids go unchecked.
    missingId: {
      id = R.id.iv_profile;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_subtype;
      TextView tvSubtype = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtype == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_new;
      TextView tvNew = ViewBindings.findChildViewById(rootView, id);
      if (tvNew == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.check_box;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.selection_check_box;
      CheckBox selectionCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (selectionCheckBox == null) {
        break missingId;
      }

      id = R.id.schedule_time_text;
      TextView scheduleTimeText = ViewBindings.findChildViewById(rootView, id);
      if (scheduleTimeText == null) {
        break missingId;
      }

      id = R.id.first_activity_text;
      TextView firstActivityText = ViewBindings.findChildViewById(rootView, id);
      if (firstActivityText == null) {
        break missingId;
      }

      id = R.id.second_activity_text;
      TextView secondActivityText = ViewBindings.findChildViewById(rootView, id);
      if (secondActivityText == null) {
        break missingId;
      }

      id = R.id.more_activities_text;
      TextView moreActivitiesText = ViewBindings.findChildViewById(rootView, id);
      if (moreActivitiesText == null) {
        break missingId;
      }

      id = R.id.distance_icon;
      ImageView distanceIcon = ViewBindings.findChildViewById(rootView, id);
      if (distanceIcon == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after every id was found, so a root of another type
      // with all ids present throws ClassCastException here.
      return new RetailerItemBinding((LinearLayout) rootView, ivProfile, tvName, tvSubtype, tvInfo, tvNew, tvDistance, tvAddress, checkBox, selectionCheckBox, scheduleTimeText, firstActivityText, secondActivityText, moreActivitiesText, distanceIcon);
    }
    // The message carries the resource name rather than the bare integer; for the case above it
    // ends in :id/tv_info.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
