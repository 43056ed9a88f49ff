package unnamed;

import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.util.Size;
import android.view.Surface;

import androidx.annotation.NonNull;

import com.gz.vitalwires.VideoComposer.FillMode;
import com.gz.vitalwires.VideoComposer.FillModeCustomItem;
import com.gz.vitalwires.VideoComposer.Rotation;

/**
 * Draws decoder frames from an external OES texture, through an optional overlay, into an
 * offscreen buffer, then blits the result to the current framebuffer. GL calls here need a current
 * context on the calling thread.
 */
class VideoFrameRenderer implements SurfaceTexture.OnFrameAvailableListener {

    private Surface surface;
    private Object frameLock = new Object();
    private boolean frameAvailable;
    private SurfaceTextureWrapper surfaceTexture;
    private int textureId;
    private float[] texMatrix = new float[16];
    private ShaderProgram overlay;
    private TextureProgram textureProgram;
    private FrameBuffer offscreenBuffer;
    private FrameBuffer overlayBuffer;
    private ShaderProgram blitProgram;
    private EGLDisplay display = EGL14.EGL_NO_DISPLAY;
    private EGLContext eglContext = EGL14.EGL_NO_CONTEXT;
    private EGLSurface eglSurface = EGL14.EGL_NO_SURFACE;

    private float[] mvpMatrix = new float[16];
    private float[] projectionMatrix = new float[16];
    private float[] modelMatrix = new float[16];
    private float[] viewMatrix = new float[16];

    private Size videoSize;
    private Size viewSize;
    private Rotation rotation = Rotation.NORMAL;
    private FillMode fillMode = FillMode.PRESERVE_ASPECT_FIT;
    private FillModeCustomItem customItem;
    private boolean flipVertical = false;
    private boolean flipHorizontal = false;

    VideoFrameRenderer(@NonNull ShaderProgram shaderProgram, @NonNull BufferUtil bufferUtil) {

        this.overlay = shaderProgram;
        overlay.init();

        offscreenBuffer = new FrameBuffer();

        blitProgram = new ShaderProgram(
                "" +
                        "attribute highp vec4 aPosition;\n" +
                        "attribute highp vec4 aTextureCoord;\n" +
                        "varying highp vec2 vTextureCoord;\n" +
                        "void main() {\n" +
                        "gl_Position = aPosition;\n" +
                        "vTextureCoord = aTextureCoord.xy;\n" +
                        "}\n",
                "" +
                        "precision mediump float;\n" +
                        "varying highp vec2 vTextureCoord;\n" +
                        "uniform lowp sampler2D sTexture;\n" +
                        "void main() {\n" +
                        "gl_FragColor = texture2D(sTexture, vTextureCoord);\n" +
                        "}\n");
        blitProgram.init();

        final int[] textureIds = new int[1];
        GLES20.glGenTextures(1, textureIds, 0);
        textureId = textureIds[0];

        surfaceTexture = new SurfaceTextureWrapper(textureId);
        // Frame callbacks come back to this object; awaitFrame blocks until one arrives.
        surfaceTexture.setOnFrameAvailableListener(this);

        SurfaceTexture surfaceTexture = this.surfaceTexture.getSurfaceTexture();
        // The decoder writes into this Surface; getSurface hands it out.
        surface = new Surface(surfaceTexture);

        // The decoder writes into an external OES texture
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
        CodeUtils.setTextureParams(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_LINEAR, GLES20.GL_NEAREST);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);

        textureProgram = new TextureProgram(GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
        textureProgram.init();

        overlayBuffer = new FrameBuffer();

        Matrix.setLookAtM(this.viewMatrix, 0,
                0.0f, 0.0f, 5.0f, 0f, 0f, 0f, 0.0f, 1.0f, 0.0f);

        GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, textureIds, 0);
    }

    /**
     * Waits up to 10 s per wait for onFrameAvailable and throws if no frame came. The flag is
     * cleared so each frame is consumed once.
     */
    void awaitFrame() {
        synchronized (frameLock) {
            while (!frameAvailable) {
                try {
                    frameLock.wait(10_000);
                    if (!frameAvailable) {
                        throw new RuntimeException("Surface frame wait timed out");
                    }
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
            frameAvailable = false;
        }

        // Done outside the lock. updateTexImage must run on the thread whose GL context owns the
        // texture.
        surfaceTexture.updateTexImage();
        surfaceTexture.getTransformMatrix(texMatrix);
    }

    /**
     * viewSize must be set first. Both buffers take the view size, so the final viewport matches
     * it.
     */
    void setupBuffers() {
        int width = viewSize.getWidth();
        int height = viewSize.getHeight();
        offscreenBuffer.allocate(width, height);
        overlayBuffer.allocate(width, height);

        // The camera sits at z=5 and the near plane is at distance 5, so the quad at z=0 lies on
        // the near plane. Its x and y of -1..1 therefore map 1:1 to clip space.
        Matrix.frustumM(this.projectionMatrix, 0,
                -1.0f, 1.0f, -1.0f, 1.0f, 5.0f, 7.0f);

        Matrix.setIdentityM(modelMatrix, 0);
    }

    /**
     * With an overlay, the video goes into overlayBuffer and the overlay draws that texture into
     * offscreenBuffer. Without one, the video goes straight into offscreenBuffer. Either way
     * offscreenBuffer is then blitted to framebuffer 0.
     */
    void drawFrame() {
        offscreenBuffer.bind();
        GLES20.glViewport(0, 0, offscreenBuffer.getWidth(), offscreenBuffer.getHeight());
        if (overlay != null) {
            overlayBuffer.bind();
            GLES20.glViewport(0, 0, overlayBuffer.getWidth(), overlayBuffer.getHeight());
            GLES20.glClearColor(
                    overlay.getClearColor()[0], overlay.getClearColor()[1],
                    overlay.getClearColor()[2], overlay.getClearColor()[3]);
        }
        // Clears whichever buffer was bound last, using the overlay's clear color only when an
        // overlay exists.
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        Matrix.multiplyMM(this.mvpMatrix, 0, viewMatrix, 0, modelMatrix, 0);
        // mvp = projection × view × model; swapping the order gives a different matrix.
        Matrix.multiplyMM(this.mvpMatrix, 0, projectionMatrix, 0, mvpMatrix, 0);

        // A scale of -1 mirrors the image on that axis.
        float scaleX = flipHorizontal ? -1 : 1;
        float scaleY = flipVertical ? -1 : 1;
        switch (fillMode) {
            case PRESERVE_ASPECT_FIT:
                float[] scaleFit = FillMode.getScaleAspectFit(rotation.getRotation(),
                        videoSize.getWidth(), videoSize.getHeight(), viewSize.getWidth(), viewSize.getHeight());
                Matrix.scaleM(mvpMatrix, 0, scaleFit[0] * scaleX, scaleFit[1] * scaleY, 1);
                // rotateM comes after scaleM in matrix order, so vertices are rotated before they
                // are scaled.
                if (rotation != Rotation.NORMAL) {
                    Matrix.rotateM(mvpMatrix, 0, -rotation.getRotation(), 0f, 0f, 1f);
                }
                break;
            case PRESERVE_ASPECT_CROP:
                float[] scaleCrop = FillMode.getScaleAspectCrop(rotation.getRotation(),
                        videoSize.getWidth(), videoSize.getHeight(), viewSize.getWidth(), viewSize.getHeight());
                Matrix.scaleM(mvpMatrix, 0, scaleCrop[0] * scaleX, scaleCrop[1] * scaleY, 1);
                if (rotation != Rotation.NORMAL) {
                    Matrix.rotateM(mvpMatrix, 0, -rotation.getRotation(), 0f, 0f, 1f);
                }
                break;
            case CUSTOM:
                // With no custom item, CUSTOM leaves the matrix unscaled and unrotated.
                if (this.customItem != null) {
                    Matrix.translateM(mvpMatrix, 0, customItem.getTranslateX(), -customItem.getTranslateY(), 0f);
                    float[] scaleItem = FillMode.getScaleAspectCrop(rotation.getRotation(),
                            videoSize.getWidth(), videoSize.getHeight(), viewSize.getWidth(), viewSize.getHeight());
                    // A quarter turn swaps the video's width and height
                    if (customItem.getRotate() != 0 && customItem.getRotate() != 180) {
                        // Any rotate other than 0 or 180 counts as a quarter turn. For a 1920×1080
                        // item, x is scaled by 1080/1920 = 0.5625 and y by 1920/1080 ≈ 1.78.
                        Matrix.scaleM(mvpMatrix, 0, scaleItem[0] * customItem.getScale() * scaleX * 1 / customItem.getVideoWidth() * customItem.getVideoHeight(),
                                scaleItem[1] * customItem.getScale() * scaleY * 1 / customItem.getVideoHeight() * customItem.getVideoWidth(), 1f);
                    } else {
                        Matrix.scaleM(mvpMatrix, 0, scaleItem[0] * customItem.getScale() * scaleX,
                                scaleItem[1] * customItem.getScale() * scaleY, 1f);
                    }
                    // The base rotation and the item's own rotation are applied together in one
                    // turn.
                    Matrix.rotateM(mvpMatrix, 0, -(rotation.getRotation() + customItem.getRotate()), 0f, 0f, 1f);
                }
                break;
        }
        textureProgram.draw(textureId, mvpMatrix, texMatrix, 1.0f);

        if (overlay != null) {
            offscreenBuffer.bind();
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            overlay.draw(overlayBuffer.getTextureId());
        }

        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        // The viewport reuses the offscreen size, which equals viewSize after setupBuffers.
        GLES20.glViewport(0, 0, offscreenBuffer.getWidth(), offscreenBuffer.getHeight());
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        blitProgram.draw(offscreenBuffer.getTextureId());
    }

    Surface getSurface() {
        return surface;
    }

    void release() {

        // EGL handles are destroyed only when a display is held.
        if (display != EGL14.EGL_NO_DISPLAY) {
            EGL14.eglDestroySurface(display, eglSurface);
            EGL14.eglDestroyContext(display, eglContext);
            EGL14.eglReleaseThread();
            EGL14.eglTerminate(display);
        }

        surface.release();
        surfaceTexture.release();

        display = EGL14.EGL_NO_DISPLAY;
        eglContext = EGL14.EGL_NO_CONTEXT;
        eglSurface = EGL14.EGL_NO_SURFACE;

        // release() must be the last call: overlay, surface and surfaceTexture are null after it.
        overlay.release();
        overlay = null;
        surface = null;
        surfaceTexture = null;
    }

    void setFillMode(FillMode fillMode) {
        this.fillMode = fillMode;
    }

    void setCustomItem(FillModeCustomItem customItem) {
        this.customItem = customItem;
    }

    void setFlipHorizontal(boolean flipHorizontal) {
        this.flipHorizontal = flipHorizontal;
    }

    void setFlipVertical(boolean flipVertical) {
        this.flipVertical = flipVertical;
    }

    void setVideoSize(android.util.Size videoSize) {
        this.videoSize = videoSize;
    }

    void setViewSize(android.util.Size viewSize) {
        this.viewSize = viewSize;
    }

    void setRotation(Rotation rotation) {
        this.rotation = rotation;
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        synchronized (frameLock) {
            if (frameAvailable) {
                throw new RuntimeException("frameAvailable already set, frame could be dropped");
            }
            frameAvailable = true;
            frameLock.notifyAll();
        }
    }
}
