/*
 * Returns the uploaded image's name and URL in data as two public strings.
 */
package com.landelia.doulan.bean;

import com.landelia.doulan.pojo.ResponseResult;

/**
 * @Description: 上传图片返回的实体类
 */
public class UploadImageResponse extends ResponseResult {
    public UploadImage data;

    public class UploadImage {
        public String image_name;
        public String image_url;
    }
}
