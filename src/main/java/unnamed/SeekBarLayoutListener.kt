package unnamed

import android.view.ViewTreeObserver

class SeekBarLayoutListener internal constructor(private val host: TeamRetailerMapFragment) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        with(host.binding) {
            // Centers the thumb over the progress point with integer math. For progress 50, max
            // 100, bar width 400 and thumb width 40, x = 200 - 20 = 180.
            val thumbX = (visitProgress.progress * visitProgress.width / visitProgress.max) - (progressMarker.width / 2)
            progressMarker.x = thumbX.toFloat()
            // Runs once, then removes itself.
            visitProgress.viewTreeObserver.removeOnGlobalLayoutListener(this@SeekBarLayoutListener)
        }
    }
}
