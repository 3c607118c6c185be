/*
 * Builds the "file" element that is sent with a message; on receipt XmppCache.receive reads the
 * url, type and interval children back by these same names.
 */
package com.landelia.smack.extension;

/**
 * A picture or voice message: the uploaded file's url, the message type and a voice length (ms).
 */
public class FileExtension extends SimpleExtension {

    public static final String ELEMENT = "file";

    public FileExtension() {
        super(ELEMENT);
    }

    public void setUrl(String url) {
        put("url", url);
    }

    public void setType(int type) {
        // Numbers are written as text, and the receiver parses them back, falling back to the
        // picture type and 0.
        put("type", type);
    }

    public void setInterval(long interval) {
        put("interval", interval);
    }
}
