/*
 * Holds direct references to the views of the route_item layout so that rows can be filled without
 * repeated lookups. inflate creates the layout and passes its root to bind. bind looks up the four
 * children by id in a fixed order and builds the binding only when every one is found. The first
 * lookup that returns null stops the rest and raises NullPointerException naming that id. All
 * fields are final and set once through the private constructor, so a binding always points at the
 * views of one inflated row.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.gz.vitalwires.R;

/**
 * Binding for the route_item layout.
 */
public final class RouteItemBinding2 implements ViewBinding {
  /**
   * Kept private and returned by getRoot. It is typed as LinearLayout because bind casts the root
   * to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View rowContainer;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView srNameText;

  @NonNull
  public final ImageView deleteIcon;

  /**
   * Private, so instances come only from bind after every required view has been found.
   */
  private RouteItemBinding2(@NonNull LinearLayout rootView, @NonNull View rowContainer, @NonNull TextView nameText, @NonNull TextView srNameText, @NonNull ImageView deleteIcon) {
    this.rootView = rootView;
    this.rowContainer = rowContainer;
    this.nameText = nameText;
    this.srNameText = srNameText;
    this.deleteIcon = deleteIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RouteItemBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so layout parameters declared on the XML root are not resolved against
    // any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RouteItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached, then added once below only if asked. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.route_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a failing bind leaves the row already attached to parent.
    return bind(root);
  }

  @NonNull
  public static RouteItemBinding2 bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the exception can name the one that failed.
    int id;
    // A break from this labeled block skips the return and falls through to the exception below.
    missingId: {
      id = R.id.row_container;
      View rowContainer = ViewBindings.findChildViewById(rootView, id);
      if (rowContainer == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.sr_name_text;
      TextView srNameText = ViewBindings.findChildViewById(rootView, id);
      if (srNameText == null) {
        break missingId;
      }

      id = R.id.delete_icon;
      ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout; another root type makes this cast throw
      // ClassCastException.
      return new RouteItemBinding2((LinearLayout) rootView, rowContainer, nameText, srNameText, deleteIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
