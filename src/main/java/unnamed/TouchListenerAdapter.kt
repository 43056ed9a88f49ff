package unnamed

import android.view.MotionEvent
import android.view.View
import kotlin.jvm.internal.Ref

class TouchListenerAdapter(
    val downX: Ref.FloatRef,
    val downY: Ref.FloatRef,
    paramInt: Int,
    val touchHandler: SingleSelectFragment
) : View.OnTouchListener {
    /**
     * Delegates to SingleSelectFragment.onSpinnerTouch with the shared down-coordinate refs, so
     * the press position persists between touch events.
     */
    override fun onTouch(paramView: View, paramMotionEvent: MotionEvent): Boolean {
        return SingleSelectFragment.onSpinnerTouch(
            this.downX,
            this.downY,
            100,
            this.touchHandler,
            paramView,
            paramMotionEvent
        )
    }
}
