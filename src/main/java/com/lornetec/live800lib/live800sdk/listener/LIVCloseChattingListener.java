/*
 * Result callbacks for ending a chat; CloseChattingModule reports both rule failures and send
 * failures through onCloseChattingError.
 */
package com.lornetec.live800lib.live800sdk.listener;

import com.lornetec.live800lib.live800sdk.error.LIVError;

public interface LIVCloseChattingListener extends LIVListener {
    /**
     * 关闭聊天成功
     */
    void onCloseChattingSuccess();

    /**
     * 关闭聊天失败
     */
    void onCloseChattingError(LIVError error);
}
