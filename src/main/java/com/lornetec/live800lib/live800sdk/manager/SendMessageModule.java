/*
 * Sends three kinds of message through MessageSender, writing each Message to storage through one
 * shared MessageSQLModule before sending and again from the callbacks, then passing every callback
 * on to the caller's listener. Each method stores the message first and hands the sender a wrapper
 * listener. The wrapper sets a sent status where that path uses one, saves, and then delegates.
 * The plain path never stores prediction or chat-status content, and the robot path skips four
 * robot content types when the send starts and when it succeeds. On success, the media and plain
 * paths also mark the database conversation, if one exists, as having sent a message.
 */
package com.lornetec.live800lib.live800sdk.manager;

import com.lornetec.live800lib.live800sdk.db.bean.Conversation;
import com.lornetec.live800lib.live800sdk.db.bean.Message;
import com.lornetec.live800lib.live800sdk.db.mudole.MessageSQLModule;
import com.lornetec.live800lib.live800sdk.db.mudole.SQLModule;
import com.lornetec.live800lib.live800sdk.error.LIVError;
import com.lornetec.live800lib.live800sdk.sender.MessageSender;
import com.lornetec.live800lib.live800sdk.listener.LIVSendMediaMessageListener;
import com.lornetec.live800lib.live800sdk.listener.LIVSendMessageListener;
import com.lornetec.live800lib.live800sdk.listener.LIVSendRobotMessageListener;
import com.lornetec.live800lib.live800sdk.message.LIVMessageContent;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatStatusMessage;
import com.lornetec.live800lib.live800sdk.message.robot.LIVCSRobotPredictionMessage;
import com.lornetec.live800lib.live800sdk.message.robot.LIVRobotEvaluateMessage;
import com.lornetec.live800lib.live800sdk.message.robot.LIVRobotPredictionMessage;
import com.lornetec.live800lib.live800sdk.message.robot.LIVRobotSwitchToOperatorMessage;

/**
 * 作用：发送消息
 */

public class SendMessageModule {

    /**
     * Stores the message before sending, so a row exists even if no callback ever fires. The
     * wrapper saves again on start, sets sent status 6 on success and 7 on error before saving,
     * and forwards progress without saving. The listener is called without a null check, so it
     * must be non-null.
     */
    public void sendMediaMessage(final Message message, final LIVSendMediaMessageListener listener) {
        final MessageSQLModule messageSQLModule = SQLModule.getInstance().getMessageSQLModule();
        messageSQLModule.saveData(message);
        MessageSender.getInstance().send(message, new LIVSendMediaMessageListener() {
            @Override
            public void onSendMessageStart(Message message) {
                // Saves the message object that MessageSender passes back before the caller hears
                // of the start, so storage matches what the caller sees.
                messageSQLModule.saveData(message);
                listener.onSendMessageStart(message);
            }

            @Override
            public void onSendMessageProgress(Message message, int progress) {
                listener.onSendMessageProgress(message, progress);
            }

            @Override
            public void onSendMessageSuccess(Message message) {
                // The status is set before saving, so the stored row and the caller's listener see
                // the same value.
                message.setSentStatus(6);

                // getConversationForDB may return null, and the flag is only set when a
                // conversation exists; the conversation itself is not saved here.
                Conversation conversation = SQLModule.getInstance().getConversationForDB();
                if (conversation != null) {
                    conversation.setHasSendMsg(true);
                }
                messageSQLModule.saveData(message);
                listener.onSendMessageSuccess(message);
            }

            @Override
            public void onSendMessageError(Message message, LIVError error) {
                // Status 7 is stored before the caller is told of the error.
                message.setSentStatus(7);
                messageSQLModule.saveData(message);
                listener.onSendMessageError(message, error);
            }
        });
    }

    /**
     * Content of type LIVRobotPredictionMessage or LIVChatStatusMessage is never written to
     * storage on any path; all other content is saved before sending and again on start, success
     * and error. Chat-status content also hides onSendMessageStart from the caller, while success
     * and error still reach it. No sent status is set on this path.
     */
    public void sendMessage(final Message message, final LIVSendMessageListener listener) {

        final MessageSQLModule messageSQLModule = SQLModule.getInstance().getMessageSQLModule();

        final LIVMessageContent messageContent = message.getMessageContent();

        // The check before sending reads the content once, while each callback reads the content
        // again from the message it receives.
        if (!(messageContent instanceof LIVRobotPredictionMessage) && !(messageContent instanceof LIVChatStatusMessage)) {
            messageSQLModule.saveData(message);
        }

        MessageSender.getInstance().send(message, new LIVSendMessageListener() {
            @Override
            public void onSendMessageStart(Message message) {

                final LIVMessageContent messageContent = message.getMessageContent();
                if (!(messageContent instanceof LIVRobotPredictionMessage) && !(messageContent instanceof LIVChatStatusMessage)) {
                    messageSQLModule.saveData(message);
                }
                // Only chat-status content suppresses the start callback; prediction content is
                // not stored but still reports its start.
                if (!(messageContent instanceof LIVChatStatusMessage)) {
                    listener.onSendMessageStart(message);
                }
            }

            @Override
            public void onSendMessageSuccess(Message message) {
                // Unlike the media path, the listener is told first; the conversation is flagged
                // only when one exists in the database.
                listener.onSendMessageSuccess(message);
                Conversation conversation = SQLModule.getInstance().getConversationForDB();
                if (conversation != null) {
                    conversation.setHasSendMsg(true);
                }
                LIVMessageContent messageContent = message.getMessageContent();
                if (!(messageContent instanceof LIVRobotPredictionMessage) && !(messageContent instanceof LIVChatStatusMessage)) {
                    // The save runs after the caller's listener, so any change the listener makes
                    // to the message is stored too.
                    messageSQLModule.saveData(message);
                }
            }

            @Override
            public void onSendMessageError(Message message, LIVError error) {
                // No status is set here, so the message is saved with whatever status it already
                // carries.
                LIVMessageContent messageContent = message.getMessageContent();
                if (!(messageContent instanceof LIVRobotPredictionMessage) && !(messageContent instanceof LIVChatStatusMessage)) {
                    messageSQLModule.saveData(message);
                }
                listener.onSendMessageError(message, error);
            }
        });
    }

    /**
     * Stores every message before sending, whatever its content type. The wrapper then sets sent
     * status 5 on start, 6 on success and 7 on error. On start and success it skips the save for
     * switch-to-operator, evaluate, prediction and CS prediction content, while the error path
     * saves every type.
     */
    public void sendRobotMessage(final Message message, final LIVSendRobotMessageListener listener) {

        final MessageSQLModule messageSQLModule = SQLModule.getInstance().getMessageSQLModule();

        messageSQLModule.saveData(message);
        MessageSender.getInstance().send(message, new LIVSendRobotMessageListener() {
            @Override
            public void onSendMessageStart(Message message) {
                // Status 5 is set even for the content types that are not saved, so the caller's
                // listener still sees it.
                message.setSentStatus(5);
                LIVMessageContent messageContent = message.getMessageContent();
                if (!(messageContent instanceof LIVRobotSwitchToOperatorMessage) &&
                        !(messageContent instanceof LIVRobotEvaluateMessage) &&
                        !(messageContent instanceof LIVRobotPredictionMessage) &&
                        !(messageContent instanceof LIVCSRobotPredictionMessage)) {
                    messageSQLModule.saveData(message);
                }
                listener.onSendMessageStart(message);
            }

            @Override
            public void onSendMessageSuccess(Message message, Message receiveMessage) {

                message.setSentStatus(6);

                LIVMessageContent messageContent = message.getMessageContent();
                if (!(messageContent instanceof LIVRobotSwitchToOperatorMessage) &&
                        !(messageContent instanceof LIVRobotEvaluateMessage) &&
                        !(messageContent instanceof LIVRobotPredictionMessage) &&
                        !(messageContent instanceof LIVCSRobotPredictionMessage)) {
                    messageSQLModule.saveData(message);
                }

                // The reply may be null. In that case only the sent message is handled, and the
                // listener receives null as receiveMessage.
                if (receiveMessage != null) {
                    // The reply gets received status 2 and goes through the same four-type filter
                    // as the sent message before it is stored.
                    receiveMessage.setReceivedStatus(2);
                    LIVMessageContent messageContent1 = receiveMessage.getMessageContent();
                    if (!(messageContent1 instanceof LIVRobotSwitchToOperatorMessage) &&
                            !(messageContent1 instanceof LIVRobotEvaluateMessage) &&
                            !(messageContent1 instanceof LIVRobotPredictionMessage) &&
                            !(messageContent1 instanceof LIVCSRobotPredictionMessage)) {
                        messageSQLModule.saveData(receiveMessage);
                    }
                }
                listener.onSendMessageSuccess(message, receiveMessage);
            }

            @Override
            public void onSendMessageError(Message message, LIVError error) {
                message.setSentStatus(7);
                // No content-type check is made here, so even the four filtered robot types are
                // stored on error.
                messageSQLModule.saveData(message);
                listener.onSendMessageError(message, error);
            }
        });
    }
}
