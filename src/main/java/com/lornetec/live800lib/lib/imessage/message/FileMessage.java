/*
 * A file message holding a display name and a local path. The list downloads the file on tap while
 * the path is empty, and opens it otherwise.
 */
package com.lornetec.live800lib.lib.imessage.message;

import com.lornetec.live800lib.lib.imessage.model.UIMessage;

public class FileMessage extends UIMessage {
    private final String name;
    private final String path;

    public FileMessage(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    /**
     * Local file, or null before it is downloaded.
     */
    public String getPath() {
        return path;
    }
}
