package com.gz.vitalwires

import android.view.View
import android.view.animation.Animation

/**
 * After the close animation, hides the dialog and shows exactly one of the check-in and check-out
 * buttons.
 */
class DialogCloseAnimationListener(private val promoter: MenuActivityPromoter) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {
    }

    override fun onAnimationEnd(animation: Animation) {
        promoter.dialogMainLayout?.visibility = View.GONE
        // While checked in, the check-in button is the visible one.
        if (promoter.checkedIn) {
            promoter.checkInButton?.visibility = View.VISIBLE
            promoter.checkOutButton?.visibility = View.GONE
        } else {
            promoter.checkOutButton?.visibility = View.VISIBLE
            promoter.checkInButton?.visibility = View.GONE
        }
    }

    override fun onAnimationRepeat(animation: Animation) {
    }
}
