package unnamed

import android.view.MotionEvent
import android.view.View
import kotlin.jvm.internal.Ref

class ItemFragmentTouchListener(
    @JvmField val lastTouchX: Ref.FloatRef
) : View.OnTouchListener {

    /**
     * Records the x of each press in the shared ref. Returning false lets the view still handle
     * the touch.
     */
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            lastTouchX.element = event.x
        }
        return false
    }
}
