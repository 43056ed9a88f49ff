/*
 * Opens the first camera whose facing matches the configured one, sets preview size, picture size,
 * frame rate, NV21 format and any supported focus and flash modes, then streams the preview into a
 * SurfaceTexture. The Builder fills fields that start later reads. Preview frames pass from the
 * camera callback to one HandlerThread, which wraps them as vision Frames for the detector while
 * two reusable buffers cycle back to the camera. stop clears the callback, releases the camera and
 * quits the thread, in that order. Picture capture and auto focus use the open camera, report to
 * the listener interfaces and do nothing while stopped.
 */
package com.gz.vitalwires.newcamera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Camera 1 source: shows the preview on a SurfaceTexture, hands preview frames to the detector and
 * takes a JPEG picture. Open, callbacks and stop all happen on the thread that calls start (the UI
 * thread), so the listeners may touch views.
 */
public class CameraSource {
    public static final int CAMERA_FACING_BACK = Camera.CameraInfo.CAMERA_FACING_BACK;
    public static final int CAMERA_FACING_FRONT = Camera.CameraInfo.CAMERA_FACING_FRONT;

    /** Receives the decoded picture (null when the camera gave no JPEG). */
    public interface ShutterListener {
        void onPictureTaken(Bitmap data);
    }

    /** Receives the JPEG bytes as the camera gave them (null when there are none). */
    public interface PictureListener {
        void onPictureTaken(byte[] data);
    }

    /** Told true when a focus run starts and false when it ends. */
    public interface FocusListener {
        void onManualFocusStart(boolean focusing);
    }

    /** The open camera, null while stopped. */
    public Camera mCamera;

    private final Context context;
    private final Detector<?> detector;
    private int facing = CAMERA_FACING_BACK;
    private String flashMode;
    private String focusMode;
    private float requestedFps = 30.0f;
    private Camera.Size previewSize;
    private int cameraId = -1;
    /**
     * Rotation in quarter turns (0 to 3), the form the vision Frame rotation takes; start sets it
     * and every frame reads it.
     */
    private int frameRotation;
    private HandlerThread frameThread;
    private Handler frameHandler;
    /**
     * True while a frame is queued or inside the detector; the worker thread writes it and the
     * preview callback reads it, hence volatile.
     */
    private volatile boolean frameBusy;

    /**
     * Each setter writes straight into the single CameraSource created here, so build returns that
     * same object and later setter calls still change it.
     */
    public static class Builder {
        private final CameraSource source;

        public Builder(Context context, Detector<?> detector) {
            source = new CameraSource(context, detector);
        }

        public Builder setFacing(int facing) {
            source.facing = facing;
            return this;
        }

        public Builder setFlashMode(String flashMode) {
            source.flashMode = flashMode;
            return this;
        }

        public Builder setFocusMode(String focusMode) {
            source.focusMode = focusMode;
            return this;
        }

        public Builder setRequestedFps(float fps) {
            source.requestedFps = fps;
            return this;
        }

        public CameraSource build() {
            return source;
        }
    }

    private CameraSource(Context context, Detector<?> detector) {
        this.context = context;
        this.detector = detector;
    }

    public int getCameraFacing() {
        return facing;
    }

    /** Preview size in the camera's own (landscape) orientation, null before start. */
    public Camera.Size getPreviewSize() {
        return previewSize;
    }

    /** Rotation in degrees that makes the camera's frames upright for the given display rotation. */
    private int imageRotation(int displayDegrees, boolean front) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        // Back camera example: sensor orientation 90 on a display turned 90 gives (90 - 90 + 360)
        // % 360 = 0. Front camera example: orientation 270 on display 0 gives 270. Adding 360
        // before the modulo keeps the back result non-negative.
        return front ? (info.orientation + displayDegrees) % 360 : (info.orientation - displayDegrees + 360) % 360;
    }

    public synchronized void start(SurfaceTexture texture) throws IOException {
        // Already started: a second start keeps the running camera and ignores the new texture.
        if (mCamera != null) {
            return;
        }
        cameraId = -1;
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Picks the first camera id, in index order, whose facing matches; cameraId stays -1 if
        // none does.
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                cameraId = i;
                break;
            }
        }
        if (cameraId == -1) {
            throw new IOException("No camera with facing " + facing);
        }
        try {
            mCamera = Camera.open(cameraId);
            Camera.Parameters parameters = mCamera.getParameters();
            // The nearest supported size to landscape 1280x720 becomes previewSize, which
            // getPreviewSize and the frame buffers depend on.
            previewSize = closestSize(parameters.getSupportedPreviewSizes(), 1280, 720);
            parameters.setPreviewSize(previewSize.width, previewSize.height);
            // Asking for a size far beyond any real one makes the largest width plus height win,
            // so 4000x3000 beats 1920x1080.
            Camera.Size pictureSize = closestSize(parameters.getSupportedPictureSizes(), Integer.MAX_VALUE / 4, Integer.MAX_VALUE / 4);
            parameters.setPictureSize(pictureSize.width, pictureSize.height);
            // Camera fps ranges are in thousandths of a frame per second, so 30 fps becomes 30000;
            // a null result leaves the camera's default range.
            int[] fpsRange = fpsRange(parameters.getSupportedPreviewFpsRange(), (int) (requestedFps * 1000));
            if (fpsRange != null) {
                parameters.setPreviewFpsRange(fpsRange[Camera.Parameters.PREVIEW_FPS_MIN_INDEX], fpsRange[Camera.Parameters.PREVIEW_FPS_MAX_INDEX]);
            }
            parameters.setPreviewFormat(ImageFormat.NV21);
            // A mode the camera does not list is skipped silently and the camera keeps its
            // default.
            if (focusMode != null && parameters.getSupportedFocusModes() != null && parameters.getSupportedFocusModes().contains(focusMode)) {
                parameters.setFocusMode(focusMode);
            }
            if (flashMode != null && parameters.getSupportedFlashModes() != null && parameters.getSupportedFlashModes().contains(flashMode)) {
                parameters.setFlashMode(flashMode);
            }
            // All settings go to the camera in one setParameters call, before the preview starts.
            mCamera.setParameters(parameters);

            boolean front = facing == CAMERA_FACING_FRONT;
            int rotation = imageRotation(displayDegrees(), front);
            // The front preview is mirrored, so its display angle turns the other way.
            mCamera.setDisplayOrientation(front ? (360 - rotation) % 360 : rotation);
            // Example: rotation 270 gives 3.
            frameRotation = rotation / 90;

            mCamera.setPreviewTexture(texture);
            // Buffers and callback are installed before startPreview so the first preview frame
            // already has a buffer to fill.
            startFrameProcessing();
            mCamera.startPreview();
        } catch (RuntimeException e) {
            stop();
            throw new IOException("Unable to start camera " + cameraId, e);
        } catch (IOException e) {
            stop();
            throw e;
        }
    }

    /** Preview frames go to the detector on a worker thread; frames arriving while it is busy are skipped. */
    private void startFrameProcessing() {
        frameThread = new HandlerThread("CameraSourceFrames");
        frameThread.start();
        frameHandler = new Handler(frameThread.getLooper());
        final int width = previewSize.width;
        final int height = previewSize.height;
        // NV21 uses 12 bits per pixel, so 1280x720 needs 1280*720*12/8 = 1382400 bytes, plus the
        // one extra byte.
        int bufferSize = width * height * ImageFormat.getBitsPerPixel(ImageFormat.NV21) / 8 + 1;
        // Two buffers let the camera fill one while the other is with the detector; with no free
        // buffer the camera has nowhere to write a frame.
        for (int i = 0; i < 2; i++) {
            mCamera.addCallbackBuffer(new byte[bufferSize]);
        }
        // Captured so the worker can later tell whether this camera is still the open one.
        final Camera camera = mCamera;
        mCamera.setPreviewCallbackWithBuffer(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(final byte[] data, Camera cam) {
                // A skipped frame hands its buffer straight back; without that, both buffers would
                // soon be held and preview callbacks would stop.
                if (frameBusy || detector == null || !detector.isOperational() || frameHandler == null) {
                    cam.addCallbackBuffer(data);
                    return;
                }
                frameBusy = true;
                // Read here and copied into the task, so a later start that changes frameRotation
                // does not affect this frame.
                final int rotation = frameRotation;
                frameHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Frame frame = new Frame.Builder()
                                    .setImageData(ByteBuffer.wrap(data), width, height, ImageFormat.NV21)
                                    .setRotation(rotation)
                                    .build();
                            // The buffer is wrapped, not copied, so it must not return to the
                            // camera until receiveFrame has finished with it.
                            detector.receiveFrame(frame);
                        } finally {
                            // Cleared in finally so an exception from the detector still frees the
                            // slot and returns the buffer.
                            frameBusy = false;
                            synchronized (CameraSource.this) {
                                // After stop, or a restart with a new camera, the buffer belongs
                                // to a released camera and is dropped; locking this source keeps
                                // stop from running between the check and the add.
                                if (mCamera == camera) {
                                    camera.addCallbackBuffer(data);
                                }
                            }
                        }
                    }
                });
            }
        });
    }

    public synchronized void stop() {
        if (mCamera != null) {
            try {
                // Clearing the callback first stops new frames from being posted while the preview
                // winds down.
                mCamera.setPreviewCallbackWithBuffer(null);
                mCamera.stopPreview();
                mCamera.setPreviewTexture(null);
            } catch (Exception e) {
                // A failure here is only logged, so release below still runs and the camera is
                // freed.
                Log.e("CameraSource", "Failed to stop the preview", e);
            }
            mCamera.release();
            mCamera = null;
        }
        if (frameThread != null) {
            // quitSafely lets an already posted frame task finish; that task then sees mCamera
            // changed and keeps its buffer off the released camera.
            frameThread.quitSafely();
            frameThread = null;
            frameHandler = null;
        }
        // Reset so a frame left marked busy by the old thread cannot block frames after the next
        // start.
        frameBusy = false;
    }

    /** Frees the camera; the source can be started again later. */
    public void release() {
        stop();
    }

    /**
     * Takes a JPEG. The bytes go to jpegListener, then the picture, turned upright for the current
     * display rotation (front camera when frontFacing), goes to pictureListener.
     */
    public synchronized void takePicture(final ShutterListener pictureListener, final PictureListener jpegListener, final boolean frontFacing) {
        if (mCamera == null) {
            return;
        }
        // The rotation is fixed when the picture is requested, not when the JPEG arrives.
        final int rotation = imageRotation(displayDegrees(), frontFacing);
        mCamera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                // The camera stops its preview after a capture; it restarts here only if this
                // source was not stopped or reopened in the meantime.
                synchronized (CameraSource.this) {
                    if (mCamera == camera) {
                        camera.startPreview();
                    }
                }
                // The raw bytes go out before decoding, so jpegListener always hears before
                // pictureListener.
                if (jpegListener != null) {
                    jpegListener.onPictureTaken(data);
                }
                Bitmap bitmap = null;
                if (data != null) {
                    bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                    // A zero rotation skips the copy; otherwise a new filtered bitmap is built, so
                    // 90 degrees turns a 4000x3000 picture into 3000x4000.
                    if (bitmap != null && rotation != 0) {
                        Matrix matrix = new Matrix();
                        matrix.postRotate(rotation);
                        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                    }
                }
                if (pictureListener != null) {
                    pictureListener.onPictureTaken(bitmap);
                }
            }
        });
    }

    /** Runs one auto-focus cycle; the listener hears true now and false when it ends. */
    public synchronized void autoFocus(final FocusListener listener) {
        if (mCamera == null) {
            return;
        }
        if (listener != null) {
            // Reported before the request is made, and false follows in the callback whatever the
            // success flag says.
            listener.onManualFocusStart(true);
        }
        mCamera.autoFocus(new Camera.AutoFocusCallback() {
            @Override
            public void onAutoFocus(boolean success, Camera camera) {
                if (listener != null) {
                    listener.onManualFocusStart(false);
                }
            }
        });
    }

    private int displayDegrees() {
        android.view.WindowManager windowManager = (android.view.WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Display rotation constants 0 to 3 become 0 to 270 degrees; with no window manager the
        // display counts as unrotated.
        return windowManager == null ? 0 : windowManager.getDefaultDisplay().getRotation() * 90;
    }

    /** The size whose width and height differ least from the wanted ones. */
    private static Camera.Size closestSize(List<Camera.Size> sizes, int width, int height) {
        Camera.Size best = null;
        long bestDiff = Long.MAX_VALUE;
        for (Camera.Size size : sizes) {
            // Values are widened to long before subtracting so the huge picture-size target cannot
            // overflow. Example: target 1280x720 against 1920x1080 (640 + 360 = 1000) and 1280x960
            // (0 + 240 = 240) picks 1280x960.
            long diff = Math.abs((long) size.width - width) + Math.abs((long) size.height - height);
            // Strict less-than keeps the earlier size on a tie.
            if (diff < bestDiff) {
                best = size;
                bestDiff = diff;
            }
        }
        // Null when the list is empty.
        return best;
    }

    /**
     * Chooses the range whose min and max are together closest to fps; null when the camera lists
     * no ranges.
     */
    private static int[] fpsRange(List<int[]> ranges, int fps) {
        int[] best = null;
        int bestDiff = Integer.MAX_VALUE;
        if (ranges == null) {
            return null;
        }
        for (int[] range : ranges) {
            // Example: fps 30000 against [15000, 30000] gives 15000 and against [30000, 30000]
            // gives 0, so the fixed range wins; ties keep the first listed.
            int diff = Math.abs(fps - range[Camera.Parameters.PREVIEW_FPS_MIN_INDEX]) + Math.abs(fps - range[Camera.Parameters.PREVIEW_FPS_MAX_INDEX]);
            if (diff < bestDiff) {
                best = range;
                bestDiff = diff;
            }
        }
        return best;
    }
}
