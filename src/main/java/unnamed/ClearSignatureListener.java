package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.gz.vitalwires.R;

/**
 * Resets the signature: white background, an empty signature view, and the captured image and
 * erase button hidden, as ClearImageClickListener does for SignatureQuestionFragment.
 */
class ClearSignatureListener implements View.OnClickListener {
    final SignatureFragment fragment;
    final ImageView imageView;

    ClearSignatureListener(SignatureFragment fragment, ImageView imageView) {
        this.fragment = fragment;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        fragment.signContainer.setBackgroundColor(ContextCompat.getColor(fragment.getActivity(), R.color.white));
        fragment.signatureView.clear();
        fragment.pendingFlag = true;
        imageView.setImageBitmap(null);
        imageView.setVisibility(View.GONE);
        fragment.eraseButton.setVisibility(View.GONE);
        fragment.saveRequested = false;
    }
}
