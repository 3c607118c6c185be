/*
 * Wraps the makeup stages as one group filter: frames enter inputFilter, pass to outputFilter and
 * then to this group's own targets. CV info and the first face parameter of each update are
 * forwarded to outputFilter. faceFilters is emptied (each entry destroyed) on every new texture
 * and on destroy, and faceParams keeps a copy of the most recent parameter collection.
 */
package com.talvetra.doki.makeup

import android.util.Log
import com.core.glcore.cv.CvInfoReceiver
import com.core.glcore.cv.MMCVInfo
import com.talvetra.doki.makeup2.MakeupInputFilter
import com.talvetra.doki.filter.basic.FaceDataConsumer
import com.talvetra.doki.media.entity.FaceParameter
import com.momocv.videoprocessor.VideoInfo
import project.android.imageprocessing.filter.GroupFilter
import project.android.imageprocessing.input.GLTextureOutputRenderer
import java.util.LinkedList

class MakeupFilter2 : GroupFilter(), CvInfoReceiver, FaceDataConsumer {
    private var faceParams: MutableCollection<FaceParameter>? = null

    private var makeupEnabled = false

    var inputFilter = MakeupInputFilter()
    var faceFilters = LinkedList<FaceMakeupFilter>()
    var outputFilter = FaceMakeupFilter()

    var videoInfo: VideoInfo? = null

    /**
     * Links the two filters, then marks them as the group's entry and exit points.
     */
    init {
        inputFilter.addTarget(outputFilter)
        outputFilter.addTarget(this)
        registerInitialFilter(inputFilter)
        registerTerminalFilter(outputFilter)
        Log.d("MMEdiaSDK", "[MakeupFilter init] create MakeupFilter")
    }

    fun setMakeupEnabled(enable: Boolean) {
        this.makeupEnabled = enable
        outputFilter.setMakeupEnabled(enable)
    }

    /**
     * Face filters are destroyed individually before the list is cleared, and the stored
     * parameters are dropped.
     */
    override fun destroy() {
        super.destroy()
        if (faceFilters.size > 0) {
            for (item in faceFilters) {
                item.destroy()
            }
            faceFilters.clear()
        }
        faceParams = null
    }

    /**
     * Because this runs for every incoming texture, anything placed in faceFilters lasts only
     * until the next frame arrives.
     */
    override fun newTextureReady(texture: Int, source: GLTextureOutputRenderer?, updated: Boolean) {
        for (item in faceFilters) {
            item.destroy()
        }
        faceFilters.clear()
        super.newTextureReady(texture, source, updated)
    }

    override fun setMMCVInfo(info: MMCVInfo?) {
        outputFilter.setMMCVInfo(info)
    }

    /**
     * An empty collection leaves outputFilter with its previous parameter but still empties
     * faceParams.
     */
    override fun updateFaceParameters(params: Collection<FaceParameter>) {
        if (params.isNotEmpty()) {
            applyFaceParameter(params)
        }
        if (faceParams == null) {
            faceParams = arrayListOf()
        }
        faceParams!!.clear()
        faceParams!!.addAll(params)
    }

    private fun applyFaceParameter(params: Collection<FaceParameter>) {
        if (params.isEmpty()) return
        // Only the first face is applied to outputFilter; any further faces are kept in faceParams
        // only.
        outputFilter.setFaceParameter(params.elementAt(0))
    }
}
