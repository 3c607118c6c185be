/*
 * Builds a fixed three-stage texture filter pipeline: the header texture input feeds the root
 * module group, which feeds the modules end filter. The links are made once per instance in init.
 * setHeaderTexture pushes each frame in at the head, while the two public getters expose the group
 * and the tail for callers to attach further work.
 */
package com.mm.beauty.chain

import com.core.glcore.cv.MMCVInfo
import com.galravan.beauty.data.ImageBuffer
import com.galravan.beauty.filter.basic.ModuleRootGroupFilter
import com.galravan.beauty.filter.basic.ModulesEndFilter
import com.galravan.beauty.filter.basic.input.HeaderTextureInputFilter
import project.android.imageprocessing.filter.m

class BeautyFilterChain{
    /**
     * The root group is created with a one-element list holding the filter returned by m().
     */
    private val rootGroup: ModuleRootGroupFilter by lazy {
        ModuleRootGroupFilter(listOf(
            m()
        ))
    }
    private val headerTextureInputFilter: HeaderTextureInputFilter by lazy {
        HeaderTextureInputFilter()
    }
    private val modulesEndFilter: ModulesEndFilter by lazy {
        ModulesEndFilter()
    }

    /**
     * Calling the getters here forces all three lazy properties, so every filter is built during
     * construction and not on first use.
     */
    init {
        //外部纹理输入
        getHeaderTextureInputFilter2().addTarget(getRootGroup2())
        //模块输出
        getRootGroup2().addTarget(getModulesEndFilter2())
    }
    fun setHeaderTexture(
        inputTexId: Int,
        frame: ImageBuffer,
        mmcvInfo: MMCVInfo?,
    ){
        // Hands the texture id, the frame and the optional CV info to the head of the chain.
        getHeaderTextureInputFilter2().renderTexture(inputTexId,frame,mmcvInfo)
    }
    fun getModulesEndFilter2():ModulesEndFilter{
        return modulesEndFilter
    }

    //根模块组
    fun getRootGroup2():ModuleRootGroupFilter{
        return rootGroup
    }

    //纹理输入模块
    private fun getHeaderTextureInputFilter2():HeaderTextureInputFilter{
        return headerTextureInputFilter
    }
}
