/*
 * Ends a live chat only when the current service type allows it, and reports the outcome through
 * LIVCloseChattingListener. The public closeChatting checks both listeners, then maps the type
 * string. A null or empty type, "1", or any other value besides "2" yields a
 * CALL_WRONG_METHOD_ERROR whose content joins two texts with ":". Type "2" builds a chat-end
 * Message and passes it to the MessageSender. On a successful send the receiver listener's timer
 * task is stopped before success is reported, and a failed send passes the sender's LIVError on
 * unchanged.
 */
package com.lornetec.live800lib.live800sdk.manager;

import com.lornetec.live800lib.live800sdk.db.bean.Message;
import com.lornetec.live800lib.live800sdk.error.LIVError;
import com.lornetec.live800lib.live800sdk.sender.MessageSender;
import com.lornetec.live800lib.live800sdk.listener.LIVCloseChattingListener;
import com.lornetec.live800lib.live800sdk.listener.LIVReceiverServiceListener;
import com.lornetec.live800lib.live800sdk.listener.LIVSendMessageListener;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatEndMessage;

class CloseChattingModule {
    private MessageSender sender;

    CloseChattingModule(MessageSender s) {
        this.sender = s;
    }

    /**
     * 关闭聊天
     */
    public void closeChatting(LIVReceiverServiceListener serviceListener, LIVCloseChattingListener closeChattingListener, String type) {
        // Null listeners throw instead of being reported, because every error below is delivered
        // through them.
        if (serviceListener == null) {
            throw new IllegalArgumentException("serviceListener is null");
        }
        if (closeChattingListener == null) {
            throw new IllegalArgumentException("LIVCloseChattingListener is null");
        }

        // Both null and "" end here, with content made of the wrong-method text, ":", and the
        // no-service text.
        if (type == null || type.length() == 0) {
            closeChattingListener.onCloseChattingError(new LIVError(LIVError.CALL_WRONG_METHOD_ERROR,
                    LIVError.getCallWrongMethodErrorInfo() + ":" + LIVError.getNoServiceCannotEndChatInfo()));
            return;
        }

        // Literal-first equals matches exactly, so " 2" or "02" fall through to the unknown-status
        // branch.
        if ("1".equals(type)) {
            //当前服务类型是“机器人”
            closeChattingListener.onCloseChattingError(new LIVError(LIVError.CALL_WRONG_METHOD_ERROR,
                    LIVError.getCallWrongMethodErrorInfo() + ":" + LIVError.getRobotStateCannotEndChatInfo()));
        } else if ("2".equals(type)) {
            //可以结束对话
            closeChatting(serviceListener, closeChattingListener);

        } else {
            //当前服务类型未知
            closeChattingListener.onCloseChattingError(new LIVError(LIVError.CALL_WRONG_METHOD_ERROR,
                    LIVError.getCallWrongMethodErrorInfo() + ":" + LIVError.getCurrentServiceStatusUnknownInfo()));
        }
    }

    /**
     * 发送结束对话消息
     */
    private void closeChatting(final LIVReceiverServiceListener serviceListener, final LIVCloseChattingListener closeChattingListener) {
        // The outgoing Message carries only the chat-end content; its other fields keep their
        // defaults.
        LIVChatEndMessage chatEndMessage = new LIVChatEndMessage();
        Message message = new Message();
        message.setMessageContent(chatEndMessage);
        LIVSendMessageListener sendMessageListener = new LIVSendMessageListener() {
            @Override
            public void onSendMessageStart(Message message) {

            }

            @Override
            public void onSendMessageSuccess(Message message) {
                // The timer is stopped first, so it has already stopped when the caller learns the
                // chat has ended.
                serviceListener.stopTimerTask();
                closeChattingListener.onCloseChattingSuccess();
            }

            @Override
            public void onSendMessageError(Message message, LIVError error) {

                // The sender's error is passed on unchanged, and the timer is left running.
                closeChattingListener.onCloseChattingError(error);

            }

        };

        // The close result reaches the caller only through sendMessageListener; this method itself
        // returns nothing.
        sender.sendMessage(message, sendMessageListener);

    }
}
