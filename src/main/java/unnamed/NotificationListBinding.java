package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gz.vitalwires.R;

/**
 * View binding for R.layout.activity_notification_list. Every field is a required child, and the
 * root is the inflated RelativeLayout.
 */
public final class NotificationListBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final RecyclerView collectionList;
    @NonNull
    public final ProgressBar loadMore;
    @NonNull
    public final RelativeLayout filterLayout;
    @NonNull
    public final AppCompatTextView beatRouteText;
    @NonNull
    public final AppCompatTextView cuesText;
    @NonNull
    public final TextView noDataText;
    @NonNull
    public final AppCompatTextView teamText;

    private NotificationListBinding(@NonNull RelativeLayout relativeLayout, @NonNull RecyclerView recyclerView, @NonNull ProgressBar progressBar, @NonNull RelativeLayout relativeLayout2, @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatTextView appCompatTextView2, @NonNull TextView textView, @NonNull AppCompatTextView appCompatTextView3) {
        this.rootLayout = relativeLayout;
        this.collectionList = recyclerView;
        this.loadMore = progressBar;
        this.filterLayout = relativeLayout2;
        this.beatRouteText = appCompatTextView;
        this.cuesText = appCompatTextView2;
        this.noDataText = textView;
        this.teamText = appCompatTextView3;
    }

    @NonNull
    public static NotificationListBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflated with no parent, so the caller must attach getRoot() to a container.
        View inflate = layoutInflater.inflate(R.layout.activity_notification_list, null, false);
        // i always holds the ID being looked up, so the exception names the first view that is
        // missing.
        int i = R.id.collection_list;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.collection_list);
        if (recyclerView != null) {
            i = R.id.loadMore;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(inflate, R.id.loadMore);
            if (progressBar != null) {
                i = R.id.relfilter;
                RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(inflate, R.id.relfilter);
                if (relativeLayout2 != null) {
                    i = R.id.tv_beatRoute;
                    AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.tv_beatRoute);
                    if (appCompatTextView != null) {
                        i = R.id.tv_Cues;
                        AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.tv_Cues);
                        if (appCompatTextView2 != null) {
                            i = R.id.tv_no_data;
                            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_no_data);
                            if (textView != null) {
                                i = R.id.tv_Team;
                                AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.tv_Team);
                                if (appCompatTextView3 != null) {
                                    // The cast assumes the layout's top element is a
                                    // RelativeLayout.
                                    return new NotificationListBinding((RelativeLayout) inflate, recyclerView, progressBar, relativeLayout2, appCompatTextView, appCompatTextView2, textView, appCompatTextView3);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returns null. Lookups run in field order and stop at the
        // first miss.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * Returns the same view as getRoot().
     */
    @NonNull
    public RelativeLayout getRootLayout() {
        return this.rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }
}
