/*
 * Callbacks for downloading a file attached to a message: start, then progress, then success or
 * error, each carrying that message.
 */
package com.lornetec.live800lib.live800sdk.listener;

import com.lornetec.live800lib.live800sdk.db.bean.Message;
import com.lornetec.live800lib.live800sdk.error.LIVError;

/**
 * 消息附带文件的下载进度
 */
public interface LIVMediaFileListener extends LIVListener {
    void onDownloadFileStart(Message message);

    void onDownloadFileProgress(Message message, int progress);

    void onDownloadFileSuccess(Message message);

    void onDownloadFileError(Message message, LIVError error);
}
