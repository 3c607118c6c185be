/*
 * Draws a barrel distortion with colour fringing: the fragment shader samples the input sixteen
 * times along a growing distortion, tints each sample with a spectral weight and averages them.
 * The Java side only uploads the amount uniform. Its location is looked up in initShaderHandles
 * and its value is written on every passShaderValues call, so setAmount takes effect on the next
 * pass.
 */
package project.android.imageprocessing.effect;

import android.opengl.GLES20;

public class BarrelDistortionFilter extends ShaderFilter
{
	/**
	 * Default strength; with 0.06, barrelDistortion maps the corner (1,1) to about (1.032,1.032),
	 * because sqrt(2) raised to 1.18 is about 1.505.
	 */
	private float amount=0.06f;

	private int amountLocation;

	public void setAmount(float amount)
	{
		this.amount=amount;
	}

	public static final String AMOUNT_UNIFORM="amount";

	@Override
	protected void initShaderHandles()
	{
		super.initShaderHandles();
		amountLocation=GLES20.glGetUniformLocation(programHandle,AMOUNT_UNIFORM);
	}

	@Override
	protected void passShaderValues()
	{
		super.passShaderValues();
		GLES20.glUniform1f(amountLocation,amount);
	}

	@Override
	protected String getFragmentShader()
	{
		// barrelDistortion keeps each point's angle around the centre and raises its radius to the
		// power 1+3*amt.x. Coordinates are first divided by oversiz squared, about 1.065 at the
		// default amount. spectrum_offset gives red at t=0, green at t=0.5 and blue at t=1, and
		// sample t uses amount*t, so the channels spread apart. The sum is divided by the summed
		// weights, and the 1/2.2 power from srgb2lin is undone by the 2.2 power in lin2srgb. rnd
		// jitters t and adds up to 1/255 of dither, fract wraps out-of-range lookups, and alpha is
		// forced to 1.
		return
		"precision highp float;\n" +
		" varying highp vec2 textureCoordinate;\n" +
		" uniform sampler2D inputImageTexture0;\n" +
		" uniform highp float amount;\n" +
		" uniform highp float iTime;\n" +
		" const float gamma = 2.2;\n" +
		" vec2 barrelDistortion (vec2 p, vec2 amt){\n" +

		"     p = 2.0*p-1.0; float BarrelPower = 1.125;\n" +
		"     float maxBarrelPower = 3.0;\n" +
		"     float theta = atan(p.y,p.x);\n" +
		"     float radius = length(p);\n" +
		"     radius = pow(radius,1.0+maxBarrelPower*amt.x);\n" +

		"     p.x = radius * cos(theta);\n" +
		"     p.y = radius * sin(theta);\n" +

		"     return 0.5 *(p+1.0);\n" +
		" }\n" +

		" float sat(float t){\n" +
		"     return clamp(t,0.0,1.0);\n" +
		" }\n" +

		" float linterp(float t){\n" +
		"     return sat(1.0-abs(2.0*t - 1.0));\n" +
		" }\n" +

		" float remap(float t,float a,float b){\n" +
		"     return sat((t-a)/(b-a));\n" +
		" }\n" +

		" vec3 spectrum_offset(float t){\n" +
		"     vec3 ret; float lo = step(t,0.5);\n" +
		"     float hi = 1.0-lo;\n" +
		"     float w = linterp(remap(t,1.0/6.0,5.0/6.0));\n" +
		"     ret = vec3(lo,1.0,hi) * vec3(1.0-w,w,1.0-w);\n" +

		"     return pow(ret,vec3(1.0/2.2));\n" +
		" }\n" +

		" float nrand(vec2 n){\n" +
		"     return fract(sin(dot(n.xy,vec2(12.9898,78.233))) * 43758.5453);\n" +
		" }\n" +

		" vec3 lin2srgb(vec3 c){\n" +
		"     return pow(c,vec3(gamma));\n" +
		" }\n" +

		" vec3 srgb2lin(vec3 c){\n" +
		"     return pow(c,vec3(1.0/gamma));\n" +
		" }\n" +

		" void main(){\n" +
		"     int num_iter = 16;\n" +
		"     highp float reci_num_iter_f = 1.0/float(num_iter);\n" +
		"     highp float MAX_DIST_PX = 200.0;\n" +
		"     highp vec2 uv = textureCoordinate;\n" +
		"     highp vec4 origCol = texture2D(inputImageTexture0,fract(uv)).rgba;\n" +
		"     highp vec2 max_distort = vec2(amount);\n" +
		"     highp vec2 oversiz = barrelDistortion(vec2(1.0,1.0),max_distort);\n" +

		"     highp vec2 tmp = 2.0 * uv -1.0;\n" +
		"     tmp = tmp/(oversiz*oversiz);\n" +
		"     tmp = 0.5*tmp + 0.5;\n" +
		"     highp vec3 sumcol = vec3(0.0);\n" +
		"     highp vec3 sumw = vec3(0.0);\n" +
		"     highp float rnd = nrand(tmp + fract(iTime));\n" +

		"     for(int i=0;i<num_iter;i++){\n" +
		"         highp float t = (float(i)+rnd) * reci_num_iter_f;\n" +
		"         highp vec3 w = spectrum_offset(t);\n" +
		"         sumw+=w;\n" +
		"         sumcol +=w*srgb2lin(texture2D(inputImageTexture0,fract(barrelDistortion(tmp,max_distort*t))).rgb);\n" +
		"     }\n" +

		"     sumcol.rgb/=sumw;\n" +
		"     highp vec3 outcol = lin2srgb(sumcol.rgb);\n" +
		"     outcol+=rnd/255.0;\n" +

		"     gl_FragColor = vec4(outcol,1.0);\n" +
		" }";
	}
}
