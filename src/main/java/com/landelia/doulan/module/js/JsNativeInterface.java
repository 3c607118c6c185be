/*
 * JsBridge with a final owner; the no-argument constructor delegates to the other one with a null
 * owner.
 */
package com.landelia.doulan.module.js;

import com.landelia.tbs.helper.JsBridge;

/**
 * The object the page's scripts reach through the web view's alias; owner is the screen or view
 * that shows the page.
 */
public class JsNativeInterface extends JsBridge {

    private final Object owner;

    public JsNativeInterface(Object owner) {
        this.owner = owner;
    }

    /**
     * Builds the bridge with a null owner.
     */
    public JsNativeInterface() {
        this(null);
    }
}
