/*
 * Renders a makeup look as a list of programs built from the provider's MakeUp. applyFaceParameter
 * stores the face and rebuilds the programs only when the provider, as a MakeupMaker, is flagged
 * dirty. It then hands the face, and an intensity from intensityMap, to each face-aware program. A
 * whole-look style entry makes every program read the style's intensity; otherwise each program
 * reads the entry for its own makeup type. The remaining MakeupController calls forward to
 * makeupProvider.
 */
package com.talvetra.doki.filter.makeup.makeup230

import com.core.glcore.cv.CvInfoReceiver
import com.core.glcore.cv.MMCVInfo
import com.talvetra.doki.filter.basic.AbsBasicProgram
import com.talvetra.doki.filter.basic.FaceAware
import com.talvetra.doki.filter.makeup.makeup230.groupprogram.GroupBaseProgram
import com.talvetra.doki.filter.makeup.makeup230.handler.LipMakeup
import com.talvetra.doki.media.MakeupStore
import com.talvetra.doki.media.entity.FaceParameter
import com.talvetra.doki.media.entity.MakeOuterMetaData
import com.talvetra.doki.media.entity.MakeUp

class MakeupFilter(val makeupProvider: MakeupController) : PupilFilter(true), CvInfoReceiver,
    FaceAware, MakeupController by makeupProvider {

    var faceParameter: FaceParameter? = null
    /**
     * Set by updateStrength and applied only to LipMakeup programs, and only when no makeup style
     * is present.
     */
    var strength: Int = 0
    var names: MutableList<String> = ArrayList()

    private val intensityMapLazy = lazy { HashMap<String, Float>() }

    val intensityMap: HashMap<String, Float> get() = intensityMapLazy.value

    override fun updateStrength(strength: Int) {
        this.strength = strength
    }

    /**
     * Stores intensities by key, and applyFaceParameter later reads them back using makeup type
     * strings.
     */
    override fun setPathWithIntensity(path: String, intensity: Float) {
        intensityMap[path] = intensity
    }

    /**
     * Programs that are not FaceAware are skipped entirely. A null intensity, meaning the map has
     * no entry, leaves a GroupBaseProgram's intensity unchanged.
     */
    private  fun applyParameterToProgram(program: AbsBasicProgram, faceParam: FaceParameter, intensity: Float?) {
        if (program is FaceAware) {
            program.applyFaceParameter(faceParam)
            if (program is GroupBaseProgram) {
                intensity?.let {intensity->
                    program.setIntensity(intensity)
                }
            }
        }
    }

    /**
     * 若 MakeupMaker 标记了变更，则清除标记并返回 true。
     */
    private fun consumeMakeupUpdate(up: MakeUp): Boolean {
        // A provider that is not a MakeupMaker always yields false, so the programs are then never
        // rebuilt.
        var consumed = false
        (makeupProvider as? MakeupMaker)?.let { provider->
            if (provider.isDirty()) {
                provider.setDirty(false)
                consumed = true
            }
        }
        return consumed
    }

    /**
     * 保证每帧持有的 MakeUp 是最新的。
     */
    private fun reloadPrograms(parameter: FaceParameter) {
        // A clean provider keeps the current program list, so the rebuild runs once for each dirty
        // flag.
        if (!consumeMakeupUpdate(getMakeUp())) {
            return
        }

        clearPrograms()
        // When makeLayersFromMakeUp returns null, the programs stay cleared.
        MakeupStore.makeLayersFromMakeUp(getMakeUp())?.let { programs = it as MutableList<AbsBasicProgram> }
    }

    override fun applyFaceParameter(parameter: FaceParameter) {
        faceParameter = parameter
        reloadPrograms(parameter)
        // The provider must be a MakeupMaker, because this unchecked cast throws otherwise.
        if ((makeupProvider as MakeupMaker).makeupMap.containsKey(SimpleMakeupType.MAKEUPSTYLE.type)) {
            // 整妆样式：所有 program 使用同一强度
            for (program in programs) {
                applyParameterToProgram(program, parameter, intensityMap[SimpleMakeupType.MAKEUPSTYLE.type])
            }
        } else {
            programs.forEach {
                // Every program must be a GroupBaseProgram here, or the cast throws. Its own
                // makeup type picks the intensity.
                applyParameterToProgram(it, parameter, intensityMap[(it as GroupBaseProgram).getMakeupType().type])
                if (it is LipMakeup) {
                    // Lip programs additionally get the integer strength from updateStrength.
                    it.setIntensity(strength)
                }
            }
        }
    }

    override fun destroy() {
        super.destroy()
        names.clear()
        faceParameter = null
    }

    override fun setMMCVInfo(cvInfo: MMCVInfo?) {
        // Passes the CV info on only to programs that implement CvInfoReceiver.
        for(program in programs) {
            (program as? CvInfoReceiver)?.setMMCVInfo(cvInfo)
        }
    }

    override fun setMetaData(path: String, metaData: MakeOuterMetaData) {
        return makeupProvider.setMetaData(path, metaData)
    }


    override fun getMakeUp(): MakeUp {
        return makeupProvider.getMakeUp()
    }

    override fun clear() {
        return makeupProvider.clear()
    }

    override fun setPath(path: String) {
        makeupProvider.setPath(path)
    }
}
