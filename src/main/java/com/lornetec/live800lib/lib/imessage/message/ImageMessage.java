/*
 * An image message with a local path and a URL. The list shows the local file when present and the
 * URL otherwise, but opens only local files.
 */
package com.lornetec.live800lib.lib.imessage.message;

import com.lornetec.live800lib.lib.imessage.model.UIMessage;

public class ImageMessage extends UIMessage {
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
