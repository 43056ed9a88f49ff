/*
 * Holds typed references to the five required views of an inflated team_list layout under its
 * LinearLayout root. inflate creates the view and passes it to bind. bind finds each child by id
 * in declaration order and either builds the binding or throws NullPointerException naming the
 * first id not found. Only recyclerView is typed beyond View, so the other fields need a cast
 * before any type-specific call.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.gz.vitalwires.R;

/**
 * Binding for the team_list layout.
 */
public final class TeamListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so the layout may use any view type under action_button without breaking
   * bind.
   */
  @NonNull
  public final View actionButton;

  @NonNull
  public final View contentLayout;

  @NonNull
  public final View progressLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View noDataView;

  /**
   * Private; bind is its only caller, and it calls it only after every lookup returned non-null.
   */
  private TeamListBinding(@NonNull LinearLayout rootView, @NonNull View actionButton,
      @NonNull View contentLayout, @NonNull View progressLayout, @NonNull RecyclerView recyclerView,
      @NonNull View noDataView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.contentLayout = contentLayout;
    this.progressLayout = progressLayout;
    this.recyclerView = recyclerView;
    this.noDataView = noDataView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeamListBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form attaches nothing and gives the inflater no parent for layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached, then added once below only if asked. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.team_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamListBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the exception can name the one that failed.
    int id;
    missingId: {
      id = R.id.action_button;
      View actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.content_layout;
      View contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      View progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // The generic lookup is cast at this assignment, so a view with id recycler_view that is not
      // a RecyclerView throws ClassCastException here rather than NullPointerException.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.no_data_view;
      View noDataView = ViewBindings.findChildViewById(rootView, id);
      if (noDataView == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout; another root type makes this cast throw
      // ClassCastException.
      return new TeamListBinding((LinearLayout) rootView, actionButton, contentLayout, progressLayout,
          recyclerView, noDataView);
    }
    // Reached only through a break, so id names the first of the five lookups, in the order above,
    // that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
