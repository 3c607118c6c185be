/*
 * Splits the input at an entry direct filter into a second direct filter and a blend bitmap
 * filter, and a channel blend merges these again and outputs to the group. The bitmap path is set
 * only in setFilterOptions, and setTimeStamp forwards the stamp to the channel blend.
 */
package project.android.imageprocessing.effect;

import java.io.File;

import org.jetbrains.annotations.NotNull;

import project.android.imageprocessing.filter.DirectFilter;
import project.android.imageprocessing.filter.advanced.effect.delay.ChannelBlendFilter;
import project.android.imageprocessing.filter.delay.FilterGroupChain;
import project.android.imageprocessing.options.FilterOptions;

public final class NoiseLookupBlendFilterGroup
	extends FilterGroupChain {

	/**
	 * Held as a field so setTimeStamp can forward to it.
	 */
	private final ChannelBlendFilter blendFilter;

	/**
	 * Held so setFilterOptions can set its bitmap path after construction.
	 */
	private BlendBitmapFilter lookupFilter;

	public NoiseLookupBlendFilterGroup() {

		super();

		blendFilter = new ChannelBlendFilter();
		lookupFilter = new BlendBitmapFilter();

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

		// set the noise bitmap path
		String noisePath = filterOptions.getFolderPath() + File.separator + "rgba_noise_small.png";
		// The file name is fixed, so the options folder must contain rgba_noise_small.png.
		lookupFilter.setBlendBitmapPath(noisePath);

	}

	@Override
	public void setTimeStamp(long timeStamp) {

		super.setTimeStamp(timeStamp);
		// Among the inner filters, only the channel blend gets the stamp here.
		blendFilter.setTimeStamp(timeStamp);

	}
}
