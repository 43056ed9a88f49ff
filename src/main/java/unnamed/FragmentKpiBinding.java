/*
 * Holds typed references to the views of the fragment_kpi layout: a progress bar, two tab labels
 * and a LinearLayout container. Both inflate overloads end in bind. bind looks up each required
 * child by id in a fixed order and builds the binding only when all four are found. The first id
 * not found is reported by its resource name in a NullPointerException. All fields are final, so a
 * binding always points at the views it was built from.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.gz.vitalwires.R;

/**
 * Binding for the fragment_kpi layout.
 */
public final class FragmentKpiBinding implements ViewBinding {
  /**
   * Top-level view of the layout, reachable from outside only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final TextView tvSelfTab;

  @NonNull
  public final TextView tvTeamTab;

  @NonNull
  public final LinearLayout webViewContainer;

  private FragmentKpiBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar loadingView, @NonNull TextView tvSelfTab, @NonNull TextView tvTeamTab, @NonNull LinearLayout webViewContainer) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.tvSelfTab = tvSelfTab;
    this.tvTeamTab = tvTeamTab;
    this.webViewContainer = webViewContainer;
  }

  /**
   * Returns the exact view that bind received, typed as LinearLayout rather than plain View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false), so the new view is never added to any parent.
   */
  @NonNull
  public static FragmentKpiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKpiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached, then added once below only if asked. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_kpi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a view inflated elsewhere, as long as the four ids are found by
   * ViewBindings.findChildViewById under rootView.
   */
  @NonNull
  public static FragmentKpiBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the exception can name the one that failed.
    int id;
    // A failed lookup breaks out of this block with id still set to the id just tried, so the code
    // below reports that view. The return inside is reached only when all four lookups succeed.
    // Example: if only tv_team_tab is absent, the first two lookups pass and the block is left
    // with id equal to R.id.tv_team_tab.
    missingId: {
      id = R.id.loading_view;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.tv_self_tab;
      TextView tvSelfTab = ViewBindings.findChildViewById(rootView, id);
      if (tvSelfTab == null) {
        break missingId;
      }

      id = R.id.tv_team_tab;
      TextView tvTeamTab = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamTab == null) {
        break missingId;
      }

      id = R.id.web_view_container;
      LinearLayout webViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webViewContainer == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout; another root type makes this cast throw
      // ClassCastException.
      return new FragmentKpiBinding((LinearLayout) rootView, loadingView, tvSelfTab, tvTeamTab, webViewContainer);
    }
    // getResourceName yields the package:type/entry form, so the message shows the layout id's
    // name instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
