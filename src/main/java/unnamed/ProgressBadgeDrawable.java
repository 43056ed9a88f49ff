package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import com.gz.vitalwires.R;

/**
 * Draws a filled circle with centred white bold text near the top-right of its bounds. Nothing is
 * drawn while the text is empty or "0".
 */
public class ProgressBadgeDrawable extends Drawable {

    private Paint fillPaint, textPaint;
    private Paint strokePaint;
    private Rect textBounds = new Rect();
    private String text = "";
    private boolean visible = false;
    /**
     * Text size is in pixels and is not scaled for screen density.
     */
    private float textSize = 19;

    public ProgressBadgeDrawable(Context context) {
        fillPaint = new Paint();
        fillPaint.setColor(context.getResources().getColor(R.color.color_primary_orange));
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);

        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Optional outline 5 wide. Until this is called, only the fill is drawn. Each call replaces
     * the previous stroke paint.
     */
    public void setStrokeColor(int color) {
        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(color);
        strokePaint.setStrokeWidth(5);
    }

    /**
     * text must be non-null. "" and "0" hide the badge, so a zero count shows nothing.
     */
    public void setText(String text) {
        this.text = text;
        this.visible = !text.isEmpty() && !text.equals("0");
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        if(!visible) {
            return;
        }

        Rect bounds = getBounds();
        float width = bounds.right - bounds.left;
        float height = bounds.bottom - bounds.top;

        // Position the badge in the top-right corner
        float radius = ((Math.min(width, height) / 2) - 1) / 2 + 10;
        // For 100x100 bounds: radius = ((50 - 1) / 2) + 10 = 34.5, cx = 100 - 34.5 + 20 = 85.5, cy
        // = 33.5.
        float cx = width - radius + 20;
        float cy = radius - 1;

        // Draw badge circle
        canvas.drawCircle(cx, cy, radius, fillPaint);
        if(strokePaint != null) {
            // Drawn after the fill so the outline lies on top of the circle's edge.
            canvas.drawCircle(cx, cy, radius, strokePaint);
        }

        // Draw the text centred inside the circle
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        float textHeight = textBounds.bottom - textBounds.top;
        // The baseline is moved down by half the glyph height so the text ink sits roughly centred
        // on cy.
        float textY = cy + (textHeight / 2f);
        canvas.drawText(text, cx, textY, textPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        // not supported
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        // not supported
    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }
}
