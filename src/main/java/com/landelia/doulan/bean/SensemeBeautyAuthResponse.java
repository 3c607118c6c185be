/*
 * Gives a ResponseResult whose data holds two strings about the beauty authorisation file, read
 * directly as public fields.
 */
package com.landelia.doulan.bean;

import com.landelia.doulan.pojo.ResponseResult;

import java.io.Serializable;

public class SensemeBeautyAuthResponse extends ResponseResult {
    public Data data;

    public class Data implements Serializable {
        public String version_number;//最新版本号
        public String beauty_auth;//授权文件路径，不带域名
    }
}
