/*
 * Renders four displaced copies of the input frame over the original in one fragment pass, with
 * each copy masked by its own PNG texture. setMaskDirectory fixes the four mask paths.
 * newTextureReady decodes and uploads each mask the first time its file exists. passShaderValues
 * binds the masks to texture units 1-4 and sets fixed uniforms, but only once all four are loaded.
 * In the shader, getPoint rotates a fixed point about a centre by a per-layer angle, and mapping
 * samples the input shifted by that point's offset, blending it in by the mask's red channel.
 */
package com.talvetra.doki.filter.ghosting;

import android.opengl.GLES20;

import com.core.glcore.cv.MMCVImage;
import com.core.glcore.util.FileUtil;
import com.core.glcore.util.ImageUtils;
import com.core.glcore.util.TextureHelper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.File;

public final class GhostingOrbitFilter extends project.android.imageprocessing.h.b {
    /**
     * Sampler locations, GL texture names and loaded flags for the four masks; a texture name of 0
     * means the mask is not uploaded yet, which newTextureReady checks before decoding.
     */
    private int inputImageTexture1Location;
    private boolean mask1Loaded;
    private int mask1Texture;
    private int inputImageTexture2Location;
    private boolean mask2Loaded;
    private int mask2Texture;
    private int inputImageTexture3Location;
    private boolean mask3Loaded;
    private int mask3Texture;
    private int inputImageTexture4Location;
    private boolean mask4Loaded;
    private int mask4Texture;
    /**
     * Each name string must match a uniform declared in getFragmentShader, otherwise
     * glGetUniformLocation returns -1 and GL ignores the matching glUniform call.
     */
    private final String textureIndexName = "textureIndex";
    private int textureIndexLocation;
    private final String pointName = "point";
    private int pointLocation;
    private final String centerName = "center";
    private int centerLocation;
    private final String circleName = "circle";
    private int circleLocation;
    private final String speedName = "speed";
    private int speedLocation;
    private final String ratioName = "ratio";
    private int ratioLocation;
    private final String dirName = "dir";
    private int dirLocation;
    private final String modName = "Mod";
    private int modLocation;
    private String mask1Path = "";
    private String mask2Path = "";
    private String mask3Path = "";
    private String mask4Path = "";

    /**
     * Builds directory/mask1.png through directory/mask4.png, e.g. "/x" gives "/x/mask1.png".
     * Masks that are already uploaded are not reloaded, so a new directory only takes effect for a
     * mask after destroy clears its texture.
     */
    public final void setMaskDirectory(@NotNull String directory) {
        mask1Path = directory + File.separator + "mask1" + ".png";
        mask2Path = directory + File.separator + "mask2" + ".png";
        mask3Path = directory + File.separator + "mask3" + ".png";
        mask4Path = directory + File.separator + "mask4" + ".png";
    }

    /**
     * Deletes all four names in one call; GL ignores zero entries for masks never uploaded.
     * Zeroing the names and flags stops passShaderValues from binding deleted textures and lets
     * newTextureReady upload the masks again.
     */
    @Override
    public void destroy() {
        super.destroy();
        if (mask1Texture != 0 || mask2Texture != 0 || mask3Texture != 0 || mask4Texture != 0) {
            GLES20.glDeleteTextures(4, new int[]{mask1Texture, mask2Texture, mask3Texture, mask4Texture}, 0);
            mask1Texture = 0;
            mask2Texture = 0;
            mask3Texture = 0;
            mask4Texture = 0;
        }
        mask1Loaded = false;
        mask2Loaded = false;
        mask3Loaded = false;
        mask4Loaded = false;
    }

    /**
     * main starts from the unshifted input colour and applies four layers in order: mask 3 at 40
     * degrees, mask 1 at 350, mask 2 at 140 and mask 4 at 250. Each mapping call blends over the
     * previous result, so later layers cover earlier ones where their masks overlap. The 0.9
     * argument caps each layer's weight.
     */
    @Override
    @NotNull
    protected String getFragmentShader() {
        return "" +
                "precision highp float;\n" +
                "uniform sampler2D inputImageTexture0;\n" +
                "uniform sampler2D inputImageTexture1;\n" +
                "uniform sampler2D inputImageTexture2;\n" +
                "uniform sampler2D inputImageTexture3;\n" +
                "uniform sampler2D inputImageTexture4;\n" +
                "varying vec2 textureCoordinate;\n" +
                "uniform int textureIndex;\n" +
                "uniform vec2 point;\n" +
                "uniform vec2 center;\n" +
                "uniform vec2 circle;\n" +
                "uniform float speed;\n" +
                "uniform float ratio;\n" +
                "uniform float dir;\n" +
                "uniform int Mod;\n\n" +
                getPointFunction() + "\n" +
                getMappingFunction() +
                "\n" +
                "void main() {\n" +
                "    vec4 color = texture2D(inputImageTexture0, textureCoordinate);\n" +
                "    vec2 newPoint = getPoint(point, circle, speed, 40.0, textureIndex, Mod, dir);\n" +
                "    color = mapping(inputImageTexture0, inputImageTexture3, textureCoordinate, color, newPoint, center, 0.9, ratio);\n" +
                "    newPoint = getPoint(point, circle, speed, 350.0, textureIndex, Mod, dir);\n" +
                "    color = mapping(inputImageTexture0, inputImageTexture1, textureCoordinate, color, newPoint, center, 0.9, ratio);\n" +
                "    newPoint = getPoint(point, circle, speed, 140.0, textureIndex, Mod, dir);\n" +
                "    color = mapping(inputImageTexture0, inputImageTexture2, textureCoordinate, color, newPoint, center, 0.9, ratio);\n" +
                "    newPoint = getPoint(point, circle, speed, 250.0, textureIndex, Mod, dir);\n" +
                "    color = mapping(inputImageTexture0, inputImageTexture4, textureCoordinate, color, newPoint, center, 0.9, ratio);\n" +
                "    gl_FragColor = color;\n" +
                "}\n";
    }

    @Override
    protected void initShaderHandles() {
        super.initShaderHandles();
        inputImageTexture1Location = GLES20.glGetUniformLocation(programHandle, "inputImageTexture1");
        inputImageTexture2Location = GLES20.glGetUniformLocation(programHandle, "inputImageTexture2");
        inputImageTexture3Location = GLES20.glGetUniformLocation(programHandle, "inputImageTexture3");
        inputImageTexture4Location = GLES20.glGetUniformLocation(programHandle, "inputImageTexture4");
        textureIndexLocation = GLES20.glGetUniformLocation(programHandle, textureIndexName);
        pointLocation = GLES20.glGetUniformLocation(programHandle, pointName);
        centerLocation = GLES20.glGetUniformLocation(programHandle, centerName);
        circleLocation = GLES20.glGetUniformLocation(programHandle, circleName);
        speedLocation = GLES20.glGetUniformLocation(programHandle, speedName);
        ratioLocation = GLES20.glGetUniformLocation(programHandle, ratioName);
        dirLocation = GLES20.glGetUniformLocation(programHandle, dirName);
        modLocation = GLES20.glGetUniformLocation(programHandle, modName);
    }

    /**
     * A mask is decoded and uploaded only while its texture name is still 0, so after an upload
     * later frames skip its file check. A mask whose file appears late is picked up on a later
     * frame.
     */
    @Override
    public void newTextureReady(int texture, @Nullable project.android.imageprocessing.j.a source, boolean newData) {
        // Upload each mask texture once, as soon as its file is present.
        if (mask1Texture == 0 && FileUtil.exist(mask1Path)) {
            MMCVImage bitmap = new MMCVImage();
            ImageUtils.decodeMMCVImage(bitmap, mask1Path);
            mask1Texture = TextureHelper.bitmapToTexture(bitmap);
            mask1Loaded = true;
        }
        if (mask2Texture == 0 && FileUtil.exist(mask2Path)) {
            MMCVImage bitmap = new MMCVImage();
            ImageUtils.decodeMMCVImage(bitmap, mask2Path);
            mask2Texture = TextureHelper.bitmapToTexture(bitmap);
            mask2Loaded = true;
        }
        if (mask3Texture == 0 && FileUtil.exist(mask3Path)) {
            MMCVImage bitmap = new MMCVImage();
            ImageUtils.decodeMMCVImage(bitmap, mask3Path);
            mask3Texture = TextureHelper.bitmapToTexture(bitmap);
            mask3Loaded = true;
        }
        if (mask4Texture == 0 && FileUtil.exist(mask4Path)) {
            MMCVImage bitmap = new MMCVImage();
            ImageUtils.decodeMMCVImage(bitmap, mask4Path);
            mask4Texture = TextureHelper.bitmapToTexture(bitmap);
            mask4Loaded = true;
        }
        super.newTextureReady(texture, source, newData);
    }

    @Override
    protected void passShaderValues() {
        super.passShaderValues();
        // Masks are bound to texture units 1-4 only once all of them are loaded.
        if (this.mask1Loaded && this.mask2Loaded && this.mask3Loaded && this.mask4Loaded) {
            // 33985 to 33988 are GL_TEXTURE1 to GL_TEXTURE4 and 3553 is GL_TEXTURE_2D; each
            // sampler uniform is given the matching unit index.
            GLES20.glActiveTexture(33985);
            GLES20.glBindTexture(3553, this.mask1Texture);
            GLES20.glUniform1i(this.inputImageTexture1Location, 1);
            GLES20.glActiveTexture(33986);
            GLES20.glBindTexture(3553, this.mask2Texture);
            GLES20.glUniform1i(this.inputImageTexture2Location, 2);
            GLES20.glActiveTexture(33987);
            GLES20.glBindTexture(3553, this.mask3Texture);
            GLES20.glUniform1i(this.inputImageTexture3Location, 3);
            GLES20.glActiveTexture(33988);
            GLES20.glBindTexture(3553, this.mask4Texture);
            GLES20.glUniform1i(this.inputImageTexture4Location, 4);
            // With textureIndex 56 and Mod 1200, getPoint gets t = 56, so with speed 0.3 and dir
            // -1 each angle is ra - 16.8 degrees: 23.2, 333.2, 123.2 and 233.2. These values never
            // change, so every frame gets the same layout.
            GLES20.glUniform1i(this.textureIndexLocation, 56);
            // point (0.2, 0.5) lies 0.3 from circle (0.5, 0.5), so every layer's point sits on a
            // circle of radius 0.3. ratio 0 removes mapping's extra Pos shift.
            GLES20.glUniform2f(this.pointLocation, 0.2F, 0.5F);
            GLES20.glUniform2f(this.centerLocation, 0.5F, 0.5F);
            GLES20.glUniform2f(this.circleLocation, 0.5F, 0.5F);
            GLES20.glUniform1f(this.speedLocation, 0.3F);
            GLES20.glUniform1f(this.ratioLocation, 0.0F);
            GLES20.glUniform1f(this.dirLocation, -1.0F);
            GLES20.glUniform1i(this.modLocation, 1200);
        }
    }

    /**
     * t is textureIndex modulo Mod, computed with integer division. The degrees t*dir*speed+ra are
     * wrapped into [0, 360) by GLSL mod, which stays non-negative for negative input, then
     * multiplied by the constant, which equals pi/180, to give radians. Example: ra 40 gives 23.2
     * degrees, which rotates (0.2, 0.5) about (0.5, 0.5) to about (0.224, 0.382).
     */
    private final String getPointFunction() {
        return "" +
                "vec2 getPoint(vec2 point, vec2 circle, float speed, float ra, int textureIndex, int Mod, float dir) {\n" +
                "   const float PI = 0.01745329251994;\n" +
                "   float t = float(textureIndex - (textureIndex / Mod) * Mod);\n" +
                "   float Width = point.x;\n" +
                "   float Height = point.y;\n" +
                "   float radian = float(mod(float(t * dir) * speed + ra, 360.0)) * (PI);\n" +
                "   float x0 = ((Width - circle.x) * cos(radian) - (Height - circle.y) * sin(radian)) + circle.x;\n" +
                "   float y0 = ((Width - circle.x) * sin(radian) + (Height - circle.y) * cos(radian)) + circle.y;\n" +
                "   return vec2(x0, y0);\n" +
                "}\n";
    }

    /**
     * Pos is textureCoordinate shifted by center - point, less ra times (point -
     * textureCoordinate). For point (0.224, 0.382) and center (0.5, 0.5), the pixel at (0.1, 0.1)
     * reads input at about (0.376, 0.218). The mask is read at the same Pos, and its red channel,
     * capped at fAplha, is the mix weight, so black mask areas keep strColor.
     */
    private final String getMappingFunction() {
        return "" +
                "vec4 mapping(sampler2D inputTexture, sampler2D maskTexture, vec2 textureCoordinate, vec4 strColor,                vec2 point, vec2 center, float fAplha, float ra) {\n" +
                "   vec2 dir = point - textureCoordinate;\n" +
                "   vec2 Pos = center - dir;\n" +
                "   Pos -= dir * ra;\n" +
                "   vec4 maskColor = texture2D(maskTexture, Pos);\n" +
                "   if (maskColor.r >= 0.0) {\n" +
                "       vec4 endColor = texture2D(inputTexture, Pos);\n" +
                "       strColor = mix(strColor, endColor, min(maskColor.r, fAplha));\n" +
                "   }\n" +
                "   return strColor;\n" +
                "}\n";
    }
}
