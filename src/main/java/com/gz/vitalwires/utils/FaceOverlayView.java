package com.gz.vitalwires.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.SparseArray;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.face.Face;
import com.google.android.gms.vision.face.FaceDetector;

/**
 * Draws the bitmap scaled to fit and anchored top-left, then a green box over each face detected
 * in it.
 */
public class FaceOverlayView extends AppCompatImageView {

    private Bitmap bitmap;
    private SparseArray<Face> faces;

    public FaceOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public SparseArray<Face> getmFaces() {
        return faces;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // A recycled bitmap is never drawn, because drawing one throws; the view then stays blank.
        if (bitmap == null || !bitmap.isRecycled()) {
            super.onDraw(canvas);
            if (bitmap != null) {
                double scale = drawBitmap(canvas);
                if (faces != null) {
                    drawFaceBox(canvas, scale);
                }
            }
        }
    }

    private double drawBitmap(Canvas canvas) {
        double viewWidth = canvas.getWidth();
        double viewHeight = canvas.getHeight();
        double imageWidth = bitmap.getWidth();
        double imageHeight = bitmap.getHeight();
        // The smaller ratio keeps the aspect ratio. Example: a 1000x500 view and a 2000x2000 image
        // give scale 0.25, drawn at 500x500.
        double scale = Math.min(viewWidth / imageWidth, viewHeight / imageHeight);

        Rect destBounds = new Rect(0, 0, (int)(imageWidth * scale), (int)(imageHeight * scale));
        canvas.drawBitmap(bitmap, null, destBounds, null);
        return scale;
    }

    private void drawFaceBox(Canvas canvas, double scale) {
        Paint paint = new Paint();
        paint.setColor(Color.GREEN);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(5);

        float left = 0;
        float top = 0;
        float right = 0;
        float bottom = 0;

        for (int i = 0; i < faces.size(); i++) {
            Face face = faces.valueAt(i);
            // Face coordinates are in bitmap pixels, so they are scaled the same way as the drawn
            // bitmap to line up.
            left = (float) (face.getPosition().x * scale);
            top = (float) (face.getPosition().y * scale);
            right = (face.getWidth() + face.getPosition().x) * (float) scale;
            bottom = (face.getHeight() + face.getPosition().y) * (float) scale;
            canvas.drawRect(left, top, right, bottom, paint);
        }
    }


    /**
     * Detection runs on the calling thread. Faces are replaced only when the detector is
     * operational; otherwise the earlier faces are kept.
     */
    public void setBitmap( Bitmap bitmap) {
        this.bitmap = bitmap;
        FaceDetector.Builder builder = new FaceDetector.Builder(getContext());
        builder.setTrackingEnabled(false);
        builder.setMode(1);
        builder.setLandmarkType(0);
        FaceDetector previousFaceDetector = builder.build();

        if (previousFaceDetector.isOperational()) {
            Frame frame = new Frame.Builder().setBitmap(bitmap).build();
            this.faces = previousFaceDetector.detect(frame);
        }
        previousFaceDetector.release();
        invalidate();

    }
}
