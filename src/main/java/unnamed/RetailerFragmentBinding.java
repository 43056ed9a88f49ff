/*
 * Wraps one inflated retailer_fragment view tree: a LinearLayout root plus twelve required
 * descendants, which are one RecyclerView, one ProgressBar, seven TextViews and three ImageViews.
 * Both inflate overloads funnel into bind, which performs every lookup once and hands the results
 * to the private constructor. All fields are therefore final and are set together or not at all.
 * Callers read the views directly from the public fields after inflate or bind returns.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.gz.vitalwires.R;

/**
 * Binding for the retailer_fragment layout.
 */
public final class RetailerFragmentBinding implements ViewBinding {
  /**
   * The layout's root itself, handed out only through getRoot; the twelve public fields are views
   * found beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvTeamRetailers;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final TextView tvFirstTab;

  @NonNull
  public final TextView tvSecondTab;

  @NonNull
  public final ProgressBar visitProgress;

  @NonNull
  public final ImageView progressMarker;

  @NonNull
  public final TextView tvVisited;

  @NonNull
  public final ImageView completedBadge;

  @NonNull
  public final TextView tvScheduled;

  @NonNull
  public final ImageView exceededBadge;

  @NonNull
  public final TextView tvScheduledCompleted;

  @NonNull
  public final TextView tvCustomerDifference;

  private RetailerFragmentBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvTeamRetailers, @NonNull TextView emptyView, @NonNull TextView tvFirstTab, @NonNull TextView tvSecondTab, @NonNull ProgressBar visitProgress, @NonNull ImageView progressMarker, @NonNull TextView tvVisited, @NonNull ImageView completedBadge, @NonNull TextView tvScheduled, @NonNull ImageView exceededBadge, @NonNull TextView tvScheduledCompleted, @NonNull TextView tvCustomerDifference) {
    this.rootView = rootView;
    this.rvTeamRetailers = rvTeamRetailers;
    this.emptyView = emptyView;
    this.tvFirstTab = tvFirstTab;
    this.tvSecondTab = tvSecondTab;
    this.visitProgress = visitProgress;
    this.progressMarker = progressMarker;
    this.tvVisited = tvVisited;
    this.completedBadge = completedBadge;
    this.tvScheduled = tvScheduled;
    this.exceededBadge = exceededBadge;
    this.tvScheduledCompleted = tvScheduledCompleted;
    this.tvCustomerDifference = tvCustomerDifference;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching, so the root's layout_
   * attributes are not resolved against any container.
   */
  @NonNull
  public static RetailerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RetailerFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached, then added once below only if asked. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.retailer_fragment, parent, false);
    // Adding after inflation keeps root pointing at the inflated layout itself, since inflating
    // with attach set would return the parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binds the same view that may now sit in parent, so getRoot returns the added child, not the
    // parent.
    return bind(root);
  }

  @NonNull
  public static RetailerFragmentBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the exception can name the one that failed.
    int id;
    // A break skips the constructor and lands on the throw. Lookups run in field order, and the
    // first missing one ends the walk. For example, with rv_team_retailers and empty_view present
    // but tv_first_tab absent, the error names tv_first_tab and the nine later ids are never
    // checked.
    missingId: {
      // A root that is not a ViewGroup has no children to search, so this first lookup fails and
      // the error names rv_team_retailers.
      id = R.id.rv_team_retailers;
      RecyclerView rvTeamRetailers = ViewBindings.findChildViewById(rootView, id);
      if (rvTeamRetailers == null) {
        break missingId;
      }

      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.tv_first_tab;
      TextView tvFirstTab = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstTab == null) {
        break missingId;
      }

      id = R.id.tv_second_tab;
      TextView tvSecondTab = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondTab == null) {
        break missingId;
      }

      id = R.id.visit_progress;
      ProgressBar visitProgress = ViewBindings.findChildViewById(rootView, id);
      if (visitProgress == null) {
        break missingId;
      }

      id = R.id.progress_marker;
      ImageView progressMarker = ViewBindings.findChildViewById(rootView, id);
      if (progressMarker == null) {
        break missingId;
      }

      id = R.id.tvVisited;
      TextView tvVisited = ViewBindings.findChildViewById(rootView, id);
      if (tvVisited == null) {
        break missingId;
      }

      id = R.id.completed_badge;
      ImageView completedBadge = ViewBindings.findChildViewById(rootView, id);
      if (completedBadge == null) {
        break missingId;
      }

      id = R.id.tv_scheduled;
      TextView tvScheduled = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduled == null) {
        break missingId;
      }

      id = R.id.exceeded_badge;
      ImageView exceededBadge = ViewBindings.findChildViewById(rootView, id);
      if (exceededBadge == null) {
        break missingId;
      }

      id = R.id.tv_scheduled_completed;
      TextView tvScheduledCompleted = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduledCompleted == null) {
        break missingId;
      }

      id = R.id.tv_customer_difference;
      TextView tvCustomerDifference = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerDifference == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout; another root type makes this cast throw
      // ClassCastException.
      return new RetailerFragmentBinding((LinearLayout) rootView, rvTeamRetailers, emptyView, tvFirstTab, tvSecondTab, visitProgress, progressMarker, tvVisited, completedBadge, tvScheduled, exceededBadge, tvScheduledCompleted, tvCustomerDifference);
    }
    // getResourceName turns the numeric id back into its package:id/entry name, which for the
    // example above ends in :id/tv_first_tab. The exception is a NullPointerException even though
    // no null was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
