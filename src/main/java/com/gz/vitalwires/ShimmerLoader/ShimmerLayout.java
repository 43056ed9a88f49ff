/*
 * Draws a moving band of translucent white over the children of a frame layout.
 * startShimmerAnimation runs an endlessly repeating 0-to-1 animator, which stores its value in
 * progress and redraws the view each frame. dispatchDraw draws the children first and then the
 * band at the position set by progress. Stopping or detaching cancels the animator and sets it to
 * null, and the band is drawn only while an animator exists.
 */
package com.gz.vitalwires.ShimmerLoader;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A layout that, while the shimmer runs, sweeps a light band from left to right over its children
 * (the placeholder look shown while data loads).
 */
public class ShimmerLayout extends FrameLayout {

    /**
     * Time of one left-to-right pass, repeated without end.
     */
    private static final long SHIMMER_DURATION_MS = 1200L;

    private final Paint shimmerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float progress;

    public ShimmerLayout(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public ShimmerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public ShimmerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    public void startShimmerAnimation() {
        // Calling start while the animator is running returns early, so a second animator is never
        // stacked on the first.
        if (animator != null && animator.isRunning()) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(SHIMMER_DURATION_MS);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stopShimmerAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        // This redraw removes the last band frame, because dispatchDraw skips the band once
        // animator is null.
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The animator repeats forever, so detaching must cancel it or it would keep invalidating
        // a view that is no longer shown.
        stopShimmerAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Without an animator, or at zero width, only the children are drawn.
        if (animator == null || getWidth() == 0) {
            return;
        }
        float band = getWidth() / 3f;
        // The band travels from fully off the left edge to fully off the right edge. For example,
        // at width 300 the band is 100, so progress 0 gives left -100, 0.5 gives 100, and 1 gives
        // 300.
        float left = -band + progress * (getWidth() + band);
        // A new gradient is built every frame so that it lines up with the band's current
        // position: clear at both edges and half-transparent white in the middle.
        shimmerPaint.setShader(new LinearGradient(left, 0, left + band, 0,
                new int[]{Color.TRANSPARENT, 0x66FFFFFF, Color.TRANSPARENT}, null, Shader.TileMode.CLAMP));
        canvas.drawRect(left, 0, left + band, getHeight(), shimmerPaint);
    }
}
