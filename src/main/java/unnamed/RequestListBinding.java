package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.gz.vitalwires.R;

/**
 * Binding for the request list screen. The add button and toolbar are checked but not kept as
 * fields.
 */
public final class RequestListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final Button proceedButton;
    @NonNull
    public final CheckBox selectAllCheckBox;
    @NonNull
    public final RecyclerView requestList;
    @NonNull
    public final TextView selectAllText;

    private RequestListBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ExtendedFloatingActionButton addRequestButton,
            @NonNull Button proceedButton,
            @NonNull CheckBox selectAllCheckBox,
            @NonNull RecyclerView requestList,
            @NonNull Toolbar toolbar,
            @NonNull TextView selectAllText
    ) {
        this.rootLayout = rootLayout;
        this.proceedButton = proceedButton;
        this.selectAllCheckBox = selectAllCheckBox;
        this.requestList = requestList;
        this.selectAllText = selectAllText;
    }

    @NonNull
    public static RequestListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent, so root layout params are not resolved from any container.
        // Callers set it as a whole screen or attach it themselves.
        View root = inflater.inflate(R.layout.activity_request_list, null, false);
        // Always holds the id last tried, so the exception names the view that was missing.
        int id;
        missingId:
        {
            id = R.id.btnAddRequest;
            ExtendedFloatingActionButton addRequestButton = ViewBindings.findChildViewById(root, id);
            if (addRequestButton == null) {
                break missingId;
            }
            id = R.id.btnProceed;
            Button proceedButton = ViewBindings.findChildViewById(root, id);
            if (proceedButton == null) {
                break missingId;
            }
            id = R.id.cbSelectAll;
            CheckBox selectAllCheckBox = ViewBindings.findChildViewById(root, id);
            if (selectAllCheckBox == null) {
                break missingId;
            }
            id = R.id.rvRequestList;
            RecyclerView requestList = ViewBindings.findChildViewById(root, id);
            if (requestList == null) {
                break missingId;
            }
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(root, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.tvSelectAll;
            TextView selectAllText = ViewBindings.findChildViewById(root, id);
            if (selectAllText == null) {
                break missingId;
            }
            // The layout's root must be a ConstraintLayout, or this cast throws
            // ClassCastException.
            return new RequestListBinding((ConstraintLayout) root, addRequestButton, proceedButton, selectAllCheckBox, requestList, toolbar, selectAllText);
        }
        // Turns the numeric id into its resource name for the error message.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Same view as getRoot, typed as ConstraintLayout.
     */
    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
