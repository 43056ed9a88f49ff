/*
 * Builder options are fixed before build, which picks the camera and its three output sizes; start
 * then opens that camera on a fresh background thread. The open callback creates one capture
 * session over three surfaces, and once it is configured, a repeating preview request feeds both
 * the preview surface and the YUV reader, whose frames go to detectFrame. takePicture sends one
 * still request to the JPEG reader, whose listener decodes, rotates and hands on the bitmap;
 * autoFocus sends one trigger request and then reinstalls the repeating one. The synchronized
 * methods and the open and session callbacks share fields under the instance lock, volatile fields
 * carry the pending callbacks to the unlocked listeners, and stop tears everything down in the
 * reverse order of creation.
 */
package com.gz.vitalwires.newcamera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.MeteringRectangle;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;
import android.util.Size;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.WindowManager;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Camera 2 source: shows the preview on a SurfaceTexture, hands small YUV frames to the detector
 * and takes a JPEG picture. Camera work runs on a background thread; the shutter and focus
 * callbacks are posted to the main thread, the picture callback is not.
 */
public class Camera2Source {
    /**
     * selectCamera maps these to the Camera 2 lens constants; any value other than
     * CAMERA_FACING_FRONT picks the back lens.
     */
    public static final int CAMERA_FACING_BACK = 0;
    public static final int CAMERA_FACING_FRONT = 1;

    /**
     * Receives the rotated bitmap on the background thread, or null when the JPEG bytes cannot be
     * decoded.
     */
    public interface PictureCallback {
        void onPictureTaken(Bitmap data);
    }

    /**
     * Posted to the main thread when the still capture starts on the camera.
     */
    public interface ShutterCallback {
        void onShutter();
    }

    /** Told true when a touch focus starts and false when it ends. */
    public interface AutoFocusCallback {
        void onManualFocusStart(boolean focusing);
    }

    private final Context context;
    private final Detector<?> detector;
    /**
     * Posts the shutter callback and the end-of-focus callback to the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** A CaptureRequest.CONTROL_AF_MODE_* value. */
    private int focusMode = CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE;
    /** A CaptureRequest.CONTROL_AE_MODE_* value, used only while flashOn. */
    private int flashMode = CaptureRequest.CONTROL_AE_MODE_ON;
    /**
     * Off by default, so applyModes forces the flash off unless setFlashMode turns it on.
     */
    private boolean flashOn;
    private int facing = CAMERA_FACING_BACK;

    /**
     * Set once by selectCamera. cameraId and characteristics stay null when no lens faces the
     * requested way, and start then throws.
     */
    private String cameraId;
    private CameraCharacteristics characteristics;
    /**
     * Also false for a LEGACY or missing hardware level, or when any of the three sizes is
     * missing; start itself checks only cameraId and previewSize.
     */
    private boolean camera2Supported;
    /**
     * All three sizes are in the sensor's orientation and are picked by largest: preview up to
     * 1920x1080 in area, detector frames up to 640x480, and the picture the largest size offered.
     */
    private Size previewSize;
    private Size pictureSize;
    private Size frameSize;

    /**
     * Created anew by each start and dropped by stop. A non-null value means a run is opening or
     * running, so start returns early.
     */
    private HandlerThread backgroundThread;
    /** The thread whose camera open has not been answered yet; it must live until the answer comes. */
    private HandlerThread openingThread;
    private Handler backgroundHandler;
    private CameraDevice cameraDevice;
    private CameraCaptureSession session;
    private CaptureRequest.Builder previewBuilder;
    private Surface previewSurface;
    private ImageReader jpegReader;
    private ImageReader frameReader;
    /**
     * These are volatile because the background listeners read and clear them without the instance
     * lock, while the synchronized methods set them.
     */
    private volatile PictureCallback pendingPicture;
    private volatile AutoFocusCallback pendingFocus;
    private volatile boolean focusTriggered;
    /**
     * Quarter turns (imageRotation divided by 90) applied to every detector frame, fixed at start
     * from the display rotation at that moment.
     */
    private int frameRotation;

    /**
     * Setters write straight into the one source the constructor made. The camera is chosen at
     * build, so a facing set afterwards does not change the chosen camera.
     */
    public static class Builder {
        private final Camera2Source source;

        public Builder(Context context, Detector<?> detector) {
            source = new Camera2Source(context, detector);
        }

        public Builder setFocusMode(int mode) {
            source.focusMode = mode;
            return this;
        }

        /**
         * Both values take effect only in applyModes, on requests built after start.
         */
        public Builder setFlashMode(int mode, boolean flashOn) {
            source.flashMode = mode;
            source.flashOn = flashOn;
            return this;
        }

        public Builder setFacing(int facing) {
            source.facing = facing;
            return this;
        }

        /** Picks the camera for the facing; isCamera2Supported tells whether Camera 2 can drive it. */
        public Camera2Source build() {
            source.selectCamera();
            return source;
        }
    }

    private Camera2Source(Context context, Detector<?> detector) {
        this.context = context;
        this.detector = detector;
    }

    /**
     * Takes the first camera whose lens faces the requested way, then derives support and sizes
     * from its characteristics. If listing fails with CameraAccessException, no camera is chosen
     * and the source reports unsupported.
     */
    private void selectCamera() {
        CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        int lensFacing = facing == CAMERA_FACING_FRONT ? CameraCharacteristics.LENS_FACING_FRONT : CameraCharacteristics.LENS_FACING_BACK;
        try {
            for (String id : manager.getCameraIdList()) {
                CameraCharacteristics chars = manager.getCameraCharacteristics(id);
                Integer lens = chars.get(CameraCharacteristics.LENS_FACING);
                // The null check comes first because comparing lens unboxes it.
                if (lens != null && lens == lensFacing) {
                    cameraId = id;
                    characteristics = chars;
                    break;
                }
            }
        } catch (CameraAccessException e) {
            Log.e("Camera2Source", "Unable to list cameras", e);
        }
        if (characteristics == null) {
            camera2Supported = false;
            return;
        }
        Integer level = characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
        // A LEGACY hardware level and a missing level both count as unsupported.
        camera2Supported = level != null && level != CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY;
        StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        if (map == null) {
            camera2Supported = false;
            return;
        }
        // With Integer.MAX_VALUE as the bound every JPEG size qualifies, so the largest by area
        // wins; for example, given 4032x3024 and 1920x1080, the first (12,192,768 px) is picked.
        pictureSize = largest(map.getOutputSizes(ImageFormat.JPEG), Integer.MAX_VALUE);
        // The bound is 2,073,600 px. Given 3840x2160 (8,294,400) and 1920x1080 (exactly
        // 2,073,600), 1920x1080 is kept because the test is <=.
        previewSize = largest(map.getOutputSizes(SurfaceTexture.class), 1920 * 1080);
        // The bound is 307,200 px, so 640x480 qualifies while 1280x720 (921,600) does not.
        frameSize = largest(map.getOutputSizes(ImageFormat.YUV_420_888), 640 * 480);
        if (pictureSize == null || previewSize == null || frameSize == null) {
            camera2Supported = false;
        }
    }

    /** The largest size (by area) not above maxArea; the smallest one when all are above. */
    private static Size largest(Size[] sizes, long maxArea) {
        // Both trackers start null, so a null or empty array returns null, which selectCamera
        // treats as unsupported.
        Size best = null;
        Size smallest = null;
        if (sizes == null) {
            return null;
        }
        for (Size size : sizes) {
            // The area is computed as a long so that width times height cannot overflow int.
            long area = (long) size.getWidth() * size.getHeight();
            // The strict > keeps the first of equal-area sizes; for example, 1920x1080 and
            // 1080x1920 both have 2,073,600 px, and whichever comes first in the array wins.
            if (area <= maxArea && (best == null || area > (long) best.getWidth() * best.getHeight())) {
                best = size;
            }
            if (smallest == null || area < (long) smallest.getWidth() * smallest.getHeight()) {
                smallest = size;
            }
        }
        // Fallback for when every size exceeds maxArea: with only 1280x720 and 1920x1080 against
        // 640x480, best stays null and 1280x720 is returned.
        return best != null ? best : smallest;
    }

    public boolean isCamera2Supported() {
        return camera2Supported;
    }

    public int getCameraFacing() {
        return facing;
    }

    /** Preview size in the sensor's (landscape) orientation. */
    public Size getPreviewSize() {
        return previewSize;
    }

    /** Size of the frames the detector sees, in the sensor's orientation. */
    public Size getFrameSize() {
        return frameSize;
    }

    /**
     * Returns 0 when the key is absent. It reads characteristics, so it throws if no camera was
     * selected.
     */
    private int sensorOrientation() {
        Integer orientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
        return orientation == null ? 0 : orientation;
    }

    /** Degrees that turn the sensor's images upright on the current display. */
    int imageRotation() {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The display rotation constants run from 0 to 3, so multiplying by 90 gives degrees.
        int displayDegrees = windowManager == null ? 0 : windowManager.getDefaultDisplay().getRotation() * 90;
        // Front cameras are mirrored, so the display degrees are added instead of subtracted.
        // Example: a back sensor at 90 with the display at 90 gives (90-90+360)%360 = 0, and a
        // front sensor at 270 with the display at 90 gives (270+90)%360 = 0.
        return facing == CAMERA_FACING_FRONT ? (sensorOrientation() + displayDegrees) % 360 : (sensorOrientation() - displayDegrees + 360) % 360;
    }

    /**
     * Opens the camera asynchronously: returning means only that the open was requested, and the
     * session and preview appear later on the background thread. A call while a run is opening or
     * running is ignored.
     */
    public synchronized void start(SurfaceTexture texture) throws IOException {
        if (cameraDevice != null || backgroundThread != null) {
            return;
        }
        if (cameraId == null || previewSize == null) {
            // Fails before any thread or surface is made, so nothing needs cleanup.
            throw new IOException("No usable camera with facing " + facing);
        }
        backgroundThread = new HandlerThread("Camera2Source");
        backgroundThread.start();
        backgroundHandler = new Handler(backgroundThread.getLooper());
        // Rotation is fixed here for every detector frame of this run, while pictures recompute it
        // at delivery.
        frameRotation = imageRotation() / 90;

        // Sizes the texture buffer to previewSize so the preview stream uses that size.
        texture.setDefaultBufferSize(previewSize.getWidth(), previewSize.getHeight());
        previewSurface = new Surface(texture);
        // maxImages is 2, so each reader holds at most two images, and every acquired image must
        // be closed, as deliverPicture and detectFrame do.
        jpegReader = ImageReader.newInstance(pictureSize.getWidth(), pictureSize.getHeight(), ImageFormat.JPEG, 2);
        jpegReader.setOnImageAvailableListener(new ImageReader.OnImageAvailableListener() {
            @Override
            public void onImageAvailable(ImageReader reader) {
                deliverPicture(reader);
            }
        }, backgroundHandler);
        frameReader = ImageReader.newInstance(frameSize.getWidth(), frameSize.getHeight(), ImageFormat.YUV_420_888, 2);
        frameReader.setOnImageAvailableListener(new ImageReader.OnImageAvailableListener() {
            @Override
            public void onImageAvailable(ImageReader reader) {
                detectFrame(reader);
            }
        }, backgroundHandler);

        CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        // Captured so the callbacks can tell whether this open still belongs to the current run,
        // since a stop followed by a new start replaces backgroundThread.
        final HandlerThread thread = backgroundThread;
        try {
            manager.openCamera(cameraId, new CameraDevice.StateCallback() {
                @Override
                public void onOpened(CameraDevice camera) {
                    synchronized (Camera2Source.this) {
                        // The answer has arrived, so a later stop may quit this thread itself.
                        if (openingThread == thread) {
                            openingThread = null;
                        }
                        // stop ran while the open was pending, so close the late camera and quit
                        // the thread that stop left alive.
                        if (backgroundThread != thread) {
                            camera.close();
                            thread.quitSafely();
                            return;
                        }
                        cameraDevice = camera;
                        // Runs with the lock held; createSession only sends the request, and
                        // onConfigured takes the lock again later on this thread.
                        createSession();
                    }
                }

                @Override
                public void onDisconnected(CameraDevice camera) {
                    // Close the camera first, then clear only the fields that still point at this
                    // camera or thread, so a newer run is left alone.
                    camera.close();
                    synchronized (Camera2Source.this) {
                        if (cameraDevice == camera) {
                            cameraDevice = null;
                        }
                        if (openingThread == thread) {
                            openingThread = null;
                        }
                        // Quit here only if stop already detached this thread; otherwise the
                        // current run owns it and stop will quit it.
                        if (backgroundThread != thread) {
                            thread.quitSafely();
                        }
                    }
                }

                @Override
                public void onError(CameraDevice camera, int error) {
                    Log.e("Camera2Source", "Camera error " + error);
                    // Errors are handled like a disconnect: the camera is closed and the fields
                    // are cleared.
                    onDisconnected(camera);
                }
            }, backgroundHandler);
            // This is set after openCamera returns but still under the lock the callbacks take, so
            // onOpened cannot read openingThread before it is set.
            openingThread = backgroundThread;
        } catch (CameraAccessException | SecurityException | IllegalArgumentException e) {
            // stop closes the readers and the surface and quits the new thread, which
            // openingThread cannot match on this path.
            stop();
            throw new IOException("Unable to open camera " + cameraId, e);
        }
    }

    /**
     * All three surfaces are registered here, because a surface missing from the session cannot be
     * the target of any later request; that is why the JPEG reader is included although only
     * takePicture uses it.
     */
    private void createSession() {
        try {
            cameraDevice.createCaptureSession(Arrays.asList(previewSurface, jpegReader.getSurface(), frameReader.getSurface()),
                    new CameraCaptureSession.StateCallback() {
                        @Override
                        public void onConfigured(CameraCaptureSession captureSession) {
                            synchronized (Camera2Source.this) {
                                // A null cameraDevice means stop ran in the meantime, so the
                                // session is not kept.
                                if (cameraDevice == null) {
                                    return;
                                }
                                session = captureSession;
                                try {
                                    // previewBuilder is kept so autoFocus can change it and send
                                    // it again. The repeating request targets the preview and the
                                    // detector frames but not the JPEG reader.
                                    previewBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
                                    previewBuilder.addTarget(previewSurface);
                                    previewBuilder.addTarget(frameReader.getSurface());
                                    applyModes(previewBuilder);
                                    session.setRepeatingRequest(previewBuilder.build(), previewCallback, backgroundHandler);
                                } catch (CameraAccessException | IllegalStateException e) {
                                    Log.e("Camera2Source", "Unable to start the preview", e);
                                }
                            }
                        }

                        @Override
                        public void onConfigureFailed(CameraCaptureSession captureSession) {
                            // The failure is only logged; the camera stays open with no preview
                            // until stop.
                            Log.e("Camera2Source", "Capture session configuration failed");
                        }
                    }, backgroundHandler);
        } catch (CameraAccessException | IllegalStateException e) {
            Log.e("Camera2Source", "Unable to create the capture session", e);
        }
    }

    /**
     * Scans the camera's listed modes one by one; a missing list means the mode is treated as
     * unavailable.
     */
    private boolean available(CameraCharacteristics.Key<int[]> key, int mode) {
        int[] modes = characteristics.get(key);
        if (modes != null) {
            for (int m : modes) {
                if (m == mode) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Focus mode as asked when the camera has it; flash as asked only while flashOn and the camera has a flash. */
    private void applyModes(CaptureRequest.Builder builder) {
        // A focus mode the camera does not list is left unset, so the template's default stays.
        if (available(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES, focusMode)) {
            builder.set(CaptureRequest.CONTROL_AF_MODE, focusMode);
        }
        Boolean hasFlash = characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
        if (flashOn && Boolean.TRUE.equals(hasFlash) && available(CameraCharacteristics.CONTROL_AE_AVAILABLE_MODES, flashMode)) {
            builder.set(CaptureRequest.CONTROL_AE_MODE, flashMode);
        } else {
            // Fallback when the flash is off, there is no flash unit, or flashMode is not
            // supported: plain auto-exposure with the flash forced off.
            builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
            builder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF);
        }
    }

    /**
     * Serves both the repeating preview and the focus trigger capture, and does work only while a
     * focus callback is pending.
     */
    private final CameraCaptureSession.CaptureCallback previewCallback = new CameraCaptureSession.CaptureCallback() {
        @Override
        public void onCaptureCompleted(CameraCaptureSession s, CaptureRequest request, TotalCaptureResult result) {
            final AutoFocusCallback focus = pendingFocus;
            if (focus == null) {
                return;
            }
            // States count only from the result of the request that started this focus run on.
            Integer trigger = request.get(CaptureRequest.CONTROL_AF_TRIGGER);
            // autoFocus resets focusTriggered to false just before sending the trigger.
            if (trigger != null && trigger == CaptureRequest.CONTROL_AF_TRIGGER_START) {
                focusTriggered = true;
            }
            if (!focusTriggered) {
                return;
            }
            Integer afState = result.get(CaptureResult.CONTROL_AF_STATE);
            // Either locked state ends the run, whether focused or not; any other state, such as
            // scanning, waits for a later result.
            if (afState != null && (afState == CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED
                    || afState == CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED)) {
                // Cleared before posting, so a later result cannot call back a second time.
                pendingFocus = null;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        focus.onManualFocusStart(false);
                    }
                });
            }
        }
    };

    /** Hands the newest YUV frame's luminance to the detector (chroma is left neutral). */
    private void detectFrame(ImageReader reader) {
        // acquireLatestImage drops older queued frames, so the detector gets the newest one and
        // the two-image queue keeps moving.
        Image image = reader.acquireLatestImage();
        if (image == null) {
            return;
        }
        try {
            // Returning inside the try still reaches finally, so the image is closed even when
            // there is no detector.
            if (detector == null || !detector.isOperational()) {
                return;
            }
            int width = image.getWidth();
            int height = image.getHeight();
            Image.Plane yPlane = image.getPlanes()[0];
            ByteBuffer yBuffer = yPlane.getBuffer();
            int rowStride = yPlane.getRowStride();
            // NV21 is a full Y plane plus a half-size interleaved VU block; 640x480 gives 307,200
            // + 153,600 = 460,800 bytes.
            byte[] nv21 = new byte[width * height * 3 / 2];
            for (int row = 0; row < height; row++) {
                // Rows are copied one at a time because rowStride can exceed width with padding;
                // only the first width bytes of each row are taken.
                yBuffer.position(row * rowStride);
                yBuffer.get(nv21, row * width, width);
            }
            // For 640x480 this sets indices 307,200 to 460,799 to 128.
            Arrays.fill(nv21, width * height, nv21.length, (byte) 128);
            Frame frame = new Frame.Builder()
                    .setImageData(ByteBuffer.wrap(nv21), width, height, ImageFormat.NV21)
                    .setRotation(frameRotation)
                    .build();
            // Called inside the try, so the image is closed only after the detector returns.
            detector.receiveFrame(frame);
        } finally {
            image.close();
        }
    }

    /**
     * Copies the JPEG bytes and closes the image before decoding, so the reader slot is freed
     * early; an image with no pending callback is dropped.
     */
    private void deliverPicture(ImageReader reader) {
        Image image = reader.acquireNextImage();
        if (image == null) {
            return;
        }
        byte[] bytes;
        try {
            // A JPEG image has a single plane that holds the whole compressed file.
            ByteBuffer buffer = image.getPlanes()[0].getBuffer();
            bytes = new byte[buffer.remaining()];
            buffer.get(bytes);
        } finally {
            image.close();
        }
        // Read and cleared together, so one takePicture gets at most one bitmap.
        PictureCallback callback = pendingPicture;
        pendingPicture = null;
        if (callback == null) {
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // Rotation is taken from the display at delivery time, unlike the detector frames.
        int rotation = imageRotation();
        if (bitmap != null && rotation != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            // createBitmap with a rotation matrix returns a new bitmap; for example, a 4032x3024
            // shot rotated by 90 becomes 3024x4032.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        callback.onPictureTaken(bitmap);
    }

    /** Takes a JPEG; the upright bitmap goes to pictureCallback on the camera thread. */
    public synchronized void takePicture(PictureCallback pictureCallback, final ShutterCallback shutterCallback) {
        // Without a configured session the call is dropped and neither callback fires.
        if (session == null || cameraDevice == null) {
            return;
        }
        try {
            CaptureRequest.Builder builder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
            // Only the JPEG surface is targeted, so this capture sends no frame to the preview or
            // the detector.
            builder.addTarget(jpegReader.getSurface());
            applyModes(builder);
            // Set before the capture is sent, so the listener finds it as soon as the image is
            // ready.
            pendingPicture = pictureCallback;
            session.capture(builder.build(), new CameraCaptureSession.CaptureCallback() {
                @Override
                public void onCaptureStarted(CameraCaptureSession s, CaptureRequest request, long timestamp, long frameNumber) {
                    // The shutter callback runs on the main thread, and the picture callback runs
                    // later on the background thread.
                    if (shutterCallback != null) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                shutterCallback.onShutter();
                            }
                        });
                    }
                }
            }, backgroundHandler);
        } catch (CameraAccessException | IllegalStateException e) {
            // Cleared so that a later, unrelated image is not handed to this caller.
            pendingPicture = null;
            Log.e("Camera2Source", "Unable to take the picture", e);
        }
    }

    /**
     * Focuses on the touched point of a preview of viewWidth x viewHeight. The callback hears
     * true now and false when focus locks (or at once when the camera cannot focus on a point).
     */
    public synchronized void autoFocus(final AutoFocusCallback callback, MotionEvent event, int viewWidth, int viewHeight) {
        // characteristics is null when no camera matched, so both lookups are guarded before the
        // checks below.
        Integer maxRegions = characteristics == null ? null : characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AF);
        Rect active = characteristics == null ? null : characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
        // With no session, no AF region support, no active array, or a zero-size view, report
        // false at once, with no true before it.
        if (session == null || previewBuilder == null || maxRegions == null || maxRegions < 1 || active == null
                || viewWidth == 0 || viewHeight == 0) {
            if (callback != null) {
                callback.onManualFocusStart(false);
            }
            return;
        }
        if (callback != null) {
            callback.onManualFocusStart(true);
        }
        // Touch point as fractions of the view, turned back to the sensor's orientation.
        float x = event.getX() / viewWidth;
        float y = event.getY() / viewHeight;
        if (facing == CAMERA_FACING_FRONT) {
            // The front preview is mirrored, so x flips: a touch at 0.2 of the width becomes 0.8.
            x = 1f - x;
        }
        float sensorX;
        float sensorY;
        // Undoes the image rotation. Example: at rotation 90, a touch at x 0.25, y 0.1 gives
        // sensorX 0.1 and sensorY 0.75.
        switch (imageRotation()) {
            case 90:
                sensorX = y;
                sensorY = 1f - x;
                break;
            case 180:
                sensorX = 1f - x;
                sensorY = 1f - y;
                break;
            case 270:
                sensorX = 1f - y;
                sensorY = x;
                break;
            default:
                sensorX = x;
                sensorY = y;
        }
        // The half-side is 1/20 of the shorter active side, and at least 1; for a 4000x3000 array
        // it is 150, which gives a 300x300 region.
        int half = Math.max(1, Math.min(active.width(), active.height()) / 20);
        int centerX = (int) (sensorX * active.width());
        int centerY = (int) (sensorY * active.height());
        // The region is clamped to the array; a corner touch at centre (0,0) gives
        // (0,0)-(150,150), a quarter of the full size.
        Rect region = new Rect(Math.max(0, centerX - half), Math.max(0, centerY - half),
                Math.min(active.width(), centerX + half), Math.min(active.height(), centerY + half));
        MeteringRectangle[] regions = {new MeteringRectangle(region, MeteringRectangle.METERING_WEIGHT_MAX)};
        try {
            previewBuilder.set(CaptureRequest.CONTROL_AF_REGIONS, regions);
            // Switches to AUTO so the trigger runs a single scan; the builder keeps AUTO and the
            // region afterwards, so later repeating frames stay on the touched point instead of
            // the chosen focusMode.
            previewBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_AUTO);
            previewBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_START);
            // Reset before the capture, so results of older repeating frames are ignored until
            // this trigger's result arrives.
            focusTriggered = false;
            pendingFocus = callback;
            session.capture(previewBuilder.build(), previewCallback, backgroundHandler);
            // The trigger must not repeat, or every frame would restart the scan, so the repeating
            // request gets IDLE while keeping the region and AUTO mode.
            previewBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CaptureRequest.CONTROL_AF_TRIGGER_IDLE);
            session.setRepeatingRequest(previewBuilder.build(), previewCallback, backgroundHandler);
        } catch (CameraAccessException | IllegalStateException e) {
            // On failure the callback still hears false, so every true it received is followed by
            // a false.
            pendingFocus = null;
            Log.e("Camera2Source", "Unable to focus", e);
            if (callback != null) {
                callback.onManualFocusStart(false);
            }
        }
    }

    /**
     * Every step checks for null first, so repeated calls, or a call before start, do nothing
     * more.
     */
    public synchronized void stop() {
        // Pending callbacks are dropped first, so results still in flight call no one.
        pendingFocus = null;
        pendingPicture = null;
        if (session != null) {
            // Session, then device, then readers and surface: the reverse of creation, so no live
            // request targets a released surface.
            session.close();
            session = null;
        }
        if (cameraDevice != null) {
            cameraDevice.close();
            cameraDevice = null;
        }
        previewBuilder = null;
        if (jpegReader != null) {
            jpegReader.close();
            jpegReader = null;
        }
        if (frameReader != null) {
            frameReader.close();
            frameReader = null;
        }
        if (previewSurface != null) {
            previewSurface.release();
            previewSurface = null;
        }
        if (backgroundThread != null) {
            // While an open is unanswered, its thread stays alive to receive the answer; onOpened
            // or onDisconnected then closes the camera and quits the thread.
            if (openingThread != backgroundThread) {
                backgroundThread.quitSafely();
            }
            backgroundThread = null;
            backgroundHandler = null;
        }
    }

    /** Frees the camera; the source can be started again later. */
    public void release() {
        stop();
    }
}
