/*
 * Holds an immutable placement for custom fill. All six values are set once in the constructor and
 * read back through getters, and the class does no computation of its own.
 */
package com.gz.vitalwires.VideoComposer;

/**
 * Placement of the video for FillMode.CUSTOM: scale, extra turn in degrees, translation, and the
 * video's own size.
 */
public class FillModeCustomItem {
    /**
     * None of the fields is checked for range or sign, so zero, negative or NaN values are stored
     * as given.
     */
    private final float scale;
    private final float rotate;
    private final float translateX;
    private final float translateY;
    /**
     * The video's own width and height are kept next to the transform, so a reader of this item
     * has the source size together with the placement.
     */
    private final float videoWidth;
    private final float videoHeight;

    public FillModeCustomItem(float scale, float rotate, float translateX, float translateY, float videoWidth, float videoHeight) {
        this.scale = scale;
        this.rotate = rotate;
        this.translateX = translateX;
        this.translateY = translateY;
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
    }

    public float getScale() {
        return scale;
    }

    public float getRotate() {
        return rotate;
    }

    public float getTranslateX() {
        return translateX;
    }

    public float getTranslateY() {
        return translateY;
    }

    public float getVideoWidth() {
        return videoWidth;
    }

    public float getVideoHeight() {
        return videoHeight;
    }
}
