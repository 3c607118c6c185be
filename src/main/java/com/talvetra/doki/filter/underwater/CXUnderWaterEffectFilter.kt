/*
 * Turns a resource folder into a water-ripple effect. initDetail reads the resource path from the
 * filter options and requires an overlay.png mask inside it. It passes that mask path to a lazily
 * created WaterRippleFilter and registers that filter as both the initial and terminal stage, in
 * place of the normal filter. MMCVInfo passed to this class is ignored.
 */
package com.talvetra.doki.filter.underwater

import android.text.TextUtils
import androidx.annotation.Keep
import com.core.glcore.cv.MMCVInfo
import com.core.glcore.util.FileUtil
import com.talvetra.doki.filter.basic.AbsEffectDetailFilter
import project.android.imageprocessing.options.FilterOptions
import java.io.File

/**
 * Description :水底效果的滤镜集合
 */
@Keep
class CXUnderWaterEffectFilter : AbsEffectDetailFilter("under_water", false) {

    val mUnderWaterFilter: WaterRippleFilter by lazy {
        WaterRippleFilter()
    }

    private fun addUnderWaterFilter(){
        // Normal filter is taken out first; if the ripple filter is already current the method
        // returns, so repeated calls never register it twice.
        if (mCurrentFilter == mNormalFilter) {
            removeNormalFilter()
        } else if(mCurrentFilter == mUnderWaterFilter){
            return
        }
        mUnderWaterFilter.addTarget(this)
        registerInitialFilter(mUnderWaterFilter)
        registerTerminalFilter(mUnderWaterFilter)
        mCurrentFilter = mUnderWaterFilter
    }

    private fun removeUnderWaterFilter(){
        mUnderWaterFilter.removeTarget(this)
        removeInitialFilter(mUnderWaterFilter)
        removeTerminalFilter(mUnderWaterFilter)
    }

    override fun initDetail(): Boolean {
        mOptions?.let {
            if (!TextUtils.isEmpty(it.resourcePath())) {
                val maskPath = it.resourcePath() + File.separator + "overlay.png"
                // A missing mask returns false and leaves the chain unchanged; null options or an
                // empty resource path also end in false.
                if (!FileUtil.exist(maskPath)) {
                    return false
                }
                mUnderWaterFilter.setMaskPath(maskPath)
                addUnderWaterFilter()
                return true
            }
        }

        return false
    }

    override fun setMMCVInfo(info: MMCVInfo?) {

    }

    override fun setFilterOptions(options: FilterOptions?) {
        super.setFilterOptions(options)
    }

}
