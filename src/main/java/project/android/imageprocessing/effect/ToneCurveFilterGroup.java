/*
 * Runs frames through a TintFilter with fixed tint and shadow colours, then a SaturationFilter at
 * 0.8, then an EdgeFilter, and passes the result to this group. The tint filter is the only entry
 * and the edge filter the only exit.
 */
package project.android.imageprocessing.effect;

public class ToneCurveFilterGroup extends TimedShaderFilter
{
	public ToneCurveFilterGroup()
	{
		super();

		TintFilter tint=new TintFilter();
		tint.setTintColor(0xFF2E3060);
		tint.setShadowColor(0xFF000000);

		SaturationFilter sat=new SaturationFilter();
		sat.setSaturation(0.8f);

		EdgeFilter edge=new EdgeFilter();
		edge.setEdgeWidth(1.3f);
		edge.setEdgeStrength(1.3f);
		edge.setSmoothness(1.0f);

		tint.addTarget(sat);
		sat.addTarget(edge);
		edge.addTarget(this);

		registerEffectInnerFilter(tint);
		registerEffectInnerFilter(sat);
		registerEffectInnerFilter(edge);

		registerFilter(tint);
		registerFilter(sat);
		registerFilter(edge);

		registerInitialFilter(tint);
		registerTerminalFilter(edge);
	}
}
