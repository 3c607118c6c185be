/*
 * An immutable value: its three fields are final and set once by the constructor; ContextCache
 * stores and rebuilds it.
 */
package com.danikula.videocache;

/**
 * What is known of a video source: its address, length in bytes and mime type.
 */
public class SourceInfo {

    public final String url;
    public final long length;
    public final String mime;

    public SourceInfo(String url, long length, String mime) {
        this.url = url;
        this.length = length;
        this.mime = mime;
    }
}
