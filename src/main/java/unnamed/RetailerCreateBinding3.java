/*
 * Wraps one inflated retailer_create_new view tree. inflate builds it with no parent, and bind
 * walks it once, looking up nine child views by id. The private constructor stores those views in
 * final fields, so callers reach each one without repeated lookups. The binding holds no other
 * state and never changes after construction, and getRoot hands back the same root view that bind
 * received. bind must run on a tree that already contains every listed id, which inflate gives
 * only if the layout file declares them all.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gz.vitalwires.R;
import com.gz.vitalwires.widgets.CustomFontTextView;

/**
 * Typed references to the views of the retailer_create_new layout (first step of creating a
 * customer), whose root must be a RelativeLayout.
 */
public final class RetailerCreateBinding3 implements ViewBinding {
    /**
     * The view passed to bind, kept private and exposed through getRoot as ViewBinding requires.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnSave;

    @NonNull
    public final LinearLayout distributorView;

    @NonNull
    public final EditText etRetailerName;

    @NonNull
    public final Spinner spinnerRetailerSubtype;

    @NonNull
    public final Spinner spinnerRetailerType;

    @NonNull
    public final CustomFontTextView tvCreateMessage;

    @NonNull
    public final CustomFontTextView tvRetailerNameLabel;

    @NonNull
    public final CustomFontTextView tvRetailerSubtypeLabel;

    @NonNull
    public final CustomFontTextView tvRetailerTypeLabel;

    /**
     * Private, so bind is the only way in; every argument has already been checked for null there.
     */
    private RetailerCreateBinding3(@NonNull RelativeLayout rootView, @NonNull Button btnSave,
                                   @NonNull LinearLayout distributorView, @NonNull EditText etRetailerName,
                                   @NonNull Spinner spinnerRetailerSubtype, @NonNull Spinner spinnerRetailerType,
                                   @NonNull CustomFontTextView tvCreateMessage,
                                   @NonNull CustomFontTextView tvRetailerNameLabel,
                                   @NonNull CustomFontTextView tvRetailerSubtypeLabel,
                                   @NonNull CustomFontTextView tvRetailerTypeLabel) {
        this.rootView = rootView;
        this.btnSave = btnSave;
        this.distributorView = distributorView;
        this.etRetailerName = etRetailerName;
        this.spinnerRetailerSubtype = spinnerRetailerSubtype;
        this.spinnerRetailerType = spinnerRetailerType;
        this.tvCreateMessage = tvCreateMessage;
        this.tvRetailerNameLabel = tvRetailerNameLabel;
        this.tvRetailerSubtypeLabel = tvRetailerSubtypeLabel;
        this.tvRetailerTypeLabel = tvRetailerTypeLabel;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent, no layout params are generated for the root, so the caller must add it
     * to a container or set it as content. Each call inflates anew and returns an independent
     * tree.
     */
    @NonNull
    public static RetailerCreateBinding3 inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.retailer_create_new, null, false);
        return bind(root);
    }

    /** Looks up each id in turn; a missing view throws NullPointerException naming it. */
    @NonNull
    public static RetailerCreateBinding3 bind(@NonNull View rootView) {
        // id always holds the id of the lookup in progress, so after a break it names the view
        // that was not found.
        int id;
        // Each lookup searches only below rootView, not rootView itself, and the walk stops at the
        // first absence. For example, if btnSave and distributorView are found but etRetailerName
        // is not, the block is left with id = R.id.etRetailerName and the remaining six lookups
        // never run.
        missingId: {
            id = R.id.btnSave;
            Button btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            id = R.id.distributorView;
            LinearLayout distributorView = ViewBindings.findChildViewById(rootView, id);
            if (distributorView == null) {
                break missingId;
            }

            id = R.id.etRetailerName;
            EditText etRetailerName = ViewBindings.findChildViewById(rootView, id);
            if (etRetailerName == null) {
                break missingId;
            }

            id = R.id.spinnerRetailerSubtype;
            Spinner spinnerRetailerSubtype = ViewBindings.findChildViewById(rootView, id);
            if (spinnerRetailerSubtype == null) {
                break missingId;
            }

            id = R.id.spinnerRetailerType;
            Spinner spinnerRetailerType = ViewBindings.findChildViewById(rootView, id);
            if (spinnerRetailerType == null) {
                break missingId;
            }

            id = R.id.tvCreateMessage;
            CustomFontTextView tvCreateMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvCreateMessage == null) {
                break missingId;
            }

            id = R.id.tvRetailerNameLabel;
            CustomFontTextView tvRetailerNameLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvRetailerNameLabel == null) {
                break missingId;
            }

            id = R.id.tvRetailerSubtypeLabel;
            CustomFontTextView tvRetailerSubtypeLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvRetailerSubtypeLabel == null) {
                break missingId;
            }

            id = R.id.tvRetailerTypeLabel;
            CustomFontTextView tvRetailerTypeLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvRetailerTypeLabel == null) {
                break missingId;
            }

            // The RelativeLayout cast runs only after all nine views are found. A wrong root type
            // with every id present therefore fails here with ClassCastException rather than with
            // the NullPointerException below.
            return new RetailerCreateBinding3((RelativeLayout) rootView, btnSave, distributorView,
                    etRetailerName, spinnerRetailerSubtype, spinnerRetailerType, tvCreateMessage,
                    tvRetailerNameLabel, tvRetailerSubtypeLabel, tvRetailerTypeLabel);
        }
        // getResourceName gives the package:type/entry form, so for the example above the message
        // ends in :id/etRetailerName.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
