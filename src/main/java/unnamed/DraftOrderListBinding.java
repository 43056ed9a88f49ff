package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gz.vitalwires.R;

/**
 * Binding for activity_draft_order_list. Six views are required to exist, but only three are kept
 * as fields.
 */
public final class DraftOrderListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button relBottom;

    @NonNull
    public final RecyclerView rvDraftOrderList;

    @NonNull
    public final TextView tvDraftOrderCount;

    /**
     * toolbar, totalDraftOrders and tvTotalDraftText are checked for presence only and are not
     * stored.
     */
    private DraftOrderListBinding(@NonNull ConstraintLayout rootView, @NonNull Button relBottom,
                                  @NonNull RecyclerView rvDraftOrderList, @NonNull Toolbar toolbar,
                                  @NonNull ConstraintLayout totalDraftOrders, @NonNull TextView tvDraftOrderCount,
                                  @NonNull TextView tvTotalDraftText) {
        this.rootView = rootView;
        this.relBottom = relBottom;
        this.rvDraftOrderList = rvDraftOrderList;
        this.tvDraftOrderCount = tvDraftOrderCount;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DraftOrderListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller must install the root view
        // itself.
        View root = inflater.inflate(R.layout.activity_draft_order_list, null, false);
        // id is reassigned before each lookup, so on failure it names the first missing view.
        int id = R.id.relBottom;
        Button relBottom = ViewBindings.findChildViewById(root, id);
        if (relBottom != null) {
            id = R.id.rvDraftOrderList;
            RecyclerView rvDraftOrderList = ViewBindings.findChildViewById(root, id);
            if (rvDraftOrderList != null) {
                id = R.id.toolbar;
                androidx.appcompat.widget.Toolbar toolbar = ViewBindings.findChildViewById(root, id);
                if (toolbar != null) {
                    id = R.id.totalDraftOrders;
                    ConstraintLayout totalDraftOrders = ViewBindings.findChildViewById(root, id);
                    if (totalDraftOrders != null) {
                        id = R.id.tvDraftOrderCount;
                        TextView tvDraftOrderCount = ViewBindings.findChildViewById(root, id);
                        if (tvDraftOrderCount != null) {
                            id = R.id.tvTotalDraftText;
                            TextView tvTotalDraftText = ViewBindings.findChildViewById(root, id);
                            if (tvTotalDraftText != null) {
                                // The layout root must be a ConstraintLayout, or this cast throws.
                                return new DraftOrderListBinding(
                                        (ConstraintLayout) root,
                                        relBottom,
                                        rvDraftOrderList,
                                        toolbar,
                                        totalDraftOrders,
                                        tvDraftOrderCount,
                                        tvTotalDraftText
                                );
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required view is absent. The message names its resource.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
