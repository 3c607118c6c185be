/*
 * Builds one FaceBlendProgram per resource named in a makeup layer's metadata and adds each to the
 * base filter. Every call first drops the previous programs. For each resource it picks a
 * triangulation by landmark type, copies the blend mode and landmark type from the parameters, and
 * loads the resource from the layer path.
 */
package com.talvetra.doki.makeup

import com.talvetra.doki.filter.basic.BaseMakeupFilter
import com.talvetra.doki.filter.beauty.program.FaceBlendProgram
import com.talvetra.doki.media.FaceLandmarkHelper
import com.talvetra.doki.media.entity.MakeupLayer
import com.talvetra.doki.media.entity.MetaDataConstants
import java.util.Locale

/**
 * 人脸blend：为美妆图层中的每个资源创建一个 FaceBlendProgram。
 */

open class FaceBlendLayerFilter : BaseMakeupFilter() {
    override fun applyMakeupLayer(makeupLayer: MakeupLayer?) {
        // Programs are cleared before the null checks, so a null layer, metadata or name list
        // leaves the filter with no programs.
        clearPrograms()

        makeupLayer ?: return
        val metaData = makeupLayer.metaData ?: return
        metaData.resourceNames ?: return
        for (name in metaData.resourceNames!!) {
            val faceBlendProgram =
                if (metaData.parameters!!.landmarksType!!.lowercase(Locale.getDefault()) == MetaDataConstants.LANDMARK_TYPE_FACE) {
                    FaceBlendProgram(
                        FaceLandmarkHelper.getTriangulation(FaceLandmarkHelper.mode137)!!.indexes!!,
                        FaceBlendProgram.landmarkType137
                    )
                } else {
                    FaceBlendProgram(
                        FaceLandmarkHelper.getTriangulation(FaceLandmarkHelper.mode104)!!.indexes!!,
                        FaceBlendProgram.landmarkType104
                    )
                }
            faceBlendProgram.setBlendMode(metaData.parameters!!.blendMode!!)
            faceBlendProgram.setLandmarkType(metaData.parameters!!.landmarksType!!)
            // The path is joined by plain concatenation, so the layer path must already end with
            // its separator.
            faceBlendProgram.setLandmarkPathAndReload(makeupLayer.path + name)
            addProgram(faceBlendProgram)
        }
    }
}
