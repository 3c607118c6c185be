/*
 * Blends the original eye image toward the texture 1 image. This happens inside a mask, and only
 * where blurred luminance is close to or below a per-eye pupil threshold. The image textures are
 * read at coordinate 0, and the mask at coordinate 1. The threshold comes from texture 4, at one
 * point for x < 0.5 and another for the right half. middleX is stored and uploaded on every draw.
 */
package com.talvetra.doki.face.effect;

import android.opengl.GLES20;

import com.talvetra.doki.filter.basic.BaseFilter;

import org.jetbrains.annotations.NotNull;

public final class PupilCenterFilter extends BaseFilter {

    private float middleX;

    private int middleXLocation;

    public PupilCenterFilter() {
        super(5, 2);
    }


    @Override
    @NotNull
    protected String buildFragmentShader() {
        // Luminance uses the 0.299/0.587/0.114 luma weights. Example: blur luminance 0.20 with
        // threshold 0.18 gives 0.02 < 0.03, so maskS is mask.r, and mask 0.5 gives a half blend.
        // Luminance 0.25 gives 0.07, so the original colour stays. Alpha always comes from the
        // original.
        return "precision mediump float;\n" +
                "uniform sampler2D inputImageTexture0;//原图\n" +
                "uniform sampler2D inputImageTexture1;//锐化，废弃。现在存sharpen\n" +
                "uniform sampler2D inputImageTexture2;//mask     坐标不同\n" +
                "uniform sampler2D inputImageTexture3;//blur\n" +
                "uniform sampler2D inputImageTexture4;//pupilValue   坐标不同\n" +
                "varying vec2 " + Companion.getVaryingCoordinateName() + "0;//眼睛的区域\n" +
                "varying vec2 " + Companion.getVaryingCoordinateName() + "1;//对应三角剖分眼睛的区域\n" +
                "void main(){\n" +
                "  vec4 color = texture2D(inputImageTexture0, " + Companion.getVaryingCoordinateName() + "0);\n" +
                "  vec4 mask = texture2D(inputImageTexture2, " + Companion.getVaryingCoordinateName() + "1);\n" +
                "  vec4 inputColor = texture2D(inputImageTexture1, " + Companion.getVaryingCoordinateName() + "0);\n" +
                "  vec2 pupilValueCoordinate = " + Companion.getVaryingCoordinateName() + "0.x < 0.5 ? vec2(0.5, 0.5): vec2(0.5, 1.5);\n" +
                "  float pupilValue = texture2D(inputImageTexture4, pupilValueCoordinate).r;\n" +
                "  vec4 blurColor = texture2D(inputImageTexture3, " + Companion.getVaryingCoordinateName() + "0);\n" +
                "  const vec3 lumCoeff = vec3(0.299, 0.587, 0.114);\n" +
                "  float pupilMask = dot(blurColor.rgb, lumCoeff) - pupilValue;\n" +
                "  float maskS = mask.r * (pupilMask < 0.03 ? 1.0 : 0.0);\n" +
                "  vec4 resultColor = vec4(mix(color.rgb, inputColor.rgb, maskS), color.a);\n" +
                "  gl_FragColor = resultColor;\n" +
                "}\n";
    }

    @Override
    @NotNull
    protected String buildVertexShader() {
        // Both texture coordinate attributes go through unchanged. This lets each vertex carry an
        // image position and a separate mask position.
        return "attribute vec4 " + Companion.getPositionName() + ";\nattribute vec2 " + Companion.getTextureCoordinateName() + "0;\nattribute vec2 " + Companion.getTextureCoordinateName() + "1;\nvarying vec2 " + Companion.getVaryingCoordinateName() + "0;\nvarying vec2 " + Companion.getVaryingCoordinateName() + "1;\nvoid main() {\n  " + Companion.getVaryingCoordinateName() + "0 = " + Companion.getTextureCoordinateName() + "0;\n  " + Companion.getVaryingCoordinateName() + "1 = " + Companion.getTextureCoordinateName() + "1;\n   gl_Position = " + Companion.getPositionName() + ";\n}\n";
    }

    @Override
    protected void initUniformLocations() {
        super.initUniformLocations();
        middleXLocation = GLES20.glGetUniformLocation(getProgramId(), "middleX");
    }

    @Override
    protected void prepareDraw() {
        super.prepareDraw();
        GLES20.glUniform1f(middleXLocation, middleX);
    }

    public final int getMiddleXLocation() {
        return middleXLocation;
    }

    public final float getMiddleX() {
        return middleX;
    }

    /**
     * Overrides the cached location. prepareDraw then uploads middleX to whatever location is set
     * here.
     */
    public final void setMiddleXLocation(int middleXLocation) {
        this.middleXLocation = middleXLocation;
    }

    public final void setMiddleX(float middleX) {
        this.middleX = middleX;
    }
}
