/*
 * Reply to a file upload; file holds the string the server returns for the uploaded file.
 */
package com.landelia.doulan.pojo;

/**
 * 文件上传
 */
public class FileResponse extends ResponseResult {
    private String file;

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }
}
