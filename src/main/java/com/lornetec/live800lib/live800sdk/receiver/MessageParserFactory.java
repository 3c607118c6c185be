/*
 * Maps a polled item's type string to a MessageParser. Text, the three notice types, end and
 * evaluate give simple contents that keep the default status 2. The four media types share one
 * parser: it picks the content class from msgType, copies the address and mediaId, and returns
 * status 0. An unknown type returns null, so the caller has to check before calling handle.
 */
package com.lornetec.live800lib.live800sdk.receiver;

import com.lornetec.live800lib.live800sdk.message.LIVMessageContent;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatEndMessage;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatEvaluateMessage;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatFileMessage;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatImageMessage;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatSystemMessage;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatTextMessage;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatVideoMessage;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatVoiceMessage;
import com.lornetec.live800lib.live800sdk.message.LIVChatMediaMessage;

import org.json.JSONObject;

/**
 * 按消息类型（事件消息按事件类型）选择解析器；未知类型返回 null
 */
public class MessageParserFactory {

    public static MessageParser getParser(String msgType) {
        // A switch on a String throws NullPointerException for null, so callers must pass a type.
        switch (msgType) {
            case "text":
                return new MessageParser() {
                    @Override
                    LIVMessageContent parseContent(JSONObject o) {
                        // optString without a default returns an empty string for a missing field,
                        // never null.
                        return new LIVChatTextMessage(o.optString("content"));
                    }
                };
            // The three notice types share one parser, so once stored they can no longer be told
            // apart.
            case "system":
            case "leaveMessage":
            case "operatorOffline":
                return new MessageParser() {
                    @Override
                    LIVMessageContent parseContent(JSONObject o) {
                        return new LIVChatSystemMessage(o.optString("content"));
                    }
                };
            case "end":
                return new MessageParser() {
                    @Override
                    LIVMessageContent parseContent(JSONObject o) {
                        return new LIVChatEndMessage();
                    }
                };
            case "evaluate":
                return new MessageParser() {
                    @Override
                    LIVMessageContent parseContent(JSONObject o) {
                        return new LIVChatEvaluateMessage();
                    }
                };
            case "image":
            case "voice":
            case "video":
            case "file":
                // One anonymous class serves all four media types; msgType is captured from the
                // factory parameter, which is never reassigned.
                return new MessageParser() {
                    @Override
                    LIVMessageContent parseContent(JSONObject o) {
                        LIVChatMediaMessage m;
                        if ("image".equals(msgType)) {
                            LIVChatImageMessage image = new LIVChatImageMessage();
                            image.setImageUrl(o.optString("imageUrl"));
                            m = image;
                        } else if ("voice".equals(msgType)) {
                            LIVChatVoiceMessage voice = new LIVChatVoiceMessage();
                            voice.setVoiceUrl(o.optString("voiceUrl"));
                            voice.setDuration(o.optInt("duration"));
                            m = voice;
                        } else if ("video".equals(msgType)) {
                            LIVChatVideoMessage video = new LIVChatVideoMessage();
                            video.setVideoUrl(o.optString("videoUrl"));
                            // Read as a string to match LIVChatVideoMessage, while voice above
                            // uses optInt, which gives 0 when the value is absent.
                            video.setDuration(o.optString("duration"));
                            m = video;
                        } else {
                            LIVChatFileMessage file = new LIVChatFileMessage();
                            file.setName(o.optString("name"));
                            file.setFileUrl(o.optString("fileUrl"));
                            m = file;
                        }
                        // All four media types carry mediaId, so it is set once after the class is
                        // chosen.
                        m.setMediaId(o.optString("mediaId"));
                        return m;
                    }

                    // Overrides the default 2, so received media start as not yet downloaded.
                    @Override
                    int status(LIVMessageContent content) {
                        return 0;
                    }
                };
            default:
                return null;
        }
    }
}
