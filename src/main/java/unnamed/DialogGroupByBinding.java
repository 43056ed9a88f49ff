package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gz.vitalwires.R;

/**
 * Binding for the dialog_groupby layout: an option group, seven radio buttons, a close icon and a
 * title. Every looked-up view is required, so inflate either returns a complete binding or throws.
 */
public final class DialogGroupByBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button applyButton;

    @NonNull
    public final RadioGroup groupByOptions;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final RadioButton radioButton1;

    @NonNull
    public final RadioButton radioButton2;

    @NonNull
    public final RadioButton radioButton3;

    @NonNull
    public final RadioButton radioButton4;

    @NonNull
    public final RadioButton radioButton5;

    @NonNull
    public final RadioButton radioButton6;

    @NonNull
    public final RadioButton radioButton7;

    @NonNull
    public final TextView title;

    /**
     * Only inflate calls this, and only after every lookup has succeeded, so no argument is null.
     */
    private DialogGroupByBinding(@NonNull LinearLayout rootView, @NonNull Button applyButton,
                                 @NonNull RadioGroup groupByOptions, @NonNull ImageView ivClose,
                                 @NonNull RadioButton radioButton1, @NonNull RadioButton radioButton2,
                                 @NonNull RadioButton radioButton3, @NonNull RadioButton radioButton4,
                                 @NonNull RadioButton radioButton5, @NonNull RadioButton radioButton6,
                                 @NonNull RadioButton radioButton7, @NonNull TextView title) {
        this.rootView = rootView;
        this.applyButton = applyButton;
        this.groupByOptions = groupByOptions;
        this.ivClose = ivClose;
        this.radioButton1 = radioButton1;
        this.radioButton2 = radioButton2;
        this.radioButton3 = radioButton3;
        this.radioButton4 = radioButton4;
        this.radioButton5 = radioButton5;
        this.radioButton6 = radioButton6;
        this.radioButton7 = radioButton7;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogGroupByBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater ignores the layout_* attributes on the layout's root
        // element.
        View view = inflater.inflate(R.layout.dialog_groupby, null, false);
        int id;
        // Labeled block: the single return inside is the only successful exit. Every miss records
        // its ID and breaks out to the throw below.
        missingId:
        {
            // Lookups run in a fixed order, so when several views are absent the error names the
            // first missing one in this order.
            Button applyButton = ViewBindings.findChildViewById(view, R.id.apply_button);
            if (applyButton != null) {
                RadioGroup groupByOptions = ViewBindings.findChildViewById(view, R.id.groupByOptions);
                if (groupByOptions != null) {
                    ImageView ivClose = ViewBindings.findChildViewById(view, R.id.iv_close);
                    if (ivClose != null) {
                        RadioButton radioButton1 = ViewBindings.findChildViewById(view, R.id.rb1);
                        if (radioButton1 != null) {
                            RadioButton radioButton2 = ViewBindings.findChildViewById(view, R.id.rb2);
                            if (radioButton2 != null) {
                                RadioButton radioButton3 = ViewBindings.findChildViewById(view, R.id.rb3);
                                if (radioButton3 != null) {
                                    RadioButton radioButton4 = ViewBindings.findChildViewById(view, R.id.rb4);
                                    if (radioButton4 != null) {
                                        RadioButton radioButton5 = ViewBindings.findChildViewById(view, R.id.rb5);
                                        if (radioButton5 != null) {
                                            RadioButton radioButton6 = ViewBindings.findChildViewById(view, R.id.rb6);
                                            if (radioButton6 != null) {
                                                RadioButton radioButton7 = ViewBindings.findChildViewById(view, R.id.rb7);
                                                if (radioButton7 != null) {
                                                    TextView title = ViewBindings.findChildViewById(view, R.id.title);
                                                    if (title != null) {
                                                        // The cast assumes the layout root is a
                                                        // LinearLayout; any other root type throws
                                                        // ClassCastException here.
                                                        return new DialogGroupByBinding((LinearLayout) view, applyButton, groupByOptions, ivClose, radioButton1, radioButton2, radioButton3, radioButton4, radioButton5, radioButton6, radioButton7, title);
                                                    }
                                                    id = R.id.title;
                                                } else {
                                                    id = R.id.rb7;
                                                }
                                            } else {
                                                id = R.id.rb6;
                                            }
                                        } else {
                                            id = R.id.rb5;
                                        }
                                    } else {
                                        id = R.id.rb4;
                                    }
                                } else {
                                    id = R.id.rb3;
                                }
                            } else {
                                id = R.id.rb2;
                            }
                        } else {
                            id = R.id.rb1;
                        }
                    } else {
                        id = R.id.iv_close;
                    }
                } else {
                    id = R.id.groupByOptions;
                }
            } else {
                id = R.id.apply_button;
            }
            break missingId;
        }
        // getResourceName gives the full resource name, e.g. a missing rb3 yields a name ending in
        // "id/rb3".
        String missingId1 = view.getResources().getResourceName(id);
        // A layout that does not match the binding fails here at inflate time, not later as a null
        // view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}
