/*
 * Sends the input through a pass-through PlainFilter and, beside it, a BlendBitmapFilter holding
 * the mask. A MultiInputFilter merges the two, and an OutputFilter passes the result to this
 * group. Both constructors keep the BlendBitmapFilter in maskFilter, so setFilterOptions always
 * sets its path to mask.png in the options directory, even when a bitmap was already given. Every
 * inner filter is registered both as a filter and as an effect inner filter, and the graph has two
 * entry points.
 */
package project.android.imageprocessing.effect;

import android.graphics.Bitmap;

import java.io.File;

import project.android.imageprocessing.options.FilterOptions;

public class MaskBlendFilterGroup extends TimedShaderFilter
{
	private BlendBitmapFilter maskFilter=null;

	public MaskBlendFilterGroup(Bitmap bitmapMask)
	{
		super();
		maskFilter=new BlendBitmapFilter();
		maskFilter.setBlendBitmap(bitmapMask);

		MultiInputFilter multiInputFilter=new MultiInputFilter();
		OutputFilter outputFilter=new OutputFilter();
		PlainFilter initialFilter=new PlainFilter();

		maskFilter.addTarget(multiInputFilter);
		multiInputFilter.addTarget(outputFilter);

		initialFilter.addTarget(multiInputFilter);
		outputFilter.addTarget(this);

		// Locations are registered without an index, mask first and plain input second, whereas
		// AltMaskBlendFilterGroup passes explicit slots with the plain input at 0.
		multiInputFilter.registerFilterLocation(maskFilter);
		multiInputFilter.registerFilterLocation(initialFilter);

		registerFilter(maskFilter);
		registerFilter(multiInputFilter);
		registerFilter(outputFilter);
		registerFilter(initialFilter);

		registerEffectInnerFilter(maskFilter);
		registerEffectInnerFilter(multiInputFilter);
		registerEffectInnerFilter(outputFilter);
		registerEffectInnerFilter(initialFilter);

		registerInitialFilter(maskFilter);
		registerInitialFilter(initialFilter);
		registerTerminalFilter(outputFilter);
	}

	@Override
	public void setFilterOptions(FilterOptions filterOptions)
	{
		super.setFilterOptions(filterOptions);

		String lookupfilename=filterOptions.getDirectory()+ File.separator+"mask.png";
		maskFilter.setMaskPath(lookupfilename);
	}


	public MaskBlendFilterGroup()
	{
		super();
		maskFilter=new BlendBitmapFilter();

		MultiInputFilter multiInputFilter=new MultiInputFilter();
		OutputFilter outputFilter=new OutputFilter();
		PlainFilter initialFilter=new PlainFilter();

		maskFilter.addTarget(multiInputFilter);
		multiInputFilter.addTarget(outputFilter);

		initialFilter.addTarget(multiInputFilter);
		outputFilter.addTarget(this);

		multiInputFilter.registerFilterLocation(maskFilter);
		multiInputFilter.registerFilterLocation(initialFilter);

		registerFilter(maskFilter);
		registerFilter(multiInputFilter);
		registerFilter(outputFilter);
		registerFilter(initialFilter);

		registerEffectInnerFilter(maskFilter);
		registerEffectInnerFilter(multiInputFilter);
		registerEffectInnerFilter(outputFilter);
		registerEffectInnerFilter(initialFilter);

		registerInitialFilter(maskFilter);
		registerInitialFilter(initialFilter);
		registerTerminalFilter(outputFilter);
	}
}
