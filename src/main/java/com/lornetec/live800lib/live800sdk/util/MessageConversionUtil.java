/*
 * Turns chat content objects into stored Message records, and stored messages into UI messages.
 * messageContent2Message uses the status to decide whether the message is outgoing or incoming.
 * For incoming messages it links a local operator row when the server id matches, serializes the
 * content with Gson, tags the current conversation and assigns a fresh chat id. message2UIMessage
 * hands the work to whatever converter MessageConverterFactory returns for the message.
 */
package com.lornetec.live800lib.live800sdk.util;

import androidx.annotation.Nullable;
import android.text.TextUtils;

import com.lornetec.live800lib.lib.imessage.model.UIMessage;
import com.lornetec.live800lib.live800sdk.convert.MessageConverterFactory;
import com.lornetec.live800lib.live800sdk.db.bean.Message;
import com.lornetec.live800lib.live800sdk.db.bean.Operator;
import com.lornetec.live800lib.live800sdk.db.mudole.SQLModule;
import com.lornetec.live800lib.live800sdk.message.LIVMessageContent;
import com.google.gson.Gson;

import java.util.UUID;

public class MessageConversionUtil {

    /**
     * Statuses 0–3 count as received and 4–7 as sent; any other value throws
     * IllegalArgumentException.
     */
    private static boolean isMeSend(int messageStatus) {
        switch (messageStatus) {
            case 0:
            case 1:
            case 2:
            case 3:
                return false;
            case 4:
            case 5:
            case 6:
            case 7:
                return true;
        }

        throw new IllegalArgumentException("messageStatus should belong Message.MessageStatus");
    }

    @Nullable
    public static UIMessage message2UIMessage(Message messageBean) {
        return MessageConverterFactory.getConverter(messageBean).convert(messageBean);

    }

    public static Message messageContent2Message(LIVMessageContent messageContent, int messageStatus, long time, String operatorId) {
        Message message = new Message();
        if (isMeSend(messageStatus)) {
            // Direction 1 marks an outgoing message; the given time is stored as its send time.
            message.setDirection(1);
            message.setSentStatus(messageStatus);
            message.setSendTime(time);
        } else {
            message.setDirection(0);
            message.setReceivedStatus(messageStatus);
            message.setReceivedTime(time);

            // The local operator row id, not the server id, is stored, and only when the row's
            // server id equals operatorId.
            if (!TextUtils.isEmpty(operatorId)) {
                Operator operatorData = SQLModule.getInstance().getOperatorSQLModule().queryDataByOId(operatorId);

                if (operatorData != null && operatorId.equals(operatorData.getOperatorServerId())) {
                    message.setOperatorId(operatorData.getId());
                }
            }
        }

        message.setMessageContent(messageContent);
        message.setContent(new Gson().toJson(messageContent));
        message.setContentType(messageContent.getClass().getSimpleName());

        // When SQLModule has no current conversation, the conversation id is left unset.
        Long conversationID = SQLModule.getInstance().getConversationID();
        if (conversationID != null) {
            message.setConversationId(conversationID);
        }

        // Example id: "live800_" followed by the UUID's 32 hex characters with the hyphens
        // removed.
        message.setChatMsgId("live800_" + UUID.randomUUID().toString().replaceAll("-", ""));

        return message;
    }
}
