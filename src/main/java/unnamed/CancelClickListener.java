package unnamed;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

    final SignatureQuestionFragment host;
     CancelClickListener(SignatureQuestionFragment fragment)
    {
        this.host = fragment;
    }
    @Override
    public void onClick(View view)
    {
        // Cancelling the dialog also discards the signature state by clearing both flags.
        host.signatureDialog.cancel();
        host.needsSave = false;
        host.canSign = false;
    }
}
