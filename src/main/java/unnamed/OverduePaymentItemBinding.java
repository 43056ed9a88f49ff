/*
 * Holds typed references to the overdue_payment_item layout: a CardView and six TextViews under a
 * LinearLayout root. Both inflate overloads finish in bind, which can also wrap a view inflated
 * elsewhere. bind checks the seven ids one after another and stops at the first missing one. A
 * binding therefore exists only when every child was found, and callers can use the public fields
 * without null checks.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.gz.vitalwires.R;

/**
 * Binding for the overdue_payment_item layout.
 */
public final class OverduePaymentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final TextView invoice2;

  @NonNull
  public final TextView invoice7;

  @NonNull
  public final TextView tvStartDate;

  @NonNull
  public final TextView tvDueDate;

  @NonNull
  public final TextView pending3;

  @NonNull
  public final TextView invoice0;

  /**
   * Private; instances come only from bind, after all seven lookups have returned non-null views.
   */
  private OverduePaymentItemBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView2, @NonNull TextView invoice2, @NonNull TextView invoice7, @NonNull TextView tvStartDate, @NonNull TextView tvDueDate, @NonNull TextView pending3, @NonNull TextView invoice0) {
    this.rootView = rootView;
    this.cardView2 = cardView2;
    this.invoice2 = invoice2;
    this.invoice7 = invoice7;
    this.tvStartDate = tvStartDate;
    this.tvDueDate = tvDueDate;
    this.pending3 = pending3;
    this.invoice0 = invoice0;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverduePaymentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflate with no parent and no attaching; the root's layout attributes then have
    // no parent LayoutParams to apply to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OverduePaymentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached, then added once below only if asked. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.overdue_payment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverduePaymentItemBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the exception can name the one that failed.
    int id;
    // A missing view breaks out of this block to the throw after it, while id still names the
    // lookup that failed; when every lookup succeeds the return inside the block exits first.
    missingId: {
      // The lookup order fixes which id the error names: if both invoice7 and pending3 are
      // missing, the message reports invoice7 because it is checked earlier.
      id = R.id.card_view2;
      CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.invoice2;
      TextView invoice2 = ViewBindings.findChildViewById(rootView, id);
      if (invoice2 == null) {
        break missingId;
      }

      id = R.id.invoice7;
      TextView invoice7 = ViewBindings.findChildViewById(rootView, id);
      if (invoice7 == null) {
        break missingId;
      }

      // findChildViewById searches the whole subtree of rootView, so these views may sit inside
      // the card rather than directly under the root.
      id = R.id.tv_start_date;
      TextView tvStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDate == null) {
        break missingId;
      }

      id = R.id.tv_due_date;
      TextView tvDueDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDueDate == null) {
        break missingId;
      }

      id = R.id.pending3;
      TextView pending3 = ViewBindings.findChildViewById(rootView, id);
      if (pending3 == null) {
        break missingId;
      }

      id = R.id.invoice0;
      TextView invoice0 = ViewBindings.findChildViewById(rootView, id);
      if (invoice0 == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout; another root type makes this cast throw
      // ClassCastException.
      return new OverduePaymentItemBinding((LinearLayout) rootView, cardView2, invoice2, invoice7, tvStartDate, tvDueDate, pending3, invoice0);
    }
    // Runs only after a break; getResourceName turns the integer id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException rather than a null return, so a layout that has lost one of these ids
    // fails when it is bound, not later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
