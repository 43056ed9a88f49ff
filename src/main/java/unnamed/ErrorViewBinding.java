package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gz.vitalwires.R;
import com.gz.vitalwires.widgets.CustomFontTextView;

/**
 * Binds an error view that is already inflated; nothing is inflated or attached here.
 */
public final class ErrorViewBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    private ErrorViewBinding(@NonNull LinearLayout rootView, @NonNull Button errorButton, @NonNull ImageView ivError, @NonNull CustomFontTextView tvErrorMsg) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * rootView must be the layout root and a LinearLayout, or the cast at the return throws
     * ClassCastException.
     */
    @NonNull
    public static ErrorViewBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Checked in order errorButton, iv_error, tv_error_msg; the exception names the first
            // one missing.
            Button errorButton = ViewBindings.findChildViewById(rootView, R.id.errorButton);
            if (errorButton != null) {
                ImageView ivError = ViewBindings.findChildViewById(rootView, R.id.iv_error);
                if (ivError != null) {
                    CustomFontTextView tvErrorMsg = ViewBindings.findChildViewById(rootView, R.id.tv_error_msg);
                    if (tvErrorMsg != null) {
                        return new ErrorViewBinding((LinearLayout) rootView, errorButton, ivError, tvErrorMsg);
                    }
                    id = R.id.tv_error_msg;
                } else {
                    id = R.id.iv_error;
                }
            } else {
                id = R.id.errorButton;
            }
            break missingId;
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
