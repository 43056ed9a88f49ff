package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gz.vitalwires.R;
import com.gz.vitalwires.widgets.CustomFontTextView;

/**
 * Binding for the view_individual_tourvisit layout. The label views and the inner containers are
 * looked up only to check that they exist; only the root and eight views are kept as fields.
 */
public final class TourVisitItemBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final CustomFontTextView dateText;

    @NonNull
    public final ImageView ivPhoto;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final CustomFontTextView purposeText;

    @NonNull
    public final RelativeLayout relPhoto;

    @NonNull
    public final CustomFontTextView remarksText;

    @NonNull
    public final CustomFontTextView kmReadingValue;

    @NonNull
    public final CustomFontTextView txtReading;

    /**
     * Receives all fourteen looked-up views but stores only the root and eight of them. dateLabel,
     * purposeLabel, relayCenter, remarksLabel and rlTop are passed only because inflate requires
     * them to exist.
     */
    private TourVisitItemBinding(@NonNull RelativeLayout rootLayout,
                                 @NonNull CustomFontTextView dateText,
                                 @NonNull CustomFontTextView dateLabel,
                                 @NonNull ImageView ivPhoto,
                                 @NonNull ProgressBar progressBar,
                                 @NonNull CustomFontTextView purposeLabel,
                                 @NonNull CustomFontTextView purposeText,
                                 @NonNull RelativeLayout relPhoto,
                                 @NonNull RelativeLayout relayCenter,
                                 @NonNull CustomFontTextView remarksLabel,
                                 @NonNull CustomFontTextView remarksText,
                                 @NonNull RelativeLayout rlTop,
                                 @NonNull CustomFontTextView kmReadingValue,
                                 @NonNull CustomFontTextView txtReading) {
        this.rootLayout = rootLayout;
        this.dateText = dateText;
        this.ivPhoto = ivPhoto;
        this.progressBar = progressBar;
        this.purposeText = purposeText;
        this.relPhoto = relPhoto;
        this.remarksText = remarksText;
        this.kmReadingValue = kmReadingValue;
        this.txtReading = txtReading;
    }

    @NonNull
    public static TourVisitItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller must add the returned root to a
        // container. The layout_ attributes on the layout's root are not applied without a parent.
        View root = inflater.inflate(R.layout.view_individual_tourvisit, null, false);
        // id always holds the ID currently being looked up. When a lookup fails, control falls out
        // of the nesting with id naming the view that was missing.
        int id = R.id.dateText;
        // Lookups run in a fixed order, and the first missing view stops the chain. Only that view
        // is reported, even if later ones are also missing.
        CustomFontTextView dateText = (CustomFontTextView) ViewBindings.findChildViewById(root, R.id.dateText);
        if (dateText != null) {
            id = R.id.datelabel;
            CustomFontTextView dateLabel = (CustomFontTextView) ViewBindings.findChildViewById(root, R.id.datelabel);
            if (dateLabel != null) {
                id = R.id.ivPhoto;
                ImageView ivPhoto = (ImageView) ViewBindings.findChildViewById(root, R.id.ivPhoto);
                if (ivPhoto != null) {
                    id = R.id.pbProgress;
                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(root, R.id.pbProgress);
                    if (progressBar != null) {
                        id = R.id.purposelabel;
                        CustomFontTextView purposeLabel = (CustomFontTextView) ViewBindings.findChildViewById(root, R.id.purposelabel);
                        if (purposeLabel != null) {
                            id = R.id.purposetext;
                            CustomFontTextView purposeText = (CustomFontTextView) ViewBindings.findChildViewById(root, R.id.purposetext);
                            if (purposeText != null) {
                                id = R.id.rel_photo;
                                RelativeLayout relPhoto = (RelativeLayout) ViewBindings.findChildViewById(root, R.id.rel_photo);
                                if (relPhoto != null) {
                                    id = R.id.relayCenter;
                                    RelativeLayout relayCenter = (RelativeLayout) ViewBindings.findChildViewById(root, R.id.relayCenter);
                                    if (relayCenter != null) {
                                        id = R.id.remarkslabel;
                                        CustomFontTextView remarksLabel = (CustomFontTextView) ViewBindings.findChildViewById(root, R.id.remarkslabel);
                                        if (remarksLabel != null) {
                                            id = R.id.remarkstext;
                                            CustomFontTextView remarksText = (CustomFontTextView) ViewBindings.findChildViewById(root, R.id.remarkstext);
                                            if (remarksText != null) {
                                                id = R.id.rl_top;
                                                RelativeLayout rlTop = (RelativeLayout) ViewBindings.findChildViewById(root, R.id.rl_top);
                                                if (rlTop != null) {
                                                    id = R.id.text_km_reading_value;
                                                    CustomFontTextView kmReadingValue = (CustomFontTextView) ViewBindings.findChildViewById(root, R.id.text_km_reading_value);
                                                    if (kmReadingValue != null) {
                                                        id = R.id.txt_reading;
                                                        CustomFontTextView txtReading = (CustomFontTextView) ViewBindings.findChildViewById(root, R.id.txt_reading);
                                                        if (txtReading != null) {
                                                            // The layout's root must be a RelativeLayout, or
                                                            // this cast throws ClassCastException.
                                                            return new TourVisitItemBinding((RelativeLayout) root, dateText,
                                                                    dateLabel, ivPhoto, progressBar, purposeLabel, purposeText,
                                                                    relPhoto, relayCenter, remarksLabel, remarksText, rlTop,
                                                                    kmReadingValue, txtReading);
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
        // Reached only when some lookup returned null. getResourceName gives the full
        // "package:type/name" form of the missing ID.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the same object as getRoot, typed as RelativeLayout so callers need no cast.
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
