/*
 * Shows the first input in the middle half of the height, stretched vertically and mirrored about
 * the centre line, and the second input in the top and bottom quarters.
 */
package project.android.imageprocessing.effect;

public class MirrorSplitFilter
	extends SizedFilter {
	public MirrorSplitFilter(int sizeInterval) {
		super(sizeInterval);
	}

	@Override
	protected String getFragmentShader() {
		// uv.x values of 0, 0.5 and 1 sample x at 0, 1 and 0.
		return "varying highp vec2 textureCoordinate;\n" +
			" varying highp vec2 textureCoordinate2;\n" +
			" uniform sampler2D inputImageTexture;\n" +
			" uniform sampler2D inputImageTexture2;\n" +
			" void main() {\n" +
			"     highp vec2 uv = textureCoordinate;\n" +
			"     if (uv.y >= 0.25 && uv.y <= 0.75) {\n" +
			"         gl_FragColor = texture2D(inputImageTexture, vec2(1.0 - abs(uv.x * 2.0 - 1.0), (uv.y - 0.25) * 2.0));\n" +
			"     } else {\n" +
			"         gl_FragColor = texture2D(inputImageTexture2, textureCoordinate2);\n" +
			"     }\n" +
			" }\n";
	}
}
