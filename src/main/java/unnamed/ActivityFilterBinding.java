package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gz.vitalwires.R;

/**
 * ViewBinding for the new_filter_dialog layout.
 */

public final class ActivityFilterBinding implements ViewBinding {
    @NonNull
    public final Button applyButton;
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final RecyclerView filterItems;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final TextView titleView;

    private ActivityFilterBinding(@NonNull RelativeLayout rootLayout, @NonNull Button applyButton, @NonNull ConstraintLayout details, @NonNull RelativeLayout title, @NonNull RecyclerView specifics, @NonNull ImageView icon, @NonNull ProgressBar progress, @NonNull TextView message) {
        this.rootLayout = rootLayout;
        this.applyButton = applyButton;
        this.filterItems = specifics;
        this.closeButton = icon;
        this.progressBar = progress;
        this.titleView = message;
    }

    /**
     * Inflates new_filter_dialog with no parent, so the caller must attach the root itself. Each
     * required child is looked up in a fixed order, and the first one missing stops the build.
     */
    @NonNull
    public static ActivityFilterBinding inflate(@NonNull LayoutInflater inflater) {
        View rootView = inflater.inflate(R.layout.new_filter_dialog, null, false);
        // id always holds the view currently being looked up, so the exception below names exactly
        // the one that was not found.
        int id = R.id.apply_button;
        Button applyButton = (Button) ViewBindings.findChildViewById(rootView, R.id.apply_button);
        if (applyButton != null) {
            id = R.id.cl_list;
            ConstraintLayout clList = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.cl_list);
            if (clList != null) {
                // The layout's root must be a RelativeLayout, otherwise this cast throws
                // ClassCastException.
                RelativeLayout rootLayout = (RelativeLayout) rootView;
                id = R.id.filterItems;
                RecyclerView filterItems = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.filterItems);
                if (filterItems != null) {
                    id = R.id.iv_close;
                    ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_close);
                    if (ivClose != null) {
                        id = R.id.progress_team_list;
                        ProgressBar progressTeamList = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.progress_team_list);
                        if (progressTeamList != null) {
                            // The text view is found through the androidx.media title id, so the
                            // layout has to declare that same id.
                            id = androidx.media.R.id.title;
                            TextView title = (TextView) ViewBindings.findChildViewById(rootView, androidx.media.R.id.title);
                            if (title != null) {
                                return new ActivityFilterBinding(rootLayout, applyButton, clList, rootLayout, filterItems, ivClose, progressTeamList, title);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, a missing iv_close gives a
        // message ending in that view's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public RelativeLayout getRootLayout() {
        return this.rootLayout;
    }
}
