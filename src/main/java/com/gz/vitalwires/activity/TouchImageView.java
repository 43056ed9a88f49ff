/*
 * Keeps one Matrix that maps the drawable onto the view. fitImage rebuilds it to fit and centre
 * whenever the drawable or the view size changes, the scale listener multiplies it for pinches,
 * and onTouchEvent adds translations for one-finger pans. After every scale or pan, fixTranslation
 * pulls the image back into bounds before the matrix is pushed with setImageMatrix. zoom tracks
 * the pinch factor over the fitted size and decides when panning and clicks are allowed.
 */
package com.gz.vitalwires.activity;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view for full-screen pictures: the image starts fitted to the view, can be zoomed with
 * two fingers (1x to 4x) and panned with one; a new image resets the zoom.
 */
public class TouchImageView extends AppCompatImageView {

    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 4f;

    /**
     * Shared by fitting, pinching and panning; each change is made in place and then reapplied
     * with setImageMatrix.
     */
    private final Matrix matrix = new Matrix();
    private final PointF last = new PointF();
    private ScaleGestureDetector scaleDetector;
    /**
     * Pinch factor relative to the fitted scale, kept in [1, 4]; the matrix's own scale is this
     * value times the fit scale.
     */
    private float zoom = 1f;
    private boolean dragging;

    public TouchImageView(Context context) {
        super(context);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // Clamps the running product. At zoom 3.5 a factor of 1.5 would give 5.25, so
                // newZoom is 4 and the next line turns the factor into 4 / 3.5, about 1.14, so the
                // matrix grows only up to the cap.
                float newZoom = Math.max(MIN_SCALE, Math.min(MAX_SCALE, zoom * factor));
                factor = newZoom / zoom;
                zoom = newZoom;
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                fixTranslation();
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    /** Scales the image to fit the view, centred, and resets the zoom. */
    private void fitImage() {
        Drawable drawable = getDrawable();
        zoom = 1f;
        // Width and height are 0 until layout, so any call before the first layout, including one
        // made during construction, stops here and onSizeChanged fits the image later; zoom is
        // reset first so this path also starts unzoomed.
        if (drawable == null || getWidth() == 0 || getHeight() == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        setScaleType(ScaleType.MATRIX);
        float dw = drawable.getIntrinsicWidth();
        float dh = drawable.getIntrinsicHeight();
        // The smaller ratio keeps the whole image visible. A 2000x1000 image in a 1080x1920 view
        // gives min(0.54, 1.92) = 0.54, so it draws at 1080x540 and is moved down by (1920 - 540)
        // / 2 = 690 px.
        float scale = Math.min(getWidth() / dw, getHeight() / dh);
        matrix.reset();
        matrix.postScale(scale, scale);
        matrix.postTranslate((getWidth() - dw * scale) / 2f, (getHeight() - dh * scale) / 2f);
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        // Every event goes to the detector first, so it can follow a second finger while this
        // method tracks the drag.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                last.set(event.getX(), event.getY());
                dragging = true;
                break;
            case MotionEvent.ACTION_MOVE:
                // Panning is off at fitted size and during a pinch, so moving the pinch focus does
                // not also drag the image.
                if (dragging && !scaleDetector.isInProgress() && zoom > MIN_SCALE) {
                    matrix.postTranslate(event.getX() - last.x, event.getY() - last.y);
                    fixTranslation();
                    setImageMatrix(matrix);
                }
                // last is updated on every move, panned or not, so the next delta is measured from
                // here and the image does not jump once panning becomes allowed.
                last.set(event.getX(), event.getY());
                break;
            // Lifting any finger ends the drag, and only ACTION_DOWN starts it again, so after a
            // pinch the image stays put until all fingers lift and one touches again.
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Only a release at fitted size counts as a click, so tapping a zoomed image does
                // not fire the click listener.
                if (event.getActionMasked() == MotionEvent.ACTION_UP && zoom == MIN_SCALE) {
                    performClick();
                }
                break;
            default:
                break;
        }
        // Consuming every event once a drawable is set keeps the ACTION_MOVE and ACTION_UP events
        // coming to this view.
        return true;
    }

    /** True while the image is scaled above its fitted size. */
    public boolean isZoomed() {
        // The exact comparison works because onScale clamps with Math.max to exactly MIN_SCALE and
        // fitImage sets 1f.
        return zoom != MIN_SCALE;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** Keeps the scaled image from being dragged away from the view's edges. */
    private void fixTranslation() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        float[] values = new float[9];
        matrix.getValues(values);
        // Uses the matrix's real scale, which is the fit scale times zoom, so these are the
        // image's on-screen sizes in pixels.
        float imageWidth = drawable.getIntrinsicWidth() * values[Matrix.MSCALE_X];
        float imageHeight = drawable.getIntrinsicHeight() * values[Matrix.MSCALE_Y];
        float dx = fixOffset(values[Matrix.MTRANS_X], getWidth(), imageWidth);
        float dy = fixOffset(values[Matrix.MTRANS_Y], getHeight(), imageHeight);
        matrix.postTranslate(dx, dy);
    }

    private static float fixOffset(float trans, float viewSize, float contentSize) {
        // When the image is smaller than the view, this returns the shift that centres it: a view
        // of 1080 with content of 540 at trans 0 gives 270.
        if (contentSize <= viewSize) {
            return (viewSize - contentSize) / 2f - trans;
        }
        // When the image is larger, trans must stay in [viewSize - contentSize, 0]. With a view of
        // 1080 and content of 2160, trans -1200 is moved by 120 to -1080, and trans 50 is moved by
        // -50 to 0.
        float min = viewSize - contentSize;
        if (trans < min) {
            return min - trans;
        }
        if (trans > 0) {
            return -trans;
        }
        return 0;
    }
}
