package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gz.vitalwires.R;

/**
 * Binding for fragment_reject_reason. Every view looked up in inflate is required; if any is
 * missing, no binding is built.
 */
public final class RejectReasonDialogBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatImageButton btnCloseDialog;

    @NonNull
    public final EditText edtReason;

    @NonNull
    public final NestedScrollView nestedScrollView;

    @NonNull
    public final RecyclerView rvStageList;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvHeading;

    @NonNull
    public final TextView tvSubmit;

    /**
     * The mapping is positional. Arguments two to four and six to nine fill the public fields in
     * order. The header layout and the last view are required by inflate but are not stored.
     */
    private RejectReasonDialogBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageButton btnCloseDialog,
                                      @NonNull EditText btnSearch, @NonNull NestedScrollView pendingResView,
                                      @NonNull RelativeLayout pendingTitleLayout, @NonNull RecyclerView postUserView,
                                      @NonNull TextView tvUsername, @NonNull TextView tvUserData, @NonNull TextView tvUserDataName,
                                      @NonNull View textHeader) {
        this.rootView = rootView;
        this.btnCloseDialog = btnCloseDialog;
        this.edtReason = btnSearch;
        this.nestedScrollView = pendingResView;
        this.rvStageList = postUserView;
        this.tvCancel = tvUsername;
        this.tvHeading = tvUserData;
        this.tvSubmit = tvUserDataName;
    }

    @NonNull
    public static RejectReasonDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent) {


        // Inflated without attaching. When attachToParent is true it is added afterwards, so
        // parent must then be non-null.
        View root = inflater.inflate(R.layout.fragment_reject_reason, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // id always holds the view being looked up, so on failure it names the first missing view.
        int id;
        id = R.id.btn_close_dialog;
        AppCompatImageButton closeBtn = ViewBindings.findChildViewById(root, id);
        if (closeBtn != null) {
            id = R.id.edtReason;
            EditText edittext = ViewBindings.findChildViewById(root, id);
            if (edittext != null) {
                id = R.id.nestedscrollView;
                NestedScrollView scrollview = ViewBindings.findChildViewById(root, id);
                if (scrollview != null) {
                    id = R.id.rlheader;
                    RelativeLayout rlheader = ViewBindings.findChildViewById(root, id);
                    if (rlheader != null) {
                        id = R.id.rvStageList;
                        RecyclerView rvStageList = ViewBindings.findChildViewById(root, id);
                        if (rvStageList != null) {
                            id = R.id.tvCancel;
                            TextView tvCancel = ViewBindings.findChildViewById(root, id);
                            if (tvCancel != null) {
                                id = R.id.tvHeading;
                                TextView tvHeading = ViewBindings.findChildViewById(root, id);
                                if (tvHeading != null) {
                                    id = R.id.tvSubmit;
                                    TextView tvSubmit = ViewBindings.findChildViewById(root, id);
                                    if (tvSubmit != null) {
                                        id = R.id.view;
                                        View view = ViewBindings.findChildViewById(root, id);
                                        if (view != null) {
                                            // The layout's root must be a RelativeLayout, since it
                                            // is cast here.
                                            return new RejectReasonDialogBinding((RelativeLayout) root, closeBtn, edittext,
                                                    scrollview, rlheader, rvStageList,
                                                    tvCancel, tvHeading, tvSubmit, view);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The error names the missing resource.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public RelativeLayout getRootView() {
        return rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

}
