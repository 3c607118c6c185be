/*
 * Fixes the active storage backend to Alibaba, shadowing the parent's constant.
 */
package com.landelia.oss;

import com.landelia.oss.config.OssVersionImp;

public class OssVersion extends OssVersionImp {
    //当前进行使用哪套oss，目前有2套，阿里ali以及亚马逊aws
    public static final int oss_version = OSS_ALI;
}
