package unnamed;

import android.view.View;

/**
 * Class that handles the dismissal of a dialog.
 */
class DialogDismissClickListener implements View.OnClickListener {
    final StageReasonSheet dialog;

    /**
     * Constructor.
     *
     * @param dialog The sheet whose dialog is dismissed.
     */
    DialogDismissClickListener(StageReasonSheet dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // getDialog() must return a dialog at click time, or this throws NullPointerException.
        dialog.getDialog().dismiss();
    }
}
