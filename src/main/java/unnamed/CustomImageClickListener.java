/*
 * Shows a custom-field image in a no-title popup dialog when it is tapped. Both handled cases
 * build the dialog through SharedAdapters.setupDialogView with the image_dialoge layout and take
 * its iv_popup image. They wire the iv_cross icon to dismiss the dialog. Case 3 treats host as an
 * AddContactsFragment and fills the popup through AddContactsFragment.loadCustomImage. Case 1
 * treats host as an Activity and copies the tapped view's drawable.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.view.Window;

import com.gz.vitalwires.R;
import com.gz.vitalwires.fragment.AddContactsFragment;
import com.gz.vitalwires.model.Response.customfield.CustomQuestionModel;
import com.gz.vitalwires.widgets.CustomS3ImageView;

/**
 * Tap on a custom-field image: shows it enlarged in a popup. type picks the case, and host must be
 * the type that case casts it to.
 */
public final class CustomImageClickListener implements View.OnClickListener {
    /**
     * Its runtime type must match the type case; a mismatch throws ClassCastException on click,
     * not at construction.
     */
    public final Object host;
    public final CustomQuestionModel fieldAnswer;
    public final CustomS3ImageView imageView;
    public final int type;

    public CustomImageClickListener(Object host, CustomQuestionModel fieldAnswer, CustomS3ImageView imageView, int type) {
        this.host = host;
        this.fieldAnswer = fieldAnswer;
        this.imageView = imageView;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 3: {
                AddContactsFragment fragment = (AddContactsFragment) this.host;
                // requireActivity throws IllegalStateException if the fragment is no longer
                // attached when the image is tapped.
                final Dialog dialog = new Dialog(fragment.requireActivity());
                CustomS3ImageView popupImage = (CustomS3ImageView) SharedAdapters.setupDialogView(dialog, Window.FEATURE_NO_TITLE, R.layout.image_dialoge, R.id.iv_popup);
                dialog.findViewById(R.id.iv_cross).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                // Runs after show, with the tapped view, the fragment, the popup image and the
                // answer model as inputs.
                AddContactsFragment.loadCustomImage(this.imageView, fragment, popupImage, this.fieldAnswer);
                break;
            }
            case 1: {
                final Dialog dialog = new Dialog((android.app.Activity) this.host);
                CustomS3ImageView popupImage = (CustomS3ImageView) SharedAdapters.setupDialogView(dialog, Window.FEATURE_NO_TITLE, R.layout.image_dialoge, R.id.iv_popup);
                dialog.findViewById(R.id.iv_cross).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                // Reuses the drawable already shown in the tapped view, so nothing is loaded
                // again; a null drawable leaves the popup image blank.
                popupImage.setImageDrawable(this.imageView.getDrawable());
                dialog.show();
                break;
            }
            // Any other type value ignores the tap.
            default:
                break;
        }
    }
}
