package unnamed;

import android.content.DialogInterface;
import android.view.View;

/**
 * Dialog button handler that clears the fragment's captured image.
 */
class ClearFieldListener implements DialogInterface.OnClickListener {

    final CustomImageQuestionFragment fragment;

    ClearFieldListener(CustomImageQuestionFragment customImageQuestionFragment) {
        this.fragment = customImageQuestionFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Path and value are both emptied, then the upload area is shown and the preview and
        // shadow are hidden.
        this.fragment.question.setPath("");
        this.fragment.question.setValue("");
        this.fragment.uploadLayout.setVisibility(View.VISIBLE);
        this.fragment.previewContainer.setVisibility(View.GONE);
        this.fragment.shadowContainer.setVisibility(View.GONE);
    }
}
