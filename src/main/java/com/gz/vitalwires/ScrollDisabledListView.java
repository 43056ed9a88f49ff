package com.gz.vitalwires;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * A {@link ListView} that clears the pressed state and consumes the release
 * when the finger is lifted over a different row than the one it went down on.
 */
public class ScrollDisabledListView extends ListView {

    private int pressedPosition;

    public ScrollDisabledListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getActionMasked() & MotionEvent.ACTION_MASK;
        if (action == MotionEvent.ACTION_DOWN) {
            // Remembers the row under the finger, or INVALID_POSITION (-1) when none.
            pressedPosition = pointToPosition((int) event.getX(), (int) event.getY());
            return super.dispatchTouchEvent(event);
        } else if (action == MotionEvent.ACTION_UP) {
            int newPosition = pointToPosition((int) event.getX(), (int) event.getY());
            // Lifting over another row clears the pressed state and consumes the release without
            // passing it on, so no item click fires.
            if (newPosition != pressedPosition ) {
                setPressed(false);
                invalidate();
                return true;
            }
            return super.dispatchTouchEvent(event);
        }
        return super.dispatchTouchEvent(event);
    }
}
