/*
 * Holds typed references to the fragment_item layout: its ConstraintLayout root, twenty-six child
 * views found by id, and two nested LayoutSearchBinding objects built from included search views.
 * inflate creates the tree detached and hands it to bind. bind looks the twenty-eight ids up in a
 * fixed order; for search_layout and search_bar it passes the found view to
 * LayoutSearchBinding.bind before moving on. The first id that cannot be found ends the search
 * with an exception naming it; otherwise every result goes into one binding of final fields.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.gz.vitalwires.R;

/**
 * Binding for the fragment_item layout.
 */
public final class FragmentItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final RecyclerView groupRecyclerView;

  /**
   * Not a view but a binding over the view found under search_layout; its own fields come from
   * LayoutSearchBinding.bind.
   */
  @NonNull
  public final LayoutSearchBinding searchLayout;

  /**
   * Typed plain View, like the other View fields, so any view class under this id passes the
   * lookup and no ClassCastException can occur for it.
   */
  @NonNull
  public final View groupInfoLayout;

  @NonNull
  public final View listLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView loadMore;

  @NonNull
  public final AppCompatTextView tvNearby;

  @NonNull
  public final AppCompatTextView tvsortBy;

  @NonNull
  public final AppCompatTextView tvFilterBy;

  @NonNull
  public final AppCompatTextView tvGroupBy;

  @NonNull
  public final AppCompatTextView tvMap;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final TextView countText;

  @NonNull
  public final View loadMoreButton;

  @NonNull
  public final View refreshButton;

  @NonNull
  public final View clearableField;

  @NonNull
  public final View drawableField;

  @NonNull
  public final View drawableRightField;

  @NonNull
  public final View actionButton;

  @NonNull
  public final View locationButton;

  /**
   * A second nested binding, from the view under search_bar; it and searchLayout are separate
   * objects even though both use LayoutSearchBinding.
   */
  @NonNull
  public final LayoutSearchBinding searchBar;

  @NonNull
  public final View topLayout;

  @NonNull
  public final View optionsLayout;

  @NonNull
  public final View bottomLayout;

  /**
   * Typed RecyclerView, so the view under pagination must be a RecyclerView or a subclass.
   */
  @NonNull
  public final RecyclerView pagination;

  @NonNull
  public final View clearButton;

  /**
   * Private; only bind calls it, after all twenty-eight lookups succeed, passing results in the
   * same order as the fields.
   */
  private FragmentItemBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView, @NonNull TextView emptyView, @NonNull RecyclerView groupRecyclerView, @NonNull LayoutSearchBinding searchLayout, @NonNull View groupInfoLayout, @NonNull View listLayout, @NonNull ProgressBar progressBar, @NonNull TextView loadMore, @NonNull AppCompatTextView tvNearby, @NonNull AppCompatTextView tvsortBy, @NonNull AppCompatTextView tvFilterBy, @NonNull AppCompatTextView tvGroupBy, @NonNull AppCompatTextView tvMap, @NonNull ProgressBar loadingView, @NonNull TextView countText, @NonNull View loadMoreButton, @NonNull View refreshButton, @NonNull View clearableField, @NonNull View drawableField, @NonNull View drawableRightField, @NonNull View actionButton, @NonNull View locationButton, @NonNull LayoutSearchBinding searchBar, @NonNull View topLayout, @NonNull View optionsLayout, @NonNull View bottomLayout, @NonNull RecyclerView pagination, @NonNull View clearButton) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
    this.groupRecyclerView = groupRecyclerView;
    this.searchLayout = searchLayout;
    this.groupInfoLayout = groupInfoLayout;
    this.listLayout = listLayout;
    this.progressBar = progressBar;
    this.loadMore = loadMore;
    this.tvNearby = tvNearby;
    this.tvsortBy = tvsortBy;
    this.tvFilterBy = tvFilterBy;
    this.tvGroupBy = tvGroupBy;
    this.tvMap = tvMap;
    this.loadingView = loadingView;
    this.countText = countText;
    this.loadMoreButton = loadMoreButton;
    this.refreshButton = refreshButton;
    this.clearableField = clearableField;
    this.drawableField = drawableField;
    this.drawableRightField = drawableRightField;
    this.actionButton = actionButton;
    this.locationButton = locationButton;
    this.searchBar = searchBar;
    this.topLayout = topLayout;
    this.optionsLayout = optionsLayout;
    this.bottomLayout = bottomLayout;
    this.pagination = pagination;
    this.clearButton = clearButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes produce no LayoutParams, so the caller
    // supplies them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached, then added once below only if asked. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_item, parent, false);
    // addView on a null parent throws NullPointerException, so bind never runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentItemBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the exception can name the one that failed.
    int id;
    // Each null lookup breaks out to the code after this block; reaching the return means all
    // twenty-eight were found.
    missingId: {
      id = R.id.recycler_view;
      // findChildViewById searches rootView's descendants, not rootView itself, and returns null
      // when rootView is not a ViewGroup; a typed variable whose view is of another class throws
      // ClassCastException on assignment.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.group_recycler_view;
      RecyclerView groupRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (groupRecyclerView == null) {
        break missingId;
      }

      id = R.id.search_layout;
      // Held as a plain View first, so the null check runs before the nested bind.
      View searchLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (searchLayoutView == null) {
        break missingId;
      }
      // Any exception from LayoutSearchBinding.bind propagates out of this method unchanged, and
      // the lookups after search_layout are then skipped.
      LayoutSearchBinding searchLayout = LayoutSearchBinding.bind(searchLayoutView);

      id = R.id.group_info_layout;
      View groupInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupInfoLayout == null) {
        break missingId;
      }

      id = R.id.list_layout;
      View listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.loadMore;
      TextView loadMore = ViewBindings.findChildViewById(rootView, id);
      if (loadMore == null) {
        break missingId;
      }

      // tvNearby through tvMap are read as AppCompatTextView; a plain TextView under one of these
      // ids throws ClassCastException here, since AppCompatTextView extends TextView and not the
      // reverse.
      id = R.id.tvNearby;
      AppCompatTextView tvNearby = ViewBindings.findChildViewById(rootView, id);
      if (tvNearby == null) {
        break missingId;
      }

      id = R.id.tvsortBy;
      AppCompatTextView tvsortBy = ViewBindings.findChildViewById(rootView, id);
      if (tvsortBy == null) {
        break missingId;
      }

      id = R.id.tvFilterBy;
      AppCompatTextView tvFilterBy = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterBy == null) {
        break missingId;
      }

      id = R.id.tvGroupBy;
      AppCompatTextView tvGroupBy = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupBy == null) {
        break missingId;
      }

      id = R.id.tvMap;
      AppCompatTextView tvMap = ViewBindings.findChildViewById(rootView, id);
      if (tvMap == null) {
        break missingId;
      }

      id = R.id.loading_view;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // From here to clear_button most lookups are typed View; only pagination needs a specific
      // class, and search_bar feeds a nested binding.
      id = R.id.load_more_button;
      View loadMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreButton == null) {
        break missingId;
      }

      id = R.id.refresh_button;
      View refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.clearable_field;
      View clearableField = ViewBindings.findChildViewById(rootView, id);
      if (clearableField == null) {
        break missingId;
      }

      id = R.id.drawable_field;
      View drawableField = ViewBindings.findChildViewById(rootView, id);
      if (drawableField == null) {
        break missingId;
      }

      id = R.id.drawable_right_field;
      View drawableRightField = ViewBindings.findChildViewById(rootView, id);
      if (drawableRightField == null) {
        break missingId;
      }

      id = R.id.action_button;
      View actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.location_button;
      View locationButton = ViewBindings.findChildViewById(rootView, id);
      if (locationButton == null) {
        break missingId;
      }

      id = R.id.search_bar;
      View searchBarView = ViewBindings.findChildViewById(rootView, id);
      if (searchBarView == null) {
        break missingId;
      }
      // Same nested pattern as search_layout; an exception here comes after twenty-three lookups
      // have already succeeded.
      LayoutSearchBinding searchBar = LayoutSearchBinding.bind(searchBarView);

      id = R.id.top_layout;
      View topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.options_layout;
      View optionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionsLayout == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      View bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.pagination;
      RecyclerView pagination = ViewBindings.findChildViewById(rootView, id);
      if (pagination == null) {
        break missingId;
      }

      // Twenty-eighth and last lookup; only the root cast remains after it.
      id = R.id.clear_button;
      View clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout; another root type makes this cast throw
      // ClassCastException.
      return new FragmentItemBinding((ConstraintLayout) rootView, recyclerView, emptyView, groupRecyclerView, searchLayout, groupInfoLayout, listLayout, progressBar, loadMore, tvNearby, tvsortBy, tvFilterBy, tvGroupBy, tvMap, loadingView, countText, loadMoreButton, refreshButton, clearableField, drawableField, drawableRightField, actionButton, locationButton, searchBar, topLayout, optionsLayout, bottomLayout, pagination, clearButton);
    }
    // Example: if count_text is missing after fourteen earlier lookups succeed, id equals
    // count_text's id here and the message ends in id/count_text; the fourteen views already found
    // are discarded.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is returned on failure, so a caller either gets a fully filled binding or this
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
