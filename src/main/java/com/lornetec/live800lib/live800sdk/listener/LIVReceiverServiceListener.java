/*
 * Starts a polling timer after a delay, or stops it; unlike the other listeners here it does not
 * extend LIVListener.
 */
package com.lornetec.live800lib.live800sdk.listener;

/**
 * 接收服务的轮询开关
 */
public interface LIVReceiverServiceListener {
    void startTimerTask(Long delay);

    void stopTimerTask();
}
