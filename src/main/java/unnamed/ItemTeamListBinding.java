package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gz.vitalwires.R;

/**
 * View binding for item_layout_team_list. All child views are looked up once in inflate, and none
 * of them is ever null afterwards.
 */
public final class ItemTeamListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatImageView ivArrowRight;

    @NonNull
    public final AppCompatImageView ivUserProfileTeams;

    @NonNull
    public final AppCompatTextView tvLatLoginTeam;

    @NonNull
    public final AppCompatTextView tvUserRoleTeams;

    @NonNull
    public final AppCompatTextView tvUserTitleTeam;

    /**
     * The root layout is passed twice because the root view is also the binding root. Only the
     * first copy is stored.
     */
    private ItemTeamListBinding(@NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout rootLayout2, @NonNull AppCompatImageView ivArrowRight, @NonNull AppCompatImageView ivUserProfileTeams, @NonNull AppCompatTextView tvLatLoginTeam, @NonNull AppCompatTextView tvUserRoleTeams, @NonNull AppCompatTextView tvUserTitleTeam) {
        this.rootLayout = rootLayout;
        this.ivArrowRight = ivArrowRight;
        this.ivUserProfileTeams = ivUserProfileTeams;
        this.tvLatLoginTeam = tvLatLoginTeam;
        this.tvUserRoleTeams = tvUserRoleTeams;
        this.tvUserTitleTeam = tvUserTitleTeam;
    }

    @NonNull
    public static ItemTeamListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflating with attachToRoot false keeps the returned view as the inflated root, so the
        // cast to ConstraintLayout holds. When z is true, viewGroup must be non-null.
        View inflate = layoutInflater.inflate(R.layout.item_layout_team_list, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
        // i always holds the id being looked up, so the exception names the first view that was
        // missing.
        int i = R.id.ivArrowRight;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.ivArrowRight);
        if (appCompatImageView != null) {
            i = R.id.ivUserProfileTeams;
            AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.ivUserProfileTeams);
            if (appCompatImageView2 != null) {
                i = R.id.tvLatLoginTeam;
                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.tvLatLoginTeam);
                if (appCompatTextView != null) {
                    i = R.id.tvUserRoleTeams;
                    AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.tvUserRoleTeams);
                    if (appCompatTextView2 != null) {
                        i = R.id.tvUserTitleTeam;
                        AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.tvUserTitleTeam);
                        if (appCompatTextView3 != null) {
                            return new ItemTeamListBinding(constraintLayout, constraintLayout, appCompatImageView, appCompatImageView2, appCompatTextView, appCompatTextView2, appCompatTextView3);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The message carries that id's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return this.rootLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootLayout;
    }
}
