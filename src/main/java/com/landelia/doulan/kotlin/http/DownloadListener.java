package com.landelia.doulan.kotlin.http;

/**
 * 下载回调
 */
public interface DownloadListener {
    /**
     * 开始下载
     */
    void onStart();

    /**
     * 下载进度更新
     *
     * @param progress 进度
     */
    void onProgress(long progress);

    /**
     * 下载完成
     */
    void onComplete(@org.jetbrains.annotations.NotNull  String filePath);

    /**
     * 下载错误
     */
    void onError(@org.jetbrains.annotations.NotNull  String error);
}
