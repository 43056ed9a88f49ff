package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gz.vitalwires.R;

/**
 * View binding for dialog_save_visit_target. The root view must be a LinearLayout.
 */
public final class DialogSaveVisitTargetBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final AppCompatButton cancelButton;
    @NonNull
    public final ImageView closeIcon;
    @NonNull
    public final Button saveExitButton;

    /**
     * The title view is required at inflate time but is not kept in a field.
     */
    private DialogSaveVisitTargetBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton cancelButton,
            @NonNull ImageView closeIcon, @NonNull Button saveExitButton, @NonNull TextView title) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.closeIcon = closeIcon;
        this.saveExitButton = saveExitButton;
    }

    @NonNull
    public static DialogSaveVisitTargetBinding inflate(@NonNull LayoutInflater inflater) {
        // The layout is inflated with no parent, so it is not attached to anything here.
        View root = inflater.inflate(R.layout.dialog_save_visit_target, null, false);
        // id always holds the view currently being looked up, so the exception names the first one
        // that is missing.
        int id = R.id.cancelButton;
        AppCompatButton cancelButton = (AppCompatButton) ViewBindings.findChildViewById(root, R.id.cancelButton);
        if (cancelButton != null) {
            id = R.id.iv_close;
            ImageView closeIcon = (ImageView) ViewBindings.findChildViewById(root, R.id.iv_close);
            if (closeIcon != null) {
                id = R.id.saveExitButton;
                Button saveExitButton = (Button) ViewBindings.findChildViewById(root, R.id.saveExitButton);
                if (saveExitButton != null) {
                    // The title id is taken from the androidx.media R class.
                    id = androidx.media.R.id.title;
                    TextView title = (TextView) ViewBindings.findChildViewById(root, androidx.media.R.id.title);
                    if (title != null) {
                        // The cast throws if the layout root is not a LinearLayout.
                        return new DialogSaveVisitTargetBinding((LinearLayout) root, cancelButton, closeIcon, saveExitButton, title);
                    }
                }
            }
        }
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public LinearLayout getRootView() {
        return this.rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
