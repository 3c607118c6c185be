/*
 * Base listener with empty methods, so callers override only the upload events they need.
 */
package com.landelia.oss;

public class UploadCallback {

    /**
     * 如果成功
     */
    public void onSuccess(){

    }

    /**
     * 如果失败
     */
    public void onError(String msg){

    }

    /**
     * 上传进度
     */
    public void onProgress(String progress){

    }
}
