/*
 * Receives the URL of a tapped synchronised link.
 */
package com.lornetec.live800lib.lib.imessage.listener;

/**
 * 点击同步链接
 */
public interface LinkSyncListener {
    void onClickItem(String url);
}
