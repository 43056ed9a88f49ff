package unnamed;

import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.gz.vitalwires.R;

class BackgroundTouchListener implements View.OnTouchListener {
    final SignatureFragment fragment;

    BackgroundTouchListener(SignatureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        SignatureFragment frag = fragment;
        // getActivity returns null once detached, so touches must arrive while the fragment is
        // attached.
        frag.signContainer.setBackgroundColor(ContextCompat.getColor(frag.getActivity(), R.color.white));
        frag.saveRequested = true;
        frag.pendingFlag = false;
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
