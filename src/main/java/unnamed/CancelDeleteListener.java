package unnamed;

import android.content.DialogInterface;

/**
 * Delete declined: the dialog closes and the images stay.
 */
class CancelDeleteListener implements DialogInterface.OnClickListener {
    final UploadImageQuestionFragment fragment;

    CancelDeleteListener(UploadImageQuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
