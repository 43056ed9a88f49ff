/*
 * Holds typed references to the four child views of a distributor_route_item row, found by id
 * under a LinearLayout root. inflate builds the row from the layout and hands it to bind. bind
 * looks the ids up in a fixed order and either returns a binding with every field non-null or
 * throws NullPointerException naming the first id it could not find. Callers reach the views
 * through the public fields and the root through getRoot.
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
 * Binding for the distributor_route_item layout.
 */
public final class DistributorItemBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View rowContainer;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final View enableButton;

  @NonNull
  public final View disableButton;

  private DistributorItemBinding2(@NonNull LinearLayout rootView, @NonNull View rowContainer, @NonNull TextView nameText, @NonNull View enableButton, @NonNull View disableButton) {
    this.rootView = rootView;
    this.rowContainer = rowContainer;
    this.nameText = nameText;
    this.enableButton = enableButton;
    this.disableButton = disableButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DistributorItemBinding2 inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_width and layout_height are not turned into layout params,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DistributorItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached, then added once below only if asked. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.distributor_route_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DistributorItemBinding2 bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the exception can name the one that failed.
    int id;
    // Any break leaves this block before the return, so control reaches the throw below with id
    // still holding the failed lookup; for example, a missing enable_button breaks with id set to
    // R.id.enable_button.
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

      id = R.id.enable_button;
      View enableButton = ViewBindings.findChildViewById(rootView, id);
      if (enableButton == null) {
        break missingId;
      }

      id = R.id.disable_button;
      View disableButton = ViewBindings.findChildViewById(rootView, id);
      if (disableButton == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout; another root type makes this cast throw
      // ClassCastException.
      return new DistributorItemBinding2((LinearLayout) rootView, rowContainer, nameText, enableButton, disableButton);
    }
    // getResourceName yields the package-qualified name, so the message shows an id name rather
    // than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
