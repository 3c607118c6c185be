/*
 * A two-pass blur: drawFrame renders pass 0 from the input into a private framebuffer, then pass 1
 * from that texture into the output framebuffer, exposing the pass number so a subclass can set a
 * different texel offset for each pass.
 */
package com.dorviria.mcamera.mask.lightskin;

import android.opengl.GLES20;

import project.android.imageprocessing.Framebuffer;
import project.android.imageprocessing.filter.Filter;

/**
 * A blur drawn in two passes (0, then 1 on the result of 0); each pass samples four texels either
 * side along the offset (texelWidth, texelHeight) that the subclass sets for it.
 */
public class BoxFilter extends Filter {
    /**
     * Offsets a subclass sets for the current pass, alongside the handles of the matching shader
     * uniforms.
     */
    public float texelWidth, texelHeight;
    public float step = 1f;
    public int texelWidthHandle, texelHeightHandle;
    private int currentPass;
    private Framebuffer passBuffer;

    public int getCurrentPass() {
        return currentPass;
    }

    @Override
    protected String getVertexShader() {
        // Each textureShift_k packs the coordinate minus k offsets in xy and plus k offsets in zw,
        // giving eight taps around the centre; with texelWidthOffset 1/720 and texelHeightOffset
        // 0, they reach four texels left and right on a 720-wide texture.
        return "attribute vec4 position;\n"
                + "attribute vec2 inputTextureCoordinate;\n"
                + "uniform float texelWidthOffset;\n"
                + "uniform float texelHeightOffset;\n"
                + "varying vec2 textureCoordinate;\n"
                + "varying vec4 textureShift_1;\n"
                + "varying vec4 textureShift_2;\n"
                + "varying vec4 textureShift_3;\n"
                + "varying vec4 textureShift_4;\n"
                + "void main() {\n"
                + "  gl_Position = position;\n"
                + "  textureCoordinate = inputTextureCoordinate;\n"
                + "  vec2 s = vec2(texelWidthOffset, texelHeightOffset);\n"
                + "  textureShift_1 = vec4(inputTextureCoordinate - s, inputTextureCoordinate + s);\n"
                + "  textureShift_2 = vec4(inputTextureCoordinate - 2.0 * s, inputTextureCoordinate + 2.0 * s);\n"
                + "  textureShift_3 = vec4(inputTextureCoordinate - 3.0 * s, inputTextureCoordinate + 3.0 * s);\n"
                + "  textureShift_4 = vec4(inputTextureCoordinate - 4.0 * s, inputTextureCoordinate + 4.0 * s);\n"
                + "}\n";
    }

    @Override
    protected void initShaderHandles() {
        super.initShaderHandles();
        texelWidthHandle = GLES20.glGetUniformLocation(programHandle, "texelWidthOffset");
        texelHeightHandle = GLES20.glGetUniformLocation(programHandle, "texelHeightOffset");
    }

    @Override
    protected void handleSizeChange() {
        // The pass buffer follows the output size and has to exist before drawFrame runs; the old
        // one is destroyed first so its GL objects are freed.
        super.handleSizeChange();
        if (passBuffer != null) passBuffer.destroy();
        passBuffer = new Framebuffer(width, height);
        passBuffer.setup(width, height);
    }

    @Override
    protected void drawFrame() {
        // texture_in is saved because pass 1 reads the pass buffer through it; restoring it
        // afterwards lets the next frame start again from the upstream texture.
        int input = texture_in;
        currentPass = 0;
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, passBuffer.frameBuffers[0]);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        drawSub();
        texture_in = passBuffer.frameTextures[0];
        currentPass = 1;
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer.frameBuffers[0]);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        drawSub();
        // Binding 0 returns to the default framebuffer before the result is handed on.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        texture_in = input;
        output(frameBuffer.frameTextures[0], true);
    }

    @Override
    public void destroy() {
        super.destroy();
        if (passBuffer != null) {
            passBuffer.destroy();
            passBuffer = null;
        }
    }
}
