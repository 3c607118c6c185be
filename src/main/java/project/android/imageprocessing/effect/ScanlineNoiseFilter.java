/*
 * Adds a VHS-style overlay in a fragment shader: per-pixel random noise and sine/cosine scanlines,
 * each scaled by a value set from Java, are added on top of the sampled colour. The three setters
 * only store floats. initShaderHandles looks up the matching uniform locations, and
 * passShaderValues uploads the stored values on every call, so a setter takes effect on the next
 * draw.
 */
package project.android.imageprocessing.effect;

import android.opengl.GLES20;

/**
 * This filter uses an overlayed scanline effect plus a noise effect to create a
 * VHS-like display effect.
 *
 */
public class ScanlineNoiseFilter extends ShaderFilter {

    /**
     * These names must match the uniform declarations in the shader string exactly; a name that
     * matches no active uniform gives location -1, and OpenGL ignores uploads to -1.
     */
    public static final String COUNT = "count";
    public static final String LINES_AMOUNT = "linesAmount";
    public static final String NOISE_AMOUNT = "noiseAmount";

    private int countHandle;
    private int linesAmountHandle;
    private int noiseAmountHandle;

    /**
     * All three default to 0, and with all three at 0 both added terms vanish, so the output
     * equals the input pixel.
     */
    private float count;
    private float linesAmount;
    private float noiseAmount;

    /**
     * set the count on lines.
     *
     * @param count the count of the lines
     */
    public void setCount(float count) {
        this.count = count;
    }

    /**
     * strength of the overlayed lines.
     *
     * @param linesAmount the amount of the overlayed lines
     */
    public void setLinesAmount(float linesAmount) {
        this.linesAmount = linesAmount;
    }

    /**
     * amount of noise applied.
     *
     * @param noiseAmount the amount of the applied noise.
     */
    public void setNoiseAmount(float noiseAmount) {
        this.noiseAmount = noiseAmount;
    }

    @Override
    protected void initShaderHandles() {
        super.initShaderHandles();
        countHandle = GLES20.glGetUniformLocation(programHandle, COUNT);
        linesAmountHandle = GLES20.glGetUniformLocation(programHandle, LINES_AMOUNT);
        noiseAmountHandle = GLES20.glGetUniformLocation(programHandle, NOISE_AMOUNT);
    }

    @Override
    protected void passShaderValues() {
        super.passShaderValues();
        GLES20.glUniform1f(countHandle, count);
        GLES20.glUniform1f(linesAmountHandle, linesAmount);
        GLES20.glUniform1f(noiseAmountHandle, noiseAmount);
    }

    @Override
    protected String getFragmentShader() {
        // Scanline frequency grows with output height: at iResolution.y 1080 and count 1,
        // lineAmount is 1944 radians over uv.y 0 to 1, about 309 sine periods. Since rand returns
        // a fract in 0 to 1, a positive noiseAmount only brightens, while the line term spans
        // minus to plus linesAmount times the colour and can darken or brighten.
        return "precision highp float;\n" +
                " varying highp vec2 textureCoordinate;\n" +
                " uniform sampler2D inputImageTexture0;\n" +
                " uniform highp float count;\n" +
                " uniform highp float linesAmount;\n" +
                " uniform highp float noiseAmount;\n" +
                " uniform highp float iTime;\n" +
                " uniform highp vec2 iResolution;\n" +
                " const float PI = 3.14159265359;\n" +
                " float rand( const in vec2 uv ) {\n" +
                "     float a = 12.9898;\n" +
                "     float b = 78.233;\n" +
                "     float c = 43758.5453;\n" +
                "     float dt = dot( uv.xy, vec2( a,b ) );\n" +
                "     float sn = mod( dt, PI );\n" +
                "     return fract(sin(sn) * c);\n" +
                " }\n" +
                " void main(){\n" +
                "     float height = iResolution.y;\n" +
                "     float time = iTime * 0.25;\n" +
                "     highp vec2 uv = textureCoordinate;\n" +
                "     highp vec4 cTextureScreen = texture2D(inputImageTexture0, uv );\n" +
                "     float dx = rand( uv + time );\n" +
                "     highp vec3 cResult = cTextureScreen.rgb * dx * noiseAmount;\n" +
                "     float lineAmount = height * 1.8 * count;\n" +
                "     highp vec2 sc = vec2( sin( uv.y * lineAmount), cos( uv.y * lineAmount) );\n" +
                "     cResult += cTextureScreen.rgb * vec3( sc.x, sc.y, sc.x ) * linesAmount;\n" +
                "     cResult = cTextureScreen.rgb + ( cResult );\n" +
                "     gl_FragColor = vec4( cResult, cTextureScreen.a );\n" +
                " }";
    }
}
