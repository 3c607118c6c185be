/*
 * Callbacks for a message sent to the robot; on success MessageSender passes the sent message and
 * the parsed robot answer, which may be null.
 */
package com.lornetec.live800lib.live800sdk.listener;

import com.lornetec.live800lib.live800sdk.db.bean.Message;
import com.lornetec.live800lib.live800sdk.error.LIVError;

/**
 * 发给机器人的消息：成功时同时给出发出的消息和机器人的回复
 */
public interface LIVSendRobotMessageListener extends LIVListener {
    void onSendMessageStart(Message message);

    void onSendMessageSuccess(Message sendMessage, Message receiveMessage);

    void onSendMessageError(Message sendMessage, LIVError error);
}
