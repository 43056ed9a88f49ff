/*
 * Turns the activity_select_customer layout into nine typed references: the root plus eight
 * required children. inflate produces an unattached root and hands it to bind. bind checks each id
 * in a fixed order and stops at the first absent one with a NullPointerException that names it.
 * When all eight are found, the views go into public final fields that callers can use without
 * null checks.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.gz.vitalwires.R;

/**
 * Binding for the activity_select_customer layout.
 */
public final class ActivitySelectCustomerBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which narrows the ViewBinding return type to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * One of two RecyclerViews in the layout; it and subTypeRecyclerView are looked up by different
   * ids, so each field holds its own list.
   */
  @NonNull
  public final RecyclerView retailerRecyclerView;

  @NonNull
  public final TextView noDataText;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final RecyclerView subTypeRecyclerView;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * A Material ExtendedFloatingActionButton rather than a platform Button, so the view at
   * add_retailer_button must be that class or a subclass.
   */
  @NonNull
  public final ExtendedFloatingActionButton addRetailerButton;

  /**
   * Private, so only bind creates instances, and only after every argument has been found.
   */
  private ActivitySelectCustomerBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar progressBar, @NonNull RecyclerView retailerRecyclerView, @NonNull TextView noDataText, @NonNull ImageView actionIcon, @NonNull RecyclerView subTypeRecyclerView, @NonNull EditText searchEditText, @NonNull LinearLayout bottomLayout, @NonNull ExtendedFloatingActionButton addRetailerButton) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.retailerRecyclerView = retailerRecyclerView;
    this.noDataText = noDataText;
    this.actionIcon = actionIcon;
    this.subTypeRecyclerView = subTypeRecyclerView;
    this.searchEditText = searchEditText;
    this.bottomLayout = bottomLayout;
    this.addRetailerButton = addRetailerButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attach; the root then gets no layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectCustomerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached, then added once below only if asked. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_select_customer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectCustomerBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the exception can name the one that failed.
    int id;
    missingId: {
      // Lookups run in this fixed order; when several views are absent, the exception names the
      // earliest one in this sequence.
      id = R.id.progressBar;
      // Each result goes into a typed local, so a view found under this id but of another class
      // throws ClassCastException rather than being treated as missing.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.retailer_recycler_view;
      RecyclerView retailerRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (retailerRecyclerView == null) {
        break missingId;
      }

      id = R.id.no_data_text;
      TextView noDataText = ViewBindings.findChildViewById(rootView, id);
      if (noDataText == null) {
        break missingId;
      }

      id = R.id.actionIcon;
      ImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      id = R.id.sub_type_recycler_view;
      RecyclerView subTypeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (subTypeRecyclerView == null) {
        break missingId;
      }

      id = R.id.search_edit_text;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.add_retailer_button;
      ExtendedFloatingActionButton addRetailerButton = ViewBindings.findChildViewById(rootView, id);
      if (addRetailerButton == null) {
        break missingId;
      }

      // The layout root must be a RelativeLayout; another root type makes this cast throw
      // ClassCastException.
      return new ActivitySelectCustomerBinding((RelativeLayout) rootView, progressBar, retailerRecyclerView, noDataText, actionIcon, subTypeRecyclerView, searchEditText, bottomLayout, addRetailerButton);
    }
    // Reached only through a break, with id still set to the lookup that failed; getResourceName
    // turns it into package:type/name text.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps the @NonNull promise of bind instead of returning null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
