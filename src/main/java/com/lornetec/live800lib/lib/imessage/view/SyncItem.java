/*
 * Immutable pair of a title and an address for one sync link, fixed in the constructor.
 */
package com.lornetec.live800lib.lib.imessage.view;

/**
 * 一条同步链接：标题和地址
 */
public class SyncItem {
    private final String title;
    private final String url;

    public SyncItem(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
