package com.landelia.doulan.newpro.module.young_pattern;

import java.io.Serializable;

/**
 * EventBus message that tells whether teen mode has just turned on or off.
 */
public class YoungEvent implements Serializable {
    public boolean isOpen = false;

    public YoungEvent(boolean isOpen) {
        this.isOpen = isOpen;
    }

}
