/*
 * Draws the image as usual, then a 6-pixel yellow outline of the rectangle last given to
 * setHighlightRect. The rectangle is in view pixels and does not follow the image's own scaling.
 */
package com.gz.vitalwires.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that outlines one rectangle (view pixels) over its image; an empty rectangle draws
 * nothing.
 */
public class HighlightImageView extends AppCompatImageView {

    private final Rect highlightRect = new Rect();
    private final Paint highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HighlightImageView(Context context) {
        super(context);
        init();
    }

    public HighlightImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HighlightImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        highlightPaint.setColor(Color.YELLOW);
        highlightPaint.setStyle(Paint.Style.STROKE);
        highlightPaint.setStrokeWidth(6f);
    }

    /**
     * Passing equal edges, e.g. all 0, clears the outline, since Rect.isEmpty treats zero width or
     * height as empty.
     */
    public void setHighlightRect(int left, int top, int right, int bottom) {
        highlightRect.set(left, top, right, bottom);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Drawn after the image so the outline lies on top; the stroke straddles the edges, 3
        // pixels on each side.
        super.onDraw(canvas);
        if (!highlightRect.isEmpty()) {
            canvas.drawRect(highlightRect, highlightPaint);
        }
    }
}
