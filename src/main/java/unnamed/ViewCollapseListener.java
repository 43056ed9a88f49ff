package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

class ViewCollapseListener extends AnimatorListenerAdapter {
  final ViewGroup.LayoutParams layoutParams;
  final int originalHeight;

  ViewCollapseListener(SwipeDismissTouchListener listener, ViewGroup.LayoutParams layoutParams, int i) {
    owner = listener;
    this.layoutParams = layoutParams;
    originalHeight = i;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    SwipeDismissTouchListener.DismissCallbacks callbacks = owner.callbacks;
    View view = owner.view;
    Object token = owner.token;
    // The callbacks must be a ClickDismissCallbacks, or this cast throws ClassCastException.
    ClickDismissCallbacks dismissCallbacks = (ClickDismissCallbacks) callbacks;
    if (dismissCallbacks.host.getOnClickListener() != null) {
      dismissCallbacks.host.getOnClickListener().onClick(view);
    }
    // Reset view presentation
    owner.view.setAlpha(1f);
    owner.view.setTranslationX(0);
    layoutParams.height = originalHeight;
    owner.view.setLayoutParams(layoutParams);
  }

  final SwipeDismissTouchListener owner;
}
