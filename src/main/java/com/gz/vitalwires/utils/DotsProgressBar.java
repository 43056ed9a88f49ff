package com.gz.vitalwires.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.gz.vitalwires.R;

/**
 * Row of dotCount dots centred horizontally; one dot is drawn solid and the highlight bounces
 * between the two ends.
 */
public class DotsProgressBar extends View {
    private Paint activePaint = new Paint(1);
    private int activeIndex = 0;
    private int dotCount = 3;
    private float dotRadius;
    private int dotSpacing = 4;
    private Paint inactivePaint = new Paint(1);

    private int viewHeight;
    private int viewWidth;
    private Handler handler = new Handler();
    private int direction = 1;

    // Moves the highlighted dot back and forth, one step every 300 ms.
    private Runnable animator = new Runnable() {
        public void run() {
            activeIndex += direction;
            // Stepping below 0 lands on index 1, not 0, so the first dot is not highlighted on two
            // ticks in a row.
            if (activeIndex < 0) {
                activeIndex = 1;
                direction = 1;
            } else if (activeIndex > dotCount - 1) {
                // With one dot, dotCount - 2 is negative, so the index is held at 0 on every tick.
                if (dotCount - 2 >= 0) {
                    activeIndex = dotCount - 2;
                    direction = -1;
                } else {
                    activeIndex = 0;
                    direction = 1;
                }
            }
            invalidate();
            // The runnable reposts itself, so the loop continues until its callbacks are removed.
            handler.postDelayed(this, 300);
        }
    };

    public DotsProgressBar(Context context, AttributeSet attrs) {

        super(context, attrs);
        this.dotRadius = getResources().getDimension(R.dimen.dotbarRadiusSmall);
        activePaint.setStrokeWidth(2.0f);
        activePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        activePaint.setColor(0xFFFF7000);

        inactivePaint.setStyle(Paint.Style.FILL);
        inactivePaint.setColor(0x33FF7000);
        startAnimation();

    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        handler.removeCallbacks(animator);
        handler.post(animator);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(animator);
        super.onDetachedFromWindow();
    }

    public void startAnimation() {
        activeIndex = -1;
        // Removing first keeps a second call from running two loops at once, which would double
        // the speed.
        handler.removeCallbacks(animator);
        handler.post(animator);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        // X of the first dot's centre. Example: width 100, 3 dots, radius 5, spacing 4 gives
        // (100 - 30 - 8) / 2 + 5 = 36.
        float width = (viewWidth - ((dotCount * dotRadius) * 2) - (dotCount - 1) * dotSpacing) / 2 + dotRadius;
        float height = viewHeight / 2;
        for (int i = 0; i < dotCount; i++) {
            if ((i == activeIndex)) {
                canvas.drawCircle(width, height, dotRadius, activePaint);
            } else {
                canvas.drawCircle(width, height, dotRadius, inactivePaint);
            }
            width = width + (dotRadius * 2) + dotSpacing;
        }
    }


    protected void onMeasure(int widthMeasureSpec,
                             int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Height is always the dot diameter plus vertical padding, whatever the height spec asks
        // for.
        viewHeight = (((int) dotRadius) * 2) + getPaddingBottom() + getPaddingTop();
        setMeasuredDimension(viewWidth, viewHeight);
    }

    public void setDotsCount(int i) {
        dotCount = i;
    }
}
