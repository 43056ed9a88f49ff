/*
 * Turns the activity_select_customer_source_data layout into a LinearLayout root and three
 * required children: a RecyclerView, a TextView and a SearchView. inflate hands an unattached root
 * to bind, which looks the three ids up in order. bind builds the binding only when all three are
 * found; otherwise it throws a NullPointerException naming the first missing id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.gz.vitalwires.R;

/**
 * Binding for the activity_select_customer_source_data layout.
 */
public final class ActivitySelectCustomerSourceDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvSourceData;

  @NonNull
  public final TextView tvNoData;

  /**
   * This is the androidx.appcompat SearchView, so the view under mbutton_search must be that
   * class, not android.widget.SearchView, or the typed assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final SearchView mbuttonSearch;

  /**
   * Private; bind is the only caller and passes the views in lookup order.
   */
  private ActivitySelectCustomerSourceDataBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvSourceData, @NonNull TextView tvNoData, @NonNull SearchView mbuttonSearch) {
    this.rootView = rootView;
    this.rvSourceData = rvSourceData;
    this.tvNoData = tvNoData;
    this.mbuttonSearch = mbuttonSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectCustomerSourceDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectCustomerSourceDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached, then added once below only if asked. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_select_customer_source_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectCustomerSourceDataBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the exception can name the one that failed.
    int id;
    missingId: {
      // First of three lookups; the order decides which id the exception names when more than one
      // is absent.
      id = R.id.rv_source_data;
      RecyclerView rvSourceData = ViewBindings.findChildViewById(rootView, id);
      if (rvSourceData == null) {
        break missingId;
      }

      id = R.id.tv_no_data;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.mbutton_search;
      SearchView mbuttonSearch = ViewBindings.findChildViewById(rootView, id);
      if (mbuttonSearch == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout; another root type makes this cast throw
      // ClassCastException.
      return new ActivitySelectCustomerSourceDataBinding((LinearLayout) rootView, rvSourceData, tvNoData, mbuttonSearch);
    }
    // Only reachable through a break, so id holds the failing lookup's value here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
