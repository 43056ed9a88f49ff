package unnamed

import android.view.MotionEvent
import android.view.View
import kotlin.jvm.internal.Ref

class AutomaticChangeTouchListener(
    val automaticChanged: Ref.BooleanRef
) : View.OnTouchListener {

   /**
    * Any touch event sets the shared flag. Returning false leaves the event unconsumed, so normal
    * view handling continues.
    */
   override fun onTouch(view: View, event: MotionEvent): Boolean {
      automaticChanged.element = true
      return false
   }
}
