package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gz.vitalwires.R;

/**
 * Binding for dialog_invoice_type. Only the close icon and the two option rows are kept as fields.
 */
public final class DialogInvoiceTypeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;
  @NonNull
  public final ImageView ivClose;
  @NonNull
  public final LinearLayout llInvoiceDesktop;
  @NonNull
  public final LinearLayout llInvoiceMobile;

  private DialogInvoiceTypeBinding(@NonNull final RelativeLayout rootView, @NonNull final RelativeLayout mainParent, @NonNull final TextView headingInvoiceFormat, @NonNull final ImageView ivClose, @NonNull final LinearLayout llInvoiceDesktop, @NonNull final LinearLayout llInvoiceMobile, @NonNull final TextView tvInvoiceDesktop, @NonNull final TextView tvInvoiceMobile) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llInvoiceDesktop = llInvoiceDesktop;
    this.llInvoiceMobile = llInvoiceMobile;
  }

  @NonNull
  public static DialogInvoiceTypeBinding inflate(@NonNull final LayoutInflater layoutInflater) {
    // Inflated without a parent, so the root gets no parent layout params. The cast requires the
    // layout root to be a RelativeLayout.
    final View view = layoutInflater.inflate(R.layout.dialog_invoice_type, null, false);
    final RelativeLayout relativeLayout = (RelativeLayout) view;
    // id always holds the view being looked up, so the exception names the first missing child.
    int id = R.id.format_heading;
    final TextView textView = ViewBindings.findChildViewById(view, R.id.format_heading);
    if (textView != null) {
      id = R.id.iv_close;
      final ImageView imageView = ViewBindings.findChildViewById(view, R.id.iv_close);
      if (imageView != null) {
        id = R.id.ll_invoiceDesktop;
        final LinearLayout linearLayout = ViewBindings.findChildViewById(view, R.id.ll_invoiceDesktop);
        if (linearLayout != null) {
          id = R.id.ll_invoiceMobile;
          final LinearLayout linearLayout2 = ViewBindings.findChildViewById(view, R.id.ll_invoiceMobile);
          if (linearLayout2 != null) {
            id = R.id.tv_invoiceDesktop;
            final TextView textView2 = ViewBindings.findChildViewById(view, R.id.tv_invoiceDesktop);
            if (textView2 != null) {
              id = R.id.tv_invoiceMobile;
              final TextView textView3 = ViewBindings.findChildViewById(view, R.id.tv_invoiceMobile);
              if (textView3 != null) {
                // The root is passed twice because it also fills the main-parent argument.
                return new DialogInvoiceTypeBinding(relativeLayout, relativeLayout, textView, imageView, linearLayout, linearLayout2, textView2, textView3);
              }
            }
          }
        }
      }
    }
    final String resourceName = view.getResources().getResourceName(id);
    // Any missing child view fails inflation immediately rather than leaving a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return this.rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return this.rootView;
  }
}
