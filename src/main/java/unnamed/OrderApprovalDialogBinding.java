package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gz.vitalwires.R;
import com.gz.vitalwires.widgets.CustomFontTextView;

/**
 * Binding for order_approval_dialog. Only the root, reject reason field, close icon and the cancel
 * and reject containers are kept as fields; the other views are looked up only to prove they
 * exist.
 */
public final class OrderApprovalDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final EditText etOrderRejectReason;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RelativeLayout relCancel;

  @NonNull
  public final RelativeLayout relReject;

  /**
   * Receives every required view so that inflate can check them all, but relOrder, tvCancel,
   * tvReject, tvTitle and tvordervalue are dropped here.
   */
  private OrderApprovalDialogBinding(@NonNull LinearLayout rootLayout,
      @NonNull EditText etOrderRejectReason, @NonNull ImageView ivClose,
      @NonNull RelativeLayout relCancel, @NonNull RelativeLayout relOrder,
      @NonNull RelativeLayout relReject, @NonNull CustomFontTextView tvCancel,
      @NonNull CustomFontTextView tvReject, @NonNull TextView tvTitle,
      @NonNull TextView tvordervalue) {
    this.rootLayout = rootLayout;
    this.etOrderRejectReason = etOrderRejectReason;
    this.ivClose = ivClose;
    this.relCancel = relCancel;
    this.relReject = relReject;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static OrderApprovalDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the view is added at most once, by addView below. When
    // attachToParent is true, parent must not be null.
    View rootView = inflater.inflate(R.layout.order_approval_dialog, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Holds the id of the lookup in progress, so the error below names the view that was missing.
    int id;
    // The first missing view breaks out to the throw. The lookup order decides which id is
    // reported when several are missing.
    missingId: {
      id = R.id.etorderrejectreason;
      EditText etorderrejectreason = ViewBindings.findChildViewById(rootView, id);
      if (etorderrejectreason == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rel_cancel;
      RelativeLayout relCancel = ViewBindings.findChildViewById(rootView, id);
      if (relCancel == null) {
        break missingId;
      }

      id = R.id.rel_order;
      RelativeLayout relOrder = ViewBindings.findChildViewById(rootView, id);
      if (relOrder == null) {
        break missingId;
      }

      id = R.id.rel_reject;
      RelativeLayout relReject = ViewBindings.findChildViewById(rootView, id);
      if (relReject == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      CustomFontTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_reject;
      CustomFontTextView tvReject = ViewBindings.findChildViewById(rootView, id);
      if (tvReject == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvordervalue;
      TextView tvordervalue = ViewBindings.findChildViewById(rootView, id);
      if (tvordervalue == null) {
        break missingId;
      }

      // Assumes the layout root is a LinearLayout; any other root type makes this cast throw
      // ClassCastException.
      return new OrderApprovalDialogBinding((LinearLayout) rootView, etorderrejectreason, ivClose,
          relCancel, relOrder, relReject, tvCancel, tvReject, tvTitle, tvordervalue);
    }
    // getResourceName gives the readable resource name, so the message names the view rather than
    // a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
