/*
 * Holds typed references to the four TextViews of the item_ageing layout, whose root is a
 * LinearLayout. Both inflate overloads build the view tree and hand it to bind. bind looks up each
 * child by id once and throws on the first one it cannot find, naming it. Every field is final and
 * set only through the private constructor, so a binding can't be left half-filled and always
 * points into the single view tree it was made from.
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
 * Binding for the item_ageing layout.
 */
public final class ItemAgeingBinding implements ViewBinding {
  /**
   * getRoot returns this. Its LinearLayout type is fixed by the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvOutstandingAmount;

  @NonNull
  public final TextView tvBucketAgeing;

  @NonNull
  public final TextView viewInvoicesButton;

  @NonNull
  public final TextView tvInvoiceCount;

  /**
   * Only bind calls this, and only after all four lookups have succeeded, which is why every field
   * can be non-null.
   */
  private ItemAgeingBinding(@NonNull LinearLayout rootView, @NonNull TextView tvOutstandingAmount, @NonNull TextView tvBucketAgeing, @NonNull TextView viewInvoicesButton, @NonNull TextView tvInvoiceCount) {
    this.rootView = rootView;
    this.tvOutstandingAmount = tvOutstandingAmount;
    this.tvBucketAgeing = tvBucketAgeing;
    this.viewInvoicesButton = viewInvoicesButton;
    this.tvInvoiceCount = tvInvoiceCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the layout_ attributes on the layout's root are not resolved against
   * any container and the returned tree is detached.
   */
  @NonNull
  public static ItemAgeingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAgeingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached, then added once below only if asked. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_ageing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAgeingBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the exception can name the one that failed.
    int id;
    // Each break missingId jumps past the return to the error path below. The lookups run in a
    // fixed order, so if several ids are absent only the first is reported.
    missingId: {
      id = R.id.tv_outstanding_amount;
      // Searches inside rootView's subtree for the id. A match of the wrong view class throws
      // ClassCastException on the assignment, not the missing-view exception.
      TextView tvOutstandingAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvOutstandingAmount == null) {
        break missingId;
      }

      id = R.id.tv_bucket_ageing;
      TextView tvBucketAgeing = ViewBindings.findChildViewById(rootView, id);
      if (tvBucketAgeing == null) {
        break missingId;
      }

      id = R.id.view_invoices_button;
      TextView viewInvoicesButton = ViewBindings.findChildViewById(rootView, id);
      if (viewInvoicesButton == null) {
        break missingId;
      }

      id = R.id.tv_invoice_count;
      TextView tvInvoiceCount = ViewBindings.findChildViewById(rootView, id);
      if (tvInvoiceCount == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout; another root type makes this cast throw
      // ClassCastException.
      return new ItemAgeingBinding((LinearLayout) rootView, tvOutstandingAmount, tvBucketAgeing, viewInvoicesButton, tvInvoiceCount);
    }
    // getResourceName gives the id's full package:type/entry name for the message. An id with no
    // resource behind it throws Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a layout without one of these views fails at bind time rather than at
    // the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
