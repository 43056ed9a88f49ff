/*
 * Holds typed references to the nine views of a retailer profile layout: one RecyclerView, six
 * TextViews and two ImageViews under a LinearLayout root. Callers either inflate the layout
 * through one of the two inflate methods or pass an existing view to bind. Both paths end in bind,
 * which checks the views in a fixed order. Only when every view is present is an instance created,
 * so no public field is null after construction. The first absent view aborts with a
 * NullPointerException naming its id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.gz.vitalwires.R;

/**
 * Binding for the team_retailer_profile layout.
 */
public final class TeamRetailerProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The public fields are final. The private constructor sets them once and nothing reassigns
   * them.
   */
  @NonNull
  public final RecyclerView rvActivity;

  @NonNull
  public final TextView tvRetailerName;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvVisitor;

  @NonNull
  public final TextView tvCheckIn;

  @NonNull
  public final TextView tvCheckOut;

  @NonNull
  public final ImageView imgProfile;

  @NonNull
  public final ImageView btnCall;

  @NonNull
  public final TextView noDataView;

  private TeamRetailerProfileBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvActivity, @NonNull TextView tvRetailerName, @NonNull TextView tvAddress, @NonNull TextView tvVisitor, @NonNull TextView tvCheckIn, @NonNull TextView tvCheckOut, @NonNull ImageView imgProfile, @NonNull ImageView btnCall, @NonNull TextView noDataView) {
    this.rootView = rootView;
    this.rvActivity = rvActivity;
    this.tvRetailerName = tvRetailerName;
    this.tvAddress = tvAddress;
    this.tvVisitor = tvVisitor;
    this.tvCheckIn = tvCheckIn;
    this.tvCheckOut = tvCheckOut;
    this.imgProfile = imgProfile;
    this.btnCall = btnCall;
    this.noDataView = noDataView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamRetailerProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent. The returned root is detached, and the caller places getRoot()
    // where it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamRetailerProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached, then added once below only if asked. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.team_retailer_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamRetailerProfileBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the exception can name the one that failed.
    int id;
    missingId: {
      // The order of the checks decides which id is reported when several views are missing, from
      // rvActivity first to no_data_view last. For example, if both tv_visitor and btn_call are
      // absent, the exception names tv_visitor, because the block is left at that check.
      id = R.id.rvActivity;
      RecyclerView rvActivity = ViewBindings.findChildViewById(rootView, id);
      if (rvActivity == null) {
        break missingId;
      }

      id = R.id.tv_retailer_name;
      TextView tvRetailerName = ViewBindings.findChildViewById(rootView, id);
      if (tvRetailerName == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_visitor;
      TextView tvVisitor = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitor == null) {
        break missingId;
      }

      id = R.id.tv_check_in;
      TextView tvCheckIn = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckIn == null) {
        break missingId;
      }

      id = R.id.tv_check_out;
      TextView tvCheckOut = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckOut == null) {
        break missingId;
      }

      id = R.id.img_profile;
      ImageView imgProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.btn_call;
      ImageView btnCall = ViewBindings.findChildViewById(rootView, id);
      if (btnCall == null) {
        break missingId;
      }

      id = R.id.no_data_view;
      TextView noDataView = ViewBindings.findChildViewById(rootView, id);
      if (noDataView == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout; another root type makes this cast throw
      // ClassCastException.
      return new TeamRetailerProfileBinding((LinearLayout) rootView, rvActivity, tvRetailerName, tvAddress, tvVisitor, tvCheckIn, tvCheckOut, imgProfile, btnCall, noDataView);
    }
    // Control reaches this point only through a break, with id holding the view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the full resource name of that id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
