/*
 * Feeds the input to a lookup filter whose output fans out to a strength blend and a tone curve,
 * and a shadow blend merges the two again and outputs to the group. The lookup table is located
 * only through setFilterOptions, and setTimeStamp passes time stamps to the two middle filters.
 */
package project.android.imageprocessing.effect;

import java.io.File;

import org.jetbrains.annotations.NotNull;

import project.android.imageprocessing.filter.delay.FilterGroupChain;
import project.android.imageprocessing.filter.advanced.effect.delay.ShadowBlendFilter;
import project.android.imageprocessing.filter.advanced.effect.delay.StrengthBlendFilter;
import project.android.imageprocessing.options.FilterOptions;

public final class EtiketteLookupFilterGroup
	extends FilterGroupChain {

	private final StrengthBlendFilter firstFilter;

	private final ToneCurveFilter secondFilter;

	private final LookupFilter lookupFilter;

	public EtiketteLookupFilterGroup() {
		super();

		firstFilter = new StrengthBlendFilter();
		secondFilter = new ToneCurveFilter();
		lookupFilter = new LookupFilter();

		firstFilter.setRadius(0.2f);
		firstFilter.setStrength(0.5f);

		secondFilter.setHighlights(0.2f);
		secondFilter.setShadows(0f);

		lookupFilter.setIntensity(1.0f);
		lookupFilter.addTarget(firstFilter);
		lookupFilter.addTarget(secondFilter);

		ShadowBlendFilter mixFilter = new ShadowBlendFilter();

		firstFilter.addTarget(mixFilter);
		secondFilter.addTarget(mixFilter);

		// These indices fix which branch fills each input slot of the shadow blend.
		mixFilter.registerFilterLocation(secondFilter, 0);
		mixFilter.registerFilterLocation(firstFilter, 1);

		mixFilter.addTarget(this);

		registerInitialFilter(lookupFilter);
		registerFilter(firstFilter);
		registerFilter(secondFilter);
		registerTerminalFilter(mixFilter);
	}

	@Override
	public void setFilterOptions(@NotNull FilterOptions filterOptions) {

		super.setFilterOptions(filterOptions);

		// The file name is fixed, so the options folder must hold lookup_miss_etikate.png.
		String lookUpPath = filterOptions.getFolderPath() + File.separator + "lookup_miss_etikate.png";
		lookupFilter.setLookUpPath(lookUpPath);
	}

	@Override
	public void setTimeStamp(long timeStamp) {
		super.setTimeStamp(timeStamp);

		// This method does not hand the stamp to the lookup or shadow blend filters.
		firstFilter.setTimeStamp(timeStamp);
		secondFilter.setTimeStamp(timeStamp);
	}
}
