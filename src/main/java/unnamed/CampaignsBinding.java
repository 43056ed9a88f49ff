package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gz.vitalwires.R;
import com.gz.vitalwires.widgets.CustomFontTextView;

/**
 * View binding for the campaigns screen; every stored view is looked up once in inflate, so the
 * fields are never null after construction.
 */
public final class CampaignsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout pendingCampaignLayout;

  @NonNull
  public final LinearLayout prevCampaigns;

  @NonNull
  public final LinearLayout runningCampaign;

  @NonNull
  public final CustomFontTextView tvPendingCampaigns;

  @NonNull
  public final CustomFontTextView tvPrevCampaigns;

  @NonNull
  public final CustomFontTextView tvPromotedCamping;

  @NonNull
  public final CustomFontTextView tvRunningCampaigns;

  private CampaignsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout pendingCampaignLayout, @NonNull LinearLayout prevCampaigns,
      @NonNull LinearLayout promotedCampingLayout, @NonNull LinearLayout promotedCampingItems,
      @NonNull LinearLayout runningCampaign, @NonNull CustomFontTextView tvPendingCampaigns,
      @NonNull CustomFontTextView tvPrevCampaigns,
      @NonNull CustomFontTextView tvPromotedCampaigns, @NonNull CustomFontTextView tvPromotedCamping,
      @NonNull CustomFontTextView tvRunningCampaigns, @NonNull ErrorViewBinding vRefresh) {
    this.rootView = rootView;
    this.pendingCampaignLayout = pendingCampaignLayout;
    this.prevCampaigns = prevCampaigns;
    this.runningCampaign = runningCampaign;
    this.tvPendingCampaigns = tvPendingCampaigns;
    this.tvPrevCampaigns = tvPrevCampaigns;
    this.tvPromotedCamping = tvPromotedCamping;
    this.tvRunningCampaigns = tvRunningCampaigns;
  }

  /**
   * Same view as getRoot, typed as LinearLayout so callers need no cast.
   */
  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CampaignsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and not attached; the caller adds the root to its hierarchy. The
    // cast when constructing assumes the layout's root is a LinearLayout.
    View rootView = inflater.inflate(R.layout.activity_compaigns, null, false);
    int id;
    // Each step sets id before its lookup, so on break the id names the first missing view. When
    // several are missing, the lookup order decides which one is reported.
    missingId: {
      id = R.id.ll_pending_camp;
      LinearLayout pendingCampaignLayout = ViewBindings.findChildViewById(rootView, id);
      if (pendingCampaignLayout == null) {
        break missingId;
      }

      id = R.id.ll_prev_camp;
      LinearLayout prevCampaigns = ViewBindings.findChildViewById(rootView, id);
      if (prevCampaigns == null) {
        break missingId;
      }

      id = R.id.ll_promoted_camping;
      LinearLayout promotedCampingLayout = ViewBindings.findChildViewById(rootView, id);
      if (promotedCampingLayout == null) {
        break missingId;
      }

      id = R.id.ll_promoted_camping_items;
      LinearLayout promotedCampingItems = ViewBindings.findChildViewById(rootView, id);
      if (promotedCampingItems == null) {
        break missingId;
      }

      id = R.id.ll_running_camp;
      LinearLayout runningCampaign = ViewBindings.findChildViewById(rootView, id);
      if (runningCampaign == null) {
        break missingId;
      }

      id = R.id.tv_pending_campaigns;
      CustomFontTextView tvPendingCampaigns = ViewBindings.findChildViewById(rootView, id);
      if (tvPendingCampaigns == null) {
        break missingId;
      }

      id = R.id.tv_prev_campaigns;
      CustomFontTextView tvPrevCampaigns = ViewBindings.findChildViewById(rootView, id);
      if (tvPrevCampaigns == null) {
        break missingId;
      }

      id = R.id.tv_promoted_campaigns;
      CustomFontTextView tvPromotedCampaigns = ViewBindings.findChildViewById(rootView, id);
      if (tvPromotedCampaigns == null) {
        break missingId;
      }

      id = R.id.tvPromotedCamping;
      CustomFontTextView tvPromotedCamping = ViewBindings.findChildViewById(rootView, id);
      if (tvPromotedCamping == null) {
        break missingId;
      }

      id = R.id.tv_runnig_campaigns;
      CustomFontTextView tvRunningCampaigns = ViewBindings.findChildViewById(rootView, id);
      if (tvRunningCampaigns == null) {
        break missingId;
      }

      id = R.id.vRefresh;
      View vRefresh = ViewBindings.findChildViewById(rootView, id);
      if (vRefresh == null) {
        break missingId;
      }
      // The found view is wrapped in its own binding before construction, so a missing vRefresh
      // stops inflate like any other missing id.
      ErrorViewBinding binding_vRefresh = ErrorViewBinding.bind(vRefresh);

      return new CampaignsBinding((LinearLayout) rootView, pendingCampaignLayout, prevCampaigns,
          promotedCampingLayout, promotedCampingItems, runningCampaign, tvPendingCampaigns,
          tvPrevCampaigns, tvPromotedCampaigns, tvPromotedCamping, tvRunningCampaigns,
          binding_vRefresh);
    }
    // Reached only through a break; getResourceName gives the "package:type/entry" form, which
    // makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means any layout variant that lacks one of these ids fails at inflate, not
    // later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
