/*
 * A video message holding the video path, a thumbnail path, a duration and the pixel size. The
 * list shows only the thumbnail. It passes the path, width and height when the video is opened,
 * and all five values when it is resent.
 */
package com.lornetec.live800lib.lib.imessage.message;

import com.lornetec.live800lib.lib.imessage.model.UIMessage;

public class VideoMessage extends UIMessage {
    private final String path;
    private final String thumbnailPath;
    /**
     * The duration is kept as a string, not a number.
     */
    private final String duration;
    private final int width;
    private final int height;

    public VideoMessage(String path, String thumbnailPath, String duration, int width, int height) {
        this.path = path;
        this.thumbnailPath = thumbnailPath;
        this.duration = duration;
        this.width = width;
        this.height = height;
    }

    public String getPath() {
        return path;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public String getDuration() {
        return duration;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
