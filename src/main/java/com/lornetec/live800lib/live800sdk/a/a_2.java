package com.lornetec.live800lib.live800sdk.a;

import com.lornetec.live800lib.live800sdk.config.ServerConfig;

/**
 * 接口地址
 */
public class a_2 {
    /**
     * 轮询新消息的地址
     */
    public static String h() {
        return ServerConfig.getPollUrl();
    }
}
