package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.gz.vitalwires.R;

/**
 * View binding for layout van_group_item; its root LinearLayout also serves as llGroupInner.
 */
public final class VanGroupItemBinding implements ViewBinding {

    @NonNull
    public final RecyclerView childRecyclerView;

    @NonNull
    public final ShapeableImageView ivGroupProduct;

    @NonNull
    public final LinearLayout llGroupInner;

    @NonNull
    public final LinearLayout llGroupView;

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvInfo;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTotalStock;

    @NonNull
    public final TextView tvVariant;

    /**
     * Parameter order differs from field order: linearLayout2 becomes llGroupView and
     * linearLayout3 becomes llGroupInner.
     */
    private VanGroupItemBinding(@NonNull LinearLayout linearLayout, @NonNull RecyclerView recyclerView, @NonNull ShapeableImageView shapeableImageView, @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4) {
        this.rootView = linearLayout;
        this.childRecyclerView = recyclerView;
        this.ivGroupProduct = shapeableImageView;
        this.llGroupView = linearLayout2;
        this.llGroupInner = linearLayout3;
        this.tvInfo = textView;
        this.tvTitle = textView2;
        this.tvTotalStock = textView3;
        this.tvVariant = textView4;
    }

    @NonNull
    public static VanGroupItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflates without attaching, then adds the view to the parent only when z is true. A null
        // parent with z true throws NullPointerException.
        View inflate = layoutInflater.inflate(R.layout.van_group_item, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        // i2 holds the ID being looked up, so the exception names the first missing view.
        int i2 = R.id.childRecyclerView;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.childRecyclerView);
        if (recyclerView != null) {
            i2 = R.id.ivGroupProduct;
            ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(inflate, R.id.ivGroupProduct);
            if (shapeableImageView != null) {
                i2 = R.id.llGroupView;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.llGroupView);
                if (linearLayout != null) {
                    // The inflated root itself is passed as llGroupInner, so that field and
                    // rootView are the same view.
                    LinearLayout linearLayout2 = (LinearLayout) inflate;
                    i2 = R.id.tvInfo;
                    TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvInfo);
                    if (textView != null) {
                        i2 = R.id.tvTitle;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvTitle);
                        if (textView2 != null) {
                            i2 = R.id.tvTotalStock;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvTotalStock);
                            if (textView3 != null) {
                                i2 = R.id.tvVariant;
                                TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvVariant);
                                if (textView4 != null) {
                                    return new VanGroupItemBinding(linearLayout2, recyclerView, shapeableImageView, linearLayout, linearLayout2, textView, textView2, textView3, textView4);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any required child is missing, after the view may already be added to the
        // parent.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    /**
     * Same view as getRoot, typed as LinearLayout.
     */
    @NonNull
    public LinearLayout getRootView() {
        return this.rootView;
    }
}
