/*
 * Chains three filters in a fixed order: scanline noise first, then the colour lookup, then the
 * colour curve. The group keeps the scanline and curve filters fed with its timestamp. The lookup
 * and curve stages can be swapped for new instances, while the scanline stage stays the same
 * object for the group's life. The lookup table file comes from the resource directory given in
 * the filter options.
 */
package project.android.imageprocessing.effect;

import java.io.File;

import kotlin.collections.CollectionsKt;
import org.jetbrains.annotations.NotNull;
import project.android.imageprocessing.filter.delay.FilterGroupChain;
import project.android.imageprocessing.options.FilterOptions;

public final class ShaderFilterGroup extends FilterGroupChain {

    @NotNull
    private final ScanlineNoiseFilter scanlineFilter;

    @NotNull
    private ColorCurveFilter extraFilter;

    @NotNull
    private LookupFilter lookupFilter;

    /**
     * The filter list is built here from the current fields; setExtraFilter and setLookupFilter
     * build it again with the new filter in the old one's place.
     */
    public ShaderFilterGroup() {
        lookupFilter = new LookupFilter();
        scanlineFilter = new ScanlineNoiseFilter();
        extraFilter = new ColorCurveFilter();
        // Scanline count, line strength and noise strength all start at 1, so the effect shows
        // without further setup.
        scanlineFilter.setCount(1f);
        scanlineFilter.setLinesAmount(1f);
        scanlineFilter.setNoiseAmount(1f);
        extraFilter.setLinesAmount(1f);
        extraFilter.setCount(2f);

        setFilters(CollectionsKt.arrayListOf(scanlineFilter, lookupFilter, extraFilter));
    }

    @NotNull
    public final ScanlineNoiseFilter getScanlineFilter() {
        return scanlineFilter;
    }

    @NotNull
    public final ColorCurveFilter getExtraFilter() {
        return extraFilter;
    }

    @NotNull
    public final LookupFilter getLookupFilter() {
        return lookupFilter;
    }

    public final void setExtraFilter(@NotNull ColorCurveFilter colorCurveFilter) {
        // Both current ends are unregistered before setFilters registers the rebuilt list, so the
        // old curve filter no longer stays registered as the terminal one.
        removeInitialFilter(scanlineFilter);
        removeTerminalFilter(extraFilter);
        this.extraFilter = colorCurveFilter;
        setFilters(CollectionsKt.arrayListOf(scanlineFilter, lookupFilter, extraFilter));
    }

    public final void setLookupFilter(@NotNull LookupFilter lookupFilter) {
        removeInitialFilter(scanlineFilter);
        filters.remove(this.lookupFilter);
        this.lookupFilter = lookupFilter;
        setFilters(CollectionsKt.arrayListOf(scanlineFilter, lookupFilter, extraFilter));
    }

    @Override
    public void setFilterOptions(@NotNull FilterOptions filterOptions) {
        super.setFilterOptions(filterOptions);
        // The lookup path is set only here, so a lookup filter swapped in later by setLookupFilter
        // gets no path until setFilterOptions is called again.
        String lookupPath = filterOptions.getResourceDir() + File.separator + "lookup_soft_elegance_2.png";
        lookupFilter.setLookUpPath(lookupPath);
    }

    @Override
    public void setTimeStamp(long time) {
        super.setTimeStamp(time);
        extraFilter.setTimeStamp(time);
        scanlineFilter.setTimeStamp(time);
    }
}
