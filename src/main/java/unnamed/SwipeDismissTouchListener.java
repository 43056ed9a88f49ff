package unnamed;

import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

public class SwipeDismissTouchListener implements View.OnTouchListener {

    private int touchSlop;
    private int minFlingVelocity;
    private int maxFlingVelocity;
    private long animDuration;

    View view;
    Object token;
    SwipeDismissTouchListener.SwipeCallbacks callbacks;

    /**
     * Starts below 2, so the real width is read lazily on the first touch, once the view has been
     * laid out. It also never reaches 0, which keeps the alpha division defined.
     */
    private int swipeWidth = 1;
    private int swipeOffset;
    private float startX;
    private float startY;
    private float touchOffsetX;
    private boolean swiping;
    private VelocityTracker velocityTracker;

    /**
     * Tracks a horizontal drag, moves and fades the view with the finger, and on release either
     * animates it off-screen or back into place.
     */
    public SwipeDismissTouchListener(View view, Object token, SwipeDismissTouchListener.SwipeCallbacks callbacks) {
        ViewConfiguration vc = ViewConfiguration.get(view.getContext());
        this.touchSlop = vc.getScaledTouchSlop();
        // Sixteen times the system minimum, so only a fast flick counts as a dismissing fling.
        this.minFlingVelocity = vc.getScaledMinimumFlingVelocity() * 16;
        this.maxFlingVelocity = vc.getScaledMaximumFlingVelocity();
        this.animDuration = (long)view.getContext().getResources().getInteger(17694720);
        this.view = view;
        this.token = token;
        this.callbacks = callbacks;
    }

    static void collapseView(SwipeDismissTouchListener listener) {
        ViewGroup.LayoutParams lp = listener.view.getLayoutParams();
        int originalHeight = listener.view.getHeight();
        // Shrinks the height from its current value down to 1 px. The collapse listener receives
        // the original height and layout params.
        ValueAnimator animator = ValueAnimator.ofInt(new int[]{originalHeight, 1}).setDuration(listener.animDuration);
        animator.addListener(new ViewCollapseListener(listener, lp, originalHeight));
        animator.addUpdateListener(new HeightUpdateListener(listener, lp));
        animator.start();
    }

    protected void setViewAlpha(float alpha) {
        this.view.setAlpha(alpha);
    }

    protected void setViewTranslationX(float translationX) {
        this.view.setTranslationX(translationX);
    }

    protected float getViewTranslationX() {
        return this.view.getTranslationX();
    }

    /**
     * Interpolates from the view's current offset and alpha, so a release mid-drag continues
     * smoothly. Example: offset 40 to 200 at fraction 0.5 gives 120.
     */
    private void animateTo(final float endTranslationX, final float endAlpha, @Nullable AnimatorListenerAdapter listener) {
        final float startTranslationX = this.getViewTranslationX();
        final float deltaTranslationX = endTranslationX - startTranslationX;
        final float startAlpha = this.view.getAlpha();
        final float deltaAlpha = endAlpha - startAlpha;
        ValueAnimator animator = ValueAnimator.ofFloat(new float[]{0.0F, 1.0F});
        animator.setDuration(this.animDuration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float currentTranslationX = startTranslationX + deltaTranslationX * animation.getAnimatedFraction();
                float currentAlpha = startAlpha + deltaAlpha * animation.getAnimatedFraction();
                SwipeDismissTouchListener.this.setViewTranslationX(currentTranslationX);
                SwipeDismissTouchListener.this.setViewAlpha(currentAlpha);
            }
        });
        if (listener != null) {
            animator.addListener(listener);
        }

        animator.start();
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Shifts the event by the current drag distance, matching the view's own translation.
        motionEvent.offsetLocation(this.touchOffsetX, 0.0F);
        if (this.swipeWidth < 2) {
            this.swipeWidth = this.view.getWidth();
        }

        switch(motionEvent.getActionMasked()) {
            case 0:
                this.startX = motionEvent.getRawX();
                this.startY = motionEvent.getRawY();
                this.velocityTracker = VelocityTracker.obtain();
                this.velocityTracker.addMovement(motionEvent);
                break;
            case 1:
                // without a tracker this falls through to case 2, which then does nothing
                if (this.velocityTracker != null) {
                    float deltaX = motionEvent.getRawX() - this.startX;
                    this.velocityTracker.addMovement(motionEvent);
                    this.velocityTracker.computeCurrentVelocity(1000);
                    float velocityX = this.velocityTracker.getXVelocity();
                    float absVelocityX = Math.abs(velocityX);
                    float absVelocityY = Math.abs(this.velocityTracker.getYVelocity());
                    boolean dismiss = false;
                    boolean dismissRight = false;
                    // A drag beyond half the width dismisses in the drag direction. Example: width
                    // 1080 needs more than 540 px.
                    if (Math.abs(deltaX) > (float)(this.swipeWidth / 2) && this.swiping) {
                        dismiss = true;
                        dismissRight = deltaX > 0.0F;
                    } else if ((float)this.minFlingVelocity <= absVelocityX && absVelocityX <= (float)this.maxFlingVelocity && absVelocityY < absVelocityX && absVelocityY < absVelocityX && this.swiping) {
                        // A fling dismisses only when it points the same way as the drag, so
                        // flinging back toward the start keeps the view.
                        dismiss = velocityX < 0.0F == deltaX < 0.0F;
                        dismissRight = this.velocityTracker.getXVelocity() > 0.0F;
                    }

                    if (dismiss) {
                        this.animateTo(dismissRight ? (float)this.swipeWidth : (float)(-this.swipeWidth), 0.0F, new AnimationEndListener(this));
                    } else if (this.swiping) {
                        this.animateTo(0.0F, 1.0F, (AnimatorListenerAdapter)null);
                    }

                    if (this.velocityTracker != null) {
                        this.velocityTracker.recycle();
                    }

                    this.velocityTracker = null;
                    this.touchOffsetX = 0.0F;
                    this.startX = 0.0F;
                    this.startY = 0.0F;
                    this.swiping = false;
                    break;
                }
            case 2:
                if (this.velocityTracker == null) {
                    break;
                }

                this.velocityTracker.addMovement(motionEvent);
                float deltaX = motionEvent.getRawX() - this.startX;
                float deltaY = motionEvent.getRawY() - this.startY;
                // Swiping starts once horizontal movement passes the touch slop while vertical
                // movement stays under half of it. Example: slop 24 and deltaX 30 need |deltaY| <
                // 15.
                if (Math.abs(deltaX) > (float)this.touchSlop && Math.abs(deltaY) < Math.abs(deltaX) / 2.0F) {
                    this.swiping = true;
                    // Subtracting the slop keeps the view from jumping by the slop distance when
                    // swiping begins.
                    this.swipeOffset = deltaX > 0.0F ? this.touchSlop : -this.touchSlop;
                    // Stops the parent from taking over the gesture, for example by scrolling.
                    this.view.getParent().requestDisallowInterceptTouchEvent(true);
                    // A cancel event makes the view drop its pressed or click handling for this
                    // gesture.
                    MotionEvent cancelEvent = MotionEvent.obtain(motionEvent);
                    cancelEvent.setAction(MotionEvent.ACTION_CANCEL | motionEvent.getActionIndex() << 8);
                    this.view.onTouchEvent(cancelEvent);
                    cancelEvent.recycle();
                }

                if (this.swiping) {
                    this.touchOffsetX = deltaX;
                    this.setViewTranslationX(deltaX - (float) this.swipeOffset);
                    // Alpha falls linearly and reaches 0 at half the width. Example: width 1000
                    // and deltaX 250 give 0.5.
                    float alpha = Math.max(0.0F, Math.min(1.0F, 1.0F - 2.0F * Math.abs(deltaX) / (float)this.swipeWidth));
                    this.view.setAlpha(alpha);
                    // Consumes events only while swiping, so taps still reach the view.
                    return true;
                }
                break;
            case 3:
                // An aborted gesture animates the view back to full opacity and zero offset, then
                // clears all drag state.
                if (this.velocityTracker != null) {
                    this.animateTo(0.0F, 1.0F, (AnimatorListenerAdapter)null);
                    this.velocityTracker.recycle();
                    this.velocityTracker = null;
                    this.touchOffsetX = 0.0F;
                    this.startX = 0.0F;
                    this.startY = 0.0F;
                    this.swiping = false;
                }
        }

        return false;
    }

    public interface SwipeCallbacks {
    }
}
