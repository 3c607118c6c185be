/*
 * Passes frames through a LookupFilter and then a LookupOutputFilter into this group. The lookup
 * table comes from a bitmap given to the constructor, from a file set through setFilterOptions, or
 * from both when the Bitmap constructor is followed by setFilterOptions.
 */
package project.android.imageprocessing.effect;

import android.graphics.Bitmap;

import java.io.File;

import project.android.imageprocessing.options.FilterOptions;

public class LookupFilterGroup extends TimedShaderFilter
{
	private LookupFilter lookupFilter=null;

	public LookupFilterGroup(Bitmap lookupBitmap)
	{
		super();
		lookupFilter=new LookupFilter();
		lookupFilter.setLookupBitmap(lookupBitmap);

		LookupOutputFilter lookupOutputFilter=new LookupOutputFilter();

		lookupFilter.addTarget(lookupOutputFilter);
		lookupOutputFilter.addTarget(this);

		registerFilter(lookupFilter);
		registerFilter(lookupOutputFilter);

		registerEffectInnerFilter(lookupFilter);
		registerEffectInnerFilter(lookupOutputFilter);

		registerInitialFilter(lookupFilter);
		registerTerminalFilter(lookupOutputFilter);
	}

	@Override
	public void setFilterOptions(FilterOptions filterOptions)
	{
		super.setFilterOptions(filterOptions);
		// Both constructors set lookupFilter, so there is no null check here, and the path is
		// always a fixed file name inside the options directory.
		String lookupfilename=filterOptions.getDirectory()+ File.separator+"lookup_amatorka.png";
		lookupFilter.setLookUpPath(lookupfilename);
	}

	public LookupFilterGroup()
	{
		super();
		lookupFilter=new LookupFilter();

		LookupOutputFilter lookupOutputFilter=new LookupOutputFilter();
		lookupFilter.addTarget(lookupOutputFilter);
		lookupOutputFilter.addTarget(this);

		registerFilter(lookupFilter);
		registerFilter(lookupOutputFilter);

		registerEffectInnerFilter(lookupFilter);
		registerEffectInnerFilter(lookupOutputFilter);

		registerInitialFilter(lookupFilter);
		registerTerminalFilter(lookupOutputFilter);
	}
}
