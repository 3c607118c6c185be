/*
 * Converts a stored chat message into the UI message shown in the chat list. One shared converter
 * picks the UI type from the content's class and copies the content's text, path or media fields.
 * It then sets the id, display type and status from the stored message. Content without a matching
 * branch yields null, which callers must skip.
 */
package com.lornetec.live800lib.live800sdk.convert;

import com.lornetec.live800lib.lib.imessage.message.FileMessage;
import com.lornetec.live800lib.lib.imessage.message.ImageMessage;
import com.lornetec.live800lib.lib.imessage.message.TextMessage;
import com.lornetec.live800lib.lib.imessage.message.VideoMessage;
import com.lornetec.live800lib.lib.imessage.message.VoiceMessage;
import com.lornetec.live800lib.lib.imessage.model.UIMessage;
import com.lornetec.live800lib.live800sdk.db.bean.Message;
import com.lornetec.live800lib.live800sdk.message.LIVMessageContent;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatFileMessage;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatImageMessage;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatSystemMessage;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatTextMessage;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatVideoMessage;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatVoiceMessage;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatWebMessage;
import com.lornetec.live800lib.live800sdk.message.robot.LIVRobotSystemMessage;
import com.lornetec.live800lib.live800sdk.message.robot.LIVRobotTextAndImageMessage;
import com.lornetec.live800lib.live800sdk.message.robot.LIVRobotTextMessage;

/**
 * 数据库消息转换为列表显示的消息；没有显示形式的内容（事件、预测问等）得到 null
 */
public class MessageConverterFactory {

    public interface MessageConverter {
        UIMessage convert(Message message);
    }

    private static final MessageConverter CONVERTER = new MessageConverter() {
        @Override
        public UIMessage convert(Message message) {
            // A null message gives null content, which falls to the last branch and returns null
            // before any field of the message is read.
            LIVMessageContent c = message == null ? null : message.getMessageContent();
            UIMessage m;
            boolean system = false;
            // Chat text, robot text, robot text with image and web messages all become
            // TextMessage. A web message shows its address as the text.
            if (c instanceof LIVChatTextMessage) {
                m = new TextMessage(((LIVChatTextMessage) c).getContent());
            } else if (c instanceof LIVRobotTextMessage) {
                m = new TextMessage(((LIVRobotTextMessage) c).getContent());
            } else if (c instanceof LIVRobotTextAndImageMessage) {
                m = new TextMessage(((LIVRobotTextAndImageMessage) c).getContent());
            } else if (c instanceof LIVChatWebMessage) {
                m = new TextMessage(((LIVChatWebMessage) c).getUrl());
            } else if (c instanceof LIVChatSystemMessage) {
                m = new TextMessage(((LIVChatSystemMessage) c).getContent());
                // System texts from chat or robot are flagged so they show as system rows whatever
                // their direction.
                system = true;
            } else if (c instanceof LIVRobotSystemMessage) {
                m = new TextMessage(((LIVRobotSystemMessage) c).getTip());
                system = true;
            } else if (c instanceof LIVChatImageMessage) {
                m = new ImageMessage(((LIVChatImageMessage) c).getFilePath(), ((LIVChatImageMessage) c).getImageUrl());
            } else if (c instanceof LIVChatVoiceMessage) {
                m = new VoiceMessage(((LIVChatVoiceMessage) c).getFilePath(), ((LIVChatVoiceMessage) c).getDuration());
            } else if (c instanceof LIVChatVideoMessage) {
                LIVChatVideoMessage v = (LIVChatVideoMessage) c;
                m = new VideoMessage(v.getFilePath(), v.getThumbnailPath(), v.getDuration(), v.getWidth(), v.getHeight());
            } else if (c instanceof LIVChatFileMessage) {
                m = new FileMessage(((LIVChatFileMessage) c).getName(), ((LIVChatFileMessage) c).getFilePath());
            } else {
                // Any other content type ends here with null, and no id, type or status is set.
                return null;
            }
            // Direction 1 counts as sent, and every other value is treated as received.
            boolean send = message.getDirection() == 1;
            // A missing id becomes -1.
            m.setMessageId(message.getId() == null ? -1 : message.getId());
            // The system flag beats direction, so a system message with direction 1 still gets
            // TYPE_SYSTEM.
            m.setType(system ? UIMessage.TYPE_SYSTEM : send ? UIMessage.TYPE_SEND : UIMessage.TYPE_RECEIVE);
            // Status comes from the side that matches the direction: sent status for outgoing,
            // received status otherwise. System messages also follow their direction here.
            m.setStatus(send ? message.getSentStatus() : message.getReceivedStatus());
            return m;
        }
    };

    /**
     * Every message gets the same shared converter, which does its own type dispatch.
     */
    public static MessageConverter getConverter(Message message) {
        return CONVERTER;
    }
}
