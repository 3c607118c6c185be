package com.landelia.oss;

import java.io.Serializable;

// 上传普通文件传送的数据
public class UpLoadFileOssData_lib implements Serializable {
    // 文件在OSS上的名称
    public String tempname;
    // 封面文件在OSS上的名称
    public String tempnamecover;
}
