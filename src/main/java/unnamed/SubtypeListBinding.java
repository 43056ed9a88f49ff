package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Binding for the subtype_list layout (SubtypeListFragment): a progress bar, the subtype list, the
 * "All" row (its container and the included subtype row), the search input and the heading. The
 * field names are the ones SubtypeListFragment uses.
 */
public final class SubtypeListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /** Shown while the subtype counts load. */
  @NonNull
  public final ProgressBar b;

  /** The subtype rows. */
  @NonNull
  public final RecyclerView c;

  /** Container of the "All" row, shown once counts are in. */
  @NonNull
  public final LinearLayout d;

  /** The "All" row: name, total and new counts. */
  @NonNull
  public final SubtypeRowBinding e;

  /** Search field that filters the subtype rows. */
  @NonNull
  public final SearchInputBinding f;

  /** Heading above the list. */
  @NonNull
  public final TextView g;

  private SubtypeListBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar b, @NonNull RecyclerView c,
      @NonNull LinearLayout d, @NonNull SubtypeRowBinding e, @NonNull SearchInputBinding f, @NonNull TextView g) {
    this.rootView = rootView;
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
    this.f = f;
    this.g = g;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubtypeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubtypeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.subtype_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubtypeListBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the exception can name the one that failed.
    int id;
    missingId: {
      id = R.id.subtype_progress;
      ProgressBar b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }
      id = R.id.rv_subtypes;
      RecyclerView c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }
      id = R.id.all_subtypes_layout;
      LinearLayout d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }
      id = R.id.all_subtypes_row;
      View eView = ViewBindings.findChildViewById(rootView, id);
      if (eView == null) {
        break missingId;
      }
      SubtypeRowBinding e = SubtypeRowBinding.bind(eView);
      id = R.id.subtype_search;
      View fView = ViewBindings.findChildViewById(rootView, id);
      if (fView == null) {
        break missingId;
      }
      SearchInputBinding f = SearchInputBinding.bind(fView);
      id = R.id.subtype_heading;
      TextView g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) {
        break missingId;
      }
      return new SubtypeListBinding((LinearLayout) rootView, b, c, d, e, f, g);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
