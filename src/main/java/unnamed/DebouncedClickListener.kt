package unnamed

import android.os.SystemClock
import android.view.View
import java.util.WeakHashMap

/**
 * An abstract [View.OnClickListener] class that limits the number of [View.OnClickListener.onClick] events
 * in a particular time interval (specified in constructor)
 * Use this class whenever you would like to avoid user clicking the 'View' multiple times.
 * Insert debounce time in [DebouncedClickListener] constructor
 *
 * e.g. -
 *
 * Out: view.OnClick(debounceInterval = 500)
 *
 *  before(ms) |   view 1   view 2   view 1   view 1   view 2
 *
 *      t1        clicked
 *      t2                   clicked
 *      t3  500
 *      t4        clicked?
 *      t5  500
 *      t6                   clicked?
 *      t7  500
 * */
abstract class DebouncedClickListener(private val debounceIntervalMs: Long) : View.OnClickListener {

    abstract fun onDebouncedClick(view: View)

    // weak hash map is useful for avoiding memory leak by not retaining
    private val lastClickTimes: WeakHashMap<View, Long> = WeakHashMap()

    /**
     * The time is stored even for suppressed clicks, so steady tapping keeps suppressing. With 500
     * ms and clicks at 0, 400 and 800, only the first fires; a gap of exactly 500 is also
     * suppressed.
     */
    override fun onClick(clickedView: View) {
        val previousTime: Long? = lastClickTimes[clickedView]
        val currentTime = SystemClock.uptimeMillis()
        lastClickTimes[clickedView] = currentTime

        if (previousTime == null || currentTime - previousTime > debounceIntervalMs) {
            onDebouncedClick(clickedView)
        }
    }
}
