/*
 * Renders a black-and-white dither of its input in a fragment shader by error diffusion along each
 * pixel's row and column. It adds half of each carried error to the pixel's own gray, thresholds
 * that at 0.5 and keeps the source alpha.
 */
package project.android.imageprocessing.effect;

public class ErrorDiffusionFilter
	extends ShaderFilter {

	public ErrorDiffusionFilter() {
	}

	@Override
	protected void initShaderHandles() {
		super.initShaderHandles();
	}

	@Override
	protected void passShaderValues() {
		super.passShaderValues();
	}

	@Override
	protected String getFragmentShader() {
		// Gray is the length of the luminance-weighted color vector rather than its sum, so white
		// gives about 0.75. Offsets run from -64 to -1 pixels. At each step the gray plus the
		// carried error is thresholded at 0.5 and 30% of the remainder moves on, e.g. a gray of
		// 0.4 gives bit 0 and carries 0.12. Lookups are divided by iResolution and wrapped with
		// fract, so near an edge they read from the opposite side.
		return "precision highp float;\n" +
			" varying highp vec2 textureCoordinate;\n" +
			" uniform sampler2D inputImageTexture0;\n" +
			" uniform highp float iTime;\n" +
			" uniform highp vec2 iResolution;\n" +
			" highp vec2 fragCoord ;\n" +
			" const int lookupSize = 64;\n" +
			" const float errorCarry = 0.3;\n" +
			" float getGrayscale(highp vec2 coords){\n" +
			"     highp vec2 uv = coords / iResolution.xy;\n" +
			"     uv.y = uv.y;\n" +
			"     vec3 sourcePixel = texture2D(inputImageTexture0,fract(uv)).rgb;\n" +
			"     return length(sourcePixel*vec3(0.2126,0.7152,0.0722));\n" +
			" }\n" +
			" void main() {\n" +
			"     fragCoord  =  textureCoordinate * iResolution;\n" +
			"     highp vec2 uv = textureCoordinate;\n" +
			"     float xError = 0.0;\n" +
			"     for(int xLook=0; xLook<lookupSize; xLook++){\n" +
			"         float grayscale = getGrayscale(fragCoord.xy + vec2(-lookupSize+xLook,0));\n" +
			"         grayscale += xError;\n" +
			"         float bit = grayscale >= 0.5 ? 1.0 : 0.0;\n" +
			"         xError = (grayscale - bit)*errorCarry;\n" +
			"     }\n" +
			"     float yError = 0.0;\n" +
			"     for(int yLook=0; yLook<lookupSize; yLook++){\n" +
			"         float grayscale = getGrayscale(fragCoord.xy + vec2(0,-lookupSize+yLook));\n" +
			"         grayscale += yError;\n" +
			"         float bit = grayscale >= 0.5 ? 1.0 : 0.0;\n" +
			"         yError = (grayscale - bit)*errorCarry;\n" +
			"     }\n" +
			"     float finalGrayscale = getGrayscale(fragCoord.xy);\n" +
			"     finalGrayscale += xError*0.5 + yError*0.5;\n" +
			"     float finalBit = finalGrayscale >= 0.5 ? 1.0 : 0.0;\n" +
			"     gl_FragColor = vec4(finalBit,finalBit,finalBit,texture2D(inputImageTexture0,fract(uv)).a);\n" +
			" }";
	}

}
