package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gz.vitalwires.R;

/**
 * Binding for van_stock_view_dialog. The root must be a LinearLayout that contains all eight child
 * views.
 */
public final class VanStockDialogBinding implements ViewBinding {
    @NonNull
    public final ImageView closeIcon;
    @NonNull
    public final LinearLayout actionAddLayout;
    @NonNull
    public final RecyclerView stockList;
    @NonNull
    public final AppCompatTextView cancelButton;
    @NonNull
    public final AppCompatTextView confirmButton;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView remarkText;
    @NonNull
    public final TextView titleText;
    @NonNull
    private final LinearLayout rootView;

    private VanStockDialogBinding(@NonNull LinearLayout rootView,
        @NonNull ImageView closeIcon, @NonNull LinearLayout actionAddLayout,
        @NonNull RecyclerView stockList, @NonNull AppCompatTextView cancelButton,
        @NonNull AppCompatTextView confirmButton, @NonNull TextView dateText,
        @NonNull TextView remarkText, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.closeIcon = closeIcon;
        this.actionAddLayout = actionAddLayout;
        this.stockList = stockList;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.dateText = dateText;
        this.remarkText = remarkText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VanStockDialogBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false and adds the view manually, so the binding's root is
        // always the inflated view. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.van_stock_view_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VanStockDialogBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its ID before the null check, so on break the error names the first
        // missing view in this order.
        missingId: {
            id = R.id.ivClose;
            ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            id = R.id.llActionAdd;
            LinearLayout actionAddLayout = ViewBindings.findChildViewById(rootView, id);
            if (actionAddLayout == null) {
                break missingId;
            }

            id = R.id.rvVanStockList;
            RecyclerView stockList = ViewBindings.findChildViewById(rootView, id);
            if (stockList == null) {
                break missingId;
            }

            id = R.id.tv_alert_cancel;
            AppCompatTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.tv_alert_confirm;
            AppCompatTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.tvDate;
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = R.id.tvRemark;
            TextView remarkText = ViewBindings.findChildViewById(rootView, id);
            if (remarkText == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The root is cast only after every child is found; a non-LinearLayout root then
            // throws ClassCastException.
            return new VanStockDialogBinding((LinearLayout) rootView, closeIcon, actionAddLayout,
                    stockList, cancelButton, confirmButton, dateText, remarkText, titleText);
        }
        // Gives the resource name in the form package:id/name, for example ending in id/tvDate.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
