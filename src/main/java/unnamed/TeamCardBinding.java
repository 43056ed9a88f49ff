package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gz.vitalwires.R;
import com.gz.vitalwires.widgets.CustomFontTextView;

/**
 * Binding for layout_team_card. Every looked-up child must exist, or inflate throws and names the
 * first missing ID.
 */
public final class TeamCardBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatCheckBox checkBox;

    @NonNull
    public final CustomFontTextView designation;

    @NonNull
    public final ImageView ivProfile;

    @NonNull
    public final ImageView ivUserPhone;

    @NonNull
    public final CustomFontTextView name;

    @NonNull
    public final CustomFontTextView reportingTo;

    /**
     * Called only from inflate after all lookups succeed; rootView and root are the same view.
     */
    private TeamCardBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatCheckBox checkBox,
                            @NonNull CardView cvFront, @NonNull CustomFontTextView designation,
                            @NonNull RelativeLayout distributorsDetailsLayout, @NonNull RelativeLayout front,
                            @NonNull ImageView ivProfile, @NonNull ImageView ivUserPhone,
                            @NonNull LinearLayout llTitle, @NonNull CustomFontTextView name,
                            @NonNull ProgressBar progressImg, @NonNull RelativeLayout relProfile,
                            @NonNull RelativeLayout root, @NonNull CustomFontTextView reportingTo) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.designation = designation;
        this.ivProfile = ivProfile;
        this.ivUserPhone = ivUserPhone;
        this.name = name;
        this.reportingTo = reportingTo;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TeamCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                          boolean attachToParent) {
        // Inflating against parent with attach false lets the parent supply layout params for the
        // root's layout_* attributes. Attaching is left to the step below.
        View root = inflater.inflate(R.layout.layout_team_card, parent, false);
        // When attachToParent is true, parent must be non-null.
        if (attachToParent) {
            // If a later lookup fails, the exception is thrown after the view has already been
            // added to parent.
            parent.addView(root);
        }
        int id;
        missingId:
        {
            // Lookups run in the order checkBox, cvFront, designation,
            // distributors_details_layout, front, ivProfile, ivUserPhone, llTitle, name,
            // progressImg, relProfile, reportingTo; the first one absent is reported.
            AppCompatCheckBox checkBox = ViewBindings.findChildViewById(root, R.id.checkBox);
            if (checkBox != null) {
                CardView cvFront = ViewBindings.findChildViewById(root, R.id.cvFront);
                if (cvFront != null) {
                    CustomFontTextView designation = ViewBindings.findChildViewById(root, R.id.designation);
                    if (designation != null) {
                        RelativeLayout distributorsDetailsLayout = ViewBindings.findChildViewById(root, R.id.distributors_details_layout);
                        if (distributorsDetailsLayout != null) {
                            RelativeLayout front = ViewBindings.findChildViewById(root, R.id.front);
                            if (front != null) {
                                ImageView ivProfile = ViewBindings.findChildViewById(root, R.id.ivProfile);
                                if (ivProfile != null) {
                                    ImageView ivUserPhone = ViewBindings.findChildViewById(root, R.id.ivUserPhone);
                                    if (ivUserPhone != null) {
                                        LinearLayout llTitle = ViewBindings.findChildViewById(root, R.id.llTitle);
                                        if (llTitle != null) {
                                            CustomFontTextView name = ViewBindings.findChildViewById(root, R.id.name);
                                            if (name != null) {
                                                ProgressBar progressImg = ViewBindings.findChildViewById(root, R.id.progressImg);
                                                if (progressImg != null) {
                                                    RelativeLayout relProfile = ViewBindings.findChildViewById(root, R.id.relProfile);
                                                    if (relProfile != null) {
                                                        // This cast runs before reportingTo is looked up, so
                                                        // a root that is not a RelativeLayout throws
                                                        // ClassCastException even if reportingTo is missing.
                                                        RelativeLayout root1 = (RelativeLayout) root;
                                                        CustomFontTextView reportingTo = ViewBindings.findChildViewById(root, R.id.reportingTo);
                                                        if (reportingTo != null) {
                                                            return new TeamCardBinding((RelativeLayout) root, checkBox, cvFront, designation, distributorsDetailsLayout, front, ivProfile, ivUserPhone, llTitle, name, progressImg, relProfile, root1, reportingTo);
                                                        }
                                                        id = R.id.reportingTo;
                                                    } else {
                                                        id = R.id.relProfile;
                                                    }
                                                } else {
                                                    id = R.id.progressImg;
                                                }
                                            } else {
                                                id = R.id.name;
                                            }
                                        } else {
                                            id = R.id.llTitle;
                                        }
                                    } else {
                                        id = R.id.ivUserPhone;
                                    }
                                } else {
                                    id = R.id.ivProfile;
                                }
                            } else {
                                id = R.id.front;
                            }
                        } else {
                            id = R.id.distributors_details_layout;
                        }
                    } else {
                        id = R.id.designation;
                    }
                } else {
                    id = R.id.cvFront;
                }
            } else {
                id = R.id.checkBox;
            }
            break missingId;
        }
        // e.g. a missing progressImg yields a message ending in "id/progressImg".
        String missingId1 = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}
