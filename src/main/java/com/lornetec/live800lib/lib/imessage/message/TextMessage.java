/*
 * A plain text message, whose text is converted to emoticon spans before display.
 */
package com.lornetec.live800lib.lib.imessage.message;

import com.lornetec.live800lib.lib.imessage.model.UIMessage;

public class TextMessage extends UIMessage {
    private final String text;

    public TextMessage(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
