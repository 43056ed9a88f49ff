package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.gz.vitalwires.R;

/**
 * Resets the signature answer: white background, an empty signature view, signing allowed again,
 * and the captured image and erase button hidden.
 */
class ClearImageClickListener implements View.OnClickListener {

	final SignatureQuestionFragment fragment;
	final ImageView imageView;

	ClearImageClickListener(SignatureQuestionFragment fragment, ImageView imageView) {
		this.fragment = fragment;
		this.imageView = imageView;
	}

	@Override
	public void onClick(View v) {
		fragment.signatureContainer.setBackgroundColor(ContextCompat.getColor(fragment.getActivity(), R.color.white));
		fragment.signatureView.clear();
		fragment.canSign = true;
		imageView.setImageBitmap(null);
		imageView.setVisibility(View.GONE);
		fragment.eraseButton.setVisibility(View.GONE);
		// Nothing is left to save once the signature is cleared.
		fragment.needsSave = false;
	}
}
