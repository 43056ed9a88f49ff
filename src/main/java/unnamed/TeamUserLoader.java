/*
 * Builds a ViewBinding for the dialog_team_user layout. inflate creates the view tree and passes
 * it to bind. bind finds each required child by id in a fixed order. The three included
 * sub-layouts (selected user, search and select-all) are wrapped in their own bindings. The first
 * child that cannot be found stops the lookup, and a NullPointerException naming that resource is
 * thrown.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gz.vitalwires.R;

/**
 * Binding for the team picker bottom sheet (dialog_team_user.xml): the user being browsed, a
 * search box, a select-all row and the list of that user's team.
 */
public final class TeamUserLoader implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot. It must be a LinearLayout, because bind casts the
   * root to that type.
   */
  @NonNull
  private final LinearLayout rootView;
  /**
   * A nested binding over the included view, so its own children are reached through it rather
   * than through this class.
   */
  @NonNull
  public final TeamSelectedUserBinding selectedUserLayout;
  @NonNull
  public final LinearLayout listLayout;
  @NonNull
  public final TeamSearchBinding searchLayout;
  @NonNull
  public final TeamSelectAllBinding selectAllRow;
  /**
   * The list that shows the browsed user's team members.
   */
  @NonNull
  public final RecyclerView teamRecyclerView;
  @NonNull
  public final ProgressBar loadingView;
  @NonNull
  public final Button resetButton;
  @NonNull
  public final Button btnSelect;
  @NonNull
  public final ImageView btnClose;

  /**
   * Private, so instances are only ever made by bind after every child has been found.
   */
  private TeamUserLoader(@NonNull LinearLayout rootView,
      @NonNull TeamSelectedUserBinding selectedUserLayout, @NonNull LinearLayout listLayout,
      @NonNull TeamSearchBinding searchLayout, @NonNull TeamSelectAllBinding selectAllRow,
      @NonNull RecyclerView teamRecyclerView, @NonNull ProgressBar loadingView,
      @NonNull Button resetButton, @NonNull Button btnSelect, @NonNull ImageView btnClose) {
    this.rootView = rootView;
    this.selectedUserLayout = selectedUserLayout;
    this.listLayout = listLayout;
    this.searchLayout = searchLayout;
    this.selectAllRow = selectAllRow;
    this.teamRecyclerView = teamRecyclerView;
    this.loadingView = loadingView;
    this.resetButton = resetButton;
    this.btnSelect = btnSelect;
    this.btnClose = btnClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflater builds no layout params for the root and nothing is
   * attached.
   */
  @NonNull
  public static TeamUserLoader inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeamUserLoader inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and then added at most once. When attachToParent is
    // true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.dialog_team_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeamUserLoader bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the code after the block can report the one that
    // failed.
    int id;
    // Every failed lookup breaks out of this labeled block to the throw below. Only a run in which
    // every lookup succeeds returns from inside it.
    missingId: {
      id = R.id.selectedUserLayout;
      View selectedUserView = ViewBindings.findChildViewById(rootView, id);
      if (selectedUserView == null) {
        break missingId;
      }
      // The included layout is found as a plain View and then bound. The nested bind checks its
      // own children and can throw its own missing-view exception.
      TeamSelectedUserBinding selectedUserLayout = TeamSelectedUserBinding.bind(selectedUserView);
      id = R.id.listLayout;
      // The result is cast to LinearLayout on assignment. A view of another class under this id
      // throws ClassCastException instead of the missing-view error.
      LinearLayout listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }
      id = R.id.searchLayout;
      View searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }
      TeamSearchBinding searchLayout = TeamSearchBinding.bind(searchView);
      id = R.id.selectAllRow;
      View selectAllView = ViewBindings.findChildViewById(rootView, id);
      if (selectAllView == null) {
        break missingId;
      }
      TeamSelectAllBinding selectAllRow = TeamSelectAllBinding.bind(selectAllView);
      id = R.id.teamRecyclerView;
      RecyclerView teamRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (teamRecyclerView == null) {
        break missingId;
      }
      id = R.id.loadingView;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }
      id = R.id.resetButton;
      Button resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }
      id = R.id.btnSelect;
      Button btnSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnSelect == null) {
        break missingId;
      }
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }
      // A root that is not a LinearLayout fails here with ClassCastException, after all the
      // children have been found.
      return new TeamUserLoader((LinearLayout) rootView, selectedUserLayout, listLayout,
          searchLayout, selectAllRow, teamRecyclerView, loadingView, resetButton, btnSelect,
          btnClose);
    }
    // Reached only by a break, so id is the first missing child. getResourceName returns the
    // package-qualified name, such as one ending in id/btnClose.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
