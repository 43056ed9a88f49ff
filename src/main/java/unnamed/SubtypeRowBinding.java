/*
 * Holds typed references to the views of an inflated subtype_row layout: the name, the new and
 * total counts, and the divider. Both inflate overloads create the view and pass it to bind. bind
 * looks up each child by id and builds the binding only when all four are found; otherwise it
 * throws NullPointerException naming the first missing id. bind can also be called on a row
 * included in another layout, as SubtypeListBinding does for its "All" row.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.gz.vitalwires.R;

/**
 * Binding for the subtype_row layout.
 */
public final class SubtypeRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView subtypeName;

  @NonNull
  public final TextView newCountText;

  @NonNull
  public final TextView totalCountText;

  @NonNull
  public final View divider;

  /**
   * Private, so instances come only from bind after every lookup succeeded, which is what makes
   * each field non-null.
   */
  private SubtypeRowBinding(@NonNull LinearLayout rootView, @NonNull TextView subtypeName, @NonNull TextView newCountText, @NonNull TextView totalCountText, @NonNull View divider) {
    this.rootView = rootView;
    this.subtypeName = subtypeName;
    this.newCountText = newCountText;
    this.totalCountText = totalCountText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubtypeRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the row is inflated with no parent to build layout params from, and
    // it is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubtypeRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached, then added once below only if asked. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.subtype_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubtypeRowBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the exception can name the one that failed.
    int id;
    missingId: {
      id = R.id.subtype_name;
      // findChildViewById is generic, so the cast to TextView happens at this assignment; a view
      // with this id of another type throws ClassCastException here.
      TextView subtypeName = ViewBindings.findChildViewById(rootView, id);
      if (subtypeName == null) {
        break missingId;
      }

      id = R.id.new_count_text;
      TextView newCountText = ViewBindings.findChildViewById(rootView, id);
      if (newCountText == null) {
        break missingId;
      }

      id = R.id.total_count_text;
      TextView totalCountText = ViewBindings.findChildViewById(rootView, id);
      if (totalCountText == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout; another root type makes this cast throw
      // ClassCastException.
      return new SubtypeRowBinding((LinearLayout) rootView, subtypeName, newCountText, totalCountText, divider);
    }
    // Reached only through a break, so id still holds the lookup that returned null; with
    // subtype_name and divider both absent, subtype_name is reported because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
