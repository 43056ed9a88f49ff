/*
 * Click handler that passes each click to the fragment it was built with, which then saves the
 * drawn signature bitmap.
 */
package unnamed;

import android.view.View;

/** Saves the drawn signature. */
class SaveSignatureListener implements View.OnClickListener {
    final SignatureFragment fragment;

    SaveSignatureListener(SignatureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.saveSignatureBitmap();
    }
}
