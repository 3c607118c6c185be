/*
 * Carries the sender's id to subscribers; XmppCache.receive posts it right after
 * NewXmppMessageEvent when the message has a file extension.
 */
package com.landelia.smack.event;

import java.io.Serializable;

/**
 * Posted after a picture or voice message from userid was received and stored.
 */
public class FileReceiveEvent implements Serializable {

    public String userid;

    public FileReceiveEvent(String userid) {
        this.userid = userid;
    }
}
