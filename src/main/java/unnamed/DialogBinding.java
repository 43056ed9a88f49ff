/*
 * Wraps the views of R.layout.dialog as typed fields, so callers reach its thirteen required
 * children without doing their own lookups. inflate builds the view tree and hands it to bind.
 * bind resolves each child id in a fixed order and either returns a fully populated binding or
 * throws an exception naming the first id it could not find. The only constructor is private and
 * bind calls it only after every lookup has succeeded, so a binding that exists has no null field.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.gz.vitalwires.R;

/**
 * Binding for the dialog layout.
 */
public final class DialogBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is private and is read only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton highRadio;

  @NonNull
  public final RadioButton mediumRadio;

  @NonNull
  public final RadioButton lowRadio;

  @NonNull
  public final RadioButton weeklyRadio;

  @NonNull
  public final RadioButton monthlyRadio;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView resetButton;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button applyButton;

  @NonNull
  public final LinearLayout collapsibleView;

  @NonNull
  public final LinearLayout detailsLayout;

  /**
   * Private, so bind is the only way to build an instance. It stores each argument as given and
   * checks nothing itself.
   */
  private DialogBinding(@NonNull LinearLayout rootView, @NonNull RadioButton highRadio, @NonNull RadioButton mediumRadio, @NonNull RadioButton lowRadio, @NonNull RadioButton weeklyRadio, @NonNull RadioButton monthlyRadio, @NonNull RecyclerView recyclerView, @NonNull TextView headerText, @NonNull ImageView closeButton, @NonNull ImageView resetButton, @NonNull Button cancelButton, @NonNull Button applyButton, @NonNull LinearLayout collapsibleView, @NonNull LinearLayout detailsLayout) {
    this.rootView = rootView;
    this.highRadio = highRadio;
    this.mediumRadio = mediumRadio;
    this.lowRadio = lowRadio;
    this.weeklyRadio = weeklyRadio;
    this.monthlyRadio = monthlyRadio;
    this.recyclerView = recyclerView;
    this.headerText = headerText;
    this.closeButton = closeButton;
    this.resetButton = resetButton;
    this.cancelButton = cancelButton;
    this.applyButton = applyButton;
    this.collapsibleView = collapsibleView;
    this.detailsLayout = detailsLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received and cast. This is the view to show when the
    // binding is used.
    return rootView;
  }

  @NonNull
  public static DialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the XML root's layout_ attributes get no LayoutParams, and the tree comes
    // back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached, then added once below only if asked. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws if the inflated layout lacks any expected id, so a mismatch between the layout
    // and this class shows up at inflate time.
    return bind(root);
  }

  @NonNull
  public static DialogBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the exception can name the one that failed.
    int id;
    missingId: {
      id = R.id.high_radio;
      // findChildViewById searches below rootView and returns null when no descendant has the id.
      // That null is what sends control to the throw after the block.
      RadioButton highRadio = ViewBindings.findChildViewById(rootView, id);
      if (highRadio == null) {
        // Leaving the labelled block skips every remaining lookup, so only the first missing id in
        // this order is reported. For example, a layout lacking both medium_radio and low_radio
        // reports medium_radio.
        break missingId;
      }

      id = R.id.medium_radio;
      RadioButton mediumRadio = ViewBindings.findChildViewById(rootView, id);
      if (mediumRadio == null) {
        break missingId;
      }

      id = R.id.low_radio;
      RadioButton lowRadio = ViewBindings.findChildViewById(rootView, id);
      if (lowRadio == null) {
        break missingId;
      }

      id = R.id.weekly_radio;
      RadioButton weeklyRadio = ViewBindings.findChildViewById(rootView, id);
      if (weeklyRadio == null) {
        break missingId;
      }

      id = R.id.monthly_radio;
      RadioButton monthlyRadio = ViewBindings.findChildViewById(rootView, id);
      if (monthlyRadio == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.header_text;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.reset_button;
      ImageView resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      // Unlike the snake_case ids around it, this id is the camel-case cancelButton, so the layout
      // must use exactly that name.
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.apply_button;
      Button applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.collapsible_view;
      LinearLayout collapsibleView = ViewBindings.findChildViewById(rootView, id);
      if (collapsibleView == null) {
        break missingId;
      }

      id = R.id.details_layout;
      LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout; another root type makes this cast throw
      // ClassCastException.
      return new DialogBinding((LinearLayout) rootView, highRadio, mediumRadio, lowRadio, weeklyRadio, monthlyRadio, recyclerView, headerText, closeButton, resetButton, cancelButton, applyButton, collapsibleView, detailsLayout);
    }
    // id still holds the value set just before the failed lookup. getResourceName turns it into a
    // string of the form package:id/medium_radio for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of inflate and bind receive it without
    // declaring it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
