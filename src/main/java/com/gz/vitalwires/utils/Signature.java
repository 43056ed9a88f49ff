/*
 * Collects touch points into one Path that onDraw strokes with a 5-pixel black, round-joined
 * paint, and records whether anything was drawn so callers can tell an empty pad. clear resets
 * both. save renders a whole view, by default the pad's parent, onto white and writes it as a PNG
 * file.
 */
package com.gz.vitalwires.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Signature pad: draws the finger strokes in black on a white background. parent is the layout
 * the pad sits in.
 */
public class Signature extends View {
    private static final float STROKE_WIDTH = 5f;
    private final Paint paint = new Paint();
    private final Path path = new Path();
    private final ViewGroup parent;
    /**
     * Set by move and up events, so a tap alone also counts.
     */
    private boolean hasStrokes;

    public Signature(Context context, AttributeSet attrs, ViewGroup parent) {
        super(context, attrs);
        this.parent = parent;
        paint.setAntiAlias(true);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(STROKE_WIDTH);
    }

    /** True once something has been drawn since the last clear. */
    public boolean pathExists() {
        return hasStrokes;
    }

    public void clear() {
        path.reset();
        hasStrokes = false;
        invalidate();
    }

    /**
     * Draws v (the pad's container) on white into a bitmap and writes it as PNG to storedPath,
     * making its folder. Returns storedPath, or null when writing fails.
     */
    public String save(View v, String storedPath) {
        // The argument wins, then the parent, then the pad itself.
        View source = v != null ? v : (parent != null ? parent : this);
        // At least 1 pixel, since Bitmap.createBitmap rejects a zero size, e.g. before the first
        // layout.
        int width = Math.max(source.getWidth(), 1);
        int height = Math.max(source.getHeight(), 1);
        // RGB_565 has no alpha channel; the white fill gives the image its background.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        source.draw(canvas);
        new File(storedPath).getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(storedPath)) {
            // PNG is lossless, so the quality value 90 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            return storedPath;
        } catch (Exception e) {
            Log.v("Signature", e.toString());
            return null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // Stops a scrolling parent from taking over the drag once the finger is on the pad.
        getParent().requestDisallowInterceptTouchEvent(true);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true on down is what makes the following move events arrive.
                path.moveTo(x, y);
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Batched points between events are added first, so fast strokes follow the finger
                // instead of cutting corners.
                for (int i = 0; i < event.getHistorySize(); i++) {
                    path.lineTo(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                path.lineTo(x, y);
                hasStrokes = true;
                break;
            default:
                // Cancel and other actions add nothing and do not redraw.
                return false;
        }
        invalidate();
        return true;
    }
}
