/*
 * Single callback through which each newly received message is handed to the app.
 */
package com.lornetec.live800lib.live800sdk.listener;

import com.lornetec.live800lib.live800sdk.db.bean.Message;

/**
 * 收到新消息，以及其附带文件的下载进度
 */
public interface LIVReceiverListener extends LIVListener {
    void onReceiver(Message message);
}
