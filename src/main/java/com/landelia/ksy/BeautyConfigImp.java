/*
 * Base type for global beauty strengths; each getter returns 0 unless a subclass such as
 * BaseBeautyConfig overrides it.
 */
package com.landelia.ksy;

import java.io.Serializable;

/**
 * 全局的美颜参数
 *
 */
public class BeautyConfigImp implements Serializable{

    /**
     * 基础美颜强度
     */
    public float getBaseGrind() {
        return 0;
    }

    /**
     * 基础红润强度
     */
    public float getBaseRed() {
        return 0;
    }

    /**
     * 基础美白强度
     */
    public float getBaseWhite() {
        return 0;
    }

}
