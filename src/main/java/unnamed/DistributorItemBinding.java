package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gz.vitalwires.R;
import com.gz.vitalwires.widgets.CustomFontTextView;

/**
 * View binding for a distributor list item whose root is a RelativeLayout. Only nine views are
 * kept as fields, but bind() still requires all twenty-four looked-up children to exist.
 */
public final class DistributorItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbChild;

  @NonNull
  public final CustomFontTextView cityState;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final LinearLayout linearLDistance;

  @NonNull
  public final CustomFontTextView name;

  @NonNull
  public final ProgressBar progressImg;

  @NonNull
  public final CustomFontTextView tvSubtype;

  @NonNull
  public final TextView tagCustomers;

  /**
   * Takes every view bind() looked up, in lookup order. Only the ones assigned below are kept; the
   * rest are dropped after construction.
   */
  private DistributorItemBinding(@NonNull RelativeLayout rootView, @NonNull View addressBar,
      @NonNull View blankview, @NonNull CheckBox cbChild, @NonNull CustomFontTextView cityState,
      @NonNull RelativeLayout distributorsDetailsLayout, @NonNull RelativeLayout front,
      @NonNull ImageView ivProfile, @NonNull ImageView ivRun, @NonNull ImageView ivSalesArrow,
      @NonNull LinearLayout linearLDistance, @NonNull LinearLayout llActivity,
      @NonNull LinearLayout llTitle, @NonNull CustomFontTextView name,
      @NonNull ProgressBar progressImg, @NonNull RelativeLayout relProfile,
      @NonNull RelativeLayout rootLayout, @NonNull TextView tvBeatplan,
      @NonNull CustomFontTextView tvDistance, @NonNull TextView tvScheduleActivity1,
      @NonNull TextView tvScheduleActivity2, @NonNull TextView tvScheduleActivityCount,
      @NonNull TextView tvScheduleTitle, @NonNull CustomFontTextView tvSubtype,
      @NonNull TextView tagCustomers, @NonNull CustomFontTextView tvTextD) {
    this.rootView = rootView;
    this.cbChild = cbChild;
    this.cityState = cityState;
    this.ivProfile = ivProfile;
    this.linearLDistance = linearLDistance;
    this.name = name;
    this.progressImg = progressImg;
    this.tvSubtype = tvSubtype;
    this.tagCustomers = tagCustomers;
  }

  @Override
  @NonNull
  public View getRoot() {
    // This is the same RelativeLayout object that was passed to bind().
    return rootView;
  }

  /**
   * The caller's view must be a RelativeLayout, or the casts below throw ClassCastException.
   * Children are looked up one at a time, and the first one missing stops the search.
   */
  @NonNull
  public static DistributorItemBinding bind(@NonNull View rootView) {
    // Assigned before every lookup, so after a break it still holds the id that failed, which the
    // exception message names.
    int id;
    // Any null lookup breaks out of this block to the throw. Only a complete set of views reaches
    // the return.
    missingId:
    {
      id = R.id.address_bar;
      View addressBar = ViewBindings.findChildViewById(rootView, id);
      if (addressBar == null) {
        break missingId;
      }

      id = R.id.blankview;
      View blankview = ViewBindings.findChildViewById(rootView, id);
      if (blankview == null) {
        break missingId;
      }

      id = R.id.cb_child;
      CheckBox cbChild = ViewBindings.findChildViewById(rootView, id);
      if (cbChild == null) {
        break missingId;
      }

      id = R.id.cityState;
      CustomFontTextView cityState = ViewBindings.findChildViewById(rootView, id);
      if (cityState == null) {
        break missingId;
      }

      id = R.id.distributors_details_layout;
      RelativeLayout distributorsDetailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (distributorsDetailsLayout == null) {
        break missingId;
      }

      id = R.id.front;
      RelativeLayout front = ViewBindings.findChildViewById(rootView, id);
      if (front == null) {
        break missingId;
      }

      id = R.id.ivProfile;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.ivRun;
      ImageView ivRun = ViewBindings.findChildViewById(rootView, id);
      if (ivRun == null) {
        break missingId;
      }

      id = R.id.ivSalesArrow;
      ImageView ivSalesArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivSalesArrow == null) {
        break missingId;
      }

      id = R.id.linearLDistance;
      LinearLayout linearLDistance = ViewBindings.findChildViewById(rootView, id);
      if (linearLDistance == null) {
        break missingId;
      }

      id = R.id.llActivity;
      LinearLayout llActivity = ViewBindings.findChildViewById(rootView, id);
      if (llActivity == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.name;
      CustomFontTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.progressImg;
      ProgressBar progressImg = ViewBindings.findChildViewById(rootView, id);
      if (progressImg == null) {
        break missingId;
      }

      id = R.id.relProfile;
      RelativeLayout relProfile = ViewBindings.findChildViewById(rootView, id);
      if (relProfile == null) {
        break missingId;
      }

      // The root serves as rootLayout without a lookup, so a wrong root type fails here with
      // ClassCastException rather than the missing-view exception.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.tvBeatplan;
      TextView tvBeatplan = ViewBindings.findChildViewById(rootView, id);
      if (tvBeatplan == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      CustomFontTextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tvScheduleActivity1;
      TextView tvScheduleActivity1 = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleActivity1 == null) {
        break missingId;
      }

      id = R.id.tvScheduleActivity2;
      TextView tvScheduleActivity2 = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleActivity2 == null) {
        break missingId;
      }

      id = R.id.tvScheduleActivityCount;
      TextView tvScheduleActivityCount = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleActivityCount == null) {
        break missingId;
      }

      id = R.id.tvScheduleTitle;
      TextView tvScheduleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleTitle == null) {
        break missingId;
      }

      id = R.id.tvSubtype;
      CustomFontTextView tvSubtype = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtype == null) {
        break missingId;
      }

      // The resource id name differs from the field name tagCustomers. Keep the lookup in step if
      // either one is renamed.
      id = R.id.tv_tag_customers;
      TextView tvTagCustomers = ViewBindings.findChildViewById(rootView, id);
      if (tvTagCustomers == null) {
        break missingId;
      }

      id = R.id.tvTextD;
      CustomFontTextView tvTextD = ViewBindings.findChildViewById(rootView, id);
      if (tvTextD == null) {
        break missingId;
      }

      return new DistributorItemBinding((RelativeLayout) rootView, addressBar, blankview, cbChild,
          cityState, distributorsDetailsLayout, front, ivProfile, ivRun, ivSalesArrow,
          linearLDistance, llActivity, llTitle, name, progressImg, relProfile, rootLayout,
          tvBeatplan, tvDistance, tvScheduleActivity1, tvScheduleActivity2, tvScheduleActivityCount,
          tvScheduleTitle, tvSubtype, tvTagCustomers, tvTextD);
    }
    // Reached only through a break. getResourceName turns the failing id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
