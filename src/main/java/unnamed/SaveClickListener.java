/*
 * Forwards every click on the view it is set on to the fragment's saveSignature, ignoring which
 * view was clicked.
 */
package unnamed;

import android.view.View;

/** Saves the drawn signature answer. */
class SaveClickListener implements View.OnClickListener {
    final SignatureQuestionFragment fragment;

    SaveClickListener(SignatureQuestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.saveSignature();
    }
}
