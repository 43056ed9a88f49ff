package unnamed

import android.view.animation.Animation

/**
 * Listener set on the ageing panel's slide-up animation; the panel is already shown when it
 * starts, so no step needs to react to it.
 */
class SlideUpAnimationListener : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {}
    override fun onAnimationEnd(animation: Animation) {}
    override fun onAnimationRepeat(animation: Animation) {}
}
