package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gz.vitalwires.R;
import com.gz.vitalwires.widgets.CustomFontTextView;

/**
 * Binding for one retailer row. Some views are checked for presence but not kept as fields, so a
 * layout change that drops any of them still fails at inflate.
 */
public final class RetailerRowBinding implements ViewBinding {
    @NonNull
    public final CheckBox childCheckBox;
    @NonNull
    public final CustomFontTextView cityStateText;
    @NonNull
    public final RelativeLayout frontLayout;
    @NonNull
    public final TagsBinding inTagsBinding;
    @NonNull
    public final ImageView profileImage;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final LinearLayout distanceLayout;
    @NonNull
    public final LinearLayout secondDistanceLayout;
    @NonNull
    public final LinearLayout activityLayout;
    @NonNull
    public final RelativeLayout visitInfoLayout;
    @NonNull
    public final CustomFontTextView nameText;
    @NonNull
    public final View priorityIndicator;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RelativeLayout rowLayout;
    @NonNull
    public final View sepView;
    @NonNull
    public final View separatorView;
    @NonNull
    public final CustomFontTextView distanceText;
    @NonNull
    public final CustomFontTextView secondDistanceText;
    @NonNull
    public final TextView moreInfoText;
    @NonNull
    public final TextView scheduleActivity1Text;
    @NonNull
    public final TextView scheduleActivityCountText;
    @NonNull
    public final TextView scheduleTitleText;
    @NonNull
    public final CustomFontTextView subtypeText;
    @NonNull
    public final TextView visitsText;

    /**
     * blankview, distributorsDetailsLayout, salesArrow, relProfileLayout, beatplanText,
     * scheduleActivity2Text, tagCustomersText, textD and textD1 are received but not stored.
     */
    private RetailerRowBinding(
            @NonNull RelativeLayout rootLayout,
            @NonNull View blankview,
            @NonNull CheckBox childCheckBox,
            @NonNull CustomFontTextView cityStateText,
            @NonNull RelativeLayout distributorsDetailsLayout,
            @NonNull RelativeLayout frontLayout,
            @NonNull TagsBinding inTagsBinding,
            @NonNull ImageView profileImage,
            @NonNull ImageView salesArrow,
            @NonNull LinearLayout distanceLayout,
            @NonNull LinearLayout secondDistanceLayout,
            @NonNull LinearLayout activityLayout,
            @NonNull RelativeLayout visitInfoLayout,
            @NonNull CustomFontTextView nameText,
            @NonNull View priorityIndicator,
            @NonNull ProgressBar progressBar,
            @NonNull RelativeLayout relProfileLayout,
            @NonNull RelativeLayout rowLayout,
            @NonNull View sepView,
            @NonNull View separatorView,
            @NonNull TextView beatplanText,
            @NonNull CustomFontTextView distanceText,
            @NonNull CustomFontTextView secondDistanceText,
            @NonNull TextView moreInfoText,
            @NonNull TextView scheduleActivity1Text,
            @NonNull TextView scheduleActivity2Text,
            @NonNull TextView scheduleActivityCountText,
            @NonNull TextView scheduleTitleText,
            @NonNull CustomFontTextView subtypeText,
            @NonNull TextView tagCustomersText,
            @NonNull CustomFontTextView textD,
            @NonNull CustomFontTextView textD1,
            @NonNull TextView visitsText
    ) {
        this.rootLayout = rootLayout;
        this.childCheckBox = childCheckBox;
        this.cityStateText = cityStateText;
        this.frontLayout = frontLayout;
        this.inTagsBinding = inTagsBinding;
        this.profileImage = profileImage;
        this.distanceLayout = distanceLayout;
        this.secondDistanceLayout = secondDistanceLayout;
        this.activityLayout = activityLayout;
        this.visitInfoLayout = visitInfoLayout;
        this.nameText = nameText;
        this.priorityIndicator = priorityIndicator;
        this.progressBar = progressBar;
        this.rowLayout = rowLayout;
        this.sepView = sepView;
        this.separatorView = separatorView;
        this.distanceText = distanceText;
        this.secondDistanceText = secondDistanceText;
        this.moreInfoText = moreInfoText;
        this.scheduleActivity1Text = scheduleActivity1Text;
        this.scheduleActivityCountText = scheduleActivityCountText;
        this.scheduleTitleText = scheduleTitleText;
        this.subtypeText = subtypeText;
        this.visitsText = visitsText;
    }

    /**
     * When attachToParent is true, parent must be non-null, or addView throws
     * NullPointerException.
     */
    @NonNull
    public static RetailerRowBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent
    ) {
        // Inflated with the parent but unattached, so the root gets layout params built for that
        // parent. Adding it afterwards keeps the lookups below running against this row's root.
        View root = inflater.inflate(R.layout.layout_retailer_row_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Always holds the id last tried, so the exception names the view that was missing.
        int id;
        missingId:
        {
            id = R.id.blankview;
            View blankview = ViewBindings.findChildViewById(root, id);
            if (blankview == null) {
                break missingId;
            }
            id = R.id.cb_child;
            CheckBox childCheckBox = ViewBindings.findChildViewById(root, id);
            if (childCheckBox == null) {
                break missingId;
            }
            id = R.id.cityState;
            CustomFontTextView cityStateText = ViewBindings.findChildViewById(root, id);
            if (cityStateText == null) {
                break missingId;
            }

            id = R.id.distributors_details_layout;
            RelativeLayout distributorsDetailsLayout = ViewBindings.findChildViewById(root, id);
            if (distributorsDetailsLayout == null) {
                break missingId;
            }

            id = R.id.front;
            RelativeLayout frontLayout = ViewBindings.findChildViewById(root, id);
            if (frontLayout == null) {
                break missingId;
            }

            // inTags is an included layout. Its own children are bound from the included view, not
            // from the row root.
            id = R.id.inTags;
            View inTagsView = ViewBindings.findChildViewById(root, id);
            if (inTagsView == null) {
                break missingId;
            }
            // Runs before the remaining lookups, so the included layout is bound even if a later
            // view turns out to be missing.
            TagsBinding inTagsBinding = TagsBinding.bind(inTagsView);

            id = R.id.ivProfile;
            ImageView profileImage = ViewBindings.findChildViewById(root, id);
            if (profileImage == null) {
                break missingId;
            }

            id = R.id.ivSalesArrow;
            ImageView salesArrow = ViewBindings.findChildViewById(root, id);
            if (salesArrow == null) {
                break missingId;
            }

            id = R.id.linearLDistance;
            LinearLayout distanceLayout = ViewBindings.findChildViewById(root, id);
            if (distanceLayout == null) {
                break missingId;
            }

            id = R.id.linearLDistance1;
            LinearLayout secondDistanceLayout = ViewBindings.findChildViewById(root, id);
            if (secondDistanceLayout == null) {
                break missingId;
            }

            id = R.id.llActivity;
            LinearLayout activityLayout = ViewBindings.findChildViewById(root, id);
            if (activityLayout == null) {
                break missingId;
            }

            id = R.id.ll_visitinfo;
            RelativeLayout visitInfoLayout = ViewBindings.findChildViewById(root, id);
            if (visitInfoLayout == null) {
                break missingId;
            }

            id = R.id.name;
            CustomFontTextView nameText = ViewBindings.findChildViewById(root, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.priority_indicator;
            View priorityIndicator = ViewBindings.findChildViewById(root, id);
            if (priorityIndicator == null) {
                break missingId;
            }

            id = R.id.progressImg;
            ProgressBar progressBar = ViewBindings.findChildViewById(root, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.relProfile;
            RelativeLayout relProfileLayout = ViewBindings.findChildViewById(root, id);
            if (relProfileLayout == null) {
                break missingId;
            }

            id = R.id.relativeLayoutForRow;
            RelativeLayout rowLayout = ViewBindings.findChildViewById(root, id);
            if (rowLayout == null) {
                break missingId;
            }

            id = R.id.sep;
            View sepView = ViewBindings.findChildViewById(root, id);
            if (sepView == null) {
                break missingId;
            }

            id = R.id.separator;
            View separatorView = ViewBindings.findChildViewById(root, id);
            if (separatorView == null) {
                break missingId;
            }

            id = R.id.tvBeatplan;
            TextView beatplanText = ViewBindings.findChildViewById(root, id);
            if (beatplanText == null) {
                break missingId;
            }

            id = R.id.tvDistance;
            CustomFontTextView distanceText = ViewBindings.findChildViewById(root, id);
            if (distanceText == null) {
                break missingId;
            }

            id = R.id.tvDistance1;
            CustomFontTextView secondDistanceText = ViewBindings.findChildViewById(root, id);
            if (secondDistanceText == null) {
                break missingId;
            }

            id = R.id.tv_moreinfo;
            TextView moreInfoText = ViewBindings.findChildViewById(root, id);
            if (moreInfoText == null) {
                break missingId;
            }

            id = R.id.tvScheduleActivity1;
            TextView scheduleActivity1Text = ViewBindings.findChildViewById(root, id);
            if (scheduleActivity1Text == null) {
                break missingId;
            }

            id = R.id.tvScheduleActivity2;
            TextView scheduleActivity2Text = ViewBindings.findChildViewById(root, id);
            if (scheduleActivity2Text == null) {
                break missingId;
            }

            id = R.id.tvScheduleActivityCount;
            TextView scheduleActivityCountText = ViewBindings.findChildViewById(root, id);
            if (scheduleActivityCountText == null) {
                break missingId;
            }

            id = R.id.tvScheduleTitle;
            TextView scheduleTitleText = ViewBindings.findChildViewById(root, id);
            if (scheduleTitleText == null) {
                break missingId;
            }

            id = R.id.tvSubtype;
            CustomFontTextView subtypeText = ViewBindings.findChildViewById(root, id);
            if (subtypeText == null) {
                break missingId;
            }

            id = R.id.tv_tag_customers;
            TextView tagCustomersText = ViewBindings.findChildViewById(root, id);
            if (tagCustomersText == null) {
                break missingId;
            }

            id = R.id.tvTextD;
            CustomFontTextView textD = ViewBindings.findChildViewById(root, id);
            if (textD == null) {
                break missingId;
            }

            id = R.id.tvTextD1;
            CustomFontTextView textD1 = ViewBindings.findChildViewById(root, id);
            if (textD1 == null) {
                break missingId;
            }

            id = R.id.tv_visits;
            TextView visitsText = ViewBindings.findChildViewById(root, id);
            if (visitsText == null) {
                break missingId;
            }

            // The layout's root must be a RelativeLayout; any other root throws ClassCastException
            // here.
            return new RetailerRowBinding((RelativeLayout) root, blankview, childCheckBox,
                    cityStateText, distributorsDetailsLayout, frontLayout, inTagsBinding, profileImage, salesArrow, distanceLayout, secondDistanceLayout, activityLayout, visitInfoLayout, nameText, priorityIndicator, progressBar, relProfileLayout, rowLayout, sepView, separatorView, beatplanText, distanceText, secondDistanceText, moreInfoText, scheduleActivity1Text, scheduleActivity2Text, scheduleActivityCountText, scheduleTitleText, subtypeText, tagCustomersText, textD, textD1, visitsText);
        }
        // Turns the numeric id into its resource name for the error message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Same view as getRoot, typed as RelativeLayout.
     */
    @NonNull
    public RelativeLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
