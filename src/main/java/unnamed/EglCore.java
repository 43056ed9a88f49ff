package unnamed;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;
import android.view.Surface;

/**
 * Owns one EGL display, one OpenGL ES 2 context and one window surface bound to a single Surface.
 * release() also releases that Surface.
 */
class EglCore {
	private EGLDisplay eglDisplay;
	private EGLContext eglContext;
	private EGLSurface eglSurface;
	private Surface surface;

	EglCore(Surface surface, EGLContext sharedEglSetup) {
		eglDisplay = EGL14.EGL_NO_DISPLAY;
		eglContext = EGL14.EGL_NO_CONTEXT;
		eglSurface = EGL14.EGL_NO_SURFACE;

		if (surface == null) {
			throw new NullPointerException();
		}
		this.surface = surface;

		eglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
		if (eglDisplay == EGL14.EGL_NO_DISPLAY) {
			throw new RuntimeException("unable to get EGL14 display");
		}
		int[] version = new int[2];
		// Major and minor versions are written to version[0] and version[1].
		if (!EGL14.eglInitialize(eglDisplay, version, 0, version, 1)) {
			eglDisplay = null;
			throw new RuntimeException("unable to initialize EGL14");
		}

		// EGL_RECORDABLE_ANDROID asks for a config whose surfaces can feed a recording consumer
		// such as MediaCodec.
		int[] attribList = {
			EGL14.EGL_RED_SIZE, 8,
			EGL14.EGL_GREEN_SIZE, 8,
			EGL14.EGL_BLUE_SIZE, 8,
			EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
			EGLExt.EGL_RECORDABLE_ANDROID, 1,
			EGL14.EGL_NONE
		};

		// Only the first matching config is kept and used for both the context and the surface.
		EGLConfig[] configs = new EGLConfig[1];
		int[] numConfigs = new int[1];
		if (!EGL14.eglChooseConfig(eglDisplay, attribList, 0,
			configs, 0, configs.length, numConfigs, 0)) {
			throw new RuntimeException("unable to find RGB888+recordable ES2 EGL config");
		}

		// Configure context for OpenGL ES 2.0.
		int[] attrib_list = {
			EGL14.EGL_CONTEXT_CLIENT_VERSION, 2,
			EGL14.EGL_NONE
		};
		// A null sharedEglSetup creates an unshared context.
		eglContext = EGL14.eglCreateContext(eglDisplay, configs[0], sharedEglSetup == null
			? EGL14.EGL_NO_CONTEXT : sharedEglSetup, attrib_list, 0);

		checkEglError("eglCreateContext");
		if (eglContext == null) {
			throw new RuntimeException("null context");
		}

		// Create window surface.
		int[] surfaceAttribs = {
			EGL14.EGL_NONE
		};
		eglSurface = EGL14.eglCreateWindowSurface(eglDisplay, configs[0],
			this.surface, surfaceAttribs, 0);
		checkEglError("eglCreateWindowSurface");
		if (eglSurface == null) {
			throw new RuntimeException("surface was null");
		}
	}

	private static void checkEglError(String msg) {
		int error;
		if ((error = EGL14.eglGetError()) != EGL14.EGL_SUCCESS) {
			throw new RuntimeException(Helpers.appendHex(error, AppHelpers.joinToNewBuilder(msg, ": EGL error: 0x")));
		}
	}

	void makeCurrent() {
		if (!EGL14.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext)) {
			throw new RuntimeException("eglMakeCurrent failed");
		}
	}

	/**
	 * The surface and context are destroyed before the thread is released and the display
	 * terminated. Fields are then reset so a later release skips the EGL calls.
	 */
	public void release() {
		if (eglDisplay != EGL14.EGL_NO_DISPLAY) {
			EGL14.eglDestroySurface(eglDisplay, eglSurface);
			EGL14.eglDestroyContext(eglDisplay, eglContext);
			EGL14.eglReleaseThread();
			EGL14.eglTerminate(eglDisplay);
		}
		if (surface != null) {
			surface.release();
		}

		eglDisplay = EGL14.EGL_NO_DISPLAY;
		eglContext = EGL14.EGL_NO_CONTEXT;
		eglSurface = EGL14.EGL_NO_SURFACE;
		surface = null;
	}

	/**
	 * The timestamp, in nanoseconds, applies to the frame submitted by the next swapBuffers.
	 */
	void setPresentationTime(long nanoSeconds) {
		EGLExt.eglPresentationTimeANDROID(eglDisplay, eglSurface, nanoSeconds);
	}

	void swapBuffers() {
		EGL14.eglSwapBuffers(eglDisplay, eglSurface);
	}
}
