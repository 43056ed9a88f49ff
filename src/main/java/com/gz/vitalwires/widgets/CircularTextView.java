package com.gz.vitalwires.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view drawn on a filled circle (a badge), drawn out as wide as a longer text; the fill colour is set with setSolidColor.
 */
public class CircularTextView extends AppCompatTextView {

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int solidColor = Color.TRANSPARENT;

    public CircularTextView(Context context) {
        super(context);
    }

    public CircularTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Sets the fill colour from a colour string such as "#FF0000". */
    public void setSolidColor(String color) {
        solidColor = Color.parseColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        circlePaint.setColor(solidColor);
        circlePaint.setStyle(Paint.Style.FILL);
        float h = Math.min(getWidth(), getHeight()), w = Math.min(getWidth(), Math.max(h, getPaint().measureText(getText().toString()) + getPaddingLeft() + getPaddingRight()));
        canvas.drawRoundRect((getWidth() - w) / 2f, (getHeight() - h) / 2f, (getWidth() + w) / 2f, (getHeight() + h) / 2f, h / 2f, h / 2f, circlePaint);
        super.onDraw(canvas);
    }
}
