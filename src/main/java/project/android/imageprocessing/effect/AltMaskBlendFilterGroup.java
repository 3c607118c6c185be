/*
 * Builds a graph in which a pass-through PlainFilter and a BlendBitmapFilter both feed one
 * MaskedOutputFilter, whose output goes to this group. One constructor gives the bitmap straight
 * to the blend filter. The no-argument constructor keeps the blend filter in maskFilter, so that
 * setFilterOptions can later point it at mask.png in the options directory. Both constructors
 * register the same three inner filters, two entry filters and one exit filter.
 */
package project.android.imageprocessing.effect;

import android.graphics.Bitmap;

import java.io.File;

import project.android.imageprocessing.options.FilterOptions;

public class AltMaskBlendFilterGroup extends TimedShaderFilter
{
	/**
	 * Stays null when the Bitmap constructor is used, so setFilterOptions then sets no mask path.
	 */
	private BlendBitmapFilter maskFilter=null;

	public AltMaskBlendFilterGroup(Bitmap bitmap)
	{
		super();
		BlendBitmapFilter blendBitmapFilter=new BlendBitmapFilter();
		blendBitmapFilter.setBlendBitmap(bitmap);
		MaskedOutputFilter maskedOutputFilter=new MaskedOutputFilter();
		PlainFilter initialFilter=new PlainFilter();
		initialFilter.addTarget(maskedOutputFilter);
		blendBitmapFilter.addTarget(maskedOutputFilter);
		maskedOutputFilter.addTarget(this);

		// The unmodified input goes to slot 0 and the bitmap branch to slot 1; swapping them
		// changes which texture the output filter receives in which slot.
		maskedOutputFilter.registerFilterLocation(initialFilter,0);
		maskedOutputFilter.registerFilterLocation(blendBitmapFilter,1);

		registerEffectInnerFilter(initialFilter);
		registerEffectInnerFilter(blendBitmapFilter);
		registerEffectInnerFilter(maskedOutputFilter);

		registerInitialFilter(initialFilter);
		registerInitialFilter(blendBitmapFilter);
		registerTerminalFilter(maskedOutputFilter);
	}

	@Override
	public void setFilterOptions(FilterOptions filterOptions)
	{
		super.setFilterOptions(filterOptions);

		if(maskFilter!=null)
		{
			String lookupfilename=filterOptions.getDirectory()+ File.separator+"mask.png";
			maskFilter.setMaskPath(lookupfilename);
		}
	}

	public AltMaskBlendFilterGroup()
	{
		super();
		maskFilter=new BlendBitmapFilter();
		MaskedOutputFilter maskedOutputFilter;
		maskedOutputFilter=new MaskedOutputFilter();
		PlainFilter initialFilter=new PlainFilter();
		initialFilter.addTarget(maskedOutputFilter);
		maskFilter.addTarget(maskedOutputFilter);
		maskedOutputFilter.addTarget(this);

		maskedOutputFilter.registerFilterLocation(initialFilter,0);
		maskedOutputFilter.registerFilterLocation(maskFilter,1);

		registerEffectInnerFilter(initialFilter);
		registerEffectInnerFilter(maskFilter);
		registerEffectInnerFilter(maskedOutputFilter);

		registerInitialFilter(initialFilter);
		registerInitialFilter(maskFilter);
		registerTerminalFilter(maskedOutputFilter);
	}
}
