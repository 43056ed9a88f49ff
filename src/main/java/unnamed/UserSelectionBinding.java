package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gz.vitalwires.R;

/**
 * Binding for activity_user_selection. Only four views are exposed, but error_text, hs_filter and
 * ivSearch must also be present.
 */
public final class UserSelectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnSaveCustomers;

  @NonNull
  public final LinearLayout llFilter;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final RecyclerView rvCustomers;

  private UserSelectionBinding(@NonNull RelativeLayout rootView, @NonNull Button btnSaveCustomers,
      @NonNull TextView errorText, @NonNull HorizontalScrollView hsFilter,
      @NonNull AppCompatImageView ivSearch, @NonNull LinearLayout llFilter,
      @NonNull EditText searchEditText, @NonNull RecyclerView rvCustomers) {
    this.rootView = rootView;
    this.btnSaveCustomers = btnSaveCustomers;
    this.llFilter = llFilter;
    this.searchEditText = searchEditText;
    this.rvCustomers = rvCustomers;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and not attached. The caller must place the root, for example with
    // setContentView.
    View rootView = inflater.inflate(R.layout.activity_user_selection, null, false);
    int id;
    missingId: {
      // Views are checked in this order, so the first missing one is reported and the rest are not
      // looked up.
      id = R.id.btnSave_Customers;
      Button btnSaveCustomers = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveCustomers == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.hs_filter;
      HorizontalScrollView hsFilter = ViewBindings.findChildViewById(rootView, id);
      if (hsFilter == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      AppCompatImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ll_filter;
      LinearLayout llFilter = ViewBindings.findChildViewById(rootView, id);
      if (llFilter == null) {
        break missingId;
      }

      // The searchEditText field comes from id mbutton_search, which must be an EditText.
      id = R.id.mbutton_search;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.rvCustomers;
      RecyclerView rvCustomers = ViewBindings.findChildViewById(rootView, id);
      if (rvCustomers == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws.
      return new UserSelectionBinding((RelativeLayout) rootView, btnSaveCustomers, errorText,
          hsFilter, ivSearch, llFilter, searchEditText, rvCustomers);
    }
    // On failure the inflated view is discarded, and the exception names the missing resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
