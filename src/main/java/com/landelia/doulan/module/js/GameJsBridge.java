/*
 * Extends JsBridge with one final owner reference, set at construction and not read by this class.
 */
package com.landelia.doulan.module.js;

import com.landelia.tbs.helper.JsBridge;

/**
 * The object the page's scripts reach through the web view's alias; owner is the screen or view
 * that shows the page.
 */
public class GameJsBridge extends JsBridge {

    private final Object owner;

    public GameJsBridge(Object owner) {
        this.owner = owner;
    }

}
