/*
 * Builds a fixed two-stage effect in which a blur feeds a PositionDelayFilter and the delay's
 * output returns to this group. Timestamps are forwarded only to the blur, not to the delay.
 */
package project.android.imageprocessing.effect

import project.android.imageprocessing.filter.Filter
import project.android.imageprocessing.filter.SingleInputFilter
import project.android.imageprocessing.filter.custom.effect.delay.PositionDelayFilter
import project.android.imageprocessing.source.TextureFrame
import project.android.imageprocessing.timing.TimeStampable
import project.android.imageprocessing.output.TextureTarget

class FilterGroup:SingleInputFilter(), TimeStampable
{
    private val blur = BlurFilter()

    init
    {
        blur.setRadius(7.0f)
        blur.setIntensity(0.4f)
        blur.setThreshold(0.5f)

        val delay = PositionDelayFilter()
        delay.setDelay(0.002f)
        delay.setPosition(0.05f)
        // With two filters, blur becomes the initial filter and delay the terminal one, and
        // nothing is registered as a middle filter.
        setFilters(arrayListOf(blur, delay))
    }

    // Rewires the given filters in list order: each filter's old targets are cleared, each is
    // linked to the next, and the last targets this group. An empty list leaves everything
    // unchanged.
    fun setFilters(filters: List<Filter>)
    {
        if(filters.isEmpty()) return

        val last = filters[filters.size-1]
        registerInitialFilter(filters[0])

        var previous: TextureFrame? = null
        for(i in 0 until filters.size)
        {
            val f = filters[i]
            f.targets.clear()
            if(previous != null)
            {
                // The cast throws ClassCastException if a filter is not a TextureTarget.
                previous.addTarget(filters[i] as TextureTarget)
            }

            if(i > 0 && i < filters.size - 1)
            {
                registerFilter(f)
            }
            previous = filters[i]
        }
        last.addTarget(this)
        registerTerminalFilter(last)
    }

    override fun setTimeStamp(time:Long)
    {
        blur.setTimeStamp(time)
    }

}
