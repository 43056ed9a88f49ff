package unnamed;

import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.gz.vitalwires.R;

class TouchBackgroundListener implements View.OnTouchListener {
  TouchBackgroundListener(SignatureQuestionFragment owner) {
    fragment = owner;
  }

  @Override
  public boolean onTouch(final View v, MotionEvent event) {
    fragment.signatureContainer.setBackgroundColor(ContextCompat.getColor(fragment.getActivity(), R.color.white));
    fragment.needsSave = true;
    fragment.canSign = false;
    return false;
  }

  final SignatureQuestionFragment fragment;
}
