/*
 * Lays out one TextureView and starts a camera source on its SurfaceTexture once two conditions
 * hold: a source has been handed over and the surface exists. startRequested and surfaceAvailable
 * record the two halves, and startIfReady, called from both sides, starts the camera when the
 * second arrives. After start it reads the preview and frame sizes, passes the frame size to the
 * overlay and requests layout so onLayout can size the texture. Destroying the surface stops the
 * source.
 */
package com.gz.vitalwires.newcamera;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.util.Log;
import android.view.TextureView;
import android.view.ViewGroup;

import java.io.IOException;

/**
 * Holds the preview surface for a CameraSource or Camera2Source. A source handed over before the
 * surface exists starts as soon as it does. The preview keeps the camera's aspect ratio, filling
 * the width.
 */
public class CameraSourcePreview extends ViewGroup {
    private final TextureView textureView;
    /**
     * Set and cleared only by the surface listener callbacks.
     */
    private boolean surfaceAvailable;
    /**
     * True from a start call until the camera actually starts or stop runs.
     */
    private boolean startRequested;
    private CameraSource cameraSource;
    private Camera2Source camera2Source;
    private GraphicOverlay overlay;
    private int previewWidth;
    private int previewHeight;

    public CameraSourcePreview(Context context) {
        this(context, null);
    }

    public CameraSourcePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                surfaceAvailable = true;
                try {
                    startIfReady();
                } catch (IOException e) {
                    Log.e("CameraSourcePreview", "Could not start camera source.", e);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // Returning true lets the TextureView release the SurfaceTexture; the camera is
                // stopped first so it no longer draws into it.
                surfaceAvailable = false;
                stop();
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
        addView(textureView);
    }

    public void startCameraSource(CameraSource source, GraphicOverlay overlay) throws IOException {
        // Stops any previous source, of either kind, before switching; a null source leaves
        // nothing pending.
        stop();
        this.cameraSource = source;
        this.camera2Source = null;
        this.overlay = overlay;
        startRequested = source != null;
        startIfReady();
    }

    public void startCamera2Source(Camera2Source source, GraphicOverlay overlay) throws IOException {
        stop();
        this.camera2Source = source;
        this.cameraSource = null;
        this.overlay = overlay;
        startRequested = source != null;
        startIfReady();
    }

    /** Stops whichever source runs in this preview; safe to call more than once. */
    public void stop() {
        // Also cancels a start still waiting for the surface.
        startRequested = false;
        if (cameraSource != null) {
            cameraSource.stop();
        }
        if (camera2Source != null) {
            camera2Source.stop();
        }
    }

    private void startIfReady() throws IOException {
        if (!startRequested || !surfaceAvailable) {
            return;
        }
        // Cleared before starting so a later surface callback cannot start the same source again,
        // even if start throws.
        startRequested = false;
        boolean front;
        int frameWidth;
        int frameHeight;
        if (cameraSource != null) {
            cameraSource.start(textureView.getSurfaceTexture());
            previewWidth = cameraSource.getPreviewSize().width;
            previewHeight = cameraSource.getPreviewSize().height;
            // The Camera 1 source hands the detector full preview-size frames, so frame size
            // equals preview size here.
            frameWidth = previewWidth;
            frameHeight = previewHeight;
            front = cameraSource.getCameraFacing() == CameraSource.CAMERA_FACING_FRONT;
        } else {
            // Reaching this branch means startCamera2Source set startRequested with a non-null
            // source, so camera2Source is set.
            camera2Source.start(textureView.getSurfaceTexture());
            previewWidth = camera2Source.getPreviewSize().getWidth();
            previewHeight = camera2Source.getPreviewSize().getHeight();
            frameWidth = camera2Source.getFrameSize().getWidth();
            frameHeight = camera2Source.getFrameSize().getHeight();
            front = camera2Source.getCameraFacing() == Camera2Source.CAMERA_FACING_FRONT;
        }
        if (overlay != null) {
            // The detector sees upright frames, so in portrait their sides are swapped.
            if (isPortrait()) {
                overlay.setCameraInfo(frameHeight, frameWidth, front);
            } else {
                overlay.setCameraInfo(frameWidth, frameHeight, front);
            }
        }
        requestLayout();
    }

    private boolean isPortrait() {
        return getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        // Until a source has started, the texture fills the whole view.
        int childHeight = height;
        if (previewWidth > 0 && previewHeight > 0) {
            // Preview sizes are landscape, so in portrait the long side runs down the view.
            // Example: a view 1080 wide with a 1280x720 preview gives 1080*1280/720 = 1920 high in
            // portrait; a landscape view 1920 wide gives 1920*720/1280 = 1080.
            float aspect = isPortrait() ? (float) previewWidth / previewHeight : (float) previewHeight / previewWidth;
            childHeight = (int) (width * aspect);
        }
        // Width always matches the view; height follows the aspect and may differ from the view's
        // own height.
        textureView.layout(0, 0, width, childHeight);
    }
}
