package unnamed

import android.view.MotionEvent
import android.view.View
import kotlin.jvm.internal.Ref

class TouchXTracker(
	val lastTouchXGroup: Ref.FloatRef
) : View.OnTouchListener {
	override fun onTouch(view: View, event: MotionEvent): Boolean {
		// Action 0 is ACTION_DOWN. Returning false leaves the event for other handlers.
		if (event.action == 0) {
			lastTouchXGroup.element = event.x
		}
		return false
	}
}
