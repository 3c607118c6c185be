/*
 * Callback base with empty defaults, so a listener overrides only the events it needs and leaves
 * the rest as no-ops.
 */
package com.landelia.tbs.listener;

/**
 * Hears what the web view does; every call is optional.
 */
public abstract class WebViewListener {

    /** The page has reached full progress, once per view. */
    public void onLoadDone() {
    }

    public void onPageFinished(String url) {
    }

    public void onReceiveTitle(String title) {
    }

    /** The user agent for the next load; null or empty means the default one. */
    public String onGenUserAgent() {
        return null;
    }
}
