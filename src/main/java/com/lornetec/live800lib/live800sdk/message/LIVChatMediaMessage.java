/*
 * Abstract base for chat messages that carry media, holding a media id and a local file path. Both
 * start as empty strings, so the getters return null only after a setter is passed null.
 */
package com.lornetec.live800lib.live800sdk.message;

import com.lornetec.live800lib.live800sdk.message.chat.LIVChatMessage;

public abstract class LIVChatMediaMessage extends LIVChatMessage {
    private String mediaId = "";
    private String filePath = "";

    public LIVChatMediaMessage() {
    }

    public String getFilePath() {
        return filePath;
    }

    public String getMediaId() {
        return mediaId;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    /**
     * Lists only these two fields and none of the state inherited from LIVChatMessage.
     */
    @Override
    public String toString() {
        return "LIVChatMediaMessage{" +
                "mediaId='" + mediaId + '\'' +
                ", filePath='" + filePath + '\'' +
                '}';
    }
}
