/*
 * Chains edge detection into a near-grayscale saturation of 0.05 and then a tone curve with
 * highlights at 0.4, feeding the group's own output. Edge detection is the entry and the tone
 * curve the exit.
 */
package project.android.imageprocessing.effect;

public class ToneEdgeFilterGroup
	extends TimedShaderFilter {

	public ToneEdgeFilterGroup() {

		EdgeDetectFilter edgeDetect = new EdgeDetectFilter();
		edgeDetect.setRadius(2.f);
		edgeDetect.setThreshold(0.04f);
		edgeDetect.setSoftness(0.1f);

		SaturationFilter saturation = new SaturationFilter();
		saturation.setSaturation(0.05f);
		edgeDetect.addTarget(saturation);

		ToneCurveFilter toneCurve = new ToneCurveFilter();
		toneCurve.setHighlights(0.4f);
		toneCurve.setShadows(0.f);
		saturation.addTarget(toneCurve);


		registerFilter(edgeDetect);
		registerFilter(saturation);
		registerFilter(toneCurve);

		registerEffectInnerFilter(edgeDetect);
		registerEffectInnerFilter(saturation);
		registerEffectInnerFilter(toneCurve);

		toneCurve.addTarget(this);

		registerInitialFilter(edgeDetect);
		registerTerminalFilter(toneCurve);

	}

}
