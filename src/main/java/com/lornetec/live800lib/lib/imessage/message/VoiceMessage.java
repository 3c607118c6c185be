/*
 * A voice message holding a local audio path and a duration. The list shows the duration with a
 * double-prime suffix and plays the file on tap.
 */
package com.lornetec.live800lib.lib.imessage.message;

import com.lornetec.live800lib.lib.imessage.model.UIMessage;

public class VoiceMessage extends UIMessage {
    private final String path;
    private final long duration;

    public VoiceMessage(String path, long duration) {
        this.path = path;
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public long getDuration() {
        return duration;
    }
}
