/*
 * One is posted per saveImages run, with hasCache false when the server list was empty or no
 * download succeeded.
 */
package com.landelia.doulan.module.launcher.welcome;

import java.io.Serializable;

/**
 * Posted on the event bus when the launcher images have been fetched; hasCache tells whether a
 * usable image is now stored.
 */
public class WelcomeState implements Serializable {

    public boolean hasCache;

    public WelcomeState(boolean hasCache) {
        this.hasCache = hasCache;
    }
}
