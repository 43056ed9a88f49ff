/*
 * Measures the view from its drawable's width-to-height ratio when exactly one side is fixed: the
 * fixed side is kept and the other is computed from it, capped by an AT_MOST limit. Every other
 * case falls back to the normal ImageView measuring. Each constructor also turns on
 * adjustViewBounds.
 */
package com.gz.vitalwires.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that keeps its image's aspect ratio: with one side fixed by the parent and the
 * other free, the free side is sized from the drawable, also beyond the drawable's own size.
 */
public class AdjustableImageView extends AppCompatImageView {

    public AdjustableImageView(Context context) {
        super(context);
        setAdjustViewBounds(true);
    }

    public AdjustableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdjustViewBounds(true);
    }

    public AdjustableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setAdjustViewBounds(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        // Drawables with no intrinsic size, such as a plain color, report -1 here and get the
        // normal measuring.
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        float ratio = (float) drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight();
        if (widthMode == MeasureSpec.EXACTLY && heightMode != MeasureSpec.EXACTLY) {
            // Example: a 400×200 image (ratio 2) at an exact width of 300 gives a height of 150;
            // under AT_MOST 100 the height becomes 100.
            int h = Math.round(width / ratio);
            if (heightMode == MeasureSpec.AT_MOST) {
                h = Math.min(h, height);
            }
            setMeasuredDimension(width, h);
        } else if (heightMode == MeasureSpec.EXACTLY && widthMode != MeasureSpec.EXACTLY) {
            // Mirror case: an exact height of 100 with ratio 2 gives a width of 200.
            int w = Math.round(height * ratio);
            if (widthMode == MeasureSpec.AT_MOST) {
                w = Math.min(w, width);
            }
            setMeasuredDimension(w, height);
        } else {
            // Both sides exact or both free: nothing to derive.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
