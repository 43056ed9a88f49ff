package unnamed;

import android.view.View;

/**
 * Closes the signature dialog without saving, as CancelClickListener does for
 * SignatureQuestionFragment.
 */
class CloseDialogListener implements View.OnClickListener {
    final SignatureFragment fragment;

    CloseDialogListener(SignatureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.signDialog.cancel();
        fragment.saveRequested = false;
        fragment.pendingFlag = false;
    }
}
