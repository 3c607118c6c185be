/*
 * Turns each resource name of a layer into a pair of PupilFilter units on the same image. The
 * first unit of each pair has vertex coordinates switched on and the second has them switched off,
 * so N names yield 2N units in name order. A null or incomplete layer leaves no units.
 */
package com.talvetra.doki.makeup

import com.talvetra.doki.filter.basic.BaseMakeupFilter
import com.talvetra.doki.face.effect.PupilFilter
import com.talvetra.doki.media.entity.MakeupLayer
import java.io.File

class StickerMakeupFilter : BaseMakeupFilter() {
    override fun applyLayer(layer: MakeupLayer?) {
        removeAllUnits()
        if (layer == null || layer.metaData ==null ||layer.metaData!!.resourceNames == null || layer.metaData!!.parameters == null) {
            return
        }
        for (each in layer.metaData!!.resourceNames!!)  {
            // Unlike the other filters, this one joins the directory and file name with
            // File.separator.
            val path = layer.path + File.separator + each
            val pupilFilter = PupilFilter()
            pupilFilter.setUseVertexCoord(true)
            pupilFilter.setImagePath(path)
            addUnit(pupilFilter)

            val pupilFilter2 = PupilFilter()
            pupilFilter2.setUseVertexCoord(false)
            pupilFilter2.setImagePath(path)
            addUnit(pupilFilter2)
        }
    }
}
