/*
 * Starts each stage with a pass-through TextureForwarder as both initial and terminal filter and
 * defers subclass setup to frame time. newTextureReady copies the frame size, then calls
 * initDetail on each frame until it returns true. changeMode clears isInit so the next frame sets
 * up again.
 */
package com.talvetra.doki.filter.basic

import com.core.glcore.cv.CvInfoReceiver

/**
 * 视频动态人脸相关的特效
 */
abstract class AbsEffectDetailFilter(type: String, multi: Boolean)
    : project.android.imageprocessing.h.c_2(), CvInfoReceiver {

    private var mCurrentType: String = type
    protected val mNormalFilter by lazy {
        TextureForwarder()
    }

    protected var isInit = false
    protected var mCurrentFilter: project.android.imageprocessing.h.b? = null
    protected var mCurrentMode: String = ""

    protected var isMulti = multi

    /**
     * This runs during construction, so an override of addNormalFilter sees the subclass's own
     * fields not yet initialized.
     */
    init {
        addNormalFilter()
    }

    private fun initSource() {
        isInit = initDetail()
    }

    abstract fun initDetail(): Boolean

    protected open fun addNormalFilter() {
        mNormalFilter.addTarget(this)
        registerInitialFilter(mNormalFilter)
        registerTerminalFilter(mNormalFilter)
        mCurrentFilter = mNormalFilter
    }

    open fun changeMode(mode: String) {
        mCurrentMode = mode
        isInit = false
    }

    override fun newTextureReady(index: Int, frame: project.android.imageprocessing.j.a?, flag: Boolean) {
        // A null frame yields a size of 0.
        width = frame?.width ?: 0
        height = frame?.height ?: 0

        if (!isInit) {
            initSource()
        }

        super.newTextureReady(index, frame, flag)
    }

    protected fun removeNormalFilter() {
        mNormalFilter.removeTarget(this)
        removeInitialFilter(mNormalFilter)
        removeTerminalFilter(mNormalFilter)
        registerFilter(mNormalFilter)
    }
}
