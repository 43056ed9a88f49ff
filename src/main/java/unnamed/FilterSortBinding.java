package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gz.vitalwires.R;
import com.gz.vitalwires.widgets.CircularTextView;
import com.gz.vitalwires.widgets.CustomFontTextView;

/**
 * Binding for the filter and sort bar. It keeps only the root. Each child is still looked up in
 * bind, so a layout without one of them fails at bind time, not later.
 */
public final class FilterSortBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  private FilterSortBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView filterIcon,
      @NonNull ImageView sortIcon, @NonNull LinearLayout root, @NonNull RelativeLayout filterLayout,
      @NonNull RelativeLayout sortLayout, @NonNull CustomFontTextView filterText,
      @NonNull CircularTextView filterIndicator, @NonNull CustomFontTextView sortText,
      @NonNull CircularTextView sortIndicator) {
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }

  /**
   * Looks up the required children in a fixed order. The first one missing stops the lookup, and
   * that view is named in the thrown exception.
   */
  @NonNull
  public static FilterSortBinding bind(@NonNull View view) {
    // Always holds the id last tried, so the error names the view that was missing.
    int id;
    missingId: {
      id = R.id.ivFilter;
      ImageView filterIcon = ViewBindings.findChildViewById(view, id);
      if (filterIcon == null) {
        break missingId;
      }

      id = R.id.ivSort;
      ImageView sortIcon = ViewBindings.findChildViewById(view, id);
      if (sortIcon == null) {
        break missingId;
      }

      // Assumes the view passed in is a LinearLayout. Any other type throws ClassCastException
      // here, after the two icons are found.
      LinearLayout root = (LinearLayout) view;

      id = R.id.relFilter;
      RelativeLayout filterLayout = ViewBindings.findChildViewById(view, id);
      if (filterLayout == null) {
        break missingId;
      }

      id = R.id.relSort;
      RelativeLayout sortLayout = ViewBindings.findChildViewById(view, id);
      if (sortLayout == null) {
        break missingId;
      }

      id = R.id.tvFilters;
      CustomFontTextView filterText = ViewBindings.findChildViewById(view, id);
      if (filterText == null) {
        break missingId;
      }

      id = R.id.tv_FiltersIndicator;
      CircularTextView filterIndicator = ViewBindings.findChildViewById(view, id);
      if (filterIndicator == null) {
        break missingId;
      }

      id = R.id.tvSort;
      CustomFontTextView sortText = ViewBindings.findChildViewById(view, id);
      if (sortText == null) {
        break missingId;
      }

      id = R.id.tv_SortingIndicator;
      CircularTextView sortIndicator = ViewBindings.findChildViewById(view, id);
      if (sortIndicator == null) {
        break missingId;
      }

      return new FilterSortBinding((LinearLayout) view, filterIcon, sortIcon, root, filterLayout,
          sortLayout, filterText, filterIndicator, sortText, sortIndicator);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
