/*
 * Image message content. An image being sent starts from its local path; after the upload
 * MessageSender sets imageUrl from the reply, while a received image gets imageUrl from the polled
 * item.
 */
package com.lornetec.live800lib.live800sdk.message.chat;

import com.lornetec.live800lib.live800sdk.message.LIVChatMediaMessage;

/**
 * 图片消息：本地路径、上传后的地址与缩略图尺寸
 */
public class LIVChatImageMessage extends LIVChatMediaMessage {
    private String imageUrl;
    private int thumbnailWidth;
    private int thumbnailHeight;

    public LIVChatImageMessage() {
    }

    /**
     * The path is stored through the parent class, where the media upload reads it.
     */
    public LIVChatImageMessage(String filePath) {
        setFilePath(filePath);
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getThumbnailWidth() {
        return thumbnailWidth;
    }

    public void setThumbnailWidth(int thumbnailWidth) {
        this.thumbnailWidth = thumbnailWidth;
    }

    public int getThumbnailHeight() {
        return thumbnailHeight;
    }

    public void setThumbnailHeight(int thumbnailHeight) {
        this.thumbnailHeight = thumbnailHeight;
    }
}
