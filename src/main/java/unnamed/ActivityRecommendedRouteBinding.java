/*
 * Binds activity_recommended_route: it finds five required children, two of them included layouts
 * that are exposed as their own bindings, SearchInputBinding and ItemRouteBinding. bind looks up
 * each id in order. For an included layout, it passes the view found at that id to the layout's
 * own bind method.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.gz.vitalwires.R;

/**
 * Binding for the activity_recommended_route layout.
 */
public final class ActivityRecommendedRouteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView text;

  /**
   * Binding of the layout included at et_search, not a text field; reach that layout's views
   * through this object.
   */
  @NonNull
  public final SearchInputBinding etSearch;

  @NonNull
  public final LinearLayout layMyRoute;

  /**
   * Binding of the layout included at my_route; its views are reached through this object.
   */
  @NonNull
  public final ItemRouteBinding myRoute;

  @NonNull
  public final RecyclerView rvList;

  private ActivityRecommendedRouteBinding(@NonNull LinearLayout rootView, @NonNull TextView text, @NonNull SearchInputBinding etSearch, @NonNull LinearLayout layMyRoute, @NonNull ItemRouteBinding myRoute, @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.text = text;
    this.etSearch = etSearch;
    this.layMyRoute = layMyRoute;
    this.myRoute = myRoute;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecommendedRouteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecommendedRouteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached, then added once below only if asked. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_recommended_route, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecommendedRouteBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the exception can name the one that failed.
    int id;
    missingId: {
      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.et_search;
      // Looked up as a plain View because the id marks the root of the included layout; only its
      // presence is checked here.
      View etSearchView = ViewBindings.findChildViewById(rootView, id);
      if (etSearchView == null) {
        break missingId;
      }
      // Views inside the included layout are left to SearchInputBinding.bind; this block reports
      // only a missing et_search.
      SearchInputBinding etSearch = SearchInputBinding.bind(etSearchView);

      id = R.id.lay_my_route;
      LinearLayout layMyRoute = ViewBindings.findChildViewById(rootView, id);
      if (layMyRoute == null) {
        break missingId;
      }

      id = R.id.my_route;
      View myRouteView = ViewBindings.findChildViewById(rootView, id);
      if (myRouteView == null) {
        break missingId;
      }
      // Views inside are likewise left to ItemRouteBinding.bind.
      ItemRouteBinding myRoute = ItemRouteBinding.bind(myRouteView);

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout; another root type makes this cast throw
      // ClassCastException.
      return new ActivityRecommendedRouteBinding((LinearLayout) rootView, text, etSearch, layMyRoute, myRoute, rvList);
    }
    // Names the id of the first missing child in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
