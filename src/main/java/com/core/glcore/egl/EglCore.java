/*
 * Creates and manages one EGL display, context and surface through the EGL10 API, and also offers
 * static helpers that make and delete GL texture names. A surface is either a 1x1 offscreen
 * pbuffer (initialize, initWithContext) or a window surface (initWithSurface, setupWindowSurface).
 * Callers construct an instance, run one of these setup methods, call makeCurrent on the rendering
 * thread, draw and swapBuffers, and finally call release or destroy. getInstance and
 * releaseInstance keep one lazily built pbuffer instance in a static field.
 */
package com.core.glcore.egl;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import com.core.glcore.util.GLESTools;
import com.galravan.mdlog.MDLog;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

/**
 * Wraps one EGL display, context and surface through the EGL10 API; each instance holds its own
 * EGL10 handle, which release or destroy sets to null for that instance only.
 */
public class EglCore {

	/**
	 * These start as EGL "no" values; the setup methods compare against them to decide what still
	 * needs creating, and release and destroy put them back.
	 */
	public EGLDisplay display = EGL10.EGL_NO_DISPLAY;
	public EGLContext context = EGL10.EGL_NO_CONTEXT;
	public EGLSurface surface = EGL10.EGL_NO_SURFACE;
	private final String logTag = "mediaRender";

	/**
	 * One-slot output buffer that getConfigAttribOrDefault reuses on every query.
	 */
	private int[] attribValue = new int[1];
	/**
	 * Width sits at index 1 and height at index 3; both pbuffer setup paths overwrite them to 1
	 * before creating the surface.
	 */
	int[] pbufferAttribs = new int[]{
			EGL10.EGL_WIDTH, 192,
			EGL10.EGL_HEIGHT, 320,
			EGL10.EGL_NONE
	};

	/**
	 * EGL renderable-type bit for OpenGL ES 2.0.
	 */
	private static final int EGL_OPENGL_ES2_BIT = 4;
	// EGL_RECORDABLE_ANDROID
	private static final int recordableKey = 0x3142;
	/**
	 * 8-bit red, green and blue, pbuffer-capable, ES 2.0; used by the two pbuffer setup paths.
	 */
	int[] rgbaConfigSpec = {
			EGL10.EGL_RED_SIZE, 8,
			EGL10.EGL_GREEN_SIZE, 8,
			EGL10.EGL_BLUE_SIZE, 8,
			EGL10.EGL_SURFACE_TYPE, EGL10.EGL_PBUFFER_BIT,
			EGL10.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT,
			EGL10.EGL_NONE
	};
	/**
	 * Window-capable ES 2.0 config with zero depth and stencil bits; used by setupWindowSurface.
	 */
	int[] depthConfigSpec = {
			EGL10.EGL_RED_SIZE, 8,
			EGL10.EGL_GREEN_SIZE, 8,
			EGL10.EGL_BLUE_SIZE, 8,
			EGL10.EGL_DEPTH_SIZE, 0,
			EGL10.EGL_STENCIL_SIZE, 0,
			EGL10.EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT,
			EGL10.EGL_SURFACE_TYPE,EGL10.EGL_WINDOW_BIT,
			EGL10.EGL_NONE
	};

	// EGL_CONTEXT_CLIENT_VERSION = 2
	int[] contextAttribs = {0x3098, 2, EGL10.EGL_NONE};

	EGLConfig[] configBuffer = null;

	/**
	 * Receives the match count from eglChooseConfig; the same array serves both the counting call
	 * and the filling call.
	 */
	int[] numConfigs = null;

	/**
	 * Filled by eglQuerySurface in setupWindowSurface or overwritten by setSize; read by the size
	 * getters.
	 */
	private int[] surfaceWidth = new int[1];
	private int[] surfaceHeight = new int[1];

	/**
	 * Becomes null after release or destroy, which turns makeCurrent into a no-op and makes later
	 * release or destroy calls return early.
	 */
	public EGL10 egl = null;

	private static EglCore instance = null;

	/**
	 * Needs a GL context current on the calling thread. Generates one texture name, binds it to
	 * the external OES target, sets nearest minification, linear magnification and clamp-to-edge
	 * wrapping, checks for GL errors and returns the name.
	 */
	public static int createTexture() {
		int[] mTextureID = new int[1];

		GLES20.glGenTextures(1, mTextureID, 0);
		GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, mTextureID[0]);
		GLESTools.checkGlError("glBindTexture mTextureID"); 

		GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
		GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
		
		GLESTools.checkGlError("glTexParameter");

		return mTextureID[0];
	}

	public static void deleteTexture(int texture){
		GLES20.glDeleteTextures(1, new int[]{texture}, 0);
	}

	/**
	 * Returns the queried attribute value from the shared attribValue slot, or defaultValue when
	 * eglGetConfigAttrib reports failure.
	 */
	private int getConfigAttribOrDefault(EGL10 egl, EGLDisplay display, EGLConfig config, int attribute, int defaultValue) {

		if (egl.eglGetConfigAttrib(display, config, attribute, this.attribValue)) {
			return this.attribValue[0];
		}
		else {
			return defaultValue;
		}
	}

	/**
	 * The first call builds the shared instance with initialize (1x1 pbuffer, no shared context).
	 * Every call binds it on the calling thread and returns its context; the result of makeCurrent
	 * is not checked.
	 */
	public static EGLContext getInstance(){
		if(instance==null){
			instance = new EglCore();
			instance.initialize();
		}
		instance.makeCurrent();
		return instance.context;
	}

	/**
	 * Clearing the field after release makes the next getInstance build a new instance.
	 */
	public static void releaseInstance(){
		if (instance != null) {
			instance.release();
			instance = null;
		}
	}

	public EglCore(){
		// Each new instance takes the EGL10 handle for itself.
		egl = (EGL10)EGLContext.getEGL();
	}

	/**
	 * Returns the first config whose red, green, blue and alpha sizes are all 8, treating a failed
	 * query as 0, or null when none matches; for example, a config with 8/8/8 colour and alpha 0
	 * is skipped.
	 */
	public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display, EGLConfig[] configs) {

		for (EGLConfig config : configs) {

			int d = getConfigAttribOrDefault(egl, display, config, EGL10.EGL_DEPTH_SIZE,0);
			int s = getConfigAttribOrDefault(egl, display, config, EGL10.EGL_STENCIL_SIZE,0);
			if (d>=0 && s>=0){
				int r = getConfigAttribOrDefault(egl, display, config, EGL10.EGL_RED_SIZE,0);
				int g = getConfigAttribOrDefault(egl, display, config, EGL10.EGL_GREEN_SIZE,0);
				int b = getConfigAttribOrDefault(egl, display, config, EGL10.EGL_BLUE_SIZE,0);
				int a = getConfigAttribOrDefault(egl, display, config, EGL10.EGL_ALPHA_SIZE,0);

				if (r == 8 && g == 8 && b == 8 && a == 8){
					return config;
				}
			}
			else {
				continue;
			}
		}
		return null;
	}

	/**
	 * Discards any existing surface, gets and initializes the default display if needed, creates
	 * an unshared context only when none exists yet, then creates a 1x1 pbuffer. A failed EGL call
	 * returns early and leaves the fields only partly set; zero matching configs throw
	 * IllegalArgumentException.
	 */
	public void initialize() {
		if (this.surface != EGL10.EGL_NO_SURFACE) {
			egl.eglDestroySurface(this.display, this.surface);
			// After the surface is destroyed, the thread is unbound so nothing stays current on
			// it.
			egl.eglMakeCurrent(this.display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE,  EGL10.EGL_NO_CONTEXT);
			this.surface = EGL10.EGL_NO_SURFACE;
		}
		if (this.display == EGL10.EGL_NO_DISPLAY) {
			this.display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
			if (!egl.eglInitialize(this.display, null)) {
				return;
			}
		}


		if (this.configBuffer == null) {
			this.configBuffer = new EGLConfig[1];
		}
		if (this.numConfigs == null) {
			this.numConfigs = new int[1];
		}

		EGLConfig[] configBuffer3 = new EGLConfig[1];

		// Asking for a single config yields both a usable candidate and the match count.
		if (!egl.eglChooseConfig(this.display, this.rgbaConfigSpec, configBuffer3, 1, this.numConfigs)) {
			return;
		}

		if (this.numConfigs[0] <= 0) {
			throw (new IllegalArgumentException("No configs match configSpec"));
		}
		EGLConfig[] configBuffer2 = new EGLConfig[this.numConfigs[0]];

		egl.eglChooseConfig(this.display, this.rgbaConfigSpec, configBuffer2, this.numConfigs[0], this.numConfigs);

		// The context and the pbuffer both use the config from the one-slot query.
		EGLConfig configBuffer1 = configBuffer3[0];
		// An existing context is kept, so calling this again rebuilds only the surface.
		if (this.context == EGL10.EGL_NO_CONTEXT) {
			this.context = egl.eglCreateContext(this.display, configBuffer1, EGL10.EGL_NO_CONTEXT, this.contextAttribs);
			if (this.context == null) {
				return;
			}
		}
		if (this.surface != EGL10.EGL_NO_SURFACE) {
			egl.eglDestroySurface(this.display, this.surface);
			this.surface = EGL10.EGL_NO_SURFACE;
		}

		this.pbufferAttribs[1] = 1;
		this.pbufferAttribs[3] = 1;
		MDLog.d(logTag,"mEGLDumpSurface width = "+ this.pbufferAttribs[1] + ";mEGLDumpSurface hight =" + this.pbufferAttribs[3]);
		if (this.surface == EGL10.EGL_NO_SURFACE) {
			this.surface = egl.eglCreatePbufferSurface(this.display, configBuffer1, this.pbufferAttribs);
			if (this.surface == null) {
				return;
			}
		}

	}

	/**
	 * Same steps as initialize, except that a newly created context shares GL objects with
	 * mContext; if a context already exists, mContext is not used.
	 */
	public void initWithContext(EGLContext mContext) {
		if (this.surface != EGL10.EGL_NO_SURFACE) {
			egl.eglDestroySurface(this.display, this.surface);
			egl.eglMakeCurrent(this.display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE,  EGL10.EGL_NO_CONTEXT);
			this.surface = EGL10.EGL_NO_SURFACE;
		}
		if (this.display == EGL10.EGL_NO_DISPLAY) {
			this.display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
			if (!egl.eglInitialize(this.display, null)) {
				return;
			}
		}


		if (this.configBuffer == null) {
			this.configBuffer = new EGLConfig[1];
		}
		if (this.numConfigs == null) {
			this.numConfigs = new int[1];
		}

		EGLConfig[] configBuffer3 = new EGLConfig[1];

		if (!egl.eglChooseConfig(this.display, this.rgbaConfigSpec, configBuffer3, 1, this.numConfigs)) {
			return;
		}

		if (this.numConfigs[0] <= 0) {
			throw (new IllegalArgumentException("No configs match configSpec"));
		}
		EGLConfig[] configBuffer2 = new EGLConfig[this.numConfigs[0]];

		egl.eglChooseConfig(this.display, this.rgbaConfigSpec, configBuffer2, this.numConfigs[0], this.numConfigs);

		EGLConfig configBuffer1 = configBuffer3[0];
		if (this.context == EGL10.EGL_NO_CONTEXT) {
			this.context = egl.eglCreateContext(this.display, configBuffer1, mContext, this.contextAttribs);
			if (this.context == null) {
				return;
			}
		}
		if (this.surface != EGL10.EGL_NO_SURFACE) {
			egl.eglDestroySurface(this.display, this.surface);
			this.surface = EGL10.EGL_NO_SURFACE;
		}

		this.pbufferAttribs[1] = 1;
		this.pbufferAttribs[3] = 1;
		MDLog.d(logTag,"mEGLDumpSurface width = "+ this.pbufferAttribs[1] + ";mEGLDumpSurface hight =" + this.pbufferAttribs[3]);
		if (this.surface == EGL10.EGL_NO_SURFACE) {
			this.surface = egl.eglCreatePbufferSurface(this.display, configBuffer1, this.pbufferAttribs);
			if (this.surface == null) {
				return;
			}
		}
	}

	/**
	 * Builds a recordable ES 2.0 window surface on nativeWindow, with a context that shares with
	 * mContext. Each failing step throws RuntimeException, and display, context and surface are
	 * assigned directly.
	 */
	public void initWithSurface(EGLContext mContext,android.view.Surface nativeWindow) {

		int[] surfaceAttr={EGL10.EGL_NONE};
		int[] configAttr = {
				EGL10.EGL_RENDERABLE_TYPE,
				EGL_OPENGL_ES2_BIT,
				EGL10.EGL_RED_SIZE, 8,
				EGL10.EGL_GREEN_SIZE, 8,
				EGL10.EGL_BLUE_SIZE, 8,
				recordableKey, 1, // EGL_RECORDABLE_ANDROID
				EGL10.EGL_DEPTH_SIZE, 0, // no depth
				EGL10.EGL_STENCIL_SIZE, 0, // no stencil
				EGL10.EGL_NONE
		};
		int[] contextAttrs = {
				0x3098, 2, EGL10.EGL_NONE};
		display=egl.eglGetDisplay(0);
		if(EGL10.EGL_NO_DISPLAY==display){
			throw new  RuntimeException("eglGetDisplay,failed:");
		}
		if(!egl.eglInitialize(display,null)){
			throw new  RuntimeException("eglInitialize,failed:");
		}

		int[] intArray=new int[1];
		EGLConfig[] eglConfigs = new EGLConfig[1];
		egl.eglChooseConfig(display, configAttr, eglConfigs, 1, intArray);
		// Success is judged by the returned match count, not by the boolean result of
		// eglChooseConfig.
		if(intArray[0]<=0){
			throw new  RuntimeException("eglChooseConfig,failed:");
		}
		context=egl.eglCreateContext(display, eglConfigs[0],mContext,contextAttrs);

		if(EGL10.EGL_NO_CONTEXT==context){
			throw new  RuntimeException("eglCreateContext,failed:");
		}

		// surfaceAttr holds only the terminator, so the window surface uses default attributes.
		surface=egl.eglCreateWindowSurface(display,eglConfigs[0],nativeWindow,surfaceAttr);
		if(surface==null||EGL10.EGL_NO_SURFACE==surface){
			throw new  RuntimeException("eglCreateWindowSurface,failed:");
		}

	}

	/**
	 * Counts the configs that match depthConfigSpec, fetches all of them and picks one with
	 * chooseConfig. A new context shares with masterGlContext when that is non-null, and is
	 * created only if none exists. The window surface is created next and its real size is stored.
	 */
	public void setupWindowSurface(EGLContext masterGlContext,Object nativeWindow) {

		if (this.surface != EGL10.EGL_NO_SURFACE) {
			egl.eglDestroySurface(this.display, this.surface);
			egl.eglMakeCurrent(this.display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE,  EGL10.EGL_NO_CONTEXT);
			this.surface = EGL10.EGL_NO_SURFACE;
		}
		if (this.display == EGL10.EGL_NO_DISPLAY) {
			this.display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
			if (!egl.eglInitialize(this.display, null)) {
				return;
			}
		}

		if (this.configBuffer == null) {
			this.configBuffer = new EGLConfig[1];
		}
		if (this.numConfigs == null) {
			this.numConfigs = new int[1];
		}

		// A null buffer with size 0 only counts the matches.
		if (!egl.eglChooseConfig(this.display, this.depthConfigSpec, null, 0, this.numConfigs)) {
			return;
		}

		if (this.numConfigs[0] <= 0) {
			throw (new IllegalArgumentException("No configs match configSpec"));
		}
		EGLConfig[] configBuffer2 = new EGLConfig[this.numConfigs[0]];

		egl.eglChooseConfig(this.display, this.depthConfigSpec, configBuffer2, this.numConfigs[0], this.numConfigs);

		// Null when no match has 8 bits for each of red, green, blue and alpha.
		EGLConfig configBuffer1 = chooseConfig(egl,this.display, configBuffer2);


		if (this.context == EGL10.EGL_NO_CONTEXT) {
			if (masterGlContext == null) {
				this.context = egl.eglCreateContext(this.display, configBuffer1, EGL10.EGL_NO_CONTEXT, this.contextAttribs);
			} else {
				this.context = egl.eglCreateContext(this.display, configBuffer1, masterGlContext, this.contextAttribs);
			}
			if (this.context == null) {
				return;
			}
		}

		if (this.surface == EGL10.EGL_NO_SURFACE) {
			this.surface = egl.eglCreateWindowSurface(this.display, configBuffer1, nativeWindow, null);
			if (this.surface == null) {
				return;
			}
		}

		// The queried size is what getSurfaceWidth and getSurfaceHeight return until setSize
		// changes it.
		egl.eglQuerySurface(this.display, this.surface, EGL10.EGL_HEIGHT, this.surfaceHeight);
		egl.eglQuerySurface(this.display, this.surface, EGL10.EGL_WIDTH, this.surfaceWidth);
		MDLog.d(logTag,"mEGLSurface width = "+ this.surfaceWidth[0] + ";mEGLSurface hight =" + this.surfaceHeight[0]);
	}

	/**
	 * 0 until setupWindowSurface or setSize stores a value.
	 */
	public int getSurfaceHeight() {
		return this.surfaceHeight[0];
	}

	public int getSurfaceWidth() {
		return this.surfaceWidth[0];
	}

	/**
	 * Returns true without doing anything when this instance's EGL handle has been cleared.
	 */
	public boolean makeCurrent() {
		if (egl != null) {
			// The same surface serves as both draw and read target.
			if (!egl.eglMakeCurrent(this.display, this.surface, this.surface, context)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Does nothing unless display, context and surface are all set. Otherwise it destroys the
	 * surface, unbinds the context if it is current, destroys the context, terminates the display,
	 * resets the fields and clears the EGL handle.
	 */
	public void release(){
		if(egl!=null){
			if(display!=EGL10.EGL_NO_DISPLAY&&context!=EGL10.EGL_NO_CONTEXT&&surface!=EGL10.EGL_NO_SURFACE){
				egl.eglDestroySurface(display,surface);
				// The thread is unbound only when this context is the one current on it.
				if(egl.eglGetCurrentContext().equals(context)) {
					egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
				}
				egl.eglDestroyContext(display,context);
				egl.eglTerminate(display);
				display = EGL10.EGL_NO_DISPLAY;
				context = EGL10.EGL_NO_CONTEXT;
				surface = EGL10.EGL_NO_SURFACE;
				egl = null;
			}
		}
	}

	/**
	 * Same teardown as release, synchronized on this instance, with early returns in place of
	 * nested checks.
	 */
	public synchronized void destroy() {
		if (egl == null) {
			return;
		}
		if ((display == EGL10.EGL_NO_DISPLAY) || (context == EGL10.EGL_NO_CONTEXT) || (surface == EGL10.EGL_NO_SURFACE)) {
			return;
		}
		egl.eglDestroySurface(display, surface);
		if (egl.eglGetCurrentContext().equals(context)) {
			egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
		}
		egl.eglDestroyContext(display, context);
		egl.eglTerminate(display);
		display = EGL10.EGL_NO_DISPLAY;
		context = EGL10.EGL_NO_CONTEXT;
		surface = EGL10.EGL_NO_SURFACE;
		egl = null;
	}

	/**
	 * Only the stored size changes; the EGL surface itself is not resized.
	 */
	public void setSize(int mWidth,int mHeigh) {
		this.surfaceWidth[0] = mWidth;
		this.surfaceHeight[0] = mHeigh;
	}

	/**
	 * Presents the surface and throws on failure; the EGL handle must still be set, so call this
	 * before release or destroy.
	 */
	public void swapBuffers(){
		if(!egl.eglSwapBuffers(display, surface)){
			throw new RuntimeException("eglSwapBuffers,failed!");
		}
	}
}
