/*
 * Holds typed references to the four TextViews of the out_of_delivery_item layout and to its
 * LinearLayout root. Both inflate overloads end in bind, and bind can also be called on a view
 * that already exists. bind looks up each child by id in a fixed order and throws if any is
 * absent, so every field of a built binding is non-null.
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
 * Binding for the out_of_delivery_item layout.
 */
public final class OutOfDeliveryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView actionButton;

  /**
   * Private, so bind is the only way to build an instance and all lookups succeed before any field
   * is set.
   */
  private OutOfDeliveryItemBinding(@NonNull LinearLayout rootView, @NonNull TextView valueText, @NonNull TextView statusText, @NonNull TextView dateText, @NonNull TextView actionButton) {
    this.rootView = rootView;
    this.valueText = valueText;
    this.statusText = statusText;
    this.dateText = dateText;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OutOfDeliveryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes get no parent LayoutParams to resolve
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OutOfDeliveryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached, then added once below only if asked. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.out_of_delivery_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OutOfDeliveryItemBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the exception can name the one that failed.
    int id;
    // Each failed lookup breaks out of this labelled block to the throw below, with id still
    // holding the id that failed; only a full set of views reaches the return inside.
    missingId: {
      id = R.id.value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      // The order matters only for the message: if both status_text and action_button are missing,
      // status_text is the one reported.
      id = R.id.action_button;
      TextView actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout; another root type makes this cast throw
      // ClassCastException.
      return new OutOfDeliveryItemBinding((LinearLayout) rootView, valueText, statusText, dateText, actionButton);
    }
    // getResourceName returns the full package, type and entry name, so the message names the id
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
