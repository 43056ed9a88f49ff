package unnamed

import android.view.MotionEvent
import android.view.View

import androidx.core.view.DragStartHelper

import com.gz.vitalwires.activity.RecommendedCustomerActivity
import com.gz.vitalwires.fragment.CustomerTargetFragment

import kotlin.jvm.internal.Ref

/**
 * mode sets the type of target: 0 is a DragStartHelper, 1 is a RecommendedCustomerActivity, and
 * any other value is a Ref.FloatRef. A mismatched pair throws ClassCastException.
 */
class TouchDispatcher(@JvmField val target: Any, @JvmField val mode: Int) : View.OnTouchListener {
    override // android.view.View.OnTouchListener
    fun onTouch(v: View, event: MotionEvent): Boolean {
        val x: Float
        when (this.mode) {
            0 -> return (this.target as DragStartHelper).onTouch(v, event)
            1 -> return RecommendedCustomerActivity.onSortTouch(
                this.target as RecommendedCustomerActivity,
                v,
                event
            )
            else -> {
                val startX = this.target as Ref.FloatRef
                val companion: CustomerTargetFragment.Companion = CustomerTargetFragment.Companion
                // Action 0 is ACTION_DOWN, so x is recorded only when a touch starts. Returning
                // false lets the view still handle the event.
                if (event.action == 0) {
                    x = event.x
                } else {
                    x = startX.element
                }
                startX.element = x
                return false
            }
        }
    }
}
