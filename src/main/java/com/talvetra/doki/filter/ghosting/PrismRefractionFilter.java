/*
 * Produces a prism-like colour fringe. Pixels within radius of the image centre pass through
 * unchanged. Pixels beyond it are replaced by an average of samples taken along the direction
 * perpendicular to the centre vector, each tinted by its place in the run so the channels
 * separate. The number of samples rises from 4 to 32 as the samples spread further apart. The
 * radius, refraction and strength uniforms are located in initShaderHandles and given fixed values
 * on every passShaderValues.
 */
package com.talvetra.doki.filter.ghosting;

import android.opengl.GLES20;

import org.jetbrains.annotations.NotNull;

/**
 * 生成三棱镜效果
 */
public final class PrismRefractionFilter extends project.android.imageprocessing.h.b {

  private int radiusLocation;
  private final String radiusName = "radius";

  private int refractionLocation;
  private final String refractionName = "refraction";

  private int strengthLocation;
  private final String strengthName = "strength";

  /**
   * Worked case with the fixed uniforms: a corner pixel has dis of about 0.7071, so func = (0.7071
   * - 0.3) * 0.15 * 0.5, about 0.0305. Because v is a unit vector, foo is 3 * func, about 0.0916,
   * which selects 16 taps read four per loop pass. Each channel gets weight 1 in exactly two of
   * apply_weight's four bands, so half the taps feed it, and fscale = 2 / taps restores the level.
   * Alpha is forced to 1.
   */
  @NotNull @Override protected String getFragmentShader() {
    return "precision highp float;\n"
        + "uniform sampler2D inputImageTexture0;\n"
        + "varying vec2 textureCoordinate;\n"
        + "uniform float radius;\n"
        + "uniform float refraction;\n"
        + "uniform float strength;\n"
        + "\n"
        + prismDistanceSource()
        + "\n"
        + sqrSource()
        + "\n"
        + applyWeightSource()
        + "\n"
        + "void main() {\n"
        + "    vec2 p = textureCoordinate;\n"
        + "    vec2 v = p - vec2(0.5, 0.5);\n"
        + "    float dis = prism_distance(v);\n"
        // 距离不够
        + "    if (dis < radius || strength == 0.0) {\n"
        + "        gl_FragColor = texture2D(inputImageTexture0, p);\n"
        + "        return;\n"
        + "    }\n"
        + "    v = normalize(v);\n"
        // 转90度
        + "    v = vec2(-v.y, v.x);\n"
        // 从半径处开始计算偏移
        + "    dis -= radius;\n"
        + "    float func = dis * refraction * strength;\n"
        + "    float len0 = func * 1.0;\n"
        + "    float len1 = func * 4.0;\n"
        + "    vec2 p0 = vec2(p - v * len0);\n"
        + "    vec2 p1 = vec2(p - v * len1);\n"
        + "    float foo = distance(p0, p1);\n"
        + "    int taps = 32;\n"
        + "    if (foo < 0.01) {\n"
        + "        taps = 4;\n"
        + "    } else if (foo < 0.04) {\n"
        + "        taps = 8;\n"
        + "    } else if (foo < 0.1) {\n"
        + "        taps = 16;\n"
        + "    } else {\n"
        + "        taps = 32;\n"
        + "    }\n"
        + "    float step_ = 1.0 / float(taps);\n"
        + "    float fscale = step_ * 2.0;\n"
        + "    vec3 final = vec3(0.0);\n"
        + "    for (float i = 0.0; i < 1.0; i += step_ * 4.0) {\n"
        + "        float i0 = i + step_ * 0.0;\n"
        + "        float i1 = i + step_ * 1.0;\n"
        + "        float i2 = i + step_ * 2.0;\n"
        + "        float i3 = i + step_ * 3.0;\n"
        + "        float len0 = func * sqr(1.0 + i0);\n"
        + "        float len1 = func * sqr(1.0 + i1);\n"
        + "        float len2 = func * sqr(1.0 + i2);\n"
        + "        float len3 = func * sqr(1.0 + i3);\n"
        + "        vec3 col0 = texture2D(inputImageTexture0, vec2(p - v * len0)).rgb;\n"
        + "        vec3 col1 = texture2D(inputImageTexture0, vec2(p - v * len1)).rgb;\n"
        + "        vec3 col2 = texture2D(inputImageTexture0, vec2(p - v * len2)).rgb;\n"
        + "        vec3 col3 = texture2D(inputImageTexture0, vec2(p - v * len3)).rgb;\n"
        + "        final += apply_weight(i0, col0);\n"
        + "        final += apply_weight(i1, col1);\n"
        + "        final += apply_weight(i2, col2);\n"
        + "        final += apply_weight(i3, col3);\n"
        + "    }\n"
        + "    final *= fscale;\n"
        + "    gl_FragColor = vec4(final.rgb, 1.0);\n"
        + "}\n";
  }

  private String prismDistanceSource() {
    return "float prism_distance(vec2 v) {\n"
        + "   return length(v);\n"
        + "}\n";
  }

  private String sqrSource() {
    return "float sqr(float a) {\n"
        + "   return a * a - 2.3;\n"
        + "}\n";
  }

  /**
   * Tints by the band of i: below 0.25 only blue is kept, then green and blue, then red and green,
   * and from 0.75 on only red.
   */
  private String applyWeightSource() {
    return "vec3 apply_weight(float i, vec3 col) {\n"
        + "   if (i < 0.25) {\n"
        + "       col *= vec3(0.0, 0.0, 1.0);\n"
        + "   } else if (i < 0.5) {\n"
        + "       col *= vec3(0.0, 1.0, 1.0);\n"
        + "   } else if (i < 0.75) {\n"
        + "       col *= vec3(1.0, 1.0, 0.0);\n"
        + "   } else {\n"
        + "       col *= vec3(1.0, 0.0, 0.0);\n"
        + "   }\n"
        + "   return col;\n"
        + "}\n";
  }

  @Override protected void initShaderHandles() {
    super.initShaderHandles();
    radiusLocation = GLES20.glGetUniformLocation(programHandle, radiusName);
    refractionLocation = GLES20.glGetUniformLocation(programHandle, refractionName);
    strengthLocation = GLES20.glGetUniformLocation(programHandle, strengthName);
  }

  /**
   * The uniforms are set to these constants on every pass, and nothing in the class changes them.
   * The shader's strength == 0.0 passthrough is never taken with these values.
   */
  @Override protected void passShaderValues() {
    super.passShaderValues();
    GLES20.glUniform1f(radiusLocation, 0.3f);
    GLES20.glUniform1f(refractionLocation, 0.15f);
    GLES20.glUniform1f(strengthLocation, 0.5f);
  }
}
