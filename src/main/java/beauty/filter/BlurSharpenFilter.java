/*
 * Single-pass GLES 2.0 filter that smooths skin by blending the source toward a blurred image,
 * then sharpens with a high-pass term taken from the green channel of the source's 3x3
 * neighbourhood. The shader text is built from the useMask flag, uniform locations are looked up
 * against the program in fetchLocations, and prepareDraw pushes the current field values, so
 * changing a field takes effect on the next draw. With useMask, a fourth texture scales the
 * smoothing per pixel.
 */
package beauty.filter;

import android.opengl.GLES20;

import com.talvetra.doki.filter.basic.BaseFilter;

import org.jetbrains.annotations.NotNull;

/**
 * 磨皮 & 锐化 2合一
 *
 */

public final class BlurSharpenFilter extends BaseFilter {
    /**
     * Three smoothing weights sent as a vec3. Without a mask, only the first weight is used. With
     * a mask, the shader dots all three with the mask's RGB, so each mask channel selects its own
     * weight; for example, weights {0.6, 0.3, 0} with mask (1, 0, 0) give intensity 0.6.
     */
    @NotNull
    public float[] blurAlpha = new float[3];
    public int blurAlphaLocation;
    public final boolean useMask;

    /**
     * Stores the caller's array reference rather than a copy, so later edits to that array reach
     * the next prepareDraw.
     */
    public final void setBlurAlpha(@NotNull float[] blurAlpha) {
        this.blurAlpha = blurAlpha;
    }

    /**
     * Texel steps for the sharpening neighbours, such as 1/960 ≈ 0.0010417 for a height of 960.
     * Both stay 0 until assigned; at 0 every neighbour sample hits the centre pixel, so the sum
     * equals iColor.g and hPass is a flat 0.5.
     */
    public float widthOffset;
    public float heightOffset;
    public int widthOffsetLocation;
    public int heightOffsetLocation;
    /**
     * Blends from the smoothed colour (0) to the fully sharpened colour (1).
     */
    public float sharpen = 0.5F;
    public int sharpenLocation;

    @Override
    @NotNull
    public String buildFragmentShader() {
        StringBuilder builder;
        // The preamble uses highp where the fragment stage supports it and defines the qualifiers
        // away on desktop GL, so the same source compiles on both.
        StringBuilder headerBuilder = new StringBuilder().append("#ifdef GL_ES//for discriminate GLES & GL\n#ifdef GL_FRAGMENT_PRECISION_HIGH\nprecision highp float;\n#else\nprecision mediump float;\n#endif\n#else\n#define highp\n#define mediump\n#define lowp\n#endif\n\n\n//viewport: w=540 h= 960\nvarying vec2 textureCoordinate0; \n");
        String maskSource;
        // The mask coordinates and sampler are declared only when useMask is set.
        if (this.useMask) {
            maskSource = "varying vec2 textureCoordinate1; \nuniform sampler2D inputImageTexture3; // mask\n";
        } else {
            maskSource = "";
        }

        // p ramps from 0 to 1 as the smaller of the source red and the blurred red minus 0.1 goes
        // from 0.2 to 0.45, so dark pixels get no smoothing; for example, red 0.3 with mean 0.5
        // gives min(0.3, 0.4) = 0.3 and p = 0.4. kMin then shrinks as local variance rises, which
        // keeps edges.
        builder = headerBuilder.append(maskSource)
                .append("uniform sampler2D inputImageTexture0; //原图\n")
                .append("uniform sampler2D inputImageTexture1; // 缩略图模糊\n")
                .append("uniform sampler2D inputImageTexture2; // 高反差模糊\n")
                .append("uniform lowp vec3 blurAlpha; //0.59\n")
                .append("uniform highp float widthOffset; //9 即 1/w\n")
                .append("uniform highp float heightOffset; //0.0010417 即1/h\n")
                .append("uniform highp float sharpen;//0.7\n")
                .append(" \n")
                .append("void main() \n")
                .append("{ \n")
                .append("\tlowp vec4 iColor = texture2D(inputImageTexture0, textureCoordinate0); \n")
                .append("\tlowp vec4 meanColor = texture2D(inputImageTexture1, textureCoordinate0); \n")
                .append("\tlowp vec4 varColor = texture2D(inputImageTexture2, textureCoordinate0); \n")
                .append("\tlowp float theta = 0.1; \n")
                .append("\tmediump float p = clamp((min(iColor.r, meanColor.r - 0.1) - 0.2) * 4.0, 0.0, 1.0); \n")
                .append("\tmediump float meanVar = (varColor.r + varColor.g + varColor.b) / 3.0; \n")
                .append("\tmediump float kMin; \n")
                .append("\tlowp vec3 resultColor; \n")
                .append("\tlowp float intensity = blurAlpha.r; \n");
        if (this.useMask) {
            maskSource = "\tlowp vec4 mask = texture2D(inputImageTexture3, textureCoordinate1); \n\tintensity = dot(blurAlpha, vec3(mask.rgb)); \n";
        } else {
            maskSource = "";
        }

        // The neighbour weights are 1/4 for the centre, 1/8 for edges and 1/16 for corners,
        // totalling 1. The mix adds 2*(hPass - 0.5) to resultColor, clamped at 0 when darkening
        // and at 1 when brightening; for example, hPass 0.55 adds 0.1.
        builder = builder.append(maskSource)
                .append("\tkMin = (1.0 - meanVar / (meanVar + theta)) * p * intensity; \n")
                .append("\tresultColor = mix(iColor.rgb, meanColor.rgb, kMin); \n")
                .append("\t \n")
                .append("\thighp float sum = 0.25*iColor.g;\n")
                .append("\tsum += 0.125*texture2D(inputImageTexture0,textureCoordinate0+vec2(-widthOffset,0.0)).g;\n")
                .append("\tsum += 0.125*texture2D(inputImageTexture0,textureCoordinate0+vec2(widthOffset,0.0)).g;\n")
                .append("\tsum += 0.125*texture2D(inputImageTexture0,textureCoordinate0+vec2(0.0,-heightOffset)).g;\n")
                .append("\tsum += 0.125*texture2D(inputImageTexture0,textureCoordinate0+vec2(0.0,heightOffset)).g;\n")
                .append("\tsum += 0.0625*texture2D(inputImageTexture0,textureCoordinate0+vec2(widthOffset,heightOffset)).g;\n")
                .append("\tsum += 0.0625*texture2D(inputImageTexture0,textureCoordinate0+vec2(-widthOffset,-heightOffset)).g;\n")
                .append("\tsum += 0.0625*texture2D(inputImageTexture0,textureCoordinate0+vec2(-widthOffset,heightOffset)).g;\n")
                .append("\tsum += 0.0625*texture2D(inputImageTexture0,textureCoordinate0+vec2(widthOffset,-heightOffset)).g;\n")
                .append("\n")
                .append("\n")
                .append("\tfloat hPass = iColor.g-sum+0.5;\n")
                .append("\tfloat flag = step(0.5, hPass);\n")
                .append("    highp vec3 color = mix(max(vec3(0.0), (2.0*hPass + resultColor - 1.0)), min(vec3(1.0), (resultColor + 2.0*hPass - 1.0)), flag);\n")
                .append("    color = mix(resultColor.rgb, color.rgb, sharpen);\n")
                .append("\n")
                .append("    gl_FragColor = vec4(color, 1.0);\n")
                .append("}");
        return builder.toString();
    }

    @Override
    public void fetchLocations() {
        super.fetchLocations();
        // Runs after the base fetches its own locations. A uniform the GLSL compiler dropped
        // returns -1, and glUniform calls on -1 are ignored.
        this.blurAlphaLocation = GLES20.glGetUniformLocation(this.getProgramId(), "blurAlpha");
        this.widthOffsetLocation = GLES20.glGetUniformLocation(this.getProgramId(), "widthOffset");
        this.heightOffsetLocation = GLES20.glGetUniformLocation(this.getProgramId(), "heightOffset");
        this.sharpenLocation = GLES20.glGetUniformLocation(this.getProgramId(), "sharpen");
    }

    @Override
    public void prepareDraw() {
        super.prepareDraw();
        // glUniform writes to the program currently in use, so these uploads depend on the program
        // being bound before this point.
        GLES20.glUniform3f(this.blurAlphaLocation, this.blurAlpha[0], this.blurAlpha[1], this.blurAlpha[2]);
        GLES20.glUniform1f(this.widthOffsetLocation, this.widthOffset);
        GLES20.glUniform1f(this.heightOffsetLocation, this.heightOffset);
        GLES20.glUniform1f(this.sharpenLocation, this.sharpen);
    }

    /**
     * width and height go only to the base; the offset fields are not derived from them here.
     */
    public BlurSharpenFilter(boolean useMask, int width, int height) {
        super(width, height);
        this.useMask = useMask;
    }
}
