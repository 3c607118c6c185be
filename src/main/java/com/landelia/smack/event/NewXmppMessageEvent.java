/*
 * Holds the sender's bare id, the part before "@" in the sender address, as XmppCache.receive
 * computes it.
 */
package com.landelia.smack.event;

import java.io.Serializable;

/**
 * Posted after a private message from remoteid was received and stored.
 */
public class NewXmppMessageEvent implements Serializable {

    public String remoteid;

    public NewXmppMessageEvent(String remoteid) {
        this.remoteid = remoteid;
    }
}
