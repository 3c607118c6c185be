/*
 * Gives the poll address by delegating to ServerConfig, so it is null when no server address is
 * known.
 */
package com.lornetec.live800lib.live800sdk.config;

/**
 * 接口地址
 */
public class ApiUrls {
    /**
     * 轮询新消息的地址
     */
    public static String getPollUrl() {
        return ServerConfig.getPollUrl();
    }
}
