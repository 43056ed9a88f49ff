package unnamed;

import android.view.MotionEvent;

/**
 * A single-method interface, so it can be implemented with a lambda.
 */
public interface TouchListener {
    boolean onTouch(MotionEvent event);
}
