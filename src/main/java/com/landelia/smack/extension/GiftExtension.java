/*
 * Builds the "gift" element; on receipt XmppCache.receive copies its id, name, pic and count
 * children into the message and conversation rows.
 */
package com.landelia.smack.extension;

/**
 * A gift message: the gift's id, name, picture and count.
 */
public class GiftExtension extends SimpleExtension {

    public static final String ELEMENT = "gift";

    public GiftExtension() {
        super(ELEMENT);
    }

    public void setId(String id) {
        put("id", id);
    }

    public void setName(String name) {
        put("name", name);
    }

    public void setPic(String pic) {
        put("pic", pic);
    }

    /**
     * The count is text here and stays text in the stored rows.
     */
    public void setCount(String count) {
        put("count", count);
    }
}
