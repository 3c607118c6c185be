/*
 * Chains a RippleFilter, a LevelsFilter and a ColorCurveFilter in that order, each with fixed
 * settings, and sends the last one's output to this group. Each inner filter is registered both as
 * an effect inner filter and as a filter. The first is the only entry point and the last is the
 * only exit.
 */
package project.android.imageprocessing.effect;

import project.android.imageprocessing.filter.SingleInputFilter;

public class ColorLevelsFilterGroup extends SingleInputFilter
{
	private final RippleFilter contrastFilter;
	private final LevelsFilter levelsFilter;
	private final ColorCurveFilter sharpenFilter;

	public ColorLevelsFilterGroup()
	{
		super();

		contrastFilter=new RippleFilter();
		contrastFilter.setStrength(0.01f);
		contrastFilter.setSize(1);

		levelsFilter=new LevelsFilter();
		levelsFilter.setMin(0.2f);
		levelsFilter.setGamma(1.0f);
		levelsFilter.setMax(0.4f);

		contrastFilter.addTarget(levelsFilter);

		sharpenFilter=new ColorCurveFilter();
		sharpenFilter.setIntensity(1.0f);
		sharpenFilter.setContrast(1.3f);

		levelsFilter.addTarget(sharpenFilter);
		sharpenFilter.addTarget(this);

		registerEffectInnerFilter(contrastFilter);
		registerEffectInnerFilter(levelsFilter);
		registerEffectInnerFilter(sharpenFilter);

		registerFilter(contrastFilter);
		registerFilter(levelsFilter);
		registerFilter(sharpenFilter);

		registerInitialFilter(contrastFilter);
		registerTerminalFilter(sharpenFilter);
	}
}
