/*
 * Static holder of the server address and app key. It builds endpoint addresses by appending a
 * path to a base address, which comes from ServerUrls.local when that is set and from setServerUrl
 * otherwise.
 */
package com.lornetec.live800lib.live800sdk.config;

import com.landelia.doulan.config.ServerUrls;

/**
 * 服务器地址与公司AppKey；设置了 doulan.server 时指向该服务器的 live800/ 接口
 */
public class ServerConfig {
    private static String serverUrl;
    private static String appKey;

    public static void setServerUrl(String url) {
        // Adds a trailing slash when one is missing, so paths such as poll are appended after a
        // slash.
        serverUrl = url.endsWith("/") ? url : url + "/";
    }

    public static void setAppKey(String key) {
        appKey = key;
    }

    public static String getAppKey() {
        return appKey;
    }

    /**
     * Null when neither the server setting nor setServerUrl gave an address.
     */
    public static String getServerUrl() {
        // When ServerUrls.local is set, it wins over setServerUrl and has live800/ appended.
        return ServerUrls.local != null ? ServerUrls.local + "live800/" : serverUrl;
    }

    private static String url(String path) {
        String base = getServerUrl();
        // A null base yields null rather than a string beginning with "null", so callers must
        // check each endpoint address for null.
        return base == null ? null : base + path;
    }

    public static String getConnectUrl() {
        return url("connect");
    }

    public static String getMessageUrl() {
        return url("message");
    }

    public static String getPollUrl() {
        return url("poll");
    }
}
