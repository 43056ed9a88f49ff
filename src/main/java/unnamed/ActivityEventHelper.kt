package unnamed

import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/** Hands the lifecycle events of [owner] (an activity) to a callback. */
class ActivityEventHelper(private val owner: LifecycleOwner) {
    fun setCallback(callback: LifecycleEventObserver) {
        owner.lifecycle.addObserver(callback)
    }
}
