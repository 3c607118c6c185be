/*
 * Download callbacks for progress, the saved path or failure; this interface does not extend
 * LIVListener.
 */
package com.lornetec.live800lib.live800sdk.listener;

public interface LIVDownloaderListener {
    /**
     * 文件下载成功
     */
    void onDownSuccess(String savePath);

    /**
     * 文件下载失败
     */
    void onDownError();

    /**
     * 文件下载进度
     */
    void onDownProgress(int progress);
}
