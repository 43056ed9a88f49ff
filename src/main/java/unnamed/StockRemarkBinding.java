/*
 * Holds typed references to the title, remark input, close icon and submit button of one
 * stock_remark view tree. They are looked up once in bind, so callers avoid repeated findViewById
 * calls. Both inflate overloads end in bind, which either returns a complete binding or throws,
 * naming the first missing view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.gz.vitalwires.R;

/**
 * Binding for the stock_remark layout.
 */
public final class StockRemarkBinding implements ViewBinding {
  /**
   * This is the LinearLayout the four views were found under, and it is exposed only through
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final EditText remarkInput;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView submitButton;

  /**
   * The constructor is private, so instances come only from bind, after every view has been found
   * non-null.
   */
  private StockRemarkBinding(@NonNull LinearLayout rootView, @NonNull TextView titleView, @NonNull EditText remarkInput, @NonNull ImageView closeIcon, @NonNull TextView submitButton) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.remarkInput = remarkInput;
    this.closeIcon = closeIcon;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockRemarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockRemarkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached, then added once below only if asked. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.stock_remark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockRemarkBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the exception can name the one that failed.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the missing
    // view's id. Reaching the return means all four views were found.
    missingId: {
      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.remark_input;
      EditText remarkInput = ViewBindings.findChildViewById(rootView, id);
      if (remarkInput == null) {
        break missingId;
      }

      id = R.id.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.submit_button;
      TextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout; another root type makes this cast throw
      // ClassCastException.
      return new StockRemarkBinding((LinearLayout) rootView, titleView, remarkInput, closeIcon, submitButton);
    }
    // getResourceName turns the int id into its full name, in the form package:id/remark_input,
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
