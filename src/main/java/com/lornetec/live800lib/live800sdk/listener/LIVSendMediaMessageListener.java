/*
 * Callbacks for sending a message that carries a file; MessageSender reports start, then progress
 * 100 once the upload finishes, then success or error.
 */
package com.lornetec.live800lib.live800sdk.listener;

import com.lornetec.live800lib.live800sdk.db.bean.Message;
import com.lornetec.live800lib.live800sdk.error.LIVError;

/**
 * 带文件消息的发送进度
 */
public interface LIVSendMediaMessageListener extends LIVListener {
    void onSendMessageStart(Message message);

    void onSendMessageProgress(Message message, int progress);

    void onSendMessageSuccess(Message message);

    void onSendMessageError(Message message, LIVError error);
}
