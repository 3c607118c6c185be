/*
 * Warps the input with an animated ripple: each pixel is shifted by strength around a circle whose
 * phase turns once per unit of iTime and grows with distance from the centre times size. The
 * setters only store values, which passShaderValues sends to the handles found in
 * initShaderHandles.
 */
package project.android.imageprocessing.effect;

import android.opengl.GLES20;

public class RippleFilter
	extends ShaderFilter {
	public static final String SIZE_UNIFORM = "size";
	public static final String STRENGTH_UNIFORM = "strength";

	private int sizeHandle;
	private int size;

	private int strengthHandle;
	/**
	 * Both fields start at 0, which gives no displacement.
	 */
	private float strength;

	public void setSize(int size) {
		this.size = size;
	}

	public void setStrength(float strength) {
		this.strength = strength;
	}

	@Override
	protected void initShaderHandles() {
		super.initShaderHandles();

		sizeHandle = GLES20.glGetUniformLocation(programHandle, SIZE_UNIFORM);
		strengthHandle = GLES20.glGetUniformLocation(programHandle, STRENGTH_UNIFORM);
	}

	@Override
	protected void passShaderValues() {
		super.passShaderValues();

		GLES20.glUniform1f(strengthHandle, strength);
		GLES20.glUniform1i(sizeHandle, size);
	}

	@Override
	protected String getFragmentShader() {
		// With size 10, a corner pixel runs 10*√2 ≈ 14.1 radians ahead of the centre.
		return "precision highp float;\n" +
			" varying highp vec2 textureCoordinate;\n" +
			" uniform sampler2D inputImageTexture0;\n" +
			" uniform highp float strength;\n" +
			" uniform highp int size;\n" +
			" uniform highp float iTime;\n" +
			" uniform highp vec2 iResolution;\n" +
			" void main(){\n" +
			"     highp vec2 uv = textureCoordinate;\n" +
			"     float speed = 1.0;\n" +
			"     float TWO_PI = 6.283185307179586;\n" +
			"     vec2 p = -1.0+2.0*uv;\n" +
			"     float pos = iTime * TWO_PI + length(p * float(size));\n" +
			"     p = uv+strength * vec2(cos(pos),sin(pos));\n" +
			"     gl_FragColor = texture2D(inputImageTexture0,fract(p));\n" +
			" }";
	}

}
