/*
 * Holds typed references to the root LinearLayout of the customer_target layout and six views
 * inside it: a RecyclerView, a no-data TextView, a ProgressBar, a search EditText and two
 * AppCompatTextView labels. Both inflate methods end in bind, which looks up each view by id in a
 * fixed order and builds the binding only when all six are found. The constructor is private and
 * every field is final, so each instance comes from bind with all references set once and
 * non-null.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.gz.vitalwires.R;

/**
 * Binding for the customer_target layout.
 */
public final class CustomerTargetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView noDataText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final AppCompatTextView tvsortBy;

  @NonNull
  public final AppCompatTextView tvFilterBy;

  /**
   * Reached only from bind, after every lookup has succeeded; it checks nothing itself.
   */
  private CustomerTargetBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView, @NonNull TextView noDataText, @NonNull ProgressBar progressBar, @NonNull EditText etSearch, @NonNull AppCompatTextView tvsortBy, @NonNull AppCompatTextView tvFilterBy) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.noDataText = noDataText;
    this.progressBar = progressBar;
    this.etSearch = etSearch;
    this.tvsortBy = tvsortBy;
    this.tvFilterBy = tvFilterBy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomerTargetBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and never attaches, so the caller must add the returned root to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomerTargetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached, then added once below only if asked. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.customer_target, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomerTargetBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the exception can name the one that failed.
    int id;
    // Any failed lookup breaks out of this block and skips the return, so control reaches the
    // throw below with id still set to that view. Only the first missing view is reported; the
    // lookups after it are not run.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.no_data_text;
      TextView noDataText = ViewBindings.findChildViewById(rootView, id);
      if (noDataText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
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

      // The layout root must be a LinearLayout; another root type makes this cast throw
      // ClassCastException.
      return new CustomerTargetBinding((LinearLayout) rootView, recyclerView, noDataText, progressBar, etSearch, tvsortBy, tvFilterBy);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message names the
    // missing view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
