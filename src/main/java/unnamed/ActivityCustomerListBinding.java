package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.gz.vitalwires.R;
import com.gz.vitalwires.utils.CustomSwipeRefreshLayout;

/**
 * Views of the activity_customer_list layout. Every lookup in inflate is required, including the
 * views that are checked but not kept in fields.
 */
public final class ActivityCustomerListBinding implements ViewBinding {
    /**
     * The inflated root; the same object getRoot and getRootLayout return.
     */
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final AppBarLayout abHidables;
    @NonNull
    public final Button btnSaveSchedule;
    @NonNull
    public final ExtendedFloatingActionButton fab;
    /**
     * Wraps the included team-change layout through its own binding rather than a raw view.
     */
    @NonNull
    public final TeamChangeBinding lyTeamChange;
    @NonNull
    public final AppCompatCheckBox pipelineView;
    @NonNull
    public final RelativeLayout relDrag;
    @NonNull
    public final RelativeLayout relMap;
    @NonNull
    public final RelativeLayout rlSubtype;
    @NonNull
    public final TextView rvAutoSave;
    @NonNull
    public final TextView rvNoteTargetUpload;
    @NonNull

    public final RelativeLayout rvTargetDeadline;
    @NonNull
    public final RelativeLayout rvUnapproved;
    @NonNull
    public final RelativeLayout rvUnassigned;
    @NonNull

    public final View separator;
    @NonNull
    public final RelativeLayout slidingLayout;
    @NonNull
    public final CustomSwipeRefreshLayout swipeRefreshActivity;
    @NonNull

    public final TextView tvSubTypeName;
    @NonNull
    public final TextView tvTargetDeadline;
    @NonNull
    public final TextView tvUnapproved;
    @NonNull

    public final TextView tvUnassigned;

    /**
     * Parameters follow the order inflate passes them. Many share a type, so a swapped argument
     * still compiles and binds the wrong view. Only some are stored; the rest are accepted and
     * dropped.
     */
    private ActivityCustomerListBinding(@NonNull final RelativeLayout relativeLayout, @NonNull final AppBarLayout appBarLayout, @NonNull final Button button, @NonNull final CoordinatorLayout coordinatorLayout, @NonNull final View drag_handle, @NonNull final ExtendedFloatingActionButton fab, @NonNull final FragmentContainerView fragmentContainerView, @NonNull final TeamChangeBinding lyTeamChange, @NonNull final RelativeLayout relativeLayout2, @NonNull final AppCompatCheckBox pipelineView, @NonNull final RelativeLayout relDrag, @NonNull final RelativeLayout relMap, @NonNull final RelativeLayout rlSubtype, @NonNull final TextView rvAutoSave, @NonNull final TextView rvNoteTargetUpload, @NonNull final RelativeLayout rvOptimization, @NonNull final RelativeLayout rvTargetDeadline, @NonNull final RelativeLayout rvUnapproved, @NonNull final RelativeLayout rvUnassigned, @NonNull final RelativeLayout scrollable_bar, @NonNull final View separator, @NonNull final RelativeLayout slidingLayout, @NonNull final CustomSwipeRefreshLayout swipeRefreshActivity, @NonNull final TextView tvOptimization, @NonNull final TextView tvSubTypeHeading, @NonNull final TextView tvSubTypeName, @NonNull final TextView tvTargetDeadline, @NonNull final TextView tvUnapproved, @NonNull final TextView tvUnapprovedView, @NonNull final TextView tvUnassigned, @NonNull final TextView tvUnassignedView) {
        this.rootView = relativeLayout;
        this.abHidables = appBarLayout;
        this.btnSaveSchedule = button;

        this.fab = fab;

        this.lyTeamChange = lyTeamChange;

        this.pipelineView = pipelineView;
        this.relDrag = relDrag;
        this.relMap = relMap;
        this.rlSubtype = rlSubtype;

        this.rvAutoSave = rvAutoSave;
        this.rvNoteTargetUpload = rvNoteTargetUpload;

        this.rvTargetDeadline = rvTargetDeadline;
        this.rvUnapproved = rvUnapproved;
        this.rvUnassigned = rvUnassigned;

        this.separator = separator;
        this.slidingLayout = slidingLayout;
        this.swipeRefreshActivity = swipeRefreshActivity;

        this.tvSubTypeName = tvSubTypeName;
        this.tvTargetDeadline = tvTargetDeadline;
        this.tvUnapproved = tvUnapproved;

        this.tvUnassigned = tvUnassigned;
    }

    @NonNull
    public static ActivityCustomerListBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        // No parent is given, so the root comes back detached and the caller must set it as
        // content or add it to a parent.
        final View inflate = layoutInflater.inflate(R.layout.activity_customer_list, null, false);
        // id always holds the view being looked up, so if a lookup fails, the exception at the end
        // names that view.
        int id = R.id.ab_hidables;
        // Each lookup searches the whole inflated tree; a null result from any of them ends the
        // chain and throws.
        final AppBarLayout appBarLayout = ViewBindings.findChildViewById(inflate, R.id.ab_hidables);
        if (appBarLayout != null) {
            id = R.id.btn_save_schedule;
            final Button button = ViewBindings.findChildViewById(inflate, R.id.btn_save_schedule);
            if (button != null) {
                id = R.id.clParent;
                // Required although no field keeps it; removing it from the layout makes inflate
                // throw.
                final CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(inflate, R.id.clParent);
                if (coordinatorLayout != null) {
                    id = R.id.drag_handle;
                    // Checked only for presence; the handle view is passed on but not stored.
                    final View child = ViewBindings.findChildViewById(inflate, R.id.drag_handle);
                    if (child != null) {
                        id = R.id.fab;
                        final ExtendedFloatingActionButton fab = ViewBindings.findChildViewById(inflate, R.id.fab);
                        if (fab != null) {
                            id = R.id.fragmentContainerView;
                            final FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(inflate, R.id.fragmentContainerView);
                            if (fragmentContainerView != null) {
                                id = R.id.ly_team_change;
                                final View child2 = ViewBindings.findChildViewById(inflate, R.id.ly_team_change);
                                if (child2 != null) {
                                    // Bound only after the include view itself is found; a missing
                                    // include throws with its id.
                                    final TeamChangeBinding lyTeamChange = TeamChangeBinding.bind(child2);
                                    // Cast of the root; changing the layout's root type makes this
                                    // throw ClassCastException.
                                    final RelativeLayout relativeLayout = (RelativeLayout)inflate;
                                    id = R.id.pipelineView;
                                    final AppCompatCheckBox appCompatCheckBox = ViewBindings.findChildViewById(inflate, R.id.pipelineView);
                                    if (appCompatCheckBox != null) {
                                        id = R.id.relDrag;
                                        final RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(inflate, R.id.relDrag);
                                        if (relativeLayout2 != null) {
                                            id = R.id.relMap;
                                            final RelativeLayout relativeLayout3 = ViewBindings.findChildViewById(inflate, R.id.relMap);
                                            if (relativeLayout3 != null) {
                                                id = R.id.rlSubtype;
                                                final RelativeLayout relativeLayout4 = ViewBindings.findChildViewById(inflate, R.id.rlSubtype);
                                                if (relativeLayout4 != null) {
                                                    id = R.id.rvAutoSave;
                                                    final TextView textView = ViewBindings.findChildViewById(inflate, R.id.rvAutoSave);
                                                    if (textView != null) {
                                                        id = R.id.rvNoteTargetUpload;
                                                        final TextView textView2 = ViewBindings.findChildViewById(inflate, R.id.rvNoteTargetUpload);
                                                        if (textView2 != null) {
                                                            // Required although not kept in a field, like the
                                                            // other views passed only to the constructor.
                                                            id = R.id.rvOptimization;
                                                            final RelativeLayout relativeLayout5 = ViewBindings.findChildViewById(inflate, R.id.rvOptimization);
                                                            if (relativeLayout5 != null) {
                                                                id = R.id.rvTargetDeadline;
                                                                final RelativeLayout relativeLayout6 = ViewBindings.findChildViewById(inflate, R.id.rvTargetDeadline);
                                                                if (relativeLayout6 != null) {
                                                                    id = R.id.rvUnapproved;
                                                                    final RelativeLayout relativeLayout7 = ViewBindings.findChildViewById(inflate, R.id.rvUnapproved);
                                                                    if (relativeLayout7 != null) {
                                                                        id = R.id.rvUnassigned;
                                                                        final RelativeLayout relativeLayout8 = ViewBindings.findChildViewById(inflate, R.id.rvUnassigned);
                                                                        if (relativeLayout8 != null) {
                                                                            // Must exist in the layout even though the binding
                                                                            // exposes no field for it.
                                                                            id = R.id.scrollable_bar;
                                                                            final RelativeLayout relativeLayout9 = ViewBindings.findChildViewById(inflate, R.id.scrollable_bar);
                                                                            if (relativeLayout9 != null) {
                                                                                id = R.id.separator;
                                                                                // Typed as a plain View, so any view type with this
                                                                                // id satisfies the lookup.
                                                                                final View child3 = ViewBindings.findChildViewById(inflate, R.id.separator);
                                                                                if (child3 != null) {
                                                                                    id = R.id.slidingLayout;
                                                                                    final RelativeLayout relativeLayout10 = ViewBindings.findChildViewById(inflate, R.id.slidingLayout);
                                                                                    if (relativeLayout10 != null) {
                                                                                        id = R.id.swipe_refresh_activity;
                                                                                        final CustomSwipeRefreshLayout customSwipeRefreshLayout = ViewBindings.findChildViewById(inflate, R.id.swipe_refresh_activity);
                                                                                        if (customSwipeRefreshLayout != null) {
                                                                                            // Optimization views are required for inflate to
                                                                                            // succeed but are not exposed.
                                                                                            id = R.id.tvOptimization;
                                                                                            final TextView textView3 = ViewBindings.findChildViewById(inflate, R.id.tvOptimization);
                                                                                            if (textView3 != null) {
                                                                                                // The heading is required only as a presence check;
                                                                                                // the name view is the one kept.
                                                                                                id = R.id.tvSubTypeHeading;
                                                                                                final TextView textView4 = ViewBindings.findChildViewById(inflate, R.id.tvSubTypeHeading);
                                                                                                if (textView4 != null) {
                                                                                                    id = R.id.tvSubTypeName;
                                                                                                    final TextView textView5 = ViewBindings.findChildViewById(inflate, R.id.tvSubTypeName);
                                                                                                    if (textView5 != null) {
                                                                                                        id = R.id.tvTargetDeadline;
                                                                                                        final TextView textView6 = ViewBindings.findChildViewById(inflate, R.id.tvTargetDeadline);
                                                                                                        if (textView6 != null) {
                                                                                                            id = R.id.tvUnapproved;
                                                                                                            final TextView textView7 = ViewBindings.findChildViewById(inflate, R.id.tvUnapproved);
                                                                                                            if (textView7 != null) {
                                                                                                                // The unapproved and unassigned labels are checked
                                                                                                                // and dropped; only tvUnapproved and tvUnassigned
                                                                                                                // are kept.
                                                                                                                id = R.id.tvUnapprovedView;
                                                                                                                final TextView textView8 = ViewBindings.findChildViewById(inflate, R.id.tvUnapprovedView);
                                                                                                                if (textView8 != null) {
                                                                                                                    id = R.id.tvUnassigned;
                                                                                                                    final TextView textView9 = ViewBindings.findChildViewById(inflate, R.id.tvUnassigned);
                                                                                                                    if (textView9 != null) {
                                                                                                                        // Last lookup; when several views are missing, only
                                                                                                                        // the first in this order is reported.
                                                                                                                        id = R.id.tvUnassignedView;
                                                                                                                        final TextView textView10 = ViewBindings.findChildViewById(inflate, R.id.tvUnassignedView);
                                                                                                                        if (textView10 != null) {
                                                                                                                            // The root is passed twice, first as the root and
                                                                                                                            // again from the cast above, so both refer to one
                                                                                                                            // view.
                                                                                                                            return new ActivityCustomerListBinding((RelativeLayout)inflate, appBarLayout, button, coordinatorLayout, child, fab, fragmentContainerView, lyTeamChange, relativeLayout, appCompatCheckBox, relativeLayout2, relativeLayout3, relativeLayout4, textView, textView2, relativeLayout5, relativeLayout6, relativeLayout7, relativeLayout8, relativeLayout9, child3, relativeLayout10, customSwipeRefreshLayout, textView3, textView4, textView5, textView6, textView7, textView8, textView9, textView10);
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
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName gives the package:id/name
        // form of the id set just before that lookup.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    /**
     * Same object as getRoot, typed as RelativeLayout so callers need no cast.
     */
    @NonNull
    public RelativeLayout getRootLayout() {
        return this.rootView;
    }

    /**
     * Required by ViewBinding; returns the detached root created in inflate.
     */
    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

}
