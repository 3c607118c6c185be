/*
 * Builds a three-stage chain in which the group's input passes through a scanline noise filter,
 * then an exposure filter set to 0, then a box split filter whose output feeds the group. The
 * noise filter is the registered entry and the box split the exit.
 */
package project.android.imageprocessing.effect;

import project.android.imageprocessing.filter.SingleInputFilter;

public class DitherFilterGroup
	extends SingleInputFilter {

	public DitherFilterGroup() {

		ScanlineNoiseFilter noiseFilter = new ScanlineNoiseFilter();
		noiseFilter.setCount(1.0f);
		noiseFilter.setLinesAmount(1.0f);
		noiseFilter.setNoiseAmount(1.0f);

		ExposureFilter exposureFilter = new ExposureFilter(0.0f);

		BoxSplitFilter boxSplitFilter = new BoxSplitFilter();

		noiseFilter.addTarget(exposureFilter);
		exposureFilter.addTarget(boxSplitFilter);
		boxSplitFilter.addTarget(this);

		registerEffectInnerFilter(noiseFilter);
		registerEffectInnerFilter(exposureFilter);
		registerEffectInnerFilter(boxSplitFilter);
		registerFilter(noiseFilter);
		registerFilter(exposureFilter);
		registerFilter(boxSplitFilter);
		registerInitialFilter(noiseFilter);
		registerTerminalFilter(boxSplitFilter);

	}
}
