package unnamed;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnClickListener {
    /**
     * The owner is not kept. The button only cancels the dialog.
     */
    CancelListener(CustomImageQuestionFragment owner) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
