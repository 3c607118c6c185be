/*
 * Singleton wrapper over LIVHttpClient.download that turns its callback into LIVDownloaderListener
 * calls, which arrive on the main thread.
 */
package com.lornetec.live800lib.live800sdk.download;

import com.lornetec.live800lib.live800sdk.http.LIVHttpCallback;
import com.lornetec.live800lib.live800sdk.http.LIVHttpClient;
import com.lornetec.live800lib.live800sdk.listener.LIVDownloaderListener;

/**
 * 下载文件到指定路径，结果在主线程回调
 */
public class LIVDownloader {
    private static final LIVDownloader INSTANCE = new LIVDownloader();

    public static LIVDownloader getInstance() {
        return INSTANCE;
    }

    public void download(String url, String savePath, final LIVDownloaderListener listener) {
        LIVHttpClient.getInstance().download(url, savePath, new LIVHttpCallback() {
            @Override
            public void onError(int errorTag, Exception error) {
                // Any failure, including a response other than 200, reaches the listener without
                // the exception.
                listener.onDownError();
            }

            @Override
            public void onSuccess(String content) {
                // No progress is reported while the file is fetched; progress jumps to 100 just
                // before success, whose argument is the save path.
                listener.onDownProgress(100);
                listener.onDownSuccess(content);
            }
        });
    }
}
