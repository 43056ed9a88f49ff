package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gz.vitalwires.R;
import com.gz.vitalwires.widgets.CustomFontTextView;

/**
 * ViewBinding type for the reason_selection_list_row layout.
 */
public final class ReasonRowBinding
        implements ViewBinding {

    /**
     * Inflates with attachToRoot false and adds the view by hand, so viewGroup must be non-null
     * when attachToViewGroup is true. The layout root must be a LinearLayout or the cast throws.
     */
    @NonNull
    public static ReasonRowBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToViewGroup) {
        // Inflate the view from the XML file using the layoutInflater.  The root is
        // specified in order to resolve the LayoutParams of the root view.
        final View view = layoutInflater.inflate(R.layout.reason_selection_list_row, viewGroup, false);

        if (attachToViewGroup) {
            viewGroup.addView(view);
        }

        // Now that the view is inflated, create a ViewBinding container for it.
        // Here we grab the views from their ids and prepare the class's non-nullable
        // public variables with them, which represent these views.
        final LinearLayout linearLayout = (LinearLayout) view;
        // A layout without tvReasonName fails at once with NullPointerException naming the
        // resource, so reasonName is never null.
        final CustomFontTextView tvReasonName = ViewBindings.findChildViewById(view, R.id.tvReasonName);
        if (tvReasonName == null) {
            String missingId = view.getResources().getResourceName(R.id.tvReasonName);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Finally, with views set, construct the binding class.
        return new ReasonRowBinding(
                linearLayout,
                linearLayout,
                tvReasonName);
    }



    @NonNull
    private final LinearLayout rootView;


    @NonNull
    public final CustomFontTextView reasonName;


    private ReasonRowBinding(@NonNull final LinearLayout rootView, @NonNull final LinearLayout linearLayout, @NonNull final CustomFontTextView reasonName) {
        this.rootView = rootView;

        this.reasonName = reasonName;
    }

    /**
     * The root of the layout.
     *
     * @return This instance's root view as a {@link LinearLayout}.
     */
    @NonNull
    public final LinearLayout getLayoutRoot() {
        // Same view as getRoot, typed as LinearLayout.
        return rootView;
    }

    /**
     * The root of the layout.
     *
     * @return This instance's root view, as expected from the contract of
     * {@link ViewBinding#getRoot}.
     */
    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

}
