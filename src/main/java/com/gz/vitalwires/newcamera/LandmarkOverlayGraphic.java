package com.gz.vitalwires.newcamera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;

import com.gz.vitalwires.R;

import com.google.android.gms.vision.face.Face;
import com.google.android.gms.vision.face.Landmark;

/**
 * Graphic that draws a marker bitmap at the face center and at each detected landmark
 * within an associated graphic overlay view.
 */
public class LandmarkOverlayGraphic extends GraphicOverlay.Graphic {

    /**
     * Written by setFace and clearFace and read by draw. Volatile so a face set off the UI thread
     * is seen by the next draw.
     */
    private volatile Face face;

    /**
     * Landmark positions are reset to null on every draw that has a face. A landmark missing from
     * the current face is not drawn.
     */
    PointF landmark4 = null;
    PointF landmark10 = null;
    PointF landmark6 = null;
    PointF landmark5 = null;
    PointF landmark11 = null;
    PointF landmark0 = null;
    PointF landmark3 = null;
    PointF landmark9 = null;

    PointF landmark2 = null;
    PointF landmark8 = null;
    PointF landmark1 = null;
    PointF landmark7 = null;

    /**
     * Four times the face size, recomputed on every draw that has a face.
     */
    float scaledWidth;
    float scaledHeight;

    PointF faceCenter;

    private BitmapFactory.Options markerOptions = new BitmapFactory.Options();

    private Bitmap markerBitmap;

    public LandmarkOverlayGraphic(GraphicOverlay overlay, Context activity){
        super(overlay);

        // Turns off density scaling, so the marker keeps the resource's own pixel size on every
        // screen.
        markerOptions.inScaled = false;
        markerBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.marker, markerOptions);
    }

    /**
     * Draws a marker at the face center and at every landmark position of the current face, or clears
     * the canvas when there is no face.
     */
    @Override
    public void draw(Canvas canvas) {
        // Read the volatile field once, so a clearFace during this draw cannot null the face
        // halfway through.
        Face currentFace = this.face;
        if (currentFace == null) {
            // CLEAR erases the pixels to transparent. No markers are drawn while there is no face.
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            return;
        }
        // Position of the face's top left corner in view coordinates
        float centerX = translateX(currentFace.getPosition().x);
        float centerY = translateY(currentFace.getPosition().y);
        PointF topLeft = new PointF(centerX, centerY);

        // An eighth of the scaled size is half the face size. For a 100×80 face: scaled 400×320,
        // offsets 50 and 40, which is the centre of the face box.
        scaledWidth = currentFace.getWidth() * 4;
        scaledHeight = currentFace.getHeight() * 4;
        // Face position shifted by an eighth of the scaled size
        float centerX2 = translateX(currentFace.getPosition().x + (scaledWidth/8));
        float centerY2 = translateY(currentFace.getPosition().y + (scaledHeight/8));
        faceCenter = new PointF(centerX2, centerY2);

        landmark0 = landmark1 = landmark2 = landmark3 = landmark4 = landmark5 = null;
        landmark6 = landmark7 = landmark8 = landmark9 = landmark10 = landmark11 = null;

        // Only indices 0 to 11 are stored. Any other index falls through the switch and is
        // ignored.
        for(Landmark item : currentFace.getLandmarks()){
            switch(item.getType()){
                case 0:
                    float landmarkX0 = translateX(item.getPosition().x);
                    float landmarkY0 = translateY(item.getPosition().y);
                    landmark0 = new PointF(landmarkX0, landmarkY0);
                    break;
                case 1:
                    float landmarkX1 = translateX(item.getPosition().x);
                    float landmarkY1 = translateY(item.getPosition().y);
                    landmark1= new PointF(landmarkX1, landmarkY1);
                    break;
                case 2:
                    float landmarkX2 = translateX(item.getPosition().x);
                    float landmarkY2 = translateY(item.getPosition().y);
                    landmark2 = new PointF(landmarkX2, landmarkY2);
                    break;
                case 3:
                    float landmarkX3 = translateX(item.getPosition().x);
                    float landmarkY3 = translateY(item.getPosition().y);
                    landmark3 = new PointF(landmarkX3, landmarkY3);
                    break;
                case 4:
                    float landmarkX4 = translateX(item.getPosition().x);
                    float landmarkY4 = translateY(item.getPosition().y);
                    landmark4 = new PointF(landmarkX4, landmarkY4);
                    break;
                case 5:
                    float landmarkX5 = translateX(item.getPosition().x);
                    float landmarkY5 = translateY(item.getPosition().y);
                    landmark5 = new PointF(landmarkX5, landmarkY5);
                    break;
                case 6:
                    float landmarkX6 = translateX(item.getPosition().x);
                    float landmarkY6 = translateY(item.getPosition().y);
                    landmark6 = new PointF(landmarkX6, landmarkY6);
                    break;
                case 7:
                    float landmarkX7 = translateX(item.getPosition().x);
                    float landmarkY7 = translateY(item.getPosition().y);
                    landmark7 = new PointF(landmarkX7, landmarkY7);
                    break;
                case 8:
                    float landmarkX8 = translateX(item.getPosition().x);
                    float landmarkY8 = translateY(item.getPosition().y);
                    landmark8 = new PointF(landmarkX8, landmarkY8);
                    break;
                case 9:
                    float landmarkX9 = translateX(item.getPosition().x);
                    float landmarkY9 = translateY(item.getPosition().y);
                    landmark9 = new PointF(landmarkX9, landmarkY9);
                    break;
                case 10:
                    float landmarkX10 = translateX(item.getPosition().x);
                    float landmarkY10 = translateY(item.getPosition().y);
                    landmark10 = new PointF(landmarkX10, landmarkY10);
                    break;
                case 11:
                    float landmarkX11 = translateX(item.getPosition().x);
                    float landmarkY11 = translateY(item.getPosition().y);
                    landmark11 = new PointF(landmarkX11, landmarkY11);

                    break;
            }
        }

        Paint markPaint = new Paint();
        markPaint.setColor(Color.WHITE);
        markPaint.setStrokeWidth(4);

        if(faceCenter != null){
            // drawBitmap puts the bitmap's top-left corner at the point, so the marker sits below
            // and to the right of it.
            canvas.drawBitmap(markerBitmap, faceCenter.x, faceCenter.y, null);
        }

        // Markers drawn later cover earlier ones where they overlap.
        if(landmark6 != null){
            canvas.drawBitmap(markerBitmap, landmark6.x, landmark6.y, null);
        }
        if(landmark4 != null){
            canvas.drawBitmap(markerBitmap, landmark4.x, landmark4.y, null);
        }
        if(landmark10 != null){
            canvas.drawBitmap(markerBitmap, landmark10.x, landmark10.y, null);
        }

        if(landmark0 != null){
            canvas.drawBitmap(markerBitmap, landmark0.x, landmark0.y, null);
        }
        if(landmark5 != null){
            canvas.drawBitmap(markerBitmap, landmark5.x, landmark5.y, null);
        }
        if(landmark11 != null){
            canvas.drawBitmap(markerBitmap, landmark11.x, landmark11.y, null);
        }

        if(landmark3 != null){
            canvas.drawBitmap(markerBitmap, landmark3.x, landmark3.y, null);
        }
        if(landmark9 != null){
            canvas.drawBitmap(markerBitmap, landmark9.x, landmark9.y, null);
        }
        if(landmark2 != null){
            canvas.drawBitmap(markerBitmap, landmark2.x, landmark2.y, null);
        }
        if(landmark8 != null){
            canvas.drawBitmap(markerBitmap, landmark8.x, landmark8.y, null);
        }
        if(landmark1 != null){
            canvas.drawBitmap(markerBitmap, landmark1.x, landmark1.y, null);
        }
        if(landmark7 != null){
            canvas.drawBitmap(markerBitmap, landmark7.x, landmark7.y, null);
        }
    }



    /*
     * Removes the current face, so the next draw clears the canvas.
     */
    public void clearFace() {
        // Does not invalidate the view. The canvas is cleared only when a draw happens for some
        // other reason.
        this.face = null;
    }

    public void setFace(Face current){
        this.face = current;
        // postInvalidate may be called off the UI thread. It schedules a draw that picks up the
        // new face.
        postInvalidate();
    }
}
