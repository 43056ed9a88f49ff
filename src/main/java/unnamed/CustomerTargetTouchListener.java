package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.gz.vitalwires.fragment.CustomerTargetFragment;

public final class CustomerTargetTouchListener implements View.OnTouchListener {
  public final CustomerTargetFragment fragment;

  public CustomerTargetTouchListener(final CustomerTargetFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Returning false lets the view still handle the touch normally after the fragment sees it.
   */
  @Override
  public final boolean onTouch(final View view, final MotionEvent motionEvent) {
    fragment.onSearchTouch(view, motionEvent);
    return false;
  }
}
