package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Collapses the owner view when its animation ends. Android also calls onAnimationEnd after a
 * cancel, so cancelled animations collapse too.
 */
class AnimationEndListener extends AnimatorListenerAdapter {
    final AnimatedViewController owner;

    AnimationEndListener(AnimatedViewController owner) {
        this.owner = owner;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animation) {
        AnimatedViewController.collapseView(this.owner);
    }
}
