/*
 * Result callback for ConnectModule.connect, which calls exactly one of these per attempt, passing
 * 0 or 1 on success.
 */
package com.lornetec.live800lib.live800sdk.listener;

import com.lornetec.live800lib.live800sdk.error.LIVError;

/**
 * 连接结果；status 为连接后的会话状态（LIVManager.ROBOT / LIVManager.CHAT）
 */
public interface LIVConnectListener extends LIVListener {
    void onConnectSuccess(int status);

    void onConnectError(LIVError e);
}
