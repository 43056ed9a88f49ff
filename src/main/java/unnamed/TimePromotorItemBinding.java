package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gz.vitalwires.R;

/**
 * View binding for item_layout_time_promotor. It holds the root ConstraintLayout and three child
 * views that must all be present.
 */
public final class TimePromotorItemBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView ivBulletPoint;

    @NonNull
    public final ImageView ivPromotorStatus;

    @NonNull
    public final TextView tvTime;

    private TimePromotorItemBinding(@NonNull ConstraintLayout rootLayout,
                                    @NonNull ImageView ivBulletPoint,
                                    @NonNull ImageView ivPromotorStatus,
                                    @NonNull TextView tvTime) {
        this.rootLayout = rootLayout;
        this.ivBulletPoint = ivBulletPoint;
        this.ivPromotorStatus = ivPromotorStatus;
        this.tvTime = tvTime;
    }

    @NonNull
    public static TimePromotorItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false, so the view is added only by the addView below. A
        // true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.item_layout_time_promotor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        int id;
        // Each step stores its ID before the lookup. A break therefore leaves id on the first
        // missing view, and the exception message below names it.
        missingId: {
            id = R.id.ivBulletPoint;
            ImageView ivBulletPoint = ViewBindings.findChildViewById(root, id);
            if (ivBulletPoint == null) {
                break missingId;
            }
            id = R.id.ivPromotorStatus;
            ImageView ivPromotorStatus = ViewBindings.findChildViewById(root, id);
            if (ivPromotorStatus == null) {
                break missingId;
            }
            id = R.id.tvTime;
            TextView tvTime = ViewBindings.findChildViewById(root, id);
            if (tvTime == null) {
                break missingId;
            }

            // The cast assumes the layout's root element is a ConstraintLayout.
            return new TimePromotorItemBinding((ConstraintLayout) root, ivBulletPoint, ivPromotorStatus,
                    tvTime);
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
