/*
 * Converts each pixel from RGB through XYZ into a Lab triple scaled to 0..1, rounds lightness to
 * seven levels while keeping a and b, and converts back to RGB with the original alpha.
 * getFragmentShader puts the helper sources from the private methods ahead of main. Their order
 * matters because GLSL ES needs a function declared before it is called: rgb2Lab follows rgb2Xyz
 * and xyz2Lab, and lab2rgb follows lab2Xyz and xyz2rgb.
 */
package com.talvetra.doki.filter.comit;

import org.jetbrains.annotations.NotNull;

/**
 * LAB 颜色滤镜
 */
public final class LabColorFilter extends project.android.imageprocessing.h.b {
  /**
   * Lightness is quantized as floor(L * 6 + 0.5) * 0.1667, so L = 0.4 gives floor(2.9) = 2, which
   * is 0.3334. The clamp keeps every channel in 0..1 first, so only seven levels can result.
   */
  @NotNull @Override protected String getFragmentShader() {
    return "precision highp float;\n"
        + "uniform sampler2D inputImageTexture0;\n"
        + "varying vec2 textureCoordinate;\n\n"
        + rgb2XyzSource()
        + "\n"
        + xyz2LabSource()
        + "\n"
        + rgb2LabSource()
        + "\n"
        + lab2XyzSource()
        + "\n"
        + xyz2rgbSource()
        + "\n"
        + lab2rgbSource()
        + "\n"
        + "void main() {\n"
        + "    vec4 texel = texture2D(inputImageTexture0, textureCoordinate);\n"
        + "    vec3 color = clamp(rgb2Lab(texel.xyz), 0.0, 1.0);\n"
        + "    gl_FragColor = vec4(lab2rgb(vec3(floor(color.x * 6.0 + 0.5) * 0.1667, color.yz)), texel.a);\n"
        + "}\n";
  }

  /**
   * rgb2Xyz linearizes each channel with a curve split at 0.04045. It picks the segment through
   * boolean masks turned into 0/1 multipliers instead of branching. Writing the colour before the
   * mat3 makes each output the dot product with one constructor column, so X = 0.4124 R + 0.3576 G
   * + 0.1805 B. Swapping the operands would transpose the matrix.
   */
  private String rgb2XyzSource() {
    return "vec3 rgb2Xyz(vec3 rgbcolor) {\n"
        + "   const float rgb2xyz_linearseg_coeff = 0.077399380804954;\n"
        + "   const float rgb2xyz_powseg_coeff = 0.947867298578199;\n"
        + "   bvec3 lowerMult = bvec3(rgbcolor.x <= 0.04045, rgbcolor.y <= 0.04045, rgbcolor.z <= 0.04045);\n"
        + "   bvec3 upperMult = bvec3(rgbcolor.x >= 0.04045, rgbcolor.y >= 0.04045, rgbcolor.z >= 0.04045);\n"
        + "   vec3 lower = (rgbcolor * rgb2xyz_linearseg_coeff) * vec3(lowerMult);\n"
        + "   vec3 upper = (pow((rgbcolor + 0.055) * rgb2xyz_powseg_coeff, vec3(2.4))) * vec3(upperMult);\n"
        + "   vec3 xyzcolor = lower + upper;\n"
        //D65 标准光源，以 100 为倍率
        + "   return 100.0 * xyzcolor * mat3(vec3(0.4124, 0.3576, 0.1805), vec3(0.2126, 0.7152, 0.0722), vec3(0.0193, 0.1192, 0.9505));\n"
        + "}\n";
  }


  /**
   * xyz2Lab multiplies by coefficients that are the reciprocals of the (95.047, 100, 108.883)
   * white used in lab2Xyz. It takes a cube root above 0.008856 and a linear segment below it. It
   * then forms L = 116 fy - 16, a = 500 (fx - fy) and b = 200 (fy - fz).
   */
  private String xyz2LabSource() {
    return "vec3 xyz2Lab(vec3 xyzcolor) {\n"
        + "   const vec3 xyz2Lab_Coeff = vec3(0.010521110608436, 0.01, 0.009184170164305);\n"
        + "   const vec3 xyz2Lab_powseg_term = vec3(0.333333333333333);\n"
        + "   const float xyz2Lab_linearseg_val = 0.137931034482759;\n"
        + "   vec3 tem = xyzcolor * xyz2Lab_Coeff;\n"
        + "   bvec3 lowerMult = bvec3(tem.x <= 0.008856, tem.y <= 0.008856, tem.z <= 0.008856);\n"
        + "   bvec3 upperMult = bvec3(tem.x >= 0.008856, tem.y >= 0.008856, tem.z >= 0.008856);\n"
        + "   vec3 lower = ((7.787 * tem) + xyz2Lab_linearseg_val) * vec3(lowerMult);\n"
        + "   vec3 upper = pow(tem, xyz2Lab_powseg_term) * vec3(upperMult);\n"
        + "   vec3 v = lower + upper;\n"
        + "   return vec3(v.y, v.x - v.y, v.y - v.z) * vec3(116.0, 500.0, 200.0) - vec3(16.0, 0.0, 0.0);\n"
        + "}\n";
  }

  /**
   * L goes from 0..100 to 0..1, and a and b are centred on 0.5. The a/b factor times 0.5 equals
   * 1/254, which lab2rgb undoes with its 254 multiplier.
   */
  private String rgb2LabSource() {
    return "vec3 rgb2Lab(vec3 rgbcolor) {\n"
        + "   const vec2 rgb2Lab_Coeffs = vec2(0.01, 0.007874015748031);\n"
        + "   vec3 lab = xyz2Lab(rgb2Xyz(rgbcolor));\n"
        + "   return lab * rgb2Lab_Coeffs.xyy * vec3(1.0, 0.5, 0.5) + vec3(0.0, 0.5, 0.5);\n"
        + "}\n";
  }

  /**
   * lab2Xyz inverts xyz2Lab: it rebuilds fx, fy and fz from L, a and b, cubes values above
   * 0.206897, uses the linear segment below that, and scales by the white.
   */
  private String lab2XyzSource() {
    return "vec3 lab2Xyz(vec3 c) {\n"
        + "   const float one_o_116 = 0.008620689655172;\n"           // 1/116
        + "   const float one_o_116_scale_16 = 0.137931034482759;\n"  // 16/116
        + "   const float one_o_7787 = 0.128419160138693;\n"          // 1/7.787
        + "   const float one_o_500 = 0.002;\n"                       // 1/500
        + "   const float one_o_200 = 0.005;\n"                       // 1/200
        + "   float fy = (c.x + 16.0) * one_o_116;\n"                 // (L* + 16) / 116
        + "   vec3 f = vec3( (c.y * one_o_500 + fy), fy, (fy - c.z * one_o_200));\n"
        + "   bvec3 lowerMult = bvec3(f.x <= 0.206897, f.y <= 0.206897, f.z <= 0.206897);\n"
        + "   bvec3 upperMult = bvec3(f.x >= 0.206897, f.y >= 0.206897, f.z >= 0.206897);\n"
        + "   vec3 lower = ((f - one_o_116_scale_16) * one_o_7787) * vec3(lowerMult);\n"
        + "   vec3 upper = (f * f * f) * vec3(upperMult);\n"
        + "   vec3 fyxz = lower + upper;\n"
        + "   return fyxz * vec3(95.047, 100.000, 108.883);\n"  // (Xn, Yn, Zn)
        + "}\n";
  }

  /**
   * xyz2rgb uses the same colour-before-matrix order as rgb2Xyz, then gamma-encodes with a linear
   * segment up to 0.0031308. Its output is not clamped here.
   */
  private String xyz2rgbSource() {
    return "vec3 xyz2rgb(vec3 xyzcolor) {\n"
        + "   const mat3 varMat = mat3(vec3(3.2406, -1.5372, -0.4986), vec3(-0.9689, 1.8758, 0.0415), vec3(0.0557, -0.2040, 1.0570));\n"
        + "   const float one_o_100 = 0.01;\n"
        + "   const float one_o_24 = 0.416666666666667;\n"             // 1/2.4
        + "   vec3 temp = (xyzcolor * one_o_100) * varMat;\n"
        + "   bvec3 lowerMult = bvec3(temp.x <= 0.0031308, temp.y <= 0.0031308, temp.z <= 0.0031308);\n"
        + "   bvec3 upperMult = bvec3(temp.x >= 0.0031308, temp.y >= 0.0031308, temp.z >= 0.0031308);\n"
        + "   vec3 lower = (temp * 12.92) * vec3(lowerMult);\n"
        + "   vec3 upper = ((1.055 * pow(temp, vec3(one_o_24))) - 0.055) * vec3(upperMult);\n"
        + "   return lower + upper;\n"
        + "}\n";
  }

  private String lab2rgbSource() {
    return "vec3 lab2rgb(vec3 c) {\n"
        + "    return xyz2rgb(lab2Xyz((c - vec3(0.0, 0.5, 0.5)) * vec3(100.0, 254.0, 254.0)));\n"
        + "}\n";
  }
}
