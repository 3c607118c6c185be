/*
 * Numeric ids for the two storage backends, with Alibaba, value 0, selected by default.
 */
package com.landelia.oss.config;

import java.io.Serializable;

/**
 * 阿里oss
 * 亚马逊aws
 */
public class OssVersionImp implements Serializable{
    public static final int OSS_ALI = 0;
    public static final int OSS_AWS = 1;
    //当前进行使用哪套oss，目前有2套，阿里ali以及亚马逊aws
    public static final int oss_version = OSS_ALI;
}
