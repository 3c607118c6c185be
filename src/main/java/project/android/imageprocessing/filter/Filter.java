/*
 * A render pass on the GL thread. The first frame at a non-zero size compiles and links the
 * shaders. Each frame then makes sure a framebuffer of the current size exists, draws a
 * full-screen quad with the input on unit 0 plus every stored float uniform, and hands the
 * framebuffer's texture to the targets. A group instead forwards outside input to its initial
 * filters and passes on what its terminal filters report back. Time stamps and options flow down
 * to effect inner filters.
 */
package project.android.imageprocessing.filter;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import project.android.imageprocessing.Framebuffer;
import project.android.imageprocessing.options.FilterOptions;
import project.android.imageprocessing.output.TextureTarget;
import project.android.imageprocessing.source.TextureFrame;
import project.android.imageprocessing.timing.TimeStampable;

/**
 * A GL filter: draws its input texture with its shader into its own framebuffer and hands the
 * result to its targets. A filter that registers initial and terminal filters is a group: its
 * input goes to the initial filters, and what the terminal filters render goes on to its targets.
 */
public class Filter extends TextureFrame implements TextureTarget, TimeStampable {
    public static final String ATTRIBUTE_POSITION = "position";
    public static final String ATTRIBUTE_TEXCOORD = "inputTextureCoordinate";
    public static final String VARYING_TEXCOORD = "textureCoordinate";
    public static final String UNIFORM_TEXTURE0 = "inputImageTexture";

    /**
     * Clip-space corners in triangle-strip order (bottom-left, bottom-right, top-left, top-right),
     * drawn as two triangles by the four-vertex strip in drawSub.
     */
    private static final float[] VERTICES = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    /**
     * Each texture corner pairs with the matching vertex above, so the input maps onto the output
     * without flipping.
     */
    private static final float[] TEX_COORDS = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};

    protected int programHandle;
    protected int positionHandle;
    protected int texCoordHandle;
    protected int textureHandle;
    /**
     * GL name of the current input texture, bound to unit 0 on every draw.
     */
    protected int texture_in;
    /**
     * A value of zero or less means that dimension follows the input.
     */
    protected int renderWidth, renderHeight;
    /**
     * Only alpha starts at 1, so the clear colour is opaque black until it is changed.
     */
    protected float backgroundRed, backgroundGreen, backgroundBlue, backgroundAlpha = 1f;
    protected Framebuffer frameBuffer;
    protected long timeStamp;
    protected FilterOptions filterOptions;
    protected FloatBuffer renderVertices = buffer(VERTICES);
    protected FloatBuffer textureVertices = buffer(TEX_COORDS);
    private boolean initialized;
    /**
     * Uniform values by name. Insertion order is the upload order, and putting an existing name
     * replaces its value in place.
     */
    private final Map<String, float[]> floatUniforms = new LinkedHashMap<>();

    /**
     * A non-empty initialFilters list is what makes this filter a group. filters holds every child
     * that destroy frees. effectInnerFilters only receive time stamps and options and are not
     * destroyed with this filter.
     */
    protected final List<Filter> initialFilters = new ArrayList<>();
    protected final List<Filter> terminalFilters = new ArrayList<>();
    protected final List<Filter> filters = new ArrayList<>();
    protected final List<Filter> effectInnerFilters = new ArrayList<>();

    /**
     * GL reads client-side vertex arrays from native memory. The floats therefore go into a direct
     * buffer of 4 bytes each, in the device's byte order, rewound to position 0 for reading.
     */
    protected static FloatBuffer buffer(float[] data) {
        FloatBuffer b = ByteBuffer.allocateDirect(data.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        b.put(data).position(0);
        return b;
    }

    protected String getVertexShader() {
        return "attribute vec4 " + ATTRIBUTE_POSITION + ";\n"
                + "attribute vec2 " + ATTRIBUTE_TEXCOORD + ";\n"
                + "varying vec2 " + VARYING_TEXCOORD + ";\n"
                + "void main() {\n"
                + "  " + VARYING_TEXCOORD + " = " + ATTRIBUTE_TEXCOORD + ";\n"
                + "  gl_Position = " + ATTRIBUTE_POSITION + ";\n"
                + "}\n";
    }

    protected String getFragmentShader() {
        return "precision mediump float;\n"
                + "uniform sampler2D " + UNIFORM_TEXTURE0 + ";\n"
                + "varying vec2 " + VARYING_TEXCOORD + ";\n"
                + "void main() {\n"
                + "  gl_FragColor = texture2D(" + UNIFORM_TEXTURE0 + ", " + VARYING_TEXCOORD + ");\n"
                + "}\n";
    }

    public boolean isGroup() {
        return !initialFilters.isEmpty();
    }

    /**
     * Handles are looked up only after linking, because locations exist only in a linked program.
     * The initialized flag stops onDrawFrame from building the program again until destroy resets
     * it.
     */
    protected void initWithGLContext() {
        programHandle = GLES20.glCreateProgram();
        GLES20.glAttachShader(programHandle, loadShader(GLES20.GL_VERTEX_SHADER, getVertexShader()));
        GLES20.glAttachShader(programHandle, loadShader(GLES20.GL_FRAGMENT_SHADER, getFragmentShader()));
        GLES20.glLinkProgram(programHandle);
        initShaderHandles();
        initialized = true;
    }

    private static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    protected void initShaderHandles() {
        positionHandle = GLES20.glGetAttribLocation(programHandle, ATTRIBUTE_POSITION);
        texCoordHandle = GLES20.glGetAttribLocation(programHandle, ATTRIBUTE_TEXCOORD);
        textureHandle = GLES20.glGetUniformLocation(programHandle, UNIFORM_TEXTURE0);
        // Falls back to inputImageTexture0 for shaders that name the first sampler with a 0
        // suffix.
        if (textureHandle < 0) textureHandle = GLES20.glGetUniformLocation(programHandle, UNIFORM_TEXTURE0 + "0");
    }

    /**
     * Stride 8 is two floats per vertex. The buffers are rewound because GL reads from their
     * current position. Stored uniforms are located by name on every draw, and the array length
     * picks glUniform1f to 4f, so each setFloat call must give one to four values.
     */
    protected void passShaderValues() {
        renderVertices.position(0);
        GLES20.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT, false, 8, renderVertices);
        GLES20.glEnableVertexAttribArray(positionHandle);
        textureVertices.position(0);
        GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false, 8, textureVertices);
        GLES20.glEnableVertexAttribArray(texCoordHandle);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture_in);
        GLES20.glUniform1i(textureHandle, 0);
        for (Map.Entry<String, float[]> e : floatUniforms.entrySet()) {
            int loc = GLES20.glGetUniformLocation(programHandle, e.getKey());
            float[] v = e.getValue();
            if (v.length == 1) GLES20.glUniform1f(loc, v[0]);
            else if (v.length == 2) GLES20.glUniform2f(loc, v[0], v[1]);
            else if (v.length == 3) GLES20.glUniform3f(loc, v[0], v[1], v[2]);
            else GLES20.glUniform4f(loc, v[0], v[1], v[2], v[3]);
        }
    }

    /**
     * Sets a float (or vec2..vec4) uniform of the shader, passed on every draw.
     */
    protected void setFloat(String name, float... value) {
        // Can be called before the program exists, because values are only stored here and are
        // uploaded in passShaderValues.
        floatUniforms.put(name, value);
    }

    protected void drawSub() {
        GLES20.glViewport(0, 0, width, height);
        GLES20.glUseProgram(programHandle);
        passShaderValues();
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }

    protected void initFBO() {
        if (frameBuffer != null) frameBuffer.destroy();
        frameBuffer = new Framebuffer(width, height);
        frameBuffer.setup(width, height);
    }

    /**
     * Called when the filter draws at a new size: makes its framebuffer at that size.
     */
    protected void handleSizeChange() {
        initFBO();
    }

    public void onDrawFrame() {
        // With a zero dimension nothing is drawn and the targets receive nothing this frame.
        if (width == 0 || height == 0) return;
        if (!initialized) initWithGLContext();
        // Rebuilds when the size changes, for example when an input switches from 1280x720 to
        // 720x1280.
        if (frameBuffer == null || frameBuffer.width != width || frameBuffer.height != height) handleSizeChange();
        drawFrame();
    }

    protected void drawFrame() {
        // Rebinding framebuffer 0 after drawing leaves the default framebuffer current before the
        // targets receive the texture.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer.frameBuffers[0]);
        GLES20.glClearColor(backgroundRed, backgroundGreen, backgroundBlue, backgroundAlpha);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        drawSub();
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        output(frameBuffer.frameTextures[0], true);
    }

    protected void output(int texture, boolean newData) {
        // Targets draw synchronously inside this lock, so the whole downstream chain runs while it
        // is held. addTarget or removeTarget from another thread waits until delivery ends.
        synchronized (listLock) {
            for (TextureTarget target : targets) {
                if (target != null) target.newTextureReady(texture, this, newData);
            }
        }
    }

    @Override
    public void newTextureReady(int texture, TextureFrame source, boolean newData) {
        // A terminal filter has the group as its target, so a texture from a terminal source is
        // the group's result. Any other source is outside input and goes to each initial filter
        // with the original source, so they size themselves from it.
        if (isGroup()) {
            if (terminalFilters.contains(source)) {
                width = source.width;
                height = source.height;
                output(texture, newData);
            } else {
                for (Filter f : initialFilters) f.newTextureReady(texture, source, newData);
            }
            return;
        }
        texture_in = texture;
        // Each dimension is chosen on its own: renderWidth 640 and renderHeight 0 with a 1920x1080
        // input render 640x1080.
        width = renderWidth > 0 ? renderWidth : source.width;
        height = renderHeight > 0 ? renderHeight : source.height;
        onDrawFrame();
    }

    /**
     * Renders at this size instead of the input's.
     */
    public void setRenderSize(int width, int height) {
        renderWidth = width;
        renderHeight = height;
    }

    /**
     * Adding also registers the filter as a child so destroy reaches it; the filter's own targets
     * are not touched.
     */
    public void registerInitialFilter(Filter filter) {
        initialFilters.add(filter);
        registerFilter(filter);
    }

    public void registerTerminalFilter(Filter filter) {
        terminalFilters.add(filter);
        registerFilter(filter);
    }

    public void removeInitialFilter(Filter filter) {
        initialFilters.remove(filter);
        filters.remove(filter);
    }

    public void removeTerminalFilter(Filter filter) {
        terminalFilters.remove(filter);
        filters.remove(filter);
    }

    public void registerFilter(Filter filter) {
        // Duplicates are ignored, so a filter that is both initial and terminal is destroyed once.
        if (!filters.contains(filter)) filters.add(filter);
    }

    /**
     * Inner filters of an effect get its time stamps and filter options too.
     */
    public void registerEffectInnerFilter(Filter filter) {
        if (!effectInnerFilters.contains(filter)) effectInnerFilters.add(filter);
    }

    @Override
    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
        // Forwarded recursively, so nested inner filters all see the same frame time.
        for (Filter f : effectInnerFilters) f.setTimeStamp(timeStamp);
    }

    public void setFilterOptions(FilterOptions filterOptions) {
        this.filterOptions = filterOptions;
        for (Filter f : effectInnerFilters) f.setFilterOptions(filterOptions);
    }

    public void destroy() {
        // Children go first. Nulling the framebuffer, zeroing programHandle and clearing
        // initialized make the next onDrawFrame rebuild both the program and the framebuffer.
        for (Filter f : filters) f.destroy();
        if (frameBuffer != null) {
            frameBuffer.destroy();
            frameBuffer = null;
        }
        if (programHandle != 0) GLES20.glDeleteProgram(programHandle);
        programHandle = 0;
        initialized = false;
    }
}
