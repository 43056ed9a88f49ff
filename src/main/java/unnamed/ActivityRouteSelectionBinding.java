/*
 * Turns the activity_route_selection layout into typed view references. Either inflate overload
 * inflates the layout and passes its root to bind. bind looks up five required child views by id,
 * one after another, and returns an instance only when all five are present. The first absent view
 * stops the search and is reported by resource name in a NullPointerException, so a partly filled
 * binding never exists.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.gz.vitalwires.R;

/**
 * Binding for the activity_route_selection layout: the chosen routes list, its empty view, the
 * add/change link, the heading and the save button.
 */
public final class ActivityRouteSelectionBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; typed LinearLayout because bind casts the root to
   * that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final View emptyView;

  @NonNull
  public final RecyclerView rvRoutes;

  @NonNull
  public final TextView tvAddRoute;

  @NonNull
  public final TextView tvSelectRoute;

  /**
   * Private, so instances come only from bind, which passes the found views in the order the
   * fields are declared.
   */
  private ActivityRouteSelectionBinding(@NonNull LinearLayout rootView, @NonNull Button btnSave,
      @NonNull View emptyView, @NonNull RecyclerView rvRoutes, @NonNull TextView tvAddRoute,
      @NonNull TextView tvSelectRoute) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.emptyView = emptyView;
    this.rvRoutes = rvRoutes;
    this.tvAddRoute = tvAddRoute;
    this.tvSelectRoute = tvSelectRoute;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRouteSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root's layout attributes are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRouteSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so bind receives the layout's own root. parent, when given,
    // only supplies layout parameters, and attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_route_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRouteSelectionBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the code after the labelled block can name the
    // view that was missing.
    int id;
    missingId: {
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.rv_routes;
      RecyclerView rvRoutes = ViewBindings.findChildViewById(rootView, id);
      if (rvRoutes == null) {
        break missingId;
      }

      id = R.id.tv_add_route;
      TextView tvAddRoute = ViewBindings.findChildViewById(rootView, id);
      if (tvAddRoute == null) {
        break missingId;
      }

      id = R.id.tv_select_route;
      TextView tvSelectRoute = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectRoute == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after every lookup has
      // succeeded.
      return new ActivityRouteSelectionBinding((LinearLayout) rootView, btnSave, emptyView,
          rvRoutes, tvAddRoute, tvSelectRoute);
    }
    // Reached only through a break; getResourceName gives the failing id as package:type/name
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
