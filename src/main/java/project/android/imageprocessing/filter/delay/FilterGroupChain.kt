/*
 * Wires filters into a chain inside a TimedShaderFilter, in list order, with the last one feeding
 * this object. The first is registered as initial, the last as terminal, and those between as
 * ordinary filters.
 */
package project.android.imageprocessing.filter.delay

import project.android.imageprocessing.effect.TimedShaderFilter
import project.android.imageprocessing.filter.Filter
import project.android.imageprocessing.source.TextureFrame
import project.android.imageprocessing.output.TextureTarget

open class FilterGroupChain:TimedShaderFilter()
{
    fun setFilters(filters: List<Filter>)
    {
        if(filters.isEmpty()) return

        val last = filters[filters.size-1]
        registerInitialFilter(filters[0])

        var previous: TextureFrame? = null
        for(i in filters.indices)
        {
            val f = filters[i]
            // Clearing each filter's targets first drops links from earlier wiring, while the link
            // added from its predecessor survives.
            f.targets.clear()
            if(previous != null)
            {
                // The cast fails with ClassCastException if a filter is not a TextureTarget.
                previous.addTarget(filters[i] as TextureTarget)
            }

            // For [a, b, c], only b takes this branch. With one or two filters, nothing is
            // registered here.
            if(i > 0 && i < filters.size - 1)
            {
                registerFilter(f)
            }
            previous = filters[i]
        }
        last.addTarget(this)
        registerTerminalFilter(last)
    }
}
