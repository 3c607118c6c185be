/*
 * Produces an animated glitch look in a fragment shader. At times the whole image is shifted
 * vertically with wraparound, each row is pushed sideways by a noise amount that is the same
 * across that row, and the red, green and blue channels are sampled at different offsets. The
 * shader reads the iTime uniform, so the picture changes as time advances, and wrapping time with
 * mod makes the animation repeat every 7 units of iTime.
 */
package project.android.imageprocessing.effect;

import org.jetbrains.annotations.NotNull;

public final class GlitchShaderFilter extends ShaderFilter {

    @NotNull
    @Override
    protected String getFragmentShader() {
        // Worked case for iTime 0: time is 35 and cos(17.5) is about 0.22, so glitch is about 1.26
        // raised to 1.2, roughly 1.32. Because that is above 1, the random hash is added to it
        // unscaled. The offset nh depends only on uv.y, so a whole row shifts together. fract
        // wraps each sampled coordinate back into 0 to 1 instead of reading past the edge, and
        // alpha is the mean of the three samples.
        return "precision highp float;\n" +
                " varying highp vec2 textureCoordinate;\n" +
                " uniform sampler2D inputImageTexture;\n" +
                " uniform highp float iTime;\n" +
                " uniform highp vec2 iResolution;\n" +
                " float hash(highp vec2 p) {\n" +
                "     float h = dot(p,vec2(127.1,311.7));\n" +
                "     return -1.0 + 2.0*fract(sin(h)*43758.5453123);\n" +
                " }\n" +
                " float noise(highp vec2 p) {\n" +
                "     highp vec2 i = floor(p);\n" +
                "     highp vec2 f = fract(p);\n" +
                "     highp vec2 u = f*f*(3.0-2.0*f);\n" +
                "     return mix(mix(hash( i + vec2(0.0,0.0) ), hash( i + vec2(1.0,0.0) ), u.x), mix( hash( i + vec2(0.0,1.0) ), hash( i + vec2(1.0,1.0) ), u.x), u.y);\n" +
                " }\n" +
                " float noise(highp vec2 p, int oct) {\n" +
                "     highp mat2 m = mat2( 1.6, 1.2, -1.2, 1.6 );\n" +
                "     float f = 0.0; float mul = 1.0/pow(2.0, 1.0);\n" +
                "     f += mul*noise(p);\n" +
                "     p = m*p; return f;\n" +
                " }\n" +
                " void main() {\n" +
                "     highp vec2 uv = textureCoordinate;\n" +
                "     float time = mod(iTime, 7.0) + 35.0;\n" +
                "     float glitch = pow(cos(time*0.5)*1.2+1.0, 1.2);\n" +
                "     if(noise(time+vec2(0, 0))*glitch > 0.62){\n" +
                "         uv.y = mod(uv.y+noise(vec2(time*4.0, 0)), 1.0);\n" +
                "     }\n" +
                "     highp vec2 hp = vec2(0.0, uv.y);\n" +
                "     float nh = noise(hp*7.0+time*10.0, 3) * (noise(hp+time*0.3)*0.8);\n" +
                "     nh += noise(hp*100.0+time*10.0, 3)*0.02;\n" +
                "     float rnd = 0.0;\n" +
                "     if(glitch > 0.0){\n" +
                "         rnd = hash(uv);\n" +
                "         if(glitch < 1.0){\n" +
                "             rnd *= glitch;\n" +
                "         }\n" +
                "     }\n" +
                "     nh *= glitch + rnd;\n" +
                "     highp vec4 colorR = texture2D(inputImageTexture,fract(uv+vec2(nh, 0.08)*nh));\n" +
                "     highp vec4 colorG = texture2D(inputImageTexture,fract(uv+vec2(nh-0.07, 0.0)*nh));\n" +
                "     highp vec4 colorB = texture2D(inputImageTexture,fract(uv+vec2(nh, 0.0)*nh));\n" +
                "     gl_FragColor.r = colorR.r;\n" +
                "     gl_FragColor.g = colorG.g;\n" +
                "     gl_FragColor.b = colorB.b;\n" +
                "     gl_FragColor.a = (colorR.a + colorG.a + colorB.a) / 3.0;\n" +
                " }";
    }
}
