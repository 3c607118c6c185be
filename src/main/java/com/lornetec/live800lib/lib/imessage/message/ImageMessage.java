package com.lornetec.live800lib.lib.imessage.message;

import com.lornetec.live800lib.lib.imessage.model.Message2;

public class ImageMessage extends Message2 {
    private final String path;
    private final String url;

    public ImageMessage(String path, String url) {
        this.path = path;
        this.url = url;
    }

    /**
     * Local file, or null before a received picture is downloaded.
     */
    public String getPath() {
        return path;
    }

    public String getUrl() {
        return url;
    }
}
