package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gz.vitalwires.R;
import com.gz.vitalwires.ShimmerLoader.ShimmerLayout;

/**
 * Binds the views of retailer_profile_fragment. Several ids must exist at inflate time but are not
 * kept as fields.
 */
public final class RetailerProfileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llPendingApprovalAction;

  @NonNull
  public final LinearLayout llProfileComplete;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final ProgressBar pbPercent;

  @NonNull
  public final SwipeRefreshLayout retailerExtraDataSwipeRefreshActivity;

  @NonNull
  public final RelativeLayout rlApproveProfile;

  @NonNull
  public final LinearLayout rlPendingApproval;

  @NonNull
  public final RelativeLayout rlRejectProfile;

  @NonNull
  public final ShimmerLayout shimmerLayout;

  @NonNull
  public final TextView tvApprovalHeading;

  @NonNull
  public final TextView tvApprovaltext1;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final TextView tvProfileDuplicates;

  @NonNull
  public final TextView tvRecentUpdates;

  @NonNull
  public final TextView tvRetryDuplicates;

  /**
   * Takes every required view, but stores only the ones exposed as fields.
   */
  private RetailerProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout MyContainer1ID, @NonNull FrameLayout MyContainer2ID,
      @NonNull FrameLayout MyContainer3ID, @NonNull View viewShimmer1, @NonNull ImageView ivAlert,
      @NonNull LinearLayout llPendingApprovalAction, @NonNull LinearLayout llProfileComplete,
      @NonNull NestedScrollView nestedScroll, @NonNull ProgressBar pbPercent,
      @NonNull SwipeRefreshLayout retailerExtraDataSwipeRefreshActivity,
      @NonNull RelativeLayout rlApproveProfile, @NonNull LinearLayout rlPendingApproval,
      @NonNull RelativeLayout rlProfile, @NonNull RelativeLayout rlRejectProfile,
      @NonNull ShimmerLayout shimmerLayout, @NonNull TextView tvApprovalHeading,
      @NonNull TextView tvApprovaltext1, @NonNull TextView tvPercent,
      @NonNull TextView tvProfileComplete, @NonNull TextView tvProfileDuplicates,
      @NonNull TextView tvRecentUpdates, @NonNull TextView tvRetryDuplicates) {
    this.rootView = rootView;
    this.llPendingApprovalAction = llPendingApprovalAction;
    this.llProfileComplete = llProfileComplete;
    this.nestedScroll = nestedScroll;
    this.pbPercent = pbPercent;
    this.retailerExtraDataSwipeRefreshActivity = retailerExtraDataSwipeRefreshActivity;
    this.rlApproveProfile = rlApproveProfile;
    this.rlPendingApproval = rlPendingApproval;
    this.rlRejectProfile = rlRejectProfile;
    this.shimmerLayout = shimmerLayout;
    this.tvApprovalHeading = tvApprovalHeading;
    this.tvApprovaltext1 = tvApprovaltext1;
    this.tvPercent = tvPercent;
    this.tvProfileDuplicates = tvProfileDuplicates;
    this.tvRecentUpdates = tvRecentUpdates;
    this.tvRetryDuplicates = tvRetryDuplicates;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Same view as getRoot, typed as RelativeLayout.
   */
  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static RetailerProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Adding the view by hand keeps root as the
    // inflated view, because inflating with attach set to true would return the parent. A null
    // parent with attachToParent set throws.
    View root = inflater.inflate(R.layout.retailer_profile_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each id is stored before its lookup, so a break knows which view was missing. The first
    // absent view in this order is the one reported.
    missingId: {
      id = R.id.My_Container_1_ID;
      // Searches the views below root, not root itself.
      FrameLayout MyContainer1ID = ViewBindings.findChildViewById(root, id);
      if (MyContainer1ID == null) {
        break missingId;
      }

      id = R.id.My_Container_2_ID;
      FrameLayout MyContainer2ID = ViewBindings.findChildViewById(root, id);
      if (MyContainer2ID == null) {
        break missingId;
      }

      id = R.id.My_Container_3_ID;
      FrameLayout MyContainer3ID = ViewBindings.findChildViewById(root, id);
      if (MyContainer3ID == null) {
        break missingId;
      }

      id = R.id.View_shimmer1;
      View viewShimmer1 = ViewBindings.findChildViewById(root, id);
      if (viewShimmer1 == null) {
        break missingId;
      }

      id = R.id.iv_alert;
      ImageView ivAlert = ViewBindings.findChildViewById(root, id);
      if (ivAlert == null) {
        break missingId;
      }

      id = R.id.llPendingApprovalAction;
      LinearLayout llPendingApprovalAction = ViewBindings.findChildViewById(root, id);
      if (llPendingApprovalAction == null) {
        break missingId;
      }

      id = R.id.ll_profile_complete;
      LinearLayout llProfileComplete = ViewBindings.findChildViewById(root, id);
      if (llProfileComplete == null) {
        break missingId;
      }

      id = R.id.nested_scroll;
      NestedScrollView nestedScroll = ViewBindings.findChildViewById(root, id);
      if (nestedScroll == null) {
        break missingId;
      }

      id = R.id.pb_percent;
      ProgressBar pbPercent = ViewBindings.findChildViewById(root, id);
      if (pbPercent == null) {
        break missingId;
      }

      id = R.id.retailerExtraData_swipe_refresh_activity;
      SwipeRefreshLayout retailerExtraDataSwipeRefreshActivity = ViewBindings.findChildViewById(root, id);
      if (retailerExtraDataSwipeRefreshActivity == null) {
        break missingId;
      }

      id = R.id.rlApproveProfile;
      RelativeLayout rlApproveProfile = ViewBindings.findChildViewById(root, id);
      if (rlApproveProfile == null) {
        break missingId;
      }

      id = R.id.rl_pendingApproval;
      LinearLayout rlPendingApproval = ViewBindings.findChildViewById(root, id);
      if (rlPendingApproval == null) {
        break missingId;
      }

      id = R.id.rl_profile;
      RelativeLayout rlProfile = ViewBindings.findChildViewById(root, id);
      if (rlProfile == null) {
        break missingId;
      }

      id = R.id.rlRejectProfile;
      RelativeLayout rlRejectProfile = ViewBindings.findChildViewById(root, id);
      if (rlRejectProfile == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerLayout shimmerLayout = ViewBindings.findChildViewById(root, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.tvApprovalHeading;
      TextView tvApprovalHeading = ViewBindings.findChildViewById(root, id);
      if (tvApprovalHeading == null) {
        break missingId;
      }

      id = R.id.tvApprovaltext1;
      TextView tvApprovaltext1 = ViewBindings.findChildViewById(root, id);
      if (tvApprovaltext1 == null) {
        break missingId;
      }

      id = R.id.tv_percent;
      TextView tvPercent = ViewBindings.findChildViewById(root, id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.tv_profile_complete;
      TextView tvProfileComplete = ViewBindings.findChildViewById(root, id);
      if (tvProfileComplete == null) {
        break missingId;
      }

      id = R.id.tvProfileDuplicates;
      TextView tvProfileDuplicates = ViewBindings.findChildViewById(root, id);
      if (tvProfileDuplicates == null) {
        break missingId;
      }

      id = R.id.tvRecentUpdates;
      TextView tvRecentUpdates = ViewBindings.findChildViewById(root, id);
      if (tvRecentUpdates == null) {
        break missingId;
      }

      id = R.id.tvRetryDuplicates;
      TextView tvRetryDuplicates = ViewBindings.findChildViewById(root, id);
      if (tvRetryDuplicates == null) {
        break missingId;
      }

      // The layout root must be a RelativeLayout, or this cast throws ClassCastException.
      return new RetailerProfileBinding((RelativeLayout) root, MyContainer1ID, MyContainer2ID,
          MyContainer3ID, viewShimmer1, ivAlert, llPendingApprovalAction, llProfileComplete,
          nestedScroll, pbPercent, retailerExtraDataSwipeRefreshActivity, rlApproveProfile,
          rlPendingApproval, rlProfile, rlRejectProfile, shimmerLayout, tvApprovalHeading,
          tvApprovaltext1, tvPercent, tvProfileComplete, tvProfileDuplicates, tvRecentUpdates,
          tvRetryDuplicates);
    }
    // Reached only through a break. The resource name looks like com.gz.vitalwires:id/pb_percent.
    String missingId = root.getResources().getResourceName(id);
    // Fails at inflate time instead of returning a binding with null views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
