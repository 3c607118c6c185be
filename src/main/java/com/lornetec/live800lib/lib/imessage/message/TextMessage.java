package com.lornetec.live800lib.lib.imessage.message;

import com.lornetec.live800lib.lib.imessage.model.Message2;

public class TextMessage extends Message2 {
    private final String text;

    public TextMessage(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
