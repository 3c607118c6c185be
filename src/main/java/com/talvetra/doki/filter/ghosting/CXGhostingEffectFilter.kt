/*
 * Builds a ghosting effect from a chain of sub-filters and picks one of two chain shapes by mode.
 * setFilterOptions maps options.p() values 0, 1 and 2 to a mode through changeMode. initDetail
 * then takes a resource directory from mOptions.c(), sets the mask, lookup image and blend alphas
 * for that mode, and attaches the matching chain. Both chains share the dispersion, lookup and
 * blend filters and differ only in their head filter, circle or vertical. mCurrentFilter records
 * which head is attached, so a switch first detaches the other chain or removes the normal filter.
 */
package com.talvetra.doki.filter.ghosting

import android.text.TextUtils
import com.core.glcore.cv.MMCVInfo
import com.talvetra.doki.filter.CXLookupFilter
import com.talvetra.doki.filter.basic.AbsEffectDetailFilter
import java.io.File

class CXGhostingEffectFilter : AbsEffectDetailFilter("ghosting", true) {

    private val ghostingCircleFilterLazy = lazy { GhostingCircleFilter() }
    private val dispersionFilterLazy = lazy { DispersionFilter() }
    private val lookupFilterLazy = lazy { CXLookupFilter() }
    private val ghostingBlendFilterLazy = lazy { GhostingBlendFilter() }
    private val ghostingVerticalFilterLazy = lazy { GhostingVerticalFilter() }

    /**
     * These strings are compared with mCurrentMode in initDetail. verticle2Mode reuses the
     * verticleMode resource directory and differs only by its lookup image.
     */
    private var circleMode = "circle"
    private var verticleMode = "verticle"
    private var verticle2Mode = "verticle2"

    private val mGhostingCircleFilter: GhostingCircleFilter by ghostingCircleFilterLazy
    private val mDispersionFilter: DispersionFilter by dispersionFilterLazy
    private val mLookupFilter: CXLookupFilter by lookupFilterLazy
    private val mGhostingBlendFilter: GhostingBlendFilter by ghostingBlendFilterLazy
    private val mGhostingVerticalFilter: GhostingVerticalFilter by ghostingVerticalFilterLazy

    /**
     * CV info is ignored here, and none of the chain filters receive it.
     */
    override fun setMMCVInfo(info: MMCVInfo?) {

    }

    /**
     * Tears down whatever mCurrentFilter marks as attached, then wires circle → dispersion →
     * lookup → blend → this. It returns early when the circle chain is already attached, so
     * repeated calls never add the same targets twice.
     */
    private fun attachCircleChain() {
        if (mCurrentFilter == mNormalFilter) {
            removeNormalFilter()
        } else if (mCurrentFilter == mGhostingVerticalFilter) {
            detachVerticalChain()
        } else if (mCurrentFilter == mGhostingCircleFilter) {
            return
        }

        // The blend output is routed back into this group filter, which makes it the group's final
        // output.
        mGhostingCircleFilter.addTarget(mDispersionFilter)
        mDispersionFilter.addTarget(mLookupFilter)
        mLookupFilter.addTarget(mGhostingBlendFilter)
        mGhostingBlendFilter.addTarget(this)

        // The head is registered as the initial filter and the blend filter as the terminal one,
        // so input enters at the head and output leaves from the blend.
        registerInitialFilter(mGhostingCircleFilter)
        registerFilter(mDispersionFilter)
        registerFilter(mLookupFilter)
        registerTerminalFilter(mGhostingBlendFilter)

        mCurrentFilter = mGhostingCircleFilter
    }

    /**
     * Mirrors attachCircleChain with the vertical head, so the shared dispersion, lookup and blend
     * filters are rewired behind it.
     */
    private fun attachVerticalChain() {
        if (mCurrentFilter == mNormalFilter) {
            removeNormalFilter()
        } else if (mCurrentFilter == mGhostingCircleFilter) {
            detachCircleChain()
        } else if (mCurrentFilter == mGhostingVerticalFilter) {
            return
        }
        mGhostingVerticalFilter.addTarget(mDispersionFilter)
        mDispersionFilter.addTarget(mLookupFilter)
        mLookupFilter.addTarget(mGhostingBlendFilter)
        mGhostingBlendFilter.addTarget(this)

        registerInitialFilter(mGhostingVerticalFilter)
        registerFilter(mDispersionFilter)
        registerFilter(mLookupFilter)
        registerTerminalFilter(mGhostingBlendFilter)

        mCurrentFilter = mGhostingVerticalFilter
    }

    /**
     * Unlinks every edge of the circle chain and drops the initial and terminal roles. It then
     * re-registers the head and blend as plain filters. Dispersion and lookup keep the
     * registration that attach gave them.
     */
    private fun detachCircleChain() {
        mGhostingCircleFilter.removeTarget(mDispersionFilter)
        mDispersionFilter.removeTarget(mLookupFilter)
        mLookupFilter.removeTarget(mGhostingBlendFilter)
        mGhostingBlendFilter.removeTarget(this)

        removeInitialFilter(mGhostingCircleFilter)
        removeTerminalFilter(mGhostingBlendFilter)

        registerFilter(mGhostingCircleFilter)
        registerFilter(mGhostingBlendFilter)
    }

    private fun detachVerticalChain() {
        mGhostingVerticalFilter.removeTarget(mDispersionFilter)
        mDispersionFilter.removeTarget(mLookupFilter)
        mLookupFilter.removeTarget(mGhostingBlendFilter)
        mGhostingBlendFilter.removeTarget(this)

        removeInitialFilter(mGhostingVerticalFilter)
        removeTerminalFilter(mGhostingBlendFilter)

        registerFilter(mGhostingVerticalFilter)
        registerFilter(mGhostingBlendFilter)
    }

    /**
     * Returns false when there are no options or c() is empty. Otherwise it configures and
     * attaches the chain for mCurrentMode and returns true. It also returns true when the mode
     * matches none of the three, and in that case nothing is attached.
     */
    override fun initDetail(): Boolean {
        if (mOptions != null && !TextUtils.isEmpty(mOptions?.c())) {
            val s = mOptions?.c()
            if (TextUtils.equals(mCurrentMode, circleMode)) {
                // For example, with c() = "/res" in circle mode, the masks come from "/res/circle"
                // and the lookup image from "/res/circle/lookup.png".
                mGhostingCircleFilter.setMaskDirectory(s + File.separator + circleMode)
                mLookupFilter.setImagePath(s + File.separator + circleMode + File.separator + "lookup.png")
                mLookupFilter.setIntensity(1f)
                // The circle mode uses alphas 0.6, 0.4 and 0.0, while both vertical modes use 0.4,
                // 0.8 and 0.0.
                mGhostingBlendFilter.setAlphaValues(0.6f, 0.4f, 0.0f)
                mGhostingBlendFilter.setResourceDirectory(s + File.separator + circleMode)
                attachCircleChain()
            } else if (TextUtils.equals(mCurrentMode, verticleMode)) {
                mGhostingVerticalFilter.setMaskDirectory(s + File.separator + verticleMode)
                mLookupFilter.setImagePath(s + File.separator + verticleMode + File.separator + "lookup1.png")
                mLookupFilter.setIntensity(1f)
                mGhostingBlendFilter.setAlphaValues(0.4f, 0.8f, 0.0f)
                mGhostingBlendFilter.setResourceDirectory(s + File.separator + verticleMode)
                attachVerticalChain()
            } else if (TextUtils.equals(mCurrentMode, verticle2Mode)) {
                // verticle2 reads from the "verticle" directory and swaps only the lookup image to
                // lookup2.png.
                mGhostingVerticalFilter.setMaskDirectory(s + File.separator + verticleMode)
                mLookupFilter.setImagePath(s + File.separator + verticleMode + File.separator + "lookup2.png")
                mLookupFilter.setIntensity(1f)
                mGhostingBlendFilter.setAlphaValues(0.4f, 0.8f, 0.0f)
                mGhostingBlendFilter.setResourceDirectory(s + File.separator + verticleMode)
                attachVerticalChain()
            }
            return true
        }
        return false
    }

    /**
     * The path is checked through mOptions after super has run. Any p() value outside 0..2 leaves
     * the current mode unchanged.
     */
    override fun setFilterOptions(options: project.android.imageprocessing.l.a?) {
        super.setFilterOptions(options)
        if (options == null || TextUtils.isEmpty(mOptions?.c())) {
            return
        }
        when {
            options.p() == 0 -> changeMode(circleMode)
            options.p() == 1 -> changeMode(verticleMode)
            options.p() == 2 -> changeMode(verticle2Mode)
        }
    }
}
