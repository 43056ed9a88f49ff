package unnamed;

import android.content.DialogInterface;

/**
 * Delete confirmed: the path and its file name leave both lists and the previews are rebuilt.
 */
class ConfirmDeleteListener implements DialogInterface.OnClickListener {
    final UploadImageQuestionFragment fragment;
    final String path;

    ConfirmDeleteListener(UploadImageQuestionFragment fragment, String path) {
        this.fragment = fragment;
        this.path = path;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.savedPaths.remove(path);
        fragment.savedValueNames.remove(fragment.savedValueNames.contains(path) ? path : path.substring(path.lastIndexOf("/") + 1));
        UploadImageQuestionFragment.refreshImages(fragment);
        dialog.dismiss();
    }
}
