package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gz.vitalwires.R;

/**
 * View binding for retailer_team_list_row. The root view must be a LinearLayout.
 */
public final class RetailerTeamListRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivSrPic;

  @NonNull
  public final AppCompatImageView ivTsmPic;

  @NonNull
  public final TextView tvAreaManager;

  @NonNull
  public final TextView tvRouteId;

  @NonNull
  public final TextView tvSalesManager;

  private RetailerTeamListRowBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivSrPic, @NonNull AppCompatImageView ivTsmPic,
      @NonNull LinearLayout layoutTeamRow, @NonNull TextView tvAreaManager,
      @NonNull TextView tvRouteId, @NonNull TextView tvSalesManager) {
    this.rootView = rootView;
    this.ivSrPic = ivSrPic;
    this.ivTsmPic = ivTsmPic;
    this.tvAreaManager = tvAreaManager;
    this.tvRouteId = tvRouteId;
    this.tvSalesManager = tvSalesManager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RetailerTeamListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and then added by hand. parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.retailer_team_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RetailerTeamListRowBinding bind(@NonNull View rootView) {
    // id holds the view currently being looked up, so the exception names the first one missing.
    int id;
    // Any missing child breaks out of this block to the exception below. Only a complete set of
    // views reaches the constructor.
    missingId: {
      id = R.id.iv_sr_pic;
      AppCompatImageView ivSrPic = ViewBindings.findChildViewById(rootView, id);
      if (ivSrPic == null) {
        break missingId;
      }

      id = R.id.iv_Tsm_pic;
      AppCompatImageView ivTsmPic = ViewBindings.findChildViewById(rootView, id);
      if (ivTsmPic == null) {
        break missingId;
      }

      // The team row layout is the root itself, not a child lookup. A root of another type throws
      // ClassCastException.
      LinearLayout layoutTeamRow = (LinearLayout) rootView;

      id = R.id.tvAreaManager;
      TextView tvAreaManager = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaManager == null) {
        break missingId;
      }

      id = R.id.tvRouteId;
      TextView tvRouteId = ViewBindings.findChildViewById(rootView, id);
      if (tvRouteId == null) {
        break missingId;
      }

      id = R.id.tvSalesManager;
      TextView tvSalesManager = ViewBindings.findChildViewById(rootView, id);
      if (tvSalesManager == null) {
        break missingId;
      }

      return new RetailerTeamListRowBinding((LinearLayout) rootView, ivSrPic, ivTsmPic,
          layoutTeamRow, tvAreaManager, tvRouteId, tvSalesManager);
    }
    // The resource name of the missing view makes the message identify which id was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
