package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gz.vitalwires.R;

/**
 * View binding for activity_recommended_customer. Every field is a required view, so inflate
 * throws rather than leave one null.
 */
public final class RecommendedCustomerBinding implements ViewBinding {
    @NonNull
    public final Button saveScheduleButton;
    @NonNull
    public final AppCompatCheckBox selectAllCheckBox;
    @NonNull
    public final PriorityLevelBinding priorityLayout;
    @NonNull
    public final RecyclerView customerList;
    @NonNull
    public final AppCompatTextView filterAllText;
    @NonNull
    public final TextView selectCustomerText;
    @NonNull
    public final AppCompatTextView sortText;
    @NonNull
    private final RelativeLayout root;

    /**
     * rootLayout is the same view as root and is not stored separately.
     */
    private RecommendedCustomerBinding(@NonNull RelativeLayout root, @NonNull Button saveScheduleButton,
            @NonNull AppCompatCheckBox selectAllCheckBox, @NonNull PriorityLevelBinding priorityLayout,
            @NonNull RelativeLayout rootLayout, @NonNull RecyclerView customerList,
            @NonNull AppCompatTextView filterAllText, @NonNull TextView selectCustomerText,
            @NonNull AppCompatTextView sortText) {
        this.root = root;
        this.saveScheduleButton = saveScheduleButton;
        this.selectAllCheckBox = selectAllCheckBox;
        this.priorityLayout = priorityLayout;
        this.customerList = customerList;
        this.filterAllText = filterAllText;
        this.selectCustomerText = selectCustomerText;
        this.sortText = sortText;
    }

    @NonNull
    public static RecommendedCustomerBinding inflate(@NonNull LayoutInflater inflater) {
        // id always holds the id being looked up, so the error names the first missing view.
        int id;
        // Inflated with no parent, so layout parameters on the root tag are not resolved against a
        // container.
        View rootView = inflater.inflate(R.layout.activity_recommended_customer, null, false);
        id = R.id.btn_save_schedule;
        Button saveScheduleButton = (Button) ViewBindings.findChildViewById(rootView, id);
        if (saveScheduleButton != null) {
            id = R.id.cb_selectAll;
            AppCompatCheckBox selectAllCheckBox = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
            if (selectAllCheckBox != null) {
                id = R.id.ly_priority;
                View ly_priority = ViewBindings.findChildViewById(rootView, id);
                if (ly_priority != null) {
                    PriorityLevelBinding priorityLayout = PriorityLevelBinding.bind(ly_priority);
                    // The layout's root must be a RelativeLayout, or this cast throws
                    // ClassCastException.
                    RelativeLayout rootLayout = (RelativeLayout) rootView;
                    id = R.id.rv_customers;
                    RecyclerView customerList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                    if (customerList != null) {
                        id = R.id.tvFilterAll;
                        AppCompatTextView filterAllText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                        if (filterAllText != null) {
                            id = R.id.tv_select_customer;
                            TextView selectCustomerText = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (selectCustomerText != null) {
                                id = R.id.tvSort;
                                AppCompatTextView sortText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                                if (sortText != null) {
                                    return new RecommendedCustomerBinding(rootLayout, saveScheduleButton,
                                            selectAllCheckBox, priorityLayout, rootLayout, customerList,
                                            filterAllText, selectCustomerText, sortText);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null. The message gives the full resource name, e.g.
        // "Missing required view with ID: <package>:id/tvSort".
        String errorName = rootView.getResources()
                .getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(errorName));
    }

    /**
     * Same object as getRoot, typed as RelativeLayout.
     */
    @NonNull
    public RelativeLayout getRootLayout() {
        return root;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
