package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.WindowManager;

/**
 * Ends CallLogPopup.dismissWithAnimation: once the fade-out ends, the popup's view is taken off the
 * window manager. Android also calls onAnimationEnd after a cancel, so a cancelled fade removes it too.
 */
class DismissAnimatorListener extends AnimatorListenerAdapter {
    final CallLogPopup popup;
    final View popUpView;
    final WindowManager wm;

    DismissAnimatorListener(CallLogPopup popup, View popUpView, WindowManager wm) {
        this.popup = popup;
        this.popUpView = popUpView;
        this.wm = wm;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        wm.removeView(popUpView);
    }
}
