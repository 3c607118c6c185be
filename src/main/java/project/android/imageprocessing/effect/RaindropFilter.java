/*
 * Draws animated raindrop ripples that refract the input, with alpha always 1. Each cell of a
 * hashed grid holds one drop whose ring spreads and fades, and the summed ring slopes bend the
 * texture lookup and add a highlight.
 */
package project.android.imageprocessing.effect;

import org.jetbrains.annotations.NotNull;

public final class RaindropFilter
	extends ShaderFilter {
	@NotNull
	@Override
	protected String getFragmentShader() {
		// Scaling by 10*2^-0.3 makes the height about 8.1 cells, and each pixel sums the 5x5 cells
		// around it. A drop restarts every 1/0.3 of iTime and its ring radius is 3t. Its slope
		// comes from a central difference with h = 0.001 and fades by (1-t)^2. The sum is averaged
		// over 25, the refraction swings between 0.01 and 0.15 with a period of 20 of iTime, and
		// fract wraps the shifted lookup.
		return "precision highp float;\n" +
			" varying highp vec2 textureCoordinate;\n" +
			" uniform sampler2D inputImageTexture;\n" +
			" uniform highp float iTime;\n" +
			" uniform highp vec2 iResolution;\n" +
			" float hash12(highp vec2 p) {\n" +
			"     highp vec3 p3 = fract(vec3(p.xyx) * .1031);\n" +
			"     p3 += dot(p3, p3.yzx + 19.19);\n" +
			"     return fract((p3.x + p3.y) * p3.z);\n" +
			" }\n" +
			" highp vec2 hash22(highp vec2 p) {\n" +
			"     highp vec3 p3 = fract(vec3(p.xyx) * vec3(.1031, .1030, .0973));\n" +
			"     p3 += dot(p3, p3.yzx+19.19);\n" +
			"     return fract((p3.xx+p3.yz)*p3.zy);\n" +
			" }\n" +
			" void main() {\n" +
			"     float resolution = 10. * exp2(-3.*0.1);\n" +
			"     highp vec2 uv = textureCoordinate * vec2(iResolution.x / iResolution.y,1.0) * resolution;\n" +
			"     highp vec2 p0 = floor(uv);\n" +
			"     highp vec2 circles = vec2(0.);\n" +
			"     for (int j = -2; j <= 2; ++j) {\n" +
			"         for (int i = -2; i <= 2; ++i) {\n" +
			"             highp vec2 pi = p0 + vec2(i, j);\n" +
			"             highp vec2 hsh = hash22(pi);\n" +
			"             highp vec2 p = pi + hash22(hsh);\n" +
			"             float t = fract(0.3*iTime + hash12(hsh));\n" +
			"             highp vec2 v = p - uv;\n" +
			"             float d = length(v) - (float(2) + 1.)*t;\n" +
			"             float h = 1e-3;\n" +
			"             float d1 = d - h;\n" +
			"             float d2 = d + h;\n" +
			"             float p1 = sin(31.*d1) * smoothstep(-0.6, -0.3, d1) * smoothstep(0., -0.3, d1);\n" +
			"             float p2 = sin(31.*d2) * smoothstep(-0.6, -0.3, d2) * smoothstep(0., -0.3, d2);\n" +
			"             circles += 0.5 * normalize(v) * ((p2 - p1) / (2. * h) * (1. - t) * (1. - t));\n" +
			"         }\n" +
			"     }\n" +
			"     circles /= float((2*2+1)*(2*2+1));\n" +
			"     float intensity = mix(0.01, 0.15, smoothstep(0.1, 0.6, abs(fract(0.05*iTime + 0.5)*2.-1.)));\n" +
			"     highp vec3 n = vec3(circles, sqrt(1. - dot(circles, circles)));\n" +
			"     highp vec3 color = texture2D(inputImageTexture,fract(textureCoordinate - intensity*n.xy)).rgb + 5.*pow(clamp(dot(n, normalize(vec3(1., 0.7, 0.5))), 0., 1.), 6.);\n" +
			"     gl_FragColor = vec4(color, 1.0);\n" +
			" }";
	}
}
