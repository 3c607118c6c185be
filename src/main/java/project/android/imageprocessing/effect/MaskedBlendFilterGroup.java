/*
 * Composites the input through a mask image. A blend bitmap filter holding the mask and a mask
 * source filter both sit at the group's entry and feed a mask composite filter, which outputs to
 * the group. The two constructors build the same graph and differ only in whether a bitmap is set
 * up front, so any graph change must be made in both.
 */
package project.android.imageprocessing.effect;

import android.graphics.Bitmap;

import java.io.File;

import project.android.imageprocessing.options.FilterOptions;

/**
 * Looks for a file called mask.png
 */
public class MaskedBlendFilterGroup extends TimedShaderFilter {

    /**
     * Kept so setFilterOptions can reach the mask filter after construction.
     */
    private BlendBitmapFilter maskFilter = null;

    public MaskedBlendFilterGroup(Bitmap maskBitmap) {

        super();

		maskFilter = new BlendBitmapFilter();
		maskFilter.setBlendBitmap(maskBitmap);

        MaskCompositeFilter maskComposite = new MaskCompositeFilter();
        MaskSourceFilter sourceFilter = new MaskSourceFilter();

        sourceFilter.addTarget(maskComposite);
        maskFilter.addTarget(maskComposite);

        maskComposite.addTarget(this);

        // Registered without an index, source before mask; the other constructor uses the same
        // order.
        maskComposite.registerFilterLocation(sourceFilter);
        maskComposite.registerFilterLocation(maskFilter);

        registerEffectInnerFilter(maskFilter);
        registerEffectInnerFilter(maskComposite);
        registerEffectInnerFilter(sourceFilter);
        registerFilter(maskFilter);
        registerFilter(maskComposite);
        registerFilter(sourceFilter);
        registerInitialFilter(maskFilter);
        registerInitialFilter(sourceFilter);
        registerTerminalFilter(maskComposite);

    }

    @Override
    public void setFilterOptions(FilterOptions filterOptions) {

        super.setFilterOptions(filterOptions);

        // Runs even when the constructor was given a bitmap; only the folder comes from the
        // options.
        String lookUpPath = filterOptions.getFolderPath() + File.separator + "mask.png";
        maskFilter.setBlendBitmapPath(lookUpPath);
    }

    public MaskedBlendFilterGroup() {

        super();

        maskFilter = new BlendBitmapFilter();

        MaskCompositeFilter maskComposite = new MaskCompositeFilter();
        MaskSourceFilter sourceFilter = new MaskSourceFilter();

        sourceFilter.addTarget(maskComposite);
        maskFilter.addTarget(maskComposite);

        maskComposite.addTarget(this);

        maskComposite.registerFilterLocation(sourceFilter);
        maskComposite.registerFilterLocation(maskFilter);

        registerEffectInnerFilter(maskFilter);
        registerEffectInnerFilter(maskComposite);
        registerEffectInnerFilter(sourceFilter);
        registerFilter(maskFilter);
        registerFilter(maskComposite);
        registerFilter(sourceFilter);
        registerInitialFilter(maskFilter);
        registerInitialFilter(sourceFilter);
        registerTerminalFilter(maskComposite);

    }

}
