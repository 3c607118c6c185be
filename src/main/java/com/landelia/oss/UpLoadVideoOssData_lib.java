/*
 * Serializable holder for a video upload's object key and its cover key.
 */
package com.landelia.oss;

import java.io.Serializable;

// 上传视频传送的数据
public class UpLoadVideoOssData_lib implements Serializable {

    public String tempname;

    // 封面文件在OSS上的名称
    public String tempnamecover;
}
