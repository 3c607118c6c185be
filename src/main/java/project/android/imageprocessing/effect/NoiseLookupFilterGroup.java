/*
 * Splits the input at an entry direct filter into a plain direct branch and a lookup filter
 * branch, and a dual input blend merges them and feeds the group. The lookup table path is set
 * only in setFilterOptions. As its TimeStampable implementation, the group forwards each time
 * stamp to the blend.
 */
package project.android.imageprocessing.effect;

import java.io.File;

import org.jetbrains.annotations.NotNull;

import project.android.imageprocessing.filter.DirectFilter;
import project.android.imageprocessing.filter.advanced.effect.delay.DualInputBlendFilter;
import project.android.imageprocessing.filter.delay.FilterGroupChain;
import project.android.imageprocessing.timing.TimeStampable;
import project.android.imageprocessing.options.FilterOptions;

/**
 * Blends the input with a lookup of a noise texture.
 */
public final class NoiseLookupFilterGroup
	extends FilterGroupChain
	implements TimeStampable {

	/**
	 * Held as a field so setTimeStamp can forward to it.
	 */
	private final DualInputBlendFilter blendFilter;

	/**
	 * Held so setFilterOptions can set its table path after construction.
	 */
	private LookupFilter lookupFilter;

	public NoiseLookupFilterGroup() {

		super();

		blendFilter = new DualInputBlendFilter();
		lookupFilter = new LookupFilter();

		DirectFilter initialFilter = new DirectFilter();
		DirectFilter noiseFilter = new DirectFilter();

		// connect the filter chain
		initialFilter.addTarget(noiseFilter);
		initialFilter.addTarget(lookupFilter);

		noiseFilter.addTarget(blendFilter);

		lookupFilter.addTarget(blendFilter);

		// register blend input locations
		blendFilter.registerFilterLocation(noiseFilter, 0);
		blendFilter.registerFilterLocation(lookupFilter, 1);

		blendFilter.addTarget(this);

		// The entry filter is the only initial filter, and both branches hang off it.
		registerInitialFilter(initialFilter);
		registerFilter(noiseFilter);
		registerFilter(lookupFilter);
		registerTerminalFilter(blendFilter);

	}

	@Override
	public void setFilterOptions(@NotNull FilterOptions filterOptions) {

		super.setFilterOptions(filterOptions);

		String noisePath = filterOptions.getFolderPath() + File.separator + "rgba_noise_small.png";
		// Uses the same fixed noise file name as the channel blend group, so the options folder
		// must contain rgba_noise_small.png.
		lookupFilter.setLookUpPath(noisePath);

	}

	@Override
	public void setTimeStamp(long timeStamp) {

		super.setTimeStamp(timeStamp);

		// Among the inner filters, only the blend gets the stamp here.
		blendFilter.setTimeStamp(timeStamp);

	}
}
