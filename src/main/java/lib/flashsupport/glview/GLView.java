/*
 * A translucent GLSurfaceView that is its own renderer. When the surface is created it compiles a
 * small textured-quad shader, and on resize it records the size. Each frame it clears to
 * transparent and calls onDraw for subclasses. DrawContext carries the shader handles and surface
 * size, and it is only usable on the GL thread after onSurfaceCreated.
 */
package lib.flashsupport.glview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.util.AttributeSet;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Transparent GLES 2 surface that hands each frame to onDraw with a DrawContext that draws bitmaps
 * as textured quads in view pixels.
 */
public class GLView extends GLSurfaceView implements GLSurfaceView.Renderer {

    /**
     * Every method here issues GLES calls, so it must run on the renderer thread with a current
     * context.
     */
    public static class DrawContext {
        /**
         * Applies the 3x3 matrix to pixel positions, then maps pixels to clip space with y
         * flipped: x 0 becomes -1, x width becomes 1, and y 0 is the top edge.
         */
        private static final String VERTEX = "attribute vec2 aPos;\nattribute vec2 aTex;\nuniform mat3 uMatrix;\n"
                + "uniform vec2 uSize;\nvarying vec2 vTex;\nvoid main() {\n vec3 p = uMatrix * vec3(aPos, 1.0);\n"
                + " gl_Position = vec4(p.x / uSize.x * 2.0 - 1.0, 1.0 - p.y / uSize.y * 2.0, 0.0, 1.0);\n vTex = aTex;\n}\n";
        /**
         * Every channel, not only alpha, is multiplied by uAlpha, which matches the premultiplied
         * blend set in onSurfaceCreated.
         */
        private static final String FRAGMENT = "precision mediump float;\nvarying vec2 vTex;\nuniform sampler2D uTex;\n"
                + "uniform float uAlpha;\nvoid main() {\n gl_FragColor = texture2D(uTex, vTex) * uAlpha;\n}\n";
        /**
         * Surface size in pixels, set in onSurfaceChanged and sent to the shader as uSize.
         */
        public int width, height;
        private int program, aPos, aTex, uMatrix, uSize, uAlpha;
        /**
         * Direct buffer of 16 floats, four vertices of x, y, u, v, reused by every draw call.
         */
        private final FloatBuffer buffer = ByteBuffer.allocateDirect(16 * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();

        /**
         * Runs from onSurfaceCreated, which fires again whenever the GL context is recreated, so
         * the program is rebuilt each time.
         */
        void init() {
            program = GLES20.glCreateProgram();
            GLES20.glAttachShader(program, shader(GLES20.GL_VERTEX_SHADER, VERTEX));
            GLES20.glAttachShader(program, shader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT));
            GLES20.glLinkProgram(program);
            aPos = GLES20.glGetAttribLocation(program, "aPos");
            aTex = GLES20.glGetAttribLocation(program, "aTex");
            uMatrix = GLES20.glGetUniformLocation(program, "uMatrix");
            uSize = GLES20.glGetUniformLocation(program, "uSize");
            uAlpha = GLES20.glGetUniformLocation(program, "uAlpha");
        }

        private static int shader(int type, String source) {
            int s = GLES20.glCreateShader(type);
            GLES20.glShaderSource(s, source);
            GLES20.glCompileShader(s);
            return s;
        }

        /**
         * Uploads level 0 only, with linear filtering and edge clamping, which GLES 2 needs for
         * textures whose sides are not powers of two.
         */
        public int loadTexture(Bitmap bitmap) {
            int[] tex = new int[1];
            GLES20.glGenTextures(1, tex, 0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, tex[0]);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
            return tex[0];
        }

        public void deleteTexture(int texture) {
            GLES20.glDeleteTextures(1, new int[]{texture}, 0);
        }

        /**
         * Draws the texture part (u0,v0)-(u1,v1) on the rectangle w x h placed by the 3x3
         * column-major matrix, with the given alpha (0..1).
         */
        public void draw(int texture, float w, float h, float u0, float v0, float u1, float v1, float[] matrix, float alpha) {
            buffer.clear();
            // The vertex order (0,0), (w,0), (0,h), (w,h) forms the two triangles of the strip.
            buffer.put(new float[]{0, 0, u0, v0, w, 0, u1, v0, 0, h, u0, v1, w, h, u1, v1}).position(0);
            GLES20.glUseProgram(program);
            // A stride of 16 bytes spans one vertex; position 0 reads x,y and position 2 reads u,v
            // from the same buffer.
            GLES20.glVertexAttribPointer(aPos, 2, GLES20.GL_FLOAT, false, 16, buffer);
            GLES20.glEnableVertexAttribArray(aPos);
            buffer.position(2);
            GLES20.glVertexAttribPointer(aTex, 2, GLES20.GL_FLOAT, false, 16, buffer);
            GLES20.glEnableVertexAttribArray(aTex);
            // transpose is false because callers supply the matrix column-major.
            GLES20.glUniformMatrix3fv(uMatrix, 1, false, matrix, 0);
            GLES20.glUniform2f(uSize, width, height);
            GLES20.glUniform1f(uAlpha, alpha);
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        }
    }

    private final DrawContext drawContext = new DrawContext();

    public GLView(Context c) {
        super(c);
        onInit();
    }

    public GLView(Context c, AttributeSet a) {
        super(c, a);
        onInit();
    }

    protected void onInit() {
        setEGLContextClientVersion(2);
        // RGBA with 8 bits per channel, a 16-bit depth buffer and no stencil; the alpha channel
        // lets the surface be see-through.
        setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
        // Places the surface above the window, so its transparent pixels show the content
        // underneath.
        setZOrderOnTop(true);
        // Must come last, because the context version and config chooser can only be set before
        // setRenderer.
        setRenderer(this);
    }

    /**
     * Hook for subclasses, called on the GL thread after the frame has been cleared.
     */
    protected void onDraw(DrawContext ctx) {
    }

    public void suspendDrawing() {
    }

    @Override
    public void onSurfaceCreated(GL10 unused, EGLConfig config) {
        drawContext.init();
        GLES20.glEnable(GLES20.GL_BLEND);
        // Premultiplied-alpha blending: the source is added unscaled and the destination is scaled
        // by one minus source alpha.
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
    }

    @Override
    public void onSurfaceChanged(GL10 unused, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        drawContext.width = width;
        drawContext.height = height;
    }

    @Override
    public void onDrawFrame(GL10 unused) {
        // Clears to fully transparent each frame, so nothing from the previous frame remains.
        GLES20.glClearColor(0, 0, 0, 0);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        onDraw(drawContext);
    }
}
