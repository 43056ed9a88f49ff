package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gz.vitalwires.R;
import com.gz.vitalwires.views.CircularImageView;
import com.gz.vitalwires.widgets.CustomFontTextView;

/**
 * View binding for R.layout.my_fragment1. Every view listed in bind is required, but only the root
 * and six views are kept as fields.
 */
public final class MyFragment1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout relContactValues;

  @NonNull
  public final RelativeLayout relPrimaryContact;

  @NonNull
  public final RelativeLayout relPullDown;

  @NonNull
  public final RelativeLayout rlAssignRoute;

  @NonNull
  public final TextView tvAreaManagerName;

  @NonNull
  public final TextView tvSrName;

  /**
   * The other views are checked for presence in bind and passed in, but not stored.
   */
  private MyFragment1Binding(@NonNull RelativeLayout rootView, @NonNull Button btnAssignRoute,
      @NonNull AppCompatImageView ivAssignRoute, @NonNull AppCompatImageView ivNointernet,
      @NonNull CircularImageView ivPrimaryPic, @NonNull LinearLayout llTeamAssigned,
      @NonNull View mainView, @NonNull RelativeLayout relContactValues,
      @NonNull RelativeLayout relPerson, @NonNull RelativeLayout relPrimaryContact,
      @NonNull RelativeLayout relPullDown, @NonNull RelativeLayout relSeprator,
      @NonNull RelativeLayout relTeamAssigned, @NonNull RelativeLayout rlAssignRoute,
      @NonNull RecyclerView rvInfo, @NonNull RecyclerView rvTeams,
      @NonNull TextView tvAreaManagerName, @NonNull TextView tvSrName,
      @NonNull CustomFontTextView tvTeamNoData, @NonNull CustomFontTextView txtPrimaryName,
      @NonNull CustomFontTextView txtPullDown) {
    this.rootView = rootView;
    this.relContactValues = relContactValues;
    this.relPrimaryContact = relPrimaryContact;
    this.relPullDown = relPullDown;
    this.rlAssignRoute = rlAssignRoute;
    this.tvAreaManagerName = tvAreaManagerName;
    this.tvSrName = tvSrName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching, so the parent's layout params still apply, then adds the view
   * manually. parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static MyFragment1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.my_fragment1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every required view in a fixed order. The id is recorded before each check, so the
   * error names the first view missing in that order.
   */
  @NonNull
  private static MyFragment1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_assign_route;
      Button btnAssignRoute = ViewBindings.findChildViewById(rootView, id);
      if (btnAssignRoute == null) {
        break missingId;
      }

      id = R.id.iv_assign_route;
      AppCompatImageView ivAssignRoute = ViewBindings.findChildViewById(rootView, id);
      if (ivAssignRoute == null) {
        break missingId;
      }

      id = R.id.iv_nointernet;
      AppCompatImageView ivNointernet = ViewBindings.findChildViewById(rootView, id);
      if (ivNointernet == null) {
        break missingId;
      }

      id = R.id.iv_primary_pic;
      CircularImageView ivPrimaryPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPrimaryPic == null) {
        break missingId;
      }

      id = R.id.llTeamAssigned;
      LinearLayout llTeamAssigned = ViewBindings.findChildViewById(rootView, id);
      if (llTeamAssigned == null) {
        break missingId;
      }

      id = R.id.mainView;
      View mainView = ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      id = R.id.rel_contact_values;
      RelativeLayout relContactValues = ViewBindings.findChildViewById(rootView, id);
      if (relContactValues == null) {
        break missingId;
      }

      id = R.id.rel_person;
      RelativeLayout relPerson = ViewBindings.findChildViewById(rootView, id);
      if (relPerson == null) {
        break missingId;
      }

      id = R.id.rel_primary_contact;
      RelativeLayout relPrimaryContact = ViewBindings.findChildViewById(rootView, id);
      if (relPrimaryContact == null) {
        break missingId;
      }

      id = R.id.rel_PullDown;
      RelativeLayout relPullDown = ViewBindings.findChildViewById(rootView, id);
      if (relPullDown == null) {
        break missingId;
      }

      id = R.id.rel_seprator;
      RelativeLayout relSeprator = ViewBindings.findChildViewById(rootView, id);
      if (relSeprator == null) {
        break missingId;
      }

      id = R.id.rel_teamAssigned;
      RelativeLayout relTeamAssigned = ViewBindings.findChildViewById(rootView, id);
      if (relTeamAssigned == null) {
        break missingId;
      }

      id = R.id.rl_assign_route;
      RelativeLayout rlAssignRoute = ViewBindings.findChildViewById(rootView, id);
      if (rlAssignRoute == null) {
        break missingId;
      }

      id = R.id.rv_info;
      RecyclerView rvInfo = ViewBindings.findChildViewById(rootView, id);
      if (rvInfo == null) {
        break missingId;
      }

      id = R.id.rvTeams;
      RecyclerView rvTeams = ViewBindings.findChildViewById(rootView, id);
      if (rvTeams == null) {
        break missingId;
      }

      id = R.id.tvAreaManagerName;
      TextView tvAreaManagerName = ViewBindings.findChildViewById(rootView, id);
      if (tvAreaManagerName == null) {
        break missingId;
      }

      id = R.id.tvSrName;
      TextView tvSrName = ViewBindings.findChildViewById(rootView, id);
      if (tvSrName == null) {
        break missingId;
      }

      id = R.id.tv_team_no_data;
      CustomFontTextView tvTeamNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamNoData == null) {
        break missingId;
      }

      id = R.id.txtPrimaryName;
      CustomFontTextView txtPrimaryName = ViewBindings.findChildViewById(rootView, id);
      if (txtPrimaryName == null) {
        break missingId;
      }

      id = R.id.txtPullDown;
      CustomFontTextView txtPullDown = ViewBindings.findChildViewById(rootView, id);
      if (txtPullDown == null) {
        break missingId;
      }

      // The layout's root view must be a RelativeLayout, or this cast fails.
      return new MyFragment1Binding((RelativeLayout) rootView, btnAssignRoute, ivAssignRoute,
          ivNointernet, ivPrimaryPic, llTeamAssigned, mainView, relContactValues, relPerson,
          relPrimaryContact, relPullDown, relSeprator, relTeamAssigned, rlAssignRoute, rvInfo,
          rvTeams, tvAreaManagerName, tvSrName, tvTeamNoData, txtPrimaryName, txtPullDown);
    }
    // Resource names have the form "package:id/entry", which points straight at the missing view
    // in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
