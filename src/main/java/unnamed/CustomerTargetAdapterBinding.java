package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gz.vitalwires.R;
import com.gz.vitalwires.widgets.CustomFontTextView;

/**
 * A view binding for the customer target row. The layout root must be a RelativeLayout, because
 * inflate casts it.
 */
public final class CustomerTargetAdapterBinding implements ViewBinding {
    @NonNull
    public final CustomFontTextView cityState;
    @NonNull
    public final AppCompatEditText etEditTarget;
    @NonNull
    public final ImageView profileImage;
    @NonNull
    public final CustomFontTextView name;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RelativeLayout relativeLayoutForRow;
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final CustomFontTextView tvSubtype;

    @NonNull
    @Override
    public View getRoot() {
        return this.rootView;
    }

    /**
     * Returns the same view as getRoot, typed as a RelativeLayout.
     */
    @NonNull
    public RelativeLayout getRootLayout() {
        return this.rootView;
    }

    /**
     * Arguments map by position, not by name. All sixteen views are checked before construction,
     * but only these fields are kept.
     */
    private CustomerTargetAdapterBinding(@NonNull RelativeLayout relativeLayout, @NonNull CustomFontTextView customFontTextView, @NonNull RelativeLayout relativeLayout2, @NonNull AppCompatEditText appCompatEditText, @NonNull RelativeLayout relativeLayout3, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull LinearLayout linearLayout, @NonNull CustomFontTextView customFontTextView2, @NonNull View view, @NonNull ProgressBar progressBar, @NonNull RelativeLayout relativeLayout4, @NonNull RelativeLayout relativeLayout5, @NonNull CustomFontTextView customFontTextView3, @NonNull TextView textView, @NonNull AppCompatTextView appCompatTextView) {
        this.rootView = relativeLayout;
        this.cityState = customFontTextView;
        this.etEditTarget = appCompatEditText;
        this.profileImage = imageView;
        // Holds the view with id name.
        this.name = customFontTextView2;
        // Holds the view with id progressImg.
        this.progressBar = progressBar;
        // The parameter relativeLayout5 receives the view with id relativeLayoutForRow.
        this.relativeLayoutForRow = relativeLayout5;
        this.tvSubtype = customFontTextView3;
    }

    @NonNull
    public static CustomerTargetAdapterBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Passing false here keeps the inflate call from adding the view to viewGroup, so the view
        // is attached at most once.
        View view = layoutInflater.inflate(R.layout.layout_customer_target_adapter, viewGroup, false);
        if (z) {
            viewGroup.addView(view);
        }
        // Each lookup stores its id in i first, so the error below names the first view that is
        // missing.
        int i = R.id.cityState;
        CustomFontTextView customFontTextView = (CustomFontTextView) ViewBindings.findChildViewById(view, R.id.cityState);
        if (customFontTextView != null) {
            i = R.id.distributors_details_layout;
            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.distributors_details_layout);
            if (relativeLayout != null) {
                i = R.id.etEditTarget;
                AppCompatEditText appCompatEditText = (AppCompatEditText) ViewBindings.findChildViewById(view, R.id.etEditTarget);
                if (appCompatEditText != null) {
                    i = R.id.front;
                    RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.front);
                    if (relativeLayout2 != null) {
                        i = R.id.ivProfile;
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.ivProfile);
                        if (imageView != null) {
                            i = R.id.ivSalesArrow;
                            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.ivSalesArrow);
                            if (imageView2 != null) {
                                i = R.id.ll_target;
                                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_target);
                                if (linearLayout != null) {
                                    i = R.id.name;
                                    CustomFontTextView customFontTextView2 = (CustomFontTextView) ViewBindings.findChildViewById(view, R.id.name);
                                    if (customFontTextView2 != null) {
                                        i = R.id.priority_indicator;
                                        // This view is required even though no field keeps it.
                                        // Removing it from the layout makes inflate throw.
                                        View findChildViewById = ViewBindings.findChildViewById(view, R.id.priority_indicator);
                                        if (findChildViewById != null) {
                                            i = R.id.progressImg;
                                            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progressImg);
                                            if (progressBar != null) {
                                                i = R.id.relProfile;
                                                RelativeLayout relativeLayout3 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.relProfile);
                                                if (relativeLayout3 != null) {
                                                    i = R.id.relativeLayoutForRow;
                                                    RelativeLayout relativeLayout4 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.relativeLayoutForRow);
                                                    if (relativeLayout4 != null) {
                                                        i = R.id.tvSubtype;
                                                        CustomFontTextView customFontTextView3 = (CustomFontTextView) ViewBindings.findChildViewById(view, R.id.tvSubtype);
                                                        if (customFontTextView3 != null) {
                                                            i = R.id.tv_tag_customers;
                                                            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_tag_customers);
                                                            if (textView != null) {
                                                                i = R.id.tvTargetIs;
                                                                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvTargetIs);
                                                                if (appCompatTextView != null) {
                                                                    // Reached only when all fourteen child views exist.
                                                                    return new CustomerTargetAdapterBinding((RelativeLayout) view, customFontTextView, relativeLayout, appCompatEditText, relativeLayout2, imageView, imageView2, linearLayout, customFontTextView2, findChildViewById, progressBar, relativeLayout3, relativeLayout4, customFontTextView3, textView, appCompatTextView);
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
        // Thrown after any attachment has already happened, so with z true a partly bound view
        // stays in viewGroup.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
