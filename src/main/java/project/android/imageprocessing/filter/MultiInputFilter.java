/*
 * Waits for one texture from each registered source before drawing. Each arrival is stored by the
 * source's index in filterLocations, and index 0 is the main input that also sets the output size.
 * The draw happens once every slot has been filled since the last draw, after which all slots
 * reset.
 */
package project.android.imageprocessing.filter;

import android.opengl.GLES20;

import java.util.ArrayList;
import java.util.List;

import project.android.imageprocessing.source.TextureFrame;

/**
 * A filter of numOfInputs textures: the source registered at location 0 gives inputImageTexture,
 * the others inputImageTexture2, 3, ... It draws once a new texture has come from every source.
 */
public class MultiInputFilter extends Filter {
    protected final int numOfInputs;
    protected final int[] textures;
    private final int[] textureHandles;
    private final boolean[] received;
    protected final List<TextureFrame> filterLocations = new ArrayList<>();

    public MultiInputFilter(int numOfInputs) {
        this.numOfInputs = numOfInputs;
        // Holds the extra inputs only, because input 0 uses the base texture_in; two inputs need
        // one slot here.
        textures = new int[Math.max(0, numOfInputs - 1)];
        textureHandles = new int[textures.length];
        received = new boolean[numOfInputs];
    }

    public void registerFilterLocation(TextureFrame filter) {
        if (!filterLocations.contains(filter)) filterLocations.add(filter);
    }

    /**
     * Moves a source to a fixed slot, padding with nulls: on an empty list, location 1 gives
     * [null, A].
     */
    public void registerFilterLocation(TextureFrame filter, int location) {
        filterLocations.remove(filter);
        while (filterLocations.size() < location) filterLocations.add(null);
        if (location < filterLocations.size()) filterLocations.set(location, filter);
        else filterLocations.add(filter);
    }

    @Override
    protected String getVertexShader() {
        StringBuilder s = new StringBuilder("attribute vec4 " + ATTRIBUTE_POSITION + ";\nattribute vec2 " + ATTRIBUTE_TEXCOORD + ";\nvarying vec2 " + VARYING_TEXCOORD + ";\n");
        // Each extra input gets its own varying (textureCoordinate2, 3, ...), all copied from the
        // one attribute, so fragment shaders can use those names.
        for (int i = 2; i <= numOfInputs; i++) s.append("varying vec2 " + VARYING_TEXCOORD + i + ";\n");
        s.append("void main() {\n  " + VARYING_TEXCOORD + " = " + ATTRIBUTE_TEXCOORD + ";\n");
        for (int i = 2; i <= numOfInputs; i++) s.append("  " + VARYING_TEXCOORD + i + " = " + ATTRIBUTE_TEXCOORD + ";\n");
        return s.append("  gl_Position = " + ATTRIBUTE_POSITION + ";\n}\n").toString();
    }

    @Override
    protected void initShaderHandles() {
        super.initShaderHandles();
        for (int i = 0; i < textureHandles.length; i++) {
            textureHandles[i] = GLES20.glGetUniformLocation(programHandle, UNIFORM_TEXTURE0 + (i + 2));
        }
    }

    @Override
    protected void passShaderValues() {
        super.passShaderValues();
        for (int i = 0; i < textures.length; i++) {
            // Extra textures take units 1 and upward, because the base class binds the main input
            // on unit 0.
            GLES20.glActiveTexture(GLES20.GL_TEXTURE1 + i);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[i]);
            GLES20.glUniform1i(textureHandles[i], i + 1);
        }
    }

    @Override
    public void newTextureReady(int texture, TextureFrame source, boolean newData) {
        int pos = filterLocations.indexOf(source);
        // Unknown sources and indexes beyond numOfInputs are dropped. This override skips the base
        // group routing and render size.
        if (pos < 0 || pos >= numOfInputs) return;
        if (pos == 0) {
            texture_in = texture;
            width = source.width;
            height = source.height;
        } else {
            textures[pos - 1] = texture;
        }
        received[pos] = true;
        // A source that sends twice before the others only overwrites its texture. The flags are
        // cleared before drawing, so the next frame starts empty.
        for (boolean r : received) if (!r) return;
        java.util.Arrays.fill(received, false);
        onDrawFrame();
    }
}
