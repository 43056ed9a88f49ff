/*
 * Holds typed references to the fragment_associated_customers layout: its FrameLayout root and six
 * child views found by id. inflate builds the view tree detached and hands it to bind, which looks
 * the children up in a fixed order and either returns a binding or throws naming the first id it
 * could not find. Only the three-argument inflate exists, so a detached view is made by passing a
 * null parent and false.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.gz.vitalwires.R;

/**
 * Binding for the fragment_associated_customers layout (AssociatedCustomersFragment).
 */
public final class FragmentBinding2 implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ExtendedFloatingActionButton addButton;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Private so instances come only from bind, after every child has been found.
   */
  private FragmentBinding2(@NonNull FrameLayout rootView, @NonNull ExtendedFloatingActionButton addButton, @NonNull LinearLayout contentView, @NonNull TextView emptyText, @NonNull RecyclerView recyclerView, @NonNull NestedScrollView scrollView, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.contentView = contentView;
    this.emptyText = emptyText;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_associated_customers, parent, false);
    // With attachToParent true, parent must not be null or addView throws NullPointerException
    // before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBinding2 bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id that failed.
    int id;
    missingId: {
      id = R.id.add_button;
      // findChildViewById searches below rootView, not rootView itself, and returns null for a
      // root that is not a ViewGroup; a view of another class under this id makes the assignment
      // throw ClassCastException.
      ExtendedFloatingActionButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.content_view;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // All six were found; the cast throws ClassCastException unless the layout root is a
      // FrameLayout.
      return new FragmentBinding2((FrameLayout) rootView, addButton, contentView, emptyText,
          recyclerView, scrollView, swipeRefresh);
    }
    // getResourceName gives package:type/entry text, so a missing empty_text yields a message
    // ending in id/empty_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
