/*
 * Response to a file upload, carrying url, http_address and file strings.
 */
package com.landelia.doulan.pojo.file;

import com.landelia.doulan.pojo.ResponseResult;

/**
 * 文件上传
 */
public class UpLoadFileResponse extends ResponseResult {

    public String url;

    public String http_address;
    public String file;
}
