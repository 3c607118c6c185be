/*
 * Video message content: the local file and preview image when sending, the uploaded or received
 * video address, the duration and the size.
 */
package com.lornetec.live800lib.live800sdk.message.chat;

import com.lornetec.live800lib.live800sdk.message.LIVChatMediaMessage;

/**
 * 视频消息：预览图、时长与尺寸
 */
public class LIVChatVideoMessage extends LIVChatMediaMessage {
    private String videoUrl;
    private String thumbnailPath;
    /**
     * The duration is a string, unlike the int in LIVChatVoiceMessage; it is read and sent as the
     * raw "duration" value.
     */
    private String duration;
    private int width;
    private int height;

    public LIVChatVideoMessage() {
    }

    /**
     * The file path goes to the parent class for upload; the thumbnail path is not part of the
     * request body MessageSender builds.
     */
    public LIVChatVideoMessage(String filePath, String thumbnailPath) {
        setFilePath(filePath);
        this.thumbnailPath = thumbnailPath;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
