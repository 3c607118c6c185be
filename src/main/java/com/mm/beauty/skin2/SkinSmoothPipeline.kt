/*
 * Wires a fixed graph of filters that turns one input frame into a skin-smoothed output. The
 * forwarded input reaches downscaleFilter, beautyFilter and skinExtendFilter. smoothFilter feeds
 * beautyFilter and both skin filters, beautyFilter flows through mixFilter into blendFilter, and
 * blendFilter also feeds both skin filters. skinExtendFilter's result goes to skinMaskFilter, the
 * terminal filter, whose output leaves the group. On each incoming frame, newTextureReady resizes
 * the intermediate filters to a reduced size and the two skin filters to full size before the
 * parent handles the frame.
 */
package com.mm.beauty.skin2

import com.talvetra.doki.filter.basic.TextureForwarder
import com.talvetra.doki.filter.beauty.BeautyFilter
import project.android.imageprocessing.filter.GroupFilter
import project.android.imageprocessing.h.b0.d_2
import project.android.imageprocessing.input.GLTextureOutputRenderer

class SkinSmoothPipeline: GroupFilter() {

    companion object {
        /**
         * Upper bounds for the reduced size, which is otherwise a third of the input size.
         */
        const val MAX_SMALL_WIDTH = 360
        const val MAX_SMALL_HEIGHT = 480
    }
    private val inputFilter = TextureForwarder()
    private val downscaleFilter = d_2()
    private val smoothFilter = d_2()
    private val beautyFilter = BeautyFilter()
    private val mixFilter = d_2()
    private val blendFilter = d_2()
    private val skinExtendFilter = SkinSmoothFilter(SkinSmoothFilter.getExtendMode())
    private val skinMaskFilter = SkinSmoothFilter(SkinSmoothFilter.getMaskMode())


    init {
        inputFilter.addTarget(downscaleFilter)
        downscaleFilter.addTarget(smoothFilter)
        inputFilter.addTarget(beautyFilter)
        smoothFilter.addTarget(beautyFilter)
        beautyFilter.addTarget(mixFilter)
        mixFilter.addTarget(blendFilter)

        inputFilter.addTarget(skinExtendFilter)
        smoothFilter.addTarget(skinExtendFilter)
        blendFilter.addTarget(skinExtendFilter)

        skinExtendFilter.addTarget(skinMaskFilter)
        smoothFilter.addTarget(skinMaskFilter)
        blendFilter.addTarget(skinMaskFilter)
        skinMaskFilter.addTarget(this)

        // The order of registerFilterLocation calls fixes each multi-input filter's input order;
        // for skinExtendFilter it is original, smoothFilter, blendFilter, matching its shader's
        // three samplers.
        beautyFilter.registerFilterLocation(inputFilter)
        beautyFilter.registerFilterLocation(smoothFilter)

        skinExtendFilter.registerFilterLocation(inputFilter)
        skinExtendFilter.registerFilterLocation(smoothFilter)
        skinExtendFilter.registerFilterLocation(blendFilter)

        skinMaskFilter.registerFilterLocation(skinExtendFilter)
        skinMaskFilter.registerFilterLocation(smoothFilter)
        skinMaskFilter.registerFilterLocation(blendFilter)

        registerInitialFilter(inputFilter)
        registerFilter(downscaleFilter)
        registerFilter(smoothFilter)
        registerFilter(mixFilter)
        registerFilter(blendFilter)
        registerFilter(beautyFilter)
        registerFilter(skinExtendFilter)
        registerTerminalFilter(skinMaskFilter)
    }

    override fun newTextureReady(pTexture: Int, position: GLTextureOutputRenderer?, last: Boolean) {
        val terminalFilters = terminalFilters
        // Sizes are recomputed only for textures that do not come from a terminal filter. For
        // example, 1080x1920 gives 360 by min(640, 480) = 480, and 720x1280 gives 240x426 through
        // integer division.
        if (!terminalFilters.contains(position)) {
            val position_width = position!!.width
            val position_height = position.height
            val small_width = Math.min(position_width / 3, MAX_SMALL_WIDTH)
            val small_height = Math.min(position_height / 3, MAX_SMALL_HEIGHT)

            downscaleFilter.setRenderSize(small_width, small_height)
            smoothFilter.setRenderSize(small_width, small_height)
            mixFilter.setRenderSize(small_width, small_height)
            blendFilter.setRenderSize(small_width, small_height)
            beautyFilter.setRenderSize(small_width, small_height)
            skinExtendFilter.setRenderSize(position_width, position_height)
            skinMaskFilter.setRenderSize(position_width, position_height)
        }
        super.newTextureReady(pTexture, position, last)
    }
}
