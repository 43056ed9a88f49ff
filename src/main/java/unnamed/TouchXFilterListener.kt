package unnamed

import android.view.MotionEvent
import android.view.View
import kotlin.jvm.internal.Ref

class TouchXFilterListener(
	val lastTouchXFilter: Ref.FloatRef
) : View.OnTouchListener {
	override fun onTouch(
		view: View,
		motionEvent: MotionEvent
	): Boolean {
		when {
			// Action 0 is ACTION_DOWN, and only the press position is kept.
			motionEvent.action == 0 -> {
				lastTouchXFilter.element = motionEvent.x
			}
		}
		// False leaves the event unconsumed for other handlers.
		return false
	}
}
