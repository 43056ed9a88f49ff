package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gz.vitalwires.R;

/**
 * View binding for the order_price_dialog layout. The root is a LinearLayout, and every bound
 * child must exist in that layout.
 */
public final class OrderPriceDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView creditlimit;
    @NonNull
    public final View dummyView1;
    @NonNull
    public final RelativeLayout errorButton;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final LinearLayout llErrorButton;
    @NonNull
    public final TextView orderValue;
    @NonNull
    public final RelativeLayout proceedButton;
    @NonNull
    public final RelativeLayout rlShimmer;
    @NonNull
    public final RelativeLayout rlSubmit;
    @NonNull
    public final TextView tvCreditLimitValue;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tverrormessage;
    @NonNull
    public final TextView tvordervalue;
    @NonNull
    public final TextView tvremarks;
    @NonNull
    public final View view;
    @NonNull
    public final View view2;

    /**
     * Each argument must be non-null. inflate only calls this after all twenty child lookups have
     * succeeded.
     */
    private OrderPriceDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView creditlimit, @NonNull View dummyView1, @NonNull RelativeLayout errorButton, @NonNull ImageView ivClose, @NonNull LinearLayout llErrorButton, @NonNull TextView orderValue, @NonNull RelativeLayout proceedButton, @NonNull RelativeLayout relOrder, @NonNull RelativeLayout rlShimmer, @NonNull RelativeLayout rlSubmit, @NonNull TextView tvCreditLimitValue, @NonNull TextView tvErrorButton, @NonNull TextView tvOk, @NonNull TextView tvProceedButton, @NonNull TextView tvTitle, @NonNull TextView tverrormessage, @NonNull TextView tvordervalue, @NonNull TextView tvremarks, @NonNull View view, @NonNull View view2) {
        this.rootView = rootView;
        this.creditlimit = creditlimit;
        this.dummyView1 = dummyView1;
        this.errorButton = errorButton;
        this.ivClose = ivClose;
        this.llErrorButton = llErrorButton;
        this.orderValue = orderValue;
        this.proceedButton = proceedButton;
        this.rlShimmer = rlShimmer;
        this.rlSubmit = rlSubmit;
        this.tvCreditLimitValue = tvCreditLimitValue;
        this.tvTitle = tvTitle;
        this.tverrormessage = tverrormessage;
        this.tvordervalue = tvordervalue;
        this.tvremarks = tvremarks;
        this.view = view;
        this.view2 = view2;
    }

    @NonNull
    public static OrderPriceDialogBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Always inflated with attach false, so viewGroup supplies layout params only. Attaching
        // happens in the next step, and only on request. viewGroup must be non-null when
        // attachToParent is true.
        View root = layoutInflater.inflate(R.layout.order_price_dialog, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        // id always holds the view currently being looked up. When a lookup fails, the exception
        // below then names exactly that view. Lookups run in a fixed order and stop at the first
        // missing one.
        int id = R.id.creditlimit;
        // Searches the views below root, not root itself.
        TextView creditlimit = (TextView) ViewBindings.findChildViewById(root, R.id.creditlimit);
        if (creditlimit != null) {
            id = R.id.dummy_view1;
            View dummyView1 = ViewBindings.findChildViewById(root, R.id.dummy_view1);
            if (dummyView1 != null) {
                id = R.id.error_button;
                RelativeLayout errorButton = (RelativeLayout) ViewBindings.findChildViewById(root, R.id.error_button);
                if (errorButton != null) {
                    id = R.id.ivClose;
                    ImageView ivClose = (ImageView) ViewBindings.findChildViewById(root, R.id.ivClose);
                    if (ivClose != null) {
                        id = R.id.llErrorButton;
                        LinearLayout llErrorButton = (LinearLayout) ViewBindings.findChildViewById(root, R.id.llErrorButton);
                        if (llErrorButton != null) {
                            id = R.id.order_value;
                            TextView orderValue = (TextView) ViewBindings.findChildViewById(root, R.id.order_value);
                            if (orderValue != null) {
                                id = R.id.proceed_button;
                                RelativeLayout proceedButton = (RelativeLayout) ViewBindings.findChildViewById(root, R.id.proceed_button);
                                if (proceedButton != null) {
                                    id = R.id.rel_order;
                                    RelativeLayout relOrder = (RelativeLayout) ViewBindings.findChildViewById(root, R.id.rel_order);
                                    if (relOrder != null) {
                                        id = R.id.rlShimmer;
                                        RelativeLayout rlShimmer = (RelativeLayout) ViewBindings.findChildViewById(root, R.id.rlShimmer);
                                        if (rlShimmer != null) {
                                            id = R.id.rlSubmit;
                                            RelativeLayout rlSubmit = (RelativeLayout) ViewBindings.findChildViewById(root, R.id.rlSubmit);
                                            if (rlSubmit != null) {
                                                id = R.id.tvCreditLimitValue;
                                                TextView tvCreditLimitValue = (TextView) ViewBindings.findChildViewById(root, R.id.tvCreditLimitValue);
                                                if (tvCreditLimitValue != null) {
                                                    id = R.id.tv_error_button;
                                                    TextView tvErrorButton = (TextView) ViewBindings.findChildViewById(root, R.id.tv_error_button);
                                                    if (tvErrorButton != null) {
                                                        id = R.id.tvOk;
                                                        TextView tvOk = (TextView) ViewBindings.findChildViewById(root, R.id.tvOk);
                                                        if (tvOk != null) {
                                                            id = R.id.tv_proceed_button;
                                                            TextView tvProceedButton = (TextView) ViewBindings.findChildViewById(root, R.id.tv_proceed_button);
                                                            if (tvProceedButton != null) {
                                                                id = R.id.tvTitle;
                                                                TextView tvTitle = (TextView) ViewBindings.findChildViewById(root, R.id.tvTitle);
                                                                if (tvTitle != null) {
                                                                    id = R.id.tverrormessage;
                                                                    TextView tverrormessage = (TextView) ViewBindings.findChildViewById(root, R.id.tverrormessage);
                                                                    if (tverrormessage != null) {
                                                                        id = R.id.tvordervalue;
                                                                        TextView tvordervalue = (TextView) ViewBindings.findChildViewById(root, R.id.tvordervalue);
                                                                        if (tvordervalue != null) {
                                                                            id = R.id.tvremarks;
                                                                            TextView tvremarks = (TextView) ViewBindings.findChildViewById(root, R.id.tvremarks);
                                                                            if (tvremarks != null) {
                                                                                id = R.id.view;
                                                                                View view = ViewBindings.findChildViewById(root, R.id.view);
                                                                                if (view != null) {
                                                                                    id = R.id.view2;
                                                                                    View view2 = ViewBindings.findChildViewById(root, R.id.view2);
                                                                                    if (view2 != null) {
                                                                                        // The cast assumes the layout's root element is a
                                                                                        // LinearLayout. A different root type throws
                                                                                        // ClassCastException here, after every child lookup
                                                                                        // has already passed.
                                                                                        return new OrderPriceDialogBinding((LinearLayout) root, creditlimit, dummyView1, errorButton, ivClose, llErrorButton, orderValue, proceedButton, relOrder, rlShimmer, rlSubmit, tvCreditLimitValue, tvErrorButton, tvOk, tvProceedButton, tvTitle, tverrormessage, tvordervalue, tvremarks, view, view2);
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The message carries the full resource name of
        // the first missing id. For example, if tvOk is absent, it ends in the package-qualified
        // name of R.id.tvOk rather than a bare number, which helps when one layout variant lacks a
        // view.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    /**
     * Returns the same view as getRoot, typed as LinearLayout.
     */
    @NonNull
    public LinearLayout getRootLayout() {
        return this.rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
