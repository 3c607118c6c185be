/*
 * Builds a comic-style image effect as a graph of GPU filters that takes its input from the base
 * class's mNormalFilter and delivers the result to this filter. setFilterOptions chooses a lookup
 * image and a mode. initDetail then wires one of two graphs for that mode. The ink graph ends in
 * mComicInkFilter, while the comic-town graph adds a second tone and edge branch, a smudge pass
 * and a lookup-table pass. mCurrentFilter records which graph is wired, so a switch first tears
 * down the other graph and asking again for the current graph does nothing.
 */
package com.talvetra.doki.filter.comit

import android.text.TextUtils
import com.core.glcore.cv.MMCVInfo
import com.talvetra.doki.makeup2.LutIntensityFilter
import com.talvetra.doki.filter.basic.AbsEffectDetailFilter
import java.io.File

open class CXComicEffectFilter : AbsEffectDetailFilter("comic", true) {

    /**
     * The Sobel, blur and quantize filters come in pairs because the comic-town graph runs that
     * chain twice, once on mNormalFilter output and once on mComicToneFilter output. The ink graph
     * uses only the first filter of each pair.
     */
    private val mComicSobelFilter by lazy {
        ComicSobelFilter()
    }
    private val mComicSobel2Filter by lazy {
        ComicSobelFilter()
    }

    private val mComicBlurFilter by lazy {
        ComicBlurFilter()
    }

    private val mComicBlur2Filter by lazy {
        ComicBlurFilter()
    }

    private val mComicQuanticeFilter by lazy {
        ComicQuanticeFilter()
    }

    private val mComicQuantice2Filter by lazy {
        ComicQuanticeFilter()
    }

    /**
     * Each combine filter merges two inputs, whose slots 0 and 1 are assigned with
     * registerFilterLocation in the add methods below.
     */
    private val mComicCombineFilter by lazy {
        ComicCombineFilter()
    }

    private val mComicCombine2Filter by lazy {
        ComicCombine2Filter()
    }

    private val mComicCombine3Filter by lazy {
        ComicCombine3Filter()
    }

    private val mComicCombine4Filter by lazy {
        ComicCombine4Filter()
    }

    private val mComicToneFilter by lazy {
        LabColorFilter()
    }

    private val mComicStrokeFilter by lazy {
        SmudgeFilter()//踏痕
    }

    private val mComicInkFilter by lazy {
        ComicInkFilter()
    }

    /**
     * Used only as the last stage of the comic-town graph. Its intensity is switched between 0 and
     * 1 by setFilterOptions and bindLookupPathIfNeed.
     */
    private val mLookupFilter by lazy {
        LutIntensityFilter()
    }

    /**
     * The body is empty and does not call super, so CV info passed to this effect is dropped.
     */
    override fun setMMCVInfo(cvInfo: MMCVInfo?) {
    }

    override fun newTextureReady(texture: Int, outputFrame: project.android.imageprocessing.j.a?, updated: Boolean) {
        super.newTextureReady(texture, outputFrame, updated)
    }

    /**
     * The lookup path is the value of c() followed by the separator and lookup.png. Only when that
     * file exists is the table loaded at full intensity and the mode changed: p() equal to 0
     * selects comic town, and any other value selects ink.
     */
    override fun setFilterOptions(options: project.android.imageprocessing.l.a?) {
        super.setFilterOptions(options)
        options?.run {
            val lookupPath: String = this.c() + File.separator + "lookup.png"
            if (File(lookupPath).exists()) {
                mLookupFilter.setImagePath(lookupPath)
                mLookupFilter.setIntensity(1f)
                changeMode( if(this.p()==0) MODE_COMIC_TOWN else MODE_INK)
                // Returning here skips the intensity-0 fallback below.
                return
            }
        }
        // no options or no lookup image: disable the lookup
        mLookupFilter.setIntensity(0f)
    }

    /**
     * A mode other than the two constants wires no graph, yet the method still returns true.
     */
    override fun initDetail(): Boolean {
        if (TextUtils.equals(MODE_INK, mCurrentMode)) {
            addComicInkFilter()
        } else if (TextUtils.equals(MODE_COMIC_TOWN, mCurrentMode)) {
            addComicTownFilter()
        }

        return true
    }

    /**
     * 漫画墨水
     */
    private fun addComicInkFilter() {
        // From the plain mNormalFilter state or from the comic-town graph, the existing edges are
        // removed first. If ink is already wired, the method returns so that no edge is added
        // twice.
        when {
            mCurrentFilter == mNormalFilter -> {
                this.removeNormalFilter()
            }
            mCurrentFilter == mComicStrokeFilter -> {
                removeComicTownFilter()
            }
            mCurrentFilter == mComicInkFilter -> {
                return
            }
        }

        // Edge chain: the source image goes through Sobel, then blur, then quantize.
        mNormalFilter.addTarget(mComicSobelFilter)
        mComicSobelFilter.addTarget(mComicBlurFilter)
        mComicBlurFilter.addTarget(mComicQuanticeFilter)

        // Each combine step takes the previous result at slot 0 and the quantized edges at slot 1.
        // For example, mComicCombineFilter gets mNormalFilter at 0 and mComicQuanticeFilter at 1,
        // and Combine2 and Combine4 repeat this with the preceding combine at 0.
        mNormalFilter.addTarget(mComicCombineFilter)
        mComicQuanticeFilter.addTarget(mComicCombineFilter)
        mComicCombineFilter.registerFilterLocation(mNormalFilter, 0)
        mComicCombineFilter.registerFilterLocation(mComicQuanticeFilter, 1)

        mComicCombineFilter.addTarget(mComicCombine2Filter)
        mComicQuanticeFilter.addTarget(mComicCombine2Filter)
        mComicCombine2Filter.registerFilterLocation(mComicCombineFilter, 0)
        mComicCombine2Filter.registerFilterLocation(mComicQuanticeFilter, 1)

        mComicCombine2Filter.addTarget(mComicCombine4Filter)
        mComicQuanticeFilter.addTarget(mComicCombine4Filter)
        mComicCombine4Filter.registerFilterLocation(mComicCombine2Filter, 0)
        mComicCombine4Filter.registerFilterLocation(mComicQuanticeFilter, 1)

        mComicCombine4Filter.addTarget(mComicInkFilter)

        mComicInkFilter.addTarget(this)

        // Registration tells the group which filter receives input, which filters are internal and
        // which one is terminal. Here the terminal is mComicInkFilter, the same filter that
        // targets this above.
        registerInitialFilter(mNormalFilter)
        registerFilter(mComicSobelFilter)
        registerFilter(mComicBlurFilter)
        registerFilter(mComicQuanticeFilter)
        registerFilter(mComicCombineFilter)
        registerFilter(mComicCombine2Filter)
        registerFilter(mComicCombine4Filter)
        registerTerminalFilter(mComicInkFilter)
        // This assignment is the marker that the when blocks test on the next call.
        mCurrentFilter = mComicInkFilter

    }

    /**
     * 漫画城镇
     */
    private fun addComicTownFilter() {
        // Same dispatch as the ink path, but mComicStrokeFilter marks that comic town is already
        // wired, and an existing ink graph is torn down first.
        when {
            mCurrentFilter == mNormalFilter -> {
                removeNormalFilter()
            }
            mCurrentFilter == mComicStrokeFilter -> {
                return
            }
            mCurrentFilter == mComicInkFilter -> {
                removeComicInkFilter()
            }
        }

        //对原图滤镜 简单量化滤镜
        mNormalFilter.addTarget(mComicSobelFilter)
        mComicSobelFilter.addTarget(mComicBlurFilter)
        mComicBlurFilter.addTarget(mComicQuanticeFilter)

        //mNormalFilter  mComicQuanticeFilter  =>  mComicCombineFilter
        mNormalFilter.addTarget(mComicCombineFilter)
        mComicQuanticeFilter.addTarget(mComicCombineFilter)
        mComicCombineFilter.registerFilterLocation(mNormalFilter, 0)
        mComicCombineFilter.registerFilterLocation(mComicQuanticeFilter, 1)

        //mComicCombineFilter  mComicQuanticeFilter  =>  mComicCombine2Filter
        mComicCombineFilter.addTarget(mComicCombine2Filter)
        mComicQuanticeFilter.addTarget(mComicCombine2Filter)
        mComicCombine2Filter.registerFilterLocation(mComicCombineFilter, 0)
        mComicCombine2Filter.registerFilterLocation(mComicQuanticeFilter, 1)

        //mComicCombine2Filter =>  mComicToneFilter  色调滤镜
        mComicCombine2Filter.addTarget(mComicToneFilter)

        //mComicToneFilter => mComicSobel2Filter
        mComicToneFilter.addTarget(mComicSobel2Filter)
        mComicSobel2Filter.addTarget(mComicBlur2Filter)
        mComicBlur2Filter.addTarget(mComicQuantice2Filter)

        //mComicToneFilter  mComicQuantice2Filter  =>  mComicCombine3Filter
        mComicToneFilter.addTarget(mComicCombine3Filter)
        mComicQuantice2Filter.addTarget(mComicCombine3Filter)
        mComicCombine3Filter.registerFilterLocation(mComicToneFilter, 0)
        mComicCombine3Filter.registerFilterLocation(mComicQuantice2Filter, 1)

        //mComicCombine2Filter  mComicQuanticeFilter  =>  mComicCombine4Filter
        mComicCombine2Filter.addTarget(mComicCombine4Filter)
        mComicQuanticeFilter.addTarget(mComicCombine4Filter)
        mComicCombine4Filter.registerFilterLocation(mComicCombine2Filter, 0)
        mComicCombine4Filter.registerFilterLocation(mComicQuanticeFilter, 1)

        //mComicCombine4Filter  mComicCombine3Filter  =>   mComicStrokeFilter  踏痕滤镜
        mComicCombine4Filter.addTarget(mComicStrokeFilter)
        mComicCombine3Filter.addTarget(mComicStrokeFilter)
        mComicStrokeFilter.registerFilterLocation(mComicCombine4Filter, 0)
        mComicStrokeFilter.registerFilterLocation(mComicCombine3Filter, 1)
        mComicStrokeFilter.addTarget(mLookupFilter)
        mLookupFilter.addTarget(this)

        registerInitialFilter(mNormalFilter)
        registerFilter(mComicSobelFilter)
        registerFilter(mComicBlurFilter)
        registerFilter(mComicQuanticeFilter)
        registerFilter(mComicCombineFilter)
        registerFilter(mComicCombine2Filter)
        registerFilter(mComicToneFilter)
        registerFilter(mComicSobel2Filter)
        registerFilter(mComicBlur2Filter)
        registerFilter(mComicQuantice2Filter)
        registerFilter(mComicCombine3Filter)
        registerFilter(mComicCombine4Filter)
        registerFilter(mComicStrokeFilter)
        // The terminal is mLookupFilter, so the output always goes through the lookup pass at
        // whatever intensity was last set.
        registerTerminalFilter(mLookupFilter)

        // The marker is the smudge filter, not the terminal lookup filter, and the town and ink
        // checks compare against it.
        mCurrentFilter = mComicStrokeFilter
    }

    /**
     * Each addTarget link made by addComicInkFilter is removed in the same order. mNormalFilter
     * and mComicInkFilter then lose their initial and terminal roles and are registered again as
     * ordinary filters.
     */
    private fun removeComicInkFilter() {
        mNormalFilter.removeTarget(mComicSobelFilter)
        mComicSobelFilter.removeTarget(mComicBlurFilter)
        mComicBlurFilter.removeTarget(mComicQuanticeFilter)

        mNormalFilter.removeTarget(mComicCombineFilter)
        mComicQuanticeFilter.removeTarget(mComicCombineFilter)

        mComicCombineFilter.removeTarget(mComicCombine2Filter)
        mComicQuanticeFilter.removeTarget(mComicCombine2Filter)

        mComicCombine2Filter.removeTarget(mComicCombine4Filter)
        mComicQuanticeFilter.removeTarget(mComicCombine4Filter)

        mComicCombine4Filter.removeTarget(mComicInkFilter)

        mComicInkFilter.removeTarget(this)

        removeInitialFilter(mNormalFilter)
        removeTerminalFilter(mComicInkFilter)

        registerFilter(mNormalFilter)
        registerFilter(mComicInkFilter)
    }

    /**
     * Removes the comic-town links, then moves mNormalFilter and mLookupFilter out of their
     * initial and terminal roles and registers them as ordinary filters.
     */
    private fun removeComicTownFilter() {
        mNormalFilter.removeTarget(mComicSobelFilter)
        mComicSobelFilter.removeTarget(mComicBlurFilter)
        mComicBlurFilter.removeTarget(mComicQuanticeFilter)

        mNormalFilter.removeTarget(mComicCombineFilter)
        mComicQuanticeFilter.removeTarget(mComicCombineFilter)

        mComicCombineFilter.removeTarget(mComicCombine2Filter)
        mComicQuanticeFilter.removeTarget(mComicCombine2Filter)

        mComicCombine2Filter.removeTarget(mComicToneFilter)

        mComicToneFilter.removeTarget(mComicSobel2Filter)
        mComicSobel2Filter.removeTarget(mComicBlur2Filter)
        mComicBlur2Filter.removeTarget(mComicQuantice2Filter)

        mComicToneFilter.removeTarget(mComicCombine3Filter)
        mComicQuantice2Filter.removeTarget(mComicCombine3Filter)

        mComicCombine2Filter.removeTarget(mComicCombine4Filter)
        mComicQuanticeFilter.removeTarget(mComicCombine4Filter)

        mComicCombine4Filter.removeTarget(mComicStrokeFilter)
        mComicCombine3Filter.removeTarget(mComicStrokeFilter)
        mComicStrokeFilter.removeTarget(this)

        removeInitialFilter(mNormalFilter)
        removeTerminalFilter(mLookupFilter)

        registerFilter(mNormalFilter)
        registerFilter(mLookupFilter)
    }

    /**
     * A null path or a missing file sets the lookup intensity to 0, and an existing file is loaded
     * at intensity 1. Unlike setFilterOptions, this method never changes the mode.
     */
    fun bindLookupPathIfNeed(path: String?) {
        if (path == null || !File(path).exists()) {
            mLookupFilter.setIntensity(0f)
        } else {
            mLookupFilter.setImagePath(path)
            mLookupFilter.setIntensity(1f)
        }
    }

    /**
     * initDetail compares these values with mCurrentMode through TextUtils.equals, so a null mode
     * matches neither value and wires no graph.
     */
    companion object {
        const val MODE_COMIC_TOWN = "comic_town"

        const val MODE_INK = "ink"
    }

}
